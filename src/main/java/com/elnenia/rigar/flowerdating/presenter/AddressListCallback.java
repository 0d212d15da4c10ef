/*
 * Handles the address-list reply for the order page. Parsing runs on the worker thread. On the
 * main thread the result goes to saveAddresses, which also updates the view, and errors go to
 * onError. The error branches match those in AddressAddCallback.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.dao.AddressDao;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Fetches the address list, replaces the local copy with it, then shows it on the presenter's
 * view.
 */
class AddressListCallback extends Callback {

    /**
     * Supplies the view that the list, errors and login redirects are sent to.
     */
    final ProductOrderPresenter presenter;

    AddressListCallback(ProductOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Code 0 returns the data. Code -2 becomes LoginException so onError sends the user to log in.
     * Any other code becomes IOException carrying the server's info text.
     */
    public List<Address> parseAddresses(Response response) throws LoginException, IOException {
        // The body is read into a string once, because an OkHttp response body can only be
        // consumed once.
        String body = response.body().string();
        // AddressListToken keeps HttpBasic<List<Address>> at runtime so Gson builds Address
        // objects and not maps.
        HttpBasic<List<Address>> basic = GsonUtils.parseJson(body, new AddressListToken(this).getType());
        if (basic.getCode() == 0) {
            return basic.getData();
        } else if (basic.getCode() == -2) {
            throw new LoginException(basic.getInfo());
        } else {
            throw new IOException(basic.getInfo());
        }
    }

    /**
     * All old rows are deleted before writing, so the local table holds only this response. A
     * failed write is only logged, and the list is still shown.
     */
    public void saveAddresses(List<Address> addresses) {
        AddressDao dao = AddressDao.getInstance();
        // This runs outside the try, so if deleting fails the exception is not caught and the list
        // is not shown.
        dao.deleteAllDatas();
        try {
            // The whole list is written in one call, and only an error from that call is caught.
            dao.creatOrUpdate(addresses);
        } catch (Exception e) {
            e.printStackTrace();
        }

        presenter.view.showAddresses(addresses);

    }

    @Override
    public void onError(Request request, Exception e) {
        // Host and connection failures get the error page; other errors get only a toast.
        if (e instanceof UnknownHostException || e instanceof ConnectException) {
            presenter.view.showError(AppException.io(e));
        } else if (e instanceof LoginException) {
            // The login screen opens first, then the toast is shown, then this page is closed.
            presenter.view.navigateToLogin();
            presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            presenter.view.finishPage();
        } else {
            presenter.view.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object response) {
        // This is an unchecked cast from the raw Callback. It holds because parseNetworkResponse
        // returns parseAddresses' list.
        saveAddresses((List<Address>) response);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        // Runs on an OkHttp worker thread, and its exceptions go to onError on the main thread.
        return parseAddresses(response);
    }

}
