/*
 * Shows one step of a practice record: the step title and both answers as text, plus the user's
 * drawing and the model drawing in two PracticeDrawView panels. The step entity comes from the
 * arguments, or from saved state after the fragment is recreated. A DrawJsonPresenter is created
 * once, subscribed to the draw-JSON stream, and then asked to fetch both files. Each map it emits
 * is looked up by file name and handed to bindDrawJson, which picks the loading, error or content
 * state. The last value for each panel is kept in a field, so a rebuilt view binds it without
 * fetching again.
 */
package com.pingan.course.module.practicepartner.pratice_detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pingan.base.activity.BaseFragment;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawStepEntity;
import com.pingan.course.module.practicepartner.pratice_detail.view.PracticeDrawView;

import java.util.Map;

public final class PracticeStepFragment extends BaseFragment implements StepDrawContract.StepDrawView {

    public PracticeDrawView userDrawView;
    public PracticeDrawView standardDrawView;
    public PracticeUserDrawStepEntity stepEntity;
    public StepDrawContract.StepDrawPresenter presenter;

    public String userDrawJson;
    public String standardDrawJson;

    public TextView titleView;
    public TextView yourAnswerView;
    public TextView standardAnswerView;

    public static PracticeStepFragment newInstance(PracticeUserDrawStepEntity entity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("TAG_USER_DRAW_DATA", entity);
        PracticeStepFragment fragment = new PracticeStepFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            stepEntity = getArguments().getParcelable("TAG_USER_DRAW_DATA");
        } else {
            stepEntity = savedInstanceState.getParcelable("TAG_USER_DRAW_DATA");
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zn_fragment_pratice_user_result_details, container, false);

        // The null check keeps one presenter and one subscription for the life of the fragment,
        // even if the view is created again; the subscription lasts until onDestroy through
        // bindLifecycle.
        if (presenter == null) {
            presenter = new DrawJsonPresenter();
            presenter.attachView(this);
            presenter.loadDrawJson();
        }

        titleView = view.findViewById(R.id.tv_title_step);
        yourAnswerView = view.findViewById(R.id.tv_your_answer_message);
        standardAnswerView = view.findViewById(R.id.tv_standard_answer_message);
        userDrawView = view.findViewById(R.id.view_draw_user);
        standardDrawView = view.findViewById(R.id.view_draw_standard);

        titleView.setText(getResources().getString(R.string.tab_title, stepEntity.getOrderNo()));
        yourAnswerView.setText(stepEntity.getAnswer());
        standardAnswerView.setText(stepEntity.getModelAnswer());
        return view;
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Retry fetches the same file again, and the result reaches the panel through the same
        // stream.
        userDrawView.setOnOptionListener(new PracticeDrawView.OnOptionListener() {
            @Override
            public void onRetry() {
                presenter.loadUserDrawJson(stepEntity.getDrawJsonFile());
            }
        });

        standardDrawView.setOnOptionListener(new PracticeDrawView.OnOptionListener() {
            @Override
            public void onRetry() {
                presenter.loadModelDrawJson(stepEntity.getModelDrawJsonFile());
            }
        });

        // An empty cache means nothing has arrived yet, so the panel shows loading and a fetch
        // starts. Otherwise the cached value, which may be one of the marker strings, is bound at
        // once.
        if (TextUtils.isEmpty(userDrawJson)) {
            userDrawView.showLoading();
            presenter.loadUserDrawJson(stepEntity.getDrawJsonFile());
        } else {
            bindDrawJson(userDrawView, userDrawJson);
        }

        if (TextUtils.isEmpty(standardDrawJson)) {
            standardDrawView.showLoading();
            presenter.loadModelDrawJson(stepEntity.getModelDrawJsonFile());
        } else {
            bindDrawJson(standardDrawView, standardDrawJson);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("TAG_USER_DRAW_DATA", stepEntity);
    }

    @Override
    public final void showStandardDraw(Map<String, String> map) {
        standardDrawJson = map.get(stepEntity.getModelDrawJsonFile());
        bindDrawJson(standardDrawView, standardDrawJson);
    }

    @Override
    public final void showUserDraw(Map<String, String> map) {
        userDrawJson = map.get(stepEntity.getDrawJsonFile());
        bindDrawJson(userDrawView, userDrawJson);
    }

    /**
     * The repository's marker strings pick the state: the fetching marker shows loading, the error
     * marker shows the error view, and any other value is treated as JSON and drawn.
     */
    public static void bindDrawJson(final PracticeDrawView drawView, String json) {
        if (DrawJsonRepository.RESULT_JSON_FETCHING.equals(json)) {
            drawView.showLoading();
        } else if (DrawJsonRepository.RESULT_JSON_ERROE.equals(json)) {
            drawView.showError();
        } else {
            drawView.showContent();
            drawView.setDrawJson(json);
        }
    }

    /**
     * Stream subscriptions end at the fragment's DESTROY event, which is also when onDestroy
     * detaches the presenter.
     */
    @Override
    public final <T> com.trello.rxlifecycle3.LifecycleTransformer<T> bindLifecycle() {
        return bindUntilEvent(com.trello.rxlifecycle3.android.FragmentEvent.DESTROY);
    }
}
