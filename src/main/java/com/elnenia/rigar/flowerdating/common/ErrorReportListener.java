/*
 * Positive-button listener for the error dialog. It closes the dialog, opens a chooser with an
 * email draft whose body is the error message, and then exits the app through AppManager without
 * waiting for the send.
 */
package com.elnenia.rigar.flowerdating.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.elnenia.rigar.flowerdating.AppManager;
import com.elnenia.rigar.flowerdating.R;

final class ErrorReportListener implements DialogInterface.OnClickListener {
	final String message;
	final Context context;

	ErrorReportListener(String message, Context context) {
		this.message = message;
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The message/rfc822 type limits the chooser to apps that handle email.
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { "errors@mail.example" });
		intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_error_title));
		intent.putExtra(Intent.EXTRA_TEXT, message);
		context.startActivity(Intent.createChooser(intent, "发送错误报告"));
		AppManager.getInstance().exitApp(context);
	}

}
