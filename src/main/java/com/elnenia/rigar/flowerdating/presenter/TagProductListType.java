/*
 * Keeps the nested type HttpBasic<HttpPage<List<Product>>> available at runtime as a TypeToken
 * subclass, so Gson can build the tag's product list.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;

import java.util.List;

class TagProductListType extends TypeToken<HttpBasic<HttpPage<List<Product>>>> {
    final TagProductCallback owner;

    TagProductListType(TagProductCallback tagProductCallback) {
        super();
        this.owner = tagProductCallback;
    }
}
