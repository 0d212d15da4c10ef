/*
 * Checks the server for a newer version, offers an update, downloads the package and opens the
 * system installer. checkUpdate stores the context and two handlers on the single shared instance.
 * The download thread, progress handler, result handler and dialog listeners all read and write
 * the package-private fields below. The expected order is checkUpdate, then showUpdateDialog, then
 * download, then install once the file is saved at apkPath.
 */
package com.elnenia.rigar.flowerdating.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.api.SystemApi;
import com.elnenia.rigar.flowerdating.entity.UpdateEntity;

import java.io.File;

/**
 * 检查新版本：有新版本时提示，确认后下载安装包并打开安装界面
 */
public class UpdateManager {
    /**
     * The one shared instance. Each call to checkUpdate overwrites its state, so only the latest
     * check has dialogs and handlers in use.
     */
    private static UpdateManager instance;

    /**
     * Package-private so that the callback, listener, task and handler classes in this package can
     * share state with the manager.
     */
    Context context;
    UpdateEntity updateEntity;
    String downloadUrl;
    String detail;
    String saveDir;
    String apkPath;
    String tmpPath;
    String totalText;
    String downloadedText;
    int progress;
    int currentVersion;
    /**
     * Read by the download thread. It is reset to false in download before the thread starts.
     */
    boolean cancelled;

    Handler handler;
    /**
     * Kept apart from handler so that result messages, what 0 or 1, do not get mixed up with
     * download-progress messages.
     */
    private Handler resultHandler;

    Dialog updateDialog;
    Dialog progressDialog;
    ProgressBar progressBar;
    TextView progressText;

    public static synchronized UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * manual 为 true 时显示"正在检查"，并提示已是最新或检查失败
     */
    public void checkUpdate(Context context, boolean manual) {
        this.context = context;
        // Both handlers are made on the thread that calls checkUpdate, which must therefore have a
        // looper, usually the main thread.
        this.handler = new UpdateProgressHandler(this);
        this.resultHandler = new UpdateResultHandler(this);
        try {
            // If the lookup fails, currentVersion keeps its old value, which is 0 on the first
            // check.
            currentVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-manual check shows no dialog and leaves updateDialog null, so UpdateResultHandler
        // skips the dismiss.
        updateDialog = manual ? ProgressDialog.show(context, null, "正在检查更新...", true, true) : null;
        // The request is asynchronous, and UpdateCallback is told whether the check was manual.
        SystemApi.getLatestVersion(new UpdateCallback(this, manual));
    }

    /**
     * detail must be set first, since it becomes the dialog text. The new dialog takes the place
     * of the checking dialog in updateDialog.
     */
    void showUpdateDialog() {
        updateDialog = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(detail)
                .setPositiveButton("立即更新", new UpdateConfirmListener(this))
                .setNegativeButton("以后再说", new UpdateDismissListener(this))
                .show();
    }

    void download() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16dp into pixels. With a density of 2.0 this gives 32 px of padding.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressText = new TextView(context);
        layout.addView(progressBar);
        layout.addView(progressText);
        progressDialog = new AlertDialog.Builder(context)
                .setTitle("正在下载新版本")
                .setView(layout)
                .setNegativeButton("取消", new UpdateCancelListener(this))
                .setOnCancelListener(new UpdateCancelOnCancelListener(this))
                .show();
        // Reset before the thread starts, so a cancel from an earlier download cannot stop this
        // one.
        cancelled = false;
        new Thread(new DownloadTask(this)).start();
    }

    /**
     * Does nothing when no file exists at apkPath. apkPath must not be null here, because new
     * File(null) throws.
     */
    void install() {
        File apkFile = new File(apkPath);
        if (!apkFile.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the stored context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 0 已是最新版本，1 检查失败；与下载进度的消息分开处理
     */
    void sendHandlerMessage(int what) {
        // resultHandler is created in checkUpdate, so calling this before checkUpdate would find
        // it null.
        resultHandler.sendEmptyMessage(what);
    }
}
