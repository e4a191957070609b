package com.pingan.course.module.practicepartner.activity;

import android.content.Intent;

import com.pingan.common.core.analytics.EventTypes;
import com.pingan.course.module.practicepartner.R;

import java.util.HashMap;

/**
 * 更多菜单的点击事件
 *
 */
public final class PracticeMissionActivity$4 implements PracticeMissionDialog.ChoiceListener {
	private final PracticeMissionActivity activity;

	public PracticeMissionActivity$4(PracticeMissionActivity activity) {
		this.activity = activity;
	}

	/**
	 * false opens SignQuestionActivity, true opens PracticeRecordActivity; both first dismiss the
	 * menu and pass the "mine" value as "page_from".
	 */
	@Override
	public final void onChoice(boolean flag) {
		if (!flag) {
			// Set in showMoreDialog before show(), so it is non-null once a menu choice can be
			// made.
			PracticeMissionActivity.getMoreDialog(activity).dismiss();
			new HashMap<String, Object>().put(
					activity.getString(R.string.key_page_from),
					activity.getString(R.string.value_page_from_mine));
			activity.getString(R.string.practice_point);
			activity.getString(R.string.practice_mark_question_list);
			EventTypes.click();
			Intent intent = new Intent(activity,
					SignQuestionActivity.class);
			// PracticeRecordActivity.onCreate reads this same "page_from" key.
			intent.putExtra("page_from",
					activity.getString(R.string.value_page_from_mine));
			activity.startActivity(intent);
		} else {
			PracticeMissionActivity.getMoreDialog(activity).dismiss();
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
