/*
 * Button listener that only closes the dialog and changes no UpdateManager state, so no download
 * starts.
 */
package com.elnenia.rigar.flowerdating.common;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
    final UpdateManager updater;

    UpdateDismissListener(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
