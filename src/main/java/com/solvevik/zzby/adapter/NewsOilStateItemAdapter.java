/*
 * Feeds a list view of news rows from a list of data beans. Each row shows the bean's title, its
 * content indented by two tabs and its formatted creation time, while the author, tag and image
 * views are hidden. Rows are recycled through a HolderView stored as the row view's tag. Three
 * icons per row post a Message to the handler given at construction, with what 0, 1 or 2 naming
 * the icon and arg1 the row position, but only when the app holds a member ID. Without one, a tap
 * shows a login prompt and opens LoginActivity instead, and the handler's owner decides what each
 * message does.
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

/**
 * 列表adpater适配器
 *
 */
public class NewsOilStateItemAdapter extends BaseAdapter{
	/**
	 * Holds the same list object the caller passed in, so add appends to the caller's list as
	 * well.
	 */
	private List<NewsOilInterfaceBean.DataBean> list;
	private Context context;
	private Handler handler;
	
	public NewsOilStateItemAdapter(Context context, Handler handler,
			List<NewsOilInterfaceBean.DataBean> list) {
		this.context = context;
		this.handler = handler;
		this.list = list;
	}

	/**
	 * The list is replaced only when the argument is non-null, but the redraw always happens, so
	 * update(null) simply redraws the current rows.
	 */
	public void update(List<NewsOilInterfaceBean.DataBean> list){
		if (list != null){
			this.list = list;
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Appends to the end of the list and then redraws; a null backing list is first replaced by an
	 * empty one, and a null argument adds nothing.
	 */
	public void add(List<NewsOilInterfaceBean.DataBean> list){
		if (this.list == null){
			this.list = new ArrayList<NewsOilInterfaceBean.DataBean>();
		}
		if (list != null){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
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
		// The position doubles as the id, so an id follows the slot rather than the item after
		// update or add.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Views are inflated and looked up only for a new row; a recycled row takes its holder
		// from the tag, so each lookup runs once per row view.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.news_kind_item, null);
			holderView.describe = (TextView) convertView.findViewById(R.id.tv_describe);
			holderView.content = (TextView) convertView.findViewById(R.id.tv_content);
			holderView.tvHot = (TextView) convertView.findViewById(R.id.tv_hot);
			holderView.tvExact = (TextView) convertView.findViewById(R.id.tv_exact);
			holderView.ivOne = (ImageView) convertView.findViewById(R.id.iv_one);
			holderView.ivTwo = (ImageView) convertView.findViewById(R.id.iv_two);
			holderView.ivThree = (ImageView) convertView.findViewById(R.id.iv_three);
			holderView.ivClick = (ImageView) convertView.findViewById(R.id.iv_click);
			holderView.tvClickCount = (TextView) convertView.findViewById(R.id.tv_click_count);
			holderView.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
			holderView.tvCheckCount = (TextView) convertView.findViewById(R.id.tv_check_count);
			holderView.ivBack = (ImageView) convertView.findViewById(R.id.iv_back);
			holderView.tvBackCount = (TextView) convertView.findViewById(R.id.tv_back_count);
			holderView.tvdataBeanName = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.ivdataBeanPhoto = (ImageView) convertView.findViewById(R.id.iv_head);
			holderView.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holderView.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holderView.tvArticleTime = (TextView) convertView.findViewById(R.id.tv_time_article);
			holderView.tvCommentCount = (TextView) convertView.findViewById(R.id.tv_comment_count);
			holderView.tvSharedCount = (TextView) convertView.findViewById(R.id.tv_shared_count);
			holderView.tvBrowseCount = (TextView) convertView.findViewById(R.id.tv_browse_count);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		final NewsOilInterfaceBean.DataBean dataBean = (NewsOilInterfaceBean.DataBean) getItem(position);
		// Hidden on every bind, so the author photo and name never appear in this list.
		holderView.ivdataBeanPhoto.setVisibility(View.GONE);
		holderView.tvdataBeanName.setVisibility(View.GONE);
		holderView.describe.setText(dataBean.getTitle());
		// The two leading tabs indent the content like a paragraph.
		holderView.content.setText("\t\t" + dataBean.getContent());
		
		String []imgUrl = null;
		if(Tools.isNull(imgUrl)){
			holderView.ivOne.setVisibility(View.GONE);
			holderView.ivTwo.setVisibility(View.GONE);
			holderView.ivThree.setVisibility(View.GONE);
		}else {
			if (imgUrl.length ==1){
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], holderView.ivOne);
				holderView.ivTwo.setVisibility(View.GONE);
				holderView.ivThree.setVisibility(View.GONE);
			}
			if (imgUrl.length == 2){
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], holderView.ivOne);
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[1], holderView.ivTwo);
				holderView.ivThree.setVisibility(View.GONE);
			}
			if (imgUrl.length == 3){
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], holderView.ivOne);
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[1], holderView.ivTwo);
				Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[2], holderView.ivThree);
			}
		}
		holderView.tvArticleTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateDateTime())));
		holderView.tvHot.setVisibility(View.GONE);
		holderView.tvExact.setVisibility(View.GONE);
		// These counts are fixed text showing zero and are not read from the bean.
		holderView.tvCommentCount.setText("0条评论");
		holderView.tvSharedCount.setText("0次分享");
		holderView.tvBrowseCount.setText("0次浏览");
		// The anonymous listener needs a final reference, and it captures the holder as it was at
		// bind time.
		final HolderView finalHolderView = holderView;
		holderView.ivClick.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// The message is sent only when the member ID is non-null; otherwise the user is
				// sent to log in.
				if (!Tools.isNull(App.getInstance().getMemberID())) {
					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = position;
					handler.sendMessage(msg);
					// The icon switches to its highlighted drawable as soon as the message is
					// posted, without waiting on the handler.
					finalHolderView.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
				} else {
					MyToast.showToast("未登录，请先登录！");
					Tools.intent(context, LoginActivity.class);
				}
			}
		});
		holderView.ivBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (!Tools.isNull(App.getInstance().getMemberID())) {
					Message msg = new Message();
					// what 1 tells the handler that the back icon was tapped.
					msg.what = 1;
					msg.arg1 = position;
					handler.sendMessage(msg);
				} else {
					MyToast.showToast("未登录，请先登录！");
					Tools.intent(context, LoginActivity.class);
				}
			}
		});
		holderView.ivCheck.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if (!Tools.isNull(App.getInstance().getMemberID())) {
					Message msg = new Message();
					// what 2 tells the handler that the check icon was tapped.
					msg.what = 2;
					msg.arg1 = position;
					handler.sendMessage(msg);
				} else {
					MyToast.showToast("未登录，请先登录！");
					Tools.intent(context, LoginActivity.class);
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views for reuse; the click, check and back counts and the date and
	 * time views are looked up but not written here.
	 */
	class HolderView {
		TextView describe;
		TextView content;
		TextView tvHot;
		TextView tvExact;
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
		TextView tvTime;
		TextView tvArticleTime;
		TextView tvCommentCount;
		TextView tvSharedCount;
		TextView tvBrowseCount;
	}
}
