/*
 * A RecyclerView adapter for a strip of exchange names in which at most one item is marked
 * selected. The selected index lives in the position field; setPosition or a tap on an item's text
 * changes it and redraws every item, and onBindViewHolder shows the underline and optional
 * background only for that index. The colour and background setters each store a value and redraw
 * all items. A tap also reports the item's exchange code to the listener.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.BoureseName;

import java.util.List;

public class MarketBourseRecyclerViewAdapter extends RecyclerView.Adapter<MarketBourseRecyclerViewAdapter.MyViewHolder> {
    private Context context;
    private List<BoureseName.DataBean> list;
    private OnRecyclerViewClickListener listener;
    /**
     * Index of the selected item; -1 matches no index, so nothing is highlighted until a tap or
     * setPosition.
     */
    private int position = -1;
    /**
     * Colour resource id for the selected text. While it is -1 the selected item's text keeps
     * whatever colour its view last had.
     */
    private int checkedTextColor = -1;
    /**
     * Holds a colour resource id that ContextCompat.getColor resolves, so setTextColor must
     * receive an id, not an already resolved colour value.
     */
    private int noCheckedTextColor = R.color.black;
    private boolean isShowBg = true;
    /**
     * Colour resource id for the underline; -1 leaves the line's background as it already is.
     */
    private int lineBg = -1;
    private boolean isFirst = true;

    public MarketBourseRecyclerViewAdapter(Context context, List<BoureseName.DataBean> list, OnRecyclerViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.noCheckedTextColor = textColor;
        notifyDataSetChanged();
    }

    public void setSelectionTextColor(int selectionTextColor) {
        this.checkedTextColor = selectionTextColor;
        notifyDataSetChanged();
    }

    public void setIsShowBg(boolean isShowBg) {
        this.isShowBg = isShowBg;
        notifyDataSetChanged();
    }

    public void setLineBg(int lineBg) {
        this.lineBg = lineBg;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final BoureseName.DataBean bean = list.get(position);
        holder.textView.setText(bean.getExchange());
        // Every non-selected item hides both the underline and the background and gets the
        // unselected colour, which also clears highlight left on a recycled holder.
        if (position != this.position) {
            holder.viewLine.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.GONE);
            holder.textView.setTextColor(ContextCompat.getColor(context, noCheckedTextColor));
        } else {
            holder.viewBg.setVisibility(isShowBg ? View.VISIBLE : View.GONE);
            if (lineBg != -1) {
                holder.viewLine.setBackgroundColor(ContextCompat.getColor(context, lineBg));
            }
            holder.viewLine.setVisibility(View.VISIBLE);
            if (checkedTextColor != -1) {
                holder.textView.setTextColor(ContextCompat.getColor(context, checkedTextColor));
            }
        }
        // New params are set on every bind so the text wraps its width and fills the item's
        // height.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        holder.textView.setLayoutParams(lp);
        // The click handler captures the position from bind time. With no listener a tap does
        // nothing, not even moving the selection. The selection is stored before the callback, and
        // the redraw runs after it.
        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    MarketBourseRecyclerViewAdapter.this.position = position;
                    listener.onItemClick(holder, bean.getExchangeCode());
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Holds the text, underline and selected-background views of one item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;
        public View viewLine;
        public View viewBg;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_recyclerview_text);
            viewLine = itemView.findViewById(R.id.item_recyclerview_line);
            viewBg = itemView.findViewById(R.id.item_recyclerview_bg_check);
        }
    }

    /**
     * Receives the tapped item's holder and its exchange code.
     */
    public interface OnRecyclerViewClickListener {
        void onItemClick(MyViewHolder holder, String code);
    }

    /**
     * Selects an item from code without calling the listener; passing -1 clears the selection.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must be non-null, since its size is read directly.
        return list.size();
    }
}
