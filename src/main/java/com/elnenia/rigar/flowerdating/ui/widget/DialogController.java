/*
 * Builds and shows a material-style alert dialog from the settings held in a DialogBuilder. The
 * constructor creates and shows an AlertDialog, replaces its window content with an inflated
 * layout, and looks up the title, message, button and container views. It then applies the
 * builder's title, message, button labels and listeners, background, custom views, outside-touch
 * cancelling and dismiss listener in a fixed order, in which later settings overwrite earlier
 * ones. The created dialog and both button views are written back into the builder, so the two
 * objects share them. The public setters change the title, message or content afterwards.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.R;

class DialogController {

    /**
     * Window of the shown dialog; SoftInputFocusListener reads it to change the soft input mode.
     */
    Window window;

    private TextView titleView;
    private TextView messageView;
    private LinearLayout buttonLayout;
    private ViewGroup messageContainer;


    /**
     * Source of every setting; the constructor also stores the dialog and the button views into
     * it.
     */
    final DialogBuilder builder;


    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    DialogController(DialogBuilder builder) {
        this.builder = builder;
        this.builder.dialog = new AlertDialog.Builder(this.builder.context).create();
        // show() comes before the window is customized because an AlertDialog installs its own
        // content when first shown, which would otherwise replace the layout set below.
        this.builder.dialog.show();
        // Allow the dialog window to take focus and show the soft keyboard
        this.builder.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        this.builder.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE);

        this.window = this.builder.dialog.getWindow();
        View container = LayoutInflater.from(this.builder.context).inflate(R.layout.view_materialdialog, null);
        // Lets the inflated content take focus, so edit fields inside it can receive input.
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        this.window.setBackgroundDrawableResource(R.drawable.material_dialog_window);
        this.window.setContentView(container);
        this.titleView = this.window.findViewById(R.id.title);
        this.messageView = this.window.findViewById(R.id.message);
        this.buttonLayout = this.window.findViewById(R.id.buttonLayout);
        // Button views are kept on the builder rather than in this class, so code holding the
        // builder can reach them.
        this.builder.positiveButton = this.buttonLayout.findViewById(R.id.btn_p);
        this.builder.negativeButton = this.buttonLayout.findViewById(R.id.btn_n);
        this.messageContainer = this.window.findViewById(R.id.message_content_root);
        // This view is added as it is; unlike setCustomView, it gets no layout params, focus
        // listener or focus handling for its edit fields.
        if (this.builder.customView != null) {
            LinearLayout contentView = this.window.findViewById(R.id.contentView);
            contentView.removeAllViews();
            contentView.addView(this.builder.customView);
        }
        // When title is also set, it is applied next and replaces the titleResId text.
        if (this.builder.titleResId != 0) {
            this.setTitle(this.builder.titleResId);
        }
        if (this.builder.title != null) {
            this.setTitle(this.builder.title);
        }
        // The title row is hidden only when neither title nor titleResId is set.
        if (this.builder.title == null && this.builder.titleResId == 0) {
            this.titleView.setVisibility(View.GONE);
        }
        // A non-null message, applied next, overwrites the messageResId text.
        if (this.builder.messageResId != 0) {
            this.setMessage(this.builder.messageResId);
        }
        if (this.builder.message != null) {
            this.setMessage(this.builder.message);
        }


        // -1 marks an unset button text resource.
        if (this.builder.positiveTextRes != -1) {
            // The background is made transparent only when builder.isLollipop() returns true.
            this.builder.positiveButton.setVisibility(View.VISIBLE);
            this.builder.positiveButton.setText(this.builder.positiveTextRes);
            this.builder.positiveButton.setOnClickListener(this.builder.positiveListener);
            if (builder.isLollipop()) {
                this.builder.positiveButton.setBackgroundResource(android.R.color.transparent);
            }
        }
        if (this.builder.negativeTextRes != -1) {
            this.builder.negativeButton.setVisibility(View.VISIBLE);
            this.builder.negativeButton.setText(this.builder.negativeTextRes);
            this.builder.negativeButton.setOnClickListener(this.builder.negativeListener);
            if (builder.isLollipop()) {
                this.builder.negativeButton.setBackgroundResource(android.R.color.transparent);
            }
        }

        // Text labels are applied after the resource labels, so a non-empty positiveText wins over
        // positiveTextRes.
        if (!this.builder.isEmptyText(this.builder.positiveText)) {
            this.builder.positiveButton.setVisibility(View.VISIBLE);
            this.builder.positiveButton.setText(this.builder.positiveText);
            this.builder.positiveButton.setOnClickListener(this.builder.positiveListener);
            if (builder.isLollipop()) {
                this.builder.positiveButton.setBackgroundResource(android.R.color.transparent);
            }
        }
        if (!this.builder.isEmptyText(this.builder.negativeText)) {
            this.builder.negativeButton.setVisibility(View.VISIBLE);
            this.builder.negativeButton.setText(this.builder.negativeText);
            this.builder.negativeButton.setOnClickListener(this.builder.negativeListener);
            if (builder.isLollipop()) {
                this.builder.negativeButton.setBackgroundResource(android.R.color.transparent);
            }
        }
        // A button stays visible only when it has a non-empty text or a text resource; otherwise
        // it is hidden whatever the layout shows.
        if (this.builder.isEmptyText(this.builder.positiveText)
                && this.builder.positiveTextRes == -1) {
            this.builder.positiveButton.setVisibility(View.GONE);
        }
        if (this.builder.isEmptyText(this.builder.negativeText)
                && this.builder.negativeTextRes == -1) {
            this.builder.negativeButton.setVisibility(View.GONE);
        }

        // background is applied after backgroundRes and replaces it when both are set.
        if (this.builder.backgroundRes != -1) {
            ((LinearLayout) this.window.findViewById(R.id.material_background)).setBackgroundResource(this.builder.backgroundRes);
        }
        if (this.builder.background != null) {
            ((LinearLayout) this.window
                    .findViewById(R.id.material_background))
                    .setBackground(this.builder.background);
        }
        // customMessageView takes precedence; layoutResId is used only when it is null.
        if (this.builder.customMessageView != null) {
            this.setCustomMessageView(this.builder.customMessageView);
        } else if (this.builder.layoutResId != 0) {
            this.setCustomLayout(this.builder.layoutResId);
        }
        // cancelable governs only closing by a touch outside the dialog; the back key is not
        // changed here.
        this.builder.dialog.setCanceledOnTouchOutside(this.builder.cancelable);
        if (this.builder.dismissListener != null) {
            this.builder.dialog.setOnDismissListener(this.builder.dismissListener);
        }
    }


    /**
     * Takes a string resource id; the CharSequence overload takes literal text.
     */
    public void setTitle(int titleId) {
        this.titleView.setText(titleId);
    }

    /**
     * Replaces the content area with the view, sized to full width and content height. Only the
     * view's direct children are scanned: each EditText, then each AutoCompleteTextView, requests
     * focus in turn. AutoCompleteTextView is an EditText subclass and matches both loops, so the
     * last AutoCompleteTextView child ends with focus if there is one, otherwise the last
     * EditText.
     */
    public void setCustomView(View view) {
        LinearLayout contentView = this.window.findViewById(R.id.contentView);
        contentView.removeAllViews();

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // onFocusChange runs on both gaining and losing focus, and the listener shows the keyboard
        // in either case.
        view.setOnFocusChangeListener(new SoftInputFocusListener(this));
        contentView.addView(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof EditText) {
                    EditText child = (EditText) viewGroup.getChildAt(i);
                    child.setFocusable(true);
                    child.requestFocus();
                    child.setFocusableInTouchMode(true);
                }
            }

            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (viewGroup.getChildAt(i) instanceof AutoCompleteTextView) {
                    AutoCompleteTextView child = (AutoCompleteTextView) viewGroup.getChildAt(i);
                    child.setFocusable(true);
                    child.requestFocus();
                    child.setFocusableInTouchMode(true);
                }
            }
        }
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    /**
     * Does nothing when the layout has no message view.
     */
    public void setMessage(int messageId) {
        if (this.messageView != null)
            this.messageView.setText(messageId);
    }

    /**
     * Fills the message content area with the view at full width and height; a ListView first gets
     * its height fixed by the builder. If the layout has no message_content_view, the view is not
     * added at all.
     */
    public void setCustomMessageView(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (view instanceof ListView) {
            this.builder.fixListViewHeight((ListView) view);
        }
        LinearLayout messageContentView = this.window.findViewById(R.id.message_content_view);
        if (messageContentView != null) {
            messageContentView.removeAllViews();
            messageContentView.addView(view);
        }
        // After removeAllViews and addView the container holds only the given view, so this loop
        // gives focus to that view alone, and only when it is an AutoCompleteTextView; with no
        // container it runs zero times.
        for (int i = 0; i < (messageContentView != null ? messageContentView.getChildCount() : 0); i++) {
            if (messageContentView.getChildAt(i) instanceof AutoCompleteTextView) {
                AutoCompleteTextView child = (AutoCompleteTextView) messageContentView.getChildAt(i);
                child.setFocusable(true);
                child.requestFocus();
                child.setFocusableInTouchMode(true);
            }
        }
    }

    public void setMessage(CharSequence message) {
        if (this.messageView != null)
            this.messageView.setText(message);
    }

    /**
     * Passing the container as the inflate root attaches the inflated views to it and gives them
     * its layout params, after the old content is cleared.
     */
    public void setCustomLayout(int layoutResId) {
        this.messageContainer.removeAllViews();
        LayoutInflater
                .from(this.messageContainer.getContext()).inflate(layoutResId,
                this.messageContainer);
    }
}
