package com.welrimex.btmanager.domain.callback;

/**
 * Outcome of a background action without a result.
 */
public interface CallbackAction {

    void onResultOk();

    /**
     * Called instead of onResultOk when the action fails.
     */
    void onError(String message);

}
