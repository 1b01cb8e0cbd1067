/*
 * Feeds a list widget with activity or course entries from an ActivityBean, one row per item in
 * its data list. The caller builds the adapter with a Context and then passes each loaded bean to
 * update, which swaps the bean in and redraws; until then getCount reports zero rows. getView
 * inflates or recycles a services_item row and fills its title, introduction, participant count
 * and background image. It also puts a ranking badge on the first three rows.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.ActivityBean;
import com.solvevik.zzby.utils.Tools;

/**
 * 优惠活动 课程
 */

public class ActiveOrCourseAdapter extends BaseAdapter {

    private Context context;
    /**
     * Set only by update, so whenever it is non-null it holds a non-empty data list.
     */
    private ActivityBean activityBean;

    public ActiveOrCourseAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null bean, a bean with null data or a bean with an empty list is ignored: the previous
     * rows stay on screen and no redraw is requested.
     */
    public void update(ActivityBean bean) {
        if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
            this.activityBean = bean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Zero until update has accepted a bean.
        return null == activityBean ? 0 : activityBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return activityBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A null convertView means a new row: inflate it once, look up its child views into a
        // holder and attach the holder as the tag, so recycled rows skip the lookups.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.services_item, null);

            holderView.gradeIcon = (ImageView) convertView.findViewById(R.id.iv_grade);
            // Made visible only when the row is created; the badge image itself is set or cleared
            // on every binding below.
            holderView.gradeIcon.setVisibility(View.VISIBLE);
            holderView.nextIcon = (ImageView) convertView.findViewById(R.id.iv_next);
            holderView.title = (TextView) convertView.findViewById(R.id.tv_title);
            holderView.content = (TextView) convertView.findViewById(R.id.tv_describe);
            holderView.tvNext = (TextView) convertView.findViewById(R.id.tv_next);
            holderView.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        ActivityBean.DataBean dataBean = activityBean.getData().get(position);
        holderView.title.setText(dataBean.getTitle());
        holderView.content.setText(dataBean.getIntroduction());
        // The participant count is joined with a fixed suffix, so a count of 12 yields "12正在参与".
        holderView.tvNext.setText(dataBean.getCOUNT() + "正在参与");
        // The image address is the courseware base URL from Config followed by the item's img
        // value.
        Tools.setImageViewServicesRectangle(Config.URL_COURSEWARE_PATH + dataBean.getImg(), holderView.ivBg);

        // Positions 0, 1 and 2 get the first, second and third ranking badge. Any other position
        // has the badge cleared here.
        if (position == 0) {
            holderView.gradeIcon.setBackgroundResource(R.drawable.icon_activity_first);
        }
        if (1 == position) {
            holderView.gradeIcon.setBackgroundResource(R.drawable.icon_activity_second);
        }
        if (2 == position) {
            holderView.gradeIcon.setBackgroundResource(R.drawable.icon_activity_third);
        }
        if (position > 2) {
            holderView.gradeIcon.setBackgroundResource(0);
        }
        return convertView;
    }

    class HolderView {
        ImageView gradeIcon, nextIcon, ivBg;

        TextView title, content, tvNext;
    }
}
