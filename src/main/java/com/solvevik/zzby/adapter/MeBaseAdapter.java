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
import com.solvevik.zzby.fragment.LeftMenuFragment;
import com.solvevik.zzby.fragment.MeFragment;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.BadgeView;

import java.util.List;

/**
 * Fixed menu for the personal center. Rows 1 to 8 each get their own background, and rows 3 and 4
 * carry badges, so the list order must match these positions.
 */
public class MeBaseAdapter extends BaseAdapter {
    private Context context;
    private List<MeFragment.OtherMessage> list;


    public MeBaseAdapter(Context context, List<MeFragment.OtherMessage> list) {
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

        final MeFragment.OtherMessage otherMessage = (MeFragment.OtherMessage) getItem(position);
        // Row 0 is inflated but hidden, along with its head icon.
        if (position == 0) {
            convertView.setVisibility(View.GONE);
            holderView.headIcon.setVisibility(View.GONE);
        }
        if (position == 1) {
            convertView.setBackgroundResource(R.drawable.btn_user_focuson);
        }
        if (position == 2) {
            convertView.setBackgroundResource(R.drawable.btn_user_post);
        }


        if (position == 3) {
            convertView.setBackgroundResource(R.drawable.btn_user_reply);
            // Reply badge attached to row 3's head icon. It is toggled only for a logged-in member
            // when LeftMenuFragment.newReplyTime is greater than the app's stored reply time.
            // Otherwise it is hidden.
            BadgeView badge = new BadgeView(context, holderView.headIcon);
            badge.setBadgePosition(5);
            badge.setTextColor(Color.WHITE);
            badge.setBadgeBackgroundColor(Color.RED);
            badge.setBadgeMargin(0, 0);
            badge.setBackgroundResource(R.drawable.homepage_user_circle);
            badge.setHeight(1);
            badge.setWidth(1);

            if (!Tools.isNull(App.getInstance().getMemberID())) {

                MyLog.e("bug", "LeftMenuFragment.newReplyTime=" + LeftMenuFragment.newReplyTime + "" + " App.getInstance().getReplyTime()=" + App.getInstance().getReplyTime());
                // The comparison is numeric, not textual. "900" against "1000" gives 900 < 1000,
                // where a string compare would order them the other way. Both values must parse as
                // long, or NumberFormatException is thrown.
                if (Long.parseLong(LeftMenuFragment.newReplyTime) > Long.parseLong(App.getInstance().getReplyTime())) {
                    badge.toggle();
                    MyLog.e("bug", "************LeftMenuFragment.newReplyTime=" + LeftMenuFragment.newReplyTime + "" + " App.getInstance().getReplyTime()=" + App.getInstance().getReplyTime());
                } else {
                    badge.hide();
                    MyLog.e("bug", "&&&&&&&&&&&&&LeftMenuFragment.newReplyTime=" + LeftMenuFragment.newReplyTime + "" + " App.getInstance().getReplyTime()=" + App.getInstance().getReplyTime());
                }
            } else {
                badge.hide();
            }

        }
        if (position == 4) {
            convertView.setBackgroundResource(R.drawable.btn_user_systemmessage);

            // System message badge. It follows the same rule as row 3 but compares newSystemTime
            // with the stored system time.
            BadgeView badge = new BadgeView(context, holderView.headIcon);
            badge.setBadgePosition(5);
            badge.setTextColor(Color.WHITE);
            badge.setBadgeBackgroundColor(Color.RED);
            badge.setBadgeMargin(0, 0);
            badge.setBackgroundResource(R.drawable.homepage_user_circle);
            badge.setHeight(1);
            badge.setWidth(1);

            if (!Tools.isNull(App.getInstance().getMemberID())) {

                MyLog.e("bug", "LeftMenuFragment.newSystemTime=" + LeftMenuFragment.newSystemTime + "" + " App.getInstance().getSystemTime()=" + App.getInstance().getSystemTime());

                if (Long.parseLong(LeftMenuFragment.newSystemTime) > Long.parseLong(App.getInstance().getSystemTime())) {
                    badge.toggle();
                    MyLog.e("bug", "*************LeftMenuFragment.newSystemTime=" + LeftMenuFragment.newSystemTime + "" + " App.getInstance().getSystemTime()=" + App.getInstance().getSystemTime());
                } else {
                    badge.hide();
                    MyLog.e("bug", "&&&&&&&&&&&&&LeftMenuFragment.newSystemTime=" + LeftMenuFragment.newSystemTime + "" + " App.getInstance().getSystemTime()=" + App.getInstance().getSystemTime());
                }

            } else {
                badge.hide();
            }
        }

        if (position == 5) {
            convertView.setBackgroundResource(R.drawable.btn_user_setup);

        }
        if (position == 6) {
            convertView.setBackgroundResource(R.drawable.btn_user_freestatement);

        }
        if (position == 7) {
            convertView.setBackgroundResource(R.drawable.btn_user_versioncheck);

        }

        if (position == 8) {
            convertView.setBackgroundResource(R.drawable.btn_user_customerservice);
        }


        // The name is set for every row, including the hidden row 0.
        holderView.name.setText(otherMessage.getName());
        return convertView;
    }

    class HolderView {
        ImageView headIcon;
        TextView name;
        ImageView followIcon;
    }
}
