/*
 * Shows a record's seven expression scores twice: as values on a radar chart and as bubbles that
 * drift inside a container and bounce off its edges. initViews styles the radar and posts a hide
 * of the analysis layout. bindMicroEmotion fills the radar, then posts a step that shows the
 * layout and, unless stopped is set, builds the bubbles in score order and starts
 * ExpressionAnimator. The animator is a Handler that moves every bubble once per message and
 * re-posts itself, so the posted steps and each animation tick run one after another on the Looper
 * of the thread that called initViews. Setting stopped ends the loop after its next tick.
 */
package com.pingan.course.module.practicepartner.activity.result;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecord;
import com.pingan.course.module.practicepartner.R;
import com.pingan.course.module.practicepartner.activity.widget.ExpressionView;
import com.pingan.course.module.practicepartner.activity.widget.RadarMapView;

public final class ExpressionAnalysisHolder extends BaseHolder {

    public LinearLayout expressionLayout;
    public RadarMapView radarMapView;
    public RelativeLayout expressionContainer;
    public ExpressionAnimator animator;
    /**
     * Read by the posted bind step and by every animator tick. Once it is true, the bind step adds
     * no bubbles, and the running loop drops its views and stops posting.
     */
    public boolean stopped = false;

    public ExpressionAnalysisHolder(View mainView, Context context) {
        super(mainView, context);
    }

