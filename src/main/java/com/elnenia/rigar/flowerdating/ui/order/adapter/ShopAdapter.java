/*
 * Lists ShopResult entries between an optional header and footer, inflating the given layout for
 * each row and binding it through a ShopBinder. The row count comes from the list passed in, which
 * must not be null. Every data row has the same view type.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.ShopResult;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class ShopAdapter extends HeaderFooterAdapter {
    List<ShopResult> shops = new ArrayList<>();
    String imageUrlPrefix = AppConstants.imageBaseUrl;
    Context context;

    private int layoutRes;

    public ShopAdapter(View header, View footer, List<ShopResult> shops, Context context, int layoutRes) {
        super(header, footer);
        this.shops = shops;
        this.context = context;
        this.layoutRes = layoutRes;
    }

    @Override
    public void bindHolder(ItemHolder holder, int position) {
        // Only delegates; shop rows need no tag, because their click listener keeps the data
        // index.
        super.bindHolder(holder, position);
    }

    @Override
    public ItemBinder<ItemHolder> createBinder(int viewType) {
        // Inflated without a parent; createHolder then gives the row full-width layout params.
        ShopItemHolder holder = new ShopItemHolder(
                LayoutInflater.from(context).inflate(layoutRes, null)
        );
        return new ShopBinder(this, holder);
    }

    @Override
    public int getDataCount() {
        return shops.size();
    }

    @Override
    public int getDataViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder, position);
    }
}
