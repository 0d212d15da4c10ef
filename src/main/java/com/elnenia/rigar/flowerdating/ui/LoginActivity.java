/*
 * Hosts the login and register fragments in a ViewPager through FragmentTabAdapter while the top
 * image loops through three icons with a fade animation. When the launching intent sets
 * "extra_is_reset_password", the pager instead holds a single RegisterFrag in reset mode. The
 * fragments call back into onModeChanged to switch the register page's mode and jump to it, and
 * into onBack to return to the first page. onCreate must read the reset flag before initViews, and
 * initViews must run before setListeners, since the back button is looked up there.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.fragment.LoginFrag;
import com.elnenia.rigar.flowerdating.ui.fragment.OnBackListener;
import com.elnenia.rigar.flowerdating.ui.fragment.OnModeChangeListener;
import com.elnenia.rigar.flowerdating.ui.fragment.RegisterFrag;
import com.elnenia.rigar.flowerdating.ui.pager.FragmentTabAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, OnModeChangeListener, OnBackListener {

    private RelativeLayout scaleLayout;
    private ViewPager viewPager;
    private ImageView topImage, backImage;
    ImageView bottomImage;

    private LoginFrag loginFrag;
    private RegisterFrag registerFrag;

    private FragmentTabAdapter pagerAdapter;

    /**
     * Icons shown in turn by the fading top image; iconCount and iconIndex are derived from this
     * array.
     */
    int[] loginIcons = {R.drawable.login_icon1, R.drawable.login_icon2, R.drawable.login_icon3};

    private int iconCount = loginIcons.length;
    /**
     * Cycles through 0, 1, 2 and wraps back to 0.
     */
    int iconIndex = 0;

    private boolean isResetPassword = false;

    /**
     * Fades the image out over 1000 ms after a 2000 ms delay, advancing iconIndex before starting,
     * so the listener already sees the next icon's index. From index 2, 2 + 1 = 3 and 3 % 3 = 0
     * wraps to the first icon.
     */
    void fadeOutImage(ImageView imageView) {
        ValueAnimator fadeOut = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        fadeOut.setDuration(1000);
        fadeOut.setStartDelay(2 * 1000);
        iconIndex++;
        iconIndex = iconIndex % iconCount;
        fadeOut.addListener(new LoginFlipAnimatorListener(this, imageView));
        fadeOut.start();
    }

    private void setListeners() {
        backImage.setOnClickListener(this);
    }

    private void initViews() {
        topImage = findViewById(R.id.content_login_iv_top);
        bottomImage = findViewById(R.id.content_login_iv_bottom);
        viewPager = findViewById(R.id.content_login_viewpager);
        scaleLayout = findViewById(R.id.content_login_scale_rl);
        // The login fragment is always created and given the scaling layout, even in reset mode
        // where it is not added to the pager.
        loginFrag = LoginFrag.newInstance("", "");
        loginFrag.setRootLayout(scaleLayout);

        List<Fragment> tabs = new ArrayList<Fragment>();
        List<String> tabNames = new ArrayList<String>();
        // Tabs and their titles are added in matching order, so position 0 is login and position 1
        // is register in normal mode.
        if (isResetPassword) {
            //是否重置密码
            registerFrag = RegisterFrag.newInstance("true", "");
            tabs.add(registerFrag);
            tabNames.add(getResources().getString(R.string.title_fragment_reset_password));
        } else {
            registerFrag = RegisterFrag.newInstance("", "");
            tabs.add(loginFrag);
            tabs.add(registerFrag);
            tabNames.add(getResources().getString(R.string.title_fragment_login));
            tabNames.add(getResources().getString(R.string.title_fragment_register));
        }

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), viewPager, tabs, tabNames);
        fadeOutImage(topImage);
        // backImage is only assigned here, so setListeners would fail if it ran before initViews.
        backImage = findViewById(R.id.com_back_imageview);
    }

    @Override
    public void onBack() {
        // Page 0 is the login tab in normal mode, or the reset page when resetting.
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void onModeChanged(int mode) {
        registerFrag.setMode(mode);
        // Page 1 is the register tab in normal mode; its mode is set before the pager scrolls to
        // it.
        viewPager.setCurrentItem(1, true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.com_back_imageview:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to false when the extra is missing, which gives the normal login and
            // register tabs.
            isResetPassword = intent.getBooleanExtra("extra_is_reset_password", false);
        }
        initViews();
        setListeners();
    }
}
