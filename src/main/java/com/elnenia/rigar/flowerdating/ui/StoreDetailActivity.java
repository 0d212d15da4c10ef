/*
 * Shows a shop's products in a swipeable pager, with a header of shop information and the
 * evaluations of the product on screen below it, loaded page by page. The intent's startSign picks
 * one of two modes: a shop's own products, or a product search by location and label. Both start
 * through ShopDetailPresenter, and the results arrive through ShopDetailView methods such as
 * showProducts, appendProducts and the evaluate methods. products and pageLoaders are parallel
 * lists indexed by currentIndex, so each product keeps its own evaluation paging state and cached
 * evaluations. The buy button opens order creation for the current product, or the login screen
 * when the user is logged out.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.elnenia.rigar.flowerdating.AppContext;
import com.elnenia.rigar.flowerdating.AppException;
import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.common.AppConstants;
import com.elnenia.rigar.flowerdating.presenter.ShopDetailPresenter;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.entity.Evaluate;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.entity.ProductPhoto;
import com.elnenia.rigar.flowerdating.ui.pager.recycle.ProductPagerAdapter;
import com.elnenia.rigar.flowerdating.ui.order.adapter.EvaluateListAdapter;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.view.ShopDetailView;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshRecyclerView;
import com.elnenia.rigar.flowerdating.ui.widget.ScalePageTransformer;
import com.elnenia.rigar.flowerdating.util.StringUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示商家的详情信息和评价列表
 */
public class StoreDetailActivity extends BaseActivity implements View.OnClickListener, ShopDetailView {

    /**
     * Shown only when the evaluation list for the product on screen is empty, through showEmpty
     * and hideEmpty.
     */
    private TextView emptyView;
    /**
     * Filled from the application context at the end of initStoreData.
     */
    private Address addressEntity;
    private ViewPager viewPager; // 商品的展示
    private ProductPagerAdapter pagerAdapter;
    RefreshRecyclerView recyclerView;
    TextView itemNameView;
    ImageView productDetailButton;
    TextView itemDescView;
    private TextView totalView;
    TextView currentView;
    Button buyButton;

    private View headView;
    private TextView storeNameView;
    private TextView storeDescView;
    private ImageView collectView;
    private LinearLayout parentLayout;
    private SimpleDraweeView storePic;

    private ProgressDialog progressDialog;
    private String shopId;
    private String productId;
    /**
     * Read from the start_from extra with a default of 1, and passed on unchanged to order
     * creation.
     */
    private int startFrom;
    /**
     * Set only on a shop entry; the buy button forwards it when it is not empty.
     */
    private String addressId;
    /**
     * Only "shop" or "product" keeps the screen open; any other value makes initStoreData call
     * finish.
     */
    String startSign;

    /**
     * Starts at 1 and goes up by one on every nextProductPage call.
     */
    int pageIndex = 1;
    /**
     * initStoreData overwrites this with 10000 for a shop entry or 10 for a product search.
     * setProductTotalCount divides by it.
     */
    private int productPageSize = Integer.MAX_VALUE;
    /**
     * Starts at 1 and is overwritten by both setProductTotalCount and setEvaluateTotalCount.
     * showProducts prints it after a slash in totalView.
     */
    private int total = 1;
    private String labelId; // 标签id
    private String longitude; // 经度
    private String latitude; // 纬度
    private String address; // 详细地址

    /**
     * Number of product pages, computed by setProductTotalCount and returned by
     * getProductPageCount.
     */
    int pageTotal = 1;
    /**
     * Evaluation paging state, one entry for each product, at the same index as that product in
     * products.
     */
    List<PageLoadState> pageLoaders = new ArrayList<>();
    /**
     * Number of evaluations per page, used by setEvaluateTotalCount to count pages.
     */
    private static int pageSize = 10;
    private final int pageCount = 5;


    private String imagePrefix = AppConstants.imageBaseUrl;

    List<Product> products = new ArrayList<>(); // 商品

