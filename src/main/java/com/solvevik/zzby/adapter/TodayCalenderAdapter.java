/*
 * Lists one day's economic events, two lines a row. Rows come from the list given to the
 * constructor, and update swaps in a new list. The first line joins time, country and event; the
 * second line shows the previous, forecast and published values.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevik.zzby.mvp.bean.EconCalenderBean;

import java.util.List;

/**
 * The economic calendar of one day: each event with its time, country and name, then its previous,
 * forecast and published values.
 */
public class TodayCalenderAdapter extends BaseAdapter {

    private Context context;
    private List<EconCalenderBean.CaijingriliBean> list;

    /**
     * list may be null here, and getCount treats that as no rows.
     */
    public TodayCalenderAdapter(Context context, List<EconCalenderBean.CaijingriliBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A null list keeps the rows shown.
     */
    public void update(List<EconCalenderBean.CaijingriliBean> list) {
        if (list != null) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, from the constructor, counts as no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public EconCalenderBean.CaijingriliBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused and only its two texts are set again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        EconCalenderBean.CaijingriliBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getTime() + "  " + bean.getCountry() + "  " + bean.getContent());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText("前值: " + bean.getPrevious() + "  预测: " + bean.getForecast() + "  公布: " + bean.getActual());
        return convertView;
    }
}
