/*
 * Renders one article paragraph from the TemplateBAdapter's list: its index, title, HTML summary,
 * a column of pictures sized by their stored aspect ratio, and a price block. Paragraphs whose
 * product id equals the adapter's default id hide the price block and buy button. A tap on the buy
 * button hands the paragraph to the adapter's fetchProduct.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

/**
 * Binds one paragraph into the held views. bindData fills the content, bindListeners only wires
 * the buy button.
 */
class TemplateBBinder implements ItemBinder {
    final TemplateBAdapter adapter;
    final ItemHolder holder;

    TemplateBBinder(TemplateBAdapter adapter, ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public ItemHolder getHolder() {
        return holder;
    }

    @Override
    public void bindListeners(int position) {
        TextView buyTv = holder.findView(R.id.item_template_b_buy);
        // The listener keeps the data index and looks the paragraph up again when tapped.
        buyTv.setOnClickListener(new TemplateBClickListener(this, position));
    }

    @Override
    public void bindData(int position) {
        TextView indexTv = holder.findView(R.id.item_template_b_num);
        indexTv.setText("" + adapter.paragraphs.get(position).getParagraphIndex());

        TextView titleTv = holder.findView(R.id.item_template_b_title);
        titleTv.setText(adapter.paragraphs.get(position).getParagraphTitle());

        WebView summaryWb = holder.findView(R.id.item_template_b_summary);
        // The summary is loaded as HTML text; a null encoding means it is not read as base64.
        summaryWb.loadData(adapter.paragraphs.get(position).getParagraphSummery(), "text/html; charset=UTF-8", null);

        LinearLayout imgsLayout = holder.findView(R.id.item_template_b_img);
        // The holder is reused, so old pictures are removed first; without this, pictures from
        // earlier paragraphs would pile up in the layout.
        imgsLayout.removeAllViews();
        SimpleDraweeView picSdv;
        int count = adapter.paragraphs.get(position).getImageList().size();
        // All pictures share one params object: full width, with height coming from each view's
        // aspect ratio.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        for (int i = 0; i < count; i++) {
            picSdv = new SimpleDraweeView(adapter.activity);
            picSdv.setLayoutParams(params);
            // The ratio is width over height as floats, so a 4 by 3 picture gets about 1.33 and
            // its height is three quarters of the row width.
            picSdv.setAspectRatio((float) adapter.paragraphs.get(position).getImageList().get(i).getImageRatioX() /
                    (float) adapter.paragraphs.get(position).getImageList().get(i).getImageRatioY());
            picSdv.setImageURI(Uri.parse(adapter.imageHost + adapter.paragraphs.get(position)
                    .getImageList().get(i).getImageURL() + "@!PRODUCT_COMMON_M"));
            imgsLayout.addView(picSdv);
        }

        TextView festivalTv = holder.findView(R.id.item_template_b_festival);
        TextView priseTv = holder.findView(R.id.item_template_b_prise);
        TextView oriPriseTv = holder.findView(R.id.item_template_b_origin_prise);
        TextView priseLineTv = holder.findView(R.id.item_template_b_prise_line);
        TextView buyTv = holder.findView(R.id.item_template_b_buy);
        // Every price view's visibility is set in both branches, so a reused holder never keeps
        // the state of the previous paragraph.
        if (adapter.paragraphs.get(position).getProduckId().equals(TemplateBAdapter.defaultId)){
            festivalTv.setVisibility(View.GONE);
            priseTv.setVisibility(View.GONE);
            oriPriseTv.setVisibility(View.GONE);
            priseLineTv.setVisibility(View.GONE);
            buyTv.setVisibility(View.GONE);
        } else {
            festivalTv.setVisibility(View.VISIBLE);
            priseTv.setVisibility(View.VISIBLE);
            oriPriseTv.setVisibility(View.VISIBLE);
            priseLineTv.setVisibility(View.VISIBLE);
            buyTv.setVisibility(View.VISIBLE);
            festivalTv.setText(adapter.paragraphs.get(position).getFestivalLabel());
            priseTv.setText("¥" + adapter.paragraphs.get(position).getCost());
            // Cost and original cost are shown as given, with no number formatting, unlike the
            // cart price.
            oriPriseTv.setText("原价：" + adapter.paragraphs.get(position).getOriginalCost());
        }
    }
}
