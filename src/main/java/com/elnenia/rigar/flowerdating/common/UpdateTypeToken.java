/*
 * Gson type token that keeps HttpBasic<UpdateEntity> past erasure, so UpdateCallback can parse the
 * update response into that generic type.
 */
package com.elnenia.rigar.flowerdating.common;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.UpdateEntity;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class UpdateTypeToken extends TypeToken<HttpBasic<UpdateEntity>> {
    final UpdateCallback callback;

    UpdateTypeToken(UpdateCallback callback) {
        this.callback = callback;
    }
}
