/*
 * Loads drawing JSON files for a step view through DrawJsonRepository and passes each result on to
 * the view. loadDrawJson subscribes once to the repository stream. loadUserDrawJson and
 * loadModelDrawJson only start fetches, and their results come back through that stream as a map.
 * attachView must come before loadDrawJson, which uses the view for lifecycle binding, and
 * detachView releases the repository.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import com.pingan.base.util.JsonUtils;
import com.pingan.common.core.log.LogUtils;

import java.util.Map;

public class DrawJsonPresenter implements StepDrawContract.StepDrawPresenter {

    public static final String TAG = "f";
    public DrawJsonRepository repository;
    public StepDrawContract.StepDrawView view;

    public DrawJsonPresenter() {
        this.repository = new DrawJsonRepository();
    }

    @Override
    public final void attachView(StepDrawContract.StepDrawView view) {
        this.view = view;
    }

    @Override
    public final void detachView() {
        if (repository != null) {
            repository.release();
        }
        view = null;
    }

    @Override
    public final void loadDrawJson() {
        // Fetching runs on the io scheduler and delivery on the main thread, and the subscription
        // ends with the view's lifecycle transformer.
        repository.observeDrawJson()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) //返回主线程处理
                .compose(view.bindLifecycle())
                .subscribe(new io.reactivex.FlowableSubscriber() {
                    @Override
                    public void onSubscribe(org.reactivestreams.Subscription s) {
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(Object value) {
                        // The same map goes to both view methods; each looks up its own file name
                        // as the key.
                        Map map = (Map) value;
                        LogUtils.i(TAG, "update json data : " + JsonUtils.toJson(map));
                        view.showUserDraw(map);
                        view.showStandardDraw(map);
                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The result arrives only through the stream, which gives loadDrawJson's subscriber the latest
     * map even when it subscribes after the download ends.
     */
    @Override
    public final void loadUserDrawJson(String drawFile) {
        repository.fetchDrawJson(drawFile);
    }

    @Override
    public final void loadModelDrawJson(String modelDrawFile) {
        repository.fetchDrawJson(modelDrawFile);
    }
}
