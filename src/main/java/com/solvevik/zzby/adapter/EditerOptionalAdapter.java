package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevik.zzby.mvp.bean.SelfOptionalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch list being edited, one product a row. Tapping a row sends its position to the handler
 * as the message's what, and the screen asks whether to delete that product.
 */
public class EditerOptionalAdapter extends BaseAdapter {

    private Context context;
    private List<SelfOptionalBean.DataBean> list;
    private Handler handler;

    public EditerOptionalAdapter(Context context, List<SelfOptionalBean.DataBean> list, Handler handler) {
        this.context = context;
        this.list = list;
        this.handler = handler;
    }

    /**
     * A null list, which the server's empty answer gives, empties the rows.
     */
    public void update(List<SelfOptionalBean.DataBean> list) {
        this.list = list == null ? new ArrayList<SelfOptionalBean.DataBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SelfOptionalBean.DataBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        SelfOptionalBean.DataBean bean = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(bean.getProductName() + "  " + bean.getProductCode());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(position);
            }
        });
        return convertView;
    }
}
