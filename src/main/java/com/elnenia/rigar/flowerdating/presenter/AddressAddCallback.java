/*
 * Handles the server's reply after an address is added for the order page. It parses the reply
 * into an Address on the worker thread. On the main thread it remembers the address on the view,
 * saves it locally and shows it. Failures are turned into an error page, a login redirect or a
 * toast.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.dao.AddressDao;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Extends the raw Callback, so onResponse receives Object and casts it back to Address.
 */
class AddressAddCallback extends Callback{

    /**
     * Gives access to the view the results are sent to. Its methods are called only from the
     * main-thread callbacks.
     */
    final ProductOrderPresenter presenter;

    AddressAddCallback(ProductOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public Address parseAddress(Response response) throws LoginException, IOException {
        // A new token is made on each parse, and it keeps HttpBasic<Address> at runtime for Gson.
        Type type = new AddressAddToken(this).getType();
        // Code 0 returns data and -2 raises LoginException. Other codes raise IOException with the
        // server info.
        HttpBasic<Address> httpBasic = GsonUtils.parseJson(response.body().string(),type);
        if (httpBasic.getCode() == 0) {
            return httpBasic.getData();
        }else if(httpBasic.getCode()==-2){
            throw new LoginException(httpBasic.getInfo());
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    public void handleAddress(Address result) {
        presenter.view.rememberAddress(result);
        // The address goes into the database after rememberAddress. There is no catch here, so
        // an exception from the save skips showAddress.
        AddressDao.getInstance().creatOrUpdate(result);
        presenter.view.showAddress(result);

    }

    @Override
    public void onError(Request request, Exception e) {
        // The exception type checks run before the login check. Only the login branch calls
        // finishPage; other errors do not.
        if(e instanceof UnknownHostException||e instanceof ConnectException){
            presenter.view.showError(AppException.io(e));
        }else if(e instanceof LoginException){
            // The login screen opens first, then the toast is shown, then this page is closed.
            presenter.view.navigateToLogin();
            presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            presenter.view.finishPage();
        } else {
            // This also covers the IOException built from the server's info text. For example, a
            // non-zero code other than -2 with some info shows that info as a toast.
            presenter.view.showToast(e.getMessage());
        }

    }

    @Override
    public void onResponse(Object o) {
        // The cast holds because parseNetworkResponse only ever returns the result of
        // parseAddress.
        handleAddress((Address) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        // Runs on an OkHttp worker thread, so only parsing happens here, with no view calls.
        return parseAddress(response);
    }
}
