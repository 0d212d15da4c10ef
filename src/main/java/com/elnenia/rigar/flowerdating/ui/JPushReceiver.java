/*
 * Receives JPush broadcasts and acts on them by action. A registration id is sent to the app's
 * server through ApiClient, falling back to asking the SDK when the broadcast carries none. A
 * custom message has its JSON extras parsed for a "type": type 3 shows a toast and sends a local
 * broadcast, type 2 posts a notification. A tapped notification opens MainActivity with the push
 * extras; the remaining actions are only logged. Every broadcast is first turned into a log line
 * by bundleToString, and the NotificationManager is cached in a field on first use.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.elnenia.rigar.flowerdating.api.ApiClient;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.common.NotificationHelper;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

    /**
     * Looked up once in onReceive and reused by handleMessage for later notifications.
     */
    private NotificationManager notificationManager;

    /**
     * Builds a log-only text form of the extras: the notification id is read as an int, the
     * connection flag as a boolean, the extra JSON is expanded to one line per inner key, and all
     * other keys go through getString.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    Log.i("JPush", "This message has no Extra data");
                    // An empty extra string is skipped instead of being parsed as JSON.
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed extra is only logged; the loop carries on with the remaining
                    // bundle keys.
                    Log.e("JPush", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    //用户点击通知后打开主界面
    private void startMainWithExtras(Context context, Bundle extras) {
        Intent intent = new Intent(context, MainActivity.class);
         intent.putExtras(extras);
        // NEW_TASK is required to start an activity from a receiver's context; CLEAR_TOP brings an
        // existing MainActivity forward and drops activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    //发送Registration Id到自己的服务器
    private void reportRegistrationId(Context context, String regid) {
        JPushBasicCallback callback = new JPushBasicCallback(this, context);
        try {
            // Any exception from the send is printed and swallowed, so the receiver still returns
            // normally.
            ApiClient.sendRegistrationId(callback, regid);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //处理从服务器接收到的自定义消息对象
    private void handleMessage(Context context, Bundle bundle) {
        // The title starts as the push title but is replaced by the extras' "type" when extras
        // parse, and that value picks the branch below. For example, extras {"type":"2"} give
        // title "2" and a tray notification titled "2"; extras without "type" give "" and neither
        // branch runs.
        String title = bundle.getString(JPushInterface.EXTRA_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        // 没有附加字段时为空串：通知只打开主界面
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA, "");
        // The action string is a fixed name that in-app listeners of the local broadcast must
        // match.
        Intent messageReceivedIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        messageReceivedIntent.putExtra("message", message);
        //判断消息类型
        if (!StringUtils.isEmpty(extras)) {
            try {
                JSONObject extraJson = new JSONObject(extras);
                // Extras are attached to the local broadcast only when they are a JSON object with
                // at least one key.
                if (extraJson != null && extraJson.length() > 0) {
                    messageReceivedIntent.putExtra("extras", extras);
                }
                title = extraJson.optString("type");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        //消息类型：(app端处理)
        //2---推送消息(在通知托盘显示)
        //3---登陆异地(后台通知，“您的账号在其他设备上登录”弹出告警)
        if ("3".equals(title)) {
            ToastUtils.show(context, "您的账号在其他设备上登录");
            // Only the type 3 case sends the local broadcast; type 2 goes straight to the
            // notification tray.
            LocalBroadcastManager.getInstance(context).sendBroadcast(messageReceivedIntent);
        } else if ("2".equals(title)) {
            //处理推送消息,
            NotificationHelper.showNotification(context, notificationManager, title, message, extras);
        }
        if (MainActivity.isActive) {

        }
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        // 不带任何附加数据的广播按空数据处理
        Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        Log.d("JPush", "[JPushReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            //注册成功，RegistrationId
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            Log.d("JPush", "[JPushReceiver] 接收Registration Id : " + regId);
            //我们可以将接收到的RegistrationId到自己的服务器
            if(StringUtils.isEmpty(regId)){
               // If the SDK also has no id yet, the empty value is still sent to the server.
               regId = JPushInterface.getRegistrationID(context);
            }
            reportRegistrationId(context, regId);
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知");
            // getInt yields 0 when the broadcast carries no notification id.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            Log.d("JPush", "[JPushReceiver] 接收到推送下来的通知的ID: " + notificationId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {  //通知被点击
            Log.d("JPush", "[JPushReceiver] 用户点击打开了通知");
            //打开自定义的Activity
            startMainWithExtras(context, bundle);
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            Log.d("JPush", "[JPushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())){
            // Read from the intent itself, which holds the same extras as the bundle; defaults to
            // false when absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            Log.w("JPush", "[JPushReceiver]" + intent.getAction() +" connected state change to "+connected);
        } else {
            Log.d("JPush", "[JPushReceiver] Unhandled intent - " + intent.getAction());
        }
    }
}
