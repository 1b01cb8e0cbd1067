/*
 * A ListView adapter that shows quotes for one exchange code, each row holding a name, the last
 * price and the percentage change against the previous close. update(code, list) filters the
 * incoming beans through initDatas, reloads the product list for the code and redraws. getView
 * colours a row red for a rise and green otherwise. For a rise or a fall it compares the rounded
 * last price with the value saved under that name in the user database, stores the new value, and
 * flashes the change cell when the price moved further in the same direction. The database is
 * opened and closed inside each such getView call.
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
import com.solvevik.zzby.mvp.bean.BoureseProductBean;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.utils.DBAdapter;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class MarketListsAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Filtered beans in the order received. The constructor leaves this null, so getCount is 0
     * until the first update.
     */
    private List<HttpMarketDataBean.DataBean> datas;
    private String code;
    private List<BoureseProductBean.DataBean> list = null;
    /**
     * Taken from the app when the adapter is built; getView checks it with Tools.isNull before any
     * database work.
     */
    private DBAdapter db = App.getInstance().getUserDb();
    private static final String TAG = "MarketListsAdapter";

    public MarketListsAdapter(Context context, String code) {
        this.context = context;
        this.code = code;
        list = App.getInstance().getAppDataInstance().getProductList(this.code);
    }

    public void update(String code, List<HttpMarketDataBean.DataBean> list) {
        this.code = code;
        // initDatas returns a new list, so the caller's list is not changed, although the kept
        // beans get their names overwritten.
        datas = initDatas(list);
        ChinsesCharComp cmp = new ChinsesCharComp();
        this.list = App.getInstance().getAppDataInstance().getProductList(this.code);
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
        // s is the absolute change and sr the percent change. For last "10.5" and last close "10",
        // s is 0.5 and sr is 5.0, giving "+", the ToolsShy.approximate value of 5.0, and "%".
        // parseDouble throws on text that is not a number, and a close of 0 makes sr infinite or
        // NaN.
        double s = Double.parseDouble(bean.getLast()) - Double.parseDouble(bean.getLastClose());
        double sr = s / Double.parseDouble(bean.getLastClose()) * 100;
        MyLog.e(TAG, "sr =" + sr);
        String decimals = "";
        // Only positive changes get an added "+"; zero and negative values get no added prefix.
        if (sr > 0) {
            decimals = "+" + ToolsShy.approximate(sr);
        } else {
            decimals = "" + ToolsShy.approximate(sr);
        }

        holderView.addDiffrences.setText("" + decimals + "%");
        // The background is reset on every bind because a recycled row may still carry a flash
        // colour from an earlier item.
        holderView.addDiffrences.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

        // Compare against the stored price and flash the change when it moved further
        if (s > 0) {
            holderView.curruntPrices.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
            holderView.addDiffrences.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
            if (!Tools.isNull(db) && !Tools.isNull(bean.getName())) {
                db.open();
                // From the way the cursor is used, column 0 is passed as the row id, column 1 is
                // passed back unchanged and column 2 holds the stored price text.
                Cursor cursor = db.selectMarkets(bean.getName());
                if (cursor.moveToFirst()) {
                    // The old baseline is read before the update overwrites it, so the comparison
                    // below uses the previous value.
                    Double var = Double.valueOf(cursor.getString(2));
                    // The rounded current price becomes the baseline for the next refresh.
                    db.updateMarkets(cursor.getLong(0), cursor.getString(1), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
                    // The flash appears only when the rounded price is above the stored one. With
                    // 10.2 stored and 10.3 now, the cell gets the rise background and the
                    // animation; a rise against the close that does not beat the stored value
                    // keeps the cell white.
                    if (Double.valueOf(ToolsShy.approximate(Double.valueOf(bean.getLast()))) > var) {
                        holderView.addDiffrences.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.home_market_add_bg_color));
                        ToolsShy.performAnimation(context, holderView.addDiffrences);
                    }
                } else {
                    // The first time a name is seen its rounded price is saved as the baseline,
                    // with no flash.
                    db.insertMarket(bean.getName(), "" + ToolsShy.approximate(Double.valueOf(bean.getLast())));
                }
                // Closing the cursor and database on each bind means every visible rising or
                // falling row pays an open and close.
                cursor.close();
                db.close();
            }
        } else if (s < 0) {
            // Mirrors the rising branch: the cell flashes with the fall background only when the
            // rounded price is below the stored one.
            holderView.curruntPrices.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            holderView.addDiffrences.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            if (!Tools.isNull(db) && !Tools.isNull(bean.getName())) {
                db.open();
                Cursor cursor = db.selectMarkets(bean.getName());
                if (cursor.moveToFirst()) {
                    Double var = Double.valueOf(cursor.getString(2));
                    db.updateMarkets(cursor.getLong(0), cursor.getString(1), ToolsShy.approximate(Double.valueOf(bean.getLast())) + "");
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
            // An unchanged price also uses green, clears the background and never touches the
            // database, so the stored baseline stays as it was.
            holderView.curruntPrices.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            holderView.addDiffrences.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
            holderView.addDiffrences.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        return convertView;
    }

    /**
     * A null input gives an empty list. Beans with code AG30 or AG50 are dropped, and so are beans
     * with no name in the app's product map. A bean that Tools.isNull reports as null is kept as
     * it is.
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
     * Orders beans by name using a collator for Locale.CHINA. When either bean or either name is
     * null, compare returns 0.
     */
    class ChinsesCharComp implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            int eq = 0;
            HttpMarketDataBean.DataBean c1 = (HttpMarketDataBean.DataBean) o1;
            HttpMarketDataBean.DataBean c2 = (HttpMarketDataBean.DataBean) o2;
            Collator myCollator = Collator.getInstance(Locale.CHINA);
            if (null != c1 && null != c2) {
                if (!Tools.isNull(c1.getName()) && !Tools.isNull(c2.getName()) && myCollator.compare(c1.getName(), c2.getName()) < 0) {
                    eq = -1;
                } else if (!Tools.isNull(c1.getName()) && !Tools.isNull(c2.getName()) && myCollator.compare(c1.getName(), c2.getName()) > 0) {
                    eq = 1;
                }
            }
            return eq;
        }
    }

    /**
     * Caches the three text views of one row.
     */
    private class HolderView {
        TextView name, curruntPrices, addDiffrences;
    }
}
