/*
 * Runs the home screen: a drawer whose header shows the logged-in user, a banner carousel, and two
 * swipeable fragment tabs, with clicks handed to separate listener objects. onCreate fixes the
 * order of setup. The user is read first, then the views and both fragments are built, and only
 * then is the presenter created with those fragments and asked for banners, which come back
 * through showBanners. The drawer is unlocked and its header filled only when
 * AppContext.accessToken is non-empty, and this is checked again on every resume and new intent. A
 * local broadcast receiver is registered in onCreate and removed in onDestroy.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.common.UpdateManager;
import com.elnenia.rigar.flowerdating.entity.Banner;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.presenter.TweetPresenter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.fragment.MainSuggesstionFrag;
import com.elnenia.rigar.flowerdating.ui.fragment.PurchaseFrag;
import com.elnenia.rigar.flowerdating.ui.pager.FragmentTabAdapter;
import com.elnenia.rigar.flowerdating.ui.view.MainView;
import com.elnenia.rigar.flowerdating.ui.widget.LocationSelector;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        MainView {

    /**
     * Static, so it is shared by every instance and readable from other classes. It is set true in
     * onResume and onNewIntent, set false in onPause, and is false before the first resume.
     */
    public static boolean isActive = false;
    ActionBarDrawerToggle drawerToggle;
    private Toolbar toolbar;
    private ViewPager bannerPager;
    private LinearLayout pointGroup;
    private NavigationView navigationView;
    private View headerView;
    private SimpleDraweeView headerAvatar;
    private TextView headerUsername;
    private ViewPager tabViewPager;
    private TabLayout tabLayout;
    private FragmentPagerAdapter tabAdapter;
    private LocationSelector locationSelector;
    /**
     * Holds the last list passed to showBanners; when that list is null or empty, no carousel is
     * built.
     */
    List<Banner> banners;
    private com.elnenia.rigar.flowerdating.ui.widget.BannerView bannerView;
    private TweetPresenter mainPresenter;

    List<String> tabTitles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    private MessageReceiver messageReceiver;

    /**
     * Time in milliseconds of the back press that last showed the exit toast. It starts at 0, so
     * the first back press always shows the toast.
     */
    private long lastBackPressTime;
    private long currentTime;
    private boolean hasLaunched = false;

    private String signOrderDetail;
    private User user;

    /**
     * showBanners appends each banner's picture here, in list order, before handing the list to
     * the carousel.
     */
    private List<String> bannerPics = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fresco.initialize(this);
        SDKInitializer.initialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        // Must run before initViews, which reads the user's picture, nickname and phone whenever
        // an access token is set.
        loadUser();
        initViews();
        bindListeners();
        // Created after initViews because recommendFrag and purchaseFrag are assigned there;
        // before that call they are still null.
        mainPresenter = new TweetPresenter(this, recommendFrag, purchaseFrag);
        mainPresenter.loadBanners();
        mainPresenter.recordVisit();
        registerMessageReceiver();
        // A non-empty order id in this extra opens OrderDetailActivity on top at once. onNewIntent
        // does the same for intents delivered to an instance that already exists.
        signOrderDetail = getIntent().getStringExtra("intend_sign_order_detail");
        if(!StringUtils.isEmpty(signOrderDetail)){
            Intent intent = new Intent(MainActivity.this, OrderDetailActivity.class);
            intent.putExtra("orderId", signOrderDetail);
            startActivity(intent);
        }
        UpdateManager.getInstance().checkUpdate(this,false);
    }

    private void loadUser(){
        user = ((AppContext)getApplicationContext()).getLoginUser();
    }

    /**
     * Both tab fragments are created in initViews and shared with the presenter. Index 0 is the
     * recommendation tab and index 1 the purchase tab, matching the order of tabTitles.
     */
    MainSuggesstionFrag recommendFrag;
    PurchaseFrag purchaseFrag;

    private void initViews() {
        toolbar = findViewById(R.id.activity_main_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.drawable.main_logout_icon);

        bannerPager = findViewById(R.id.content_main_viewpager);

        pointGroup = findViewById(R.id.point_group_ll);

        drawerLayout = findViewById(R.id.activity_main_drawer);

        // The drawer starts locked closed; the token check below may unlock it.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.action_open,
                R.string.action_close);

        navigationView = findViewById(R.id.activity_main_navigationview);

        headerView = navigationView.getHeaderView(0);
        headerAvatar = headerView.findViewById(R.id.main_user_headpic);
        headerUsername = headerView.findViewById(R.id.main_username);

        // An empty access token counts as logged out, so the drawer icon is hidden and the drawer
        // cannot be opened. Otherwise the avatar URL is the image base URL, then the user's head
        // picture path, then a fixed suffix. The name shown falls back to the phone number when
        // the nickname is empty.
        if(StringUtils.isEmpty(AppContext.accessToken)){
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        }else{
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
            headerAvatar.setImageURI(Uri.parse(AppConstants.imageBaseUrl + user.getHeadPic() + "@!PRODUCT_COMMON_M"));
            if(StringUtils.isEmpty(user.getNickName())){
                headerUsername.setText(user.getPhone());
            }else {
                headerUsername.setText(user.getNickName());
            }
        }

        // Toolbar icon clicks go to MainLoginClick. syncState then draws the icon for the current
        // drawer state, and the toggle is registered so it follows open and close events.
        drawerToggle.setToolbarNavigationClickListener(new MainLoginClick(this));
        drawerToggle.syncState();
        drawerLayout.setDrawerListener(drawerToggle);
        CollapsingToolbarLayout collapsingToolbarLayou = findViewById(R.id.avtivity_main_collapsing_toolbar);
        collapsingToolbarLayou.setTitle(getResources().getString(R.string.app_name));
        tabViewPager = findViewById(R.id.activity_main_tab_viewpager);
        recommendFrag = MainSuggesstionFrag.newInstance("", "");
        purchaseFrag = PurchaseFrag.newInstance("", "");
        fragments.add(recommendFrag);
        fragments.add(purchaseFrag);
        tabAdapter = new FragmentTabAdapter(getSupportFragmentManager(), tabViewPager, fragments, tabTitles);
        tabViewPager.setAdapter(tabAdapter);
        // Titles are added in the same order as the fragments, so each tab label matches its page.
        tabTitles.add(getResources().getString(R.string.title_main_tab_recommend));
        tabTitles.add(getResources().getString(R.string.title_main_tab_brand_bussiness));
        tabLayout = findViewById(R.id.tabLayout);
        int s = tabTitles.size();
        for(int i = 0; i < s; i++){
            tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(i)));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Links the tab strip and the pager, so selecting a tab and swiping between pages stay in
        // step.
        tabLayout.setupWithViewPager(tabViewPager);
        locationSelector = new LocationSelector(this);
        locationSelector.init();

    }

    FloatingActionButton fab;
    DrawerLayout drawerLayout;

    /**
     * Must run after initViews, because it attaches listeners to tabViewPager, navigationView and
     * headerAvatar, which are found there.
     */
    private void bindListeners() {
        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new MainDrawerToggleClick(this));
        tabViewPager.setOnPageChangeListener(new PageChangeListener(this));
        navigationView.setNavigationItemSelectedListener(new MainNavItemSelectedListener(this));
        headerAvatar.setOnClickListener(this);
    }

    /**
     * Opens LoginActivity with the reset-password flag set to true. It is package-private, so
     * other classes in this package can call it on this activity.
     */
    final void openResetPassword(){
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("extra_is_reset_password", true);
        startActivity(intent);
    }

    public void registerMessageReceiver() {
        // Kept in a field so that onDestroy can unregister the same receiver object.
        messageReceiver = new MessageReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
        // 只收本应用 JPushReceiver 发出的广播
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, filter);
    }

    @Override
    public void showError(AppException error) {
        error.makeToast(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * The presenter calls this with the loaded banners. Each banner's picture becomes one entry of
     * the carousel, which is built over bannerPager and pointGroup, and taps on it go to
     * MainBannerClickListener.
     */
    @Override
    public void showBanners(List<Banner> bannerList) {
        banners = bannerList;
        if(banners == null || banners.size() == 0){
            return;
        }
        int s = banners.size();
        for(int i =0; i < s; i++){
            bannerPics.add(banners.get(i).getPic());
        }
        bannerView = new com.elnenia.rigar.flowerdating.ui.widget.BannerView(this, bannerPager, pointGroup);
        bannerView.setImageUrls(bannerPics);
        bannerView.setupBanner();
        bannerView.setOnItemClickListener(new MainBannerClickListener(this));
    }

    @Override
    public void navigateToLogin() {
        ((AppContext)getApplicationContext()).logout();
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void onClick(View v) {
        // Views are matched by id; any view not listed here is ignored.
        switch (v.getId()) {
            case R.id.com_diy_actionbar_left:
                drawerLayout.openDrawer(Gravity.LEFT);
                break;
            case R.id.main_user_headpic:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver in onCreate. It runs before super.onDestroy.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean isProcess = false;
        // Back needs two presses within 2000 ms to exit. For example, a press at 10000 with the
        // last time 0 gives a gap of 10000, so the toast shows and 10000 is stored. A press at
        // 11500 gives a gap of 1500, so the activity finishes. A press at 12500 instead gives
        // 2500, which shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime > 2 * 1000) {
                Toast.makeText(MainActivity.this, R.string.toast_press_again_exit,
                        Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                finish();
            }

            // The back key is always reported as handled, so the default back action never runs.
            isProcess = true;

        } else {
            // Other keys keep their default handling.
            isProcess = super.onKeyDown(keyCode, event);
        }

        return isProcess;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        signOrderDetail = intent.getStringExtra("intend_sign_order_detail");
        if(!StringUtils.isEmpty(signOrderDetail)){
            Intent intent0 = new Intent(MainActivity.this, OrderDetailActivity.class);
            intent0.putExtra("orderId", signOrderDetail);
            startActivity(intent0);
        }
        // Marks the activity active, then applies the token check again, because the login state
        // may have changed while another screen was in front. The header here uses the user object
        // from the last loadUser call.
        isActive = true;
        if(StringUtils.isEmpty(AppContext.accessToken)){
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        }else{
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
            headerAvatar.setImageURI(Uri.parse(AppConstants.imageBaseUrl + user.getHeadPic() + "@!PRODUCT_COMMON_M"));
            if(StringUtils.isEmpty(user.getNickName())){
                headerUsername.setText(user.getPhone());
            }else {
                headerUsername.setText(user.getNickName());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
        // Pairs with JPushInterface.onResume in onResume, so the push library sees the same pause
        // and resume cycle as the activity.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
        JPushInterface.onResume(this);
        if (StringUtils.isEmpty(AppContext.accessToken)) {
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        } else {
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
            // The login user is read again before the header is filled, so a login or profile
            // change made elsewhere shows when the user returns.
            loadUser();
            headerAvatar.setImageURI(Uri.parse(AppConstants.imageBaseUrl + user.getHeadPic() + "@!PRODUCT_COMMON_M"));
            if (StringUtils.isEmpty(user.getNickName())) {
                headerUsername.setText(user.getPhone());
            } else {
                headerUsername.setText(user.getNickName());
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    int currentTab = 0;
}
