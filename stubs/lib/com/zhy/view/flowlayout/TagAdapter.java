// Stand-in for hongyang's flowlayout (com.zhy.view.flowlayout.TagAdapter): the tags' data, one view
// per tag, and notifyDataChanged to rebuild the layout.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> datas;
    private Runnable onChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onChanged != null) {
            onChanged.run();
        }
    }

    public void setOnDataChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }
}
