/*
 * Groups oil comment records into top-level comments, each with attached replies, and shows them
 * as rows with a nested reply list. A record whose parent id is 0 becomes a
 * MyReplyActivity.Comment keyed by getOilCommentID, and other records join the matching comment as
 * Reply entries. uodateLists appends newly grouped records after the existing rows, so pages
 * accumulate. getView binds each comment and builds a CommentReplyAdapter for its replies, passing
 * the caller's reply listeners.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.MyReplyActivity;
import com.solvevik.zzby.mvp.bean.InterflowByOilCommentBean;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ChatNewsCommentAdapter extends BaseAdapter {

	private Context context;
	private View.OnClickListener replyToCommentListener;
	private View.OnClickListener replyToReplyListener;

	/**
	 * Private copy of the constructor's records. Rows are built from list, not from this copy.
	 */
	private List<InterflowByOilCommentBean.DataBean> commentList;

	/**
	 * Grouped top-level comments behind every row.
	 */
	private List<MyReplyActivity.Comment> list = new ArrayList<>();

	/**
	 * The argument must be non-null, because addAll and init both iterate it.
	 */
	public ChatNewsCommentAdapter(Context context, List<InterflowByOilCommentBean.DataBean> commentList, View.OnClickListener replyToCommentListener, CommentReplyAdapter myAdapter, View.OnClickListener replyToReplyListener) {
		this.context = context;
		this.commentList = new ArrayList<InterflowByOilCommentBean.DataBean>();
		this.commentList.addAll(commentList);
		list = init(commentList);
		this.replyToCommentListener = replyToCommentListener;
		this.replyToReplyListener = replyToReplyListener;
	}

	/**
	 * Clears only the raw copy; the displayed comments and getCount stay unchanged.
	 */
	public void clearList() {
		commentList.clear();
	}

	/**
	 * Appends comments that are already grouped, without calling init.
	 */
	public void updateList(List<MyReplyActivity.Comment> commentList) {
		list.addAll(commentList);//更新数据
		this.notifyDataSetChanged();
	}

	/**
	 * Groups only the new records and appends them after the existing comments. init searches only
	 * this batch, so a reply whose parent arrived in an earlier call finds no match. For example,
	 * page 1 holds comment 5 and page 2 holds a reply with parent 5: that reply is not attached.
	 */
	public void uodateLists(List<InterflowByOilCommentBean.DataBean> commentList) {
		list.addAll(init(commentList));//更新数据

		this.notifyDataSetChanged();
	}

	public List<MyReplyActivity.Comment> getList() {
		if (list == null) {
			list = new ArrayList<>();
		}
		return list;
	}

	@Override
	public int getCount() {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_comment_item, null);
			holderView.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
			holderView.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holderView.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holderView.tvReply = (TextView) convertView.findViewById(R.id.tv_reply);
			holderView.tvReplyContent = (TextView) convertView.findViewById(R.id.tv_reply_content);
			holderView.lvUserCommentReplys = (MyListView) convertView.findViewById(R.id.lv_user_comment_replys);
			holderView.tvReply.setTag(position);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		MyReplyActivity.Comment userComment = (MyReplyActivity.Comment) getItem(position);
		Tools.setImageView(userComment.getUserPhoto(),holderView.ivPhoto);
		holderView.tvName.setText(userComment.getUsername());
		holderView.tvDate.setText(userComment.getDate());
		holderView.tvTime.setText(userComment.getTime());
		holderView.tvReplyContent.setText(userComment.getContent());

		// Each bind of a comment with replies creates a fresh CommentReplyAdapter and passes it
		// this row's position.
		if (list.get(position).getReplyList() != null && list.get(position).getReplyList().size() != 0) {//有回复消息
			holderView.lvUserCommentReplys.setVisibility(View.VISIBLE);
			CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(context, list.get(position).getReplyList(), position, replyToReplyListener);
			holderView.lvUserCommentReplys.setAdapter(commentReplyAdapter);
		} else {
			// Hiding matters on recycled rows that may still show another comment's replies.
			holderView.lvUserCommentReplys.setVisibility(View.GONE);
		}

		// The tag is rewritten on every bind, because a recycled view keeps the position it was
		// created for.
		holderView.tvReply.setTag(position);
		holderView.tvReply.setOnClickListener(replyToCommentListener);
		return convertView;
	}

	/**
	 * 将评论数据整理为主评论列表，回复挂在对应的主评论下
	 */
	private List<MyReplyActivity.Comment> init(List<InterflowByOilCommentBean.DataBean> list_new) {
		// Records arriving as (oil id 3, parent 0), (oil id 4, parent 3) yield one comment, 3,
		// holding reply 4. A reply whose parent has not yet appeared in list_new, or whose parent
		// is itself a reply, is not added.
		List <MyReplyActivity.Comment> list = new ArrayList<>();
		MyReplyActivity.Comment comment;
		for (InterflowByOilCommentBean.DataBean commentBean : list_new) {
			comment = new MyReplyActivity.Comment();
			if (commentBean.getPCommentID() == 0) { //------------  主评论 -------------
				List<MyReplyActivity.Reply> replylist = new ArrayList<>();//初始化评论回复数组

				// The icon is stored exactly as received, with no Config.URL_IMG_PATH prefix.
				comment.setUserPhoto(commentBean.getUserIcon());
				comment.setUsername(commentBean.getNickName());// 发评论用户
				comment.setContent(commentBean.getComContent()); // 评论的内容
				// The creation time goes through Tools.dateFormatting and then Tools.timeToString.
				// The date field is not set here.
				comment.setTime(Tools.timeToString(Tools.dateFormatting(commentBean.getCreateTime())));  // 发评论时间
				comment.setId(commentBean.getOilCommentID());
				comment.setFid(commentBean.getPCommentID());//f==0，说明为主评论

				comment.setReplyList(replylist);
				list.add(comment);
			} else {
				for (MyReplyActivity.Comment com : list) {
					// The search stops at the first matching comment, whose username becomes the
					// reply's replyTo.
					if (commentBean.getPCommentID() == com.getId()) { //------------  回复list -------------
						MyReplyActivity.Reply reply = new MyReplyActivity.Reply();

						reply.setFid(commentBean.getPCommentID());
						reply.setId(commentBean.getOilCommentID());
						reply.setContent(commentBean.getComContent());
						reply.setUsername(commentBean.getNickName());//回复用户名
						reply.setReplyTo(com.getUsername());
						com.getReplyList().add(reply);
						break;
					}
				}
			}
		}
		return list;
	}

	/**
	 * Caches one row's child views in the row tag so that rebinding skips findViewById.
	 */
	class HolderView {
		ImageView ivPhoto;
		TextView tvName;
		TextView tvDate, tvTime;
		TextView tvReply;

		ImageView ivArticlePhoto;
		TextView tvArticleName;
		TextView tvArticleContent;

		TextView tvReplyContent;
		MyListView lvUserCommentReplys;
	}
}
