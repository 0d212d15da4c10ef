/*
 * Two-column variant of TemplateAProductAdapter. It keeps the parent's binding and click handling
 * and changes only which image view is looked up.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.content.Context;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.Template_Content;

import java.util.List;

/**
 * 模板A的B部分：两列商品图
 */
class TemplateAHalfAdapter extends TemplateAProductAdapter {

    TemplateAHalfAdapter(TemplateAActivity activity, Context context, List<Template_Content> data, int resource) {
        super(activity, context, data, resource);
    }

    /**
     * The parent's bindItem calls this for every row, so the half-width row layout must contain
     * this id.
     */
    @Override
    int imageViewId() {
        return R.id.item_com_simple_drawee_view_half;
    }
}
