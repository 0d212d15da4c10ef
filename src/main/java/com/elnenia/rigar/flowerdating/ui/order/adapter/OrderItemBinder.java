/*
 * Binds one order row. bindData fills the creation time, product name, count, combined price,
 * product image and a status-dependent action button from adapter.orders. bindListeners attaches
 * three click listeners, each holding this binder. The listeners find their Order through the
 * holder tag that OrderListAdapter.bindHolder sets, so they never depend on the position they were
 * made with.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Order;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;
import com.elnenia.rigar.flowerdating.util.DateUtils;

import java.text.DecimalFormat;

/**
 * Fills one order row. bindData draws the views from adapter.orders. bindListeners ignores its
 * position and only attaches listeners.
 */
class OrderItemBinder implements ItemBinder {

    /**
     * Shared with the three listeners, which read the row's Order tag from it.
     */
    final OrderItemHolder holder;
    final OrderListAdapter adapter;

    OrderItemBinder(OrderListAdapter adapter, OrderItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public void bindListeners(int position) {
        // A new listener of each kind is created on every call; each keeps this binder rather than
        // a position.
        RelativeLayout parentRl = holder.findView(R.id.item_order_list_parent_rv);
        parentRl.setOnClickListener(new OpenDetailClickListener(this));

        ImageView delete = holder.findView(R.id.item_order_list_delete);
        delete.setOnClickListener(new DeleteClickListener(this));

        TextView btn = holder.findView(R.id.item_order_list_btn);
        btn.setOnClickListener(new ButtonClickListener(this));

    }

    @Override
    public void bindData(int position) {
        TextView creatTime = holder.findView(R.id.item_order_list_creattime);
        creatTime.setText(DateUtils.format(adapter.orders.get(position).getCreated(),"yyyy-MM-dd HH:mm:ss"));

        TextView _name = holder.findView(R.id.item_order_list_item_name);
        _name.setText(adapter.orders.get(position).getDetail().getProductName());
        TextView _num = holder.findView(R.id.item_order_list_item_num);
        // A unit character is appended after the product count.
        _num.setText(adapter.orders.get(position).getDetail().getNums() + "束");
        TextView _price = holder.findView(R.id.item_order_list_item_price);
        double _temp = adapter.orders.get(position).getTotalPrice().doubleValue() + adapter.orders.get(position).getCarriagePrice().doubleValue();
        DecimalFormat format = new DecimalFormat("######0.00");
        _price.setText("\u00a5" + format.format(_temp));
        SimpleDraweeView icon = holder.findView(R.id.item_order_list_img);
        // The image URL is imageHost, then the product's picture path, then a fixed suffix, parsed
        // into a Uri for the drawee view.
        icon.setImageURI(Uri.parse(adapter.imageHost+adapter.orders.get(position).getDetail().getProductPic()+ "@!PRODUCT_COMMON_M"));

        TextView btnText = holder.findView(R.id.item_order_list_btn);
        // Each handled status sets the text, colour and background together. A status with no
        // case, such as 0 or 11, leaves whatever the recycled view last showed for another order.
        switch (adapter.orders.get(position).getStatus()) {
            case 1: // 未付款
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.red));
                btnText.setText("付款");
                btnText.setBackgroundResource(R.drawable.textview_boder_red_rect);
                break;
            // Status 2 shows the same label as status 3, but in the gray style.
            case 2:
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.gray));
                btnText.setText("确认收货");
                btnText.setBackgroundResource(R.drawable.textview_boder_gray_rect);
                break;
            case 3: // 未确认收货
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.red));
                btnText.setText("确认收货");
                btnText.setBackgroundResource(R.drawable.textview_boder_red_rect);
                break;
            case 5: // 未评价
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.red));
                btnText.setText("评论");
                btnText.setBackgroundResource(R.drawable.textview_boder_red_rect);
                break;
            case 6: // 交易完成
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.gray));
                btnText.setText("订单已完成");
                btnText.setBackgroundResource(R.drawable.textview_boder_gray_rect);
                break;
            case 7: // 退款中
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.gray));
                btnText.setText("退款中");
                btnText.setBackgroundResource(R.drawable.textview_boder_gray_rect);
                break;
            case 8: // 同意退款
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.gray));
                btnText.setText("同意退款");
                btnText.setBackgroundResource(R.drawable.textview_boder_gray_rect);
                break;
            // Statuses 9, 4 and 10 share the cancelled label and the gray style.
            case 9:
            case 4: // 订单已取消
            case 10:
                btnText.setTextColor(adapter.context.getResources().getColor(R.color.gray));
                btnText.setText("订单已取消");
                btnText.setBackgroundResource(R.drawable.textview_boder_gray_rect);
                break;
        }
    }
}
