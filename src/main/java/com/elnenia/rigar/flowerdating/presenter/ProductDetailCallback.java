/*
 * Fetches one product for the order screen. parseNetworkResponse unwraps HttpBasic<Product>
 * through ProductDetailToken, turning any non-zero code into an IOException that carries the
 * server info. onResponse passes the product to handleProduct, which shows it. Network failures
 * are told apart by exception type rather than message text.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Product;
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
 * Loads one product. A missing product or any error ends with finishPage.
 */
class ProductDetailCallback extends Callback {

    final ProductOrderPresenter presenter;

    ProductDetailCallback(ProductOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public Product parseProduct(Response response) throws IOException {
        Type type = new ProductDetailToken(this).getType();
        // The body is read as one string and parsed against the token's type, which keeps the
        // Product parameter.
        HttpBasic<Product> httpBasic = GsonUtils.parseJson(response.body().string(),type);
        if (httpBasic.getCode() == 0) {
            return httpBasic.getData();
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    public void handleProduct(Product result) {
        // A success response without data is treated like an error and ends with finishPage.
        if(result==null){
            presenter.view.showToast("产品为空");
            presenter.view.finishPage();
        }else{
            presenter.view.showProduct(result);
        }

    }

    @Override
    public void onError(Request request, Exception e) {
        // An UnknownHostException or ConnectException becomes an IO AppException. The IOException
        // from a non-zero code shows its info as a toast.
        if(e instanceof UnknownHostException||e instanceof ConnectException){
            presenter.view.showError(AppException.io(e));
        }else {

            presenter.view.showToast(e.getMessage());
        }
        // finishPage runs after either kind of error report.
        presenter.view.finishPage();
    }

    @Override
    public void onResponse(Object o) {
        // The cast matches the Product that parseNetworkResponse returns; null still reaches
        // handleProduct.
        handleProduct((Product) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseProduct(response);
    }
}
