/*
 * Callback that receives one activity result: the request code, the result code and the returned
 * intent.
 */
package com.elnenia.rigar.flowerdating.ui.base;

import android.content.Intent;

public interface ActivityResultListener {
    void onResult(int requestCode, int resultCode, Intent data);
}
