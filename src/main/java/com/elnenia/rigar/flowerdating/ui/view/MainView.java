/*
 * Does not extend BaseView, so it declares its own toast, error and login-navigation callbacks.
 */
package com.elnenia.rigar.flowerdating.ui.view;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Banner;

import java.util.List;

/**
 * Banner screen: shows banners and reports errors or toast messages.
 */
public interface MainView {
    void showToast(String msg);

    void navigateToLogin();

    void showBanners(List<Banner> banners);

    void showError(AppException error);
}
