/*
 * Shows market quotes as rows in a RecyclerView and flashes a row when its price moves further in
 * the day's direction. The constructor takes the bean's data list as given, while update filters
 * it through initDatas, sorts it with ChinsesCharComp and refreshes the view. Each bind computes
 * the change and percent change against the last close, colours the row, and for rising or falling
 * rows compares the rounded price with the price kept in the shared user database. That database
 * is opened and closed inside every bind. Tapping a row opens MarketDetailsActivity with that
 * row's bean.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.activity.MarketDetailsActivity;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.utils.DBAdapter;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class HomePageRecyclerViewListAdapter extends RecyclerView.Adapter<HomePageRecyclerViewListAdapter.MyViewHolder >{
    private List<HttpMarketDataBean.DataBean> list;
    private Context context;
    private HttpMarketDataBean marketBean;
    private static final String TAG = "HomePageRecyclerViewListAdapter";
    /**
     * One database helper from App is shared by every bind; each lookup opens it, reads or writes
     * one market row, then closes it again.
     */
    private DBAdapter db = App.getInstance().getUserDb();

    public HomePageRecyclerViewListAdapter(Context context,HttpMarketDataBean marketBean) {
        this.context = context;
        this.marketBean = marketBean;
        if (marketBean != null) {
            list = marketBean.getData();
        }
    }

    /**
     * With a null bean the current list, or a new empty one, is filtered and sorted again, so a
     * failed fetch still re-applies filtering and ordering to what is shown.
     */
    public void update(HttpMarketDataBean marketBean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (marketBean != null) {
            list = marketBean.getData();
        }
        // initDatas returns a new list, so after this the adapter no longer holds the bean's own
        // data list.
        list =initDatas(list);

        ChinsesCharComp chinsesCharComp=new ChinsesCharComp();

        // Must run after initDatas, because the comparator reads the order times that initDatas
        // copies onto the beans.
        Collections.sort(list, chinsesCharComp);

        notifyDataSetChanged();
    }



    @Override
    public HomePageRecyclerViewListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_homelist,parent,false);
        //返回自定义的ViewHolder
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holderView, int position) {
        if (list != null) {
            final HttpMarketDataBean.DataBean bean = list.get(position);

            holderView.tvTitle.setText(bean.getName());
            final double difference = Double.parseDouble(bean.getLast()) - Double.parseDouble(bean.getLastClose());
            // The percent is built as a string and parsed again below; with a last close of 0 it
            // becomes Infinity or NaN, which parseDouble reads back without error.
            String sr = difference / Double.parseDouble(bean.getLastClose()) * 100 + "";
            MyLog.e(TAG, "sr =" + sr);
            // Only positive values get a leading "+"; zero and negative values are shown as
            // ToolsShy.approximate formats them.
            String difference1 = difference > 0 ? "+" + ToolsShy.approximate(difference) : ToolsShy.approximate(difference);
            String sr1 = Double.parseDouble(sr) > 0 ? "+" + ToolsShy.approximate(Double.parseDouble(sr)) : ToolsShy.approximate(Double.parseDouble(sr));
            holderView.tvDifferent.setText(difference1);
            holderView.tvAddPresent.setText(sr1 + "%");

            // Three cases: a rise is red with ico_3, a fall is green, and no change greys the two
            // change texts while the price stays green.
            if (difference > 0) {
                Tools.setDarImage(R.drawable.ico_3, holderView.tvArrow);
                holderView.tvMagnitude.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
                holderView.tvAddPresent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
                holderView.tvDifferent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
                // Reset to white before any flash, because recycled holders would otherwise keep
                // the flash colour from the row they showed before.
                holderView.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.white));
                if (!Tools.isNull(db) && !Tools.isNull(bean.getName())) {
                    db.open();
                    Cursor cursor = db.selectMarkets(bean.getName());
                    if (cursor.moveToFirst()) {
                        // The stored price must be read before updateMarkets overwrites it with
                        // the current rounded price, since the comparison below needs the old
                        // value.
                        Double aDouble = Double.valueOf(cursor.getString(2));
                        db.updateMarkets(cursor.getLong(0), cursor.getString(1), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
                        // The background flash runs only when the rounded current price is above
                        // the stored one; otherwise the background stays white.
                        if (Double.valueOf(ToolsShy.approximate(Double.valueOf(bean.getLast()))) > aDouble) {
                            holderView.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.home_market_add_bg_color));
                            ToolsShy.performAnimation(context, holderView.marketBg3);
                        }
                    } else {
                        // A market seen for the first time is only stored, with no flash, so the
                        // first bind never animates.
                        db.insertMarket(bean.getName(), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
                    }
                    // The cursor and the database are closed on every bind, including the insert
                    // path.
                    cursor.close();
                    db.close();
                }
            } else if (difference < 0) {
                Tools.setDarImage(R.drawable.ico_green, holderView.tvArrow);
                holderView.tvMagnitude.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                holderView.tvAddPresent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                holderView.tvDifferent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                holderView.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.white));
                if (!Tools.isNull(db) && !Tools.isNull(bean.getName())) {
                    db.open();
                    Cursor cursor = db.selectMarkets(bean.getName());
                    if (cursor.moveToFirst()) {
                        //数据库的价格
                        Double aDouble = Double.valueOf(cursor.getString(2));
                        db.updateMarkets(cursor.getLong(0), cursor.getString(1), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
                        // Example: stored 10.5 and a rounded price now of 10.3 give the down
                        // colour and the flash; 10.6 leaves the row white but still stores 10.6.
                        if (Double.valueOf(ToolsShy.approximate(Double.valueOf(bean.getLast()))) < aDouble) {
                            holderView.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.home_market_down_bg_color));
                            ToolsShy.performAnimation(context, holderView.marketBg3);
                        }
                    } else {
                        db.insertMarket(bean.getName(), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
                    }
                    cursor.close();
                    db.close();
                }
            } else {
                // An unchanged price skips the database entirely, so the stored price is not
                // refreshed for such rows.
                Tools.setDarImage(R.drawable.ico_green, holderView.tvArrow);
                holderView.tvMagnitude.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                holderView.tvAddPresent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.gray));
                holderView.tvDifferent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.gray));
                holderView.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.white));
            }
            // The price is shown as received, not rounded like the change values.
            holderView.tvMagnitude.setText(bean.getLast() + "");

            // The listener is set again on each bind so that it captures this position's bean and
            // not the bean the recycled holder showed before.
            holderView.marketBg3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, MarketDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen reads the bean under the key "data_bean", so the bean type
                    // must be Serializable.
                    bundle.putSerializable("data_bean", bean);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never asked for a position.
        return (  list==null?0:list.size()  );
    }
//MyViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle,tvMagnitude,tvDifferent,tvAddPresent;
        LinearLayout marketBg,marketBg2,marketBg3;

        ImageView tvArrow;
        /**
         * Views are looked up once per inflated row and reused on every later bind of this holder.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvMagnitude = (TextView) itemView.findViewById(R.id.tv_magnitude);
            tvDifferent = (TextView) itemView.findViewById(R.id.tv_diffrences);
            tvAddPresent = (TextView) itemView.findViewById(R.id.tv_add_present);
            marketBg=(LinearLayout) itemView.findViewById(R.id.market_bg);
            marketBg2=(LinearLayout) itemView.findViewById(R.id.market_bg2);
            marketBg3=(LinearLayout) itemView.findViewById(R.id.market_bg3);


            tvArrow=(ImageView) itemView.findViewById(R.id.tv_arrow);

        }
    }


    /**
     * Builds a new list: entries Tools.isNull treats as null are kept unchanged, codes AG30 and
     * AG50 are dropped, and any other bean is kept only if the product map gives a name for its
     * code, which then replaces its name.
     */
    private List<HttpMarketDataBean.DataBean> initDatas(List<HttpMarketDataBean.DataBean> data){
        List<HttpMarketDataBean.DataBean> list = new ArrayList<>();
        if (data != null) {
            for (HttpMarketDataBean.DataBean bean: data){
                if (Tools.isNull(bean)){
                    list.add(bean);
                    continue;
                }
                if (bean.getCode().equals("AG30") || bean.getCode().equals("AG50")){
                    continue;
                } else {
                    String name = App.getInstance().getAppDataInstance().getProductMap(bean.getCode());
                    HashMap<String,String> map = App.getInstance().getAppDataInstance().getOptionalListTime();

                    ArrayList<String> listCode = App.getInstance().getAppDataInstance().getOptionalListItem();
                    // Codes in the optional list get their order time from the time map, which
                    // later decides their place in the sort; codes absent from the map get null.
                    if (!Tools.isNull(listCode) && listCode.size() != 0){
                        for (int i =0;i <listCode.size();i++){
                            if (bean.getCode().equals(listCode.get(i))){
                                bean.setOrderTime(map.get(bean.getCode()));
                                MyLog.e(TAG,"else map bean.getOrderTime()=" + bean.getOrderTime() + "data.size =" + data.size());
                            }
                        }
                    }

                    // A bean without a product name is dropped even if its order time was set just
                    // above.
                    if (!Tools.isNull(name)) {
                        bean.setName(name);
                        list.add(bean);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Orders by order time, newest first. Beans with no parsed time sort after those with one, and
     * two such beans count as equal.
     */
    class ChinsesCharComp implements Comparator {
        /**
         * Raw Comparator: any element that is not a DataBean fails the cast. Example: order times
         * parsing to 2000 and 1000 return -1, so the 2000 bean sorts first.
         */
        public int compare(Object o1, Object o2) {
            HttpMarketDataBean.DataBean c1 = (HttpMarketDataBean.DataBean)o1;
            HttpMarketDataBean.DataBean c2 = (HttpMarketDataBean.DataBean)o2;
            Long cTimeOne = Tools.dateFormatting(c1.getOrderTime());
            Long cTimeTwo = Tools.dateFormatting(c2.getOrderTime());
            if (Tools.isNull(cTimeOne) || Tools.isNull(cTimeTwo)) {
                return Tools.isNull(cTimeOne) == Tools.isNull(cTimeTwo) ? 0 : (Tools.isNull(cTimeOne) ? 1 : -1);
            }
            if (!Tools.isNull(cTimeOne) && !Tools.isNull(cTimeTwo) && cTimeOne > cTimeTwo){
                return -1;
            } else if (!Tools.isNull(cTimeOne) && !Tools.isNull(cTimeTwo) && cTimeOne < cTimeTwo){
                return 1;
            }else{
                return 0;
            }
        }

    }
}
