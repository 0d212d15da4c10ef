/*
 * Downloads the update APK for UpdateManager and shares its fields: it sets saveDir, apkPath and
 * tmpPath, streams the download into a temp file, and reports through updater.handler. The codes
 * are 0 for no storage path, 1 for progress, 2 for finished and 3 for an error. Before each code 1
 * it writes the size text and percent into the updater, so the handler reads fresh values. The
 * loop ends at end of stream or once updater.cancelled is true.
 */
package com.elnenia.rigar.flowerdating.common;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;

class DownloadTask implements Runnable {
	final UpdateManager updater;

	DownloadTask(UpdateManager updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		try {
			String fileName = "flowerapp" + updater.updateEntity.getVersion() + ".apk";
			String tmpName = "flowerapp" + updater.updateEntity.getVersion() + ".tmp";

			String storageState = Environment.getExternalStorageState();
			// Without mounted external storage no path is set here, and the null check below may
			// then send code 0 and stop.
			if (storageState.equals(Environment.MEDIA_MOUNTED)) {
				updater.saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/flowerapp/Update/";
				File file = new File(updater.saveDir);
				if (!file.exists()) {
					file.mkdirs();
				}
				updater.apkPath = updater.saveDir + fileName;
				updater.tmpPath = updater.saveDir + tmpName;
			}

			if (updater.apkPath == null || updater.apkPath == "") {
				updater.handler.sendEmptyMessage(0);
				return;
			}

			File apkFile = new File(updater.apkPath);
			// In this code a file only gets the APK name through the rename below. An existing
			// file is therefore installed without downloading again.
			if (apkFile.exists()) {
				updater.progressDialog.dismiss();
				updater.install();
				return;
			}

			File tmpFile = new File(updater.tmpPath);
			FileOutputStream fos = new FileOutputStream(tmpFile);

			URL url = new URL(updater.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			int length = conn.getContentLength();
			InputStream is = conn.getInputStream();

			DecimalFormat df = new DecimalFormat("0.00");
			// 总大小
			updater.totalText = df.format((float) length / 1024 / 1024) + "MB";

			int count = 0;
			byte buf[] = new byte[1024];

			do {
				int numread = is.read(buf);
				// read returns -1 at end of stream; clamping it to 0 keeps count from dropping.
				count += Math.max(numread, 0);
				// Sizes are shown in MB with two decimals; for example, 1572864 bytes gives
				// 1.50MB. Progress is count divided by length times 100, so 524288 of 1048576
				// bytes gives 50, and a length that is not positive keeps progress at 0.
				updater.downloadedText = df.format((float) count / 1024 / 1024) + "MB";
				// 计算进度条位置
				updater.progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
				// 更新进度条
				updater.handler.sendEmptyMessage(1);

				// The last progress message has already gone out, so the bar shows the final state
				// before code 2. If the rename fails, no code 2 is sent.
				if (numread <= 0) {
					// 下载完毕后，将文件重命名回正式的名字，并通知安装
					if (tmpFile.renameTo(apkFile)) {
						updater.handler.sendEmptyMessage(2);
					}
					break;
				}
				fos.write(buf, 0, numread);
			} while (!updater.cancelled);// 点击取消就停止下载

			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(3);
		} catch (IOException e) {
			e.printStackTrace();
			updater.handler.sendEmptyMessage(3);
		}
	}
}
