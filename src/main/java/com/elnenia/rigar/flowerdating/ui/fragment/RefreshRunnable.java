/*
 * Posted by PurchaseLoadListener when no pages remain; it turns off PurchaseFrag's swipeRefresh
 * indicator.
 */
package com.elnenia.rigar.flowerdating.ui.fragment;

class RefreshRunnable implements Runnable {

    final PurchaseLoadListener listener;

    RefreshRunnable(PurchaseLoadListener purchaseLoadListener) {
        this.listener = purchaseLoadListener;
    }

    @Override
    public void run() {
        listener.frag.swipeRefresh.setRefreshing(false);
    }

}
