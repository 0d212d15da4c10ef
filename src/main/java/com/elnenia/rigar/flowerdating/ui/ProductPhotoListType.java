/*
 * A Gson TypeToken subclass that captures List<ProductPhoto>, so its type lets Gson build a typed
 * list of photos.
 */
package com.elnenia.rigar.flowerdating.ui;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.ProductPhoto;

import java.util.List;

class ProductPhotoListType extends TypeToken<List<ProductPhoto>> {

    final ProductDetailActivity activity;

    ProductPhotoListType(ProductDetailActivity activity){
        this.activity=activity;
    }
}
