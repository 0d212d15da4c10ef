package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.entity.User;

/**
 * Profile edit screen built on BaseView, with field setters and getters for the presenter.
 */
public interface ProfileEditView extends BaseView {
    void showProfile(User user, String s);

    void setBirthday(String birthday);

    void setEnabled(boolean enabled);

    void setNickname(String nickname);

    void setSaving(boolean saving);

    void setSex(String sex);

    String getNickname();

    String getSex();

    void getBirthday();

    void onSelectAvatar();

    void onSave();
}
