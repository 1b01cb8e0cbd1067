/*
 * Drives the market screens against the test server. One test covers the exchange quote list, the
 * watch list and the details header. It adds a product to the watch list from the details page,
 * deletes it again, and checks how each list tab shows the result. Another test walks the details
 * page's chart intervals and checks that the bars are spaced by the chosen length. A third test
 * renders a list row three times to see when the price change is highlighted. The helpers bind and
 * tap press tabs in a RecyclerView strip, and step and candleStep measure the time between two
 * chart bars.
 */
package com.solvevik.zzby.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.solvevik.zzby.App;
import com.solvevik.zzby.R;
import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.adapter.MarketOptionalListsAdapter;
import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.mvp.bean.HttpMarketDataBean;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.view.market_view.MyCombinedChart;
import com.solvevik.zzby.view.market_view.MyLineChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quote lists by exchange and the watch list, the details page's charts, links and live header, the price flash. */
@RunWith(RobolectricTestRunner.class)
public class MarketScreensTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    /**
     * Creates a fresh holder and binds it for position, giving the view of that item whether or
     * not the strip has laid it out.
     */
    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Taps the tab of a recycler strip whose text is label. */
    private static void tap(RecyclerView strip, String label) {
        // Scans every item in order and clicks the first whose text equals label. If none matches,
        // an AssertionError is thrown, so a renamed tab fails loudly instead of silently doing
        // nothing.
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            TextView text = bind(strip, i).itemView.findViewById(R.id.item_recyclerview_text);
            if (label.equals(text.getText().toString())) {
                // The click reaches whatever listener the adapter attached while binding this
                // holder.
                text.performClick();
                return;
            }
        }
        throw new AssertionError("no tab " + label);
    }

    @Test
    public void exchangeListsWatchListAndDetailsHeader() throws Exception {
        // Member and phone are set before setup, so the screens load and edit this member's watch
        // list.
        App.getInstance().setMemberID("1025");
        App.getInstance().setPhone("13800000001");
        ActivityController<MarketListsActivity> lc = Robolectric.buildActivity(MarketListsActivity.class).setup();
        MarketListsActivity lists = lc.get();
        ListView exchange = lists.findViewById(R.id.listView);
        ListView optional = lists.findViewById(R.id.optional_listView);
        // Product data must have arrived, including TJAG, before the exchange tab is used.
        TestServer.waitFor(() -> App.getInstance().getAppDataInstance().getProductMap("TJAG") != null);
        RecyclerView tabs = lists.findViewById(R.id.market_resyclerview);
        tap(tabs, "天津贵金属交易所");
        TestServer.waitFor(() -> exchange.getCount() == 2);
        assertEquals(View.VISIBLE, exchange.getVisibility());
        assertEquals(View.GONE, optional.getVisibility());

        // a quote opens its details; the list's next answer updates the header live
        int row = "TJAG".equals(((HttpMarketDataBean.DataBean) exchange.getItemAtPosition(0)).getCode()) ? 0 : 1;
        exchange.performItemClick(null, row, row);
        Intent open = shadowOf(lists).getNextStartedActivity();
        ActivityController<MarketDetailsActivity> dc = Robolectric.buildActivity(MarketDetailsActivity.class, open).setup();
        MarketDetailsActivity details = dc.get();
        assertEquals("天津白银", ((TextView) details.findViewById(R.id.market_details_title)).getText().toString());
        TextView last = details.findViewById(R.id.last);
        // Clearing the price means that any text appearing after the next list refresh proves the
        // header took the new answer.
        last.setText("");
        tap(tabs, "天津贵金属交易所");
        TestServer.waitFor(() -> last.getText().length() > 0);

        // add to the watch list: it stays behind the exchange tab, then shows on its own tab
        TextView self = details.findViewById(R.id.rb_self_add);
        assertEquals("加自选", self.getText().toString());
        self.performClick();
        // Waits for both the button label and the app's stored watch list, so neither the UI nor
        // the shared data can lag behind the other.
        TestServer.waitFor(() -> "取消自选".equals(self.getText().toString())
                && App.getInstance().getAppDataInstance().getOptionalListItem().contains("TJAG"));
        // A pause and resume makes the list activity fetch the watch list again.
        lc.pause().resume();
        TestServer.waitFor(() -> optional.getAdapter().getCount() == 1);
        // The watch list has loaded but stays hidden until its own tab is tapped.
        assertEquals(View.GONE, optional.getVisibility());
        assertEquals(View.VISIBLE, exchange.getVisibility());
        lists.findViewById(R.id.market_optional_text).performClick();
        assertEquals(View.VISIBLE, optional.getVisibility());
        assertEquals(View.GONE, exchange.getVisibility());
        assertEquals("TJAG", ((HttpMarketDataBean.DataBean) optional.getItemAtPosition(0)).getCode());

        // delete it again: the watch list tab says it is empty
        self.performClick();
        TestServer.waitFor(() -> "加自选".equals(self.getText().toString())
                && !App.getInstance().getAppDataInstance().getOptionalListItem().contains("TJAG"));
        lc.pause().resume();
        // Once the watch list is empty, its tab shows the "no watch list" view in place of the
        // list.
        TestServer.waitFor(() -> lists.findViewById(R.id.tv_no_optional).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, optional.getVisibility());

        // With a member set, the open-account button leads to the web page; in the interval test,
        // where the member is empty, it leads to login.
        details.findViewById(R.id.rb_open_account).performClick();
        assertEquals(OpenAccountWebviewActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        // Destroying both controllers stops these activities from handling answers that arrive
        // during later tests.
        dc.pause().stop().destroy();
        lc.pause().stop().destroy();
    }

    /**
     * Returns the time in milliseconds between the first two chart entries, read from the bars
     * attached as their data. For example, two five-minute bars give 300000.
     */
    private static long step(List<?> entries) {
        HistorySocketDataBean.DataBean a = (HistorySocketDataBean.DataBean) ((com.github.mikephil.charting.data.Entry) entries.get(0)).getData();
        HistorySocketDataBean.DataBean b = (HistorySocketDataBean.DataBean) ((com.github.mikephil.charting.data.Entry) entries.get(1)).getData();
        return Tools.dateFormatting(b.getQuoteTime()) - Tools.dateFormatting(a.getQuoteTime());
    }

    /**
     * Returns 0 while the chart has no data yet, so a waitFor on a nonzero step keeps polling.
     */
    private static long candleStep(MyCombinedChart chart) {
        com.github.mikephil.charting.data.CombinedData data = chart.getData();
        return data == null ? 0 : step(data.getCandleData().getDataSetByIndex(0).getYVals());
    }

    @Test
    public void eachIntervalDrawsFiftyBarsOfItsLength() throws Exception {
        // An empty member ID makes the open-account button lead to login, which is checked at the
        // end of this test.
        App.getInstance().setMemberID("");
        // Gson's fromJson parses leniently, so the single quotes and unquoted names are accepted.
        HttpMarketDataBean.DataBean bean = new Gson().fromJson("{Code:'XSAG1',Name:'白银1',Last:'3850',Open:'3840',"
                + "High:'3860',Low:'3830',LastClose:'3845'}", HttpMarketDataBean.DataBean.class);
        ActivityController<MarketDetailsActivity> dc = Robolectric.buildActivity(MarketDetailsActivity.class,
                new Intent().putExtra("data_bean", bean)).setup();
        MarketDetailsActivity a = dc.get();
        MyLineChart line = a.findViewById(R.id.chat_line);
        MyCombinedChart candles = a.findViewById(R.id.chat_combined);
        long minute = 60000L;
        // The time-share line is ready only when it holds 50 points that are one minute apart.
        TestServer.waitFor(() -> line.getData() != null && line.getData().getDataSetByIndex(0).getYVals().size() == 50
                && step(line.getData().getDataSetByIndex(0).getYVals()) == minute);
        assertEquals(View.VISIBLE, line.getVisibility());
        // the time-share line runs through each bar's close
        for (Object e : line.getData().getDataSetByIndex(0).getYVals()) {
            com.github.mikephil.charting.data.Entry point = (com.github.mikephil.charting.data.Entry) e;
            // A delta of 0 demands an exact match between each point and its bar's LastClose.
            assertEquals(Float.parseFloat(((HistorySocketDataBean.DataBean) point.getData()).getLastClose()), point.getVal(), 0);
        }

        RecyclerView tabs = a.findViewById(R.id.market_details_recyclerview);
        tap(tabs, "5分");
        TestServer.waitFor(() -> candleStep(candles) == 5 * minute);
        assertEquals(View.VISIBLE, candles.getVisibility());
        assertEquals(View.GONE, line.getVisibility());
        assertEquals(50, candles.getData().getCandleData().getDataSetByIndex(0).getYVals().size());
        tap(tabs, "日K");
        // Daily bars may be up to an hour away from 1440 minutes, so any step from 1380 to 1500
        // minutes passes.
        TestServer.waitFor(() -> Math.abs(candleStep(candles) - 1440 * minute) <= 60 * minute);
        tap(tabs, "更多");
        // The "更多" tab opens a popup rather than a dialog, so its interval list is found through
        // the application's latest popup window.
        ListView intervals = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.dialog_interval_listview);
        // Position 4 in the interval list is expected to give 60-minute bars.
        intervals.performItemClick(null, 4, 4);
        TestServer.waitFor(() -> candleStep(candles) == 60 * minute);

        a.findViewById(R.id.rb_open_account).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        dc.pause().stop().destroy();
    }

    @Test
    public void aRowFlashesOnlyWhenThePriceMovedSinceTheLastRefresh() {
        // Each pass builds a new adapter for a single quote at the price prices[i]. The sequence
        // 10.50, then 11.00, then 11.00 again must flash only on the second pass, when the price
        // moved. Because a fresh adapter still tells a repeat from a move, the last price is
        // remembered outside any one adapter.
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        int up = ContextCompat.getColor(parent.getContext(), R.color.home_market_add_bg_color);
        boolean[] flashed = new boolean[3];
        String[] prices = {"10.50", "11.00", "11.00"};
        for (int i = 0; i < 3; i++) {
            HttpMarketDataBean.DataBean bean = new Gson().fromJson("{Code:'FLASH',Name:'闪烁测试',Last:'" + prices[i]
                    + "',LastClose:'10'}", HttpMarketDataBean.DataBean.class);
            MarketOptionalListsAdapter adapter = new MarketOptionalListsAdapter(parent.getContext(),
                    new ArrayList<>(Collections.singletonList(bean)));
            View change = adapter.getView(0, null, parent).findViewById(R.id.tv_add_present);
            // A row counts as flashed only when its change view's background is a plain colour
            // equal to the rise colour.
            flashed[i] = change.getBackground() instanceof ColorDrawable && ((ColorDrawable) change.getBackground()).getColor() == up;
        }
        assertFalse(flashed[0]);
        assertTrue(flashed[1]);
        assertFalse(flashed[2]);
    }
}
