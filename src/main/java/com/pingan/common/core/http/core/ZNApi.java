/*
 * Subclasses pass a path and an entity class, then add parameters with param. build turns them
 * into a stream that calls ZNApiExecutor.request with the parameters as the JSON body and parses
 * the reply with the type built in the constructor. Subscribing again repeats the HTTP call.
 */
package com.pingan.common.core.http.core;

import com.google.gson.reflect.TypeToken;
import com.pingan.base.util.JsonUtils;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;

import io.reactivex.Flowable;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One module request: a path below ZNApiExecutor's base URL and its parameters, posted as a JSON
 * object; the answer is a GenericResp of the entity type.
 */
public abstract class ZNApi<E> {

    private final String path;

    private final Type respType;

    private final Map<String, Object> params = new LinkedHashMap<>();

    protected ZNApi(String path, Class<E> entityClass) {
        this.path = path;
        // Builds the parameterised type GenericResp<E> at run time. The erased E alone would leave
        // Gson unable to fill body with the entity class.
        this.respType = TypeToken.getParameterized(GenericResp.class, entityClass).getType();
    }

    protected void param(String name, Object value) {
        // A repeated name replaces the earlier value; insertion order sets the key order of the
        // JSON object.
        params.put(name, value);
    }

    /** The request as a stream that posts when subscribed and emits the parsed answer. */
    public Flowable<GenericResp<E>> build() {
        // Serialises the parameters when build is called, not at subscribe time, so param calls
        // made afterwards do not reach a stream already built.
        final String body = JsonUtils.toJson(params);
        return Flowable.fromCallable(() -> {
            // Runs on whatever thread subscribes; ZNApiExecutor.execute moves this to an I/O
            // thread.
            GenericResp<E> resp = JsonUtils.fromJson(ZNApiExecutor.request(path, body), respType);
            // Gson yields null for an empty reply. Turning that into an IOException sends it to
            // onError instead of emitting null, which RxJava does not allow.
            if (resp == null) {
                throw new java.io.IOException("empty answer from " + path);
            }
            return resp;
        });
    }
}
