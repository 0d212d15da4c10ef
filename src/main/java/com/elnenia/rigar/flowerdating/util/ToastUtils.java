/*
 * Every method shows a short toast. showToast and showMessage are aliases that forward to show,
 * each with one overload for a string and one for a string resource id.
 */
package com.elnenia.rigar.flowerdating.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // The framework resolves the id to text, so an unknown resource id throws instead of
        // showing a toast.
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showMessage(Context context, String msg) {
        show(context, msg);
    }

    public static void showMessage(Context context, int resId) {
        show(context, resId);
    }
}
