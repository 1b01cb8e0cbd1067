/*
 * Supplies rows for a join-major-customer list from a ListInforBean. update accepts only a bean
 * with a non-empty data list and then redraws, so getCount stays zero until such a bean arrives.
 * Each row shows the item's title, VIP description and background image, plus an action label
 * picked from the item's type ID.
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
import com.solvevik.zzby.mvp.bean.ListInforBean;
import com.solvevik.zzby.utils.Tools;

/**
 * 加入大客户 列表
 */

public class AddForBigCustomerAdapter extends BaseAdapter {

    private Context context;
    /**
     * Assigned only by update, which ensures a non-empty data list whenever this field is
     * non-null.
     */
    private ListInforBean listInforBean;

    public AddForBigCustomerAdapter(Context context) {
        this.context = context;
    }

    public void update(ListInforBean bean) {
        // Null or empty input is ignored, which leaves the earlier rows in place and skips the
        // redraw.
        if (null != bean && null != bean.getData() && bean.getData().size() > 0) {
            this.listInforBean = bean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return null == listInforBean ? 0 : listInforBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return listInforBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // Inflate the row and cache its child views in a holder tag only for a new row; recycled
        // rows reuse the holder.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.add_for_bigcustomer_item, null);

            holderView.nextIcon = (ImageView) convertView.findViewById(R.id.iv_next);
            holderView.title = (TextView) convertView.findViewById(R.id.tv_title);
            holderView.content = (TextView) convertView.findViewById(R.id.tv_describe);
            holderView.tvNext = (TextView) convertView.findViewById(R.id.tv_next);
            holderView.ivBg = (ImageView) convertView.findViewById(R.id.iv_bg);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        ListInforBean.DataBean dataBean = listInforBean.getData().get(position);
        holderView.title.setText(dataBean.getTitle());
        holderView.content.setText(dataBean.getVIPDesc());
        String typetext = null;
        // The type ID is turned into a string and matched against 0 to 3, each value picking a
        // label; for example, type 2 gives 联系老师. Any other value leaves typetext null, and that
        // null is what the label receives.
        if ("0".equals(String.valueOf(dataBean.getTypeID()))) {
            typetext = "查看指标";
        } else if ("1".equals(String.valueOf(dataBean.getTypeID()))) {
            typetext = "领取课件";

        } else if ("2".equals(String.valueOf(dataBean.getTypeID()))) {
            typetext = "联系老师";

        } else if ("3".equals(String.valueOf(dataBean.getTypeID()))) {
            typetext = "其他";

        }
        holderView.tvNext.setText(typetext);
        // The background URL is Config's service path followed by the item's image name.
        Tools.setImageViewServicesRectangle(Config.URL_SERVICE_PATH + dataBean.getImage(), holderView.ivBg);

        return convertView;
    }

    class HolderView {
        ImageView nextIcon, ivBg;
        TextView title, content, tvNext;
    }
}
