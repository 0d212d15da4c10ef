/*
 * Network callback for an update check, in automatic or manual mode. parseNetworkResponse turns
 * the body into an UpdateEntity or throws, and onResponse hands the entity to handleUpdate.
 * handleUpdate writes the entity, download URL and detail into the shared UpdateManager and shows
 * the update dialog when the server version is newer. The manual flag decides whether "no update"
 * and errors are reported through sendHandlerMessage.
 */
package com.elnenia.rigar.flowerdating.common;

import com.elnenia.rigar.flowerdating.entity.UpdateEntity;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class UpdateCallback extends Callback {
    final UpdateManager updater;
    final boolean manual;

    UpdateCallback(UpdateManager updater, boolean manual) {
        this.updater = updater;
        this.manual = manual;
    }

    public UpdateEntity parseUpdateEntity(Response response) throws IOException {
        String json = response.body().string();
        HttpBasic<UpdateEntity> basic = GsonUtils.parseJson(json, new UpdateTypeToken(this).getType());
        // Any code other than 0 becomes an IOException carrying the server's info text.
        if (basic.getCode() == 0) {
            return basic.getData();
        } else {
            throw new IOException(basic.getInfo());
        }
    }

    public void handleUpdate(UpdateEntity entity) {
        // If a dialog exists but is no longer showing, a result that arrives after it closed is
        // dropped.
        if (updater.updateDialog != null && !updater.updateDialog.isShowing()) {
            return;
        }
        if (manual && updater.updateDialog != null) {
            updater.updateDialog.dismiss();
            updater.updateDialog = null;
        }
        updater.updateEntity = entity;
        if (updater.updateEntity != null) {
            // For example, currentVersion 3 against server version 5 shows the dialog. With 5
            // against 5, message 0 is sent only in manual mode.
            if (updater.currentVersion < updater.updateEntity.getVersion()) {
                updater.downloadUrl = updater.updateEntity.getDownloadUrl();
                updater.detail = updater.updateEntity.getDetail();
                updater.showUpdateDialog();
            } else if (manual) {
                updater.sendHandlerMessage(0);
            }
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // Automatic checks fail silently; only a manual check reports message 1.
        if(manual) {
            updater.sendHandlerMessage(1);
        }
    }

    @Override
    public void onResponse(Object response) {
        handleUpdate((UpdateEntity) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseUpdateEntity(response);
    }
}
