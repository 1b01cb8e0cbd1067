/*
 * Binds a list of chat menu entries, each with a name and an icon, to RecyclerView rows and
 * highlights one selected row. The selected index is kept in the position field and is set either
 * by tapping a row's text or by calling setPosition. Every selection change and every styling
 * setter calls notifyDataSetChanged, so every visible row is bound again and works out its own
 * highlight state. A tap changes the selection only when a listener was supplied.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.LiveRoomActivitySecond;

import java.util.List;

/**
 * 上课页面，要询界面，Adapter
 */

public class ChatRecyclerViewAdapter extends RecyclerView.Adapter<ChatRecyclerViewAdapter.MyViewHolder> {

    private Context context;
    private List<LiveRoomActivitySecond.ChatItemName> list;
    private OnRecyclerViewClickListener listener;
    /**
     * Index of the highlighted row; -1 matches no adapter position, so no row is highlighted until
     * a tap or setPosition.
     */
    private int position = -1;
    //当前的颜色 选中/没选中
    private int checkedTextColor = -1, noCheckedTextColor = R.color.black;
    private boolean isShowBg = true, isFirst=true;
    /**
     * A color resource id for the selection line; -1 keeps the line color defined in the layout.
     */
    private int lineBg = -1;

    public ChatRecyclerViewAdapter(Context context, List<LiveRoomActivitySecond.ChatItemName> list, OnRecyclerViewClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.noCheckedTextColor = textColor;
        notifyDataSetChanged();
    }

    //设置选中的颜色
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
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview_chat, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        LiveRoomActivitySecond.ChatItemName chatItemName = list.get(position);
        holder.textView.setText(chatItemName.getName());
        holder.ivItem.setBackgroundResource(chatItemName.getIv());

        // On the selected row the underline is always shown, while the background highlight
        // appears only when isShowBg is true. For example, after setIsShowBg(false) only the line
        // and text color mark the selection.
        if (position == this.position) {
            if (isShowBg) {
                holder.viewBg.setVisibility(View.VISIBLE);
            }
            if (lineBg != -1) {
                holder.viewLine.setBackgroundColor(ContextCompat.getColor(context, lineBg));
            }
            holder.viewLine.setVisibility(View.VISIBLE);
            if (checkedTextColor != -1) {
                holder.textView.setTextColor(ContextCompat.getColor(context, checkedTextColor));
            }
        } else {
            // Unselected rows reset the line, the background and the text color, because a
            // recycled holder may still carry the look of a previously selected row.
            holder.viewLine.setVisibility(View.GONE);
            holder.viewBg.setVisibility(View.GONE);
            holder.textView.setTextColor(ContextCompat.getColor(context, noCheckedTextColor));
        }

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Stores the position captured when the row was bound, and only when a
                    // listener exists. The full refresh afterwards removes the highlight from the
                    // old row and draws it on the new one.
                    ChatRecyclerViewAdapter.this.position = position;
                    listener.onItemClick(holder, position);
                    notifyDataSetChanged();
                }
            }
        });
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public View viewLine, viewBg;
        public ImageView ivItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.item_recyclerview_text);
            viewLine = itemView.findViewById(R.id.item_recyclerview_line);
            viewBg = itemView.findViewById(R.id.item_recyclerview_bg_check);
            ivItem = (ImageView) itemView.findViewById(R.id.iv_item);
        }


    }

    public interface OnRecyclerViewClickListener {

        void onItemClick(ChatRecyclerViewAdapter.MyViewHolder viewHolder, int position);
    }
}
