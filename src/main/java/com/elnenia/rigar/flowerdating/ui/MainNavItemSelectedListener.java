/*
 * Handles taps in MainActivity's navigation drawer. The drawer closes first, then the menu id
 * picks either a screen to start or a MainActivity method to call.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.Gravity;
import android.view.MenuItem;

import com.elnenia.rigar.flowerdating.R;

/**
 * 侧边菜单各项
 */
class MainNavItemSelectedListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    MainNavItemSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The drawer closes even for unknown ids. Those ids return false, so NavigationView does
        // not mark the item as selected.
        activity.drawerLayout.closeDrawer(Gravity.LEFT);
        switch (item.getItemId()) {
            case R.id.nav_orders:
                activity.startActivity(new Intent(activity, OrderListActivity.class));
                break;
            case R.id.nav_collection:
                activity.startActivity(new Intent(activity, CollectionActivity.class));
                break;
            case R.id.nav_purchase_card:
                activity.startActivity(new Intent(activity, PurChaseCardActivity.class));
                break;
            case R.id.nav_feedback:
                Intent intent = new Intent(activity, ComplaintActivity.class);
                // This start_sign value differs from the start_sign_order that OrderComplaintClick
                // sends along with an orderId. No orderId is sent from here.
                intent.putExtra("start_sign", "start_sign_app");
                activity.startActivity(intent);
                break;
            case R.id.nav_reset_password:
                // Reset password and logout go through MainActivity methods instead of a direct
                // Intent.
                activity.openResetPassword();
                break;
            case R.id.nav_net_setting:
                activity.startActivity(new Intent(activity, NetSettingActivity.class));
                break;
            case R.id.nav_logout:
                activity.navigateToLogin();
                break;
            default:
                return false;
        }
        return true;
    }
}
