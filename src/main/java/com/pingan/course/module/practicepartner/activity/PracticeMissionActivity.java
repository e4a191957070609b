/*
 * Shows one practice-mission page inside a ViewPager, under a title bar whose text can come from
 * the launching intent. A MissionPresenter supplies the pager's only page view. The presenter is
 * refreshed once at creation and again whenever a page is selected. The right title button opens a
 * menu dialog placed just below the title bar. The menu's listener dismisses that dialog and opens
 * either the sign-question list or the practice-record list, passing the same page_from value to
 * both.
 */
package com.pingan.course.module.practicepartner.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pingan.base.activity.BaseActivity;
import com.pingan.common.core.analytics.EventTypes;
import com.pingan.course.module.practicepartner.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PracticeMissionActivity extends BaseActivity {
	ViewPager viewPager = null;

	com.pingan.course.module.practicepartner.activity.adapter.MissionPagerAdapter pagerAdapter = null;

	/**
	 * Holds the views handed to the adapter; onCreate adds exactly one, the presenter's view,
	 * before the adapter is built from this list.
	 */
	List<View> pageViews = new ArrayList<View>();

	com.pingan.course.module.practicepartner.activity.result.MissionPresenter presenter;

	private ImageView leftButton;

	private ImageView rightButton;

	private TextView titleView;

	/**
	 * Null until the menu is first opened; MoreMenuListener reaches it through the activity
	 * reference.
	 */
	private PracticeMissionDialog moreDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.zn_activity_practice_mission);
		leftButton = (ImageView) this.findViewById(R.id.title_left);
		rightButton = (ImageView) this.findViewById(R.id.title_right);
		titleView = (TextView) this.findViewById(R.id.title_content);

		String title = getIntent().getStringExtra(
				"key_practicemission_title");

		// A missing or empty extra keeps whatever title the layout already shows.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);

		presenter = new com.pingan.course.module.practicepartner.activity.result.MissionPresenter(
				this);

		// The presenter's view must be added before the adapter is constructed, because the
		// adapter receives the list at construction time.
		pageViews.add(presenter.getView());

		pagerAdapter = new com.pingan.course.module.practicepartner.activity.adapter.MissionPagerAdapter(
				pageViews);

		viewPager.setAdapter(pagerAdapter);

		// Loads the presenter's content for the first time; PageChangeListener repeats this call
		// on each page selection.
		presenter.refresh();

		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMoreDialog();
			}
		});

		// Each page selection runs presenter.refresh() again, so the content reloads on every
		// switch.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));

		getString(R.string.practice_point);
		getString(R.string.practice_task_list_mine);
		EventTypes.pageView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 显示更多菜单
	 */
	private void showMoreDialog() {
		// A new dialog is built on every open; MoreMenuListener dismisses whichever one moreDialog
		// holds when a choice arrives.
		moreDialog = new PracticeMissionDialog(this,
				new MoreMenuListener(this));
		// Any dismissal, including the one MoreMenuListener triggers, restores the normal icon
		// that the pressed state replaces after show().
		moreDialog
				.setOnDismissListener(dialog -> rightButton
						.setBackgroundResource(R.drawable.icon_practice_more_normal));

		Window dialogWindow = moreDialog.getWindow();
		WindowManager.LayoutParams mWlp = dialogWindow.getAttributes();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

		// Clearing the dim keeps the activity around the dropdown at full brightness.
		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		// With TOP gravity, mWlp.y below is an offset from the top of the screen area, not from
		// the centre.
		dialogWindow.setGravity(Gravity.TOP);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		View parent = findViewById(R.id.titlebar_layout);
		View content = findViewById(android.R.id.content);

		int contentHeight = content.getHeight();

		int[] location = new int[2];
		parent.getLocationInWindow(location);

		mWlp.x = 0;
		// The dialog starts at the title bar's bottom edge. For example, a bar at y=72 with height
		// 144 gives y=216. A content height of 1800 then gives a dialog height of 1656, so it
		// covers the content area below the bar.
		mWlp.y = location[1] + parent.getHeight();
		mWlp.width = d.getWidth();
		mWlp.height = contentHeight - parent.getHeight();
		dialogWindow.setAttributes(mWlp);

		moreDialog.show();

		// The pressed icon stays on until the dismiss listener above resets it.
		rightButton.setBackgroundResource(R.drawable.icon_practice_more_pressed);
	}

	/**
	 * 页面滑动事件
	 *
	 */
	private static final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
		/**
		 * Static nested class holding an explicit activity reference, which it uses to reach the
		 * presenter.
		 */
		private final PracticeMissionActivity activity;

		PageChangeListener(PracticeMissionActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onPageSelected(int index) {
			activity.presenter.refresh();
		}
	}

	/**
	 * 更多菜单的点击事件
	 *
	 */
	private static final class MoreMenuListener implements PracticeMissionDialog.ChoiceListener {
		private final PracticeMissionActivity activity;

		MoreMenuListener(PracticeMissionActivity activity) {
			this.activity = activity;
		}

		@Override
		public final void onChoice(boolean flag) {
			// false opens SignQuestionActivity and true opens PracticeRecordActivity. Both
			// branches first dismiss the dialog held in moreDialog.
			if (!flag) {
				activity.moreDialog.dismiss();
				new HashMap<String, Object>().put(
						activity.getString(R.string.key_page_from),
						activity.getString(R.string.value_page_from_mine));
				activity.getString(R.string.practice_point);
				activity.getString(R.string.practice_mark_question_list);
				EventTypes.click();
				Intent intent = new Intent(activity,
						SignQuestionActivity.class);
				// PracticeRecordActivity reads this same "page_from" key in its onCreate.
				intent.putExtra("page_from",
						activity.getString(R.string.value_page_from_mine));
				activity.startActivity(intent);
			} else {
				activity.moreDialog.dismiss();
				new HashMap<String, Object>().put(
						activity.getString(R.string.key_page_from),
						activity.getString(R.string.value_page_from_mine));
				activity.getString(R.string.practice_point);
				activity.getString(R.string.practice_done_list);
				EventTypes.click();
				Intent intent = new Intent(activity,
						PracticeRecordActivity.class);
				intent.putExtra("page_from",
						activity.getString(R.string.value_page_from_mine));
				activity.startActivity(intent);
			}
		}
	}
}
