/*
 * Shows a two-part article template. onCreate reads article_id, creates a TemplateAController with
 * this activity as its view, binds the image and list views, and then asks the controller to load
 * the template. The controller reaches the screen only through the TemplateAView methods here.
 * showProgress and hideProgress share one progressDialog field, and showError and showToast report
 * messages. showTemplate fills the theme image, part A's list, part B's list, a divider when both
 * parts are valid, and a foot image, and it builds every image URL as imageBaseUrl plus the
 * entity's path plus one fixed suffix.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.presenter.TemplateAController;
import com.elnenia.rigar.flowerdating.entity.TemplateA;
import com.elnenia.rigar.flowerdating.entity.Template_Content;
import com.elnenia.rigar.flowerdating.ui.view.TemplateAView;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.widget.FullyGridLayoutManager;
import com.elnenia.rigar.flowerdating.ui.widget.SyLinearLayoutManager;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateAActivity extends BaseActivity implements TemplateAView {
    private RecyclerView partARecyclerView;
    private RecyclerView partBRecyclerView;
    private ProgressDialog progressDialog;
    private TemplateAController presenter;
    private Long articleId;
    private SimpleDraweeView themeImage, partATitle, partABDivider, partBTitle, footImage;

    List<Template_Content> partAContent = new ArrayList<>();
    private List<Template_Content> partBContent = new ArrayList<>();

    String imageBaseUrl = AppConstants.imageBaseUrl;
    TemplateA templateData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco must be initialized before setContentView inflates the SimpleDraweeView elements
        // in the layout, so this call has to stay ahead of setContentView.
        Fresco.initialize(this);
        setContentView(R.layout.activity_banner_detail);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Falls back to 0 when the intent carries no article_id, and getArticleId then reports 0.
        articleId = getIntent().getLongExtra("article_id", 0L);
        presenter = new TemplateAController(this);
        // Views are bound before loadTemplateA, so that a callback into showTemplate or
        // showProgress finds every view field already set.
        bindViews();
        initData4();
        presenter.loadTemplateA();
    }

    private void initData4() {

    }

    private void bindViews() {

        themeImage = findViewById(R.id.content_banner_detail_theme);
        partATitle = findViewById(R.id.content_banner_detail_parta_title);
        partARecyclerView = findViewById(R.id.content_banner_detail_parta_rv);
        // With nested scrolling off, this list does not pass nested scroll events to a scrolling
        // parent. Part B's list below does the same.
        partARecyclerView.setNestedScrollingEnabled(false);
        partABDivider = findViewById(R.id.content_banner_detail_partab_divider);
        partBTitle = findViewById(R.id.content_banner_detail_partb_title);
        partBRecyclerView = findViewById(R.id.content_banner_detail_partb_rv);
        partBRecyclerView.setNestedScrollingEnabled(false);
        footImage = findViewById(R.id.content_banner_detail_foot);

    }

    @Override
    public void showProgress() {
        // progressDialog is assigned only here, so hideProgress must not run before showProgress.
        // The dialog is not cancelable, so only hideProgress closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);
    }

    @Override
    public void showTemplate(TemplateA templateA) {
        this.templateData = templateA;

        //主题图
        float ratioX_T = this.templateData.getTheme_picRatioX();
        float ratioY_T = this.templateData.getTheme_picRatioY();
        // This is float division. A theme picture given as 750 by 300 yields 2.5. A Y value of 0
        // yields Infinity or NaN instead of throwing, so the ratio fields are expected to be
        // positive.
        Float ratio_T = ratioX_T / ratioY_T;
        // SimpleDraweeView treats the ratio as width over height, so with a ratio of 2.5 the
        // view's height is its width divided by 2.5.
        this.themeImage.setAspectRatio(ratio_T);
        this.themeImage.setImageURI(Uri.parse(imageBaseUrl + this.templateData.getTheme_picURL() + "@!PRODUCT_COMMON_M"));

        //看A是否有效
        if (this.templateData.isPartA_valid()) {
            // Part A's colour comes from the template's hex string. The title and the list get the
            // same colour.
            int backgroundA = CommonUtils.parseHex(this.templateData.getPartA_background());
            // 16777215 is 0xFFFFFF. When parseHex yields exactly that value, the title and list
            // keep their layout background. parseHex gives no alpha, so the colour is made opaque.
            if (backgroundA != 16777215) {
                // Example: a parsed value of 0x336699 becomes 0xFF336699 after the OR.
                this.partATitle.setBackgroundColor(0xFF000000 | backgroundA);
                this.partARecyclerView.setBackgroundColor(0xFF000000 | backgroundA);
            }

            String title = this.templateData.getPartA_titleURL();
            // The title image and its ratio are set only when a title URL is present. Without one,
            // partATitle gets no image from this method but may still receive the background
            // colour above.
            if (!StringUtils.isEmpty(title)) {
                float ratioX = this.templateData.getPartA_titleRatioX();
                float ratioY = this.templateData.getPartA_titleRatioY();
                Float ratio = ratioX / ratioY;
                this.partATitle.setAspectRatio(ratio);
                this.partATitle.setImageURI(Uri.parse(imageBaseUrl + this.templateData.getPartA_titleURL() + "@!PRODUCT_COMMON_M"));
            }
            // The adapter below receives this same list object once it is filled.
            this.partAContent.addAll(this.templateData.getPartA_content());
            //绑定RV数据，并展示
            this.partARecyclerView.setLayoutManager(new SyLinearLayoutManager(this));
            // The activity is passed twice, and the list uses the product item layout that holds
            // two drawee views.
            this.partARecyclerView.setAdapter(new TemplateAProductAdapter(this, this, this.partAContent, R.layout.item_com_two_simple_drawee_view));


        }

        //看B是否有效
        if (this.templateData.isPartB_valid()) {

            //背景及标题
            int backgroundB = CommonUtils.parseHex(this.templateData.getPartB_background());
            if (backgroundB != 16777215) {
                this.partBTitle.setBackgroundColor(0xFF000000 | backgroundB);
                this.partBRecyclerView.setBackgroundColor(0xFF000000 | backgroundB);
            }

            String title = this.templateData.getPartB_titleURL();
            if (!StringUtils.isEmpty(title)) {
                float ratioX = this.templateData.getPartB_titleRatioX();
                float ratioY = this.templateData.getPartB_titleRatioY();
                Float ratio = ratioX / ratioY;
                this.partBTitle.setAspectRatio(ratio);
                this.partBTitle.setImageURI(Uri.parse(imageBaseUrl + this.templateData.getPartB_titleURL() + "@!PRODUCT_COMMON_M"));
            }
            //主体
            this.partBContent.addAll(this.templateData.getPartB_content());
            // Part B is the only list here that sets an item animator explicitly.
            this.partBRecyclerView.setItemAnimator(new DefaultItemAnimator());
            this.partBRecyclerView.setLayoutManager(new FullyGridLayoutManager(this, 2));
            // Part B's items go through TemplateAHalfAdapter and the half-width item layout. Part
            // A uses the product adapter.
            this.partBRecyclerView.setAdapter(new TemplateAHalfAdapter(this, this, this.partBContent, R.layout.item_com_simple_drawee_view_half));

        }

        //如果A和B都有效的话
        if (this.templateData.isPartA_valid() && this.templateData.isPartB_valid()) {
            float ratioX_AB = this.templateData.getPartAB_separateRatioX();
            float ratioY_AB = this.templateData.getPartAB_separateRatioY();
            Float ratio_AB = ratioX_AB / ratioY_AB;
            this.partABDivider.setAspectRatio(ratio_AB);
            this.partABDivider.setImageURI(Uri.parse(imageBaseUrl + this.templateData.getPartAB_separateURL() + "@!PRODUCT_COMMON_M"));
        }

        // The foot image is optional. Its ratio and URL are applied only when the template has a
        // non-empty foot URL.
        if (!StringUtils.isEmpty(this.templateData.getFoot_picURL())) {
            //底部图片
            float ratioX_F = this.templateData.getFoot_picRatioX();
            float ratioY_F = this.templateData.getFoot_picRatioY();
            Float ratio_F = ratioX_F / ratioY_F;
            this.footImage.setAspectRatio(ratio_F);
            this.footImage.setImageURI(Uri.parse(imageBaseUrl + this.templateData.getFoot_picURL() + "@!PRODUCT_COMMON_M"));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public Long getArticleId() {
        // This is never null once onCreate has run, because it is boxed from a primitive long.
        return articleId;
    }
}
