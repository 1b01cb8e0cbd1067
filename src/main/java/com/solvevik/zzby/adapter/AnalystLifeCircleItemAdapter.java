/*
 * Renders article entries from InterflowBean into strategy_item rows. Each row has a title, a
 * synopsis, up to three thumbnail images, a date and time, and hot and featured markers. The owner
 * supplies the first list, then calls update to replace it or add to append more pages, and each
 * call redraws. getView decides how many image views to show from the number of image URLs parsed
 * out of the entry. It uses each URL as-is or under Config.URL_STRATEGY_PATH, depending on the
 * entry's essay content.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.core.Config;
import com.solvevik.zzby.mvp.bean.InterflowBean;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class AnalystLifeCircleItemAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    /**
     * Shared with the caller by reference; add appends into it.
     */
    private List<InterflowBean.DataBean> list;

    public AnalystLifeCircleItemAdapter(Context context, Handler handler, List<InterflowBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    /**
     * A null list leaves the current rows in place but still triggers a redraw.
     */
    public void update(List<InterflowBean.DataBean> list) {
        if (null != list) {
            this.list = list;
        }
        notifyDataSetChanged();
    }

    /**
     * Starts from an empty list when none is held, then appends the new page after the existing
     * entries.
     */
    public void add(List<InterflowBean.DataBean> list) {
        if (null == this.list) {
            this.list = new ArrayList<>();
        }
        this.list.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        // Requires a list to have been set by the constructor, update or add.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        // A new row is inflated once and its child views are cached in a holder tag; recycled rows
        // reuse that holder.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.strategy_item, null);
            holderView.avIcon = (ImageView) convertView.findViewById(R.id.strategy_iv_icon);
            holderView.avTag = (ImageView) convertView.findViewById(R.id.strategy_iv_tag);
            holderView.ivPerfect = (ImageView) convertView.findViewById(R.id.strategy_iv_perfect);
            holderView.ivOne = (ImageView) convertView.findViewById(R.id.iv_one);
            holderView.ivTwo = (ImageView) convertView.findViewById(R.id.iv_two);
            holderView.ivThree = (ImageView) convertView.findViewById(R.id.iv_three);
            holderView.tvArtTime = (TextView) convertView.findViewById(R.id.strategy_tv_time);
            holderView.tvArtDate = (TextView) convertView.findViewById(R.id.strategy_tv_date);
            holderView.tvTitle = (TextView) convertView.findViewById(R.id.strategy_tv_title);
            holderView.tvContent = (TextView) convertView.findViewById(R.id.strategy_tv_content);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        InterflowBean.DataBean dataBean = (InterflowBean.DataBean) getItem(position);
        holderView.tvTitle.setText(dataBean.getTitle());
        // Html.fromHtml parses the synopsis markup. Joining it to the two leading tabs turns the
        // result into a plain String, so the row shows the text content indented by two tabs.
        holderView.tvContent.setText("\t\t" + Html.fromHtml(dataBean.getSynopsis()));

        // Tools.getImaUrlString turns the stored image field into separate URLs; when Tools.isNull
        // reports the result, all three image views are hidden.
        String[] imgUrl = Tools.getImaUrlString(dataBean.getImageUrl());
        if (Tools.isNull(imgUrl)) {
            holderView.ivOne.setVisibility(View.GONE);
            holderView.ivTwo.setVisibility(View.GONE);
            holderView.ivThree.setVisibility(View.GONE);
        } else {
            // Exactly one URL shows only the first view. When the essay content is an http address
            // ending in .html, the image URLs are used as full addresses; otherwise each one is
            // appended to Config.URL_STRATEGY_PATH.
            if (imgUrl.length == 1) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                } else {
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], holderView.ivOne);
                }
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            }
            // Two URLs fill the first two views and hide the third. For example, [a.jpg, b.jpg]
            // with non-link content loads URL_STRATEGY_PATH+a.jpg and URL_STRATEGY_PATH+b.jpg.
            if (imgUrl.length == 2) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(imgUrl[1], holderView.ivTwo);
                } else {
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[1], holderView.ivTwo);

                }
                holderView.ivThree.setVisibility(View.GONE);
            }
            // Three or more URLs show all three views, and any URL past the third is not
            // displayed.
            if (imgUrl.length >= 3) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                holderView.ivThree.setVisibility(View.VISIBLE);
                if (dataBean.getEssayContent().contains(".html") && dataBean.getEssayContent().endsWith(".html") && dataBean.getEssayContent().startsWith("http")) {
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(imgUrl[1], holderView.ivTwo);
                    Tools.setImageViewRectangle(imgUrl[2], holderView.ivThree);
                } else {
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[1], holderView.ivTwo);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[2], holderView.ivThree);
                }
            }
        }

        // The creation time is formatted, and Tools.getTimeString turns it into an array whose
        // index 0 goes to the date view and index 1 to the time view. When Tools.isNull reports
        // the array, both views are hidden.
        String[] timeOrDate = Tools.getTimeString(Tools.timeToString(Tools.dateFormatting(dataBean.getCreateTime())));
        if (Tools.isNull(timeOrDate)) {
            holderView.tvArtTime.setVisibility(View.GONE);
            holderView.tvArtDate.setVisibility(View.GONE);
        } else {
            holderView.tvArtTime.setText(timeOrDate[1]);
            holderView.tvArtDate.setText(timeOrDate[0]);
        }

        // A value of 0 shows the hot tag and any other value hides it; the featured marker below
        // follows the same rule with getIsChoiceness.
        if (dataBean.getIsHot() == 0) {
            holderView.avTag.setVisibility(View.VISIBLE);
        } else {
            holderView.avTag.setVisibility(View.GONE);
        }
        if (dataBean.getIsChoiceness() == 0) {
            holderView.ivPerfect.setVisibility(View.VISIBLE);
        } else {
            holderView.ivPerfect.setVisibility(View.GONE);
        }


        return convertView;

    }

    /**
     * Cached child views of a strategy_item row, stored as the row's tag.
     */
    class HolderView {
        ImageView avIcon, avTag, ivOne, ivTwo, ivThree, ivPerfect;

        TextView tvArtTime, tvArtDate, tvTitle, tvContent;
    }

}
