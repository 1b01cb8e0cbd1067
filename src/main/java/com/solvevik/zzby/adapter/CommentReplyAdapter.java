/*
 * ListView adapter for the replies under one parent comment. Each row reads "user : content", or
 * "user 回复 target : content" when the reply is addressed to someone. Every row is tagged with the
 * parent's position and its own position, so one shared click listener can tell which reply was
 * tapped. clearList and updateList change the list passed in, in place, and neither one refreshes
 * the view, so the caller must call notifyDataSetChanged.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.MyReplyActivity;

import java.util.List;

public class CommentReplyAdapter extends BaseAdapter {
    private Context context;
    private List<MyReplyActivity.Reply> replyList;
    /**
     * Index of the parent comment in the outer list; it is copied into every row's tag_first tag.
     */
    private int parentPosition = -1;
    private final View.OnClickListener replyToReplyListener;//回复评论的回复监听器

    public CommentReplyAdapter(Context context, List<MyReplyActivity.Reply> replyList, int parentPosition, View.OnClickListener replyToReplyListener){
        this.context = context;
        this.replyList = replyList;
        this.parentPosition = parentPosition;
        this.replyToReplyListener = replyToReplyListener;
    }

    public void clearList(){
        this.replyList.clear();
    }

    /**
     * Appends to the existing list rather than replacing it; a null argument makes addAll throw
     * NullPointerException.
     */
    public void updateList(List<MyReplyActivity.Reply> replyList){
        this.replyList.addAll(replyList);
    }

    @Override
    public int getCount() {
        return this.replyList.size();
    }

    @Override
    public Object getItem(int position) {
        return this.replyList.get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_comment_reply, null);
            holderView.tvCommentReplyWrite = (TextView) convertView.findViewById(R.id.tv_comment_reply_writer);
            holderView.tvCommentReplyText = (TextView)convertView.findViewById(R.id.tv_comment_reply_text);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        MyReplyActivity.Reply reply = (MyReplyActivity.Reply)this.getItem(position);
        holderView.tvCommentReplyText.setText(reply.getContent());

        // TextUtils.isEmpty is true for null as well as "", so a reply with no target uses the
        // plain "user : content" form.
        if(TextUtils.isEmpty(reply.getReplyTo())){
            holderView.tvCommentReplyWrite.setText(reply.getUsername() + " : " + reply.getContent());
        }else{
            // Tabs separate the user, the word 回复 and the target name.
            String text = reply.getUsername() + "\t回复\t" + reply.getReplyTo();
            holderView.tvCommentReplyWrite.setText(text + " : " + reply.getContent());
        }
        // Both positions are stored under separate resource-id keys, so they sit alongside the
        // HolderView stored with setTag(Object) and do not replace it.
        convertView.setTag(R.id.tag_first, parentPosition);
        convertView.setTag(R.id.tag_second, position);
        convertView.setOnClickListener(replyToReplyListener);

        return convertView;
    }

    class HolderView {
        TextView tvCommentReplyWrite;
        TextView tvCommentReplyText;

    }
}
