/*
 * Base screen that registers itself with AppManager from onCreate until onDestroy and closes when
 * the action-bar home button is pressed. It also offers initAll, which runs layout, data and
 * listener setup in that order through static hooks. When an overlay view is set, the back key
 * reaches it before the normal handling.
 */
package com.elnenia.rigar.flowerdating.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.elnenia.rigar.flowerdating.AppManager;

public abstract class BaseActivity extends BaseUIActivity {
    private boolean created = true;
    private View overlayView;
    private boolean keyDownConsumed = true;

    /**
     * Static setup hooks that take the activity and its application context. Here they do nothing,
     * so initAll has no effect unless the init methods are overridden.
     */
    static void doLayout(Activity activity, Context appContext) {
    }

    static void doData(Activity activity, Context appContext) {

    }

    static void doListeners(Activity activity, Context appContext) {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        created = true;
        // Paired with removeActivity in onDestroy; dropping either call leaves the AppManager
        // registration unbalanced.
        AppManager.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppManager.getInstance().removeActivity(this);
    }

    // The back key is handed to the overlay view first.
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && overlayView != null) {
            overlayView.onKeyDown(keyCode, event);
            if (!keyDownConsumed) {
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up button, and here it simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    protected void initAll() {
        initLayout();
        initData();
        initListeners();
    }

    public void initLayout() {
        doLayout(this, getApplicationContext());
    }

    public void initListeners() {

        doListeners(this, getApplicationContext());
    }

    public void initData() {

        doData(this, getApplicationContext());

    }
}
