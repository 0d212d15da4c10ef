/*
 * Builds an auto-scrolling image banner from an existing ViewPager and a LinearLayout that holds
 * indicator dots. Callers pass URLs to setImageUrls and then call setupBanner, which creates one
 * image and one dot per URL, sets an infinite pager adapter and posts the first auto-scroll
 * message. The listener and handler classes each hold this object and share its package-private
 * fields: autoScroll gates the advance, currentPosition records the lit dot, and itemClickListener
 * receives clicks.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.ui.pager.InfinitePagerAdapter;
import com.elnenia.rigar.flowerdating.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerView {

    /**
     * Holds one image view per URL, in URL order. Its size is the modulus that
     * BannerPageChangeListener uses to fold pager positions.
     */
    List<SimpleDraweeView> imageViews;
    private Context context;
    ViewPager viewPager;
    LinearLayout indicatorContainer;
    public int indicatorSpacing = 5;
    private List<String> imageUrls;
    private int[] resourceIds;
    private int imageCount = 0;
    boolean autoScroll = true;
    private String urlPrefix = AppConstants.imageBaseUrl;
    OnBannerItemClickListener itemClickListener;
    int currentPosition;
    Handler autoScrollHandler = new AutoScrollHandler(this);

    public BannerView(Context context, ViewPager vp, LinearLayout lv) {
        this.context = context;
        viewPager = vp;
        indicatorContainer = lv;
    }


    /**
     * Sets the image count that setupBanner uses, so this must be called first; a null list throws
     * on size().
     */
    public BannerView setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        imageCount = imageUrls.size();
        return this;
    }

    public void setupBanner() {
        imageViews = new ArrayList<>();
        for (int i = 0; i < imageCount; i++) {
            SimpleDraweeView imageView = new SimpleDraweeView(context);
            GenericDraweeHierarchyBuilder builder =
                    new GenericDraweeHierarchyBuilder(context.getResources())
                            .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            imageView.setHierarchy(builder.build());
            if (imageUrls != null) {
                // Each URL is prefixed with AppConstants.imageBaseUrl and given a fixed suffix
                // before loading.
                imageView.setImageURI(Uri.parse(urlPrefix + imageUrls.get(i) + "@!PRODUCT_COMMON_S"));
            } else if (resourceIds != null) {
                imageView.setBackgroundResource(resourceIds[i]);
            }
            // The index is fixed for each view, so clicks report the image index rather than the
            // pager position.
            imageView.setOnClickListener(new BannerItemClickListener(this,i));
            imageViews.add(imageView);
        }
        // The spacing field is passed through DensityUtil.dp2px, replaced by the result, and used
        // as every dot's right margin.
        indicatorSpacing = DensityUtil.dp2px(context, indicatorSpacing);
        for (int i = 0; i < imageViews.size(); i++) {
            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = indicatorSpacing;
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.point_status);
            // Only the first dot starts enabled, which matches currentPosition 0 below.
            if (i == 0) {
                imageView.setEnabled(true);
            } else {
                imageView.setEnabled(false);
            }
            indicatorContainer.addView(imageView);
        }
        PagerScroller scroller = new PagerScroller(context);
        scroller.setDuration(1000);
        scroller.attachToPager(viewPager);
        viewPager.setAdapter(new InfinitePagerAdapter<SimpleDraweeView>(context, imageViews));
        viewPager.setCurrentItem(0);
        currentPosition = 0;
        viewPager.setOnPageChangeListener(new BannerPageChangeListener(this));
        viewPager.setOnTouchListener(new BannerTouchListener(this));
        // Starts the auto-scroll chain; AutoScrollHandler reposts from here on.
        autoScrollHandler.sendEmptyMessageDelayed(0, 4000);
        // Drops the context once the views are built, so setupBanner can run only once per
        // BannerView.
        context = null;
    }

    public void setOnItemClickListener(OnBannerItemClickListener l) {
        itemClickListener = l;
    }
}
