package com.elnenia.rigar.flowerdating.common;

import android.content.DialogInterface;

/**
 * Button listener that closes the dialog and sets updater.cancelled. DownloadTask checks that flag
 * after each chunk and leaves its loop.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {

	final UpdateManager updater;

	UpdateCancelListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.cancelled = true;
	}
}
