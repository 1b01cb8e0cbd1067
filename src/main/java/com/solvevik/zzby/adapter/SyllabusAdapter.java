/*
 * Shows one row per course entry of a CourseBeanShy, with a start-end time range, course name and
 * teacher name inflated from R.layout.item_syllabus. Data arrives only through update, which keeps
 * the previous bean when the new one is null or has no entries.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.CourseBeanShy;

public class SyllabusAdapter extends BaseAdapter {

	private Context context;
	private CourseBeanShy courseBean;

	public SyllabusAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null or empty result is ignored rather than clearing the rows, so the last non-empty
	 * schedule stays on screen.
	 */
	public void update(CourseBeanShy courseBean) {
		if (courseBean != null && courseBean.getData() != null && courseBean.getData().size() > 0) {
			this.courseBean = courseBean;
			notifyDataSetChanged();
		}

	}

	@Override
	public int getCount() {
		// Reports zero rows until the first accepted update.
		return courseBean == null ? 0 : courseBean.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return courseBean.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Recycled rows reuse their tagged HolderView, and all three texts are rewritten on each
		// bind, so no previous row's values remain.
		HolderView holderView;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_syllabus, null);
			holderView.time = (TextView) convertView.findViewById(R.id.item_syllabus_time);
			holderView.columnName = (TextView) convertView.findViewById(R.id.item_syllabus_column);
			holderView.nickname = (TextView) convertView.findViewById(R.id.item_syllabus_nickname);

			holderView.layout = (LinearLayout) convertView.findViewById(R.id.layout_syllabus);

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		CourseBeanShy.DataBean dataBean = (CourseBeanShy.DataBean) courseBean.getData().get(position);
		// Joins the two times with a hyphen; for example, values "08:00" and "09:40" would show as
		// "08:00-09:40".
		holderView.time.setText(String.format("%s-%s", dataBean.getStartTime(),dataBean.getEndTime()));// 上课时间 ；
		holderView.columnName.setText(dataBean.getCurriculumName());// 课程名称 ；
		holderView.nickname.setText(dataBean.getTeacherName());//教师名称

		return convertView;
	}

	class HolderView {
		TextView time;
		TextView columnName;
		TextView nickname;
		LinearLayout layout;
	}

}
