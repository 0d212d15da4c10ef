/*
 * Holds dialog settings set through chained setters and, on the first show, hands itself to a
 * DialogController; later shows redisplay the stored dialog. The message and custom view setters
 * also forward to that controller once it exists, so changes made after the first show reach it.
 * The button setters only store text and listener. Most fields are package-visible so other
 * classes in the package can read them, as HistoryItemClickListener does with positiveListener.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

public class DialogBuilder {
    private DialogController impl;
    AlertDialog dialog;
    Context context;
    int messageResId;
    String negativeText, positiveText;
    private boolean created = false;
    CharSequence title;
    CharSequence message;
    View.OnClickListener positiveListener;
    View.OnClickListener negativeListener;
    View customView;
    boolean cancelable;
    Drawable background;
    int titleResId;
    View customMessageView;
    int backgroundRes = -1;
    int positiveTextRes = -1;
    int negativeTextRes = -1;
    @LayoutRes
    int layoutResId;
    DialogInterface.OnDismissListener dismissListener;
    Button positiveButton;
    Button negativeButton;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Sums the measured height of every adapter row plus the dividers between them and sets that
     * as the list's layout height, so all rows fit without scrolling. For example, 3 rows of 40px
     * with a 1px divider give 40*3 + 1*2 = 122. Does nothing when no adapter is set.
     */
    public static void fixListViewHeight(ListView lv) {
        ListAdapter listAdapter = lv.getAdapter();
        if (listAdapter == null)
            return;
        int height = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh view for each row.
            View listItem = listAdapter.getView(i, null, lv);
            // Zero specs mean UNSPECIFIED mode, so each row reports its natural height.
            listItem.measure(0, 0);
            height += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lv.getLayoutParams();
        // There is one divider fewer than rows, because dividers sit only between rows.
        params.height = height + (lv.getDividerHeight() * (listAdapter.getCount() - 1));
        lv.setLayoutParams(params);
    }

    /**
     * True on API level 21 and above.
     */
    static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Null and zero-length strings both count as empty.
     */
    boolean isEmptyText(String txt) {
        return txt == null || txt.isEmpty();
    }

    /**
     * Stores the id and, if the controller already exists, applies it immediately.
     */
    public DialogBuilder setMessageResId(@StringRes int messageResId) {
        this.messageResId = messageResId;
        if (impl != null)
            impl.setMessage(messageResId);
        return this;
    }

    public DialogBuilder setCustomView(View view) {
        this.customView = view;
        if (impl != null) {
            impl.setCustomView(customView);
        }
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        this.message = message;
        if (impl != null) {
            impl.setMessage(message);
        }
        return this;
    }

    /**
     * Only stored, never forwarded to an existing controller, so it must be set before the first
     * show.
     */
    public DialogBuilder setPositiveButton(String txt, View.OnClickListener l) {
        this.positiveText = txt;
        this.positiveListener = l;
        return this;
    }

    // The first call builds the dialog, later calls show the existing one again
    public void show() {
        // The created flag is set after either branch, so the controller is constructed only on
        // the first call for this builder.
        if (!created)
            impl = new DialogController(this);
        else {
            dialog.show();
        }
        created = true;
    }

    public DialogBuilder setNegativeButton(String txt, View.OnClickListener l) {
        this.negativeText = txt;
        this.negativeListener = l;
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * LocationSelector uses this button to show and hide the confirm action.
     */
    public Button getPositiveButton() {
        return positiveButton;
    }
}
