/*
 * Feeds a list of recommended teachers into a ListView, one row per entry of the HotFollowBean
 * passed to update. Each time a row is bound, the adapter sets the follow flag on every
 * recommended entry whose teacher id appears in the MyFollowBean given through setMyFollowBean. It
 * then draws the follow icon from the current row's flag. Tapping the icon needs a logged-in
 * member: the icon flips at once and a message goes to the handler from the constructor, with what
 * 0, the row position in arg1 and the direction in arg2. Once a teacher's flag has changed,
 * followChanged keeps the follow list in step so later binds mark the same rows.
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
import com.solvevik.zzby.fragment.MeFragment;
import com.solvevik.zzby.mvp.bean.HotFollowBean;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.Iterator;
import java.util.List;

public class HotRecommendAdapter extends BaseAdapter {
    private int account = 0;
    private int diffrenceAccount = 0;
    private static final String TAG_IDEX_FOLLOW = "idexFollow";
    private Context context;
    private Handler handler;
    private HotFollowBean hotFollowBean;
    private MyFollowBean myFollowBean;
    private int itemPositon;

    public HotRecommendAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null bean, a null list or an empty list is ignored, so the rows already shown stay and no
     * redraw happens. A non-empty list replaces the old one and calls notifyDataSetChanged.
     */
    public void update(HotFollowBean hotFollowBean) {
        if (hotFollowBean != null && hotFollowBean.getData() != null && hotFollowBean.getData().size() > 0) {
            this.hotFollowBean = hotFollowBean;
            notifyDataSetChanged();
        }
    }

    public HotFollowBean getHotFollowBean() {
        return hotFollowBean;
    }


    /**
     * Only stores the reference. Rows pick it up the next time they are bound, since no
     * notifyDataSetChanged is called here.
     */
    public void setMyFollowBean(MyFollowBean myFollowBean) {
        this.myFollowBean = myFollowBean;
    }

    public MyFollowBean getMyFollowBean() {
        return myFollowBean;
    }

    /**
     * Brings the follow list that a row tap reads in line with the teacher's new follow flag.
     */
    public void followChanged(HotFollowBean.DataBean teacher) {
        if (Tools.isNull(myFollowBean)) {
            return;
        }
        // Removing through the iterator drops matching entries during the walk without a
        // ConcurrentModificationException. Every entry with this teacher id goes, not just the
        // first.
        Iterator<MyFollowBean.DataBean> it = myFollowBean.getData().iterator();
        while (it.hasNext()) {
            if (it.next().getTeacherid() == teacher.getTeacherid()) {
                it.remove();
            }
        }
        // Example: ids [3, 5, 3] with teacher 3 become [5] when the flag is false and [5, 3] when
        // it is true. The added entry carries only the teacher id.
        if (teacher.isFollowTag()) {
            MyFollowBean.DataBean followed = new MyFollowBean.DataBean();
            followed.setTeacherid(teacher.getTeacherid());
            myFollowBean.getData().add(followed);
        }
    }

    @Override
    public int getCount() {
        // Zero until the first accepted update, so the list shows no rows before data arrives.
        return hotFollowBean == null ? 0 : hotFollowBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below getCount, read straight from the current bean's list.
        return hotFollowBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            // A row is inflated only when there is no view to recycle. The holder stored as its
            // tag saves the findViewById calls on later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_recommend_item, null);
            holderView.headIcon=convertView.findViewById(R.id.iv_hot_head);
            holderView.name=convertView.findViewById(R.id.tv_teacher_name);
            holderView.content=convertView.findViewById(R.id.tv_teacher_describe);
            holderView.monthRevenue=convertView.findViewById(R.id.tv_month_revenue);
            holderView.totalRevenue=convertView.findViewById(R.id.tv_total_revenue);
            holderView.victoryProbability=convertView.findViewById(R.id.tv_victory_probability);
            holderView.followIcon=convertView.findViewById(R.id.iv_follow);
            holderView.followIcon.setBackgroundResource(R.drawable.btn_teacher_focuson);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }


        final HotFollowBean.DataBean dataBean = hotFollowBean.getData().get(position);
        Tools.setImageViewServicesRectangle(Config.URL_IMG_PATH + dataBean.getHomeAvatar(), holderView.headIcon);
        holderView.name.setText(dataBean.getName());
        holderView.content.setText(dataBean.getTutorIntro());
        holderView.totalRevenue.setText(dataBean.getTotalRevenue());
        holderView.monthRevenue.setText(dataBean.getMonthRevenue());
        holderView.victoryProbability.setText(dataBean.getVictoryProbability());


        // The scan covers the whole recommended list on every row bind and only ever sets flags to
        // true. With follows [7] and rows [4, 7], row 7 is marked and row 4 keeps whatever flag it
        // already had.
        if (!Tools.isNull(myFollowBean)&&myFollowBean.getData().size() != 0) {


            List<HotFollowBean.DataBean> hotBean = hotFollowBean.getData();
            List<MyFollowBean.DataBean> myFollowBeanData = myFollowBean.getData();

            Log.d("ztyy", " myFollowBean.getData().size() =" + myFollowBean.getData().size() + " hotFollowBean.getData().size() =" + hotFollowBean.getData().size());


            // Mark every recommended teacher that the user already follows
            for (HotFollowBean.DataBean hot : hotBean) {
                for (MyFollowBean.DataBean follow : myFollowBeanData
                ) {
                    if (follow.getTeacherid() == hot.getTeacherid()) {
                        MyLog.e("ztyy", "true");
                        hot.setFollowTag(true);
                        break;
                    }


                }


            }


        }else {
            // With no follow data only the row being bound is cleared; other rows are cleared as
            // they are bound in turn.
            dataBean.setFollowTag(false);
        }


        // The icon is set on every bind because the row view may be recycled from another teacher.
        if (dataBean.isFollowTag()) {

            holderView.followIcon.setBackgroundResource(R.drawable.btn_teacher_focuson_already);


        } else {

            holderView.followIcon.setBackgroundResource(R.drawable.btn_teacher_focuson);


        }


        final HolderView view = holderView;
        // The listener is replaced on each bind so it captures this row's position and bean, not
        // those of the row the view last showed.
        holderView.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // The tap does not change the bean's flag. It only swaps the icon and tells
                    // the handler which way to go: arg2 is 1 for unfollow and 0 for follow.
                    if (dataBean.isFollowTag()) {
                        Message msg = new Message();


                        view.followIcon.setBackgroundResource(R.drawable.btn_teacher_focuson);
                        Log.d("ztyy", " setFollowTag(true); 取消关注 dataBean.isFollowTag() =" + dataBean.isFollowTag() + " MeFragment.attentionCount =" + MeFragment.attentionCount);

                        msg.what = 0;
                        msg.arg1 = position;
                        msg.arg2 = 1;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        view.followIcon.setBackgroundResource(R.drawable.btn_teacher_focuson_already);
                        Log.d("ztyy", " setFollowTag(false); 加关注 dataBean.isFollowTag() =" + dataBean.isFollowTag() + " MeFragment.attentionCount =" + MeFragment.attentionCount);

                        msg.what = 0;
                        msg.arg1 = position;
                        msg.arg2 = 0;
                        handler.sendMessage(msg);

                    }
                } else {

                    // Without a member id the tap shows a not-logged-in toast and opens
                    // LoginActivity instead of sending a message.
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });

        return convertView;
    }

    class HolderView {

        ImageView headIcon;
        ImageView followIcon;
        TextView name;
        TextView content;
        TextView monthRevenue;
        TextView totalRevenue;
        TextView victoryProbability;
    }

}
