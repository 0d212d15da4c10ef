/*
 * Opens ProductDetailActivity with the effect pictures of the product currently shown in
 * StoreDetailActivity.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Intent;
import android.view.View;

import com.elnenia.rigar.flowerdating.util.GsonUtils;

/**
 * 打开商品的效果图
 */
class StoreDetailProductClick implements View.OnClickListener {
    final StoreDetailActivity activity;

    StoreDetailProductClick(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // The photos travel as a JSON string because productPhotos is whatever
        // StoreDetailPageListener stored on the last page selection.
        intent.putExtra("product_photo_list", GsonUtils.toJson(activity.productPhotos));
        activity.startActivity(intent);
    }
}
