/*
 * Fills or hides a single tag label from a TaskDetailItemVo and keeps no state.
 */
package app.supervise.task.util;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.enterprise.bean.TaskDetailItemVo;

/** The tag beside a task content's title. */
public final class TaskTagBinder {

    private TaskTagBinder() {
    }

    /** Shows the item's tag name, or hides the tag when it has none. */
    public static void bindTag(TextView tagView, TaskDetailItemVo item) {
        if (TextUtils.isEmpty(item.getTagName())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setText(item.getTagName());
            // VISIBLE is set again because an earlier call may have hidden this same view for an
            // item without a tag.
            tagView.setVisibility(View.VISIBLE);
        }
    }
}
