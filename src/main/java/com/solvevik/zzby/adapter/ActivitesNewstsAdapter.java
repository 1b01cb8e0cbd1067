/*
 * Binds a list of newest-activity items to newest_activies_item rows, showing each item's banner
 * image, state-dependent markers and its start-to-end date range. The list passed to the
 * constructor is held by reference, and update replaces it wholesale. getView reads each row's
 * item through getItem and switches view visibility according to the item's state. The nested
 * MyComparator orders LiveChatTeamListBean entries by their getIsZB value, largest first.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.ActivitesNewestsListBean;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.utils.Tools;

import java.util.Comparator;
import java.util.List;

/**
 * 最新活动
 */

public class ActivitesNewstsAdapter extends BaseAdapter {

    private Context context;
    private List<ActivitesNewestsListBean.DataBean> list;

    public ActivitesNewstsAdapter(Context context, List<ActivitesNewestsListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void update(List<ActivitesNewestsListBean.DataBean> list) {
        // A null list keeps the current one, but a redraw is requested either way.
        if (null != list) {
            this.list = list;
        }
        notifyDataSetChanged();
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
            convertView = LayoutInflater.from(context).inflate(R.layout.newest_activies_item, null);
            holderView.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
            holderView.ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
            holderView.tvActivitiesState = (TextView) convertView.findViewById(R.id.tv_activities_state);
            holderView.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holderView.llLayout= (LinearLayout) convertView.findViewById(R.id.ll_layout);
            holderView.tvBackground = (TextView) convertView.findViewById(R.id.tv_background);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        ActivitesNewestsListBean.DataBean dataBean = (ActivitesNewestsListBean.DataBean) getItem(position);

        Tools.setImageViewRectangle(Config.URL_GGIMAGES + dataBean.getActivityImage(), holderView.ivBg);
        // Hidden first on every binding so that a recycled row from a state-2 item does not keep
        // showing it; only state 2 turns it back on.
        holderView.tvBackground.setVisibility(View.GONE);

        // State 0 hides both markers, state 1 shows only the left image, and state 2 shows the
        // state label together with the background text.
        if (0 == dataBean.getState()) {
            holderView.ivLeft.setVisibility(View.GONE);
            holderView.tvActivitiesState.setVisibility(View.GONE);

        } else if (1 == dataBean.getState()) {
            holderView.ivLeft.setVisibility(View.VISIBLE);
            holderView.tvActivitiesState.setVisibility(View.GONE);

        } else if (2 == dataBean.getState()) {
            holderView.ivLeft.setVisibility(View.GONE);
            holderView.tvActivitiesState.setVisibility(View.VISIBLE);
            holderView.tvBackground.setVisibility(View.VISIBLE);

        }
        // Each hyphen in the start and end strings becomes a dot, and the two are joined by " - ",
        // so values 1-2-3 and 4-5-6 show as "1.2.3 - 4.5.6".
        holderView.tvDate.setText(dataBean.getActivityStart().replace("-", ".") + " - " + dataBean.getActivityEnd().replace("-", "."));
        return convertView;
    }

    class HolderView {
        ImageView ivBg, ivLeft;
        TextView tvActivitiesState, tvDate, tvBackground;
        LinearLayout llLayout;
    }
    /**
     * Raw Comparator that casts both arguments to LiveChatTeamListBean.DataBean; the entry with
     * the higher getIsZB value sorts earlier.
     */
    class MyComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int result = 0;
            LiveChatTeamListBean.DataBean entity1 = (LiveChatTeamListBean.DataBean) o1;
            LiveChatTeamListBean.DataBean entity2 = (LiveChatTeamListBean.DataBean) o2;

            // Returns 0 when either entry is null, when Tools.isNull reports either value, or when
            // the two values match. For example, values 1 and 0 give -1, which puts the first
            // entry ahead.
            if (null != entity1 && null != entity2) {
                if (!Tools.isNull(entity1.getIsZB()) && !Tools.isNull(entity2.getIsZB())
                        && (entity1.getIsZB()) > (entity2.getIsZB())) {
                    result = -1;
                } else if (!Tools.isNull(entity1.getIsZB())
                        && !Tools.isNull(entity2.getIsZB())
                        && (entity1.getIsZB()) < (entity2.getIsZB())) {
                    result = 1;
                }
            }
            return result;
        }
    }
}
