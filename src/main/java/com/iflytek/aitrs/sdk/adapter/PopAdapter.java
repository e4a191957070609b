/*
 * Backs an AdapterView with a list of strings, one TextView row each, coloring the row whose text
 * equals the selected item in the main orange and every other row black. The selected value lives
 * in a static field, so all PopAdapter instances share it, and showSelectedItem must run before
 * rows are drawn because getView calls equals on it.
 */
package com.iflytek.aitrs.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.iflytek.aitrs.sdk.R;

import java.util.List;

public class PopAdapter extends BaseAdapter {
    public List<String> list;
    public static String selectedItem;
    public Context context;

    public PopAdapter(Context context, List<String> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Rows are recycled: a view is inflated and its Holder cached in the tag only when
        // convertView is null, otherwise the cached Holder is reused, which is why both text
        // colors are set explicitly on every bind.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_pop_item, null, false);
            holder.name = convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.name.setText(list.get(position));
        if (selectedItem.equals(list.get(position))) {
            holder.name.setTextColor(context.getResources().getColor(R.color.main_orange));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.black));
        }

        return convertView;
    }

    public class Holder {
        public TextView name;
    }

    public void showSelectedItem(String item) {
        selectedItem = item;
    }
}
