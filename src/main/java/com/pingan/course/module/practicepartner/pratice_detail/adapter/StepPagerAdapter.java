/*
 * Feeds a ViewPager one step page per entry of the step list, each page built from its step
 * entity.
 */
package com.pingan.course.module.practicepartner.pratice_detail.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pingan.course.module.practicepartner.pratice_detail.PracticeStepFragment;
import com.pingan.course.module.practicepartner.pratice_detail.entity.PracticeUserDrawStepEntity;

import java.util.ArrayList;
import java.util.List;

/** One PracticeStepFragment per step of a drawing answer. */
public class StepPagerAdapter extends FragmentPagerAdapter {

    private final List<PracticeUserDrawStepEntity> steps;

    public StepPagerAdapter(FragmentManager manager, List<PracticeUserDrawStepEntity> steps) {
        super(manager);
        // A null list becomes an empty one, so getCount gives 0 instead of failing.
        this.steps = steps == null ? new ArrayList<>() : steps;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for positions that have no fragment in the manager
        // yet, so each page is built from its step once.
        return PracticeStepFragment.newInstance(steps.get(position));
    }

    @Override
    public int getCount() {
        return steps.size();
    }
}
