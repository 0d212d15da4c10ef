/*
 * Keeps StoreDetailActivity in step with the product pager. Each selection writes the new index
 * into currentIndex, fills the text views and buttons from that product, replaces the evaluation
 * list, and may request the next page of products. Other listeners read the state it writes:
 * StoreDetailLoadListener reads currentIndex and StoreDetailProductClick reads productPhotos.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Product;

/**
 * 切换商品：更新名称、描述、价格、效果图按钮和评论；接近末尾时加载下一页商品
 */
class StoreDetailPageListener implements ViewPager.OnPageChangeListener {
    final StoreDetailActivity activity;

    StoreDetailPageListener(StoreDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        Product product = activity.products.get(position);
        // The counter is one-based, so position 0 displays "1".
        activity.currentView.setText("" + (position + 1));
        activity.itemNameView.setText(String.format(activity.getResources().getString(R.string.detail_product_name), product.getName()));
        activity.itemDescView.setText(product.getDescription());
        activity.buyButton.setText("购买：¥" + product.getPrice());
        // 按标签搜索时各商品可能属于不同店铺
        activity.bindStoreInfo(product);
        // StoreDetailProductClick sends these photos when the effect-picture button is tapped.
        activity.productPhotos = product.getProductPhotos();
        // A null hasTeletext hides the button, as does any value other than HAS_PHOTO_DETAIL.
        activity.productDetailButton.setVisibility(product.getHasTeletext() != null
                && product.getHasTeletext().intValue() == Product.HAS_PHOTO_DETAIL ? View.VISIBLE : View.GONE);
        activity.onEvaluatesLoaded(product.getEvaluates());
        // Prefetches when the selection is one of the last two loaded items. With 10 products,
        // positions 8 and 9 trigger a load, as long as pageIndex has not passed pageTotal.
        if (position >= activity.products.size() - 2 && activity.pageIndex <= activity.pageTotal) {
            // "shop" is the startSign set by TemplateAProductClick; any other value pages through
            // the search results instead.
            if ("shop".equals(activity.startSign)) {
                activity.storePresenter.loadShopProducts();
            } else {
                activity.storePresenter.searchProducts();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
