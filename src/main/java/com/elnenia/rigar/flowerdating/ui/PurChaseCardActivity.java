/*
 * Lists four fixed purchase card entries, built in code, in a vertical RecyclerView with the
 * default item animator and a divider between rows. onCreate sets the layout and the toolbar
 * before initCardList runs, because initCardList finds the list view and attaches the adapter to
 * it.
 */
package com.elnenia.rigar.flowerdating.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.entity.PurcharCardEntity;
import com.elnenia.rigar.flowerdating.ui.base.BaseActivity;
import com.elnenia.rigar.flowerdating.ui.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class PurChaseCardActivity extends BaseActivity {

    RecyclerView recyclerView;

    private void initCardList() {
        List<PurcharCardEntity> lists = new ArrayList<>();
        // Each entry has an empty first value, the same name text and a different price label.
        lists.add(new PurcharCardEntity("",
                "鲜花速递什么鬼，鲜花速递什么鬼，鲜花速递什么鬼", "现价：120¥"));
        lists.add(new PurcharCardEntity("",
                "鲜花速递什么鬼，鲜花速递什么鬼，鲜花速递什么鬼", "现价：110¥"));
        lists.add(new PurcharCardEntity("",
                "鲜花速递什么鬼，鲜花速递什么鬼，鲜花速递什么鬼", "现价：100¥"));
        lists.add(new PurcharCardEntity("",
                "鲜花速递什么鬼，鲜花速递什么鬼，鲜花速递什么鬼", "现价：30¥"));
        recyclerView = findViewById(R.id.content_purchase_card_recyclerview);
        // 布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The divider is drawn for the vertical orientation, using the drawable taken from
        // resources.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDivider(getResources().getDrawable(R.drawable.com_divider_bg_line));
        recyclerView.addItemDecoration(dividerItemDecoration);

        // The adapter takes this activity twice, the entry list and the row layout.
        PurchaseCardAdapter purchaseCardAdapter = new PurchaseCardAdapter(this, this, lists, R.layout.item_content_purhase_card);

        recyclerView.setAdapter(purchaseCardAdapter);
    }

    private void initExtra() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pur_chase_card);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        initCardList();
        initExtra();
    }

}
