package com.welrimex.btmanager.domain.infrastructure;

import android.util.Log;

/**
 * Writes caught exceptions to the Android log, tagged with the class that caught them.
 */
public class LogError {

    public static void log(Class<?> source, Throwable throwable) {
        // String.valueOf turns a null message into "null", so Log.e always gets text.
        Log.e(source.getSimpleName(), String.valueOf(throwable.getMessage()), throwable);
    }

}
