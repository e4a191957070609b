// Stand-in for hongyang's base-rvadapter (com.zhy.adapter.recyclerview.CommonAdapter), under the
// names its callers use: every row from one layout, bound by convert.
package d.v.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class a_2<T> extends b_2<T> {

    protected final int mLayoutId;

    public a_2(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    public abstract void convert(d.v.a.a.c.c_2 holder, T t, int position);

    @Override
    public d.v.a.a.c.c_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        d.v.a.a.c.c_2 holder = new d.v.a.a.c.c_2(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        setListener(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(d.v.a.a.c.c_2 holder, int position) {
        convert(holder, mDatas.get(position), position);
    }
}
