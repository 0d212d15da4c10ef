package com.elnenia.rigar.flowerdating.common;

import android.content.DialogInterface;

/**
 * Same effect as UpdateCancelListener for a dialog cancelled by back or an outside tap: it closes
 * the dialog and sets updater.cancelled, which stops DownloadTask's loop.
 */
class UpdateCancelOnCancelListener implements DialogInterface.OnCancelListener {
    final UpdateManager updater;

    UpdateCancelOnCancelListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
        updater.cancelled = true;
    }
}
