/*
 * Subclasses TypeToken to keep the generic type HttpBasic<HttpPage<List<Product>>> at runtime,
 * letting Gson build the nested product list that erasure would hide.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;

import java.util.List;

class ProductListType extends TypeToken<HttpBasic<HttpPage<List<Product>>>> {
    final ProductCallback owner;

    ProductListType(ProductCallback productCallback) {
        super();
        this.owner = productCallback;
    }
}
