/*
 * Fills the result header: it formats the time spent as minutes and seconds and animates the total
 * score up from zero with two decimals. updateTitles sets the score text to 0.00, the value the
 * animation starts from, and each bind starts a new animation.
 */
package com.pingan.course.module.practicepartner.activity.result;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.base.module.http.api.practicepartner.QuesBankRecord;
import com.pingan.course.module.practicepartner.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ResultHeaderHolder extends BaseHolder {

    /**
     * Formats a millisecond value as minutes:seconds; 125000 ms gives 02:05 in a time zone a whole
     * number of hours from UTC. Only minutes and seconds are shown.
     */
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    public TextView headerTitle;
    public LinearLayout timeTextLayout;
    public TextView timeText;
    public LinearLayout scoreTextLayout;
    public ImageView scoreIcon;
    public TextView scoreText;
    public TextView totalScoreText;
    /**
     * Two decimals with thousands grouping: 1234.5 shows as 1,234.50 and 0 shows as 0.00.
     */
    public DecimalFormat scoreFormat = new DecimalFormat("###,##0.00");
    public ValueAnimator scoreAnimator;

    public ResultHeaderHolder(View mainView, Context context) {
        super(mainView, context);
    }

    @Override
    public void initViews() {
        headerTitle = (TextView) findView(R.id.result_header_title);
        timeTextLayout = (LinearLayout) findView(R.id.time_text_layout);
        timeText = (TextView) findView(R.id.time_text);
        scoreTextLayout = (LinearLayout) findView(R.id.score_text_layout);
        scoreIcon = (ImageView) findView(R.id.iv_score);
        scoreText = (TextView) findView(R.id.score_text);
        totalScoreText = (TextView) findView(R.id.total_score_tv);
    }

    @Override
    public void updateTitles() {
        totalScoreText.setText("0.00");
    }

    /** Shows the time taken and counts the total score up from zero. */
    public void bindResult(QuesBankRecord.Entity record) {
        timeText.setText(TIME_FORMAT.format(new Date(record.useTime)));
        // Animates a float from 0 to the total score and writes the formatted value on each
        // update, using ValueAnimator's default duration since none is set.
        scoreAnimator = ValueAnimator.ofFloat(0f, (float) record.scoreTotal);
        scoreAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalScoreText.setText(scoreFormat.format(animation.getAnimatedValue()));
            }
        });
        scoreAnimator.start();
    }

}
