/*
 * Item touch listener for PurchaseFrag's RecyclerView. Its onTouchEvent starts StoreDetailActivity
 * for each event it receives, and onInterceptTouchEvent always returns false.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.elnenia.rigar.flowerdating.ui.StoreDetailActivity;

class StoreTouchListener implements RecyclerView.OnItemTouchListener {

    final PurchaseFrag frag;

    StoreTouchListener(PurchaseFrag purchaseFrag){
        this.frag = purchaseFrag;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView,
                                         MotionEvent motionEvent) {
        // Returning false leaves gestures to the RecyclerView's own handling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        // No extras are added, so no store id is passed from here.
        Intent intent = new Intent(frag.context, StoreDetailActivity.class);
        frag.startActivity(intent);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

}
