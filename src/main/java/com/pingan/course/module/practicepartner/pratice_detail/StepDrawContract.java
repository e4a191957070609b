/*
 * Declares the two sides of a step page. The presenter is attached to a StepDrawView, loads the
 * user's and the model's drawing files by name, and is then detached. The view receives the whole
 * file map for each drawing and binds streams to its own lifecycle.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import com.trello.rxlifecycle3.LifecycleTransformer;

import java.util.Map;

/** One step page of a drawing answer and its presenter. */
public interface StepDrawContract {

    interface StepDrawView {
        /** Gets the file-to-JSON map (or marker) and shows the model drawing's entry. */
        void showStandardDraw(Map<String, String> map);

        /** Gets the file-to-JSON map (or marker) and shows the user's drawing's entry. */
        void showUserDraw(Map<String, String> map);

        /** Ends a stream with the view. */
        <T> LifecycleTransformer<T> bindLifecycle();
    }

    interface StepDrawPresenter {
        void attachView(StepDrawView view);

        void detachView();

        void loadDrawJson();

        void loadUserDrawJson(String drawFile);

        void loadModelDrawJson(String modelDrawFile);
    }
}
