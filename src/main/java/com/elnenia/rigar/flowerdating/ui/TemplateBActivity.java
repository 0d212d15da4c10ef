/*
 * Shows a paragraph-based article template in a single RecyclerView. Its header views hold the
 * theme image, the title and an HTML summary. onCreate reads article_id, creates a
 * TemplateBController with this activity as its view, binds the views and the floating button, and
 * then asks the controller to load. The header views come from a separately inflated headView. Its
 * headContainer is handed to TemplateBAdapter together with the shared paragraphs list.
 * showTemplate replaces the list contents and the adapter on each call.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.common.CommonUtils;
import com.elnenia.rigar.flowerdating.presenter.TemplateBController;
import com.elnenia.rigar.flowerdating.entity.TemplateB;
import com.elnenia.rigar.flowerdating.entity.TemplateB_Paragraph;
import com.elnenia.rigar.flowerdating.ui.view.TemplateBView;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.order.adapter.TemplateBAdapter;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TemplateBActivity extends BaseActivity implements TemplateBView {
    FloatingActionButton floatingButton;
    RecyclerView paragraphList;
    private Long articleId;
    private TextView themeTitle;
    private SimpleDraweeView themeImage;
    private WebView summaryWebView;
    private String baseUrl = AppConstants.imageBaseUrl;
    private TemplateBController presenter;
    private TemplateB templateData;
    private List<TemplateB_Paragraph> paragraphs = new ArrayList<>();
    private ProgressDialog progressDialog;
    private View headView;
    private TemplateBAdapter paragraphAdapter;
    private RelativeLayout contentParent;
    private RelativeLayout headContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_b);
        // Falls back to 0 when no article_id is passed, and getArticleId returns that 0.
        articleId = getIntent().getLongExtra("article_id", 0L);
        presenter = new TemplateBController(this);
        bindViews();
        // Both binding steps run before loadTemplateB, so any callback into the view methods finds
        // the views set.
        bindFab();
        presenter.loadTemplateB();
    }

    private void bindFab() {
        floatingButton = findViewById(R.id.fab);
        floatingButton.setOnClickListener(new TemplateBTopClick(this));
    }

    private void bindViews() {
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // With a null parent, headView is not attached to anything, and the root's XML layout
        // parameters are not applied. The theme image, summary, title and headContainer are looked
        // up in it, not in the activity layout.
        headView = getLayoutInflater().inflate(R.layout.head_template_b, null);
        themeImage = headView.findViewById(R.id.content_template_b_theme);
        summaryWebView = headView.findViewById(R.id.content_template_b_summery);
        headContainer = headView.findViewById(R.id.content_template_b_rv_head);
        contentParent = findViewById(R.id.content_template_b_parent);
        paragraphList = findViewById(R.id.content_template_b_rv);
        // The layout manager and animator are set here, but the adapter is attached only once
        // showTemplate has data.
        paragraphList.setLayoutManager(new LinearLayoutManager(this));
        paragraphList.setItemAnimator(new DefaultItemAnimator());
        themeTitle = headView.findViewById(R.id.content_template_b_theme_title);

    }

    @Override
    public void showProgress() {
        // This is the only assignment of progressDialog, so hideProgress depends on showProgress
        // having run first. The dialog is not cancelable, so only hideProgress closes it.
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
    public void showTemplate(TemplateB templateB) {
        this.templateData = templateB;

        //主题图
        float ratioX_T = this.templateData.getTheme_picRatioX();
        float ratioY_T = this.templateData.getTheme_picRatioY();
        // This is float division. A theme picture given as 640 by 480 gives about 1.333. A Y value
        // of 0 gives Infinity or NaN rather than an exception.
        Float ratio_T = ratioX_T / ratioY_T;
        this.themeImage.setAspectRatio(ratio_T);
        this.themeImage.setImageURI(Uri.parse(baseUrl + this.templateData.getTheme_picURL() + "@!PRODUCT_COMMON_M"));

        // This reads the parameter, which is the same object just stored in templateData.
        themeTitle.setText(templateB.getThemeTitle());
        //摘要-如果有的话。
        if (!StringUtils.isEmpty(this.templateData.getSummery())) {
            // 原样交给 WebView：摘要中的 % 和 # 不会被当作 URL 编码或片段
            this.summaryWebView.loadDataWithBaseURL(null, this.templateData.getSummery(), "text/html", "UTF-8", null);
        }

        //背景色
        String hex = this.templateData.getBackground();
        // Only the paragraph list takes this colour. The header views are not coloured here.
        int bac = CommonUtils.parseHex(hex);
        // 16777215 is 0xFFFFFF. That value leaves the list's own background in place. parseHex gives
        // no alpha, so the colour is made opaque.
        if (bac != 16777215) {
            // Example: a parsed value of 0x336699 becomes 0xFF336699.
            paragraphList.setBackgroundColor(0xFF000000 | bac);
        }
        // This leaves paragraphList as contentParent's only child. addView throws
        // IllegalStateException if paragraphList still has another parent, so it must be a child
        // of contentParent or detached.
        contentParent.removeAllViews();
        contentParent.addView(paragraphList);
        //RecyclerView组件的绘制
        paragraphs.clear();
        paragraphs.addAll(templateB.getParagraphList());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // headContainer gets full width and content height before it is handed to the adapter.
        headContainer.setLayoutParams(lp);
        // Each call builds a new adapter. It takes headContainer first, null second, this activity
        // third, and the shared paragraphs list.
        paragraphAdapter = new TemplateBAdapter(headContainer, null, this, paragraphs);
        this.paragraphList.setAdapter(paragraphAdapter);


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
        // This is never null after onCreate, because the value is boxed from a primitive long.
        return articleId;
    }
}
