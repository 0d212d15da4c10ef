package com.elnenia.rigar.flowerdating.ui.view;

import android.net.Uri;

import com.elnenia.rigar.flowerdating.entity.User;

/**
 * Profile screen built on BaseView, covering profile fields, edit mode, avatar, logout and the
 * head picture menu.
 */
public interface UserSettingView extends BaseView {
    void showUser(User user);

    String getSex();

    String getPhone();

    void setEditable(boolean editable);

    void saveUser(User user);

    void navigateToLogin();

    void showAvatar(Uri uri);

    String getBirthday();

    String getNickname();

    void showSaveButton();

    void hideSaveButton();

    void finishPage();

    void showHeadPicDialog();
}
