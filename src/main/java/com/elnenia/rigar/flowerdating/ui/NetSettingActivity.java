/*
 * Lets the user edit the server host and port, stored in the default SharedPreferences under
 * PRE_URL_HOST and PRE_URL_PORT. The fields start from the saved values, or from AppConstants.host
 * and AppConstants.port when nothing is saved yet. The save menu item checks that both fields are
 * non-empty, writes both values, reloads the server config through CommonUtils and closes the
 * screen.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

public class NetSettingActivity extends BaseActivity {
    private Context context;
    private SharedPreferences prefs;
    TextView hostInput = null;
    TextView portInput = null;


    /**
     * Requires prefs and both text views to be set; onCreate assigns them just before calling
     * this.
     */
    private void loadSettings() {
        String savedURLHost = prefs.getString("PRE_URL_HOST",
                AppConstants.host);
        String savedURLport = prefs.getString("PRE_URL_PORT",
                AppConstants.port);
        hostInput.setText(savedURLHost);
        portInput.setText(savedURLport);

    }

    private void setupPlaceholder(){
    }

    /**
     * commit writes synchronously, so each value is stored before this returns and before
     * CommonUtils.loadServerConfig runs.
     */
    protected void saveSetting(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netsetting);
        initAll();
        context = this;
        hostInput = findViewById(R.id.netinfo_setting_host);
        portInput = findViewById(R.id.netinfo_setting_port);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        loadSettings();
        setupPlaceholder();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // An empty host or port shows a prompt and returns false, leaving the screen open with
        // nothing saved. The host is checked first, so when both are empty only the host prompt
        // appears.
        if (id == R.id.action_save) {
            if(StringUtils.isEmpty(hostInput.getText().toString())){
                ToastUtils.show(context, "请填写主机地址");
                return false;
            }
            if(StringUtils.isEmpty(portInput.getText().toString())){
                ToastUtils.show(context, "请填写端口号");
                return false;
            }
            saveSetting("PRE_URL_HOST",
                    hostInput.getText().toString());
            saveSetting("PRE_URL_PORT",
                    portInput.getText().toString());
            CommonUtils.loadServerConfig(context);
            ToastUtils.show(context, "保存成功");
            finish();
        }
        // Other menu items, and the save item after finish, still go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
