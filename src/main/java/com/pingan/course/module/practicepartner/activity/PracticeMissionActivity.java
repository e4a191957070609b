package com.pingan.course.module.practicepartner.activity;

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
import java.util.List;

/**
 * Hosts a ViewPager whose only page is the MissionPresenter's view; the title bar's right button
 * opens a drop-down menu dialog below the title bar.
 */
public class PracticeMissionActivity extends BaseActivity {
	ViewPager viewPager = null;

	com.pingan.course.module.practicepartner.activity.adapter.MissionPagerAdapter pagerAdapter = null;

	List<View> pageViews = new ArrayList<View>();

	com.pingan.course.module.practicepartner.activity.result.MissionPresenter presenter;

	private ImageView leftButton;

	private ImageView rightButton;

	private TextView titleView;

	private PracticeMissionDialog moreDialog;

	/**
	 * Static accessors let the separate listener classes PracticeMissionActivity$3 and $4 reach
	 * these package fields.
	 */
	public static com.pingan.course.module.practicepartner.activity.result.MissionPresenter getPresenter(
			PracticeMissionActivity activity) {
		return activity.presenter;
	}

	/**
	 * Null until showMoreDialog has run once; afterwards it holds the most recently created
	 * dialog.
	 */
	public static PracticeMissionDialog getMoreDialog(PracticeMissionActivity activity) {
		return activity.moreDialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.zn_activity_practice_mission);
		leftButton = (ImageView) this.findViewById(R.id.title_left);
		rightButton = (ImageView) this.findViewById(R.id.title_right);
		titleView = (TextView) this.findViewById(R.id.title_content);

		String title = getIntent().getStringExtra(
				"key_practicemission_title");

		// A missing or empty extra keeps the title set in the layout.
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}

		viewPager = (ViewPager) this.findViewById(R.id.viewpager);

		presenter = new com.pingan.course.module.practicepartner.activity.result.MissionPresenter(
				this);

		// Added before the adapter is built, because the adapter is constructed from this list.
		pageViews.add(presenter.getView());

		pagerAdapter = new com.pingan.course.module.practicepartner.activity.adapter.MissionPagerAdapter(
				pageViews);

		viewPager.setAdapter(pagerAdapter);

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

		viewPager.setOnPageChangeListener(new PracticeMissionActivity$3(this));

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
		// A new dialog is built on every open; the $4 listener dismisses whichever one moreDialog
		// holds when a choice arrives.
		moreDialog = new PracticeMissionDialog(this,
				new PracticeMissionActivity$4(this));
		// Restores the icon that is switched to the pressed state after show().
		moreDialog
				.setOnDismissListener(dialog -> rightButton
						.setBackgroundResource(R.drawable.icon_practice_more_normal));

		Window dialogWindow = moreDialog.getWindow();
		WindowManager.LayoutParams mWlp = dialogWindow.getAttributes();
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

		dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
		dialogWindow.setGravity(Gravity.TOP);
		dialogWindow.getDecorView().setPadding(0, 0, 0, 0);

		View parent = findViewById(R.id.titlebar_layout);
		View content = findViewById(android.R.id.content);

		// Example: title bar top at 72 px in the window and 150 px tall, content 2000 px tall: the
		// dialog gets y = 222 and height = 1850.
		int contentHeight = content.getHeight();

		int[] location = new int[2];
		parent.getLocationInWindow(location);

		mWlp.x = 0;
		mWlp.y = location[1] + parent.getHeight();
		mWlp.width = d.getWidth();
		mWlp.height = contentHeight - parent.getHeight();
		dialogWindow.setAttributes(mWlp);

		moreDialog.show();

		rightButton.setBackgroundResource(R.drawable.icon_practice_more_pressed);
	}

}
