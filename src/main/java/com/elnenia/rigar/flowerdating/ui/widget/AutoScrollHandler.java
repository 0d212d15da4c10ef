/*
 * Advances the banner automatically. Each message moves the pager forward one page and reposts
 * itself 4000 ms later, so the chain continues until a message arrives while autoScroll is false.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.os.Handler;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final BannerView banner;

    AutoScrollHandler(BannerView banner){
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message msg) {
        if (banner.autoScroll) {
            banner.viewPager.setCurrentItem(banner.viewPager.getCurrentItem() + 1);
            banner.autoScrollHandler.sendEmptyMessageDelayed(0, 4000);
        }
    }
}
