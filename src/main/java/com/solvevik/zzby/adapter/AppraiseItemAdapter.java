/*
 * Shows the comments in a StudyCommentBean as list rows with an avatar, a nickname and the comment
 * text. The adapter starts empty and fills only when update receives a bean with at least one
 * entry. getCount, getItem and getView all read straight from that bean's data list. Rows are
 * recycled through a HolderView kept in each row's tag.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.StudyCommentBean;
import com.solvevik.zzby.utils.Tools;

public class AppraiseItemAdapter extends BaseAdapter {

	private Context context;
	private Handler handler;
	/**
	 * Null until the first accepted update, so getCount reports 0 rows until then and getItem must
	 * not be called before it.
	 */
	private StudyCommentBean studyCommentBean;
	
	public AppraiseItemAdapter(Context context, Handler handler) {
		this.context = context;
		this.handler = handler;
	}
	/**
	 * 更新数据
	 * @param studyCommentBean
	 */
	public void update(StudyCommentBean studyCommentBean){
		if(studyCommentBean != null && studyCommentBean.getData() != null && studyCommentBean.getData().size() > 0){
			this.studyCommentBean = studyCommentBean;
			notifyDataSetChanged();//更新数据
		}
	}
	
	@Override
	public int getCount() {
		return studyCommentBean == null ? 0 : studyCommentBean.getData().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns a StudyCommentBean.DataBean typed as Object. The position must be below
		// getCount().
		return studyCommentBean.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a fresh row is inflated and has its children looked up; a recycled row gets them
		// back from its tag.
		if(convertView == null){
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.study_appraise_item, null);
			holderView.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
			holderView.name = (TextView) convertView.findViewById(R.id.tv_name);
			holderView.content = (TextView) convertView.findViewById(R.id.tv_content);
			
			holderView.ivOne = (ImageView) convertView.findViewById(R.id.iv_one);
			holderView.ivTwo = (ImageView) convertView.findViewById(R.id.iv_two);
			holderView.ivThree = (ImageView) convertView.findViewById(R.id.iv_three);
			
			holderView.ivClick = (ImageView) convertView.findViewById(R.id.iv_click);
			holderView.tvClickCount = (TextView) convertView.findViewById(R.id.tv_click_count);
			
			holderView.ivCheck = (ImageView) convertView.findViewById(R.id.iv_check);
			holderView.tvCheckCount = (TextView) convertView.findViewById(R.id.tv_check_count);
			
			holderView.ivBack = (ImageView) convertView.findViewById(R.id.iv_back);
			holderView.tvBackCount = (TextView) convertView.findViewById(R.id.tv_back_count);
			
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		StudyCommentBean.DataBean data = studyCommentBean.getData().get(position);
		// An icon starting with "http" is loaded as given. Any other value is prefixed with
		// Config.URL_IMG_PATH, so "u/1.png" becomes URL_IMG_PATH followed by "u/1.png".
		if(data.getUserIcon().startsWith("http")){
			Tools.setImageView(data.getUserIcon(), holderView.ivPhoto);
		}else{
			Tools.setImageView(Config.URL_IMG_PATH + data.getUserIcon(), holderView.ivPhoto);
		}
		holderView.name.setText(data.getNickName());
		holderView.content.setText(data.getTSContent());
		
		return convertView;
	}


	
	/**
	 * Holds one row's child views so that rebinding a recycled row skips findViewById.
	 */
	class HolderView{
		ImageView ivPhoto;
		TextView name;
		TextView content;
		
		ImageView ivOne,ivTwo,ivThree;
		
		ImageView ivClick;
		TextView tvClickCount;
		
		ImageView ivCheck;
		TextView tvCheckCount;
		
		ImageView ivBack;
		TextView tvBackCount;
	}
}
