/*
 * Fills one cart row with the product picture, name and formatted price, and attaches the row and
 * delete click listeners; data is read from the adapter's list by the data index passed in.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

import java.text.DecimalFormat;

class CartBinder implements ItemBinder {
    final CartAdapter adapter;
    final CartItemHolder holder;

    CartBinder(CartAdapter adapter, CartItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public ItemHolder getHolder() {
        return holder;
    }

    /**
     * New listeners are made on every bind; instead of keeping the position, they find the Cart
     * through the holder's tag.
     */
    @Override
    public void bindListeners(int position) {
        ((RelativeLayout) holder.findView(R.id.item_content_purchase_card_parent))
                .setOnClickListener(new CartItemClickListener(this));

        ((ImageView) holder.findView(R.id.item_content_purchase_card_delete))
                .setOnClickListener(new CartDeleteClickListener(this));
    }

    @Override
    public void bindData(int position) {
        ((SimpleDraweeView) holder.findView(R.id.item_content_purchase_card_img))
                .setImageURI(Uri.parse(adapter.imageUrlPrefix + adapter.carts.get(position).getProductPic()
                        + "@!PRODUCT_COMMON_M"));

        TextView title = holder.findView(R.id.item_content_purchase_card_item_name);
        title.setText(adapter.carts.get(position).getProductName());

        TextView price = holder.findView(R.id.item_content_purchase_card_item_price);
        // The pattern keeps two decimals and at least one integer digit, so 12.5 prints as 12.50
        // and 0.5 as 0.50.
        price.setText("价格：¥" + new DecimalFormat("######0.00").format(adapter.carts.get(position).getProductPrice()));

        // The selection control is hidden on every bind in this list.
        holder.findView(R.id.item_content_purchase_card_choose).setVisibility(View.GONE);
    }
}
