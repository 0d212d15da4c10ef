/*
 * Adapter for a list of evaluations framed by a header and a footer view. HeaderFooterAdapter asks
 * it for the data count and for a binder per row, and each EvaluateItemBinder reads this adapter's
 * evaluates list.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.Evaluate;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class EvaluateListAdapter extends HeaderFooterAdapter {

    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the adapter counts and shows that
     * same list object, and later changes to it show up on the next count.
     */
    List<Evaluate> evaluates=new ArrayList<>();
    private String imageHost= AppConstants.imageBaseUrl;


    public EvaluateListAdapter(View headerView, View footerView,List<Evaluate> evaluatesList,Context c) {
        super(headerView, footerView);
        evaluates = evaluatesList;
        context=c;
    }

    @Override
    public ItemBinder<ItemHolder> createBinder(int viewType) {
        // The view type is ignored; every row uses the same comment layout.
        ItemHolder holder=new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_store_detail_commend,null));
        return new EvaluateItemBinder(this,holder);
    }

    @Override
    public int getDataViewType(int position) {
        // Every data row gets the single view type 0.
        return 0;
    }

    @Override
    public int getDataCount() {
        // The row count follows evaluates.size(), so an empty list gives zero data rows.
        return evaluates.size();
    }

}
