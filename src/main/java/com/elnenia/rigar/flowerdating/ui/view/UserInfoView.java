package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.User;

/**
 * User info screen: exposes profile fields and token, and handles avatar, follow and logout
 * actions.
 */
public interface UserInfoView {
    void showToast(String msg);

    void onAvatarClick();

    void onFollowClick();

    String getSignature();

    String getAvatar();

    String getToken();

    User getUser();

    void onRefresh();

    void onLogout();

    void showError(AppException error);

    int getFollowCount();

    String getPhone();

    String getEmail();

    void setLoading(boolean loading);

    String getNickname();

    void setAvatar(String avatar);

    void onEdit();
}
