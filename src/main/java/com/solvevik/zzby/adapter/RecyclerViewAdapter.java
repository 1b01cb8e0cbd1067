/*
 * Binds a list of strings to a RecyclerView with single selection. The field position holds the
 * selected index, and the row at that index shows its line, an optional background and the
 * selected text color. Tapping a row's text stores its index, calls the listener and redraws every
 * row, so only one row stays marked. The setters change styling and redraw right away.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvevik.zzby.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {
	private Context context;
	private List<String> list;
    /**
     * Holds the selected index; -1 matches no row, so nothing is marked until a tap or a
     * setPosition call.
     */
    private int position = -1;
	private OnRecyclerViewClickListener listener;
	/**
	 * -1 leaves the selected text color unchanged; every color here is a resource id that is
	 * resolved through ContextCompat.getColor.
	 */
	private int checkedTextColor = -1;
	private int noCheckedTextColor = R.color.black;
	private boolean isShowBg = true;
	private int lineBg = -1;
	private boolean isFirst = true;
	public RecyclerViewAdapter(Context context, List<String> list, OnRecyclerViewClickListener listener) {
		super();
		this.context = context;
		this.list = list;
		this.listener = listener;
	}

	public void update(List<String> list){
		// A null list becomes an empty one, so getItemCount never reads a null list.
		this.list = list == null? new ArrayList<String>(): list;
		notifyDataSetChanged();
	}

	/**
	 * Takes a color resource id, not a packed color value, because onBindViewHolder resolves it
	 * with ContextCompat.getColor.
	 */
	public void setTextColor(int textColor){
		this.noCheckedTextColor = textColor;
		notifyDataSetChanged();
	}

	public void setSelectionTextColor(int selectionTextColor){
		this.checkedTextColor = selectionTextColor;
		notifyDataSetChanged();
	}

	public void setIsShowBg(boolean isShowBg){
		this.isShowBg = isShowBg;
		notifyDataSetChanged();
	}

	public void setLineBg(int lineBg){
		this.lineBg = lineBg;
		notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyclerview, viewGroup, false));
		return holder;
	}
	
	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		holder.textView.setText(list.get(position));
		if (position != this.position){
			holder.viewLine.setVisibility(View.GONE);
			holder.viewBg.setVisibility(View.GONE);
			holder.textView.setTextColor(ContextCompat.getColor(context, noCheckedTextColor));
		}else {
			// On the selected row the background is shown only if isShowBg is true, and the line
			// color is overridden only when lineBg is not -1.
			if (isShowBg){
				holder.viewBg.setVisibility(View.VISIBLE);
			}
			if (lineBg != -1){
				holder.viewLine.setBackgroundColor(ContextCompat.getColor(context, lineBg));
			}
			holder.viewLine.setVisibility(View.VISIBLE);
			if (checkedTextColor != -1){
				holder.textView.setTextColor(ContextCompat.getColor(context, checkedTextColor));
			}
		}
		holder.textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
                    // The selection is stored only when a listener exists, so with a null listener
                    // a tap changes nothing; the index used is the one captured at bind time.
                    RecyclerViewAdapter.this.position = position;
					listener.onItemClick(holder, position);
					// The full redraw clears the mark from the row that was selected before.
					notifyDataSetChanged();
				}
			}
		});
	}

    public void setPosition(int position){
        this.position = position ;
		notifyDataSetChanged();
    }
	
	@Override
	public int getItemCount() {
		return list.size();
	}
	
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

	public interface OnRecyclerViewClickListener{
		void onItemClick(MyViewHolder holder, int position);
	}
}
