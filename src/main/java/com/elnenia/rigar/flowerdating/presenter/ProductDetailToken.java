/*
 * Captures HttpBasic<Product> as a Gson TypeToken so ProductDetailCallback gets the product data
 * with its generic parameter kept at runtime.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Product;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class ProductDetailToken  extends TypeToken<HttpBasic<Product>>{
    final ProductDetailCallback outer;

    ProductDetailToken(ProductDetailCallback outer) {
        super();
        this.outer = outer;
    }

}
