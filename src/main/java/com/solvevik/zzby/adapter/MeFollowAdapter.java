/*
 * Shows the analysts the member follows, one row per MyFollowBean data entry, with avatar, name,
 * intro, and revenue and win-rate figures. Data arrives only through update, which swaps in the
 * whole bean and refreshes the list. Tapping a row's follow icon either hands the unfollow request
 * to the Handler supplied by the owner or, with no logged-in member, shows a login prompt and
 * opens LoginActivity.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

public class MeFollowAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until the first accepted update; after that its data list is known to be non-null and
     * non-empty.
     */
    private MyFollowBean myFollowBean;
    private Handler handler;


    public MeFollowAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Ignores a null bean, null data or an empty list and keeps whatever was shown before, so this
     * method can never clear the list to zero rows.
     */
    public void update(MyFollowBean myFollowBean) {
        if (myFollowBean != null &&
                myFollowBean.getData() != null &&
                myFollowBean.getData().size() > 0) {
            this.myFollowBean = myFollowBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return myFollowBean == null ? 0 : myFollowBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the bean directly, so it is only valid for positions below getCount after an
        // update has been accepted.
        return myFollowBean.getData().get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.me_follow_item, null);
            holderView.headIcon = (ImageView) convertView.findViewById(R.id.iv_hot_head);
            holderView.name = (TextView) convertView.findViewById(R.id.tv_teacher_name);
            holderView.content = (TextView) convertView.findViewById(R.id.tv_teacher_describe);
            holderView.monthRevenue = (TextView) convertView.findViewById(R.id.tv_month_revenue);
            holderView.totalRevenue = (TextView) convertView.findViewById(R.id.tv_total_revenue);
            holderView.victoryProbability = (TextView) convertView.findViewById(R.id.tv_victory_probability);
            holderView.followIcon = (ImageView) convertView.findViewById(R.id.iv_follow);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        MyFollowBean.DataBean dataBean = myFollowBean.getData().get(position);
        // Avatar values are paths relative to Config.URL_IMG_PATH, joined by plain string
        // concatenation.
        Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), holderView.headIcon);
        holderView.name.setText(dataBean.getName());
        holderView.content.setText(dataBean.getTutorIntro());
        holderView.totalRevenue.setText(dataBean.getTotalRevenue());
        holderView.monthRevenue.setText(dataBean.getMonthRevenue());
        holderView.victoryProbability.setText(dataBean.getVictoryProbability());
        // A new listener is set on each bind so a recycled row reports its current position, not
        // the one it was first created for.
        holderView.followIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // Message contract for the owner's handler: what is 0, arg1 is the row
                    // position (an index into the bean's data list) and arg2 is 1.
                    Message msg = new Message();
                    Log.d("ztyy", " MeFollowAdapter 取消关注 ");
                    msg.what = 0;
                    msg.arg1 = position;
                    msg.arg2 = 1;
                    handler.sendMessage(msg);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });

        return convertView;
    }

    class HolderView {
        ImageView headIcon;
        TextView name;
        TextView content;
        TextView totalRevenue;
        TextView monthRevenue;
        TextView victoryProbability;
        ImageView followIcon;
    }
}
