/*
 * Captures the full generic type HttpBasic<HttpPage<List<Evaluate>>> as a TypeToken subclass, so
 * Gson can parse nested generics that erasure would lose.
 */
package com.elnenia.rigar.flowerdating.presenter;

import com.google.gson.reflect.TypeToken;
import com.elnenia.rigar.flowerdating.entity.Evaluate;
import com.elnenia.rigar.flowerdating.http.vo.HttpBasic;
import com.elnenia.rigar.flowerdating.http.vo.HttpPage;

import java.util.List;

class EvaluateListType extends TypeToken<HttpBasic<HttpPage<List<Evaluate>>>> {
    final EvaluateCallback owner;

    EvaluateListType(EvaluateCallback evaluateCallback) {
        super();
        this.owner = evaluateCallback;
    }
}
