/*
 * A ListView adapter that shows quotes, each row holding a name, the last price and the percentage
 * change against the previous close. update filters the beans through initDatas, sorts them by
 * order time and redraws. initDatas drops AG30 and AG50, copies an order time onto each bean whose
 * code is in the app's optional code list, and keeps only beans with a product name. getView
 * colours rows red for a rise and green otherwise, and it flashes the change cell when the rounded
 * price moved past the value stored for that name in the user database, saving the new value each
 * time.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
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

public class MarketOptionalListsAdapter extends BaseAdapter {
    private Context context = null;
    private List<HttpMarketDataBean.DataBean> datas;
    private DBAdapter db = App.getInstance().getUserDb();
    private static final String TAG = "MarketOptionalListsAdapter";

    public MarketOptionalListsAdapter(Context context, List<HttpMarketDataBean.DataBean> list) {
        this.context = context;
        // The constructor's list is shown as given, with no filtering or sorting, and is shared
        // with the caller.
        this.datas = list;
    }

    /**
     * A null list keeps the current data but still redraws. A non-null list is replaced by a new
     * filtered list, so the caller's list keeps its order, though its beans get new names and
     * order times.
     */
    public void update(List<HttpMarketDataBean.DataBean> list) {
        if (list != null) {
            datas = initDatas(list);
            ChinsesCharComp cmp = new ChinsesCharComp();
            Collections.sort(datas, cmp);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.market_lists_item, null);
            holderView.name = (TextView) convertView.findViewById(R.id.tv_name);
            holderView.curruntPrices = (TextView) convertView.findViewById(R.id.tv_curruntpreices);
            holderView.addDiffrences = (TextView) convertView.findViewById(R.id.tv_add_present);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        HttpMarketDataBean.DataBean bean = (HttpMarketDataBean.DataBean) getItem(position);
        holderView.name.setText("" + bean.getName());
        holderView.curruntPrices.setText("" + bean.getLast());
        // For last "9.5" and last close "10", s is -0.5 and sr is -5.0, so no "+" is added and the
        // row takes the falling branch in green. A close of 0 makes sr infinite or NaN.
        double s = Double.parseDouble(bean.getLast()) - Double.parseDouble(bean.getLastClose());
        double sr = s / Double.parseDouble(bean.getLastClose()) * 100;
        MyLog.e(TAG, "sr =" + sr);
        String decimals = "";
        if (sr > 0) {
            decimals = "+" + ToolsShy.approximate(sr);
        } else {
            decimals = "" + ToolsShy.approximate(sr);
        }
        holderView.addDiffrences.setText("" + decimals + "%");
        // The cell is reset to white so a recycled row does not keep an earlier item's flash
        // colour.
        holderView.addDiffrences.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Compare against the stored price and flash the change when it moved further
        if (s > 0) {
            holderView.curruntPrices.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
            holderView.addDiffrences.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
            if (!Tools.isNull(db) && !Tools.isNull(bean.getName())) {
                db.open();
                Cursor cursor = db.selectMarkets(bean.getName());
                if (cursor.moveToFirst()) {
                    // The stored price is read before the update, so the check below compares
                    // against the previous refresh.
                    Double var = Double.valueOf(cursor.getString(2));
                    // The rounded current price becomes the baseline for the next refresh.
                    db.updateMarkets(cursor.getLong(0), cursor.getString(1), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
                    // The rise background and animation appear only when the rounded price exceeds
                    // the stored value.
                    if (Double.valueOf(ToolsShy.approximate(Double.valueOf(bean.getLast()))) > var) {
                        holderView.addDiffrences.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.home_market_add_bg_color));
                        ToolsShy.performAnimation(context, holderView.addDiffrences);
                    }
                } else {
                    // A name seen for the first time stores its rounded price as the baseline,
                    // without flashing.
                    db.insertMarket(bean.getName(), "" + ToolsShy.approximate(Double.valueOf(bean.getLast())));
                }
                cursor.close();
                db.close();
            }
        } else if (s < 0) {
            holderView.curruntPrices.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            holderView.addDiffrences.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            if (!Tools.isNull(db) && !Tools.isNull(bean.getName())) {
                db.open();
                Cursor cursor = db.selectMarkets(bean.getName());
                if (cursor.moveToFirst()) {
                    Double var = Double.valueOf(cursor.getString(2));
                    db.updateMarkets(cursor.getLong(0), cursor.getString(1), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
                    // With 9.6 stored and 9.5 now, the cell gets the fall background and
                    // animation; if the price fell against the close but not below the stored
                    // value, the cell stays white.
                    if (Double.valueOf(ToolsShy.approximate(Double.valueOf(bean.getLast()))) < var) {
                        holderView.addDiffrences.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.home_market_down_bg_color));
                        ToolsShy.performAnimation(context, holderView.addDiffrences);
                    }
                } else {
                    db.insertMarket(bean.getName(), "" + ToolsShy.approximate(Double.valueOf(bean.getLast())));
                }
                cursor.close();
                db.close();
            }
        } else {
            // An unchanged price shows green on white and skips the database, so the stored value
            // is not refreshed.
            holderView.curruntPrices.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            holderView.addDiffrences.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            holderView.addDiffrences.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        return convertView;
    }

    /**
     * A null input gives an empty list. A bean that Tools.isNull reports as null is kept as it is;
     * every other bean needs a product name to be kept.
     */
    private List<HttpMarketDataBean.DataBean> initDatas(List<HttpMarketDataBean.DataBean> data) {
        List<HttpMarketDataBean.DataBean> result = new ArrayList<HttpMarketDataBean.DataBean>();
        if (data != null) {
            for (HttpMarketDataBean.DataBean bean : data) {
                if (Tools.isNull(bean)) {
                    result.add(bean);
                } else if (bean.getCode().equals("AG30") || bean.getCode().equals("AG50")) {
                    continue;
                } else {
                    // The time map and the code list are fetched again for each bean. A code that
                    // is in the list but missing from the map gets a null order time, so it sorts
                    // after the timed items.
                    HashMap<String, String> map = App.getInstance().getAppDataInstance().getOptionalListTime();
                    ArrayList<String> listCode = App.getInstance().getAppDataInstance().getOptionalListItem();
                    if (!Tools.isNull(listCode) && listCode.size() != 0) {
                        // The whole code list is scanned; a code listed twice just sets the same
                        // time again.
                        for (int i = 0; i < listCode.size(); i++) {
                            if (bean.getCode().equals(listCode.get(i))) {
                                bean.setOrderTime(map.get(bean.getCode()));
                                MyLog.e(TAG, "else map bean.getOrderTime()=" + bean.getOrderTime() + "data.size =" + data.size());
                            }
                        }
                    }
                    // The name check runs after the order time is set, so a listed bean with no
                    // product name is still dropped.
                    String name = App.getInstance().getAppDataInstance().getProductMap(bean.getCode());
                    if (!Tools.isNull(name)) {
                        bean.setName(name);
                        result.add(bean);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Orders items by their order time, latest first.
     */
    class ChinsesCharComp implements Comparator {
        /**
         * Order times are converted by Tools.dateFormatting before comparing. Items whose result is
         * null sort after those with a time, and since the sort is stable they stay in their
         * filtered order.
         */
        @Override
        public int compare(Object o1, Object o2) {
            HttpMarketDataBean.DataBean c1 = (HttpMarketDataBean.DataBean) o1;
            HttpMarketDataBean.DataBean c2 = (HttpMarketDataBean.DataBean) o2;
            Long cTimeOne = Tools.dateFormatting(c1.getOrderTime());
            Long cTimeTwo = Tools.dateFormatting(c2.getOrderTime());
            if (Tools.isNull(cTimeOne) || Tools.isNull(cTimeTwo)) {
                return Tools.isNull(cTimeOne) ? (Tools.isNull(cTimeTwo) ? 0 : 1) : -1;
            }
            // For converted times 2000 and 1000 the result is -1, putting the later item first;
            // equal times return 0.
            if (!Tools.isNull(cTimeOne) && !Tools.isNull(cTimeTwo) && cTimeOne > cTimeTwo) {
                return -1;
            } else if (!Tools.isNull(cTimeOne) && !Tools.isNull(cTimeTwo) && cTimeOne < cTimeTwo) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Caches the three text views of one row.
     */
    private class HolderView {
        TextView name, curruntPrices, addDiffrences;
    }
}
