/*
 * TypeToken subclass keeping HttpBasic<User> at runtime, so Gson can parse the generic envelope
 * around the user.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.User;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;

class UserType extends TypeToken<HttpBasic<User>> {
    final UserCallback owner;

    UserType(UserCallback userCallback) {
        super();
        this.owner = userCallback;
    }
}
