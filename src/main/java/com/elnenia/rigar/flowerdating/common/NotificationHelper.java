/*
 * Builds and posts the app's single notification. On Android 8 and later it first creates the
 * order_message channel, then fills in the title, text, ticker and icons, and attaches a
 * PendingIntent that opens MainActivity. For type "2" the orderId from the JSON data is added to
 * that intent as the intend_sign_order_detail extra.
 */
package com.elnenia.rigar.flowerdating.common;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHelper {
	public static void showNotification(Context context, NotificationManager notificationManager, String type, String message, String data) {
		Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
		// 8.0 起通知须属于一个渠道，否则不显示
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists adds no second channel, so repeating this
			// on every call leaves a single channel.
			notificationManager.createNotificationChannel(new NotificationChannel("order_message",
					context.getString(R.string.notification_channel_order), NotificationManager.IMPORTANCE_DEFAULT));
		}
		// This id must match the channel created above; versions before 8 ignore it.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "order_message");
		builder.setSmallIcon(R.mipmap.ic_launcher);
		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
		builder.setContentTitle(context.getResources().getString(R.string.app_name));
		builder.setContentText(message);
		builder.setTicker(message);
		builder.setLargeIcon(icon);
		builder.setAutoCancel(true);

		Intent notificationIntent = new Intent(context, MainActivity.class);

		try {
			// Data that cannot be parsed is caught below, so the notification still appears, only
			// without the order extra.
			JSONObject notificationJsonObject = new JSONObject(data);
			// optString returns an empty string when orderId is absent, so the extra is still set
			// for type "2".
			if ("2".equals(type)) {
				// Order Sign
				notificationIntent.putExtra("intend_sign_order_detail", notificationJsonObject.optString("orderId"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 12 起须声明 PendingIntent 是否可变
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT
				| (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
		// Request code 0 with FLAG_UPDATE_CURRENT keeps one PendingIntent and replaces its extras
		// on each call, so a tap carries the latest order id. FLAG_IMMUTABLE only exists from API
		// 23, which is why it is gated on M.
		builder.setContentIntent(pendingIntent);
		// The fixed id 10 makes each new notification replace the one before it instead of
		// stacking.
		notificationManager.notify(10, builder.build());
	}
}
