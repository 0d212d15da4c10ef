/*
 * Common RecyclerView adapter type whose rows all use ItemViewHolder.
 */
package com.elnenia.rigar.flowerdating.ui.pager.adapter.base;

import android.support.v7.widget.RecyclerView;

public abstract class BaseHolderAdapter extends RecyclerView.Adapter<ItemViewHolder> {

}
