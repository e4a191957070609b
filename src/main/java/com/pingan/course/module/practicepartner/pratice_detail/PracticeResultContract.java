/*
 * Declares the two sides of the drawing-result page. The presenter is attached to a ResultView,
 * loads one record by id and is then detached. The view shows loading, the result entity or a
 * network error.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawRecordResultEntity;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

/** The drawing-result page and its presenter. */
public interface PracticeResultContract {

    interface ResultView {
        void showErrorNet();

        void showLoading();

        void showResult(PracticeUserDrawRecordResultEntity entity);

        /** The screen whose life bounds the requests. */
        RxAppCompatActivity getView();
    }

    interface ResultPresenter {
        void attachView(ResultView view);

        void loadResult(String recordId);

        void detachView();
    }
}
