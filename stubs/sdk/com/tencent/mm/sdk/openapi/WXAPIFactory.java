// Stand-in for the WeChat SDK (billing; no WeChat app here). A pay request is answered at once
// through the app's <package>.wxapi.WXPayEntryActivity, as WeChat answers it: cancelled (unpaid),
// unless a test has called setAnswerPaid(true).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    private static boolean answerPaid;
    private static String registeredAppId;

    /** For tests only: makes the next pay requests answer paid. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** The app id registered last, null when none. */
    public static String getRegisteredAppId() {
        return registeredAppId;
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                // Always succeeds and sets one id shared by every IWXAPI made here; the appId
                // given to createWXAPI is not used.
                registeredAppId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (req == null || registeredAppId == null) {
                    return false;
                }
                // Nothing in the request is checked, unlike the WeChat SDK; the answer opens
                // WXPayEntryActivity at once.
                Intent intent = new Intent();
                intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
                intent.putExtra(EXTRA_ERR_CODE, answerPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
                    return false;
                }
                BaseResp resp = new BaseResp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_COMM);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
