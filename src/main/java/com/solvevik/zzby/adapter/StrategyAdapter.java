/*
 * Binds a list of StrategyBean.DataBean entries to rows of R.layout.item_strategy, showing the
 * author avatar, title, HTML synopsis, view count, relative time, badges and up to three
 * thumbnails. The caller supplies the Handler, and tapping a row's avatar posts a message to it
 * carrying the row position, which the receiver can map back through getItem. update replaces the
 * backing list and add appends to it, and each then calls notifyDataSetChanged so that getView
 * rebinds the visible and recycled rows. Row backgrounds alternate by position, and a side strip
 * cycles through three colours.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class StrategyAdapter extends BaseAdapter {

	private static final String TAG = "StrategyAdapter";
	private Context context;
	private int account;
	private Handler handler;
	/**
	 * Backing rows. It may be null if the constructor got null, and in that case getCount reports
	 * zero rows until add creates a list.
	 */
	private List<StrategyBean.DataBean> list;

	public StrategyAdapter(Context context, Handler handler, List<StrategyBean.DataBean> list) {
		this.context = context;
		this.handler = handler;
		this.list = list;
	}

	/**
	 * Stores the caller's list by reference rather than copying it, so later edits to that list
	 * show after the next notify. A null argument is ignored and the old rows stay.
	 */
	public void update(List<StrategyBean.DataBean> list) {
		if (list != null) {
			this.list = list;
			this.notifyDataSetChanged();
		}
	}

	/**
	 * Creates an empty list on first use, then appends to it. Because the stored list may be the
	 * one handed to the constructor or to update, appending also changes that caller's list.
	 * notifyDataSetChanged runs even when the argument is null.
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
		// Ids are plain positions, so they do not follow an entry when update or add shifts the
		// rows.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Child lookups happen only for a freshly inflated row, and recycled rows carry their
		// HolderView in the view tag. For this reason every visibility, text and listener below
		// must be set on each call, or the previous row's state would show through.
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_strategy, null);
			holderView.avIcon = (ImageView) convertView.findViewById(R.id.strategy_iv_icon);
			holderView.avTag = (ImageView) convertView.findViewById(R.id.strategy_iv_tag);
			holderView.ivPerfect = (ImageView) convertView.findViewById(R.id.strategy_iv_perfect);
			holderView.ivOne = (ImageView) convertView.findViewById(R.id.iv_one);
			holderView.ivTwo = (ImageView) convertView.findViewById(R.id.iv_two);
			holderView.ivThree = (ImageView) convertView.findViewById(R.id.iv_three);
			holderView.tvNickName = (TextView) convertView.findViewById(R.id.strategy_tv_nickname);
			holderView.tvTitle = (TextView) convertView.findViewById(R.id.strategy_tv_title);
			holderView.tvContent = (TextView) convertView.findViewById(R.id.strategy_tv_content);
			holderView.tvTime = (TextView) convertView.findViewById(R.id.strategy_tv_time);
			holderView.tvBrowse = (TextView) convertView.findViewById(R.id.strategy_tv_browse);
			holderView.llView = (LinearLayout) convertView.findViewById(R.id.ll_layout);
			holderView.view = (View) convertView.findViewById(R.id.item_bg_view);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}

		StrategyBean.DataBean dataBean = list.get(position);
		if (dataBean != null) {
			// Avatar values starting with http are loaded as they are. Any other value, including
			// one that Tools.isNull flags, is prefixed with Config.URL_IMG_PATH.
			if (!Tools.isNull(dataBean.getAvatar())) {
				if (dataBean.getAvatar().startsWith("http")) {
					Tools.setImageView(dataBean.getAvatar(), holderView.avIcon);
				} else {
					Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), holderView.avIcon);
				}
			} else {
				Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), holderView.avIcon);
			}

			holderView.tvNickName.setText(dataBean.getName());
			// Concatenating with an empty string turns a null synopsis into the text "null" before
			// it reaches Html.fromHtml.
			holderView.tvContent.setText(Html.fromHtml("" + dataBean.getSynopsis()));
			holderView.tvTitle.setText(dataBean.getTitle());
			// Appends a fixed suffix to the view count, so a count of 42 shows as "42次浏览".
			holderView.tvBrowse.setText(dataBean.getExamineCount() + "次浏览");
			holderView.tvTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateTime())));
			// A flag value of 0 shows the featured badge and any other value hides it; isHot below
			// follows the same rule for the tag icon.
			if (dataBean.getIsChoiceness() == 0) {
				holderView.ivPerfect.setVisibility(View.VISIBLE);
			} else {
				holderView.ivPerfect.setVisibility(View.GONE);
			}

			if (dataBean.getIsHot() == 0) {
				holderView.avTag.setVisibility(View.VISIBLE);
			} else {
				holderView.avTag.setVisibility(View.GONE);
			}

			String htmlUrl = Tools.getHtmlStringUrl(dataBean.getEssayContent());
			final String[] imgUrl = Tools.getImaUrlString(dataBean.getImageUrl());
			// When the essay content is itself an http link ending in .html, thumbnails come from
			// the imageUrl field. Otherwise they come from the URLs that getHtmlStringUrl pulls
			// out of the content. In both branches, one, two or three or more URLs show that many
			// slots and hide the rest; for example, five URLs fill all three slots and the last
			// two are not shown.
			if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html")
					&& dataBean.getEssayContent().startsWith("http")) {
				if (Tools.isNull(imgUrl)) {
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

				// If no URL could be pulled from the content, all three thumbnail slots are
				// hidden.
				if (Tools.isNull(htmlUrl)) {
					holderView.ivOne.setVisibility(View.GONE);
					holderView.ivTwo.setVisibility(View.GONE);
					holderView.ivThree.setVisibility(View.GONE);
				} else {
					String[] fialUrl = Tools.getImaUrlString(htmlUrl);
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

			// A new listener is attached on each bind so that a recycled row reports its current
			// position. The Handler receives what 0 with arg1 set to that position.
			holderView.avIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Message msg = new Message();
					msg.what = 0;
					msg.arg1 = position;
					handler.sendMessage(msg);

				}
			});

			// Odd positions get new_versionbg_color and even ones get white; for example, position
			// 3 is tinted and position 4 is white.
			if (position % 2 != 0) {
				holderView.llView.setBackgroundColor(ContextCompat.getColor(context, R.color.new_versionbg_color));
			} else {
				holderView.llView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			}

			MyLog.e("StrategyAdapter", "position % 3=" + position % 3);
			// The strip view cycles through three colours by position modulo 3; for example,
			// position 7 gives 1 and uses stratet_item_bg_two.
			if (position % 3 == 0) {
				holderView.view.setBackgroundColor(ContextCompat.getColor(context, R.color.stratet_item_bg_one));
			} else if (position % 3 == 1) {
				holderView.view.setBackgroundColor(ContextCompat.getColor(context, R.color.stratet_item_bg_two));
			} else if (position % 3 == 2) {
				holderView.view.setBackgroundColor(ContextCompat.getColor(context, R.color.stratet_item_bg_three));
			}

		}

		return convertView;
	}

	/**
	 * Caches one inflated row's child views so that findViewById runs once per row view rather
	 * than once per bind.
	 */
	class HolderView {

		ImageView avIcon;
		ImageView avTag;

		ImageView ivPerfect;
		ImageView ivOne;
		ImageView ivTwo;
		ImageView ivThree;
		TextView tvNickName;
		TextView tvTitle;
		TextView tvContent;
		TextView tvTime;
		TextView tvBrowse;

		LinearLayout llView;
		View view;

	}

}
