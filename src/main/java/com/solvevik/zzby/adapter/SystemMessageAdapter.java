/*
 * Lists system messages from a MySysMessageBean, with each row showing an optional picture, the
 * message text and a formatted creation date, plus look and delete actions. Neither action is
 * handled here; each reports back through the caller's Handler. Look sends what 0 with the
 * position in arg1, and delete sends what 1 with the position in arg2. Data is set only through
 * update, which ignores null or empty beans.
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
import com.solvevik.zzby.mvp.bean.MySysMessageBean;
import com.solvevik.zzby.utils.Tools;

public class SystemMessageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until the first accepted update, and getCount reports zero rows until then.
     */
    private MySysMessageBean mySysMeaageBean;
    private Handler handler;

    public SystemMessageAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * A null or empty bean is ignored, so this method cannot clear the adapter and the last
     * non-empty data stays shown.
     */
    public void update(MySysMessageBean mySysMeaageBean) {
        if (mySysMeaageBean != null && mySysMeaageBean.getData() != null && mySysMeaageBean.getData().size() > 0) {
            this.mySysMeaageBean = mySysMeaageBean;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mySysMeaageBean == null ? 0 : mySysMeaageBean.getData().size();
    }

    @Override
    public MySysMessageBean.DataBean getItem(int position) {
        // Casts the raw entry to DataBean, and position must be below getCount.
        return (MySysMessageBean.DataBean) mySysMeaageBean.getData().get(position);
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
            convertView = LayoutInflater.from(context).inflate(R.layout.system_message_item, null);
            holderView.photoIcon = (ImageView) convertView.findViewById(R.id.iv_photo);
            holderView.title = (TextView) convertView.findViewById(R.id.tv_title);
            holderView.date = (TextView) convertView.findViewById(R.id.tv_date);
            holderView.time = (TextView) convertView.findViewById(R.id.tv_time);
            holderView.look = (TextView) convertView.findViewById(R.id.tv_look);
            holderView.delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        MySysMessageBean.DataBean dataBean = (MySysMessageBean.DataBean) mySysMeaageBean.getData().get(position);
        // Only the first image URL is loaded, prefixed with Config.URL_IMG_PATH, whether there is
        // one URL or several; for example, three URLs show just the first. When Tools.isNull flags
        // the array, the picture is hidden.
        String[] imgUrl = Tools.getImaUrlString(dataBean.getImageUrl());
        if (Tools.isNull(imgUrl)) {
            holderView.photoIcon.setVisibility(View.GONE);
        } else {
            holderView.photoIcon.setVisibility(View.VISIBLE);
            if (imgUrl.length == 1) {
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], holderView.photoIcon);
            }
            if (imgUrl.length >= 2) {
                Tools.setImageViewRectangle(Config.URL_IMG_PATH + imgUrl[0], holderView.photoIcon);
            }
        }

        holderView.title.setText(dataBean.getMescontent());
        holderView.date.setText(Tools.timeToString(Tools.dateFormatting(dataBean.getCreatetime())));
        // The separate time view is hidden on every bind, and the date view carries the formatted
        // creation time.
        holderView.time.setVisibility(View.GONE);

        // Listeners are reattached on every bind so that a recycled row reports its own current
        // position rather than the one it was first bound to.
        holderView.look.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = position;
                handler.sendMessage(msg);
            }
        });

        holderView.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.what = 1;
                // Delete carries the position in arg2, not arg1, so the receiver must read arg2
                // when what is 1.
                msg.arg2 = position;
                handler.sendMessage(msg);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's child views so they are looked up only when the row is first inflated.
     */
    class HolderView {
        ImageView photoIcon;
        TextView title;
        TextView date;
        TextView time;
        TextView look;
        TextView delete;
    }

}
