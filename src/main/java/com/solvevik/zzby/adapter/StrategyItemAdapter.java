/*
 * Binds StrategyBean.DataBean entries to rows of R.layout.strategy_item, showing the title, HTML
 * synopsis, up to three thumbnails, a split date and time, and hot and featured badges. update
 * replaces the list reference and add appends to it, and both refresh through
 * notifyDataSetChanged. Thumbnails follow the same two-branch rule as StrategyAdapter: image URLs
 * come from imageUrl when the essay content is an http .html link, and otherwise from URLs pulled
 * out of the content.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class StrategyItemAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	private List<StrategyBean.DataBean> list;

	public StrategyItemAdapter(Context context, Handler handler, List<StrategyBean.DataBean> list) {
		this.context = context;
		this.handler = handler;
		this.list = list;
	}

	/**
	 * Keeps the caller's list by reference, so the caller's later edits appear on the next notify.
	 * A null argument leaves the current rows unchanged.
	 */
	public void update(List<StrategyBean.DataBean> list) {
		if (list != null) {
			this.list = list;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Creates a list on first use and appends into whatever list is stored, which may be the
	 * caller's own. It notifies even when nothing was added.
	 */
	public void add(List<StrategyBean.DataBean> list) {
		if (this.list == null) {
			this.list = new ArrayList<StrategyBean.DataBean>();
		}
		if (list != null) {
			this.list.addAll(list);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public StrategyBean.DataBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift whenever rows are added before them or the list is
		// replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a new row inflates and looks up its children. A recycled row reuses the HolderView
		// from its tag, so every slot's visibility is reset below to avoid showing the previous
		// row's images.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.strategy_item, null);
			holderView.avIcon = (ImageView) convertView.findViewById(R.id.strategy_iv_icon);
			holderView.avTag = (ImageView) convertView.findViewById(R.id.strategy_iv_tag);
			holderView.ivPerfect = (ImageView) convertView.findViewById(R.id.strategy_iv_perfect);

			holderView.ivOne = (ImageView) convertView.findViewById(R.id.iv_one);
			holderView.ivTwo = (ImageView) convertView.findViewById(R.id.iv_two);
			holderView.ivThree = (ImageView) convertView.findViewById(R.id.iv_three);

			holderView.tvArtTime = (TextView) convertView.findViewById(R.id.strategy_tv_time);
			holderView.tvArtDate = (TextView) convertView.findViewById(R.id.strategy_tv_date);
			holderView.tvTitle = (TextView) convertView.findViewById(R.id.strategy_tv_title);
			holderView.tvContent = (TextView) convertView.findViewById(R.id.strategy_tv_content);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		// getItem indexes the list directly, so position must be below getCount.
		StrategyBean.DataBean dataBean = getItem(position);
		holderView.tvTitle.setText(dataBean.getTitle());
		// Two tab characters are prepended before HTML parsing, and a null synopsis becomes the
		// text "null".
		holderView.tvContent.setText(Html.fromHtml("\t\t"+dataBean.getSynopsis()));
		String htmlUrl = com.solvevik.zzby.utils.Tools.getHtmlStringUrl(dataBean.getEssayContent());
		final String[] imgUrl = com.solvevik.zzby.utils.Tools.getImaUrlString(dataBean.getImageUrl());

		// An http link ending in .html takes its thumbnails from imageUrl; any other content takes
		// them from URLs found inside it. One URL shows the first slot only, two show the first
		// two, and three or more fill all three, ignoring the rest.
		if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html")
				&& dataBean.getEssayContent().startsWith("http")) {
			if (com.solvevik.zzby.utils.Tools.isNull(imgUrl)) {
				holderView.ivOne.setVisibility(View.GONE);
				holderView.ivTwo.setVisibility(View.GONE);
				holderView.ivThree.setVisibility(View.GONE);
			} else if (imgUrl.length == 1) {
				holderView.ivOne.setVisibility(View.VISIBLE);
				if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html")
						&& dataBean.getEssayContent().startsWith("http")) {
					Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
				}
				holderView.ivTwo.setVisibility(View.GONE);
				holderView.ivThree.setVisibility(View.GONE);
			} else if (imgUrl.length == 2) {
				holderView.ivOne.setVisibility(View.VISIBLE);
				holderView.ivTwo.setVisibility(View.VISIBLE);
				if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html")
						&& dataBean.getEssayContent().startsWith("http")) {
					Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
					Tools.setImageViewRectangle(imgUrl[1], holderView.ivTwo);
				}
				holderView.ivThree.setVisibility(View.GONE);
			} else if (imgUrl.length >= 3) {
				holderView.ivOne.setVisibility(View.VISIBLE);
				holderView.ivTwo.setVisibility(View.VISIBLE);
				holderView.ivThree.setVisibility(View.VISIBLE);
				if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html")
						&& dataBean.getEssayContent().startsWith("http")) {
					Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
					Tools.setImageViewRectangle(imgUrl[1], holderView.ivTwo);
					Tools.setImageViewRectangle(imgUrl[2], holderView.ivThree);
				}
			}

		} else {

			// If nothing was extracted from the content, all three slots are hidden.
			if (com.solvevik.zzby.utils.Tools.isNull(htmlUrl)) {
				holderView.ivOne.setVisibility(View.GONE);
				holderView.ivTwo.setVisibility(View.GONE);
				holderView.ivThree.setVisibility(View.GONE);
			} else {
				String[] fialUrl = com.solvevik.zzby.utils.Tools.getImaUrlString(htmlUrl);
				MyLog.e("bug", "fialUrl.length  =" + fialUrl.length + " position=" + position);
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

		// The creation time passes through dateFormatting and timeToString, and getTimeString then
		// splits the result. Index 0 goes to the date view and index 1 to the time view.
		String[] timeOrDate = Tools
				.getTimeString(
						Tools.timeToString(
								Tools.dateFormatting(
										dataBean.getCreateTime())));
		// When Tools.isNull flags the split result, both the time and date views are hidden.
		if (Tools.isNull(timeOrDate)) {
			holderView.tvArtTime.setVisibility(View.GONE);
			holderView.tvArtDate.setVisibility(View.GONE);
		} else {
			holderView.tvArtTime.setText(timeOrDate[1]);
			holderView.tvArtDate.setText(timeOrDate[0]);
		}

		// A value of 0 shows the hot tag and any other value hides it; isChoiceness below follows
		// the same rule for the featured badge.
		if (dataBean.getIsHot() == 0) {
			holderView.avTag.setVisibility(View.VISIBLE);
		} else {
			holderView.avTag.setVisibility(View.GONE);
		}
		if (dataBean.getIsChoiceness() == 0) {
			holderView.ivPerfect.setVisibility(View.VISIBLE);
		} else {
			holderView.ivPerfect.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Caches one row's child views, set once at inflation and reused for every later bind of that
	 * row view.
	 */
	class HolderView {
		ImageView avIcon;

		ImageView avTag;
		ImageView ivPerfect;

		ImageView ivOne;
		ImageView ivTwo;
		ImageView ivThree;

		TextView tvArtTime;
		TextView tvArtDate;
		TextView tvTitle;
		TextView tvContent;

	}

}
