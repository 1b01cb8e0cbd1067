/*
 * Feeds article rows to a ListView and hands each row's like, forward and comment taps to the
 * owner's Handler as a Message. update replaces the list and add appends to it, and both refresh
 * the view. getView reuses a HolderView stored in the row's tag and fills the avatar, author,
 * title, synopsis, counts, time and badges. It then shows up to three thumbnails: from the
 * imageUrl field when the essay content is itself an http link ending in ".html", and otherwise
 * from image addresses found in the essay content. The Handler gets what 0, 1 or 2 with the row
 * position in arg1, and the owner must resolve that position against the same list this adapter
 * shows.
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

public class HotItemAdapter extends BaseAdapter {
    private List<InterflowBean.DataBean> list;
    private Context context;
    /**
     * Receives the tap messages: what 0 like, 1 forward, 2 comment, with arg1 the row position.
     */
    private Handler handler;

    public HotItemAdapter(Context context, Handler handler, List<InterflowBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    /**
     * A null list is ignored and the old rows are kept, but the view is still refreshed.
     */
    public void update(List<InterflowBean.DataBean> list){
        if (list!=null){
            this.list=list;
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page to the end of the current rows; a null list creates an empty list to
     * append to.
     */
    public void add(List<InterflowBean.DataBean> list) {
        if (this.list ==null){
            this.list=new ArrayList<>();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count is taken straight from the current list, so positions sent to the handler
        // index into this same list.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it shifts when update or add changes the list.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        HolderView holderView = null;
        // A new row is inflated only when the ListView passes no view to reuse; a reused row gets
        // its holder back from the tag.
        if (view == null) {
            holderView = new HolderView();
            view = LayoutInflater.from(context).inflate(R.layout.hot_item_new, null);
            holderView.describe = (TextView) view.findViewById(R.id.tv_describe);
            holderView.content = (TextView) view.findViewById(R.id.tv_content);
            //热
            holderView.tvHot = (ImageView) view.findViewById(R.id.tv_hot);
            //精
            holderView.tvExact = (ImageView) view.findViewById(R.id.tv_exact);
            holderView.ivOne = (ImageView) view.findViewById(R.id.iv_one);
            holderView.ivTwo = (ImageView) view.findViewById(R.id.iv_two);
            holderView.ivThree = (ImageView) view.findViewById(R.id.iv_three);
            //点赞
            holderView.ivClick = (ImageView) view.findViewById(R.id.iv_click);
            holderView.tvClickCount = (TextView) view.findViewById(R.id.tv_click_count);
            //评论
            holderView.ivCheck = (ImageView) view.findViewById(R.id.iv_check);
            holderView.tvCheckCount = (TextView) view.findViewById(R.id.tv_check_count);
            //转发
            holderView.ivBack = (ImageView) view.findViewById(R.id.iv_back);
            holderView.tvBackCount = (TextView) view.findViewById(R.id.tv_back_count);
            holderView.tvdataBeanName = (TextView) view.findViewById(R.id.tv_name);
            holderView.ivdataBeanPhoto = (ImageView) view.findViewById(R.id.iv_head);
            holderView.tvDate = (TextView) view.findViewById(R.id.tv_date);
            holderView.tvTime = (TextView) view.findViewById(R.id.tv_time);
            holderView.tvArticleTime = (TextView) view.findViewById(R.id.tv_time_article);
            holderView.tvCommentCount = (TextView) view.findViewById(R.id.tv_comment_count);
            holderView.tvSharedCount = (TextView) view.findViewById(R.id.tv_shared_count);
            holderView.tvBrowseCount = (TextView) view.findViewById(R.id.tv_browse_count);
            view.setTag(holderView);
        } else holderView = (HolderView) view.getTag();

        final InterflowBean.DataBean dataBean = (InterflowBean.DataBean) getItem(position);
        // The avatar value is appended to Config.URL_IMG_PATH to form the image address.
        Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), holderView.ivdataBeanPhoto);
        holderView.tvdataBeanName.setText(dataBean.getName());
        holderView.describe.setText(dataBean.getTitle());
        // Two tab characters indent the synopsis; string concatenation turns the Spanned from
        // fromHtml into plain text, so only the text of the HTML remains.
        holderView.content.setText("\t\t" + Html.fromHtml(dataBean.getSynopsis()));

        holderView. tvCommentCount.setText(dataBean.getReplyCount()+"条评论");
        holderView. tvBrowseCount.setText(dataBean.getExamineCount()+"次浏览");
        // Both image sources are computed on every bind, although only one of them is used,
        // depending on the branch below.
        String htmlUrl = Tools.getHtmlStringUrl(dataBean.getEssayContent());
        String[] imgUrl = Tools.getImaUrlString(dataBean.getImageUrl());

        // The content counts as an article link only when it starts with "http" and ends with
        // ".html"; then thumbnails come from the imageUrl field.
        if(dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")){
            // Every branch sets all three image views, because a reused row may still show images
            // from its previous article.
            if (Tools.isNull(imgUrl)) {
                holderView.ivOne.setVisibility(View.GONE);
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            } else if (imgUrl.length == 1) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                if(dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")){
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                }
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            } else if (imgUrl.length == 2) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                if(dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")){
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(imgUrl[1], holderView.ivTwo);
                }
                holderView.ivThree.setVisibility(View.GONE);
            } else if (imgUrl.length >= 3) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                holderView.ivThree.setVisibility(View.VISIBLE);
                if(dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")){
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(imgUrl[1], holderView.ivTwo);
                    Tools.setImageViewRectangle(imgUrl[2], holderView.ivThree);
                }

            }
        }else{
            // Other content is treated as HTML, and the image addresses are taken from it.
            if (Tools.isNull(htmlUrl)) {
                holderView.ivOne.setVisibility(View.GONE);
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            } else {
                String[] fialUrl = Tools.getImaUrlString(htmlUrl);
                MyLog.e("bug", "fialUrl.length  =" + fialUrl.length + " position=" + position);
                // Each count shows that many leading images and hides the rest, so two addresses
                // show ivOne and ivTwo only.
                if (fialUrl.length == 1) {
                    holderView.ivOne.setVisibility(View.VISIBLE);
                    holderView.ivTwo.setVisibility(View.GONE);
                    holderView.ivThree.setVisibility(View.GONE);
                    Tools.setImageViewRectangle(fialUrl[0], holderView.ivOne);
                } else if (fialUrl.length == 2) {
                    holderView.ivOne.setVisibility(View.VISIBLE);
                    holderView.ivTwo.setVisibility(View.VISIBLE);
                    holderView.ivThree.setVisibility(View.GONE);
                    Tools.setImageViewRectangle(fialUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(fialUrl[1], holderView.ivTwo);
                } else if (fialUrl.length >= 3) {
                    holderView.ivOne.setVisibility(View.VISIBLE);
                    holderView.ivTwo.setVisibility(View.VISIBLE);
                    holderView.ivThree.setVisibility(View.VISIBLE);
                    Tools.setImageViewRectangle(fialUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(fialUrl[1], holderView.ivTwo);
                    Tools.setImageViewRectangle(fialUrl[2], holderView.ivThree);
                }
            }
        }


        // The creation time string is parsed to a number by dateFormatting, and timeToString turns
        // that number into the displayed text.
        holderView.tvArticleTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateTime())));


        // A flag of 0 shows the badge and any other value hides it; the same rule applies to the
        // choice badge below.
        if (dataBean.getIsHot() == 0){
            holderView.tvHot.setVisibility(View.VISIBLE);
            holderView.tvHot.setBackgroundResource(R.drawable.icon_homepage_article_hot);
        } else {
            holderView.tvHot.setVisibility(View.GONE);
        }

        if (dataBean.getIsChoiceness() == 0){
            holderView.tvExact.setVisibility(View.VISIBLE);
            holderView.tvExact.setBackgroundResource(R.drawable.icon_homepage_article_perfect);
        } else {
            holderView.tvExact.setVisibility(View.GONE);
        }



        // A final copy of the holder so the click listeners below can change this row's like icon.
        final HolderView clickHolder = holderView;
        //点赞
        holderView.ivClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap first checks the member ID; without one the user gets a toast and is
                // sent to LoginActivity, and no message is sent.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    // A like value of 1 means already liked, so nothing is sent; the highlight is
                    // set again in case the icon showed otherwise.
                    if (dataBean.getLike() == 1) {
                        MyToast.showToast("您已点赞！");
                        clickHolder.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
                    } else {
                        // The icon is highlighted at once, but the bean's like value is not
                        // changed here, so a rebind shows the icon from getLike again until the
                        // owner updates the data.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        handler.sendMessage(msg);

                        clickHolder.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
                    }
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });
        //点赞按钮状态
        if (dataBean.getLike() == 0) {
            // On each bind the icon follows the bean: 0 shows the plain like icon, and any other
            // value shows the highlighted one.
            holderView.ivClick.setBackgroundResource(R.drawable.icon_article_like);
        } else {
            holderView.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
        }
        //转发
        holderView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwarding is handled by the owner on what 1 for this position.
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = position;
                    handler.sendMessage(msg);
                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });

        //评论
        holderView.ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Tools.isNull(App.getInstance().getMemberID())) {
                    //去评论
                    Message msg = new Message();
                    // Commenting is handled by the owner on what 2 for this position.
                    msg.what = 2;
                    msg.arg1 = position;
                    handler.sendMessage(msg);

                } else {
                    MyToast.showToast("未登录，请先登录！");
                    Tools.intent(context, LoginActivity.class);
                }
            }
        });
        return view;
    }

    /**
     * Holds the row's views so a reused row skips findViewById; it lives in the row view's tag.
     */
    class HolderView {
        TextView describe, content, tvClickCount, tvCheckCount, tvBackCount, tvdataBeanName, tvDate, tvTime, tvArticleTime, tvCommentCount, tvSharedCount, tvBrowseCount;
        ImageView tvHot, tvExact, ivOne, ivTwo, ivThree, ivClick, ivCheck, ivBack, ivdataBeanPhoto;
    }
}
