/*
 * Supplies the tag views for a TagFlowLayout, turning each string in the list into one inflated
 * TextView that shows that string.
 */
package com.iflytek.aitrs.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.aitrs.sdk.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FlowAdapter extends TagAdapter<String> {
    public List<String> list;
    public Context context;
    public TagFlowLayout flowLayout;

    public FlowAdapter(Context context, List<String> list, TagFlowLayout flowLayout) {
        super(list);

        this.context = context;
        this.list = list;
        this.flowLayout = flowLayout;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        // Inflates against the stored flowLayout rather than the parent argument, so layout params
        // come from that layout; attachToRoot is false because the flow layout adds the returned
        // view itself.
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.view_search_history_litem, flowLayout, false);
        textView.setText(item);
        return textView;
    }

    public class Hodler {
        public TextView tv;
    }
}
