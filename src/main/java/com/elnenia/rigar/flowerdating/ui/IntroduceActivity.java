/*
 * Shows a three-page welcome pager built from one shared item layout, with a different image on
 * each page. Every page's skip button, and the entrance button on the last page, share a single
 * IntroduceNextClick bound to this activity. goToMain opens MainActivity and closes this screen.
 * Pause and resume are also reported to the JPush SDK.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.pager.ViewListPagerAdapter;

import java.util.ArrayList;

/**
 * 欢迎页面
 */
public class IntroduceActivity extends BaseActivity {

    private ViewPager viewPager;
    private ArrayList<View> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        initViewPager();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the pause to JPush so its session tracking stays in step with this activity.
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.activity_introduce_viewpager);
        pages = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();
        // One listener instance serves all pages, so any change to its behaviour affects every
        // skip and entrance button alike.
        IntroduceNextClick nextClick = new IntroduceNextClick(IntroduceActivity.this);
        // Inflated without a parent; the pager adapter is what places each page into the
        // ViewPager.
        View page_one = inflater.inflate(R.layout.item_introduce_viewpager, null, false);
        // The entrance button is hidden on the first two pages; only page three leaves it as
        // inflated and gives it a click handler.
        page_one.findViewById(R.id.activity_introduce_entrance).setVisibility(View.GONE);
        page_one.findViewById(R.id.activity_introduce_image).setBackgroundResource(R.drawable.icon_introduce_1);
        page_one.findViewById(R.id.activity_introduce_skip).setVisibility(View.VISIBLE);
        page_one.findViewById(R.id.activity_introduce_skip).setOnClickListener(nextClick);
        pages.add(page_one);
        View page_two = inflater.inflate(R.layout.item_introduce_viewpager, null, false);
        page_two.findViewById(R.id.activity_introduce_entrance).setVisibility(View.GONE);
        page_two.findViewById(R.id.activity_introduce_image).setBackgroundResource(R.drawable.icon_introduce_2);
        page_one.findViewById(R.id.activity_introduce_skip).setVisibility(View.VISIBLE);
        page_two.findViewById(R.id.activity_introduce_skip).setOnClickListener(nextClick);
        pages.add(page_two);
        View page_three = inflater.inflate(R.layout.item_introduce_viewpager, null, false);
        page_three.findViewById(R.id.activity_introduce_entrance).setOnClickListener(nextClick);
        page_three.findViewById(R.id.activity_introduce_image).setBackgroundResource(R.drawable.icon_introduce_3);
        page_one.findViewById(R.id.activity_introduce_skip).setVisibility(View.VISIBLE);
        page_three.findViewById(R.id.activity_introduce_skip).setOnClickListener(nextClick);
        pages.add(page_three);
        viewPager.setAdapter(new ViewListPagerAdapter(pages));
        // Always opens on the first page, whatever page was last shown.
        viewPager.setCurrentItem(0);
    }

    final void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing here means pressing back from the main screen does not return to the
        // introduction.
        finish();
    }
}
