/*
 * Carries the full generic type HttpBasic<List<Label>> so GsonUtils.parseJson can build a typed
 * label list despite type erasure.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Label;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

import java.util.List;

class LabelListTypeToken extends TypeToken<HttpBasic<List<Label>>> {
    final LabelListCallback callback;

    LabelListTypeToken(LabelListCallback callback) {
        this.callback = callback;
    }
}
