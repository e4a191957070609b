/*
 * Base for request callbacks. It asks for every item as soon as it is subscribed and leaves
 * completion empty, so subclasses only need to handle the answer and the error.
 */
package com.pingan.common.core.http.core;

import io.reactivex.FlowableSubscriber;

import org.reactivestreams.Subscription;

/**
 * Callback of one request run by ZNApiExecutor, on the main thread: onNext with the answer and then
 * onComplete, or onError.
 */
public abstract class ZNApiSubscriber<T> implements FlowableSubscriber<T> {

    @Override
    public void onSubscribe(Subscription s) {
        // Unbounded demand, so the single answer is never held back waiting for a request.
        s.request(Long.MAX_VALUE);
    }

    @Override
    public abstract void onNext(T t);

    @Override
    public abstract void onError(Throwable t);

    @Override
    public void onComplete() {
    }
}
