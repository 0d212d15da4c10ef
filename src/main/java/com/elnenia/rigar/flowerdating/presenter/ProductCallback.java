/*
 * Loads one page of products for ShopDetailPresenter. parseProducts decodes the response and sends
 * the total count to the view. onResponse passes the list to handleProducts, which stores it in
 * the presenter's products field and posts message 10, 11 or 12 to the presenter's handler.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

class ProductCallback extends Callback {
    final ShopDetailPresenter owner;
    final int page;

    ProductCallback(ShopDetailPresenter shopDetailPresenter, int page) {
        super();
        this.owner = shopDetailPresenter;
        this.page = page;
    }

    /**
     * Reads the body once and parses it as HttpBasic wrapping an HttpPage of products. Only code 0
     * succeeds; any other code throws IOException carrying the server's info text, which onError
     * then toasts.
     */
    public List<Product> parseProducts(Response response) throws IOException {
        String str = response.body().string();
        HttpBasic httpBasic = GsonUtils.parseJson(str, new ProductListType(this).getType());
        if (httpBasic.getCode() == 0) {
            this.owner.view.setProductTotalCount(((HttpPage) httpBasic.getData()).getTotalCount());
            return (List) ((HttpPage) httpBasic.getData()).getList();
        }
        throw new IOException(httpBasic.getInfo());
    }

    /**
     * A null or empty list toasts "product doesn't exist", closes the page and then still sends
     * message 12. Otherwise page == 1 sends 10 and any other value sends 11.
     */
    public void handleProducts(List<Product> list) {
        this.owner.view.hideProgress();
        // The list is stored before the empty check, so products holds null or an empty list
        // whenever message 12 goes out.
        this.owner.products = list;
        if (list == null || list.size() == 0) {
            this.owner.view.showToast("该商品不存在");
            this.owner.view.finishPage();
        }
        if (list == null || list.size() == 0) {
            this.owner.handler.sendEmptyMessage(12);
        } else if (this.page == 1) {
            this.owner.handler.sendEmptyMessage(10);
        } else {
            this.owner.handler.sendEmptyMessage(11);
        }
    }

    @Override
    public void onError(Request request, Exception exception) {
        this.owner.view.hideProgress();
        // Unknown host and refused connection show an I/O error, and any other exception is
        // toasted with its message. finishPage runs after either branch, so a failed load always
        // leaves the screen.
        if ((exception instanceof UnknownHostException) || (exception instanceof ConnectException)) {
            this.owner.view.showError(AppException.io(exception));
        } else {
            this.owner.view.showToast(exception.getMessage());
        }
        this.owner.view.finishPage();
    }

    @Override
    public void onResponse(Object obj) {
        handleProducts((List) obj);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseProducts(response);
    }
}
