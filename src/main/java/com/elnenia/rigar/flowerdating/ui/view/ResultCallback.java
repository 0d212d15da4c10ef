package com.elnenia.rigar.flowerdating.ui.view;

/**
 * Reports either a result object or an integer error code.
 */
public interface ResultCallback {
    void onResult(Object result);

    void onError(int code);
}
