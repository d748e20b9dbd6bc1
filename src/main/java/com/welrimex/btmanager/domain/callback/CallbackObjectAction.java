package com.welrimex.btmanager.domain.callback;

/**
 * Outcome of a background action that delivers a result.
 */
public interface CallbackObjectAction {

    /**
     * result is typed Object, so the receiver casts it to the type it expects.
     */
    void onResultOk(Object result);

    void onError(String message);

}
