/*
 * Base RecyclerView adapter that puts an optional header view before, and an optional footer view
 * after, the data rows that subclasses supply. Adapter positions become data indexes by removing
 * the header slot. Each created holder keeps its binder in a view tag so that binding can reach
 * it. Subclasses give the data count, data view types and binders.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

public abstract class HeaderFooterAdapter extends RecyclerView.Adapter {
    private View header;
    private View footer;
    /**
     * Number of non-null header and footer views, from 0 to 2; getItemCount adds it to the data
     * count.
     */
    private int extraCount = 0;

    protected HeaderFooterAdapter(View header, View footer) {
        this.header=header;
        this.footer=footer;
        extraCount+=(hasHeader() ?1:0) ;
        extraCount+=(hasFooter() ?1:0);
    }

    public int toDataPosition(int position) {
        // With a header, position 0 is the header and position 1 is data index 0; the footer
        // position maps to getDataCount().
        return hasHeader() ? position - 1 : position;
    }

    /**
     * 根据viewType创建binder，并把binder存入itemView的tag中
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public ItemHolder createHolder(ViewGroup parent, int viewType) {
        ItemBinder<ItemHolder> binder = resolveBinder(viewType);
        ItemHolder holder = binder.getHolder();
        // Rows are inflated without a parent, so they get full width here instead of wrapping.
        if (holder.itemView.getLayoutParams() == null) {
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        holder.itemView.setTag(R.id.ab__id_adapter_item_type_render , binder);
        return holder;
    }
    public void setFooter(View footer){
        // The old footer is taken out of the count before the new one is added, so swapping
        // footers keeps extraCount and setting null lowers it by one.
        extraCount -= (hasFooter() ? 1 : 0);
        this.footer = footer;
        extraCount += (hasFooter() ? 1 : 0);
    }
    /**
     * 取出itemView的tag中的binder，按数据中的position绑定
     */
    @TargetApi(Build.VERSION_CODES.DONUT)
    public void bindHolder(ItemHolder holder, int position) {
        ItemBinder<ItemHolder> binder = (ItemBinder<ItemHolder>) holder.itemView.getTag(R.id.ab__id_adapter_item_type_render);
        int dataPosition = toDataPosition(position);
        // bindData fills the views, bindListeners wires the listeners. Both receive the data index,
        // not the adapter position.
        binder.bindData(dataPosition);
         binder.bindListeners(dataPosition);

        //1.1.标注本次Position
        holder.setPosition(dataPosition);
    }

    public boolean hasHeader() {
        return header!=null;
    }

    public abstract ItemBinder<ItemHolder> createBinder(int viewType);

    public boolean hasFooter() {
        return this.footer!=null;
    }

    public abstract int getDataCount();

    public abstract int getDataViewType(int position);

    public ItemBinder<ItemHolder> resolveBinder(int viewType) {
        ItemBinder<ItemHolder> binder;
        switch (viewType) {
            // getItemViewType returns these two values for the header and footer slots, so
            // subclass data view types must differ from them or those rows get a BaseBinder.
            case 30339:
                binder=new BaseBinder(header);
                break;
            case 30340:
                binder=new BaseBinder(footer);
                break;
            default:
                binder=createBinder(viewType);
        }
        return binder;
    }

    @Override
    public int getItemCount() {
        // With a header, a footer and three data items the count is 5: position 0 is the header, 1
        // to 3 are data indexes 0 to 2, and 4 is the footer.
        return extraCount + getDataCount();
    }



    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (header!=null && position==0)
            viewType = 30339;
        else if ((footer!=null) && (getItemCount() - 1 == position))
            viewType = 30340;
        else viewType = getDataViewType(toDataPosition(position));
        return viewType;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.DONUT)
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindHolder((ItemHolder)holder,position);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.DONUT)
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
