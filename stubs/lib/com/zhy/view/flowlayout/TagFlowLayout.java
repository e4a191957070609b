// Stand-in for hongyang's flowlayout (com.zhy.view.flowlayout.TagFlowLayout): one view per adapter
// item, laid out in wrapping rows, rebuilt when the adapter's data changes; OnTagClickListener
// reports tag taps.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::changeAdapter);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        TagAdapter tags = adapter;
        for (int i = 0; i < tags.getCount(); i++) {
            View view = tags.getView(this, i, tags.getItem(i));
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only reports the tap, and the listener's answer is ignored; the library's
                    // TagFlowLayout also toggles the tapped tag's selected state before calling
                    // the listener.
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                    }
                }
            });
            addView(view);
        }
    }
}
