package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;

import com.solvevik.zzby.mvp.bean.InterflowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's today's topics: article rows as the life-circle list shows them, and the rows
 * shown can be read back for the cache.
 */
public class TodayTopicsAdapter extends AnalystLifeCircleItemAdapter {

    public TodayTopicsAdapter(Context context, Handler handler, List<InterflowBean.DataBean> list) {
        super(context, handler, list);
    }

    public List<InterflowBean.DataBean> getList() {
        List<InterflowBean.DataBean> list = new ArrayList<InterflowBean.DataBean>();
        for (int i = 0; i < getCount(); i++) {
            list.add((InterflowBean.DataBean) getItem(i));
        }
        return list;
    }
}
