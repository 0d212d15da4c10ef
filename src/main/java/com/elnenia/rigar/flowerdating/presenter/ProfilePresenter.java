/*
 * Drives the user settings screen. loadUser fetches the profile through UserCallback. startEditing
 * and saveProfile enter edit mode and send the filled-in fields through UpdateUserCallback.
 * chooseHeadIcon and handleHeadIconResult pick an avatar and upload it through
 * AvatarUploadCallback. Each callback is built on this presenter and reaches the screen through
 * its view field.
 */
package com.elnenia.rigar.flowerdating.presenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import com.elnenia.rigar.flowerdating.api.UserApi;
import com.elnenia.rigar.flowerdating.ui.view.UserSettingView;
import com.elnenia.rigar.flowerdating.util.FileUtils;
import com.elnenia.rigar.flowerdating.util.StringUtils;

public class ProfilePresenter {
    /**
     * Package-private so callbacks in this package can update the screen through owner.view.
     */
    UserSettingView view;

    public ProfilePresenter(UserSettingView userSettingView) {
        this.view = userSettingView;
    }

    /**
     * Returns null when there is no bitmap or no SD card. Otherwise it encodes the bitmap as PNG
     * in memory, makes sure the headIcon directory exists under external storage, and writes the
     * bytes through FileUtils.saveFile. The file name is head_icon, then the current millisecond
     * count, then .png, so each save gets a fresh name.
     */
    public static File saveHeadIcon(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (!FileUtils.hasSdCard()) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        File headFile = new File(Environment.getExternalStorageDirectory() + File.separator + "huayue" + File.separator + "headIcon" + File.separator);
        if (!headFile.exists()) {
            headFile.mkdirs();
        }
        return FileUtils.saveFile(byteArrayOutputStream.toByteArray(), File.separator + "huayue" + File.separator + "headIcon" + File.separator, "head_icon" + System.currentTimeMillis() + ".png");
    }

    /**
     * Edit mode is left before the request. A call that throws before sending is treated
     * as an expired login and logs the user out.
     */
    public void loadUser() {
        this.view.showLoading();
        this.view.setEditable(false);
        UserCallback userCallback = new UserCallback(this);
        try {
            UserApi.getUserInfo(userCallback);
        } catch (Exception e) {
            e.printStackTrace();
            this.view.showToast("请重新登录");
            this.view.finishPage();
        }
    }

    public void handleHeadIconResult(Intent intent) {
        this.view.showLoading();
        if (intent == null) {
            this.view.showToast("头像更新失败！");
            this.view.hideLoading();
            return;
        }
        // A result with a data Uri is uploaded as it is. Otherwise the bitmap under the extras key
        // data is saved to a file first, and that file's Uri is used. Every failure path toasts
        // that the avatar update failed and hides loading before returning.
        Uri data = intent.getData();
        Bundle extras;
        if (data == null) {
            extras = intent.getExtras();
            if (extras == null) {
                this.view.showToast("头像更新失败！");
                this.view.hideLoading();
                return;
            }
            Bitmap bitmap = extras.getParcelable("data");
            File saveHeadIcon = saveHeadIcon(bitmap);
            if (saveHeadIcon == null) {
                this.view.showToast("头像更新失败！");
                this.view.hideLoading();
                return;
            }
            data = Uri.fromFile(saveHeadIcon);
        }
        File file = new File(data.getPath());
        AvatarUploadCallback avatarUploadCallback = new AvatarUploadCallback(this, file);
        try {
            UserApi.uploadHeadIcon(avatarUploadCallback, file);
        } catch (Exception e) {
            e.printStackTrace();
            this.view.showToast("头像更新失败！");
        } finally {
            this.view.hideLoading();
        }
    }

    /**
     * Enters edit mode and shows the save button.
     */
    public void startEditing() {
        this.view.setEditable(true);
        this.view.showSaveButton();
    }

    public void saveProfile() {
        String nickname = this.view.getNickname().trim();
        String birthday = this.view.getBirthday();
        String sex = this.view.getSex();
        String phone = this.view.getPhone();
        // An empty phone is allowed and simply left out. A non-empty phone must pass
        // isPhoneNumber; otherwise the request is skipped and the user is asked for a valid
        // number.
        if (StringUtils.isEmpty(phone) || StringUtils.isPhoneNumber(phone)) {
            this.view.showLoading();
            UpdateUserCallback updateUserCallback = new UpdateUserCallback(this);
            // Only non-empty fields go into the request map, so a blank nickname, birthday, sex or
            // phone is not sent. For example, a nickname of only spaces trims to empty and is
            // dropped.
            Map<String, String> hashMap = new HashMap<>();
            if (!StringUtils.isEmpty(nickname)) {
                hashMap.put("nickName", nickname);
            }
            if (!StringUtils.isEmpty(birthday)) {
                hashMap.put("birthday", birthday);
            }
            if (!StringUtils.isEmpty(sex)) {
                hashMap.put("sex", sex);
            }
            if (!StringUtils.isEmpty(phone)) {
                hashMap.put("phone", phone);
            }
            try {
                UserApi.updateUserInfo(hashMap, updateUserCallback);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                this.view.showToast("请重新登录");
                return;
            }
        }
        this.view.showToast("请输入正确的手机号码");
    }

    public void chooseHeadIcon() {
        this.view.showHeadPicDialog();
    }
}
