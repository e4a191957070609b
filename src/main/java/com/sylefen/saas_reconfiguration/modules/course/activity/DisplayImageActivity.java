/*
 * Builds a pager over numbered page images taken from intent extras, optionally covered by a
 * watermark. It posts events so that other screens follow the current page and the reading time.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.sylefen.saas_reconfiguration.modules.base.view.WatermarkView;

import java.util.ArrayList;
import java.util.List;

import core.platform.app.module.course.adapter.ImagePagerAdapter;
import core.platform.app.module.course.event.ReadProgressEvent;
import core.platform.app.module.course.event.SeekEvent;
import de.greenrobot.event.EventBus;

/**
 * The pages of a paged course (resUrl/1.jpg ... resUrl/pages.jpg) full screen, opened at
 * "currentItemNum"; each page turned to is posted as a SeekEvent so the course screen follows.
 */
public class DisplayImageActivity extends Activity {

    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String courseId = getIntent().getStringExtra("courseId");
        String resUrl = getIntent().getStringExtra("resUrl");
        // pages arrives as a String; a missing or non-numeric value makes parseInt throw
        // NumberFormatException.
        int pages = Integer.parseInt(getIntent().getStringExtra("pages"));
        List<String> urls = new ArrayList<>();
        // Pages are numbered from 1, so pages 3 yields resUrl/1.jpg to resUrl/3.jpg, while pager
        // positions stay 0-based.
        for (int i = 0; i < pages; i++) {
            urls.add(resUrl + "/" + (i + 1) + ".jpg");
        }
        FrameLayout root = new FrameLayout(this);
        viewPager = new ViewPager(this);
        // A view id lets the ViewPager save and restore its state.
        viewPager.setId(android.R.id.list);
        viewPager.setAdapter(new ImagePagerAdapter(this, urls));
        // Set before the listener is added and without smooth scrolling, so the opening page posts
        // no SeekEvent.
        viewPager.setCurrentItem(getIntent().getIntExtra("currentItemNum", 0), false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Every page selected after this point is posted, along with the course id read at
                // creation.
                EventBus.getDefault().post(new SeekEvent(courseId, position));
            }
        });
        root.addView(viewPager);
        // Added after the pager, so it draws on top.
        if (getIntent().getBooleanExtra("watermark", false)) {
            root.addView(new WatermarkView(this, null));
        }
        setContentView(root);
    }

    /** The time spent here counts for the course's visit that opened the viewer. */
    @Override
    protected void onResume() {
        super.onResume();
        // The key joins the course id and the start time as text; "42" and 1000 give "421000", and
        // a missing course id gives "null" followed by the time.
        EventBus.getDefault().post(new ReadProgressEvent(getIntent().getStringExtra("courseId")
                + getIntent().getLongExtra("startReadCourseTime", 0L), 0L));
    }
}
