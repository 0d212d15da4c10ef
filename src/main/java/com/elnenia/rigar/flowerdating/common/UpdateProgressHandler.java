/*
 * Handles the message codes from DownloadTask and updates the dialog and views in UpdateManager.
 * Codes 0 and 3 close the progress dialog and show a toast. Code 1 copies the percent and size
 * text into the bar and label, and code 2 closes the dialog and installs.
 */
package com.elnenia.rigar.flowerdating.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateProgressHandler extends Handler {
	final UpdateManager updater;

	UpdateProgressHandler(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// Code 0 is sent when no external storage path could be set.
			updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "无法下载安装文件，请检查SD卡是否挂载", Toast.LENGTH_SHORT).show();
			break;
		case 1:
			// 更新进度条
			updater.progressBar.setProgress(updater.progress);
			// [1.46MB/5.80MB]
			updater.progressText.setText(updater.downloadedText + "/" + updater.totalText);
			break;
		case 2:
			// 下载完毕后安装
			updater.progressDialog.dismiss();
			updater.install();
			break;
		case 3:
			// 下载出错
			updater.progressDialog.dismiss();
			Toast.makeText(updater.context, "下载失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
