package com.solvevik.zzby.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.solvevik.zzby.server.Store.date;
import static com.solvevik.zzby.server.Store.s;

/**
 * The quote service's part of the replacement: each product of the store has a price series
 * (a random walk with the seed's "_vol" per minute, ticks every 6 hours for five years, then
 * every 20 seconds for the last ten days, scaled to end at the seed's "_price" and extended as
 * time passes); quotes and bars are computed from it.
 */
final class Market {
    private static final long MIN = 60000L;
    private static final long TICK = 20000L;
    private static final long HISTORY = 5 * 366 * 1440 * MIN;
    private static final long DETAIL = 10 * 1440 * MIN;

    private final Store store;
    private final Map<String, Series> series = new HashMap<>();

    Market(Store store) {
        this.store = store;
    }

    /** Time-ordered ticks of one product. */
    private static final class Series {
        long[] t = new long[1024];
        double[] p = new double[1024];
        int n;
        Random rnd;
        double vol;

        void add(long time, double price) {
            if (n == t.length) {
                t = Arrays.copyOf(t, n * 2);
                p = Arrays.copyOf(p, n * 2);
            }
            t[n] = time;
            p[n++] = price;
        }

        void step(long time, long gap) {
            add(time, p[n - 1] * Math.exp(vol * Math.sqrt(gap / (double) MIN) * rnd.nextGaussian()));
        }

        /** Appends ticks up to now. */
        void extend(long now) {
            while (t[n - 1] + TICK <= now) {
                step(t[n - 1] + TICK, TICK);
            }
        }

        /** Index of the last tick at or before time, -1 when none. */
        int at(long time) {
            int k = Arrays.binarySearch(t, 0, n, time);
            return k >= 0 ? k : -k - 2;
        }
    }

    JsonObject product(String code) {
        return code.isEmpty() ? null : store.byKey("product", "Code", code);
    }

    private Series series(JsonObject product) {
        String code = s(product, "Code");
        Series ser = series.get(code);
        long now = System.currentTimeMillis();
        if (ser == null) {
            ser = new Series();
            ser.rnd = new Random(code.hashCode());
            ser.vol = product.get("_vol").getAsDouble();
            long time = now - HISTORY;
            ser.add(time, product.get("_price").getAsDouble());
            while (time + 360 * MIN < now - DETAIL) {
                time += 360 * MIN;
                ser.step(time, 360 * MIN);
            }
            ser.extend(now);
            double scale = product.get("_price").getAsDouble() / ser.p[ser.n - 1];
            for (int k = 0; k < ser.n; k++) {
                ser.p[k] *= scale;
            }
            series.put(code, ser);
        }
        ser.extend(now);
        return ser;
    }

    static String price(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** Latest quote: last tick, today's open/high/low, the close before today. */
    JsonObject quote(JsonObject product) {
        Series ser = series(product);
        long now = System.currentTimeMillis();
        int last = ser.at(now);
        int prev = ser.at(Store.midnight(now) - 1);
        double open = ser.p[prev + 1 <= last ? prev + 1 : last];
        double high = open;
        double low = open;
        for (int k = prev + 1; k <= last; k++) {
            high = Math.max(high, ser.p[k]);
            low = Math.min(low, ser.p[k]);
        }
        double lp = ser.p[last];
        JsonObject q = item(product, ser.t[last], open, high, low, lp);
        q.addProperty("Name", s(product, "Name"));
        q.addProperty("ExchangeCode", s(product, "ExchangeCode"));
        q.addProperty("LastClose", price(ser.p[Math.max(prev, 0)]));
        return q;
    }

    private static JsonObject item(JsonObject product, long time, double open, double high, double low, double last) {
        JsonObject q = new JsonObject();
        q.addProperty("Code", s(product, "Code"));
        q.addProperty("Exchange", s(product, "ExchangeCode"));
        q.addProperty("QuoteTime", date(time));
        q.addProperty("Last", price(last));
        q.addProperty("Open", price(open));
        q.addProperty("High", price(high));
        q.addProperty("Low", price(low));
        q.addProperty("LastClose", price(last));
        q.addProperty("Buy", price(last * 0.9998));
        q.addProperty("Sell", price(last * 1.0002));
        return q;
    }

    /** Start of the bar holding time: minute bars of 'minutes', or a day, week or month. */
    private static long bucket(long time, int minutes, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Store.midnight(time));
        if (field == Calendar.MINUTE) {
            return c.getTimeInMillis() + (time - c.getTimeInMillis()) / (minutes * MIN) * minutes * MIN;
        }
        if (field == Calendar.WEEK_OF_YEAR) {
            c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        } else if (field == Calendar.MONTH) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    /** The last 'number' bars ending at or before 'end', newest first; Id counts bars from 1. */
    JsonArray bars(JsonObject product, int minutes, int field, int number, long end) {
        Series ser = series(product);
        JsonArray out = new JsonArray();
        int k = ser.at(end);
        while (k >= 0 && out.size() < number) {
            long start = bucket(ser.t[k], minutes, field);
            double close = ser.p[k];
            double high = close;
            double low = close;
            while (k > 0 && ser.t[k - 1] >= start) {
                k--;
                high = Math.max(high, ser.p[k]);
                low = Math.min(low, ser.p[k]);
            }
            out.add(item(product, start, ser.p[k], high, low, close));
            k--;
        }
        for (int j = 0; j < out.size(); j++) {
            out.get(j).getAsJsonObject().addProperty("Id", out.size() - j);
        }
        return out;
    }
}
