/*
 * Shows one row per entry of the WYZBBean passed to update: its title, introduction and plan text,
 * plus a background image loaded from the courseware path. Tapping a row's apply text sends the
 * handler from the constructor a message with what 0 and the row position in arg1, and the handler
 * decides what applying does.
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
import com.solvevik.zzby.mvp.bean.WYZBBean;
import com.solvevik.zzby.utils.Tools;

public class IndicatorItemAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    private WYZBBean wyzbBean;

    public IndicatorItemAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * Null or empty data is ignored, so the last non-empty list stays on screen and no redraw is
     * triggered.
     */
    public void update(WYZBBean wyzbBean) {
        if (wyzbBean != null && wyzbBean.getData() != null && wyzbBean.getData().size() > 0) {
            this.wyzbBean = wyzbBean;
            notifyDataSetChanged();
        }
    }
    @Override
    public int getCount() {
        // Zero until the first accepted update, so no rows are asked for before data arrives.
        return wyzbBean == null ? 0 : wyzbBean.getData().size();
    }

    @Override
    public Object getItem(int position) {
        return wyzbBean.getData().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if(convertView == null) {
            holderView = new HolderView();
            // A row is inflated only when there is no view to recycle. The holder kept as the
            // view's tag lets recycled rows skip the findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.indicator_item, null);
            holderView.apply = convertView.findViewById(R.id.tv_apply);
            holderView.name = convertView.findViewById(R.id.tv_name);
            holderView.indicator = convertView.findViewById(R.id.tv_indicator);
            holderView.character = convertView.findViewById(R.id.tv_character);
            holderView.ivBg=convertView.findViewById(R.id.iv_bg);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        WYZBBean.DataBean dataBean = wyzbBean.getData().get(position);
        holderView.name.setText(dataBean.getTitle());
        holderView.indicator.setText(dataBean.getIntroduction());
        holderView.character.setText(dataBean.getPlanSM());
        Tools.setImageViewServicesRectangle(Config.URL_COURSEWARE_PATH+dataBean.getImg(),holderView.ivBg);
        // Set on every bind so the captured position matches the entry now shown in this recycled
        // view rather than the one it showed before.
        holderView.apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        return convertView;
    }

    class HolderView {
        TextView name;
        TextView indicator;
        TextView character;
        TextView apply;
      ImageView ivBg;
    }



}
