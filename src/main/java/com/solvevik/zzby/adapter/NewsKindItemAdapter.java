/*
 * Binds news entries from NewsOilInterfaceBean.DataBean into recycled ListView rows built from the
 * news_kind_item layout. The list lives in one field that update replaces and add extends, each
 * followed by notifyDataSetChanged, and getView reuses a HolderView stored in each row's tag. Rows
 * hide the avatar, name and badges and show the title, tab-indented content, counts and create
 * time, with thumbnails chosen from the local imgUrl array. Like, back and check taps by a
 * logged-in member go to the Handler as what 0, 1 or 2 with arg1 set to the row position;
 * otherwise LoginActivity is opened.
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

public class NewsKindItemAdapter extends BaseAdapter{
	private Context context;
	private Handler handler;
    /**
     * Must be non-null before the ListView queries getCount or getItem; add creates it when null.
     */
    private List<NewsOilInterfaceBean.DataBean> list;

	public NewsKindItemAdapter(Context context,Handler handler,List<NewsOilInterfaceBean.DataBean> list){
		this.context=context;
		this.handler = handler;
        this.list=list;
	}

	/**
	 * A null argument leaves the list unchanged but still refreshes the rows.
	 */
	public void update(List<NewsOilInterfaceBean.DataBean> list) {
		if(list != null){
			this.list = list;			
		}
		this.notifyDataSetChanged();
	}

	/**
	 * The argument must be non-null because ArrayList.addAll throws on null.
	 */
	public void add(List<NewsOilInterfaceBean.DataBean> list) {
		if(this.list == null){
            this.list = new ArrayList<>();
		}
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	/**
	 * The position doubles as the id, so ids are not stable across data changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Inflation and view lookups happen only when converlist is null; a recycled row's holder
	 * comes from its tag, so each text and visibility is reset on every call.
	 */
	public View getView(final int position, View converlist, ViewGroup parent) {
		final HolderView view;
		if (converlist == null) {
			view = new HolderView();
			// With a null parent, the layout's root parameters are applied only once the ListView
			// attaches the row.
			converlist = LayoutInflater.from(context).inflate(
					R.layout.news_kind_item, null);
			view.describe = (TextView) converlist.findViewById(R.id.tv_describe);
			view.content = (TextView) converlist
					.findViewById(R.id.tv_content);
			view.tvHot = (TextView) converlist.findViewById(R.id.tv_hot);
			view.tvExact = (TextView) converlist.findViewById(R.id.tv_exact);
			view.ivOne = (ImageView) converlist.findViewById(R.id.iv_one);
			view.ivTwo = (ImageView) converlist.findViewById(R.id.iv_two);
			view.ivThree = (ImageView) converlist.findViewById(R.id.iv_three);

			view.ivClick = (ImageView) converlist.findViewById(R.id.iv_click);
			view.tvClickCount = (TextView) converlist .findViewById(R.id.tv_click_count);
			view.ivCheck = (ImageView) converlist.findViewById(R.id.iv_check);
			view.tvCheckCount = (TextView) converlist .findViewById(R.id.tv_check_count);
			view.ivBack = (ImageView) converlist.findViewById(R.id.iv_back);
			view.tvBackCount = (TextView) converlist.findViewById(R.id.tv_back_count);
			view.tvdataBeanName = (TextView) converlist
					.findViewById(R.id.tv_name);
			view.ivdataBeanPhoto = (ImageView) converlist
					.findViewById(R.id.iv_head);
			view.tvDate = (TextView) converlist.findViewById(R.id.tv_date);
			view.tvTime = (TextView) converlist.findViewById(R.id.tv_time);
			view.tvArticleTime = (TextView) converlist
					.findViewById(R.id.tv_time_article);
			view.tvCommentCount = (TextView) converlist
					.findViewById(R.id.tv_comment_count);
			view.tvSharedCount = (TextView) converlist
					.findViewById(R.id.tv_shared_count);
			view.tvBrowseCount = (TextView) converlist
					.findViewById(R.id.tv_browse_count);
			converlist.setTag(view);
		} else {
			view = (HolderView) converlist.getTag();
		}
		final NewsOilInterfaceBean.DataBean dataBean = (NewsOilInterfaceBean.DataBean) getItem(position);
		// Avatar and name are hidden for every news row.
		view.ivdataBeanPhoto.setVisibility(View.GONE);
		view.tvdataBeanName.setVisibility(View.GONE);
		view.describe.setText(dataBean.getTitle());
		// Two tab characters indent the start of the content text.
		view.content.setText("\t\t" +dataBean.getContent());
		// When imgUrl holds paths, each is appended to Config.URL_IMG_PATH, e.g. x.jpg loads from
		// Config.URL_IMG_PATH + x.jpg; one path leaves slots two and three GONE, two paths hide
		// the third, and exactly three fill all slots.
		String[] imgUrl = null;
       
		if (Tools.isNull(imgUrl)) {
			view.ivOne.setVisibility(View.GONE);
			view.ivTwo.setVisibility(View.GONE);
			view.ivThree.setVisibility(View.GONE);
		} else {			
			if (imgUrl.length == 1) {
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], view.ivOne);
				view.ivTwo.setVisibility(View.GONE);
				view.ivThree.setVisibility(View.GONE);
			}

			if (imgUrl.length == 2) {
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], view.ivOne);
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[1], view.ivTwo);
				view.ivThree.setVisibility(View.GONE);
			}
			if (imgUrl.length == 3) {
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], view.ivOne);
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[1], view.ivTwo);
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[2], view.ivThree);
			}
		}
		
		view.tvArticleTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateDateTime())));
		
		// The hot and exact badges never show in this list.
		view.tvHot.setVisibility(View.GONE);
		
		view.tvExact.setVisibility(View.GONE);

		// The reply count gets the suffix 条评论 (comments), e.g. 5 becomes 5条评论.
		view.tvCommentCount.setText(dataBean.getReplyCount() + "条评论");
		// The share count is always shown as 0次分享 (0 shares).
		view.tvSharedCount.setText("0次分享");

		view.tvBrowseCount.setText(dataBean.getExamineCount() + "次浏览");
		
		// No getLike check happens here: a logged-in tap always sends message 0 with the position
		// and highlights the icon, whatever the current like value.
		view.ivClick.setOnClickListener(new View.OnClickListener() {// 赞

			public void onClick(View v) {
				if(!Tools.isNull(App.getInstance().getMemberID())){
					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = position;
					handler.sendMessage(msg);
					view.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
				}else{
					MyToast.showToast("未登录，请先登录！");
					Tools.intent(context, LoginActivity.class);
				}	
			}
		});
		// After the listener is set, the icon follows the data: 1 highlights it and any other
		// value shows the plain icon, so a rebind replaces a highlight from an earlier tap unless
		// the data changed.
		if (1 == dataBean.getLike()) {
			view.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
		} else {
			view.ivClick.setBackgroundResource(R.drawable.icon_article_like);
		}
		
		// Like the like listener, this captures the final position and is replaced on each bind;
		// without a member ID it shows the login prompt and opens LoginActivity.
		view.ivBack.setOnClickListener(new View.OnClickListener() {// 踩
			public void onClick(View v) {
				if(!Tools.isNull(App.getInstance().getMemberID())){
					Message msg = new Message();
					msg.what = 1;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}else{
					MyToast.showToast("未登录，请先登录！");
					Tools.intent(context, LoginActivity.class);
				}	
			}
		});

		view.ivCheck.setOnClickListener(new View.OnClickListener() {// 举报

			public void onClick(View v) {
				if(!Tools.isNull(App.getInstance().getMemberID())){
					Message msg = new Message();
					msg.what = 2;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}else{
					MyToast.showToast("未登录，请先登录！");
					Tools.intent(context, LoginActivity.class);
				}
				
			}
		});		

		return converlist;
	}

	/**
	 * Caches the row's child views so a recycled row is rebound without findViewById.
	 */
	class HolderView {
		ImageView ivdataBeanPhoto;

		TextView tvdataBeanName;
		TextView tvCommentCount;
		TextView tvDate;
		TextView tvTime;
		TextView tvSharedCount;
		TextView tvBrowseCount;

		TextView tvHot;
		TextView tvExact;

		TextView tvArticleTime;
		TextView describe;
		TextView content;
		ImageView ivOne;
		ImageView ivTwo;
		ImageView ivThree;

		ImageView ivClick;
		TextView tvClickCount;
		ImageView ivCheck;
		TextView tvCheckCount;
		ImageView ivBack;
		TextView tvBackCount;
	}	
}
