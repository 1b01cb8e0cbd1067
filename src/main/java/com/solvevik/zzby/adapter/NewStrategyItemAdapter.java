/*
 * Lists strategy articles from StrategyBean.DataBean items, showing a title, an HTML-rendered
 * synopsis, up to three preview images, a split time and date, and hot and featured markers. The
 * owner either replaces the list with update or appends a page with add, and each call refreshes
 * the view. getView recycles rows through a HolderView tag and decides per item how many image
 * slots to show. It also decides whether image strings are full URLs or paths under
 * Config.URL_STRATEGY_PATH.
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
import com.solvevik.zzby.mvp.bean.StrategyBean;
import com.solvevik.zzby.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewStrategyItemAdapter extends BaseAdapter {
    private Context context;
    private Handler handler;
    /**
     * Held by reference: the list passed to the constructor or update is the same object that add
     * appends into, so the caller's list sees those additions.
     */
    private List<StrategyBean.DataBean> list;

    public NewStrategyItemAdapter(Context context, Handler handler, List<StrategyBean.DataBean> list) {
        this.context = context;
        this.handler = handler;
        this.list = list;
    }

    /**
     * A null list is ignored and the current rows stay; an empty list replaces them and yields
     * zero rows.
     */
    public void update(List<StrategyBean.DataBean> listSource) {
        if (listSource != null) {
            this.list = listSource;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing rows, e.g. 10 shown plus 10 added gives getCount 20; listSource
     * must be non-null because addAll would throw NullPointerException.
     */
    public void add(List<StrategyBean.DataBean> listSource) {
        if (list == null) {
            list = new ArrayList<StrategyBean.DataBean>();
        }
        list.addAll(listSource);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public StrategyBean.DataBean getItem(int position) {
        return list.get(position);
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
        StrategyBean.DataBean o = getItem(position);
        holderView.tvTitle.setText(o.getTitle());
        // Two tab characters are prefixed before the HTML is parsed, indenting the start of the
        // synopsis.
        holderView.tvContent.setText(Html.fromHtml("\t\t" + o.getSynopsis()));
        // Tools.getImaUrlString turns the item's image field into separate image strings; the
        // branches below map their count onto the three fixed slots.
        String[] imgUrl = Tools.getImaUrlString(o.getImageUrl());
        if (Tools.isNull(imgUrl)) {
            holderView.ivOne.setVisibility(View.GONE);
            holderView.ivTwo.setVisibility(View.GONE);
            holderView.ivThree.setVisibility(View.GONE);
        } else {
            // Each branch sets all three slots' visibility because recycled rows keep whatever the
            // previous item left.
            if (imgUrl.length == 1) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                // When the essay content is itself an http link ending in .html, image strings are
                // used as they are; otherwise each is treated as a path and prefixed with
                // Config.URL_STRATEGY_PATH.
                if (o.getEssayContent().contains(".html") && o.getEssayContent().endsWith(".html")&& o.getEssayContent().startsWith("http")) {
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                } else {
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], holderView.ivOne);
                }
                holderView.ivTwo.setVisibility(View.GONE);
                holderView.ivThree.setVisibility(View.GONE);
            }
            if (imgUrl.length == 2) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                if (o.getEssayContent().contains(".html") && o.getEssayContent().endsWith(".html")&& o.getEssayContent().startsWith("http")) {
                    Tools.setImageViewRectangle(imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(imgUrl[1], holderView.ivTwo);
                } else {
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[0], holderView.ivOne);
                    Tools.setImageViewRectangle(Config.URL_STRATEGY_PATH + imgUrl[1], holderView.ivTwo);
                }
                holderView.ivThree.setVisibility(View.GONE);
            }
            // More than three images are accepted but only the first three are loaded, e.g. five
            // strings fill ivOne to ivThree and the last two are ignored.
            if (imgUrl.length >= 3) {
                holderView.ivOne.setVisibility(View.VISIBLE);
                holderView.ivTwo.setVisibility(View.VISIBLE);
                holderView.ivThree.setVisibility(View.VISIBLE);
                if (o.getEssayContent().contains(".html") && o.getEssayContent().endsWith(".html")&& o.getEssayContent().startsWith("http")){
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

        // createTime is formatted and then split; element 0 fills the date view and element 1 the
        // time view.
        String pubTime = Tools.timeToString(Tools.dateFormatting(o.getCreateTime()));
        String[] time = Tools.getTimeString(pubTime);
        if (Tools.isNull(time)) {
            holderView.tvArtTime.setVisibility(View.GONE);
            holderView.tvArtDate.setVisibility(View.GONE);
        } else {
            holderView.tvArtTime.setText(time[1]);
            holderView.tvArtDate.setText(time[0]);
        }
        // A value of 0 shows the hot tag; any other value hides it.
        if (o.getIsHot() == 0) {
            holderView.avTag.setVisibility(View.VISIBLE);
        } else {
            holderView.avTag.setVisibility(View.GONE);
        }
        // Likewise, 0 shows the featured marker and any other value hides it.
        if (o.getIsChoiceness() == 0) {
            holderView.ivPerfect.setVisibility(View.VISIBLE);
        } else {
            holderView.ivPerfect.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's child views so recycled rows skip findViewById.
     */
    class HolderView {
        ImageView avIcon;
        ImageView avTag;
        TextView tvArtTime;
        TextView tvArtDate;
        TextView tvTitle;
        TextView tvContent;
        ImageView ivPerfect;
        ImageView ivOne;
        ImageView ivTwo;
        ImageView ivThree;
    }
}
