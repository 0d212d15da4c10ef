/*
 * Load-more callbacks for PurchaseFrag's list. While pages remain it asks the presenter for more
 * shops; otherwise it stops the refresh spinner after a delay. onAllLoaded shows a toast.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

import com.elnenia.rigar.flowerdating.R;
import com.elnenia.rigar.flowerdating.util.ToastUtils;
import com.elnenia.rigar.flowerdating.ui.widget.RefreshLoadListener;

class PurchaseLoadListener implements RefreshLoadListener {

    final PurchaseFrag frag;

    PurchaseLoadListener(PurchaseFrag purchaseFrag){
        this.frag = purchaseFrag;
    }

    @Override
    public void loadMore() {
        // Inclusive: with pageCount 3, nextPage 3 still loads, and only 4 takes the else branch.
        if(frag.nextPage <= frag.pageCount){
            frag.presenter.loadShops();
        }else{
            // RefreshRunnable clears the refreshing state after 500 ms.
            frag.mainHandler.postDelayed(new RefreshRunnable(this), 500);
        }
    }

    @Override
    public void onAllLoaded() {
        ToastUtils.show(frag.context, frag.getString(R.string.load_full));
    }

}
