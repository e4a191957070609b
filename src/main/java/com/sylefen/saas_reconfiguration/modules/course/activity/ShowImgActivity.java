/*
 * Stacks a title over a scrolling image loaded from the resUrl extra, optionally covered by a
 * watermark, and posts the reading-time event on each resume.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;

import core.platform.app.module.course.event.ReadProgressEvent;
import core.platform.app.util.ImageLoader;
import de.greenrobot.event.EventBus;

/** A course's long image ("resUrl") at full width, scrolled, under its title, with the watermark when asked. */
public class ShowImgActivity extends Activity {

    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        // A missing title extra gives null, which the TextView shows as empty.
        title.setText(getIntent().getStringExtra("title"));
        column.addView(title);
        ScrollView scroll = new ScrollView(this);
        imageView = new ImageView(this);
        // With adjustViewBounds the image keeps its proportions, and the ScrollView lets it grow
        // taller than the screen.
        imageView.setAdjustViewBounds(true);
        scroll.addView(imageView);
        column.addView(scroll);
        root.addView(column);
        // Added to root outside the ScrollView, so it stays in place while the image scrolls and
        // sits above everything else.
        if (getIntent().getBooleanExtra("watermark", false)) {
            root.addView(new WatermarkView(this, null));
        }
        setContentView(root);
        // Loading starts after the view tree is set, and the loader fills imageView itself.
        ImageLoader.display(imageView, getIntent().getStringExtra("resUrl"));
    }

    /** The time spent here counts for the course's visit that opened the viewer. */
    @Override
    protected void onResume() {
        super.onResume();
        // Uses the same key as DisplayImageActivity: the course id as text followed by the start
        // time.
        EventBus.getDefault().post(new ReadProgressEvent(getIntent().getStringExtra("courseId")
                + getIntent().getLongExtra("startReadCourseTime", 0L), 0L));
    }
}
