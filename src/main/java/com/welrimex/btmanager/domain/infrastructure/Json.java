/*
 * Loads whole JSON texts as strings, either from a bundled raw resource or from the URL held in a
 * string resource; both paths share read, which drains and then closes the stream.
 */
package com.welrimex.btmanager.domain.infrastructure;

import android.content.Context;

import com.welrimex.btmanager.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Reads JSON text from a raw resource or from the roster URL.
 */
public class Json {

    public static String getDataFromRaw(Context context, int rawId) {
        try {
            // An IOException here is rethrown unchecked, so callers need no catch.
            return read(context.getResources().openRawResource(rawId));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * url_roster ships empty, so this throws and CreateGameActionAdapter loads the bundled roster.
     */
    public static String getDataFromUrl(Context context) throws IOException {
        // Any IOException, including a MalformedURLException from building the URL, reaches the
        // caller.
        return read(new URL(context.getString(R.string.url_roster)).openStream());
    }

    private static String read(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Decoding once at the end keeps intact a multi-byte UTF-8 character that is split
            // across two 8 KB chunks.
            return outputStream.toString("UTF-8");
        } finally {
            inputStream.close();
        }
    }

}
