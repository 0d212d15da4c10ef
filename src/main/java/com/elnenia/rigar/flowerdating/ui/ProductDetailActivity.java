/*
 * Shows a product's photos in a vertical RecyclerView; they are passed in as a JSON list in the
 * launching intent. The floating action button is handled by a separate listener class.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.ProductPhoto;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.util.GsonUtils;
import com.elnenia.rigar.flowerdating.util.ToastUtils;

import java.util.List;

/*
 * 商品详情页面，显示商品详细的效果图
 */

public class ProductDetailActivity extends BaseActivity {

    RecyclerView recyclerView;
    private List<ProductPhoto> photos;

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.content_product_detail_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets this activity twice, the parsed photos and the one item layout used for
        // each row.
        ProductPhotoAdapter adapter = new ProductPhotoAdapter(this, this, photos, R.layout.item_com_simple_drawee_view);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // 获取传过来的照片列表
        photos = GsonUtils.parseJson(getIntent().getStringExtra("product_photo_list"), new ProductPhotoListType(this).getType());
        // A null or empty photo list shows an error toast and finishes the screen.
        if (photos == null || photos.size() == 0) {
            ToastUtils.show(this, getString(R.string.app_error));
            finish();
        }
        initRecyclerView();

        FloatingActionButton fab = findViewById(R.id.fab);
        // The listener receives both this activity and the button it is attached to.
        fab.setOnClickListener(new FabClickListener(this, fab));
    }

}
