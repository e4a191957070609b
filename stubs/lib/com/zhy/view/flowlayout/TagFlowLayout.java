// Stand-in for hongyang's flowlayout (com.zhy.view.flowlayout.TagFlowLayout): one view per adapter
// item, laid out in wrapping rows, rebuilt when the adapter's data changes; c_2 reports tag taps.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.v.b.a.a_2;
import d.v.b.a.b_2;

public class TagFlowLayout extends a_2 {

    /** OnTagClickListener */
    public interface c_2 {
        boolean onTagClick(View view, int position, a_2 parent);
    }

    private b_2<?> adapter;
    private c_2 onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(b_2<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(c_2 listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        b_2 tags = adapter;
        for (int i = 0; i < tags.getCount(); i++) {
            View view = tags.getView(this, i, tags.getItem(i));
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(view);
        }
    }
}
