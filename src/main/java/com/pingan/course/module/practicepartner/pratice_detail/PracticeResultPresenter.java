/*
 * Fetches a practice record's result by id and shows it in the view, either as the result or as
 * the network-error screen. attachView must be called before loadResult, which uses the view at
 * once, and detachView drops the reference.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.annotation.SuppressLint;

import com.pingan.common.core.http.core.ZNApiSubscriber;
import com.pingan.common.core.http.model.GenericResp;
import com.pingan.common.core.http.util.ZNApiExecutor;
import com.pingan.course.module.practicepartner.pratice_detail.data.PraticeUserDrawRecordDetailApi;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;

public final class PracticeResultPresenter implements PracticeResultContract.ResultPresenter {

    public PracticeResultContract.ResultView view;
    public PraticeUserDrawRecordDetailApi api;

    public PracticeResultPresenter() {
        api = new PraticeUserDrawRecordDetailApi();
    }

    @Override
    public final void attachView(PracticeResultContract.ResultView view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public final void loadResult(String recordId) {
        view.showLoading();
        // The record id is set on the api before build. The activity from getView is passed to the
        // executor along with the subscriber.
        ZNApiExecutor.execute(api.setQuestionRecordId(recordId).build(), new ZNApiSubscriber() {
            @Override
            public void onError(Throwable e) {
                view.showErrorNet();
            }

            @Override
            public void onNext(Object result) {
                GenericResp resp = (GenericResp) result;
                PracticeUserDrawRecordResultEntity entity = (PracticeUserDrawRecordResultEntity) resp.getBody();
                // An unsuccessful response leads to the same screen as a transport error. The body
                // is cast before the success check.
                if (resp.isSuccess()) view.showResult(entity); else view.showErrorNet();
            }
        }, view.getView());
    }

    @Override
    public final void detachView() {
        view = null;
    }
}
