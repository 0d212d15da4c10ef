/*
 * Carries the full type HttpBasic<List<Address>> in a TypeToken subclass so getType() returns it
 * at runtime; the callback field records which AddressListCallback created the token.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Address;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

import java.util.List;

/**
 * Keeps the full generic type so Gson builds each list element as Address.
 */
class AddressListToken extends TypeToken<HttpBasic<List<Address>>> {
    final AddressListCallback callback;

    AddressListToken(AddressListCallback callback) {
        this.callback = callback;
    }
}
