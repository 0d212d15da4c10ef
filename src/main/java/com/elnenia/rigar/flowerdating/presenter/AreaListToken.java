/*
 * Captures HttpBasic<List<Area>> as a Gson TypeToken, letting AreaListCallback parse the area list
 * with its element type intact.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Area;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

import java.util.List;

class AreaListToken extends TypeToken<HttpBasic<List<Area>>>{
    final AreaListCallback outer;

    AreaListToken(AreaListCallback outer) {
        super();
        this.outer = outer;
    }

}
