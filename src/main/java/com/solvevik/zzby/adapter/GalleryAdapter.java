/*
 * Shows teacher avatars from a TeacherImageBean, one CustomImageView per entry. Each avatar is
 * loaded from its URL through Tools.setImageView. Data arrives only through update, which ignores
 * null or empty beans, so the count stays 0 until one valid bean is set. getItem and getView rely
 * on that, because they read teacherImageBean without a null check.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.TeacherImageBean;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.CustomImageView;

/**
 * 上课页面， 顶部老师的head Icon(GitView&Adapter)
 */

public class GalleryAdapter extends BaseAdapter {
    private TeacherImageBean teacherImageBean;
    private Context  context;

    public GalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * An empty or null result leaves the avatars already shown in place instead of clearing them.
     */
    public void update(TeacherImageBean teacherImageBean) {
        if (teacherImageBean != null && teacherImageBean.getData() != null && teacherImageBean.getData().size() > 0) {
            this.teacherImageBean = teacherImageBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.teacherImageBean == null ? 0 : this.teacherImageBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return this.teacherImageBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HolderView holderView;
        // The first bind inflates gallery_item and caches its image view in the tag; recycled
        // views reuse it.
        if (convertView == null) {
            holderView = new HolderView();

            convertView = LayoutInflater.from(context).inflate(R.layout.gallery_item, null);
            holderView.icon = (CustomImageView) convertView.findViewById(R.id.iv_custom);

            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        TeacherImageBean.DataBean dataBean = teacherImageBean.getData().get(position);

        // The avatar value is passed on as a full URL, with no base path added.
        Tools.setImageView(dataBean.getAvatar(), holderView.icon);

        return convertView;
    }


    class HolderView {
        CustomImageView icon;
    }
}
