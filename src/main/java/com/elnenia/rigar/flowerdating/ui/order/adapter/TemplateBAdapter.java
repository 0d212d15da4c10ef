/*
 * Adapter for a page of TemplateB paragraphs framed by header and footer views and owned by a
 * TemplateBActivity. Rows are built by TemplateBBinder, which receives this adapter. fetchProduct
 * starts a product-id check through ProductApi with a ProductVerifyCallback. openStoreDetail opens
 * the store detail screen for a paragraph's product.
 */
package com.elnenia.rigar.flowerdating.ui.order.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.api.ProductApi;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.entity.TemplateB_Paragraph;
import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;
import com.elnenia.rigar.flowerdating.ui.TemplateBActivity;
import com.elnenia.rigar.flowerdating.ui.pager.adapter.base.ItemBinder;

import java.util.List;

public class TemplateBAdapter extends HeaderFooterAdapter{

    List<TemplateB_Paragraph> paragraphs;
    /**
     * Serves as the Context for inflating rows and starting screens, and as the target of
     * showProgress.
     */
    TemplateBActivity activity;

    static String defaultId="0";
    String imageHost=AppConstants.imageBaseUrl;

    public TemplateBAdapter(View headerView, View footView,final TemplateBActivity activity,List<TemplateB_Paragraph> paragraphList) {
        super(headerView, footView);
        this.activity=activity;
        this.paragraphs=paragraphList;
    }

    void fetchProduct(TemplateB_Paragraph paragraph){
        // Paragraphs that are null, or whose product id is shorter than 17 characters, are skipped
        // without a request. showProgress runs before the verify request starts.
        if(paragraph!=null && paragraph.getProduckId().length()>=17){
            activity.showProgress();
            // A fresh callback is made for each request, given this adapter and the paragraph it
            // was made for.
            ProductVerifyCallback callback=new ProductVerifyCallback(this,paragraph);

            ProductApi.verifyProductId(paragraph.getProduckId(), callback);
        }
    }

    void openStoreDetail(TemplateB_Paragraph paragraph) {
        // Uses the same guard as fetchProduct: a null paragraph or an id under 17 characters opens
        // nothing.
        if (paragraph == null || paragraph.getProduckId().length() < 17) {
            return;
        }
        Intent intent = new Intent(activity, StoreDetailActivity.class);
        intent.putExtra("startSign", "shop");
        // the first 13 characters of a product id are the shop id
        intent.putExtra("shopId", paragraph.getProduckId().substring(0, 13));
        // For the 17-character id ABCDEFGHIJKLMNOPQ, shopId is ABCDEFGHIJKLM and productId is the
        // whole id.
        intent.putExtra("productId", paragraph.getProduckId());
        intent.putExtra("start_from", 1);
        activity.startActivity(intent);
    }


    //===================== override method ===========================//

    @Override
    public ItemBinder<ItemHolder> createBinder(int viewType) {
        // Every paragraph row uses item_template_b; the view type is not used.
        ItemHolder holder=new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_template_b,null));
        return new TemplateBBinder(this,holder);

    }

    @Override
    public int getDataViewType(int position) {
        return 0;
    }

    @Override
    public int getDataCount() {
        // Counts the paragraph list exactly as passed to the constructor, so changes the caller
        // makes to it are seen.
        return paragraphs.size();
    }


}
