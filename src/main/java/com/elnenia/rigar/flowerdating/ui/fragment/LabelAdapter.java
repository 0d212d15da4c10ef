package com.elnenia.rigar.flowerdating.ui.fragment;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Label;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.HolderListAdapter;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemViewHolder;

import java.util.List;

class LabelAdapter extends HolderListAdapter<Label> {

    final PurchaseFrag frag;

    LabelAdapter(PurchaseFrag purchaseFrag, Context context, List lst, int layoutId) {
        super(context, lst, layoutId);
        this.frag = purchaseFrag;
    }

    @Override
    public void bindItem(ItemViewHolder holder, final Label item) {
        holder.setText(R.id.item_main_purhase_head_title, item.getName());
        SimpleDraweeView imageView = holder.findView(R.id.item_main_purhase_head_img);
        // imageUrlPrefix is the address prefix and the size suffix is fixed. The parts are joined with
        // no separator, so imageUrlPrefix must already end where the logo path starts.
        imageView.setImageURI(Uri.parse(frag.imageUrlPrefix + item.getLogo() + "@!LOGO_COMMON_M"));
        // A new listener on every bind, so a recycled view always reports its current label.
        imageView.setOnClickListener(new LabelClickListener(this, item));
    }
}