    /**
     * The list the evaluation adapter displays. The show and append methods refill it in place and
     * then notify the adapter, so this same instance must be kept.
     */
    private List<Evaluate> evaluates = new ArrayList<>();
    /**
     * Never changed here; it is returned through hasMore.
     */
    private boolean hasMore = true;

    /**
     * Used as the index into both products and pageLoaders, so both lists must stay the same
     * length and order.
     */
    int currentIndex = 0; // 页面当前的显示对象
    /**
     * Photos of the first product, taken in showProducts along with the photo-detail button state.
     */
    List<ProductPhoto> productPhotos;

    ShopDetailPresenter storePresenter;

    /**
     * Fills the header's shop name, description and picture from a product's shop fields. The
     * picture URL is imagePrefix, the shop picture path and a fixed suffix.
     */
    void bindStoreInfo(Product product) {
        storeNameView.setText(product.getShopName());
        storeDescView.setText(product.getShopDescription());
        storePic.setImageURI(Uri.parse(imagePrefix + product.getShopPic() + "@!PRODUCT_COMMON_M"));
    }

    /**
     * initHeadViews calls it with the login state, so the collect control shows only for a
     * logged-in user. The null check covers a call made before the header is inflated.
     */
    private void setCollectVisible(boolean isLogin) {
        if (collectView != null) {
            collectView.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Sets the footer state first, then replaces the shown list. A null list is handled as empty,
     * which shows the empty view.
     */
    final void onEvaluatesLoaded(List<Evaluate> evaluates) {
        // Paging counts as complete once the current loader's page number is past its page count,
        // for example page 4 of 3.
        if (pageLoaders.get(currentIndex).getPageNo() > pageLoaders.get(currentIndex).getPageCount()) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
        this.evaluates.clear();
        if (evaluates == null) {
            this.evaluates.addAll(new ArrayList<Evaluate>());
        } else {
            this.evaluates.addAll(evaluates);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
        // 数量为0，显示空
        if (this.evaluates.size() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
    }

    /**
     * Inflates the header with no parent and takes the shop and product text views from it. The
     * pager, list, buttons and counters come from the activity layout. The header is later handed
     * to the evaluation adapter.
     */
    private void initHeadViews() {
        headView = getLayoutInflater().inflate(R.layout.head_store_detail, null);
        parentLayout = headView.findViewById(R.id.activity_store_detail_parent);
        viewPager = findViewById(R.id.content_store_detail_viewpager);
        storeNameView = headView.findViewById(R.id.content_store_detail_store_name);
        storeDescView = headView.findViewById(R.id.content_store_detail_store_descri);
        collectView = headView.findViewById(R.id.content_store_detail_collect);
        // 是否显示收藏
        setCollectVisible(((AppContext)getApplication()).isLoggedIn());
        recyclerView = findViewById(R.id.content_store_detail_commend_rv);
        storePic = headView.findViewById(R.id.content_store_detail_store_pic);
        itemDescView = headView.findViewById(R.id.content_store_detail_item_desc_tv);
        itemNameView = headView.findViewById(R.id.content_store_detail_item_name_tv);
        buyButton = findViewById(R.id.content_store_detail_buy_btn);
        currentView = findViewById(R.id.content_store_detail_current);
        totalView = findViewById(R.id.content_store_detail_total);
        emptyView = findViewById(R.id.content_store_detail_comment_empty_view);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Reads the extras, starts the first product load for the chosen mode, and wires the pager and
     * the evaluation list. It relies on initHeadViews having found those views.
     */
    private void initStoreData() {
        Intent intent = getIntent();
        startSign = intent.getStringExtra("startSign");
        startFrom = intent.getIntExtra("start_from", 1);
        if(startSign.equals("shop")){
            shopId = intent.getStringExtra("shopId");
            productId = intent.getStringExtra("productId");
            // A shop entry asks for up to 10000 products per page, so a shop with fewer products
            // gets them all in one page; a search pages by 10.
            productPageSize = 10000;
            addressId = intent.getStringExtra("addressId");
            // storePresenter is created in onCreate before initStoreData, so it exists here.
            storePresenter.loadShopProducts();

        }else if(startSign.equals("product")){
            longitude = intent.getStringExtra("longitude");
            latitude = intent.getStringExtra("latitude");
            address = intent.getStringExtra("address");
            labelId = intent.getStringExtra("labelId");
            productPageSize = 10;
            storePresenter.searchProducts();

        }else{
            finish();
        }

        // The pager adapter holds the products list itself, so showProducts and appendProducts
        // only change that list and notify the adapter.
        pagerAdapter = new ProductPagerAdapter(this,products);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageTransformer(true, new ScalePageTransformer());

        // The header view and the evaluates list go into one adapter on the refresh list, and the
        // list's foot view is turned on.
        final EvaluateListAdapter evaluateAdapter = new EvaluateListAdapter(headView, null, evaluates, this);
        recyclerView.setExtraViewAdapter(evaluateAdapter);
        recyclerView.setFootView(true);

        // The counter starts as 1 of 1 until products arrive.
        totalView.setText("/1");
        currentView.setText("1");

        addressEntity = ((AppContext) getApplicationContext()).getAddress();
    }

    private void initStoreListeners() {


        // The refresh listener and the page listener are separate classes given this activity; buy
        // and collect clicks come to onClick.
        recyclerView.setOnRefreshListener(new StoreDetailLoadListener(this));

        viewPager.setOnPageChangeListener(new StoreDetailPageListener(this));

        buyButton.setOnClickListener(this);
        collectView.setOnClickListener(this);
    }


    @Override
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.load_ing));
            // Not cancelable, so the user cannot dismiss it while a load runs; hideProgress
            // dismisses it.
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    /**
     * The argument is the evaluation total for the current product. It is stored in the loader and
     * in total, then turned into a page count by a rounded-up division.
     */
    @Override
    public void setEvaluateTotalCount(int index) {
        pageLoaders.get(currentIndex).setEvaluateCount(index);
        this.total = index;
        // Example: 23 evaluations with pageSize 10 give 23 / 10 = 2, plus 1 for the remainder of
        // 3, so 3 pages; 20 evaluations give exactly 2.
        index = index / pageSize + (index % pageSize == 0 ? 0 : 1);
        pageLoaders.get(currentIndex).setPageCount(index);

    }

    @Override
    public void showError(AppException e) {
        e.makeToast(this);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * The list must hold at least one product, because the first product fills the name,
     * description, price, shop header, evaluations and photo button.
     */
    @Override
    public void showProducts(List<Product> lists) {
        // With fewer than 3 products the pager keeps that many pages off screen, for example 2 for
        // two products; otherwise the pager's limit is left as it is.
        if (lists.size() < 3) {
            viewPager.setOffscreenPageLimit(lists.size());
        }
        // Replaces the shown products in place, since the pager adapter holds this same list.
        products.clear();
        products.addAll(lists);
        viewPager.getAdapter().notifyDataSetChanged();
        totalView.setText("/" + total);
        itemDescView.setText(products.get(0).getDescription());
        itemNameView.setText(String.format(getResources().getString(R.string.detail_product_name), products.get(0).getName()));
        buyButton.setText("购买：¥" + products.get(0).getPrice());
        // 数据传递
        evaluates.clear();
        if (products.get(0).getEvaluates() != null) {
            evaluates.addAll(products.get(0).getEvaluates());
        }
        recyclerView.getAdapter().notifyDataSetChanged();

        if (evaluates.size() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }
        bindStoreInfo(products.get(0));

        // One loader per product, indexed by product position; appendProducts adds one for each
        // later product.
        pageLoaders.clear();
        for (int i = 0; i < lists.size(); i++) {
            pageLoaders.add(new PageLoadState(this, 2, 4, 2));
        }
        int length = lists.size();

        // 加载评论信息
        for (int i = 0; i < length; i++) {
            // A product that came with fewer than 5 evaluations has its loader advanced one page
            // here; one with no evaluation list is left as it is.
            if ((products.get(i).getEvaluates() != null && products.get(i).getEvaluates().size() < 5)) {
                pageLoaders.get(i).advancePage();
            }
        }
        // 设置效果图按钮
        productPhotos = products.get(0).getProductPhotos();
        // The photo-detail button shows only when the first product's teletext flag equals
        // Product.HAS_PHOTO_DETAIL.
        if (products.get(0).getHasTeletext().intValue() == Product.HAS_PHOTO_DETAIL) {
            productDetailButton.setVisibility(View.VISIBLE);
        } else {
            productDetailButton.setVisibility(View.GONE);
        }
        // When a productId extra was given, the pager jumps to the first product whose id, turned
        // into a string, matches it. For ids 7 and 12 and productId "12", the loop stops at 1.
        // With no match, the loop ends at length and the pager stays where it is.
        if(!StringUtils.isEmpty(productId)){
            int i = 0;
            while (i < length) {
                if (("" + products.get(i).getId()).equals(productId)){
                    break;
                }
                i++;
            }
            if (i < length) {
                viewPager.setCurrentItem(i);
            }

        }
        // the state of the product on screen (the one jumped to), also without a productId
        if(pageLoaders.get(currentIndex).getPageNo() > pageLoaders.get(currentIndex).getPageCount()){
            showLoadComplete(true);
        }else{
            showLoadComplete(false);
        }

    }

    @Override
    public void showLoadComplete(boolean complete) {
        // 没有更多数据刷新
        recyclerView.hideLoadMore();
        // Hides the load-more indicator and tells the list whether all data is in.
        recyclerView.setDataFull(complete);
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setProductTotalCount(int totalCount) {
        // Pages are counted by a rounded-up division. 25 products with productPageSize 10 give 2
        // plus 1, so 3 pages; in shop mode, 25 products with 10000 give 0 plus 1, so 1 page.
        this.total = totalCount;
        pageTotal = total / productPageSize;
        pageTotal += (total % productPageSize == 0 ? 0 : 1);
    }

    /**
     * Adds a loader for each new product at the matching index; for example, 10 shown products
     * plus 5 new ones get loaders 10 to 14. A new product with no evaluation list, or with fewer
     * than 5 evaluations, has its loader advanced one page.
     */
    @Override
    public void appendProducts(List<Product> lists) {
        int start = products.size();
        products.addAll(lists);
        viewPager.getAdapter().notifyDataSetChanged();
        int length = lists.size();
        for (int i = start; i < start + length; i++) {
            pageLoaders.add(new PageLoadState(this, 2, 4, 2));
            if ((products.get(i).getEvaluates() == null) ||
                    (products.get(i).getEvaluates() != null && products.get(i).getEvaluates().size() < 5)) {
                pageLoaders.get(i).advancePage();
            }
        }
    }

    /**
     * Returns the current product's page number as it was before the advance, then advances that
     * loader.
     */
    @Override
    public int nextEvaluatePage() {
        int i = pageLoaders.get(currentIndex).getPageNo();
        pageLoaders.get(currentIndex).advancePage();
        return i;
    }

    /**
     * Replaces the shown evaluations and also adds them to the current product's own list,
     * creating that list if it is null, so the product keeps what was loaded.
     */
    @Override
    public void showEvaluates(List<Evaluate> lists) {
        evaluates.clear();
        evaluates.addAll(lists);
        // 保存到产品内部；没有评论列表的商品先给一个空列表
        if (products.get(currentIndex).getEvaluates() == null) {
            products.get(currentIndex).setEvaluates(new ArrayList<Evaluate>());
        }
        products.get(currentIndex).getEvaluates().addAll(lists);
        recyclerView.getAdapter().notifyDataSetChanged();
        if (pageLoaders.get(currentIndex).getPageNo() > pageLoaders.get(currentIndex).getPageCount()) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }

        if (evaluates.size() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }


    }

    @Override
    public int getPageSize() {
        return pageSize;
    }

    /**
     * Adds a further page to both the shown list and the current product's own list. The footer
     * and the empty view are then updated the same way as in showEvaluates.
     */
    @Override
    public void appendEvaluates(List<Evaluate> lists) {
        evaluates.addAll(lists);
        recyclerView.getAdapter().notifyDataSetChanged();
        if (products.get(currentIndex).getEvaluates() == null) {
            products.get(currentIndex).setEvaluates(new ArrayList<Evaluate>());
        }
        products.get(currentIndex).getEvaluates().addAll(lists);
        if (pageLoaders.get(currentIndex).getPageNo() > pageLoaders.get(currentIndex).getPageCount()) {
            showLoadComplete(true);
        } else {
            showLoadComplete(false);
        }
        if (evaluates.size() == 0) {
            showEmpty();
        } else {
            hideEmpty();
        }

    }

    @Override
    public int getEvaluatePageCount() {
        // Page count of the current product's evaluations, as set by setEvaluateTotalCount.
        return pageLoaders.get(currentIndex).getPageCount();
    }

    @Override
    public String getShopId() {
        return shopId;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * Id of the product on screen, read through currentIndex.
     */
    @Override
    public Long getProductId() {
        return products.get(currentIndex).getId();
    }

    @Override
    public void finishPage() {
        finish();
    }

    /**
     * Returns pageIndex and then increments it, so the first call gives 1 and the second gives 2.
     */
    @Override
    public int nextProductPage() {
        return pageIndex++;
    }

    @Override
    public int getProductPageSize() {
        return productPageSize;
    }

    @Override
    public int getProductPageCount() {
        return pageTotal;
    }

    @Override
    public String getLatitude() {
        return latitude;
    }

    @Override
    public String getLongitude() {
        return longitude;
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getLabelId() {
        return labelId;
    }

    @Override
    public void navigateToLogin() {
        // 清除身份验证，并跳转登陆页面
        ((AppContext) getApplicationContext()).logout();
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * Buy opens order creation for the product on screen only when the user is logged in.
     * Otherwise it shows a toast and opens login without closing this screen. Collect is handed to
     * the presenter.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_store_detail_buy_btn:
                AppContext appContext = (AppContext) getApplication();
                if (!appContext.isLoggedIn()) {
                    // 跳到登陆页面
                    ToastUtils.show(appContext, "请先登录");
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // 下单操作
                    Intent intent = new Intent(this, OrderCreatActivity.class);
                    // The product id goes as a string extra. addressId is added only when it is
                    // set, and start_from is always added.
                    intent.putExtra("product_id", "" + products.get(currentIndex).getId());
                    if (!StringUtils.isEmpty(addressId)) {
                        intent.putExtra("addressId", addressId);
                    }

                    intent.putExtra("start_from", startFrom);
                    startActivity(intent);
                }
                break;
            case R.id.content_store_detail_collect:
                // 收藏操作
                storePresenter.collectProduct();
                break;
        }

    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        emptyView.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialized before setContentView, because the layout and the header hold
        // SimpleDraweeView widgets, which need it.
        Fresco.initialize(this);
        setContentView(R.layout.activity_store_detail);
        Toolbar toolbar = findViewById(R.id.activity_store_detail_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        actionbar.setDisplayHomeAsUpEnabled(true);

        // Found before initStoreData because showProducts toggles its visibility.
        productDetailButton = findViewById(R.id.content_store_detail_product_detail);
        // The photo button's click goes to a separate listener class that is given this activity.
        productDetailButton.setOnClickListener(new StoreDetailProductClick(this));

        // Created before initStoreData, which starts the first load through it.
        storePresenter = new ShopDetailPresenter(this);
        // initStoreData uses the pager, list, header and counters, so they must be found first.
        // Listeners are attached after the adapters are set.
        initHeadViews();
        initStoreData();
        initStoreListeners();

    }

}
