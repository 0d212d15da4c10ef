/*
 * Fills one shop row with its name, description, address, head picture and up to three showcase
 * pictures, and makes the whole row open that shop's detail screen. Each picture URL is the
 * adapter's image prefix, then the stored path, then a fixed size suffix.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;
import com.elnenia.rigar.flowerdating.util.StringUtils;

class ShopBinder implements ItemBinder {
    final ShopAdapter adapter;
    final ShopItemHolder holder;

    ShopBinder(ShopAdapter adapter, ShopItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public void bindListeners(int position) {
        // The listener keeps this data index and reads the shop at that index when tapped.
        holder.itemView.setOnClickListener(new ShopItemClickListener(this, position));
    }

    @Override
    public void bindData(int position) {
        ((TextView) holder.findView(R.id.item_purchase_store_rv_name))
                .setText(adapter.shops.get(position).getShopName());

        ((TextView) holder.findView(R.id.item_purchase_store_rv_activity))
                .setText(adapter.shops.get(position).getShopDescription());

        ((TextView) holder.findView(R.id.item_purchase_store_rv_address))
                .setText(adapter.shops.get(position).getShopAddress());

        ((SimpleDraweeView) holder.findView(R.id.item_purchase_store_rv_roundimg))
                .setImageURI(Uri.parse(adapter.imageUrlPrefix + adapter.shops.get(position).getHeadPic()
                        + "@!SHOP_HOTPIC_M"));

        // Slot N shows picture N only when the list exists, has at least N entries and entry N is
        // not empty; otherwise the slot is hidden.
        SimpleDraweeView img1 = holder.findView(R.id.item_purchase_store_img1);
        if (adapter.shops.get(position).getPics() != null &&
                adapter.shops.get(position).getPics().size() != 0 &&
                !StringUtils.isEmpty(adapter.shops.get(position).getPics().get(0))) {
            img1.setVisibility(View.VISIBLE);
            img1.setImageURI(Uri.parse(adapter.imageUrlPrefix
                    + adapter.shops.get(position).getPics().get(0) + "@!SHOP_HOTPIC_M"));
        } else {
            // Visibility is set in both branches because holders are reused across shops, so a
            // slot hidden for one shop must be shown again for the next.
            img1.setVisibility(View.GONE);
        }

        // With two non-empty paths, slots one and two are shown and slot three is hidden.
        SimpleDraweeView img2 = holder.findView(R.id.item_purchase_store_img2);
        if (adapter.shops.get(position).getPics() != null &&
                adapter.shops.get(position).getPics().size() >= 2 &&
                !StringUtils.isEmpty(adapter.shops.get(position).getPics().get(1))) {
            img2.setVisibility(View.VISIBLE);
            img2.setImageURI(Uri.parse(adapter.imageUrlPrefix
                    + adapter.shops.get(position).getPics().get(1) + "@!SHOP_HOTPIC_M"));
        } else {
            img2.setVisibility(View.GONE);
        }

        // An empty string at index 2 hides this slot even when the list has three or more entries.
        SimpleDraweeView img3 = holder.findView(R.id.item_purchase_store_img3);
        if (adapter.shops.get(position).getPics() != null &&
                adapter.shops.get(position).getPics().size() >= 3 &&
                !StringUtils.isEmpty(adapter.shops.get(position).getPics().get(2))) {
            img3.setVisibility(View.VISIBLE);
            img3.setImageURI(Uri.parse(adapter.imageUrlPrefix
                    + adapter.shops.get(position).getPics().get(2) + "@!SHOP_HOTPIC_M"));
        } else {
            img3.setVisibility(View.GONE);
        }
    }
}
