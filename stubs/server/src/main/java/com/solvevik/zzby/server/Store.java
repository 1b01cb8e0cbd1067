package com.solvevik.zzby.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * In-memory tables of the backend replacement, seeded from seed.json. A row is a JsonObject whose
 * keys are the app's bean field names; keys starting with "_" are kept by the server only.
 * In the seed, a number in a date field is minutes from now (ActivityStart/End and the calendar's
 * "day": days from today); "_defaults" gives each table's missing fields.
 */
final class Store {
    private static final Set<String> DATE_KEYS = new HashSet<>(Arrays.asList("CreateTime", "CreateDate",
            "createtime", "CreateDateTime", "ValidTime"));
    private static final Set<String> DAY_KEYS = new HashSet<>(Arrays.asList("ActivityStart", "ActivityEnd", "day"));

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final JsonObject defaults;

    Store() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json unreadable", e);
        }
        defaults = seed.has("_defaults") ? seed.getAsJsonObject("_defaults") : new JsonObject();
        long now = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> t : seed.entrySet()) {
            if (t.getKey().startsWith("_")) {
                continue;
            }
            List<JsonObject> rows = table(t.getKey());
            for (JsonElement e : t.getValue().getAsJsonArray()) {
                JsonObject row = e.getAsJsonObject();
                for (Map.Entry<String, JsonElement> f : row.entrySet()) {
                    JsonElement v = f.getValue();
                    if (!v.isJsonPrimitive() || !v.getAsJsonPrimitive().isNumber()) {
                        continue;
                    }
                    if (DATE_KEYS.contains(f.getKey())) {
                        long at = now + v.getAsLong() * 60000L;
                        // the live room compares chat times of day, so the chat's history starts today
                        f.setValue(new JsonPrimitive(date("chat".equals(t.getKey()) ? Math.max(at, midnight(now)) : at)));
                    } else if (DAY_KEYS.contains(f.getKey())) {
                        f.setValue(new JsonPrimitive(day(v.getAsInt())));
                    }
                }
                rows.add(fill(t.getKey(), row));
            }
        }
    }

    List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds the table's default fields the row lacks. */
    private JsonObject fill(String table, JsonObject row) {
        if (defaults.has(table)) {
            for (Map.Entry<String, JsonElement> d : defaults.getAsJsonObject(table).entrySet()) {
                if (!row.has(d.getKey())) {
                    row.add(d.getKey(), d.getValue().deepCopy());
                }
            }
        }
        return row;
    }

    /** Inserts row, giving idKey (when not null) the next free number. */
    JsonObject insert(String table, String idKey, JsonObject row) {
        if (idKey != null) {
            int max = 0;
            for (JsonObject r : table(table)) {
                max = Math.max(max, i(r, idKey));
            }
            row.addProperty(idKey, max + 1);
        }
        table(table).add(fill(table, row));
        return row;
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : table(table)) {
            if (p.test(r)) {
                out.add(r);
            }
        }
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        for (JsonObject r : table(table)) {
            if (p.test(r)) {
                return r;
            }
        }
        return null;
    }

    JsonObject byKey(String table, String key, Object value) {
        String v = String.valueOf(value);
        return first(table, r -> v.equals(s(r, key)));
    }

    int count(String table, Predicate<JsonObject> p) {
        return where(table, p).size();
    }

    static String s(JsonObject r, String key) {
        JsonElement e = r == null ? null : r.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject r, String key) {
        try {
            return Integer.parseInt(s(r, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void inc(JsonObject r, String key, int by) {
        r.addProperty(key, i(r, key) + by);
    }

    /** A copy without the server-only "_" fields. */
    static JsonObject pub(JsonObject r) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> f : r.entrySet()) {
            if (!f.getKey().startsWith("_")) {
                o.add(f.getKey(), f.getValue().deepCopy());
            }
        }
        return o;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    static String date(long ms) {
        return "/Date(" + ms + ")/";
    }

    /** Epoch ms of a "/Date(ms)/" or "yyyy-MM-dd[ HH:mm[:ss]]" text; 0 when it is neither. */
    static long ms(String v) {
        if (v.startsWith("/Date(")) {
            try {
                return Long.parseLong(v.substring(6, v.indexOf(')')).replaceAll("[+-]\\d{4}$", ""));
            } catch (RuntimeException e) {
                return 0;
            }
        }
        for (String f : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                SimpleDateFormat fmt = new SimpleDateFormat(f);
                fmt.setLenient(false);
                return fmt.parse(v.trim()).getTime();
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return 0;
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    static long midnight(long ms) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(ms));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
