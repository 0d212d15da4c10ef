/*
 * Activity base that hands onActivityResult to an ActivityResultListener taken from a map keyed by
 * an int code.
 */
package com.elnenia.rigar.flowerdating.ui.base;

import android.content.Intent;

import com.elnenia.rigar.lib.antolayout.AutoLayoutActivity;

import java.util.Map;

public class BaseUIActivity extends AutoLayoutActivity {
    private int currentRequestCode = 0;
    private Map<Integer, ActivityResultListener> resultCallbacks = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The lookup key is the currentRequestCode field, not the incoming requestCode, but the
        // listener still receives the incoming codes and intent.
        if (resultCallbacks != null) {
            resultCallbacks.get(currentRequestCode).onResult(requestCode, resultCode, data);
        }
    }
}
