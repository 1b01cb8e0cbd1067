/*
 * Binds each MajesticBean.DataBean to a recycled row showing the avatar, name, title, variety,
 * direction, point, stop-loss and stop-profit values, positions, valid time, examine count and a
 * prefixed annotation. The creation time is formatted and split into separate date and time views.
 * Tapping the avatar posts a Message with what 0 and arg1 set to the row position to the handler
 * given at construction, with no login check. update swaps in a new list and add appends to the
 * current one.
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

import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.MajesticBean;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表adpater适配器
 *
 */
public class SecretArchivesItemAdapter extends BaseAdapter {
	private List<MajesticBean.DataBean> list;
	private Context context;
	private Handler handler;

	public SecretArchivesItemAdapter(Context context, Handler handler, List<MajesticBean.DataBean> list) {
		this.context = context;
		this.handler = handler;
		this.list = list;
	}

	/**
	 * Unlike add, a null argument leaves the list as it is and skips the redraw.
	 */
	public void update(List<MajesticBean.DataBean> list){
		if (list != null){
			this.list = list;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Appends to the end and redraws; a null backing list becomes empty first, and because the
	 * list is the caller's own object, the caller's list grows too.
	 */
	public void add(List<MajesticBean.DataBean> list){
		if(this.list == null){
			this.list = new ArrayList<MajesticBean.DataBean>();
		}
		if(list != null){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list shows empty before any data arrives.
		return list == null ? 0:list.size();
	}

	@Override
	public MajesticBean.DataBean getItem(int position) {
		// Returns the bean type so getView needs no cast.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.secret_archives_item, null);
			holderView.headIcon = (ImageView) convertView.findViewById(R.id.iv_head);
			holderView.name = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.describe = (TextView) convertView.findViewById(R.id.tv_describe);
			holderView.tvTradeCategory = (TextView) convertView.findViewById(R.id.tv_trade_category);
			holderView.tvSelectOrientation = (TextView) convertView.findViewById(R.id.tv_select_orientation);
			holderView.tvLocation = (TextView) convertView.findViewById(R.id.tv_location);
			holderView.tvStopLose = (TextView) convertView.findViewById(R.id.tv_stop_lose);
			holderView.tvStopProfit = (TextView) convertView.findViewById(R.id.tv_stop_profit);
			holderView.tvStorePosition = (TextView) convertView.findViewById(R.id.tv_store_position);
			holderView.tvValidTime = (TextView) convertView.findViewById(R.id.tv_valid_time);
			holderView.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
			holderView.tvCheckCount = (TextView) convertView.findViewById(R.id.tv_check_count);
			holderView.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			holderView.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
			holderView.tvAnnouncement = (TextView) convertView.findViewById(R.id.tv_announcement);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		MajesticBean.DataBean dataBean = getItem(position);
		// The avatar URL is Config.URL_IMG_PATH followed by the bean's avatar path.
		Tools.setImageView(Config.URL_IMG_PATH + dataBean.getAvatar(), holderView.headIcon);
		holderView.name.setText(dataBean.getName());
		holderView.describe.setText(dataBean.getTitle());
		holderView.tvTradeCategory.setText(dataBean.getVariety());
		holderView.tvSelectOrientation.setText(dataBean.getDirection());
		holderView.tvLocation.setText(dataBean.getPt());
		holderView.tvStopLose.setText(dataBean.getStopLoss());
		holderView.tvStopProfit.setText(dataBean.getStopProfit());
		holderView.tvStorePosition.setText(dataBean.getPositions());
		holderView.tvValidTime.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getValidTime())));
		holderView.tvCheckCount.setText(String.valueOf(dataBean.getExamineCount()));
		// Both views are made visible again on every bind because a recycled row may have had them
		// hidden by the branch below.
		holderView.tvDate.setVisibility(View.VISIBLE);
		holderView.tvTime.setVisibility(View.VISIBLE);
		holderView.tvAnnouncement.setText("注：" + dataBean.getAnnotation());
		// The creation time is formatted in the same way as the valid time, then
		// Tools.getTimeString splits it; element 0 fills the date view and element 1 the time
		// view.
		String []timeOrDate = Tools.getTimeString(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateTime())));
		// When the split yields nothing, both the date and the time views are hidden.
		if (Tools.isNull(timeOrDate)){
			holderView.tvDate.setVisibility(View.GONE);
			holderView.tvTime.setVisibility(View.GONE);
		}else {
			holderView.tvTime.setText(timeOrDate[1]);
			holderView.tvDate.setText(timeOrDate[0]);
		}
		holderView.headIcon.setOnClickListener(new View.OnClickListener(){//点击头像
			@Override
			public void onClick(View v) {
				Message msg = new Message();	
				// what 0 marks an avatar tap, and arg1 lets the handler look up the row through
				// getItem.
				msg.what = 0;
				msg.arg1 = position;
				handler.sendMessage(msg);
			}
		});
		return convertView;
	}

	/**
	 * ivCheck is looked up but is given no image or listener here.
	 */
	class HolderView {
		ImageView headIcon;
		TextView name;
		TextView describe;
		TextView tvTradeCategory;
		TextView tvSelectOrientation;
		TextView tvLocation;
		TextView tvStopLose;
		TextView tvStopProfit;
		TextView tvStorePosition;
		TextView tvValidTime;
		ImageView ivCheck;
		TextView tvCheckCount;
		TextView tvDate;
		TextView tvTime;
		TextView tvAnnouncement;
	}
}
