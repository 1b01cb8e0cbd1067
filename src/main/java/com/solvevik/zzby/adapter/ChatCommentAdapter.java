/*
 * Turns a flat list of comment records into top-level comments, each carrying its own replies, and
 * shows them as rows with a nested reply list. init does the grouping: a record whose parent id is
 * 0 becomes a MyReplyActivity.Comment, and any other record is attached as a Reply to the matching
 * comment. getView binds each comment and builds a CommentReplyAdapter for its replies. The
 * caller's two click listeners go to the reply button and to the nested list. Rows come from the
 * grouped list, while commentList keeps a separate raw copy.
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
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊吧列表适配器
 */

public class ChatCommentAdapter extends BaseAdapter {

	private static final String TAG = "ChatCommentAdapter";
	private Context context;
	private View.OnClickListener replyToCommentListener;
	private View.OnClickListener replyToReplyListener;

	/**
	 * Private copy of the records given to the constructor. Rows are built from list, not from
	 * this copy.
	 */
	private List<InterflowByCommentBean.DataBean> commentList;

	/**
	 * Grouped top-level comments behind every row; getCount, getItem and getView all read this
	 * list.
	 */
	private List<MyReplyActivity.Comment> list = new ArrayList<>();

	/**
	 * The argument must be non-null, because addAll and init both iterate it. It is copied before
	 * grouping, so later changes to the caller's list do not alter commentList.
	 */
	public ChatCommentAdapter(Context context, List<InterflowByCommentBean.DataBean> commentList, View.OnClickListener replyToCommentListener, CommentReplyAdapter myAdapter, View.OnClickListener replyToReplyListener) {
		this.context = context;
		this.commentList = new ArrayList<InterflowByCommentBean.DataBean>();
		this.commentList.addAll(commentList);
		list = init(commentList);
		this.replyToCommentListener = replyToCommentListener;
		this.replyToReplyListener = replyToReplyListener;
	}

	/**
	 * Clears only the raw copy. The displayed list, and so getCount, stay unchanged.
	 */
	public void clearList(){
		commentList.clear();
	}

	/**
	 * Appends comments that are already grouped, without calling init, so their reply lists must
	 * arrive already filled.
	 */
	public void updateList(List<MyReplyActivity.Comment> commentList) {
		list.addAll(commentList);//更新数据
		this.notifyDataSetChanged();
	}

	/**
	 * Regroups the given records and replaces all displayed comments with the result, which makes
	 * this a full reload rather than an append.
	 */
	public void uodateLists(List<InterflowByCommentBean.DataBean> commentList) {
		if(list == null){list = new ArrayList<>();}
		list = init(commentList);//更新数据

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
		
		// Each bind of a comment with replies creates a new CommentReplyAdapter for the nested
		// list. It is passed this row's position and the reply listener.
		if (list.get(position).getReplyList() != null &&list.get(position).getReplyList().size() != 0) {//有回复消息
			holderView.lvUserCommentReplys.setVisibility(View.VISIBLE);
			CommentReplyAdapter commentReplyAdapter = new CommentReplyAdapter(context, list.get(position).getReplyList(), position, replyToReplyListener);
			holderView.lvUserCommentReplys.setAdapter(commentReplyAdapter);
		}else {
			// Hiding the nested list matters on recycled rows, which may still hold an earlier
			// comment's replies.
			holderView.lvUserCommentReplys.setVisibility(View.GONE);
		}

		// The position tag is refreshed on every bind, because a recycled view still carries the
		// position it was first created for. The shared replyToCommentListener can read the tag
		// from the clicked view.
		holderView.tvReply.setTag(position);
		holderView.tvReply.setOnClickListener(replyToCommentListener);
		return convertView;
	}

	/**
	 * 将评论数据整理为主评论列表，回复挂在对应的主评论下
	 */
	private List<MyReplyActivity.Comment> init(List<InterflowByCommentBean.DataBean> list_new) {
		// Records arriving in the order (id 5, parent 0), (id 7, parent 5), (id 9, parent 8) yield
		// one comment, id 5, holding reply 7. Record 9 matches no top-level id and is not added. A
		// reply attaches only if its parent appeared earlier in list_new, and replies to replies
		// never match, since only top-level ids are searched.
		List <MyReplyActivity.Comment> list = new ArrayList<>();
		MyReplyActivity.Comment comment;
		for (InterflowByCommentBean.DataBean commentBean : list_new) {
			comment = new MyReplyActivity.Comment();
			if (commentBean.getPCommentID() == 0) { //------------  主评论 -------------
				List<MyReplyActivity.Reply> replylist = new ArrayList<>();//初始化评论回复数组
					MyLog.e(TAG,"bean.getUserIcon="+ commentBean.getUserIcon() +" bean="+ commentBean);
				// An icon starting with "http" is used unchanged. Any other icon, including one
				// that Tools.isNull flags, is prefixed with Config.URL_IMG_PATH.
				if (!Tools.isNull(commentBean.getUserIcon())) {
					if (commentBean.getUserIcon().startsWith("http")) {
						comment.setUserPhoto(commentBean.getUserIcon());
					} else {
						comment.setUserPhoto(Config.URL_IMG_PATH + commentBean.getUserIcon());
					}
				}else {
					comment.setUserPhoto(Config.URL_IMG_PATH + commentBean.getUserIcon());
				}

				comment.setUsername(commentBean.getNickName());// 发评论用户
				comment.setContent(commentBean.getComContent()); // 评论的内容
				comment.setTime(Tools.longTOMonthOrDay(Tools.dateFormatting(commentBean.getCreateTime())));  // 发评论时间
				comment.setId(commentBean.getCommentID());
				comment.setFid(commentBean.getPCommentID());//f==0，说明为主评论

				comment.setReplyList(replylist);
				list.add(comment);
			} else {
				// The search stops at the first comment whose id matches, and that comment's
				// username becomes the reply's replyTo.
				for (MyReplyActivity.Comment com : list) { //------------  回复list -------------
					if (commentBean.getPCommentID() == com.getId()) {
						MyReplyActivity.Reply reply = new MyReplyActivity.Reply();

						reply.setFid(commentBean.getPCommentID());
						reply.setId(commentBean.getCommentID());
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
