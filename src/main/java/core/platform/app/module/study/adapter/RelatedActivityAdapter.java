/*
 * Lists the activities related to one object, read from the list inside the given
 * ObjectRelateActivityVo. Each row shows the activity's name and its begin and end days, formatted
 * by DateUtils as yyyy-MM-dd into the course_activity_time string.
 */
package core.platform.app.module.study.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.manager_unilumin.R;
import com.sylefen.saas_reconfiguration.modules.activitys.bean.ObjectRelateActivityVo;

import core.platform.app.util.DateUtils;

/** The activities a course belongs to: each one's name and dates. */
public class RelatedActivityAdapter extends BaseAdapter {

    private final Context context;
    private final ObjectRelateActivityVo vo;

    public RelatedActivityAdapter(Context context, ObjectRelateActivityVo vo) {
        this.context = context;
        this.vo = vo;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows. The list view asks getItem
        // only for positions below this count.
        return vo.getObjActVoLs() == null ? 0 : vo.getObjActVoLs().size();
    }

    @Override
    public ObjectRelateActivityVo.ObjActVo getItem(int position) {
        return vo.getObjActVoLs().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and both texts are set on each bind, so nothing is left from
        // an earlier item.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.course_activity_item, parent, false);
        // Begin and end times go to DateUtils.formatDate as milliseconds.
        ObjectRelateActivityVo.ObjActVo item = getItem(position);
        ((TextView) row.findViewById(R.id.course_activity_name)).setText(item.getActivityName());
        ((TextView) row.findViewById(R.id.course_activity_time)).setText(context.getString(R.string.course_activity_time,
                DateUtils.formatDate(context, item.getBeginTime()), DateUtils.formatDate(context, item.getEndTime())));
        return row;
    }
}
