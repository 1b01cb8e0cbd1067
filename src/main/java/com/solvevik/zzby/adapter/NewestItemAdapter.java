/*
 * Binds article entries from InterflowBean.DataBean into recycled ListView rows built from the
 * hot_item layout. The list arrives at construction and is swapped by update or extended by add,
 * each followed by notifyDataSetChanged so the ListView re-reads getCount and getView. getView
 * fills a HolderView cached in each row's tag with avatar, title, plain-text synopsis, up to three
 * thumbnails, badges and a like icon. Taps on the like, back and check icons are not acted on
 * here: for a logged-in member they are posted to the Handler with what 0, 1 or 2 and arg1 set to
 * the row position.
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

public class NewestItemAdapter extends BaseAdapter{
	private static final String TAG = "NewestItemAdapter";
	private Context context;
	/**
	 * Receives the tap messages; arg1 carries the tapped row's position, so the receiver must read
	 * from the list this adapter held at that moment.
	 */
	private Handler handler;
    /**
     * getCount and getItem read this directly, so it must be non-null before the ListView asks for
     * rows; update replaces it and add grows it.
     */
    private List<InterflowBean.DataBean> list;

	public NewestItemAdapter(Context context,Handler handler,List<InterflowBean.DataBean> list){
		this.context=context;
		this.handler = handler;
        this.list=list;
	}



	/**
	 * Replaces the list by reference, so later changes to the passed list show on the next
	 * refresh; a null argument keeps the current list but still triggers a redraw.
	 */
	public void update(List<InterflowBean.DataBean> list) {
		if(list != null){
			this.list = list;			
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Appends a page of items, creating the list on first use; the argument must be non-null
	 * because ArrayList.addAll throws on null, and the held list must accept addAll.
	 */
	public void add(List<InterflowBean.DataBean> list) {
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
	 * The position serves as the id, so ids shift when items are inserted earlier and are not
	 * stable across update calls.
	 */
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Uses the view-holder pattern: a row is inflated only when converlist is null, otherwise the
	 * holder in its tag is reused, so every field set below must be set on each call or the
	 * previous item's state stays visible.
	 */
	public View getView(final int position, View converlist, ViewGroup parent) {
		final HolderView view;
		if (converlist == null) {
			view = new HolderView();
			// Inflating with a null parent means hot_item's root layout parameters are not applied
			// until the ListView attaches the row.
			converlist = LayoutInflater.from(context).inflate(
					R.layout.hot_item, null);
			view.describe = (TextView) converlist.findViewById(R.id.tv_describe);
			view.content = (TextView) converlist
					.findViewById(R.id.tv_content);
			view.tvHot = (ImageView) converlist.findViewById(R.id.tv_hot);
			view.tvExact = (ImageView) converlist
					.findViewById(R.id.tv_exact);
			view.ivOne = (ImageView) converlist.findViewById(R.id.iv_one);
			view.ivTwo = (ImageView) converlist.findViewById(R.id.iv_two);
			view.ivThree = (ImageView) converlist.findViewById(R.id.iv_three);
			view.ivClick = (ImageView) converlist.findViewById(R.id.iv_click);
			view.tvClickCount = (TextView) converlist
					.findViewById(R.id.tv_click_count);
			view.ivCheck = (ImageView) converlist.findViewById(R.id.iv_check);
			view.tvCheckCount = (TextView) converlist
					.findViewById(R.id.tv_check_count);
			view.ivBack = (ImageView) converlist.findViewById(R.id.iv_back);
			view.tvBackCount = (TextView) converlist
					.findViewById(R.id.tv_back_count);
			view.tvdataBeanName = (TextView) converlist.findViewById(R.id.tv_name);
			view.ivdataBeanPhoto = (ImageView) converlist.findViewById(R.id.iv_head);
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
			view.ivFollow = (ImageView) converlist.findViewById(R.id.iv_follow);
			converlist.setTag(view);
		} else {
			view = (HolderView) converlist.getTag();
		}
		final InterflowBean.DataBean dataBean = (InterflowBean.DataBean) getItem(position);
		// Builds the avatar URL: a value starting with http is used as is, anything else is
		// appended to Config.URL_IMG_PATH, e.g. u/1.png loads from Config.URL_IMG_PATH + u/1.png.
		// When Tools.isNull reports the avatar empty, the prefix is still combined with the avatar
		// value and loaded.
		if(!Tools.isNull(dataBean.getAvatar())){
			String path = "";
			if(dataBean.getAvatar().startsWith("http")){
				path = dataBean.getAvatar();
				Tools.setImageView(path, view.ivdataBeanPhoto);
			}else {
				path = Config.URL_IMG_PATH+dataBean.getAvatar();
				Tools.setImageView(path, view.ivdataBeanPhoto);
			}
		}else {
			Tools.setImageView(Config.URL_IMG_PATH+dataBean.getAvatar(), view.ivdataBeanPhoto);
		}

		
		view.tvdataBeanName.setText(dataBean.getName());
		view.describe.setText(dataBean.getTitle());
		// Concatenating with an empty string turns the Spanned from Html.fromHtml into a plain
		// String, so tags are stripped and any styling is dropped.
		view.content.setText("" + Html.fromHtml(dataBean.getSynopsis()));
		// The examine count gets the suffix 次浏览 (views), e.g. 12 becomes 12次浏览.
		view.tvBrowseCount.setText(dataBean.getExamineCount()+"次浏览");
		// Two image sources are prepared: htmlUrl is extracted from the essay content and imgUrl
		// is split from the item's image URL field, both through Tools helpers.
		String htmlUrl = Tools.getHtmlStringUrl(dataBean.getEssayContent());
		String[] imgUrl = Tools.getImaUrlString(dataBean.getImageUrl());
		// When the essay content itself is a link starting with http and ending with .html,
		// thumbnails come from getImageUrl; otherwise they come from the URL extracted from the
		// essay content. Each length case sets all three thumbnail visibilities because rows are
		// recycled; with one image the other two become INVISIBLE and keep their space, while with
		// two the third is GONE.
		if ((dataBean.getEssayContent().contains(".html"))&& dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
			if (Tools.isNull(imgUrl)) {
				view.ivOne.setVisibility(View.GONE);
				view.ivTwo.setVisibility(View.GONE);
				view.ivThree.setVisibility(View.GONE);
			} else if (imgUrl.length == 1) {
				view.ivOne.setVisibility(View.VISIBLE);
				if ((dataBean.getEssayContent().contains(".html"))
						&& dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
					Tools.setImageViewRectangle(imgUrl[0], view.ivOne);
				}
				view.ivTwo.setVisibility(View.INVISIBLE);
				view.ivThree.setVisibility(View.INVISIBLE);
			} else if (imgUrl.length == 2) {
				view.ivOne.setVisibility(View.VISIBLE);
				view.ivTwo.setVisibility(View.VISIBLE);
				if ((dataBean.getEssayContent().contains(".html"))
						&& dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
					Tools.setImageViewRectangle(imgUrl[0], view.ivOne);
					Tools.setImageViewRectangle(imgUrl[1], view.ivTwo);
				}
				view.ivThree.setVisibility(View.GONE);
			} else if (imgUrl.length >= 3) {
				view.ivOne.setVisibility(View.VISIBLE);
				view.ivTwo.setVisibility(View.VISIBLE);
				view.ivThree.setVisibility(View.VISIBLE);
				if ((dataBean.getEssayContent().contains(".html"))
						&& dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
					Tools.setImageViewRectangle(imgUrl[0], view.ivOne);
					Tools.setImageViewRectangle(imgUrl[1], view.ivTwo);
					Tools.setImageViewRectangle(imgUrl[2], view.ivThree);
				}
			}

		} else {
			if(Tools.isNull(htmlUrl)){
				view.ivOne.setVisibility(View.GONE);
				view.ivTwo.setVisibility(View.GONE);
				view.ivThree.setVisibility(View.GONE);
			}else{
				// The extracted URL is split with the same helper used for getImageUrl, so the
				// rules match the first branch except that with two images the third slot stays
				// INVISIBLE rather than GONE.
				imgUrl = Tools.getImaUrlString(htmlUrl);
				MyLog.e("bug", "fialUrl.length  ="+imgUrl.length  +  " position="+position);
				if (imgUrl.length == 1) {
					view.ivOne.setVisibility(View.VISIBLE);
					view.ivTwo.setVisibility(View.INVISIBLE);
					view.ivThree.setVisibility(View.INVISIBLE);
					Tools.setImageViewRectangle(imgUrl[0], view.ivOne);
				} else if (imgUrl.length == 2) {
					view.ivOne.setVisibility(View.VISIBLE);
					view.ivTwo.setVisibility(View.VISIBLE);
					view.ivThree.setVisibility(View.INVISIBLE);
					Tools.setImageViewRectangle(imgUrl[0], view.ivOne);
					Tools.setImageViewRectangle(imgUrl[1], view.ivTwo);
				} else if (imgUrl.length >= 3) {
					view.ivOne.setVisibility(View.VISIBLE);
					view.ivTwo.setVisibility(View.VISIBLE);
					view.ivThree.setVisibility(View.VISIBLE);
					Tools.setImageViewRectangle(imgUrl[0], view.ivOne);
					Tools.setImageViewRectangle(imgUrl[1], view.ivTwo);
					Tools.setImageViewRectangle(imgUrl[2], view.ivThree);
				}
			}
			
		}

		view.tvArticleTime.setText(Tools.timeToString(Tools
				.dateFormatting(dataBean.getCreateTime())));
		// A flag value of 0 shows the badge and any other value hides it; the choiceness badge
		// below uses the same rule.
		if (dataBean.getIsHot() == 0) {
			view.tvHot.setVisibility(View.VISIBLE);
			view.tvHot.setBackgroundResource(R.drawable.icon_homepage_article_hot);
		} else {
			view.tvHot.setVisibility(View.GONE);
		}
		if (dataBean.getIsChoiceness() == 0) {
			view.tvExact.setVisibility(View.VISIBLE);
			view.tvExact.setBackgroundResource(R.drawable.icon_homepage_article_perfect);
		} else {
			view.tvExact.setVisibility(View.GONE);
		}

		// The listener is replaced on every bind, so the captured position and dataBean always
		// belong to the item currently shown in this recycled row.
		view.ivClick.setOnClickListener(new View.OnClickListener() {// 赞

			public void onClick(View v) {
				if(!Tools.isNull(App.getInstance().getMemberID())){
					// A like value of 1 only shows a notice; otherwise message 0 with the position
					// goes to the handler and the icon is highlighted at once, while dataBean is
					// left unchanged, so after a rebind the icon again follows getLike.
					if(dataBean.getLike() ==1)
					{
						MyToast.showToast("您已点赞！");
						view.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
					}
					else
					{
						Message msg = new Message();
						msg.what = 0;
						msg.arg1 = position;
						handler.sendMessage(msg);
						view.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
					}	
				}else{
					// Without a member ID the tap shows a login prompt and opens LoginActivity
					// instead of sending a message; the back and check icons below follow the same
					// rule with what 1 and 2.
					MyToast.showToast("未登录，请先登录！");
					Tools.intent(context, LoginActivity.class);
				}
				
			}


		});
		// Set after the listener is installed: 0 gives the plain icon and any other value the
		// highlighted one, so a value other than 0 or 1 shows highlighted yet a tap still sends
		// message 0.
		if(dataBean.getLike() ==0){
			view.ivClick.setBackgroundResource(R.drawable.icon_article_like);
		}else{
			view.ivClick.setBackgroundResource(R.drawable.icon_article_like_highlight);
		}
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
				if(!Tools.isNull(App.getInstance().getMemberID()))
				{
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
		MyLog.e(TAG,"dataBean.getIsRecommend() ="+dataBean.getIsRecommend());
		// Compared as the string 1, so any other value, including null, hides the follow icon.
		if ("1".equals(dataBean.getIsRecommend())) {
			view.ivFollow.setVisibility(View.VISIBLE);
		} else {
			view.ivFollow.setVisibility(View.GONE);
		}
		
		return converlist;
	}

	/**
	 * Holds the row's child views, found once at inflation and kept in the row tag so rebinding
	 * skips findViewById.
	 */
	class HolderView {
		ImageView ivdataBeanPhoto;
		ImageView ivFollow;
		TextView tvdataBeanName;
		TextView tvCommentCount;
		TextView tvDate;
		TextView tvTime;
		TextView tvSharedCount;
		TextView tvBrowseCount;

		ImageView tvHot;
		ImageView tvExact;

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
