/*
 * Pauses auto-scroll while the banner is touched and restarts it on release. Returning false
 * passes the touch on to the pager, so swiping still works.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final BannerView banner;

    BannerTouchListener(BannerView banner) {
        this.banner = banner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                banner.autoScroll = false;
                break;
            case MotionEvent.ACTION_UP:
                // Pending messages are removed first so that only one 4000 ms chain runs; two
                // chains would each advance the pager.
                banner.autoScrollHandler.removeMessages(0);
                banner.autoScroll = true;
                banner.autoScrollHandler.sendEmptyMessageDelayed(0, 4000);
                break;
            default:
                banner.autoScroll = true;
        }
        return false;
    }
}
