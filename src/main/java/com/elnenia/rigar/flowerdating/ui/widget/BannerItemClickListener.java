/*
 * Click handler bound to one banner image. It forwards that image's index to the banner's item
 * listener and drops clicks while no listener is set.
 */
package com.elnenia.rigar.flowerdating.ui.widget;

import android.view.View;

class BannerItemClickListener implements View.OnClickListener {
    final BannerView banner;

    final int position;
    BannerItemClickListener(BannerView banner,int pos) {
        this.position = pos;
        this.banner = banner;
    }

    @Override
    public void onClick(View v) {
        if(banner.itemClickListener!=null){
            banner.itemClickListener.onItemClick(position);
        }
    }
}
