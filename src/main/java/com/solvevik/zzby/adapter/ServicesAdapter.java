/*
 * Shows service rows from a ServeBean, each with a title, a VIP description, a background image
 * loaded from Config.URL_SERVICE_PATH and an action label chosen by position. update accepts only
 * a bean whose data list is non-empty, so a null or empty result keeps the rows already shown.
 * Rows reuse their views through the HolderView tag.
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
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.ServeBean;
import com.solvevik.zzby.utils.Tools;

/**
 * 列表adpater适配器
 *
 */
public class ServicesAdapter extends BaseAdapter {
	private ServeBean serveBean;
	private Context context;

	public ServicesAdapter(Context context) {
		this.context = context;
	}

	public void update(ServeBean serveBean){
		// For example, a bean whose data list has size 0 is ignored, and no redraw happens.
		if (serveBean != null && serveBean.getData() != null && serveBean.getData().size() > 0){
			this.serveBean = serveBean;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Before the first accepted update the bean is null, which gives zero rows.
		return serveBean == null ? 0 : serveBean.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return serveBean.getData().get(position);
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
			convertView = LayoutInflater.from(context).inflate(R.layout.services_item, null);
			holderView.nextIcon = (ImageView) convertView.findViewById(R.id.iv_next);
			holderView.title = (TextView) convertView.findViewById(R.id.tv_title);
			holderView.content = (TextView) convertView.findViewById(R.id.tv_describe);
			holderView.tvNext = (TextView) convertView.findViewById(R.id.tv_next);
			holderView.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
			convertView.setTag(holderView);
		}else{
			holderView=(HolderView) convertView.getTag();
		}
		ServeBean.DataBean dataBean = serveBean.getData().get(position);
		holderView.title.setText(dataBean.getTitle());
		holderView.content.setText(dataBean.getVIPDesc());
		// The label is fixed by position, from "立即查看" at 0 through "我要提建议" at 3; from position 4
		// on the label is not set here.
		if (position == 0){
			holderView.tvNext.setText("立即查看");
		}else if (1 == position){
			holderView.tvNext.setText("联系客服");
		}else if (2 == position){
			holderView.tvNext.setText("前往开户");
		}else if (3 == position){
			holderView.tvNext.setText("我要提建议");
		}
		// The background uses the service image path, not the item image path used by the other
		// adapters.
		Tools.setImageViewServicesRectangle(Config.URL_SERVICE_PATH + dataBean.getImage(), holderView.ivBg);
		return convertView;
	}

	/**
	 * nextIcon is looked up but is never set in getView.
	 */
	class HolderView {
		ImageView nextIcon;
		TextView title;
		TextView content;
		TextView tvNext;
		ImageView ivBg;
	}
}
