/*
 * A ListView adapter that shows one row per team bean, binding its background image, team name,
 * synopsis, main teacher name, course name and member count into a recycled row view. Calling
 * update replaces the backing list, sorts it in place with MyComparator so beans with a larger
 * getIsZB value come first, and then asks the list to redraw. getView picks the left badge
 * drawable from the same getIsZB value. A list passed to the constructor is shown in its given
 * order until update is called.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.utils.Tools;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LiveRoomTeamAdapter extends BaseAdapter {
    private Context context;
    private List<LiveChatTeamListBean.DataBean> list;

    public LiveRoomTeamAdapter(Context context, List<LiveChatTeamListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null argument keeps the current list but still triggers a redraw. A non-null list is
     * sorted in place and kept by reference, so the caller's own list object is reordered too.
     */
    public void update(List<LiveChatTeamListBean.DataBean> list) {
        if (list != null) {
            this.list = list;
            Collections.sort(this.list, new MyComparator());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so an adapter built with null shows nothing until update
        // supplies data.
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
        HolderView holderView = null;
        // Row views are inflated and searched only once; the holder stored in the view's tag lets
        // recycled rows skip findViewById on later binds.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.live_room_team_item, null);
            holderView.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
            holderView.ivLeft = (ImageView) convertView.findViewById(R.id.iv_left);
            holderView.tvTeamName = (TextView) convertView.findViewById(R.id.tv_team_name);
            holderView.tvTeamIntroduces = (TextView) convertView.findViewById(R.id.tv_team_introduces);
            holderView.teacherName = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.tvTitleName = (TextView) convertView.findViewById(R.id.tv_main_name);
            holderView.tvOnline = (TextView) convertView.findViewById(R.id.tv_online);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        LiveChatTeamListBean.DataBean bean = (LiveChatTeamListBean.DataBean) getItem(position);
        Tools.setImageViewRectangle(bean.getBackgroupImage(), holderView.ivBg);
        holderView.tvTeamName.setText(bean.getTeatherTeamName());
        holderView.tvTeamIntroduces.setText(bean.getTeatherTeamSynopsis());
        holderView.teacherName.setText(bean.getMainTeacherName());
        holderView.tvTitleName.setText(bean.getCourseName());
        // Concatenating with an empty string turns the count into text, so setText receives a
        // CharSequence.
        holderView.tvOnline.setText(bean.getMemberCount() + "");
        // Only a flag of exactly 0 shows the not-live drawable; any other value, including values
        // above 1, shows the live one.
        if (bean.getIsZB() == 0) {
            holderView.ivLeft.setBackground(ContextCompat.getDrawable(App.getInstance().getApplicationContext(), R.drawable
                    .dy_no_live));
        } else {
            holderView.ivLeft.setBackground(ContextCompat.getDrawable(App.getInstance().getApplicationContext(), R.drawable
                    .dy_live));
        }
        return convertView;
    }

    /**
     * Orders teams with a higher live flag first.
     */
    class MyComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            int result = 0;
            LiveChatTeamListBean.DataBean ob1 = (LiveChatTeamListBean.DataBean) lhs;
            LiveChatTeamListBean.DataBean ob2 = (LiveChatTeamListBean.DataBean) rhs;
            // Returns 0 when either bean or either flag is reported null by Tools.isNull, so such
            // pairs count as equal. For flags 1 and 0 the result is -1, placing the flag-1 team
            // first.
            if (null != ob1 && null != ob2) {
                if (!Tools.isNull(ob1.getIsZB()) && !Tools.isNull(ob2.getIsZB()) && ob1.getIsZB() > ob2.getIsZB()) {
                    result = -1;
                } else if (!Tools.isNull(ob1.getIsZB()) && !Tools.isNull(ob2.getIsZB()) && ob1.getIsZB() < ob2.getIsZB()) {
                    result = 1;
                }
            }
            return result;
        }
    }

    /**
     * Caches the seven child views of one row so getView can rebind them directly.
     */
    class HolderView {
        ImageView ivBg;
        ImageView ivLeft;
        TextView tvTeamName;
        TextView tvTeamIntroduces;
        TextView teacherName;
        TextView tvTitleName;
        TextView tvOnline;
    }
}
