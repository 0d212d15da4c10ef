/*
 * Binds Template A product rows and handles their taps. bindItem finds the row's image view
 * through the overridable imageViewId hook, sizes the view from the item's ratio, and loads the
 * image from the activity's base URL. It then attaches a TemplateAProductClick holding that row's
 * item. The click derives a shop id from the product id and opens StoreDetailActivity in shop
 * mode.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Template_Content;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.HolderListAdapter;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 模板A的A部分：单列商品图，点击打开商品所在店铺
 */
class TemplateAProductAdapter extends HolderListAdapter<Template_Content> {
    final TemplateAActivity activity;

    TemplateAProductAdapter(TemplateAActivity activity, Context context, List<Template_Content> data, int resource) {
        super(context, data, resource);
        this.activity = activity;
    }

    /**
     * Hook overridden by TemplateAHalfAdapter so the same binding works for the two-column layout.
     */
    int imageViewId() {
        return R.id.item_com_two_simple_drawee_view;
    }

    @Override
    public void bindItem(ItemViewHolder holder, final Template_Content item) {
        SimpleDraweeView view = holder.findView(imageViewId());
        // The casts force float division, so a 3:2 ratio gives 1.5 instead of integer 1.
        view.setAspectRatio((float) item.getContent_picRatioX() / (float) item.getContent_picRatioY());
        // The suffix is appended to every image path and is also used by ProductPagerAdapter.
        view.setImageURI(Uri.parse(activity.imageBaseUrl + item.getContent_picURL() + "@!PRODUCT_COMMON_M"));
        // A new listener is created on each bind, so a recycled row always opens the item it
        // currently shows.
        view.setOnClickListener(new TemplateAProductClick(activity, item));
    }
}

/**
 * 商品编号前13位是店铺编号，不足17位的不是商品
 */
class TemplateAProductClick implements View.OnClickListener {
    final TemplateAActivity activity;
    final Template_Content item;

    TemplateAProductClick(TemplateAActivity activity, Template_Content item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String productId = item.getContent_productId();
        // Null ids and ids shorter than 17 characters are ignored without feedback.
        if (productId == null || productId.length() < 17) {
            return;
        }
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        // "shop" makes StoreDetailPageListener page through this shop's products.
        intent.putExtra("startSign", "shop");
        // For a 17-character id, the first 13 characters become shopId and the full id is still
        // sent as productId.
        intent.putExtra("shopId", productId.substring(0, 13));
        intent.putExtra("productId", productId);
        intent.putExtra("start_from", 1);
        activity.startActivity(intent);
    }
}
