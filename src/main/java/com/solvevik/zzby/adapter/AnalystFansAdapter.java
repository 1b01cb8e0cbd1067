/*
 * Shows an analyst's fans, one analyst_fans_item row per entry with avatar, nickname and
 * signature. update replaces the list, add appends a page of entries, and both redraw. Avatar taps
 * go to the owner's Handler together with the row position, so the owner decides what to open.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.MyFansBean;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的粉丝
 */
public class AnalystFansAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    /**
     * Held by reference: add appends into this same list, so a list passed to the constructor or
     * to update is changed by later add calls.
     */
    private List<MyFansBean.DataBean> list;

    public AnalystFansAdapter(Context context, Handler handler, List<MyFansBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    public void update(List<MyFansBean.DataBean> list) {
        if (null != list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Creates an empty list first if none exists, then appends all the given entries in order; for
     * example, 20 existing entries plus 10 new ones give a getCount of 30.
     */
    public void add(List<MyFansBean.DataBean> list) {
        if (null == this.list) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Returns the concrete bean type, so getView needs no cast.
     */
    @Override
    public MyFansBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.analyst_fans_item, null);
            holderView.photoIcon = (ImageView) convertView.findViewById(R.id.iv_fans_photo);
            holderView.name = (TextView) convertView.findViewById(R.id.tv_fans_name);
            holderView.describe = (TextView) convertView.findViewById(R.id.tv_fans_describe);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        MyFansBean.DataBean dataBean = getItem(position);

        Tools.setImageView(dataBean.getUserIcon(), holderView.photoIcon);

        // Falls back to a fixed placeholder text when Tools.isNull reports the nickname; the
        // signature below follows the same rule.
        if (Tools.isNull(dataBean.getNickName())) {
            holderView.name.setText("暂无昵称！");
        } else {
            holderView.name.setText(dataBean.getNickName());

        }
        if (Tools.isNull(dataBean.getPersonalized())) {
            holderView.describe.setText("暂无个性签名！");
        } else {
            holderView.describe.setText(dataBean.getPersonalized());
        }
        // position is final so the anonymous listener can capture it. Resetting the listener on
        // each binding stops a recycled row from reporting its old position. The message has what
        // 0 and arg1 set to the tapped row's index.
        holderView.photoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    class HolderView {
        ImageView photoIcon;
        TextView name, describe;
    }
}
