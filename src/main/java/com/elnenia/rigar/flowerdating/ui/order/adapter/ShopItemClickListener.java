/*
 * Opens the store detail screen for the shop at the data index captured at bind time.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Intent;
import android.view.View;

import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;

class ShopItemClickListener implements View.OnClickListener {
    final ShopBinder binder;
    final int position;

    ShopItemClickListener(ShopBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(binder.adapter.context, StoreDetailActivity.class);
        // The shop id is sent as a string by appending an empty string, together with the fixed
        // extras startSign and start_from.
        intent.putExtra("shopId", binder.adapter.shops.get(position).getShopId() + "");
        intent.putExtra("startSign", "shop");
        intent.putExtra("start_from", 0);
        binder.adapter.context.startActivity(intent);
    }
}
