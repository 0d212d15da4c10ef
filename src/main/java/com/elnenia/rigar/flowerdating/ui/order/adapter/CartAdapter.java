/*
 * Shows a list of Cart entries between an optional header and footer, inflating one layout per row
 * and pairing each row holder with a CartBinder. While binding, each data row's holder is tagged
 * with its Cart. The click and delete listeners read that tag to find the entry the row shows,
 * even after the list has changed. Taps are reported to an ItemActionCallback set through
 * setListener.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Cart;
import com.elnenia.rigar.flowerdating.ui.view.ItemActionCallback;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends HeaderFooterAdapter {
    /**
     * Read directly by CartBinder and the click listeners in this package; the constructor
     * replaces it with the list it is given.
     */
    List<Cart> carts = new ArrayList<>();
    String imageUrlPrefix= AppConstants.imageBaseUrl;
    private Context context;
    private int layoutRes;
    ItemActionCallback listener;
    /**
     * layoutRes is the layout resource inflated for every data row. The passed list replaces the
     * default empty one and must not be null, because its size gives the row count.
     */
    public CartAdapter(View header, View footer, Context context, int layoutRes, List<Cart> carts) {
        super(header,footer);
        this.context=context;
        this.layoutRes=layoutRes;
        this.carts=carts;
    }

    @Override
    public void bindHolder(ItemHolder holder, int position) {
        super.bindHolder(holder, position);
        int dataPosition = toDataPosition(position);
        // The header maps to -1 and the footer to carts.size(), so this check tags only data rows:
        // with a header and 2 carts, positions 1 and 2 get carts 0 and 1.
        if (carts!=null&&carts.size()!=0&&dataPosition>=0&&dataPosition!=carts.size())
            holder.setTag(R.id.item_content_purchase_card_delete, carts.get(dataPosition));
    }

    public void setListener(ItemActionCallback listener){
        this.listener=listener;
    }

    @Override
    public ItemBinder<ItemHolder> createBinder(int viewType) {
        CartItemHolder holder = new CartItemHolder(
                LayoutInflater.from(context).inflate(layoutRes,null));
        return new CartBinder(this,holder);
    }

    @Override
    public int getDataCount() {
        return carts.size();
    }

    @Override
    public int getDataViewType(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ItemHolder) holder,position);
    }

}
