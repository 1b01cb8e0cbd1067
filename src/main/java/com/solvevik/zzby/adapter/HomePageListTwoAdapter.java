/*
 * Feeds a ListView with market quotes after cutting the head off the filtered list. The
 * constructor takes the bean's data list unfiltered. update runs that list through initDatas,
 * which drops some codes and renames the rest from the app's product map. Then removeBefore drops
 * the first three entries once at least five remain, and the list is redrawn. getView fills only
 * the first three rows of what is left with name, last price, change and change percent, colored
 * by the sign of the change, and hides every later row.
 */
package com.solvevik.zzby.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.math.BigDecimal;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class HomePageListTwoAdapter extends BaseAdapter {

    private static final String TAG = "HomePageListTwoAdapter";

    private Context context;

    private List<HttpMarketDataBean.DataBean> list;

    private HttpMarketDataBean marketBean;

    private Handler handler = new Handler();

    private boolean isClose = false;

    /**
     * Until update is called, rows come from the bean's data list unchanged: no filtering,
     * renaming or trimming. A null bean leaves list null.
     */
    public HomePageListTwoAdapter(Context context, HttpMarketDataBean marketBean) {
        this.context = context;
        this.marketBean = marketBean;
        if (marketBean != null) {
            list = marketBean.getData();
        }
    }

    /**
     * The order matters: initDatas filters first, so removeBefore counts and trims the filtered
     * list. A null marketBean reruns both steps on the current list, so a list of five or more
     * loses three more entries on each such call. If getData returns null, the list ends up empty.
     */
    public void update(HttpMarketDataBean marketBean) {
        if (list == null) {
            list = new ArrayList<>();
        }
        if (marketBean != null) {
            this.list = marketBean.getData();
        }
        list = initDatas(list);

        Comparator cmp = new ChinsesCharComp();

        removeBefore();
        notifyDataSetChanged();
    }


    /**
     * Keeps only the entries from index 3 onward, and only when the list has five or more; with
     * four or fewer it is left whole. For example, 7 entries become the four at indices 3 to 6,
     * and getView then shows the ones that were at 3, 4 and 5. Each call trims again, and a null
     * list becomes empty.
     */
    public void removeBefore() {
        List<HttpMarketDataBean.DataBean> listOne = new ArrayList<>();
        if (list == null) {
            list = new ArrayList<>();
        }
        if (list.size() >= (4 + 1)) {
            MyLog.e(TAG, "list size=" + list.size());
            for (int i = 3; i < list.size(); i++) {
                listOne.add(list.get(i));
                MyLog.e(TAG, "i =" + i);
            }
            // A new list replaces the field, so the list it was copied from is left as it was.
            list = listOne;

            MyLog.e(TAG, "removeBefore list size=" + list.size());
        }

    }

    /**
     * Only stores the bean; the rows change only through update.
     */
    public void setMarketBean(HttpMarketDataBean marketBean) {
        this.marketBean = marketBean;
    }

    @Override
    public int getCount() {
        // list is null only when the constructor got a null bean and update has not run yet; that
        // counts as no rows.
        return list == null ? 0 : list.size();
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
        HolderView view = null;
        // The holder rides in the view's tag, so a recycled row skips the findViewById lookups.
        if (convertView == null) {
            view = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_homelist, null);

            view.tvTitle = convertView.findViewById(R.id.tv_title);
            view.tvMagnitude = convertView.findViewById(R.id.tv_magnitude);
            view.tvDifferent = convertView.findViewById(R.id.tv_diffrences);

            view.tvAddPresent = convertView.findViewById(R.id.tv_add_present);
            view.marketBg = convertView.findViewById(R.id.market_bg);
            view.marketBg2 = convertView.findViewById(R.id.market_bg2);
            view.marketBg3 = convertView.findViewById(R.id.market_bg3);

            view.tvArrow = convertView.findViewById(R.id.tv_arrow);

            convertView.setTag(view);
        } else {
            view = (HolderView) convertView.getTag();
        }

        HttpMarketDataBean.DataBean bean = list.get(position);


        // Only positions 0 to 2 of the trimmed list are drawn; later rows still count in getCount
        // but are set GONE. VISIBLE is set again because a recycled row may have been hidden for a
        // later position.
        if (position <= 2) {
            convertView.setVisibility(View.VISIBLE);
            view.tvTitle.setText(bean.getName());

            view.tvMagnitude.setText("" + bean.getLast());
            //升降
            double s = Double.parseDouble(bean.getLast()) - Double.parseDouble(bean.getLastClose());
            // The change percent is taken against the previous close. For example, last 105.5 and
            // lastClose 100 give s 5.5 and "+5.50%". A zero lastClose gives Infinity or NaN, which
            // is shown as 0.00. A null or non-numeric price fails
            // earlier, in parseDouble.
            String sr = "" + (s / Double.parseDouble(bean.getLastClose()) * 100);
            MyLog.e(TAG, "sr =" + sr);
            // The contains check also catches "-Infinity", which a falling price over a zero close
            // gives, and NaN comes from 0/0 when last is also zero. Either case becomes 0.00.
            // Other values round half up to two places, for example 66.66666666666667 to 66.67.
            BigDecimal tmp = (sr.equals("NaN") || sr.contains("Infinity") ? BigDecimal.ZERO : new BigDecimal(sr)).setScale(2, BigDecimal.ROUND_HALF_UP);
            String one;
            // Only a strictly positive rounded value gets a plus sign. A change that rounds to
            // 0.00 prints without one, and negatives already carry their minus.
            if (tmp.doubleValue() > 0) {
                one = "+" + tmp;
            } else {
                one = tmp + "";
            }
            view.tvAddPresent.setText(one + "%");
            String ss;
            // The difference is taken in decimal from the parsed prices, so it prints without
            // binary artifacts.
            BigDecimal diff = BigDecimal.valueOf(Double.parseDouble(bean.getLast()))
                    .subtract(BigDecimal.valueOf(Double.parseDouble(bean.getLastClose())));
            // The sign follows the unrounded double s, not tmp. So last 100.001 over 100 prints
            // "+0.001" while the percent reads 0.00%. Last 105.5 over 100 prints "+5.5".
            if (s > 0) {
                ss = "+" + diff.toPlainString();
            } else {
                ss = diff.toPlainString();
            }
            view.tvDifferent.setText(ss + "");

            // A rising quote is drawn in red on the add background with ico_3, and a falling one
            // in green on the down background. An unchanged quote keeps the green price and
            // ico_green but grays both change fields on white.
            if (s > 0) {
                Tools.setDarImage(R.drawable.ico_3, view.tvArrow);

                view.tvMagnitude.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
                view.tvAddPresent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
                view.tvDifferent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.red));
                view.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.home_market_add_bg_color));
            } else if (s < 0) {
                Tools.setDarImage(R.drawable.ico_green, view.tvArrow);

                view.tvMagnitude.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                view.tvAddPresent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                view.tvDifferent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                view.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.home_market_down_bg_color));
            } else {
                Tools.setDarImage(R.drawable.ico_green, view.tvArrow);

                view.tvMagnitude.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.green));
                view.tvAddPresent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.gray));
                view.tvDifferent.setTextColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.gray));
                view.marketBg3.setBackgroundColor(ContextCompat.getColor(App.getInstance().getApplicationContext(), R.color.white));
            }


        } else {
            convertView.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's child views; of the three backgrounds, getView colors only marketBg3.
     */
    class HolderView {

        LinearLayout marketBg, marketBg2, marketBg3;

        TextView tvTitle;

        TextView tvMagnitude;
        TextView tvDifferent;

        TextView tvAddPresent;


        ImageView tvArrow;


    }

    //实现字母比较
    class ChinsesCharComp implements Comparator {
        /**
         * Orders two beans by name with a Chinese-locale Collator, returning -1, 1 or 0. If either
         * bean is null, or Tools.isNull holds for either name, the pair compares as 0. A Collator
         * is fetched on every call.
         */
        public int compare(Object o1, Object o2) {
            HttpMarketDataBean.DataBean c1 = (HttpMarketDataBean.DataBean) o1;
            HttpMarketDataBean.DataBean c2 = (HttpMarketDataBean.DataBean) o2;
            Collator myCollator = Collator.getInstance(Locale.CHINA);
            if (c1 != null && c2 != null) {
                if (!Tools.isNull(c1.getName()) && !Tools.isNull(c2.getName()) && myCollator.compare(c1.getName(), c2.getName()) < 0) {
                    return -1;
                } else if (!Tools.isNull(c1.getName()) && !Tools.isNull(c2.getName()) && myCollator.compare(c1.getName(), c2.getName()) > 0) {
                    return 1;
                } else {
                    return 0;//相等为0
                }
            }

            return 0;
        }
    }

    /**
     * Builds a new list. Items for which Tools.isNull holds are kept as they are, and codes AG30
     * and AG50 are dropped. Every other item stays only if the product map has a name for its
     * code, and that name replaces its own. For example, [AG30, X with a mapped name, Y without]
     * yields just X, renamed. Null data gives an empty list. An item that passes the Tools.isNull
     * check needs a non-null code, since equals is called on it.
     */
    private List<HttpMarketDataBean.DataBean> initDatas(List<HttpMarketDataBean.DataBean> data) {
        List<HttpMarketDataBean.DataBean> allData = new ArrayList<>();

        if (data != null) {
            for (HttpMarketDataBean.DataBean item : data) {
                if (Tools.isNull(item)) {
                    allData.add(item);
                    continue;
                }
                if (item.getCode().equals("AG30")) {
                    continue;
                }
                if (item.getCode().equals("AG50")) {
                    continue;
                }
                String name = App.getInstance().getAppDataInstance().getProductMap(item.getCode());
                if (Tools.isNull(name)) {
                    continue;
                } else {
                    // setName changes the bean object itself, which the bean's own data list also
                    // holds.
                    item.setName(name);
                    allData.add(item);
                }
            }

        }

        return allData;
    }

}
