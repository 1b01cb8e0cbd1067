/*
 * Binds a list of OtherMessage entries to rows of a personal-center menu, where the row's
 * position, not its data, picks the background drawable and whether a reply badge appears. getView
 * reuses inflated rows through a HolderView stored as the view tag, hides the row at position 0,
 * and attaches a new BadgeView to the head icon only at position 2. That badge depends on shared
 * state: the logged-in member ID from App, and the static AnalystsFragment.newReplyTime compared
 * with App's stored reply time.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.fragment.AnalystsFragment;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.BadgeView;

import java.util.List;

public class MeAnalystBaseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Backing entries; may be null, in which case getCount reports 0. Only each entry's name is
     * read when binding.
     */
    private List<AnalystsFragment.OtherMessage> list;


    public MeAnalystBaseAdapter(Context context, List<AnalystsFragment.OtherMessage> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.analyst_center_item, null);
            holderView.headIcon = (ImageView) convertView.findViewById(R.id.iv_hot_head);
            holderView.name = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.followIcon = (ImageView) convertView.findViewById(R.id.iv_follow);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final AnalystsFragment.OtherMessage otherMessage = (AnalystsFragment.OtherMessage) getItem(position);

        // Position 0 is bound like any other row but hidden entirely, so the first entry never
        // shows on screen.
        if (position == 0) {
            convertView.setVisibility(View.GONE);
            holderView.headIcon.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
            holderView.headIcon.setVisibility(View.VISIBLE);
        }
        // Rows are recycled, so a holder that carried the badge from position 2 may now serve
        // another position; hiding it here keeps the badge on the message row only.
        if (position != 2 && holderView.badge != null) {
            holderView.badge.hide();
        }
        if (position == 1) {
            convertView.setBackgroundResource(R.drawable.btn_user_teacher_strategy);

        }
        if (position == 2) {
            convertView.setBackgroundResource(R.drawable.btn_user_teacher_message);
            BadgeView badge = new BadgeView(context, holderView.headIcon);
            holderView.badge = badge;
            badge.setBadgePosition(5);
            badge.setTextColor(Color.WHITE);
            badge.setBadgeBackgroundColor(Color.RED);
            badge.setBadgeMargin(0, 0);
            badge.setBackgroundResource(R.drawable.homepage_user_circle);
            badge.setHeight(1);
            badge.setWidth(1);

            // Without a logged-in member the badge is hidden whatever the reply times are.
            if (!Tools.isNull(App.getInstance().getMemberID())) {

                MyLog.e("bug", "AnalystsFragment.newReplyTime=" + AnalystsFragment.newReplyTime + "" + " App.getInstance().getReplyTime()=" + App.getInstance().getReplyTime());
                // Both times are parsed as longs, so each must be a numeric string or
                // NumberFormatException is thrown; e.g. newReplyTime 1500 against a stored 1200
                // calls toggle, while equal values hide the badge.
                if (Long.parseLong(AnalystsFragment.newReplyTime) > Long.parseLong(App.getInstance().getReplyTime())) {
                    badge.toggle();

                } else {
                    badge.hide();

                }
            } else {
                badge.hide();
            }


        }
        if (position == 3) {
            convertView.setBackgroundResource(R.drawable.btn_user_teacher_fans);

        }
        if (position == 4) {
            convertView.setBackgroundResource(R.drawable.btn_user_teacher_versioncheck);

        }

        if (position == 5) {
            convertView.setBackgroundResource(R.drawable.btn_user_teacher_exit);

        }


        holderView.name.setText(otherMessage.getName());
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById; badge stays null until the
     * row has been bound at position 2.
     */
    class HolderView {
        ImageView headIcon;
        TextView name;
        ImageView followIcon;
        BadgeView badge;
    }
}