    @Override
    public void initViews() {
        expressionLayout = (LinearLayout) findView(R.id.expression_analyse_layout);
        radarMapView = (RadarMapView) findView(R.id.expression_score_radar_view);
        radarMapView.lineColor = Color.parseColor("#58CEFE");
        radarMapView.startColor = Color.parseColor("#9a89F7FE");
        radarMapView.endColor = Color.parseColor("#9a66A6FF");
        // The radar is redrawn so that the colours just written to its fields take effect.
        radarMapView.invalidate();
        expressionContainer = (RelativeLayout) findView(R.id.layout_expression_view);
        animator = new ExpressionAnimator();
        expressionLayout.post(new Runnable() {
            @Override
            public void run() {
                expressionLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void updateTitles() {
        radarMapView.setTitles(context.getResources().getStringArray(R.array.practice_analysis_expression_array));
    }

    /**
     * Shows the analysis of a record: the radar with the scores in the order of the titles, then,
     * once the container is laid out, the layout and the bubbles.
     */
    public void bindMicroEmotion(final QuesBankRecord.MicroEmotionRecord microEmotion) {
        radarMapView.setValues(new float[]{microEmotion.confidenceScore, microEmotion.insipidScore,
                microEmotion.angryScore, microEmotion.affinityScore, microEmotion.dignifiedScore,
                microEmotion.tensionScore, microEmotion.indifferenceScore});
        // Posting waits until the container has been laid out, because createExpressionView sizes
        // each bubble from the container's current width and height.
        expressionContainer.post(new Runnable() {
            @Override
            public void run() {
                // Shown here, after the hide that initViews posts, even when the record comes
                // before the first layout.
                expressionLayout.setVisibility(View.VISIBLE);
                if (!stopped) {
                    showMicroEmotion(microEmotion);
                }
            }
        });
    }

    public void showMicroEmotion(QuesBankRecord.MicroEmotionRecord microEmotion) {

        // Each bubble gets a type code and its score. The order of this array only decides the
        // order of insertion, since the loop below places each bubble by score.
        ExpressionView[] expressionViews = new ExpressionView[]{
                createExpressionView(6, microEmotion.tensionScore),
                createExpressionView(3, microEmotion.angryScore),
                createExpressionView(7, microEmotion.indifferenceScore),
                createExpressionView(5, microEmotion.dignifiedScore),
                createExpressionView(4, microEmotion.affinityScore),
                createExpressionView(1, microEmotion.confidenceScore),
                createExpressionView(2, microEmotion.insipidScore)};

        // 按分数从高到低插入容器
        for (int i = 0; i < expressionViews.length; i++) {
            ExpressionView currentView = expressionViews[i];
            if (i != 0) {
                boolean added = false;
                // Walks back from the last child placed and inserts after the first child whose
                // score is at least the current one. This assumes the container held no children
                // before the loop. With tension 30, angry 10 and indifference 50, the list becomes
                // [30], then [30, 10]; 50 beats both and falls through to index 0, giving [50, 30,
                // 10]. Equal scores keep their insertion order.
                for (int j = i; j > 0; j--) {
                    ExpressionView preView = (ExpressionView) expressionContainer.getChildAt(j - 1);
                    int preScore = preView.getScore();
                    int currentScore = currentView.getScore();
                    if (currentScore <= preScore) {
                        expressionContainer.addView(currentView, j);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    expressionContainer.addView(currentView, 0);
                }
            } else {
                expressionContainer.addView(currentView);
            }
        }
        // The animator gets the array in creation order, not in the sorted child order; each
        // bubble moves on its own, so the order does not matter.
        animator.views = expressionViews;
        animator.sendEmptyMessage(0);
    }

    /**
     * The container's size at this moment becomes the bubble's bounds, so the call gives real
     * limits only after layout.
     */
    private ExpressionView createExpressionView(int expression, int score) {
        ExpressionView view = new ExpressionView(
                context,
                expressionContainer.getWidth(),
                expressionContainer.getHeight());
        view.setType(expression);
        view.setScore(score);
        return view;
    }

    /**
     * Handler that drives the bubbles: each message places new bubbles or moves placed ones by
     * their speed. It writes each new position into layout margins, then sends itself again every
     * 50 ms, about 20 steps a second, until stopped is set.
     */
    public final class ExpressionAnimator extends Handler {

        public ExpressionView[] views;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null or empty array ends the loop without a re-post, so nothing moves until views
            // is set and a message is sent again.
            if (views != null && views.length > 0) {
                for (ExpressionView view : views) {
                    // 速度为0时设置初始坐标和移动速度
                    if (view.speedX == 0 && view.speedY == 0) {
                        // A bubble with zero speed on both axes is treated as unplaced and gets a
                        // random start inside the margins. For a parent 600 wide, a view 100 wide
                        // and a margin of 20, posX falls in [20, 480).
                        view.posX = (int) ((view.parentWidth - 2 * ExpressionView.MARGIN - view.viewWidth) * Math.random()) + ExpressionView.MARGIN;
                        view.posY = (int) ((view.parentHeight - 2 * ExpressionView.MARGIN - view.viewHeight) * Math.random()) + ExpressionView.MARGIN;
                        // Speed is 2, 3 or 4 pixels per tick with a random sign, since (int)(2 + 3
                        // * r) for r in [0, 1) floors to 2..4. It is never zero, so each bubble is
                        // placed only once.
                        view.speedX = ((Math.random() >= 0.5) ? +1 : -1) * ((int) (2 + 3 * Math.random()));
                        view.speedY = ((Math.random() >= 0.5) ? +1 : -1) * ((int) (2 + 3 * Math.random()));
                    } else {
                        //  移动中
                        view.posX += view.speedX;
                        view.posY += view.speedY;

                        // 检查横向边界
                        if (view.posX < ExpressionView.MARGIN
                                || view.posX + view.viewWidth + ExpressionView.MARGIN >= view.parentWidth) {
                            view.speedX = -view.speedX;
                        }
                        // 检查垂直边界
                        if (view.posY < ExpressionView.MARGIN
                                || view.posY + view.viewHeight + ExpressionView.MARGIN >= view.parentHeight) {
                            view.speedY = -view.speedY;
                        }
                    }

                    // 重新设置自身坐标
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
                    params.setMargins(view.getMarginLeft(), view.getMarginTop(), 0, 0);
                    view.setLayoutParams(params);
                }

                // When stopped is set, this tick's moves still apply; clearing views then ends the
                // loop. Otherwise the next tick is posted 50 ms later.
                if (stopped) {
                    views = null;
                } else {
                    sendEmptyMessageDelayed(0, 50);
                }
            }
        }
    }
}
