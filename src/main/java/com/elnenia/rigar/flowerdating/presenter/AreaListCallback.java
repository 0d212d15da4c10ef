/*
 * Loads the list of delivery areas, shows it on the order view and stores it through AreaDao.
 * Parsing has no login case: any non-zero code becomes an IOException carrying the server info.
 * onError neither hides loading nor closes the page.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.dao.AreaDao;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.List;

class AreaListCallback extends Callback {
    final ProductOrderPresenter presenter;

    AreaListCallback(ProductOrderPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public List<Area> parseAreas(Response response) throws IOException {
        Type type = new AreaListToken(this).getType();
        HttpBasic<List<Area>> httpBasic = GsonUtils.parseJson(response.body().string(),type);
        // A code-0 reply may carry null data, which is passed on to the view and to AreaDao as it
        // is.
        if (httpBasic.getCode() == 0) {
            return httpBasic.getData();
        } else {
            throw new IOException(httpBasic.getInfo());
        }
    }

    public void handleAreas(List<Area> result) {
        // The view is updated before the write, so a failed database save cannot keep the areas
        // off the screen.
        presenter.view.showAreas(result);//显示view
        //存数据库
        AreaDao instance = AreaDao.getInstance();
        // Any exception from the write is printed and dropped, leaving the displayed list as it
        // is.
        try {
            instance.creatOrUpdate(result);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Request request, Exception e) {
        // Only host lookup and connection failures count as network errors. Others, including the
        // IOException from a non-zero code, show their message as a toast.
        if(e instanceof UnknownHostException||e instanceof ConnectException){
            presenter.view.showError(AppException.io(e));
        }else {
            presenter.view.showToast(e.getMessage());
        }
    }

    @Override
    public void onResponse(Object o) {
        // Raw List cast; the elements are Areas, as typed by AreaListToken.
        handleAreas((List) o);
    }

    @Override
    public Object parseNetworkResponse(Response response) throws IOException {
        return parseAreas(response);
    }
}
