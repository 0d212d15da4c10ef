/*
 * Captures HttpBasic<TimeArrange> as a Gson TypeToken for TimeArrangeCallback, keeping the data
 * type that erasure would otherwise drop.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.TimeArrange;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class TimeArrangeToken extends TypeToken<HttpBasic<TimeArrange>>{
    final TimeArrangeCallback outer;

    TimeArrangeToken(TimeArrangeCallback outer) {
        super();
        this.outer = outer;
    }

}
