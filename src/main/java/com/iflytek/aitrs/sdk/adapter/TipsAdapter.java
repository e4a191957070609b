/*
 * Shows suggestion strings in search_tips_item rows, passing each one with the main_blue color and
 * the current search text to Utils.matcherSearchTitle. The search text is a static field set
 * through setContent, so every instance shares it and reads it on each getView call. Rows are
 * recycled through a Holder stored in the view tag.
 */
package com.iflytek.aitrs.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.aitrs.sdk.R;
import com.iflytek.aitrs.sdk.utils.Utils;

import java.util.List;

public class TipsAdapter extends BaseAdapter {

    public Context context;

    public List<String> tipsList;

    /**
     * Static and shared by every instance; this initial text is used until setContent is called.
     */
    public static String content = "1";

    public TipsAdapter(Context context, List<String> tipsList) {
        this.context = context;
        this.tipsList = tipsList;
    }

    @Override
    public int getCount() {

        return tipsList.isEmpty()?0:tipsList.size();
    }

    @Override
    public Object getItem(int position) {
        return tipsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Holder holder = null;
        // Inflates only when no recycled view is given, and caches the single TextView in the tag.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.search_tips_item,null,false);

            holder.name = (TextView) convertView.findViewById(R.id.name_tv);
            convertView.setTag(holder);

        }else{
            holder = (Holder) convertView.getTag();
        }

        holder.name.setText(Utils.matcherSearchTitle(context.getResources().getColor(R.color.main_blue),tipsList.get(position),content));

        return convertView;
    }


    public class Holder{
        public TextView name;
    }

    public void setContent(String text){
        // Changes the text for every instance, not just this one.
        this.content = text;
    }

}
