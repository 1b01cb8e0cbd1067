/*
 * Binds strategy articles to list rows. Each row shows a title, a synopsis parsed from HTML, up to
 * three thumbnails, a date and time pair, and two flag badges. Callers replace the backing list
 * with update or append a page with add, and both notify the ListView so it rebinds through
 * getCount, getItem and getView. getView picks where thumbnails come from by the form of
 * EssayContent: an http link ending in ".html" takes URLs from the ImageUrl field, and other
 * content is scanned for embedded image URLs. Child views are cached per row in a HolderView
 * stored as the row's tag.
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

/**
 * 投顾攻略
 *
 */
public class AnalystStrategyItemAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	/**
	 * Backing rows. This may be null until data arrives; getCount treats null as zero rows, and
	 * add replaces it with a new ArrayList.
	 */
	private List<StrategyBean.DataBean> list;
	
	public AnalystStrategyItemAdapter(Context context, Handler handler,List<StrategyBean.DataBean> list) {
		this.context = context;
		this.handler = handler;
		this.list = list;
	}
	/**
	 * 更新数据
	 * @param list
	 */
	public void update(List<StrategyBean.DataBean> list){
		if(list != null){
			this.list = list;
			notifyDataSetChanged();//更新数据
		}
	}
	/**
	 * 添加更多数据
	 * @param list
	 */
	public void add(List<StrategyBean.DataBean> list){
		if(this.list == null){
			this.list = new ArrayList<>();
		}
		if(list != null){
			this.list.addAll(list);
		}
		notifyDataSetChanged();//更新数据
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public StrategyBean.DataBean getItem(int position) {
		// Expects a non-null list and a position from 0 up to getCount() minus one.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so a row's id changes when rows are inserted before it.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a fresh row is inflated and has its children looked up. A recycled convertView gets
		// its HolderView back from the tag set below.
		if(convertView == null){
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
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		StrategyBean.DataBean dataBean = getItem(position);

		holderView.tvTitle.setText(dataBean.getTitle());

		// Concatenating with a String keeps only the plain text of the parsed synopsis, so markup
		// tags disappear, and the two tabs indent the first line.
		holderView.tvContent.setText("\t\t" + Html.fromHtml(dataBean.getSynopsis()));
		// Both URL sets are computed up front. htmlUrl is read only in the non-link branch below,
		// and imgUrl only in the link branch.
		String htmlUrl = Tools.getHtmlStringUrl(dataBean.getEssayContent());
		String[] imgUrl = Tools.getImaUrlString(dataBean.getImageUrl());
		// Link-form content must contain and end with ".html" and start with "http". Such articles
		// take their thumbnails from the ImageUrl field.
		if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {//判断EssayContent是否为html链接
			// Every branch sets the visibility of all three slots, because a recycled row may
			// still show images from an earlier article.
			if (Tools.isNull(imgUrl)) {
				holderView.ivOne.setVisibility(View.GONE);
				holderView.ivTwo.setVisibility(View.GONE);
				holderView.ivThree.setVisibility(View.GONE);
			} else {
				// Slots fill from left to right. With 5 URLs, only the first three are loaded and
				// the other two are ignored.
				if (imgUrl.length == 1) {
					holderView.ivOne.setVisibility(View.VISIBLE);
					if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {//判断EssayContent是否为html链接
						Tools.setImageViewRectangle(imgUrl[0],holderView.ivOne);
					}
					holderView.ivTwo.setVisibility(View.GONE);
					holderView.ivThree.setVisibility(View.GONE);
				} else if (imgUrl.length == 2) {//在3张中连续显示2张
					holderView.ivOne.setVisibility(View.VISIBLE);
					holderView.ivTwo.setVisibility(View.VISIBLE);
					if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {//判断EssayContent是否为html链接
						Tools.setImageViewRectangle(imgUrl[0],holderView.ivOne);
						Tools.setImageViewRectangle(imgUrl[1],holderView.ivTwo);
					}
					holderView.ivThree.setVisibility(View.GONE);
				} else if (imgUrl.length >= 3) {
					holderView.ivOne.setVisibility(View.VISIBLE);
					holderView.ivTwo.setVisibility(View.VISIBLE);
					holderView.ivThree.setVisibility(View.VISIBLE);
					if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {//判断EssayContent是否为html链接
						Tools.setImageViewRectangle(imgUrl[0],holderView.ivOne);
						Tools.setImageViewRectangle(imgUrl[1],holderView.ivTwo);
						Tools.setImageViewRectangle(imgUrl[2],holderView.ivThree);
					}
				}
			}
		} else {
			// Any other content is treated as article text. The image URLs that
			// Tools.getHtmlStringUrl finds in it are split with the same helper used for ImageUrl,
			// then fill the slots the same way.
			if (Tools.isNull(htmlUrl)) {
				holderView.ivOne.setVisibility(View.GONE);
				holderView.ivTwo.setVisibility(View.GONE);
				holderView.ivThree.setVisibility(View.GONE);
			} else {
				String[] fialUrl = Tools.getImaUrlString(htmlUrl);
				MyLog.e("bug", "fialUrl.length  =" + fialUrl.length +" position="+position);
				if (fialUrl.length == 1) {
					holderView.ivOne.setVisibility(View.VISIBLE);
					holderView.ivTwo.setVisibility(View.GONE);
					holderView.ivThree.setVisibility(View.GONE);
					Tools.setImageViewRectangle(fialUrl[0],holderView.ivOne);
				} else if (fialUrl.length == 2) {//在3张中连续显示2张
					holderView.ivOne.setVisibility(View.VISIBLE);
					holderView.ivTwo.setVisibility(View.VISIBLE);
					holderView.ivThree.setVisibility(View.GONE);
					Tools.setImageViewRectangle(fialUrl[0],holderView.ivOne);
					Tools.setImageViewRectangle(fialUrl[1],holderView.ivTwo);
				} else if (fialUrl.length >= 3) {
					holderView.ivOne.setVisibility(View.VISIBLE);
					holderView.ivTwo.setVisibility(View.VISIBLE);
					holderView.ivThree.setVisibility(View.VISIBLE);
					Tools.setImageViewRectangle(fialUrl[0],holderView.ivOne);
					Tools.setImageViewRectangle(fialUrl[1],holderView.ivTwo);
					Tools.setImageViewRectangle(fialUrl[2],holderView.ivThree);
				}
			}
		}
		//设置发布时间
		String[] timeOrDate = Tools.getTimeString(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateTime())));
		if(Tools.isNull(timeOrDate)){holderView.tvArtTime.setVisibility(View.GONE); holderView.tvArtDate.setVisibility(View.GONE);}else{
			holderView.tvArtTime.setText(timeOrDate[1]);
			holderView.tvArtDate.setText(timeOrDate[0]);
		}

		// For both getIsHot and getIsChoiceness, a value of 0 shows the badge and any other value
		// hides it.
		if(dataBean.getIsHot() == 0) {holderView.avTag.setVisibility(View.VISIBLE);}else{holderView.avTag.setVisibility(View.GONE);}
		if (dataBean.getIsChoiceness() == 0) {holderView.ivPerfect.setVisibility(View.VISIBLE);}else{ holderView.ivPerfect.setVisibility(View.GONE);}
		return convertView;
	}

	/**
	 * Caches one row's child views so that rebinding a recycled row skips findViewById.
	 */
	class HolderView{
		ImageView avIcon,avTag,ivPerfect,ivOne,ivTwo,ivThree;
		TextView tvArtTime, tvArtDate, tvTitle, tvContent;
	}
	
}
