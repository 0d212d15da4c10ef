/*
 * Shows one product's primary picture per page. Views removed from the pager go into a pool and
 * are reused for later pages. Every page is rebuilt after a data change, so the pool refills
 * whenever notifyDataSetChanged runs.
 */
package com.elnenia.rigar.flowerdating.ui.pager.recycle;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.LinkedList;
import java.util.List;

/**
 * 每个商品一页主图；移除的页面视图留待重用，数据变化后全部重建
 */
public class ProductPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<Product> products;
    /**
     * The pool holds detached views; it grows to at most the number of views the pager has
     * destroyed and not yet reused.
     */
    private final LinkedList<SimpleDraweeView> recycled = new LinkedList<>();

    public ProductPagerAdapter(Context context, List<Product> products) {
        this.context = context;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A reused view keeps its old picture until setImageURI replaces it on the next line.
        SimpleDraweeView image = recycled.isEmpty() ? new SimpleDraweeView(context) : recycled.removeFirst();
        image.setImageURI(Uri.parse(AppConstants.imageBaseUrl + products.get(position).getPrimaryPic() + "@!PRODUCT_COMMON_M"));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // Put back into the pool only after removal, so a reused view never has a parent.
        recycled.add((SimpleDraweeView) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, which sends
        // all current views through the pool.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
