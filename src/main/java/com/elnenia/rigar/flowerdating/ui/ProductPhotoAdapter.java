/*
 * Binds each ProductPhoto into a row's SimpleDraweeView. The view is sized by the photo's ratio
 * values, and the image loads from the base URL, the photo's path and a fixed suffix.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.ProductPhoto;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.HolderListAdapter;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemViewHolder;

import java.util.List;

class ProductPhotoAdapter extends HolderListAdapter<ProductPhoto>{

    final ProductDetailActivity activity;

    ProductPhotoAdapter(ProductDetailActivity activity,Context context, List data, int resource){
        super(context, data, resource);
        this.activity=activity;
    }

    @Override
    public void bindItem(ItemViewHolder holder, ProductPhoto item) {
        SimpleDraweeView view=holder.findView(R.id.item_com_simple_drawee_view);
        // Both values are cast to float before dividing, so a 4 by 3 photo gives about 1.33 where
        // integer division would give 1.
        view.setAspectRatio((float)item.getRatioX()/(float)item.getRatioY());
        view.setImageURI(Uri.parse(AppConstants.imageBaseUrl + item.getUrl() + "@!PRODUCT_COMMON_M"));
    }
}
