/*
 * Confirm-button listener that closes the update prompt and then starts the download through
 * UpdateManager.download.
 */
package com.elnenia.rigar.flowerdating.common;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
	final UpdateManager updater;

	UpdateConfirmListener(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		updater.download();
	}
}
