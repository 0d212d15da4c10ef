/*
 * Negative-button listener for the dialog built by CommonUtils.showErrorDialog. It closes the
 * dialog, then asks AppManager to exit the app with the stored context.
 */
package com.elnenia.rigar.flowerdating.common;

import android.content.Context;
import android.content.DialogInterface;

import com.elnenia.rigar.flowerdating.AppManager;

final class ErrorExitListener implements DialogInterface.OnClickListener {
    final Context context;

    ErrorExitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppManager.getInstance().exitApp(context);
    }
}
