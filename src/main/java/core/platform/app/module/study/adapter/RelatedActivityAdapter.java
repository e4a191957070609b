package core.platform.app.module.study.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sylefen.saas_reconfiguration.modules.activitys.bean.ObjectRelateActivityVo;

/** The activities a course belongs to. */
public class RelatedActivityAdapter extends BaseAdapter {

    private final Context context;
    private final ObjectRelateActivityVo vo;

    public RelatedActivityAdapter(Context context, ObjectRelateActivityVo vo) {
        this.context = context;
        this.vo = vo;
    }

    @Override
    public int getCount() {
        return vo.getObjActVoLs() == null ? 0 : vo.getObjActVoLs().size();
    }

    @Override
    public Object getItem(int position) {
        return vo.getObjActVoLs().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        row.setText(String.valueOf(getItem(position)));
        return row;
    }
}
