/*
 * Binds a list of NewsOilInterfaceBean.DataBean items to rows of the news_kind_item layout for an
 * AdapterView, showing title, indented content, formatted creation time and fixed zero counters.
 * Rows are recycled through a HolderView stored in each view's tag, so findViewById runs only when
 * a row is first inflated. Each row's three action icons forward taps to the Handler given at
 * construction as a Message whose what is 0, 1 or 2 and whose arg1 is the row position. If no
 * member ID is held by App, a tap opens LoginActivity instead.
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

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.LoginActivity;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewsOilCommentItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list, held by reference rather than copied, so add() appends into the same list
     * object the caller passed in.
     */
    private List<NewsOilInterfaceBean.DataBean> list;
    /**
     * Receives one Message per action tap; the owner decides what each what code means.
     */
    private Handler handler;

    public NewsOilCommentItemAdapter(Context context, Handler handler, List<NewsOilInterfaceBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    /**
     * A null argument keeps the current list, but the view is refreshed either way.
     */
    public void update(List<NewsOilInterfaceBean.DataBean> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Creates an empty list first if none is held, so add() is the only method here that recovers
     * from a null list; null input appends nothing.
     */
    public void add(List<NewsOilInterfaceBean.DataBean> list) {
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        // Reads the list directly, so a non-null list must be set, through the constructor,
        // update() or add(), before the adapter is attached.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the ID, so IDs are not stable across update() or add().
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderView view_holder;
        // A null view means no recycled row is available: inflate one, cache its child views in a
        // HolderView and keep it in the tag for later reuse.
        if (view == null) {
            view_holder = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.news_kind_item, null);
            view_holder.describe = (TextView) view.findViewById(R.id.tv_describe);
            view_holder.content = (TextView) view.findViewById(R.id.tv_content);
            view_holder.tvHot = (TextView) view.findViewById(R.id.tv_hot);
            view_holder.tvExact = (TextView) view.findViewById(R.id.tv_exact);
            view_holder.ivOne = (ImageView) view.findViewById(R.id.iv_one);
            view_holder.ivTwo = (ImageView) view.findViewById(R.id.iv_two);
            view_holder.ivThree = (ImageView) view.findViewById(R.id.iv_three);
            view_holder.ivClick = (ImageView) view.findViewById(R.id.iv_click);
            view_holder.tvClickCount = (TextView) view.findViewById(R.id.tv_click_count);
            view_holder.ivCheck = (ImageView) view.findViewById(R.id.iv_check);
            view_holder.tvCheckCount = (TextView) view.findViewById(R.id.tv_check_count);
            view_holder.ivBack = (ImageView) view.findViewById(R.id.iv_back);
            view_holder.tvBackCount = (TextView) view.findViewById(R.id.tv_back_count);
            view_holder.tvdataBeanName  = (TextView) view.findViewById(R.id.tv_name);
            view_holder.ivdataBeanPhoto  = (ImageView) view.findViewById(R.id.iv_head);
            view_holder.tvDate  = (TextView) view.findViewById(R.id.tv_date);
            view_holder.tvTime = (TextView) view.findViewById(R.id.tv_time);
            view_holder.tvArticleTime = (TextView) view.findViewById(R.id.tv_time_article);
            view_holder.tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            view_holder.tvSharedCount = (TextView) view.findViewById(R.id.tv_shared_count);
            view_holder.tvBrowseCount = (TextView) view.findViewById(R.id.tv_browse_count);
            view.setTag(view_holder);
        } else {
            view_holder = (HolderView) view.getTag();
        }
        // getItem returns Object, so the cast back to DataBean relies on list holding only that
        // type.
        final NewsOilInterfaceBean.DataBean dataBean = (NewsOilInterfaceBean.DataBean) getItem(position);
        // The author avatar and name views in the shared layout are hidden in this list.
        view_holder.ivdataBeanPhoto.setVisibility(View.GONE);
        view_holder.tvdataBeanName.setVisibility(View.GONE);
        view_holder.describe.setText(dataBean.getTitle());
        // Two tab characters are prefixed to indent the first line of the content text.
        view_holder.content.setText("\t\t" + dataBean.getContent());
        //动态图
        String[] imgUrl = null;
        // With imgUrl null, Tools.isNull takes this branch, hiding all three image views; the else
        // branch loads up to three URLs built on Config.URL_IMG_PATH.
        if (Tools.isNull(imgUrl)) {
            view_holder.ivOne.setVisibility(View.GONE);
            view_holder.ivTwo.setVisibility(View.GONE);
            view_holder.ivThree.setVisibility(View.GONE);
        } else {
            // The length checks are separate ifs; lengths of 0 or above 3 match none of them and
            // leave the image views unchanged.
            if (imgUrl.length == 1) {
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], view_holder.ivOne);
                view_holder.ivTwo.setVisibility(View.GONE);
                view_holder.ivThree.setVisibility(View.GONE);
            }
            if (imgUrl.length == 2) {
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], view_holder.ivOne);
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[1], view_holder.ivTwo);
                view_holder.ivThree.setVisibility(View.GONE);
            }
            if (imgUrl.length == 3) {
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], view_holder.ivOne);
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[1], view_holder.ivTwo);
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[2], view_holder.ivThree);
            }
        }
        //设置文章发表时间
        view_holder.tvArticleTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateDateTime())));

        // The tv_hot and tv_exact labels from the layout are not used here.
        view_holder.tvHot.setVisibility(View.GONE);
        view_holder.tvExact.setVisibility(View.GONE);
        //设置评论数 分享数 浏览数
        view_holder.tvCommentCount.setText("0条评论");
        // Share and browse counts are fixed text with a zero count, not read from dataBean.
        view_holder.tvSharedCount.setText("0次分享");
        view_holder.tvBrowseCount.setText("0次浏览");
        // The anonymous listener below needs a final reference to this row's holder so it can
        // change the like icon.
        final HolderView holder = view_holder;
        //点赞
        view_holder.ivClick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //判断用户是否登录
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // what 0 marks the like tap; arg1 carries the adapter position so the handler
                    // can look up the item.
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = position;
                    handler.sendMessage(message);
                    // The highlighted icon is set locally right after the message is sent, without
                    // waiting for the handler.
                    holder.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
                } else {
                    // The toast text says the user is not logged in and should log in first;
                    // LoginActivity is then started.
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });
        // what 1 identifies a tap on iv_back, under the same login check as the like icon.
        view_holder.ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = position;
                    handler.sendMessage(message);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });
        // what 2 identifies a tap on iv_check; listeners are reassigned on every bind, so a
        // recycled row reports its current position.
        view_holder.ivCheck.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Message message = new Message();
                    message.what = 2;
                    message.arg1 = position;
                    handler.sendMessage(message);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });
        return view;
    }

    /**
     * Caches the child views of one inflated row; several fields, such as the click, back and
     * check count views, are looked up but not written in getView.
     */
    class HolderView {
        TextView describe, content, tvHot, tvExact,tvDate,tvTime,tvArticleTime,tvCommentCount,tvSharedCount,tvBrowseCount;
        ImageView ivClick, ivBack, ivCheck, ivOne, ivTwo, ivThree,ivdataBeanPhoto;
        TextView tvClickCount, tvBackCount, tvCheckCount,tvdataBeanName;

    }
}
