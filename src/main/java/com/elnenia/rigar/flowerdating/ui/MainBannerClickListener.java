/*
 * Opens the article behind a tapped banner. The banner at that index in MainActivity.banners picks
 * TemplateAActivity or TemplateBActivity by its template mark, and the article id goes along as
 * article_id.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;

import com.elnenia.rigar.flowerdating.entity.Banner;
import com.elnenia.rigar.flowerdating.ui.widget.OnBannerItemClickListener;

/**
 * 点击轮播图按模板打开文章
 */
class MainBannerClickListener implements OnBannerItemClickListener {
    final MainActivity activity;

    MainBannerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int index) {
        Banner banner = activity.banners.get(index);
        Intent intent;
        if ("templateA".equals(banner.getTemplateMark())) {
            intent = new Intent(activity, TemplateAActivity.class);
        } else if ("templateB".equals(banner.getTemplateMark())) {
            intent = new Intent(activity, TemplateBActivity.class);
        } else {
            return;
        }
        intent.putExtra("article_id", banner.getArticleId());
        activity.startActivity(intent);
    }
}
