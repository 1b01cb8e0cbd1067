/*
 * Binds a list of community posts to rows that show the author avatar and name, title, synopsis,
 * view count, up to three thumbnail images, post time, and hot, featured and recommended badges.
 * The list can be replaced through update or extended through add, and getView reads it by
 * position. Like, back and check taps need a logged-in member. Such a tap sends the handler from
 * the constructor a message whose what is 0, 1 or 2 and whose arg1 is the row position. Without a
 * member id, a tap shows a toast and opens LoginActivity instead. What each message does is left
 * to that handler.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.MyToast;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class InvitationItemAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    /**
     * Held by reference, so add appends into whatever list object was last passed to the
     * constructor or update.
     */
    private List<InterflowBean.DataBean> list;

    public InvitationItemAdapter(Context context, Handler handler, List<InterflowBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    /**
     * A null list keeps the current one, yet the redraw still runs.
     */
    public void update(List<InterflowBean.DataBean> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a batch at the end. When no list is held yet, an empty ArrayList is created first,
     * and a null batch only triggers a redraw. Example: 10 rows plus a batch of 10 gives getCount
     * 20.
     */
    public void add(List<InterflowBean.DataBean> list) {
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
        // Reads the held list directly, so a list must be set through the constructor, update or
        // add before the view asks for rows.
        return list.size();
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
            // A row is inflated only when there is no view to recycle. The holder kept as its tag
            // saves the many findViewById calls on later binds.
            convertView = LayoutInflater.from(context).inflate(R.layout.hot_item, null);
            holderView.describe = convertView.findViewById(R.id.tv_describe);
            holderView.content = convertView.findViewById(R.id.tv_content);
            holderView.tvHot=convertView.findViewById(R.id.tv_hot);
            holderView.tvExact=convertView.findViewById(R.id.tv_exact);
            holderView.ivOne = convertView.findViewById(R.id.iv_one);
            holderView.ivTwo = convertView.findViewById(R.id.iv_two);
            holderView.ivThree = convertView.findViewById(R.id.iv_three);
            holderView.ivClick = convertView.findViewById(R.id.iv_click);
            holderView.tvClickCount=convertView.findViewById(R.id.tv_click_count);
            holderView.ivCheck = convertView.findViewById(R.id.iv_check);
            holderView.tvCheckCount=convertView.findViewById(R.id.tv_check_count);
            holderView.ivBack = convertView.findViewById(R.id.iv_back);
            holderView.tvBackCount=convertView.findViewById(R.id.tv_back_count);
            holderView.tvdataBeanName = convertView.findViewById(R.id.tv_name);
            holderView.ivdataBeanPhoto = convertView.findViewById(R.id.iv_head);
            holderView.tvDate = convertView.findViewById(R.id.tv_date);
            holderView.tvTime = convertView.findViewById(R.id.tv_time);
            holderView.tvArticleTime=convertView.findViewById(R.id.tv_time_article);
            holderView.tvCommentCount=convertView.findViewById(R.id.tv_comment_count);
            holderView.tvSharedCount=convertView.findViewById(R.id.tv_shared_count);
            holderView.tvBrowseCount=convertView.findViewById(R.id.tv_browse_count);
            holderView.ivFollow=convertView.findViewById(R.id.iv_follow);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final InterflowBean.DataBean dataBean = (InterflowBean.DataBean) getItem(position);
        // Some avatars come back as full URLs, others as paths relative to the image server
        if (!Tools.isNull(dataBean.getAvatar())) {
            if (dataBean.getAvatar().startsWith("http")) {
                Tools.setImageView(dataBean.getAvatar(), holderView.ivdataBeanPhoto);
            } else {
                Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), holderView.ivdataBeanPhoto);
            }
        } else {
            // An empty avatar still loads from the base image path alone.
            Tools.setImageView(Config.URL_IMG_PATH+ dataBean.getAvatar(), holderView.ivdataBeanPhoto);
        }

        holderView.tvdataBeanName.setText(dataBean.getName());
        holderView.describe.setText(dataBean.getTitle());
        // Concatenating with a String turns the Spanned from Html.fromHtml into plain text, so
        // tags are stripped and any styling is lost. The two tabs indent the first line.
        holderView.content.setText("\t\t"+Html.fromHtml(dataBean.getSynopsis()));
        // Shows the view count followed by the word for views; for example, 12 becomes 12次浏览.
        holderView.tvBrowseCount.setText(dataBean.getExamineCount()+"次浏览");
        // Both image sources are worked out up front; the essay content check below picks which
        // one is used.
        String htmlUrl=Tools.getHtmlStringUrl(dataBean.getEssayContent());
        String[] imgUrl=Tools.getImaUrlString(dataBean.getImageUrl());
        // When the essay content is itself an http link ending in .html, thumbnails come from the
        // post's own image URL field. Otherwise they come from the image URLs
        // Tools.getHtmlStringUrl pulls out of the essay content.
        if (dataBean.getEssayContent().contains(".html")&&dataBean.getEssayContent().endsWith(".html")&&dataBean.getEssayContent().startsWith("http")){
            // With no URLs all three thumbnails are hidden. Otherwise as many are shown as there
            // are URLs and the rest are hidden, and four or more URLs still show only the first
            // three. Example: two URLs make one and two visible and three gone.
            if (Tools.isNull(imgUrl)){
                holderView.ivOne.setVisibility(View.GONE);
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            }
            else if (imgUrl.length==1){
                holderView.ivOne.setVisibility(View.VISIBLE);
                if(dataBean.getEssayContent().contains(".html")&&dataBean.getEssayContent().endsWith(".html")&&dataBean.getEssayContent().startsWith("http")){
                    Tools.setImageViewRectangle(imgUrl[0],holderView.ivOne);
                }
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            }else  if (imgUrl.length==2){
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                if(dataBean.getEssayContent().contains(".html")&&dataBean.getEssayContent().endsWith(".html")&&dataBean.getEssayContent().startsWith("http")){
                    Tools.setImageViewRectangle(imgUrl[0],holderView.ivOne);
                    Tools.setImageViewRectangle(imgUrl[1],holderView.ivTwo);
                }
                holderView.ivThree.setVisibility(View.GONE);
            }else  if (imgUrl.length>=3){
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                holderView.ivThree.setVisibility(View.VISIBLE);
                if(dataBean.getEssayContent().contains(".html")&&dataBean.getEssayContent().endsWith(".html")&&dataBean.getEssayContent().startsWith("http")){
                    Tools.setImageViewRectangle(imgUrl[0],holderView.ivOne);
                    Tools.setImageViewRectangle(imgUrl[1],holderView.ivTwo);
                    Tools.setImageViewRectangle(imgUrl[2],holderView.ivThree);
                }
            }


        }else {
            // No image found in the content hides all three thumbnails.
            if (Tools.isNull(htmlUrl)){
                holderView.ivOne.setVisibility(View.GONE);
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            }else{
                // The extracted string is split into separate URLs the same way as the image
                // field, then applied under the same one, two or three-plus rule.
                String[] fialUrl=Tools.getImaUrlString(htmlUrl);
                MyLog.e("bug","fialUrl.length  ="+fialUrl.length+" position="+position);
                if (fialUrl.length==1){
                    holderView.ivOne.setVisibility(View.VISIBLE);
                    holderView.ivTwo.setVisibility(View.GONE);
                    holderView.ivThree.setVisibility(View.GONE);
                    Tools.setImageViewRectangle(fialUrl[0],holderView.ivOne);
                }else  if (fialUrl.length==2){
                    holderView.ivOne.setVisibility(View.VISIBLE);
                    holderView.ivTwo.setVisibility(View.VISIBLE);
                    holderView.ivThree.setVisibility(View.GONE);
                    Tools.setImageViewRectangle(fialUrl[0],holderView.ivOne);
                    Tools.setImageViewRectangle(fialUrl[1],holderView.ivTwo);
                }else  if (fialUrl.length>=3){
                    holderView.ivOne.setVisibility(View.VISIBLE);
                    holderView.ivTwo.setVisibility(View.VISIBLE);
                    holderView.ivThree.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(fialUrl[0],holderView.ivOne);
                    Tools.setImageViewRectangle(fialUrl[1],holderView.ivTwo);
                    Tools.setImageViewRectangle(fialUrl[2],holderView.ivThree);
                }
            }
        }


        // The raw creation time is parsed by Tools.dateFormatting and turned into display text by
        // Tools.timeToString.
        holderView.tvArticleTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateTime())));
        // A value of 0 means hot and shows the badge, while any other value hides it. The featured
        // badge below follows the same rule, where 0 means show.
        if (dataBean.getIsHot() == 0) {
            holderView.tvHot.setVisibility(View.VISIBLE);
            holderView.tvHot.setBackgroundResource(R.drawable.icon_homepage_article_hot);
        } else {
            holderView.tvHot.setVisibility(View.GONE);
        }
                if (dataBean.getIsChoiceness()==0){
                    holderView.tvExact.setVisibility(View.VISIBLE);
                    holderView.tvExact.setBackgroundResource(R.drawable.icon_homepage_article_perfect);
                }else {
                    holderView.tvExact.setVisibility(View.GONE);
                }
        final HolderView view=holderView;
        // Listeners are set on every bind so they capture this row's position and bean, not those
        // of the row the recycled view showed before.
        holderView.ivClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // A like value of 1 counts as already liked: a toast says so and no message is
                    // sent. Otherwise the message goes out and the icon is highlighted at once;
                    // the tap leaves the bean's like value unchanged.
                    if (dataBean.getLike() == 1){
                        MyToast.showToast("您已点赞！");
                        view.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
                    }else {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        handler.sendMessage(msg);
                        view.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
                    }
                }else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });
       // Sets the icon from the bean on every bind, so a recycled view does not keep the previous
       // row's state. A value of 0 shows the plain icon and any other value the highlighted one.
       if (dataBean.getLike()==0){
            holderView.ivClick.setBackgroundResource(R.drawable.icon_article_like);
        }else{
            holderView.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
        }

        // Back taps send what 1 with the position, and the check listener below sends what 2.
        holderView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }

            }
        });
        holderView.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                }else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }

            }
        });
        // Compared with the string 1 written first, so a null recommend value hides the icon
        // rather than failing.
        if ("1".equals(dataBean.getIsRecommend())){
            holderView.ivFollow.setVisibility(View.VISIBLE);
        }else {
            holderView.ivFollow.setVisibility(View.GONE);
        }

        return convertView;
    }

    class HolderView {
        TextView describe;
        TextView content;
        ImageView tvHot;
        ImageView tvExact;
        ImageView ivOne;
        ImageView ivTwo;
        ImageView ivThree;
        ImageView ivClick;
        TextView tvClickCount;
        ImageView ivCheck;
        TextView tvCheckCount;
        ImageView ivBack;
        TextView tvBackCount;
        TextView tvdataBeanName;
        ImageView ivdataBeanPhoto;
        TextView tvDate;
        TextView tvArticleTime;
        TextView tvTime;
        TextView tvCommentCount;
        TextView tvSharedCount;
        TextView tvBrowseCount;
        ImageView ivFollow;
    }



}
