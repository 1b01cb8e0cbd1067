/*
 * ListView adapter for a user's replies that shows one row per item. Each row shows the newest
 * comment in the item's comment list, with its author's avatar, name and date, plus a summary of
 * the linked article or course and an optional thumbnail. Taps on the reply button go to the
 * supplied listener, with the row position in the button's tag. Taps on the article area are
 * passed to the handler as message what 0 or 1 with the position in arg1. Callers replace the data
 * with updateList or append to it with add.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.MyReplyBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private Context context;
    private List<MyReplyBean.DataBean> list;
    private View.OnClickListener replyToCommentListener;
    private View.OnClickListener replyToReplyListener;
    private Handler handler;

    //    手机端回复的 adapter
    public CommentAdapter(Context context, Handler handler, List<MyReplyBean.DataBean> list, View.OnClickListener replyToCommentListener,
                          CommentReplyAdapter myAdapter, View.OnClickListener replyToReplyListener) {
        this.context = context;
        this.handler = handler;
        this.list = list;
        this.replyToCommentListener = replyToCommentListener;
        this.replyToReplyListener = replyToReplyListener;
    }

    public void clearList() {
    }

    /**
     * Creates the list on first use when none was given, appends only when values is non-null, and
     * refreshes even if nothing was added.
     */
    public void add(List<MyReplyBean.DataBean> values) {
        if (list == null) {
            list = new ArrayList<MyReplyBean.DataBean>();
        }
        if (values != null) {
            this.list.addAll(values);
        }
        notifyDataSetChanged();
    }

    /**
     * A null argument keeps the current list but still triggers a refresh.
     */
    public void updateList(List<MyReplyBean.DataBean> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is shown as zero rows, so getItem and getView are never asked for a row.
        return this.list == null ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        // The first bind inflates the row and caches its child views in a HolderView stored as the
        // row's tag. Later binds of a recycled row read the holder back from the tag instead of
        // calling findViewById again.
        if (convertView == null) {
            holderView = new HolderView();

            convertView = LayoutInflater.from(context).inflate(R.layout.my_reply_item, null);
            holderView.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            holderView.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holderView.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.tvReply = (TextView) convertView.findViewById(R.id.tv_reply);
            holderView.tvReplyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
            holderView.ivArticlePhoto = (ImageView) convertView.findViewById(R.id.iv_article_photo);
            holderView.tvArticleName = (TextView) convertView.findViewById(R.id.tv_article_name);
            holderView.tvArticleContent = (TextView) convertView.findViewById(R.id.tv_article_content);
            holderView.lvUserCommentReplys = (ListView) convertView.findViewById(R.id.lv_user_comment_replys);
            holderView.llArticle = (LinearLayout) convertView.findViewById(R.id.ll_article);

            holderView.tvReply.setTag(position);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        final MyReplyBean.DataBean dataBean = (MyReplyBean.DataBean) this.getItem(position);
        // Two candidate image sources: htmlUrl is extracted from the essay content, and imgUrl is
        // split out of the item's own image URL field.
        String htmlUrl = com.solvevik.zzby.utils.Tools.getHtmlStringUrl(dataBean.getEssayContent());
        String[] imgUrl = com.solvevik.zzby.utils.Tools.getImaUrlString(dataBean.getImageUrl());
        // When the essay content is itself a page link (starts with "http", ends with ".html"),
        // the thumbnail is the first entry of imgUrl. Otherwise the first image URL found in
        // htmlUrl is used. In both branches the thumbnail is hidden when its source is empty.
        if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith
                (".html") && dataBean.getEssayContent().startsWith("http")) {
            if(!com.solvevik.zzby.utils.Tools.isNull(imgUrl)) {
                if (imgUrl.length >= 1) { //不等于0   所以显示
                    holderView.ivArticlePhoto.setVisibility(View.VISIBLE);
                    if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
                        com.solvevik.zzby.utils.Tools.setImageViewRectangle(imgUrl[0],holderView.ivArticlePhoto);
                    }
                }
            }else{
                holderView.ivArticlePhoto.setVisibility(View.GONE);
            }
        } else {
            if(!com.solvevik.zzby.utils.Tools.isNull(htmlUrl)){
                String[] fialUrl = com.solvevik.zzby.utils.Tools.getImaUrlString(htmlUrl);
                MyLog.e("bug","fialUrl.length  ="+fialUrl.length+" position="+position);
                if(fialUrl.length>=1){
                    holderView.ivArticlePhoto.setVisibility(View.VISIBLE);
                    com.solvevik.zzby.utils.Tools.setImageViewRectangle(fialUrl[0], holderView.ivArticlePhoto);
                }
            }else{
                holderView.ivArticlePhoto.setVisibility(View.GONE);
            }
        }
        // Uses the last element of the comment list as the newest comment, so the list must be
        // non-empty; an empty list throws IndexOutOfBoundsException here.
        MyReplyBean.DataBean.CommentListModelBean commentListModelBean = dataBean.getCommentListModel().get(dataBean.getCommentListModel().size() - 1);
        holderView.tvReplyContent.setText(commentListModelBean.getComContent());
        // The synopsis is parsed as HTML, so tags in it are rendered instead of being shown as raw
        // text.
        holderView.tvArticleContent.setText(Html.fromHtml(dataBean.getSynopsis()));
        holderView.tvName.setText(commentListModelBean.getNickName());
        holderView.tvDate.setText(com.solvevik.zzby.utils.Tools.timeToString(com.solvevik.zzby.utils.Tools.dateFormatting(commentListModelBean.getCreateTime())));
        // An icon value that starts with "http" is loaded as given. Any other value is treated as
        // a relative path and prefixed, so "u/1.png" becomes Config.URL_IMG_PATH + "u/1.png".
        if (commentListModelBean.getUserIcon().startsWith("http")) {
            com.solvevik.zzby.utils.Tools.setImageView(commentListModelBean.getUserIcon(), holderView.ivPhoto);
        } else {
            com.solvevik.zzby.utils.Tools.setImageView(Config.URL_IMG_PATH + commentListModelBean.getUserIcon(), holderView.ivPhoto);
        }

        // The tag is rewritten on every bind so a recycled row reports its current position to the
        // shared listener.
        holderView.tvReply.setTag(position);
        holderView.tvReply.setOnClickListener(replyToCommentListener);
        //点击跳转到课文/课程
        holderView.llArticle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A classification ID of "0" sends what 0, and any other value, including null,
                // sends what 1. Calling handleMessage directly runs the handler's code at once
                // inside this click, rather than queuing the message.
                if ("0".equals(dataBean.getClassificationID())) {// 课文
                    Message msg = new Message();
                    msg.what = 0;
                    msg.arg1 = position;
                    handler.handleMessage(msg);
                } else {//课程
                    Message msg = new Message();
                    msg.what = 1;
                    msg.arg1 = position;
                    handler.handleMessage(msg);
                }
            }
        });
        return convertView;
    }

    /**
     * View cache kept in each row's tag so recycled rows skip the findViewById lookups.
     */
    class HolderView {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvDate;
        TextView tvTime;
        TextView tvReply;
        TextView tvReplyContent;
        ImageView ivArticlePhoto;
        TextView tvArticleName;
        TextView tvArticleContent;
        ListView lvUserCommentReplys;
        LinearLayout llArticle;
    }
}
