/*
 * TypeToken subclass that holds HttpBasic<BannerDetail> at runtime, so Gson can parse the generic
 * wrapper around the banner.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.BannerDetail;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class TemplateBBannerType extends TypeToken<HttpBasic<BannerDetail>> {
    final TemplateBCallback owner;

    TemplateBBannerType(TemplateBCallback templateBCallback) {
        super();
        this.owner = templateBCallback;
    }
}
