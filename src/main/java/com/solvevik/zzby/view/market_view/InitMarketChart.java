/*
 * Configures and fills three MPAndroidChart views for a market screen: a time-share line chart, a
 * candlestick chart with MA5/MA10/MA20 overlays, and an indicator chart that shows MACD, KDJ or
 * BOLL series. Each chart must first be registered and styled through its init method; setData
 * then rebuilds the data of every registered chart from one KMarketData and posts a delayed
 * message whose handler recomputes the axis ranges and redraws. setListener couples the candle and
 * indicator charts so drag state, highlights and legend values follow each other. On a selection,
 * getValues gathers the values at the touched x index and setTag writes them into both legends,
 * keyed by the data-set labels chosen when the data was built.
 */
package com.solvevik.zzby.view.market_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.solvevik.zzby.R;
import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * K线视图
 */
public class InitMarketChart extends MarketDataSet {
    /**
     * Log tag used by setTag when it prints the selected time.
     */
    private static final String TAG = "InitMarketChart";
    private Context context;
    /**
     * Filled by initOHLCMP with one Entry per bar, holding the last close at x index j; cleared on
     * every rebuild.
     */
    private List<Entry> entryList;

    //X轴数据
    private List<String> xVals;

    /**
     * Filled alongside entryList with one CandleEntry per bar, each carrying its source DataBean
     * as payload.
     */
    private List<CandleEntry> candleEntryList;
    /**
     * Set by initLineChart; while it is null, setData and the refresh handler skip the line chart.
     */
    private MyLineChart myLineChart;
    /**
     * combinedchart is set by initCbChart and targetCombinedChart by initTargetCb; setTag and
     * setOffset read both.
     */
    private MyCombinedChart combinedchart, targetCombinedChart;

    /**
     * Selects which series the indicator chart draws; setTargetCombinedChartData, getValues and
     * setTag all switch on it.
     */
    public enum Indicator {
        macd, kdj, boll
    }

    /**
     * Starts as macd in the constructor.
     */
    private Indicator indicator;

    /**
     * Only stores the choice; the indicator chart shows it after the next setData call rebuilds
     * its data.
     */
    public void setIndicator(Indicator indicator) {
        this.indicator = indicator;
    }

    public InitMarketChart(Context context) {
        this.entryList = new ArrayList<>();
        this.xVals = new ArrayList<>();
        this.candleEntryList = new ArrayList<>();
        this.indicator = Indicator.macd;
        // context must be assigned before initColor runs, because every color lookup there
        // resolves resources through it.
        this.context = context;
        initColor();
    }

    /**
     * Colors resolved once from resources; the MA colors are reused for the indicator lines so
     * legends and lines match.
     */
    private int lineCharColor, chatHomeColor, xyLineColor, colorMa5, colorMa10, colorMa20;

    private void initColor() {
        lineCharColor = ContextCompat.getColor(context, R.color.bg_bottom_text);
        chatHomeColor = ContextCompat.getColor(context, R.color.white);
        xyLineColor = ContextCompat.getColor(context, R.color.white);
        colorMa5 = ContextCompat.getColor(context, R.color.red);
        colorMa10 = ContextCompat.getColor(context, R.color.green);
        colorMa20 = ContextCompat.getColor(context, R.color.yellow);
    }


