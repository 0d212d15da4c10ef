package com.elnenia.rigar.flowerdating.ui.view;

import android.net.Uri;

import com.elnenia.rigar.flowerdating.entity.User;

/**
 * User settings screen built on BaseView, covering profile fields, avatar, logout and cache
 * clearing.
 */
public interface UserSettingView extends BaseView {
    void showUser(User user);

    String getPassword();

    String getPhone();

    void setSaving(boolean saving);

    void saveUser(User user);

    void onBack();

    void showAvatar(Uri uri);

    String getSignature();

    String getNickname();

    void onSelectAvatar();

    void onSave();

    void onLogout();

    void onClearCache();
}
