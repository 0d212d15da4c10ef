/*
 * Checks the rules every server call rests on. The saved host and port apply at start, a device
 * number is always present, replies reach callbacks on the main thread, and success, refusal,
 * expired login and a dropped connection each arrive in their own form. Result keeps whatever a
 * BasicCallBack received and whether the main looper delivered it. OrderPage parses a paged order
 * reply with a Gson type token. call gives a fresh Result to a request, waits until it holds a
 * value and asserts it arrived on the main thread.
 */
package com.elnenia.rigar.flowerdating;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.elnenia.rigar.flowerdating.api.CartApi;
import com.elnenia.rigar.flowerdating.api.OrderApi;
import com.elnenia.rigar.flowerdating.api.UserApi;
import com.elnenia.rigar.flowerdating.api.VisitApi;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.common.LoginException;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.BasicCallBack;
import com.elnenia.rigar.flowerdating.http.okhttp.callback.Callback;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import org.junit.Test;

import java.net.ConnectException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the start and every server call rest on. */
public class HttpRulesTest extends AppTestBase {

    /** What a callback received, and whether it ran on the main thread. */
    static class Result extends BasicCallBack {
        /**
         * Stays null until either a reply or an error arrives; call and the tests wait on it
         * becoming non-null.
         */
        Object value;
        boolean onMain;

        @Override
        public void onError(Request request, Exception e) {
            value = e;
            // Compares loopers, so a callback run on a network thread leaves onMain false and
            // makes call fail.
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onResponse(Object response) {
            value = response;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }
    }

    /** A paged order list, parsed the way the app's page callbacks parse it. */
    static class OrderPage extends Callback {
        Object value;

        @Override
        public Object parseNetworkResponse(Response response) throws Exception {
            // The anonymous TypeToken keeps the full nested generic type at runtime, so Gson
            // builds HttpBasic with an HttpPage inside. The body is read once here.
            return GsonUtils.parseJson(response.body().string(),
                    new TypeToken<HttpBasic<HttpPage<List<Object>>>>() {}.getType());
        }

        @Override
        public void onError(Request request, Exception e) {
            value = e;
        }

        @Override
        public void onResponse(Object response) {
            value = response;
        }
    }

    private Result call(java.util.function.Consumer<Result> request) {
        Result result = new Result();
        request.accept(result);
        // Either a reply or an exception ends the wait; the thread it arrived on is checked
        // afterwards.
        waitFor(() -> result.value != null);
        assertTrue(result.onMain);
        return result;
    }

    @Test
    public void savedHostAndPortApplyAtStartAndDeviceIdIsNeverMissing() {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("PRE_URL_HOST", "http://10.0.2.2").putString("PRE_URL_PORT", "8081").commit();
        // A stale URL is set first, so the assert shows onCreate rebuilt it from the preferences
        // rather than keeping the old value.
        AppConstants.serverRootUrl = "http://elsewhere:80/huayue/";
        app.onCreate();
        assertEquals("http://10.0.2.2:8081/huayue/", AppConstants.serverRootUrl);
        // no READ_PHONE_STATE here: the start still gets a device number
        assertFalse(StringUtils.isEmpty(AppContext.deviceNumber));
    }

    @Test
    public void repliesReachTheCallbacksOnTheMainThread() {
        HttpBasic ok = (HttpBasic) call(r -> VisitApi.recordVisit(r)).value;
        assertEquals(0, ok.getCode());
        // A refusal arrives through onResponse as code 1 with its info text, not through onError.
        HttpBasic refused = (HttpBasic) call(r -> UserApi.verifySmsCode("13800000000", "000000", r)).value;
        assertEquals(1, refused.getCode());
        assertEquals("验证码错误", refused.getInfo());
        // Without a login, this token call ends in onError with a LoginException rather than a
        // reply.
        Object expired = call(r -> CartApi.addCart(r, "10000000000010001")).value;
        assertTrue(expired instanceof LoginException);
        // Once the server has stopped, nothing listens on the port, so the same visit call fails
        // with ConnectException, still delivered on the main thread.
        server.stop();
        Object down = call(r -> VisitApi.recordVisit(r)).value;
        assertTrue(down instanceof ConnectException);
    }

    @Test
    public void tokenCallsSucceedAfterLoginAndExpireWithoutIt() {
        login("13800000000", "123456");
        // Waits for both the flag and the token, because the order call below needs the token.
        waitFor(() -> app.isLoggedIn() && !StringUtils.isEmpty(AppContext.accessToken));

        OrderPage page = new OrderPage();
        OrderApi.getOrders(1, 10, page);
        waitFor(() -> page.value != null);
        HttpBasic<HttpPage<List<Object>>> orders = (HttpBasic<HttpPage<List<Object>>>) page.value;
        assertEquals(0, orders.getCode());
        // The seeded user has no orders, so the page's total count is 0.
        assertEquals(0, orders.getData().getTotalCount());

        app.logout();
        OrderPage again = new OrderPage();
        OrderApi.getOrders(1, 10, again);
        waitFor(() -> again.value != null);
        // After logout the same call still comes back as a parsed reply, now with code -2; an
        // exception here would fail the cast.
        assertEquals(-2, ((HttpBasic) again.value).getCode());
    }
}
