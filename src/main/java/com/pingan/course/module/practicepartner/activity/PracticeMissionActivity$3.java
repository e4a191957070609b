package com.pingan.course.module.practicepartner.activity;

import androidx.viewpager.widget.ViewPager;

/**
 * 页面滑动事件
 *
 */
public final class PracticeMissionActivity$3 extends ViewPager.SimpleOnPageChangeListener {
	private final PracticeMissionActivity activity;

	public PracticeMissionActivity$3(PracticeMissionActivity activity) {
		this.activity = activity;
	}

	/**
	 * Every page selection asks the presenter to reload; the adapter holds only the presenter's
	 * one view.
	 */
	@Override
	public final void onPageSelected(int index) {
		PracticeMissionActivity.getPresenter(activity).refresh();
	}
}
