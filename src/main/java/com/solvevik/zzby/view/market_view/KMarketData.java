/*
 * Turns a list of historical price bars into chart series: candles, closing-price bars and line,
 * MACD, KDJ, a 26-bar moving average and x-axis time labels. setKLineData stores the bar list and
 * posts init to the handler's thread. init clears all series and walks the bars from the end of
 * the list to its start, adding one entry per bar with a shared x index to each series it builds.
 * It then calls the listener. The getters hand out the live lists, which the next init clears and
 * refills.
 */
package com.solvevik.zzby.view.market_view;

import android.os.Handler;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.mvp.bean.SocketDataBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class KMarketData {
    private static final String TAG = "KMarketData";
    /**
     * Bars as received; init reads them from the last element back to the first, so the last
     * element becomes x index 0.
     */
    private List<HistorySocketDataBean.DataBean> list = new ArrayList<>();
    /**
     * One label per bar at the same index as the entries; the label is empty when a bar has no
     * quote time.
     */
    private List<String> xVals = new ArrayList<>();
    private List<CandleEntry> candleEntryList = new ArrayList<>();
    /**柱子展示的数据*/
    private List<BarEntry> barEntryList = new ArrayList<>();
    private List<Entry> entryList = new ArrayList<>();

    private OnDataSuccessListener onDataSuccessListener;
    /**
     * Created on the thread that builds this object and bound to that thread's looper, so init
     * runs there.
     */
    private Handler handler = new Handler();

    public void onRemoveDataSuccessListener(){
        // A pending init still runs but no longer calls back.
        onDataSuccessListener = null;
    }

    public void setKLineData(HistorySocketDataBean marketBean, OnDataSuccessListener listener){
        // Null input returns early, keeping the previous listener and data.
        if(marketBean==null||marketBean.getData()==null){
            return;
        }
        onDataSuccessListener = listener;
        // The list reference is stored as is and read later by init on the handler's thread.
        list = marketBean.getData();

        handler.post(new Runnable() {
            @Override
            public void run() {
                init();
            }
        });

    }
    private void init() {
        candleEntryList.clear();
        barEntryList.clear();
        entryList.clear();
        deaList.clear();
        difList.clear();
        macdList.clear();
        kList.clear();
        dList.clear();
        jList.clear();
        uperList.clear();
        lowerList.clear();
        midList.clear();
        ma26List.clear();
        xVals.clear();
        // i is the x index shared by every entry made for one bar; it grows by one per bar.
        int i=0;
        float sum = 0;
        float MA26 = 0;
        // Bars in processing order, so index i is the current bar; MACD, KDJ and MA26 all read
        // from it.
        List<HistorySocketDataBean.DataBean> hList = new ArrayList<>();
        for (int position=list.size()-1;position>=0;position--) {
            HistorySocketDataBean.DataBean item=  list.get(position);
            String quoteTime = "";
            if(!Tools.isNull(item.getQuoteTime())){
                // Takes the digits between the first "(" and the ")" as epoch milliseconds and
                // formats them as month-day hour:minute. Text without both brackets, or with
                // non-digits between them, throws.
                long showData = Long.valueOf(item.getQuoteTime().substring(
                        item.getQuoteTime().indexOf("(")+1,
                        item.getQuoteTime().indexOf(")")));
                Date d = new Date();
                d.setTime(showData);
                SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                quoteTime = sf.format(d);
            }
            MyLog.e(TAG,"time="+quoteTime);
            xVals.add(quoteTime);
            float close = Float.valueOf(item.getLastClose());
            // The bar's lastClose serves as its close price.
            CandleEntry candleEntry = new CandleEntry(i, Float.valueOf(item.getHigh()), Float.valueOf(item.getLow()), Float.valueOf(item.getOpen()), Float.valueOf(item.getLastClose()),item);
            candleEntryList.add(candleEntry);

            BarEntry barEntry = new BarEntry(Float.valueOf(item.getLastClose()),i,item);
            barEntryList.add(barEntry);

            hList.add(item);
            // MACD is recomputed over every bar up to this one, so each bar's values use no later
            // bars.
            HashMap<String, Double> data = getMACD(hList, 12, 26, 9);
            double dif = data.get("DIF");
            double dea = data.get("DEA");
            double macd = data.get("MACD");

            difList.add(new Entry((float) dif, i, item));
            deaList.add(new Entry((float) dea, i, item));
            macdList.add(new BarEntry((float) macd, i, item));

            Entry entry = new Entry(Float.valueOf(item.getLastClose()),i,item);
            entryList.add(entry);

            // K and D start at 50 for the first bar. Later bars take the previous K and D at index
            // i - 1, since each series gets exactly one entry per bar.
            float old5K = 50;
            float old5D = 50;
            if (kList.size() > 0) {
                old5K = kList.get(i - 1).getVal();
            }
            if (dList.size() > 0) {
                old5D = dList.get(i - 1).getVal();
            }

            int day = 8;//目前是以9日为 周期
            float low = Float.valueOf(item.getLow());
            float high = Float.valueOf(item.getHigh());
            if (i > 0) {
                int pos;
                // The window is the last nine bars, i - 8 to i, or every bar up to i before that.
                if(i-day>=0){
                    pos = i-day-1;
                }else{
                    pos = -1;
                }
                for (int z = i; z > pos; z--) {
                    HistorySocketDataBean.DataBean dayItem = hList.get(z);
                    if (Float.valueOf(dayItem.getLow()) < low) {
                        low = Float.valueOf(dayItem.getLow());
                    }
                    if (Float.valueOf(dayItem.getHigh()) > high) {
                        high = Float.valueOf(dayItem.getHigh());
                    }
                }
            }
            float cs = Float.valueOf(item.getLastClose()) - low;
            float bcs;
            // A window with no price range would divide by zero, so 1 is used instead.
            if ((high - low) == 0) {
                bcs = 1;
            } else {
                bcs = high - low;
            }
            // Trace for a first bar with high 12, low 8 and close 11: RSV 75, K = 50·2/3 + 75/3 ≈
            // 58.33, D = 50·2/3 + 58.33/3 ≈ 52.78, J = 3K - 2D ≈ 69.44.
            float rsv = (cs / bcs) * 100;//RSV
            float k = old5K * (2 / 3f) + rsv * (1 / 3f);
            float d = old5D * (2 / 3f) + k * (1 / 3f);
            float j = 3 * k - 2 * d;
            kList.add(new Entry(k, i, item));
            dList.add(new Entry(d, i, item));
            jList.add(new Entry(j, i, item));

            int m = 26;
            // Up to i = 25 this is the mean of all closes so far, e.g. closes of 10 and 12 give
            // 11.
            if (i < m) {
                sum = sum + close;
                MA26 = sum / (i+1f);
            } else {
                // From i = 26 the running sum drops the close that left the window, so it holds
                // just the last 26 closes; e.g. at i = 26 bar 0 is removed.
                sum = sum + close - Float.valueOf(hList.get(i - m).getLastClose());
                MA26 = sum / m;
            }
            ma26List.add(MA26);
            i++;
        }
        // Called once, after every series is filled, on the handler's thread.
        if(onDataSuccessListener!=null){
            onDataSuccessListener.getDataSuccess();
        }
    }

    /**
     * MA26 per bar, at the same index as the entries; it has no getter.
     */
    private List<Float> ma26List = new ArrayList<>();
    private List<Entry> kList = new ArrayList<>();
    private List<Entry> dList = new ArrayList<>();
    private List<Entry> jList = new ArrayList<>();

    private List<Entry> uperList = new ArrayList<>();
    private List<Entry> midList = new ArrayList<>();
    private List<Entry> lowerList = new ArrayList<>();

    public List<Entry> getUperList() {
        return uperList;
    }

    public List<Entry> getMidList() {
        return midList;
    }

    public List<Entry> getLowerList() {
        return lowerList;
    }

    public List<Entry> getkList() {
        return kList;
    }

    public List<Entry> getdList() {
        return dList;
    }

    public List<Entry> getjList() {
        return jList;
    }

    /**
     * These getters return the fields themselves, which init empties and refills on each run.
     */
    public List<CandleEntry> getCandleEntryList() {
        return candleEntryList;
    }

    public List<Entry> getDifList() {
        return difList;
    }

    public List<Entry> getDeaList() {
        return deaList;
    }

    public List<BarEntry> getMacdList() {
        return macdList;
    }

    public List<BarEntry> getBarEntryList() {
        return barEntryList;
    }

    public List<String> getxVals() {
        return xVals;
    }

    public List<Entry> getEntryList() {
        return entryList;
    }

    /**
     * 获取指数平滑移动平均线, 若要获取12日EXPMA则 n = 12
     * 公式：
     * 当日EXPMA=平滑系数×（当日收盘价-上日EXPMA）+上日EXPMA
     * 平滑系数=2÷（参数+1）
     * @param n
     * @return
     */
    public Double getEXPMA(List<HistorySocketDataBean.DataBean> list, int n) {
        // Seeded with the first close and updated for each later one. With n 3, k is 0.5, so
        // closes 10 then 12 give 12·0.5 + 10·0.5 = 11. An empty list throws
        // IndexOutOfBoundsException.
        Double k = (double) (2) / (n + 1d);
        Double ema = Double.valueOf(list.get(0).getLastClose());
        for (int i = 1; i < list.size(); i++) {
            ema = (Double.valueOf(list.get(i).getLastClose()) * k) + (ema * (1 - k));
        }
        return ema;
    }

    private List<Entry> difList = new ArrayList<>();
    private List<Entry> deaList = new ArrayList<>();
    private List<BarEntry> macdList = new ArrayList<>();
    /**
     * 一般conf12=12 , conf26=26  , conf9=9
     * 返回值key值含有 DIF DEA MACD  分别对应三个值
     *
     * @param list 数据list
     * @param conf12
     * @param conf26
     * @param conf9  价格按  “上一日- 临近日” 顺序排列
     * @return
     */
    public HashMap<String, Double> getMACD(List<HistorySocketDataBean.DataBean> list, int conf12, int conf26, int conf9) {
        HashMap<String, Double> macdValue = new HashMap<>();
        /**存储diff 的list*/
        List<HistorySocketDataBean.DataBean> difList = new ArrayList<>();

        Double ema12 = 0.0;
        Double ema26 = 0.0;
        Double dif = 0.0;

        //先求出 dif出来
        for (int i = list.size() - 1; i >= 0; i--) {
            // Prefix lengths run from 1 to the full size, so difList gets one DIF per prefix and
            // dif ends as the DIF of the whole list.
            List<HistorySocketDataBean.DataBean> tempList = list.subList(0, list.size() - i);
            ema12 = getEXPMA(tempList, conf12);
            ema26 = getEXPMA(tempList, conf26);
            dif = ema12 - ema26;
            //把已经求得的dif存到difList中
            HistorySocketDataBean.DataBean bean = new HistorySocketDataBean.DataBean();
            bean.setLastClose(String.valueOf(dif));
            difList.add(bean);//bean中只有 LastClose(dif)有值，其他值都为null。用于最后求dea
        }

        //一般conf9 = 9 日
        Double dea = getEXPMA(difList, conf9);

        macdValue.put("DIF", dif);
        macdValue.put("DEA", dea);
        // The MACD bar is twice DIF minus DEA; e.g. DIF 0.5 and DEA 0.3 give 0.4.
        macdValue.put("MACD", (dif - dea) * 2);
        return macdValue;
    }

    /**
     * 求 标准差
     */
    @SuppressWarnings("unused")
    private float getMD(List<HistorySocketDataBean.DataBean> list, Float ma){
        float f = 26;
        float sum = 0;
        // The window is the last 26 items, or all of them when there are fewer.
        int pos = list.size()-(int)f;
        if(pos<=0){
            pos = 0;
        }
        // Sums squared deviations from ma for items from pos up to, but not including, the last
        // one.
        for(int i=pos;i<list.size()-1;i++){
            HistorySocketDataBean.DataBean b = list.get(i);
            float close = Float.valueOf(b.getLastClose());
            MyLog.e(TAG,"Math.pow(close-ma,2f)close - ma="+String.valueOf(close-ma));
            sum+=Math.pow(close-ma,2);
        }
        MyLog.e(TAG,"(list size=)"+(Float.valueOf(list.size()).floatValue() >= f ? 26.0F : Float.valueOf(list.size()).floatValue()));
        // Divides by the smaller of the list size and 26, then takes the square root.
        return (float) Math.sqrt(sum/(list.size()>=f?f:list.size()));
    }
    /**
     * init calls this once all series are built.
     */
    public interface OnDataSuccessListener{
        void getDataSuccess();
    }
    /**
     * 根据时间戳排序
     */
    public class ByTimeSort implements Comparator {
        private static final String TAG = "ByTimeSort";

        /**
         * Casts both arguments to SocketDataBean, so other types throw ClassCastException. It
         * compares quote times converted by ToolsShy.dateToLong and returns -1 when the first is
         * later, otherwise 0.
         */
        @Override
        public int compare(Object lhs, Object rhs) {
            SocketDataBean beanOne = (SocketDataBean) lhs;
            SocketDataBean beanTwo = (SocketDataBean) rhs;
            long oneDate = ToolsShy.dateToLong(beanOne.getQuoteTime());
            long twoDate = ToolsShy.dateToLong(beanTwo.getQuoteTime());
            int result;
            if(oneDate>twoDate){
                MyLog.e(TAG,"return -1");
                result = -1;
            }else {
                MyLog.e(TAG,"return 0");
                result = 0;
            }
            return result;
        }
    }
}
