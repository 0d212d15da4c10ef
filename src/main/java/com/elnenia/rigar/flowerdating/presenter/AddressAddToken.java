/*
 * Supplies the Type that AddressAddCallback.parseAddress passes to GsonUtils. A new instance is
 * made for each parse and holds the callback that created it.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

/**
 * The TypeToken subclass keeps HttpBasic<Address> at runtime despite erasure, so Gson can parse
 * it.
 */
class AddressAddToken extends TypeToken<HttpBasic<Address>>{
    final AddressAddCallback outer;

    /**
     * Calling the protected TypeToken constructor from a named subclass is what records the
     * generic type.
     */
    AddressAddToken(AddressAddCallback outer) {
        super();
        this.outer = outer;
    }

}
