/*
 * Saves the edited delivery address and on success goes straight on to order creation: the parsed
 * Address is passed to the view as the selected one, then ProductOrderPresenter.createOrder
 * submits the order. Parsing unwraps the HttpBasic envelope, mapping code -2 to LoginException and
 * other non-zero codes to IOException. Errors hide loading and report by exception type or
 * message.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;

class AddressSaveCallback extends Callback {

    final ProductOrderPresenter presenter;

    AddressSaveCallback(ProductOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public Address parseAddress(Response response) throws LoginException, IOException {
        Type type = new AddressSaveToken(this).getType();
        HttpBasic<Address> httpBasic = GsonUtils.parseJson(response.body().string(),type);
        // Code 0 returns data, which may be null. -2 throws LoginException, and e.g. code 1 with
        // info "invalid" throws IOException("invalid").
        if (httpBasic.getCode() == 0) {
            return httpBasic.getData();
        }else if(httpBasic.getCode()==-2){
            throw new LoginException(httpBasic.getInfo());
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    public void handleAddress(Address result) {
        // Runs before createOrder, which begins by reading addressId and the other fields from the
        // view.
        presenter.view.selectAndRememberAddress(result);
        // The order is submitted only after a successful save, and createOrder reads and checks
        // the view fields again.
        presenter.createOrder();//跳转到订单

    }

    @Override
    public void onError(Request request, Exception e) {

        // hideLoading runs first for every error, and every branch ends with finishPage.
        presenter.view.hideLoading();
        if(e instanceof LoginException){
            // Login errors open the login screen first and only then close this page.
            presenter.view.navigateToLogin();
            presenter.view.showToast("您的账号在其他设备登陆，请重新登陆！");
            presenter.view.finishPage();
        }else if(String.valueOf(e.getMessage()).contains("unreachable")){
            presenter.view.showError(AppException.io(e));
            presenter.view.finishPage();
        }  else {
            presenter.view.showToast(e.getMessage());
            presenter.view.finishPage();
        }

    }

    @Override
    public void onResponse(Object o) {
        handleAddress((Address) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws LoginException, IOException {
        return parseAddress(response);
    }
}
