/*
 * Adapts the analyst's courseware list to analyst_course_ware_item rows that show each item's
 * name, creation date and download count. The list given at construction is kept by reference.
 * update swaps in a non-null list and redraws, while a null list changes nothing. Taps on a row's
 * add icon are reported to the owner's Handler rather than handled here.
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
import com.solvevik.zzby.mvp.bean.MyCourseWareBean;
import com.solvevik.zzby.utils.Tools;

import java.util.List;

/**
 * 我的课件
 */

public class AnalystCourseWareAdapter extends BaseAdapter {

    private Context context;
    /**
     * Receives a message with what set to 1 whenever the add icon on any row is tapped.
     */
    private Handler handler;
    private List<MyCourseWareBean.DataBean> list;

    public AnalystCourseWareAdapter(Context context, Handler handler, List<MyCourseWareBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    public void update(List<MyCourseWareBean.DataBean> list) {
        if (null != list) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.analyst_course_ware_item, null);
            holderView.downLoad = (ImageView) convertView.findViewById(R.id.iv_download);
            holderView.add = (ImageView) convertView.findViewById(R.id.iv_add);
            holderView.title = (TextView) convertView.findViewById(R.id.tv_course_name);
            holderView.date = (TextView) convertView.findViewById(R.id.tv_date);
            holderView.time = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.account = (TextView) convertView.findViewById(R.id.tv_account);
            holderView.downcount = (TextView) convertView.findViewById(R.id.tv_downcount);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        MyCourseWareBean.DataBean dataBean = (MyCourseWareBean.DataBean) getItem(position);
        holderView.title.setText(dataBean.getKjName());
        // The creation date passes through Tools.dateFormatting and then Tools.timeToString before
        // display.
        holderView.date.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateDate())));
        // The time view is hidden on every row.
        holderView.time.setVisibility(View.GONE);
        // Appending an empty string turns the download count into text.
        holderView.account.setText(dataBean.getDownCount() + "");

        // A new listener is set on each binding, replacing any listener left on a recycled row.
        // The message carries only what=1 and no row position.
        holderView.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    class HolderView {
        ImageView downLoad, add;
        TextView title, date, time, account, downcount;
    }
}