    /**
     * 初始化配置分时图
     *
     * @param myLineChart
     */
    public void initLineChart(final MyLineChart myLineChart) {
        // Kept so that setData, setLineData and the refresh handler can reach the line chart
        // later.
        this.myLineChart = myLineChart;
        /**设置X轴*/
        XAxis mXAxis = myLineChart.getXAxis();
        // Axis labels are black on the white background set below.
        mXAxis.setTextColor(ContextCompat.getColor(context, R.color.black));
        //轴线颜色
        mXAxis.setAxisLineColor(lineCharColor);
        mXAxis.setDrawGridLines(false);
        mXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        /**设置Y轴*/
        YAxis mYAxis = myLineChart.getAxisLeft();
        mYAxis.setTextColor(ContextCompat.getColor(context, R.color.black));
        //网格线
        mYAxis.setDrawGridLines(false);
        mYAxis.setAxisLineColor(lineCharColor);
        //去除右边Y轴
        YAxis right = myLineChart.getAxisRight();
        right.setEnabled(false);
        //表格的背景颜色
        myLineChart.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        //是否提供图标边界线
        myLineChart.setDrawBorders(false);
        //设置图表右下角的描述
        myLineChart.setDescription("分时数据");
        // Text shown while the chart has no data yet.
        myLineChart.setNoDataTextDescription("加载中……");
        //图标是否有背景颜色
        myLineChart.setDrawGridBackground(true);
        myLineChart.setGridBackgroundColor(chatHomeColor);
        //是否可以点击
        myLineChart.setTouchEnabled(true);
        //设置缩放
        myLineChart.setScaleYEnabled(false);
        // Auto scaling lets the Y range follow the entries currently in view instead of the whole
        // data set.
        myLineChart.setAutoScaleMinMaxEnabled(true);
        //设置是否可以拖拽
        myLineChart.setDragEnabled(true);
        //设置是否可以缩放
        myLineChart.setPinchZoom(true);
        //设置背景色
        myLineChart.setBackgroundColor(xyLineColor);

        //表格右下角描述颜色
        myLineChart.setDescriptionColor(Color.BLACK);
        //折线图例标签 设置图表格式，设置完后改变数值范围显示的个数
        myLineChart.setVisibleXRangeMaximum(10);
        // Together with the maximum above, this keeps between 3 and 10 x values visible while
        // zooming.
        myLineChart.setVisibleXRangeMinimum(3);
        // Above 10 visible entries, the library stops drawing value labels.
        myLineChart.setMaxVisibleValueCount(10);
        //比例线放在最下面
        Legend mLegend = myLineChart.getLegend();//设置比例图标示
        mLegend.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        //设定图例标签的形式
        mLegend.setForm(Legend.LegendForm.LINE);
        mLegend.setFormSize(20);
        //设置整个标签文字的颜色
        mLegend.setTextColor(Color.GRAY);

        //设置空间线
        MyLeftMarkerView leftMarkerView = new MyLeftMarkerView(context, R.layout.mymarkerview);
        MyRightMarkerView rightMarkerView = new MyRightMarkerView(context, R.layout.mymarkerview);

        // Two marker views are passed, one per side of the crosshair, built from the same layout.
        myLineChart.setMarker(leftMarkerView, rightMarkerView);
        // While the crosshair is shown, dragging is turned off so a moving finger moves the
        // crosshair instead of panning; returning false lets the chart still process the event
        // itself.
        myLineChart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //高亮的时候就是点击的时候
                if (myLineChart.getIsDisplayCrossLine()) {
                    myLineChart.setDragEnabled(false);
                } else {
                    myLineChart.setDragEnabled(true);
                }
                return false;
            }
        });
        // A tapped value is forwarded to the chart's own setHighlightValue so the crosshair
        // follows the selection.
        myLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                // Both the entry and its Highlight are passed on, so the chart can place the
                // crosshair at the selected point.
                myLineChart.setHighlightValue(e, h);
            }

            @Override
            public void onNothingSelected() {
            }
        });
    }

    /**
     * 配置分时折线
     *
     * @param kMarketData
     */
    public void setLineData(KMarketData kMarketData) {
        //重新获取数据源 ============
        LineData lineData = myLineChart.getLineData();

        // 根据X轴坐标点生成数据源
        LineDataSet set = new LineDataSet(kMarketData.getEntryList(), "分时图");
        // A thin single-pixel line with no circles at the points.
        set.setLineWidth(1);
        set.setCircleSize(0);
        set.setColor(lineCharColor);
        set.setDrawHighlightIndicators(true);
        set.setHighLightColor(lineCharColor);
        set.setValueTextSize(10f);
        set.setDrawCubic(false);//折线不是曲线
        set.setCubicIntensity(0.2f);
        // Values are not printed on the line, which leaves the markers as the only value display.
        set.setDrawValues(false);
        List<ILineDataSet> mLineDataSets = new ArrayList<>();
        mLineDataSets.add(set);
        // On later calls the existing LineData is reused: its x labels are replaced and its single
        // data set at index 0 is swapped for the new one. On the first call the chart has no data,
        // so a new LineData is built from the x labels and the one set.
        if (lineData != null) {
            //替换已有数据源
            lineData.setXVals(kMarketData.getxVals());
            lineData.removeDataSet(0);
            lineData.addDataSet(set);
        } else {
            lineData = new LineData(kMarketData.getxVals(), mLineDataSets);
        }
        // Requires initLineChart to have run; setData checks that the chart is non-null before
        // calling this.
        myLineChart.setData(lineData);
    }

    /**
     * Order matters: the candle chart gets its data first, then setOffset aligns the indicator
     * chart's left and right margins to it, and only then is the indicator data set. The line
     * chart is independent of both.
     */
    public void setData(KMarketData kMarketData) {
        if (combinedchart != null) {
            setCombinedChartData(combinedchart, kMarketData);
        }
        if (targetCombinedChart != null) {
            // setOffset reads combinedchart, so this branch expects initCbChart to have been
            // called as well as initTargetCb.
            setOffset(combinedchart, targetCombinedChart);
            setTargetCombinedChartData(targetCombinedChart, kMarketData);
        }
        if (myLineChart != null) {
            setLineData(kMarketData);
        }
        // The redraw is deferred 100 ms through the handler; each call posts its own message, so
        // three setData calls in a row produce three refresh passes.
        handler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Created without an explicit Looper, so messages run on the looper of the thread that
     * constructed this object. For every registered chart the handler re-enables auto scaling,
     * recalculates the min and max from the new data with notifyDataSetChanged, and redraws with
     * invalidate.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (myLineChart != null) {
                myLineChart.setAutoScaleMinMaxEnabled(true);
                myLineChart.notifyDataSetChanged();
                myLineChart.invalidate();
            }
            if (combinedchart != null) {
                combinedchart.setAutoScaleMinMaxEnabled(true);
                combinedchart.notifyDataSetChanged();
                combinedchart.invalidate();
            }
            if (targetCombinedChart != null) {
                targetCombinedChart.setAutoScaleMinMaxEnabled(true);
                targetCombinedChart.notifyDataSetChanged();
                targetCombinedChart.invalidate();
            }
        }
    };

    /**
     * Converts a raw history response into the three entry lists through initOHLCMP.
     */
    private void setHistorySocketDataBean(HistorySocketDataBean historySocketDataBean) {
        //处理数据
        initOHLCMP(historySocketDataBean);
    }

    /**
     * 整理数据
     *
     * @param historySocketDataBean
     */
    private void initOHLCMP(HistorySocketDataBean historySocketDataBean) {
        //数据初始化
        xVals.clear();
        // All three lists are cleared together, so their sizes and x indices stay aligned with
        // xVals.
        entryList.clear();
        candleEntryList.clear();
        //倒序遍历原始数据
        for (int i = historySocketDataBean.getData().size() - 1, j = 0; i >= 0; i--, j++) {
            // The element is cast to DataBean; an element of any other type throws
            // ClassCastException.
            HistorySocketDataBean.DataBean dataBea = (HistorySocketDataBean.DataBean) historySocketDataBean.getData().get(i);
            //处理时间格式
            String time = "";
            String quoteTime = dataBea.getQuoteTime();
            if (!Tools.isNull(quoteTime)) {
                // Takes the text between the first "(" and the first ")" and parses it as epoch
                // milliseconds. If either bracket is missing, indexOf returns -1 and substring or
                // Long.valueOf throws.
                String date1 = quoteTime.substring(quoteTime.indexOf("(") + 1, quoteTime.indexOf(")"));
                Long aLong = Long.valueOf(date1);
                Date date = new Date();
                date.setTime(aLong);
                // Formatted in the device's default time zone as month-day hour:minute.
                SimpleDateFormat sf = new SimpleDateFormat("MM-dd HH:mm");
                time = sf.format(date);
            }
            xVals.add(time);
            // The line entry uses the last close as its y value, at the same x index as the
            // candle.
            entryList.add(new Entry(Float.parseFloat(dataBea.getLastClose()), j));
            // CandleEntry takes x, high, low, open and close in that order. The DataBean is
            // attached as payload so getValues can later read its quote time. Any price string
            // that is not numeric makes Float.parseFloat throw.
            candleEntryList.add(new CandleEntry(j, Float.parseFloat(dataBea.getHigh()), Float.parseFloat(dataBea.getLow()), Float.parseFloat(dataBea.getOpen()), Float.parseFloat(dataBea.getLastClose()), dataBea));
            // Logs every bar's time and prices at error level.
            MyLog.e("TAG Bug", "time " + time + "- open " + dataBea.getOpen() + "- high " + dataBea.getHigh() + "- low " + dataBea.getLow() + "- close " + dataBea.getLastClose());
        }
    }

    /**
     * Registers the candle chart and gives it a custom four-entry legend: the current time, then
     * MA5, MA10 and MA20 in the same colors setCombinedChartData uses for those lines. setTag
     * later replaces these labels with the values at the selected bar.
     */
    public void initCbChart(MyCombinedChart mChart) {
        this.combinedchart = mChart;

        // The first color is white, so the time entry's legend form does not show against the
        // white background.
        int[] cols = new int[]{Color.WHITE, colorMa5, colorMa10, colorMa20};
        String[] names = new String[]{String.valueOf(ToolsShy.timeToString(System.currentTimeMillis(), "MM:dd HH:mm")), "MA5", "MA10", "MA20"};
        Legend legend = this.combinedchart.getLegend();
        legend.setCustom(cols, names);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        legend.setTextColor(Color.BLACK);
        // Shared styling for both combined charts; it leaves dragging off until a touch listener
        // from setListener turns it on.
        initCombinedChart(mChart);
    }

    /**
     * Registers the indicator chart with the same base styling as the candle chart.
     */
    public void initTargetCb(MyCombinedChart mChart) {
        this.targetCombinedChart = mChart;
        initCombinedChart(mChart);

        // Draws a thin black line at y = 0 on the right axis, a baseline for indicator values
        // around zero such as the MACD bars.
        LimitLine ll = new LimitLine(0f);
        ll.setLineColor(Color.BLACK);
        ll.setLineWidth(0.5f);
        ll.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
        targetCombinedChart.getAxisRight().addLimitLine(ll);
    }

    /**
     * A new CombinedData over the same x labels is built on every call, so the series of a
     * previously selected indicator are dropped. The data-set labels chosen here ("dif", "dea",
     * "k", "d", "j", "LOWER", "UPER", "MID") become the map keys that setTag reads, so renaming
     * one breaks the legend update.
     */
    public void setTargetCombinedChartData(MyCombinedChart mChart, KMarketData kMarketData) {
        mChart.setHighlightPerDragEnabled(true);
        CombinedData data = new CombinedData(kMarketData.getxVals());
        // Switching on a null indicator, which setIndicator(null) would leave behind, throws
        // NullPointerException.
        switch (indicator) {
            case macd:
                // 颜色设置
                int[] cols = new int[]{colorMa20, colorMa5, colorMa10};
                String[] names = new String[]{"MACD", "DIFF", "DEA"};
                Legend legend = targetCombinedChart.getLegend();
                legend.setCustom(cols, names);
                legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
                legend.setTextColor(Color.BLACK);
                // The MACD histogram comes from the bar data and the two signal lines from line
                // data, both added to the same CombinedData.
                BarData barData = setBarChartData(kMarketData);
                data.setData(barData);
                List<Entry> difEntries = kMarketData.getDifList();
                List<Entry> deaEntries = kMarketData.getDeaList();
                LineData lineData = generateMultiLineData(kMarketData.getxVals(), generateLineDataSet(difEntries, colorMa5, "dif", true), generateLineDataSet(deaEntries, colorMa10, "dea", true));
                data.setData(lineData);
                break;
            case kdj:
                // 颜色设置
                int[] cols2 = new int[]{colorMa5, colorMa10, colorMa20};
                String[] names2 = new String[]{"K", "D", "J"};
                Legend legend2 = targetCombinedChart.getLegend();
                legend2.setCustom(cols2, names2);
                legend2.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
                legend2.setTextColor(Color.BLACK);
                LineData kdjData = generateMultiLineData(kMarketData.getxVals(), generateLineDataSet(kMarketData.getkList(), colorMa5, "k", true),
                        generateLineDataSet(kMarketData.getdList(), colorMa10, "d", true),
                        generateLineDataSet(kMarketData.getjList(), colorMa20, "j", true));
                data.setData(kdjData);
                break;
            case boll:
                // 颜色设置
                int[] cols3 = new int[]{colorMa5, colorMa10, colorMa20};
                String[] names3 = new String[]{"LOWER", "UPER", "MID"};
                Legend legend3 = targetCombinedChart.getLegend();
                legend3.setCustom(cols3, names3);
                legend3.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
                legend3.setTextColor(Color.BLACK);
                LineData bollData = generateMultiLineData(kMarketData.getxVals(), generateLineDataSet(kMarketData.getLowerList(), colorMa5, "LOWER", true),
                        generateLineDataSet(kMarketData.getUperList(), colorMa10, "UPER", true),
                        generateLineDataSet(kMarketData.getMidList(), colorMa20, "MID", true));
                data.setData(bollData);
                break;
        }
        // Replaces the whole chart data; the caller's setData then posts the refresh that redraws
        // it.
        mChart.setData(data);
    }


    /**
     * 初始化配置组合图
     *
     * @param mChart
     */
    private void initCombinedChart(MyCombinedChart mChart) {
        //是否提供图标边界线
        mChart.setDrawBorders(false);
        // The border settings have no visible effect while setDrawBorders is false.
        mChart.setBorderWidth(1);
        mChart.setBorderColor(chatHomeColor);
        // 不显示数据描述 -
        mChart.setDescription("");
        // 是否可以拖动
        mChart.setDragEnabled(false);
        mChart.setBackgroundColor(Color.WHITE);
        // 是否可以缩放 x和y轴, 默认是true
        mChart.setScaleYEnabled(false);
        // 数值不显示在柱子上方
        mChart.setDrawValueAboveBar(false);
        XAxis xAxisK = mChart.getXAxis();
        xAxisK.setDrawLabels(true);
        xAxisK.setDrawGridLines(false);
        xAxisK.setDrawAxisLine(false);
        xAxisK.setTextColor(Color.BLACK);
        xAxisK.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The grid lines are drawn white on a white background.
        xAxisK.setGridColor(Color.WHITE);

        YAxis axisLeftK = mChart.getAxisLeft();
        axisLeftK.setDrawGridLines(true);
        // 不显示坐标线
        axisLeftK.setDrawAxisLine(false);
        axisLeftK.setDrawLabels(true);
        // 字体设置
        axisLeftK.setTextColor(Color.BLACK);
        axisLeftK.setGridColor(Color.WHITE);
        // Price labels sit outside the plot on the left, and the right axis draws no labels, so
        // the left margin holds the labels that setOffset aligns between the two charts.
        axisLeftK.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        YAxis axisRightK = mChart.getAxisRight();
        axisRightK.setDrawLabels(false);
        axisRightK.setDrawGridLines(true);
        axisRightK.setDrawAxisLine(false);
        //表格右边格式线颜色
        axisRightK.setGridColor(Color.WHITE);
        // After a fling the chart keeps sliding, slowing down at the friction rate set below.
        mChart.setDragDecelerationEnabled(true);
        // 拖动减速摩擦系数
        mChart.setDragDecelerationFrictionCoef(0.2f);
    }

    /**
     * 设置蜡烛图和折线图数据
     *
     * @param mChart
     * @param yList
     */
    private void setCombinedChartData(MyCombinedChart mChart, KMarketData yList) {
        // The candles and the three moving averages all use the KMarketData candle list, so each
        // MA point shares its candle's x index.
        CandleData candleData = setCandleData(mChart, yList.getCandleEntryList());
        List<Entry> ma5Entries = initMAMP(yList.getCandleEntryList(), 5);
        List<Entry> ma10Entries = initMAMP(yList.getCandleEntryList(), 10);
        List<Entry> ma20Entries = initMAMP(yList.getCandleEntryList(), 20);
        // The MA labels "ma5", "ma10" and "ma20" are the keys setTag reads from the value map.
        LineData lineData = generateMultiLineData(yList.getxVals(), generateLineDataSet(ma5Entries, colorMa5, "ma5", false),
                generateLineDataSet(ma10Entries, colorMa10, "ma10", false),
                generateLineDataSet(ma20Entries, colorMa20, "ma20", false));
        // 合并两个图表类型
        CombinedData data = new CombinedData(yList.getxVals());
        // Both data types share the same x labels, so the overlays line up with the candles.
        data.setData(candleData);
        data.setData(lineData);
        mChart.setData(data);
    }

    /**
     * 蜡烛图数据设置
     *
     * @param cbChart
     * @param yList
     * @return
     */
    private CandleData setCandleData(MyCombinedChart cbChart, List<CandleEntry> yList) {
        // y轴的集合
        CandleDataSet set1 = new CandleDataSet(yList, "KLineChart");
        // Candles are scaled against the left axis, which is the one showing labels.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        // 影线宽度
        set1.setShadowWidth(0.7f);
        // 影线颜色
        set1.setShadowColor(Color.DKGRAY);
        // 开 > 收 是否采取空心显示
        set1.setDecreasingPaintStyle(Paint.Style.FILL);
        // 收低颜色
        set1.setDecreasingColor(Color.rgb(135, 212, 40));
        // 收 > 开 是否采取空心显示
        set1.setIncreasingPaintStyle(Paint.Style.STROKE);
        // 收高颜色
        set1.setIncreasingColor(Color.rgb(247, 87, 136));
        // 开收相等颜色
        set1.setNeutralColor(Color.BLACK);
        // 点击后高亮线宽度
        set1.setHighlightLineWidth(1);
        // 点击后十字叉交线颜色
        set1.setHighLightColor(Color.rgb(255, 187, 115));
        // Values are not printed on the candles.
        set1.setDrawValues(false);
        // The returned CandleData holds this single data set, which getValues reads at index 0.
        CandleData data = new CandleData();
        data.addDataSet(set1);
        return data;
    }


    /**
     * MA MP 等均线计算方式
     *
     * @param ohlc
     * @param days
     * @return
     */
    private List<Entry> initMAMP(List<CandleEntry> ohlc, int days) {
        // A period below 2 returns null rather than a list, so callers must pass at least 2.
        if (days < 2) {
            return null;
        }
        List<Entry> MAValues = new ArrayList<Entry>();
        float sum = 0.f;

        // Keeps a running sum of closes. For the first `days` bars the value is the average of
        // every bar so far; after that the window slides by adding the new close and subtracting
        // the close `days` bars back. For days=5 and closes 1 to 6: i=0 gives 1, i=4 gives sum 15
        // and 3, and i=5 gives sum 15+6-1=20 and 4. An empty list gives an empty result.
        for (int i = 0; i < ohlc.size(); i++) {
            float value = ohlc.get(i).getClose();

            float a;
            if (i < days) {
                sum += value;
                a = sum / (i + 1.f);
            } else {
                sum = (sum + value - ohlc.get(i - days).getClose());
                a = sum / (float) days;
            }

            // Each average keeps the x index of its candle and carries the candle entry as data.
            MAValues.add(new Entry(a, i, ohlc.get(i)));
        }
        return MAValues;
    }

    /**
     * MACD柱状图数据设置
     *
     * @param marketData
     * @return
     */
    private BarData setBarChartData(KMarketData marketData) {
        // y轴的集合(数据)
        BarDataSet barDataSet = new BarDataSet(marketData.getMacdList(), "成交量");
        //柱子间距(%)
        barDataSet.setBarSpacePercent(50);
        // Highlighting is enabled so a selection on this chart can be mirrored from the candle
        // chart.
        barDataSet.setHighlightEnabled(true);
        barDataSet.setHighLightColor(Color.BLACK);
        barDataSet.setDrawValues(false);
        barDataSet.setColors(new int[]{Color.rgb(247, 87, 136), Color.rgb(135, 212, 40)});
        // The bar data uses the same x labels as the candle chart so both charts index bars
        // identically.
        BarData barData = new BarData(marketData.getxVals(), barDataSet);
        return barData;
    }

    /**
     * Aligns the plot areas of the two charts by giving both the larger of their left and right
     * offsets. Offsets are read in pixels, but setExtraLeftOffset and setExtraRightOffset take dp,
     * so the difference is converted first. For example, with a candle left offset of 40 px and an
     * indicator left offset of 60 px, the candle chart gets an extra 20 px worth of dp and the
     * indicator keeps 60 px.
     */
    public void setOffset(CombinedChart mChart, CombinedChart barChart) {
        float left = mChart.getViewPortHandler().offsetLeft();
        float left2 = barChart.getViewPortHandler().offsetLeft();
        float right = mChart.getViewPortHandler().offsetRight();
        float right2 = barChart.getViewPortHandler().offsetRight();
        float bottom = barChart.getViewPortHandler().offsetBottom();
        // When the indicator's offset is the smaller one, only its own value is raised here; the
        // candle chart is left as it is.
        if (left2 < left) {
            left2 = left;
        } else {
            float offset = Utils.convertPixelsToDp(left2 - left);
            mChart.setExtraLeftOffset(offset);
        }
        if (right2 < right) {
            right2 = right;
        } else {
            float offset = Utils.convertPixelsToDp(right2 - right);
            mChart.setExtraRightOffset(offset);
        }
        // Pins the indicator chart's viewport with the aligned left and right values, a fixed top
        // of 15, and its current bottom offset.
        barChart.setViewPortOffsets(left2, 15, right2, bottom);
    }

    /**
     * Either chart may be null. Each chart gets a gesture listener built from itself and the other
     * chart, and touch and selection listeners that keep drag state and highlights in step on both
     * charts.
     */
    public void setListener(final MyCombinedChart combinedchart, final MyCombinedChart barChart) {
        if (combinedchart != null && barChart != null) {
            // Gesture listeners are only linked when both charts exist.
            combinedchart.setOnChartGestureListener(new CoupleChartGestureListener(combinedchart, new Chart[]{barChart}));
            barChart.setOnChartGestureListener(new CoupleChartGestureListener(barChart, new Chart[]{combinedchart}));
        }
        if (combinedchart != null) {
            // On each touch, both charts turn dragging off while their crosshair is shown and back
            // on otherwise; returning false lets the chart still handle the event.
            combinedchart.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (combinedchart != null) {
                        if (combinedchart.getIsDisplayCrossLine()) {
                            combinedchart.setDragEnabled(false);
                        } else {
                            combinedchart.setDragEnabled(true);
                        }
                    }
                    if (barChart != null) {
                        if (barChart.getIsDisplayCrossLine()) {
                            barChart.setDragEnabled(false);
                        } else {
                            barChart.setDragEnabled(true);
                        }
                    }
                    return false;
                }
            });
            combinedchart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    // Refreshes both legends with the values at the selected x index before
                    // mirroring the highlight.
                    setTag(getValues(e.getXIndex(), combinedchart, barChart));
                    if (barChart != null) {
                        // Reads the candle chart's first current highlight, which the selection
                        // that triggered this callback provides.
                        barChart.setHighlightValue(e, combinedchart.getHighlighted()[0]);
                        barChart.highlightValues(new Highlight[]{h});
                    }
                }

                @Override
                public void onNothingSelected() {
                    if (barChart != null) {
                        barChart.highlightValue(null);
                    }
                    if (combinedchart != null) {
                        combinedchart.highlightValue(null);
                    }
                }
            });
        }

        if (barChart != null) {
            barChart.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (barChart != null) {
                        if (barChart.getIsDisplayCrossLine()) {
                            barChart.setDragEnabled(false);
                        } else {
                            barChart.setDragEnabled(true);
                        }
                    }
                    if (combinedchart != null) {
                        if (combinedchart.getIsDisplayCrossLine()) {
                            combinedchart.setDragEnabled(false);
                        } else {
                            combinedchart.setDragEnabled(true);
                        }
                    }
                    return false;
                }
            });
            barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
                @Override
                public void onValueSelected(Entry e, int dataSetIndex, Highlight h) {
                    // The same legend update as for the candle chart, so a selection on either
                    // chart gives the same legend text.
                    setTag(getValues(e.getXIndex(), combinedchart, barChart));
                    if (combinedchart != null) {
                        // The highlight is applied before setHighlightValue, the reverse of the
                        // order used by the candle chart listener.
                        combinedchart.highlightValues(new Highlight[]{h});
                        combinedchart.setHighlightValue(e, barChart.getHighlighted()[0]);
                    }
                }

                @Override
                public void onNothingSelected() {
                    if (combinedchart != null) {
                        combinedchart.highlightValue(null);
                    }
                    if (barChart != null) {
                        barChart.highlightValue(null);
                    }
                }
            });
        }
    }


    /**
     * Builds a map of the values at one x index: "time" from the candle's DataBean payload, one
     * entry per line data set keyed by its label, and "macd" from the first bar data set when that
     * indicator is active. setTag reads exactly these keys.
     */
    private HashMap<String, Object> getValues(int index, MyCombinedChart combinedchart, MyCombinedChart barChart) {
        HashMap<String, Object> map = new HashMap<>();
        if (combinedchart != null) {
            // Reads the first candle data set, the one setCandleData creates. Its payload must be
            // a DataBean, as initOHLCMP attaches, or the cast below throws.
            CandleEntry cbData = combinedchart.getCandleData().getDataSetByIndex(0).getEntryForXIndex(index);
            map.put("time", ((HistorySocketDataBean.DataBean) cbData.getData()).getQuoteTime());
            List<ILineDataSet> cbLineSet = combinedchart.getLineData().getDataSets();
            int i = 0;
            for (ILineDataSet set : cbLineSet) {
                // Line labels become the keys, so a data set with a duplicate label overwrites the
                // earlier value.
                map.put(set.getLabel(), set.getEntryForXIndex(index).getVal());
                i++;
            }
        }
        if (barChart != null) {
            if (indicator == Indicator.macd) {
                // Only the MACD layout contains bar data.
                map.put("macd", barChart.getBarData().getDataSetByIndex(0).getEntryForXIndex(index).getVal());
            }
            List<ILineDataSet> lineset = barChart.getLineData().getDataSets();
            int i = 0;
            for (ILineDataSet set : lineset) {
                map.put(set.getLabel(), set.getEntryForXIndex(index).getVal());
                i++;
            }
        }
        return map;
    }

    /**
     * Rewrites both legends with the values from getValues. Each value is unboxed from the map, so
     * a key that is missing for the current indicator throws NullPointerException. It expects both
     * combined charts to be registered.
     */
    public void setTag(HashMap<String, Object> map) {
        int cols[] = null;
        String names[] = null;
        switch (indicator) {
            case macd:
                // 颜色设置
                cols = new int[]{colorMa20, colorMa5, colorMa10};
                float diff = (float) map.get("dif");
                float dea = (float) map.get("dea");
                float macd = (float) map.get("macd");
                names = new String[]{String.format("MACD(%.2f)", macd), String.format("DIFF(%.2f)", diff), String.format("DEA(%.2f)", dea)};
                break;
            case kdj:
                // 颜色设置
                cols = new int[]{colorMa5, colorMa10, colorMa20};
                float K = (float) map.get("k");
                float D = (float) map.get("d");
                float J = (float) map.get("j");
                names = new String[]{String.format("K(%.2f)", K), String.format("D(%.2f)", D), String.format("J(%.2f)", J)};
                break;
            case boll:
                // 颜色设置
                cols = new int[]{colorMa20, colorMa10, colorMa5};
                float MID = (float) map.get("MID");
                float UPER = (float) map.get("UPER");
                float LOWER = (float) map.get("LOWER");
                names = new String[]{String.format("MID(%.2f)", MID), String.format("UPER(%.2f)", UPER), String.format("LOWER(%.2f)", LOWER)};
                break;
        }
        Legend legend = targetCombinedChart.getLegend();
        legend.setCustom(cols, names);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        legend.setTextColor(Color.BLACK);
        int cols1[] = new int[]{Color.WHITE, colorMa5, colorMa10, colorMa20};
        // These keys match the MA data-set labels set in setCombinedChartData.
        float MA5 = (float) map.get("ma5");
        float MA10 = (float) map.get("ma10");
        float MA20 = (float) map.get("ma20");
        String time = (String)map.get("time");
        MyLog.e(TAG,"time ="+time);
        // The first legend entry shows the selected bar's quote time, converted through the two
        // ToolsShy helpers.
        String names1 [] = new String[]{
                ToolsShy.longToStringMinuteMm(ToolsShy.dateToLong(time)),
                String.format("MA5(%.2f)", MA5),
                String.format("MA10(%.2f)", MA10),
                String.format("MA20(%.2f)", MA20)};
        legend = combinedchart.getLegend();
        legend.setCustom(cols1, names1);
        legend.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
        legend.setTextColor(Color.BLACK);
        // Posts a refresh so both charts redraw with the new legend text.
        handler.sendEmptyMessageDelayed(0, 100);
    }

}
