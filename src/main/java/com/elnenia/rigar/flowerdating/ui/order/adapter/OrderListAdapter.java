/*
 * Adapter for the order list framed by header and footer views. It inflates every row from the
 * caller's layout and hands each to an OrderItemBinder. On every bind it stores the row's Order as
 * a tag on the holder, so the click listeners can look it up later. Deletion goes to an
 * ItemActionCallback set from outside.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.ui.view.ItemActionCallback;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends HeaderFooterAdapter {

    Context context;
    private int layoutRes;
    List<Order> orders = new ArrayList<>();
    /**
     * Null until setDeleteListener is called; DeleteClickListener calls it with the tapped Order.
     */
    ItemActionCallback deleteListener;

    String imageHost=AppConstants.imageBaseUrl;

    public OrderListAdapter(View headerView, View footView, Context c, int layoutResId, List<Order> orderList){
        super(headerView,footView);
        this.context=c;
        this.layoutRes=layoutResId;
        this.orders=orderList;
    }

    @Override
    public void bindHolder(ItemHolder holder, int position) {
        super.bindHolder(holder, position);
        // Adapter positions are mapped to indexes in orders by the base class's toDataPosition.
        final int dataPosition = toDataPosition(position);
        // No tag is set when the list is null or empty, or when dataPosition equals orders.size().
        // For example, with 3 orders, data position 3 is skipped, since orders.get(3) would throw.
        if(orders==null || orders.size()==0 || dataPosition==orders.size()){return;}
        // The tag key is the delete icon's view id, the same key that every listener reads the
        // Order back with.
        holder.setTag(R.id.item_order_list_delete,orders.get(dataPosition));// for delete item
    }

    public void setDeleteListener(ItemActionCallback callback){
        deleteListener=callback;
    }

    @Override
    public ItemBinder<ItemHolder> createBinder(int viewType) {
        // Every row is inflated from the same layoutRes, whatever the view type.
        OrderItemHolder holder=new OrderItemHolder(LayoutInflater.from(context).inflate(layoutRes,null));
        return new OrderItemBinder(this,holder);
    }

    @Override
    public int getDataViewType(int position) {
        return 0;
    }

    @Override
    public int getDataCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes the RecyclerView callback through bindHolder, so the tagging override above runs
        // on every bind.
        bindHolder((ItemHolder) holder, position);
    }


}
