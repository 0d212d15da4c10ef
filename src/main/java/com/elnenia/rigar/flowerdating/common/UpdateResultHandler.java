/*
 * Reports the result of a manual update check: it closes the checking dialog and shows a toast,
 * where what 0 means up to date and any other value means the check failed.
 */
package com.elnenia.rigar.flowerdating.common;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 手动检查更新的结果提示
 */
class UpdateResultHandler extends Handler {
    final UpdateManager updater;

    UpdateResultHandler(UpdateManager updater) {
        this.updater = updater;
    }

    @Override
    public void handleMessage(Message msg) {
        // updateDialog is null after a non-manual check, so this check is needed.
        if (updater.updateDialog != null) {
            updater.updateDialog.dismiss();
        }
        Toast.makeText(updater.context, msg.what == 0 ? "已是最新版本" : "检查更新失败", Toast.LENGTH_SHORT).show();
    }
}
