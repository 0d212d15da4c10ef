/*
 * Fetches the current user for ProfilePresenter. parseNetworkResponse delegates to parseUser, and
 * onResponse passes the User to handleUser. That method hides loading, saves the user through the
 * view, hides the save button and shows the user. onError hides loading and picks one of three
 * reactions by exception type.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

class UserCallback extends Callback {
    final ProfilePresenter owner;

    UserCallback(ProfilePresenter profilePresenter) {
        super();
        this.owner = profilePresenter;
    }

    /**
     * Code 0 returns the User. Code -2 throws LoginException, which onError turns into a forced
     * re-login, and any other code throws IOException carrying the server's info text.
     */
    public User parseUser(Response response) throws LoginException, IOException {
        HttpBasic httpBasic = GsonUtils.parseJson(response.body().string(), new UserType(this).getType());
        if (httpBasic.getCode() == 0) {
            return (User) httpBasic.getData();
        } else if (httpBasic.getCode() == -2) {
            throw new LoginException(httpBasic.getInfo());
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    /**
     * The user is saved before hideSaveButton and showUser run.
     */
    public void handleUser(User user) {
        this.owner.view.hideLoading();
        this.owner.view.saveUser(user);
        this.owner.view.hideSaveButton();
        this.owner.view.showUser(user);
    }

    @Override
    public void onError(Request request, Exception exception) {
        this.owner.view.hideLoading();
        // Unknown host and refused connection are shown as I/O errors.
        if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
            this.owner.view.showError(AppException.io(exception));
        } else if (exception instanceof LoginException) {
            this.owner.view.navigateToLogin();
            this.owner.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            this.owner.view.finishPage();
        } else {
            this.owner.view.showToast(exception.getMessage());
        }
    }

    @Override
    public void onResponse(Object obj) {
        handleUser((User) obj);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseUser(response);
    }
}
