// Part of the stand-in for the app's backend (see ZzbyServer): every PalmApp.ashx flag, the quote-service
// calls and the calendar, answered from and written to the in-memory store.
package com.solvevik.zzby.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.solvevik.zzby.server.Store.array;
import static com.solvevik.zzby.server.Store.date;
import static com.solvevik.zzby.server.Store.i;
import static com.solvevik.zzby.server.Store.inc;
import static com.solvevik.zzby.server.Store.ms;
import static com.solvevik.zzby.server.Store.pub;
import static com.solvevik.zzby.server.Store.s;

/**
 * The calls of the app's backend (flag=... of PalmApp.ashx, the quote service's
 * outInterface_*.action names), each reading or changing the Store. Replies use the app's bean
 * field names; a failure carries a non-"0" code and the message the screens expect.
 */
final class Api {
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "天"};

    final Store store = new Store();
    /** Files uploaded by uploadStrategyImage, by path. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final Market market = new Market(store);
    private final Random random = new Random();

    /** Request parameters, names matched case-insensitively. */
    static final class P {
        final Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        String base = "";
        String fileName = "";
        byte[] file;

        String s(String key) {
            String v = map.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        boolean has(String key) {
            return map.containsKey(key);
        }
    }

    // ------------------------------------------------------------------ replies

    private static JsonObject ok(String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", msg);
        if (data instanceof JsonElement) {
            o.add("data", (JsonElement) data);
        } else {
            o.addProperty("data", data == null ? "" : String.valueOf(data));
        }
        return o;
    }

    private static JsonObject ok(String msg) {
        return ok(msg, "");
    }

    private static JsonObject fail(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject fail(String msg) {
        return fail("1", msg);
    }

    private static JsonObject one(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** Makes "/..." paths absolute on this server, as the app loads those fields as URLs. */
    private static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                f.setValue(abs(f.getValue(), base));
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int k = 0; k < a.size(); k++) {
                a.set(k, abs(a.get(k), base));
            }
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/") && !v.startsWith("/Date(")) {
                return new JsonPrimitive(base + v);
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ helpers

    /** The raw phone of a UserName: a plain 11-digit number, or Base64 of it. */
    static String phone(String userName) {
        if (userName.matches("\\d{11}")) {
            return userName;
        }
        try {
            String d = new String(Base64.getDecoder().decode(userName), StandardCharsets.UTF_8);
            if (d.matches("\\d+")) {
                return d;
            }
        } catch (IllegalArgumentException ignored) {
            // not Base64
        }
        return userName;
    }

    private JsonObject member(int id) {
        return id <= 0 ? null : store.byKey("member", "MemberID", id);
    }

    private JsonObject memberByPhone(P p) {
        String ph = phone(p.s("UserName"));
        return ph.isEmpty() ? null : store.byKey("member", "Phone", ph);
    }

    private static String now() {
        return date(System.currentTimeMillis());
    }

    private static Comparator<JsonObject> newest(String key) {
        return (a, b) -> Long.compare(ms(s(b, key)), ms(s(a, key)));
    }

    /** One page: BeginIndex/EndIndex or PageIndex/PageNum are page number and size. */
    private static <T> List<T> page(List<T> rows, P p) {
        int pg = p.has("PageIndex") ? p.i("PageIndex") : p.i("BeginIndex");
        int size = p.has("PageNum") ? p.i("PageNum") : p.i("EndIndex");
        if (pg <= 0 || size <= 0) {
            return rows;
        }
        int from = Math.min(rows.size(), (pg - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private JsonObject memberOut(JsonObject m) {
        JsonObject o = pub(m);
        int id = i(m, "MemberID");
        o.addProperty("PassWord", "");
        o.addProperty("AttentionCount", store.count("follow", r -> i(r, "MemberID") == id));
        o.addProperty("SubscriptionCount", store.count("subscribe", r -> i(r, "MemberID") == id));
        return o;
    }

    private JsonObject teacherOut(JsonObject t) {
        JsonObject o = pub(t);
        int id = i(t, "teacherid");
        o.addProperty("MemberID", String.valueOf(id));
        o.addProperty("followTag", false);
        o.addProperty("fansCount", store.count("follow", r -> i(r, "AttentionId") == id));
        o.addProperty("articleCount", store.count("essay", r -> i(r, "TeacherID") == id));
        return o;
    }

    /** Adds NickName and UserIcon of the row's MemberID. */
    private JsonObject withAuthor(JsonObject row) {
        JsonObject o = pub(row);
        JsonObject m = member(i(row, "MemberID"));
        o.addProperty("NickName", s(m, "NickName"));
        o.addProperty("UserIcon", s(m, "UserIcon"));
        return o;
    }

    private JsonObject essayOut(JsonObject e, int viewer) {
        JsonObject o = pub(e);
        int id = i(e, "StaID");
        JsonObject t = store.byKey("teacher", "teacherid", s(e, "TeacherID"));
        JsonObject m = member(i(e, "TeacherID"));
        o.addProperty("Name", t != null ? s(t, "Name") : s(m, "NickName"));
        o.addProperty("Avatar", t != null ? s(t, "Avatar") : s(m, "UserIcon"));
        o.addProperty("Like", viewer > 0 && store.first("essayLike",
                r -> i(r, "StaID") == id && i(r, "MemberID") == viewer) != null ? 1 : 0);
        o.addProperty("followTag", false);
        return o;
    }

    private JsonArray essays(List<JsonObject> rows, P p) {
        rows.sort(newest("CreateTime"));
        List<JsonObject> pg = page(rows, p);
        int first = rows.indexOf(pg.isEmpty() ? null : pg.get(0));
        JsonArray a = new JsonArray();
        for (JsonObject e : pg) {
            JsonObject o = essayOut(e, p.i("MemberID"));
            o.addProperty("row", ++first);
            o.addProperty("num", rows.size());
            a.add(o);
        }
        return a;
    }

    private boolean weekdayCovers(JsonObject sched, long now) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        String hm = String.format("%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        String wd = String.valueOf((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1);
        return s(sched, "Week").contains(wd) && s(sched, "StartTime").compareTo(hm) <= 0
                && s(sched, "EndTime").compareTo(hm) >= 0;
    }

    private JsonObject chatAuth(P p, String pwdKey) {
        String id = p.s("MemberID");
        String pw = p.s(pwdKey);
        return id.isEmpty() ? null : store.first("member",
                m -> id.equals(s(m, "LCMemberID")) && pw.equals(s(m, "LCPassWord")));
    }

    private JsonObject chat(JsonObject m, int type, String content, String acc) {
        JsonObject c = new JsonObject();
        c.addProperty("ChatMemberLevelID", i(m, "LCLevel"));
        c.addProperty("ChatMemberLevelTitle", "LV" + i(m, "LCLevel"));
        c.addProperty("AccMemberName", acc);
        c.addProperty("AccMemberLevelID", 0);
        c.addProperty("ChatMemberName", s(m, "LCNickName"));
        c.addProperty("ChatMemberPhone", s(m, "LCMemberID"));
        c.addProperty("ChatContent", content);
        c.addProperty("ChatType", type);
        c.addProperty("CreateDate", now());
        c.addProperty("IsPush", 0);
        c.addProperty("IsRobot", 0);
        c.addProperty("SiteID", 1);
        c.addProperty("States", 1);
        return store.insert("chat", "ChatContentID", c);
    }

    /** The chat socket's reply to "Get_ChatContent phone,lastId". */
    synchronized JsonObject chatAfter(int lastId) {
        List<JsonObject> rows = new ArrayList<>(store.table("chat"));
        rows.sort(Comparator.comparingInt(r -> i(r, "ChatContentID")));
        List<JsonObject> out = new ArrayList<>();
        if (lastId <= 0) {
            for (int k = rows.size() - 1; k >= 0 && out.size() < 10; k--) {
                out.add(pub(rows.get(k)));
            }
        } else {
            for (JsonObject r : rows) {
                if (i(r, "ChatContentID") > lastId) {
                    out.add(pub(r));
                }
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", array(out));
        return o;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;").replace("\\", "&#92;");
    }

    /** Members who replied to m's comments or commented on m's essays, newest last. */
    private List<JsonObject> repliesTo(int m) {
        List<JsonObject> out = store.where("comment", c -> {
            if (i(c, "MemberID") == m) {
                return false;
            }
            JsonObject parent = store.byKey("comment", "CommentID", i(c, "PCommentID"));
            JsonObject essay = store.byKey("essay", "StaID", i(c, "StaID"));
            return parent != null ? i(parent, "MemberID") == m : i(essay, "TeacherID") == m;
        });
        out.sort(newest("CreateTime").reversed());
        return out;
    }

    private JsonObject code(P p, String purpose, boolean mustExist) {
        String ph = phone(p.s("UserName"));
        if (!ph.matches("1\\d{10}")) {
            return fail("手机号码格式不正确");
        }
        boolean exists = store.byKey("member", "Phone", ph) != null;
        if (exists && !mustExist) {
            return fail("该手机号已注册");
        }
        if (!exists && mustExist) {
            return fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject row = new JsonObject();
        row.addProperty("phone", ph);
        row.addProperty("code", code);
        row.addProperty("purpose", purpose);
        row.addProperty("time", now());
        store.insert("smsCode", null, row);
        System.out.println("SMS to " + ph + ": " + code);
        return ok("验证码已发送", code);
    }

    private JsonObject newMember(String phone, String nick, String pwd) {
        JsonObject m = new JsonObject();
        m.addProperty("Phone", phone);
        m.addProperty("_pwd", pwd);
        m.addProperty("NickName", nick);
        m.addProperty("LCMemberID", phone);
        m.addProperty("LCPassWord", Integer.toHexString(random.nextInt()));
        m.addProperty("LCNickName", nick);
        m.addProperty("CreateDate", now());
        return store.insert("member", "MemberID", m);
    }

    private boolean nickTaken(String nick, JsonObject self) {
        return store.first("member", m -> m != self && nick.equals(s(m, "NickName"))) != null;
    }

    private JsonObject login(JsonObject m, P p) {
        if (p.has("ClientID")) {
            m.addProperty("ClientID", p.s("ClientID"));
        }
        if (p.has("DeviceToken")) {
            m.addProperty("DeviceToken", p.s("DeviceToken"));
        }
        m.addProperty("IsOnline", 1);
        JsonArray a = new JsonArray();
        a.add(memberOut(m));
        return ok("登录成功", a);
    }

    /** Sets a member field for the update* calls; an empty value fails with failMsg unless it is null. */
    private JsonObject update(JsonObject m, String field, String value, String okMsg, String failMsg) {
        if (m == null) {
            return fail("用户不存在");
        }
        if (value.isEmpty() && failMsg != null) {
            return fail(failMsg);
        }
        m.addProperty(field, value);
        return ok(okMsg);
    }

    private JsonObject like(String table, Predicate<JsonObject> exists, JsonObject row, JsonObject target, String counter) {
        if (store.first(table, exists) != null) {
            return fail("您已点赞!");
        }
        store.insert(table, null, row);
        if (counter != null) {
            inc(target, counter, 1);
        }
        return ok("点赞成功");
    }

    private static JsonObject pair(String k1, Object v1, String k2, Object v2) {
        JsonObject o = new JsonObject();
        o.add(k1, v1 instanceof Integer ? new JsonPrimitive((Integer) v1) : new JsonPrimitive(String.valueOf(v1)));
        o.add(k2, v2 instanceof Integer ? new JsonPrimitive((Integer) v2) : new JsonPrimitive(String.valueOf(v2)));
        return o;
    }

    private JsonArray teams(int viewer, Predicate<JsonObject> filter) {
        long now = System.currentTimeMillis();
        JsonArray a = new JsonArray();
        for (JsonObject t : store.where("team", filter)) {
            JsonObject o = pub(t);
            int id = i(t, "teacherTeamID");
            o.addProperty("IsDY", store.first("subscribe", r -> i(r, "teacherTeamID") == id
                    && i(r, "MemberID") == viewer) != null ? 1 : 0);
            JsonObject live = store.first("schedule", r -> s(r, "TeacherName").equals(s(t, "mainTeacherName"))
                    && weekdayCovers(r, now));
            o.addProperty("IsZB", live != null ? 1 : 0);
            o.addProperty("courseName", live != null ? s(live, "CurriculumName") : "");
            o.addProperty("memberCount", store.count("member", m -> m.has("_lastSeen")
                    && now - m.get("_lastSeen").getAsLong() < 120000));
            a.add(o);
        }
        return a;
    }

    // ------------------------------------------------------------------ dispatch

    /** Answers one call; null when the name is unknown. */
    synchronized JsonObject call(String flag, P p) {
        JsonObject r = handle(flag, p);
        if (r != null) {
            abs(r, p.base);
        }
        return r;
    }

    private JsonObject handle(String flag, P p) {
        switch (flag) {
            // ---------------------------------------------------------- account
            case "regGetCode":
                return code(p, "reg", false);
            case "retrievePassword":
                return code(p, "password", true);
            case "backPassword":
                return update(memberByPhone(p), "_pwd", p.s("PassWord"), "密码重置成功", "密码不能为空");
            case "existsNickName": {
                String nick = p.s("NIckName");
                return nick.isEmpty() ? fail("昵称不能为空") : nickTaken(nick, null) ? fail("该昵称已被使用") : ok("昵称可用");
            }
            case "reg": {
                String ph = phone(p.s("UserName"));
                String nick = p.s("nickname");
                if (!ph.matches("1\\d{10}")) {
                    return fail("手机号码格式不正确");
                }
                if (store.byKey("member", "Phone", ph) != null) {
                    return fail("该手机号已注册");
                }
                if (nick.isEmpty() || nickTaken(nick, null)) {
                    return fail(nick.isEmpty() ? "昵称不能为空" : "该昵称已被使用");
                }
                if (p.s("password").length() < 6) {
                    return fail("密码不能少于6位");
                }
                newMember(ph, nick, p.s("password"));
                return ok("注册成功");
            }
            case "login": {
                JsonObject m = memberByPhone(p);
                if (m == null || p.s("password").isEmpty() || !s(m, "_pwd").equals(p.s("password"))) {
                    return fail("用户名或密码错误");
                }
                return login(m, p);
            }
            case "loginNickCheck": {
                JsonObject m = memberByPhone(p);
                if (m == null) {
                    return fail("2", "用户不存在");
                }
                return s(m, "NickName").matches("[0-9]*") ? fail("全部是数字") : ok("");
            }
            case "updateNickName": {
                JsonObject m = memberByPhone(p);
                String nick = p.s("NickName");
                if (m != null && nickTaken(nick, m)) {
                    return fail("该昵称已被使用,请重新输入！");
                }
                JsonObject r = update(m, "NickName", nick, "修改成功", "昵称不能为空");
                if (m != null && !nick.isEmpty()) {
                    m.addProperty("LCNickName", nick);
                }
                return r;
            }
            case "updateSex": {
                String sex = p.s("sex");
                return update(member(p.i("MemberID")), "Sex", sex.matches("[01]") ? sex : "", "修改成功", "修改失败！");
            }
            case "updatePersonalized":
                return update(member(p.i("MemberID")), "Personalized", p.s("Personalized"), "修改成功", null);
            case "updatePassword":
                return update(member(p.i("MemberID")), "_pwd", p.s("PassWord"), "修改成功", "修改失败！");
            case "updateUserIcon":
                return update(member(p.i("MemberID")), "UserIcon", p.s("UserIcon"), "修改成功", "修改失败！");
            case "loginSignOut": {
                JsonObject m = memberByPhone(p);
                if (m == null) {
                    return fail("用户不存在");
                }
                m.addProperty("IsOnline", 0);
                m.addProperty("ClientID", "");
                return ok("退出成功");
            }
            case "thirdLogin": {
                String type = p.s("Type");
                String openId = p.s("OpenID");
                if (!type.equals("QQID") && !type.equals("WXID")) {
                    return fail("登录类型错误");
                }
                JsonObject m = openId.isEmpty() ? null : store.byKey("member", type, openId);
                return m == null ? fail("暂无此信息") : login(m, p);
            }
            case "bindingThird": {
                String type = p.s("Type");
                String openId = p.s("OpenID");
                String ph = phone(p.s("UserName"));
                if (!type.equals("QQID") && !type.equals("WXID") || openId.isEmpty() || !ph.matches("1\\d{10}")) {
                    return fail("绑定信息不完整");
                }
                if (store.byKey("member", type, openId) != null) {
                    return fail("该账号已绑定");
                }
                JsonObject m = store.byKey("member", "Phone", ph);
                if (m == null) {
                    String nick = "用户" + ph.substring(7);
                    for (int k = 2; nickTaken(nick, null); k++) {
                        nick = "用户" + ph.substring(7) + "_" + k;
                    }
                    m = newMember(ph, nick, "123456");
                }
                m.addProperty(type, openId);
                return ok("绑定成功");
            }
            case "getAppVersion": {
                List<JsonObject> rows = store.where("version", r -> true);
                rows.sort(newest("CreateTime"));
                return ok("", pubArray(rows));
            }
            // ---------------------------------------------------------- home and news
            case "getMainBanner": {
                List<JsonObject> rows = store.where("banner", r -> i(r, "BID") == p.i("BID"));
                rows.sort(Comparator.comparingInt(r -> i(r, "Serialnum")));
                return rows.isEmpty() ? fail("暂无广告") : ok("", pubArray(rows));
            }
            case "getSysNotice": {
                List<JsonObject> rows = store.where("notice", r -> true);
                rows.sort(newest("createtime"));
                JsonArray a = pubArray(rows);
                for (JsonElement e : a) {
                    e.getAsJsonObject().addProperty("Mescontent", s(e.getAsJsonObject(), "mescontent"));
                }
                return rows.isEmpty() ? fail("暂无公告") : ok("", a);
            }
            case "getHomeRecommended":
                return ok("", essays(store.where("essay", e -> i(e, "IsRecommend") == 1), p));
            case "newYYYWList":
            case "newYSDTList":
            case "newYSHGList":
            case "newYSPLList": {
                String type = p.has("TypeAbbreviation") ? p.s("TypeAbbreviation") : flag.substring(3, 7);
                List<JsonObject> rows = store.where("news", n -> s(n, "TypeAbbreviation").equals(type));
                rows.sort(newest("CreateDateTime"));
                JsonArray a = new JsonArray();
                int viewer = p.i("MemberID");
                for (JsonObject n : page(rows, p)) {
                    JsonObject o = pub(n);
                    o.addProperty("Like", viewer > 0 && store.first("newsLike", l -> i(l, "ID") == i(n, "ID")
                            && i(l, "MemberID") == viewer) != null ? 1 : 0);
                    a.add(o);
                }
                return ok("", a);
            }
            case "oilClickLikes": {
                JsonObject m = member(p.i("MemberID"));
                JsonObject n = store.byKey("news", "ID", p.i("ID"));
                if (m == null || n == null) {
                    return fail(m == null ? "请先登录" : "资讯不存在");
                }
                return like("newsLike", l -> i(l, "ID") == p.i("ID") && i(l, "MemberID") == p.i("MemberID"),
                        pair("ID", p.i("ID"), "MemberID", p.i("MemberID")), n, null);
            }
            case "getOilByComment": {
                JsonObject n = store.byKey("news", "ID", p.i("OilID"));
                if (n != null) {
                    inc(n, "ExamineCount", 1);
                }
                List<JsonObject> rows = store.where("newsComment", c -> i(c, "OilID") == p.i("OilID")
                        && s(c, "OilType").equals(p.s("TypeAbbreviation")));
                rows.sort(newest("CreateTime").reversed());
                JsonArray a = new JsonArray();
                rows.forEach(c -> a.add(withAuthor(c)));
                return ok("", a);
            }
            case "submitOilComment": {
                JsonObject n = store.byKey("news", "ID", p.i("OilID"));
                if (n == null || member(p.i("MemberID")) == null || p.s("ComContent").isEmpty()) {
                    return fail(n == null ? "资讯不存在" : p.s("ComContent").isEmpty() ? "评论内容不能为空" : "请先登录");
                }
                JsonObject c = new JsonObject();
                c.addProperty("PCommentID", p.i("OilCommentID"));
                c.addProperty("Lever", Math.max(1, p.i("Lever")));
                c.addProperty("OilID", p.i("OilID"));
                c.addProperty("OilType", s(n, "TypeAbbreviation"));
                c.addProperty("MemberID", p.i("MemberID"));
                c.addProperty("ComContent", p.s("ComContent"));
                c.addProperty("CreateTime", now());
                store.insert("newsComment", "OilCommentID", c);
                inc(n, "ReplyCount", 1);
                return ok("评论成功");
            }
            // ---------------------------------------------------------- posts and essays
            case "getInterflow": {
                int type = p.i("typeID");
                boolean own = p.i("Type") == 1;
                return ok("", essays(store.where("essay", e -> i(e, "ClassificationID") == type
                        && (!own || i(e, "TeacherID") == p.i("MemberID"))), p));
            }
            case "lifeCircle":
                return ok("", essays(store.where("essay", e -> i(e, "TeacherID") == p.i("MemberID")), p));
            case "getInterflowByID":
            case "getArticleByID": {
                JsonObject e = store.byKey("essay", "StaID", p.i("staid"));
                if (e == null) {
                    return fail("该文章不存在");
                }
                if (flag.equals("getInterflowByID")) {
                    inc(e, "ExamineCount", 1);
                }
                JsonArray a = new JsonArray();
                a.add(essayOut(e, p.i("MemberID")));
                return ok("", a);
            }
            case "getInterflowByComment": {
                List<JsonObject> rows = store.where("comment", c -> i(c, "StaID") == p.i("staid") && i(c, "IsSH") == 1);
                rows.sort(newest("CreateTime").reversed());
                JsonArray a = new JsonArray();
                rows.forEach(c -> a.add(withAuthor(c)));
                return ok("", a);
            }
            case "submitComment": {
                JsonObject e = store.byKey("essay", "StaID", p.i("StaID"));
                JsonObject m = member(p.i("MemberID"));
                JsonObject parent = store.byKey("comment", "CommentID", p.i("CommentID"));
                if (e == null || m == null || p.s("ComContent").isEmpty() || p.i("CommentID") > 0 && parent == null) {
                    return fail(e == null || p.i("CommentID") > 0 && parent == null ? "该文章不存在"
                            : m == null ? "请先登录" : "评论内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("PCommentID", p.i("CommentID"));
                c.addProperty("Lever", Math.max(1, p.i("Lever")));
                c.addProperty("StaID", p.i("StaID"));
                c.addProperty("MemberID", p.i("MemberID"));
                c.addProperty("ComContent", p.s("ComContent"));
                c.addProperty("CreateTime", now());
                store.insert("comment", "CommentID", c);
                inc(e, "ReplyCount", 1);
                JsonObject to = member(parent != null ? i(parent, "MemberID") : i(e, "TeacherID"));
                if (to != null && to != m) {
                    inc(to, "NewMessage", 1);
                }
                return ok("评论成功");
            }
            case "articleClickLikes": {
                int id = p.i("staid");
                int mid = p.i("MemberID");
                JsonObject e = store.byKey("essay", "StaID", id);
                if (e == null || member(mid) == null) {
                    return fail(e == null ? "该文章不存在" : "请先登录");
                }
                return like("essayLike", l -> i(l, "StaID") == id && i(l, "MemberID") == mid,
                        pair("StaID", id, "MemberID", mid), e, "LikeCount");
            }
            case "commentClickLikes": {
                int id = p.i("CommentID");
                int mid = p.i("MemberID");
                JsonObject c = store.byKey("comment", "CommentID", id);
                if (c == null || member(mid) == null) {
                    return fail(c == null ? "评论不存在" : "请先登录");
                }
                return like("commentLike", l -> i(l, "CommentID") == id && i(l, "MemberID") == mid,
                        pair("CommentID", id, "MemberID", mid), c, "likeCount");
            }
            case "teacherAppearStrategy": {
                String html = p.s("EssayContent");
                if (member(p.i("TeacherID")) == null) {
                    return fail("用户不存在");
                }
                if (p.s("Title").isEmpty() || html.isEmpty()) {
                    return fail("标题和内容不能为空");
                }
                String text = html.replaceAll("<[^>]*>", "").trim();
                List<String> images = new ArrayList<>();
                Matcher mt = Pattern.compile("<img[^>]*src=[\"']([^\"']+)").matcher(html);
                while (mt.find()) {
                    String src = mt.group(1);
                    int k = src.indexOf("/StrategyImages/");
                    if (k >= 0) {
                        images.add(src.substring(k + 16));
                    }
                }
                JsonObject e = new JsonObject();
                e.addProperty("TeacherID", p.i("TeacherID"));
                e.addProperty("Title", p.s("Title"));
                e.addProperty("Synopsis", text.substring(0, Math.min(60, text.length())));
                e.addProperty("EssayContent", html);
                e.addProperty("ImageUrl", String.join(",", images));
                e.addProperty("TotalType", p.i("TotalType"));
                e.addProperty("ClassificationID", p.i("ClassificationID"));
                e.addProperty("ClassificationName", p.s("ClassificationName"));
                e.addProperty("CreateTime", now());
                return ok("发表成功", i(store.insert("essay", "StaID", e), "StaID"));
            }
            case "uploadStrategyImage": {
                if (member(p.i("MemberID")) == null || p.file == null) {
                    return fail(p.file == null ? "请选择图片" : "用户不存在");
                }
                String ext = p.fileName.replaceAll("^.*?(\\.[A-Za-z]{3,4})?$", "$1").toLowerCase(Locale.ROOT);
                String path = "/UploadImage/StrategyImages/up" + (uploads.size() + 1) + (ext.isEmpty() ? ".jpg" : ext);
                uploads.put(path, p.file);
                return ok("上传成功", path);
            }
            // ---------------------------------------------------------- analysts
            case "getStrategyList": {
                String tid = p.s("tid");
                String source = p.s("Source");
                String st = p.s("StaType");
                long today = Store.midnight(System.currentTimeMillis());
                return ok("", essays(store.where("essay", e -> i(e, "ClassificationID") == 0
                        && (tid.isEmpty() || tid.equals("null") || tid.equals(s(e, "TeacherID")))
                        && (source.isEmpty() || source.equals("-1") || source.equals(s(e, "Source")))
                        && (!st.equals("new") || ms(s(e, "CreateTime")) >= today)
                        && (!st.equals("old") || ms(s(e, "CreateTime")) < today)), p));
            }
            case "getTeacherByID": {
                JsonObject t = store.byKey("teacher", "teacherid", p.s("TeacherID"));
                JsonObject m = member(p.i("TeacherID"));
                if (t == null || m == null) {
                    return fail("暂无分析师！");
                }
                JsonObject o = memberOut(m);
                o.addProperty("MemberID1", i(m, "MemberID"));
                o.addProperty("CreateDate1", s(m, "CreateDate"));
                o.addProperty("TeacherID1", s(m, "TeacherID"));
                o.addProperty("Phone", "");
                o.remove("LCPassWord");
                for (Map.Entry<String, JsonElement> f : teacherOut(t).entrySet()) {
                    o.add(f.getKey(), f.getValue());
                }
                JsonArray a = new JsonArray();
                a.add(o);
                return ok("", a);
            }
            case "hotFollow": {
                JsonArray a = new JsonArray();
                store.where("teacher", t -> i(t, "Recommend") == 1).stream().map(this::teacherOut)
                        .sorted(Comparator.comparingInt(o -> -i(o, "fansCount"))).forEach(a::add);
                return ok("", a);
            }
            case "myFollow":
            case "getFollowTeacherList": {
                JsonArray a = new JsonArray();
                for (JsonObject f : store.where("follow", f -> i(f, "MemberID") == p.i("MemberID"))) {
                    JsonObject t = store.byKey("teacher", "teacherid", i(f, "AttentionId"));
                    if (t != null) {
                        a.add(teacherOut(t));
                    }
                }
                return ok("", a);
            }
            case "updateFollowSubscribe": {
                int mid = p.i("MemberID");
                int tid = p.i("AttentionId");
                JsonObject t = member(tid);
                if (member(mid) == null || store.byKey("teacher", "teacherid", tid) == null) {
                    return fail(member(mid) == null ? "请先登录" : "暂无分析师！");
                }
                Predicate<JsonObject> mine = f -> i(f, "MemberID") == mid && i(f, "AttentionId") == tid;
                JsonObject f = store.first("follow", mine);
                if (p.i("Type") == 0) {
                    if (f != null) {
                        return fail("已关注");
                    }
                    JsonObject row = pair("MemberID", mid, "AttentionId", tid);
                    row.addProperty("Difference", Math.max(1, p.i("Difference")));
                    row.addProperty("CreateTime", now());
                    store.insert("follow", null, row);
                    inc(t, "NewFans", 1);
                    return ok("关注成功");
                }
                if (f == null) {
                    return fail("未关注");
                }
                store.table("follow").remove(f);
                return ok("取消关注成功");
            }
            case "myFans": {
                int tid = p.i("TeacherID");
                List<JsonObject> fans = store.where("follow", f -> i(f, "AttentionId") == tid);
                if (fans.isEmpty()) {
                    return fail("暂无粉丝");
                }
                fans.sort(newest("CreateTime"));
                JsonArray a = new JsonArray();
                for (JsonObject f : page(fans, p)) {
                    JsonObject m = member(i(f, "MemberID"));
                    JsonObject o = new JsonObject();
                    o.addProperty("UserIcon", s(m, "UserIcon"));
                    o.addProperty("NickName", s(m, "NickName"));
                    o.addProperty("Personalized", s(m, "Personalized"));
                    o.addProperty("Num", fans.size());
                    a.add(o);
                }
                JsonObject t = member(tid);
                if (t != null) {
                    t.addProperty("NewFans", 0);
                }
                return a.size() == 0 ? fail("暂无数据") : ok("", a);
            }
            case "mySubscribe": {
                Set<Integer> followed = new HashSet<>();
                store.where("follow", f -> i(f, "MemberID") == p.i("MemberID"))
                        .forEach(f -> followed.add(i(f, "AttentionId")));
                return ok("", essays(store.where("essay", e -> followed.contains(i(e, "TeacherID"))), p));
            }
            case "getMajesticList": {
                JsonObject t = store.byKey("teacher", "teacherid", p.i("tid"));
                List<JsonObject> rows = store.where("majestic", r -> i(r, "TeacherID") == p.i("tid"));
                rows.sort(newest("CreateTime"));
                JsonArray a = pubArray(page(rows, p));
                for (JsonElement e : a) {
                    e.getAsJsonObject().addProperty("Name", s(t, "Name"));
                    e.getAsJsonObject().addProperty("Avatar", s(t, "Avatar"));
                }
                return a.size() == 0 ? fail("暂无数据") : ok("", a);
            }
            case "timeCourse": {
                int w = Arrays.asList(WEEK).indexOf(p.s("Week")) + 1;
                return ok("", pubArray(store.where("schedule", r -> s(r, "TeacherName").equals(p.s("TeacherName"))
                        && w > 0 && s(r, "Week").contains(String.valueOf(w)))));
            }
            case "getTeacherImgList": {
                JsonArray a = new JsonArray();
                store.table("teacher").forEach(t -> a.add(one("Avatar", "/UploadImage/HeadImages/" + s(t, "Avatar"))));
                return ok("", a);
            }
            case "getWYZBList":
                return ok("", pubArray(store.table("xll")));
            // ---------------------------------------------------------- live room
            case "liveChatTeam":
                return ok("", teams(p.i("MemberID"), t -> true));
            case "mySubscribeTeam":
                return ok("", teams(p.i("MemberID"), t -> store.first("subscribe", r -> i(r, "MemberID") == p.i("MemberID")
                        && i(r, "teacherTeamID") == i(t, "teacherTeamID")) != null));
            case "liveChSubscribeTeam": {
                int mid = p.i("MemberID");
                int team = p.i("teacherTeamID");
                if (member(mid) == null || store.byKey("team", "teacherTeamID", team) == null) {
                    return fail(member(mid) == null ? "请先登录" : "团队不存在");
                }
                JsonObject sub = store.first("subscribe", r -> i(r, "MemberID") == mid && i(r, "teacherTeamID") == team);
                if (p.i("Sign") == 0) {
                    if (sub != null) {
                        return fail("已订阅过该团队");
                    }
                    store.insert("subscribe", null, pair("MemberID", mid, "teacherTeamID", team));
                    return ok("订阅成功");
                }
                if (sub == null) {
                    return fail("未订阅该团队");
                }
                store.table("subscribe").remove(sub);
                return ok("成功取消订阅");
            }
            case "sendMessage": {
                JsonObject m = chatAuth(p, "PassWord");
                if (m == null || p.s("chatContent").isEmpty()) {
                    return fail(m == null ? "用户验证失败" : "消息不能为空");
                }
                String acc = "";
                if (p.i("opposite") == 1) {
                    JsonArray live = teams(0, t -> true);
                    acc = "主播";
                    for (JsonElement t : live) {
                        if (i(t.getAsJsonObject(), "IsZB") == 1) {
                            acc = s(t.getAsJsonObject(), "mainTeacherName");
                        }
                    }
                }
                return ok("发送成功", i(chat(m, 0, escape(p.s("chatContent")), acc), "ChatContentID"));
            }
            case "sendFlowers": {
                JsonObject m = chatAuth(p, "Password");
                int n = p.i("JoinPropsNumber");
                int jy = p.i("JYID");
                if (m == null || n < 1 || n > 100 || jy != 1 && jy != 2) {
                    return fail(m == null ? "用户验证失败" : "礼物数量不正确");
                }
                String what = jy == 1 ? "送出花束" : "送出鲜花";
                return ok("赠送成功", i(chat(m, jy == 1 ? 2 : 1, "<div class=\"gift\">" + what + " +" + n + "</div>", ""),
                        "ChatContentID"));
            }
            case "userOnLineDate": {
                JsonObject m = memberByPhone(p);
                if (m == null) {
                    return fail("用户不存在");
                }
                m.addProperty("_lastSeen", System.currentTimeMillis());
                m.addProperty("IsOnline", 1);
                return ok("");
            }
            case "courseList": {
                String w = p.s("week");
                List<JsonObject> rows = store.where("schedule", r -> !w.isEmpty() && s(r, "Week").contains(w));
                rows.sort(Comparator.comparing(r -> s(r, "StartTime")));
                return ok("", pubArray(rows));
            }
            // ---------------------------------------------------------- courses and activities
            case "getActivityList": {
                List<JsonObject> rows = store.where("xll", r -> true);
                rows.sort(newest("CreateDate"));
                JsonArray a = pubArray(rows);
                for (JsonElement e : a) {
                    e.getAsJsonObject().addProperty("COUNT", i(e.getAsJsonObject(), "Count"));
                }
                return ok("", a);
            }
            case "getXLLByID": {
                JsonObject x = store.byKey("xll", "rdid", p.i("XLLID"));
                JsonArray a = new JsonArray();
                if (x != null) {
                    a.add(pub(x));
                }
                return x == null ? fail("暂无该课程") : ok("", a);
            }
            case "getXLLPLList":
            case "getActivityPLList": {
                List<JsonObject> rows = store.where("xllComment", r -> i(r, "rdid") == p.i("XLLID"));
                rows.sort(newest("CreateTime"));
                JsonArray a = new JsonArray();
                rows.forEach(c -> a.add(withAuthor(c)));
                return ok("", a);
            }
            case "addComment": {
                JsonObject x = store.byKey("xll", "rdid", p.i("xid"));
                int mid = p.i("memberID");
                if (x == null || member(mid) == null || p.s("Comment").isEmpty()) {
                    return fail(x == null ? "暂无该课程" : member(mid) == null ? "请先登录" : "评论内容不能为空");
                }
                if (store.first("xllComment", r -> i(r, "rdid") == p.i("xid") && i(r, "MemberID") == mid) == null) {
                    inc(x, "Count", 1);
                }
                JsonObject c = pair("rdid", p.i("xid"), "MemberID", mid);
                c.addProperty("TSContent", p.s("Comment"));
                c.addProperty("CreateTime", now());
                store.insert("xllComment", null, c);
                return ok("评论成功");
            }
            case "getCourseList":
            case "getCourseListByTID": {
                int tid = p.i("TID");
                List<JsonObject> rows = store.where("courseware", r -> tid <= 0 && flag.equals("getCourseList")
                        || i(r, "TID") == tid);
                rows.sort(newest("CreateDate"));
                return ok("", pubArray(rows));
            }
            case "insertDown": {
                JsonObject c = store.byKey("courseware", "rdid", p.i("rdid"));
                if (c == null) {
                    return fail("课件不存在");
                }
                inc(c, "DownCount", 1);
                return ok("");
            }
            case "activitesNewestsList": {
                List<JsonObject> rows = store.where("activity", r -> p.i("IsHome") != 1 || i(r, "IsHome") == 1);
                rows.sort(Comparator.comparing((JsonObject r) -> s(r, "ActivityStart")).reversed());
                if (p.i("IsHome") == 1 && rows.size() > 1) {
                    rows = rows.subList(0, 1);
                }
                String today = Store.day(0);
                JsonArray a = pubArray(rows);
                for (JsonElement e : a) {
                    JsonObject o = e.getAsJsonObject();
                    o.addProperty("State", today.compareTo(s(o, "ActivityStart")) < 0 ? 0
                            : today.compareTo(s(o, "ActivityEnd")) > 0 ? 2 : 1);
                }
                return ok("", a);
            }
            case "getListInforList":
                return ok("", pubArray(store.where("vipInfo", r -> i(r, "PTypeID") == p.i("PTypeID"))));
            // ---------------------------------------------------------- personal centre
            case "getMyIReply": {
                int mid = p.i("MemberID");
                Map<Integer, JsonObject> latest = new LinkedHashMap<>();
                List<JsonObject> replies = repliesTo(mid);
                for (int k = replies.size() - 1; k >= 0; k--) {
                    latest.putIfAbsent(i(replies.get(k), "StaID"), replies.get(k));
                }
                JsonArray a = new JsonArray();
                for (JsonObject c : page(new ArrayList<>(latest.values()), p)) {
                    JsonObject e = store.byKey("essay", "StaID", i(c, "StaID"));
                    JsonObject o = essayOut(e, mid);
                    JsonObject top = i(c, "PCommentID") > 0 ? store.byKey("comment", "CommentID", i(c, "PCommentID")) : c;
                    List<JsonObject> thread = store.where("comment", r -> r == top
                            || i(r, "PCommentID") == i(top, "CommentID") && ms(s(r, "CreateTime")) <= ms(s(c, "CreateTime")));
                    thread.sort(newest("CreateTime").reversed());
                    JsonArray list = new JsonArray();
                    thread.forEach(r -> list.add(withAuthor(r)));
                    o.add("CommentListModel", list);
                    a.add(o);
                }
                JsonObject m = member(mid);
                if (m != null) {
                    m.addProperty("NewMessage", 0);
                }
                return ok("", a);
            }
            case "myIReplyTime": {
                List<JsonObject> replies = repliesTo(p.i("MemberID"));
                String t = replies.isEmpty() ? "" : s(replies.get(replies.size() - 1), "CreateTime");
                JsonArray a = new JsonArray();
                a.add(pair("CreateTime", t, "createTime", t));
                return ok("", a);
            }
            case "addLiuYanInfo": {
                if (p.s("Content").isEmpty()) {
                    return fail("内容不能为空");
                }
                JsonObject f = new JsonObject();
                for (String k : new String[]{"TypeID", "Name", "Account", "Email", "Content"}) {
                    f.addProperty(k, p.s(k));
                }
                f.addProperty("Phone", phone(p.s("UserName")));
                f.addProperty("CreateTime", now());
                store.insert("feedback", "ID", f);
                return ok("提交成功");
            }
            case "optionalAddLists": {
                String ph = phone(p.s("UserName"));
                List<JsonObject> rows = store.where("optional", r -> s(r, "Phone").equals(ph));
                rows.sort(newest("CreateDate").reversed());
                return ok("", pubArray(rows));
            }
            case "optionalAddDelete": {
                JsonObject m = memberByPhone(p);
                String code = p.s("ProductCode");
                if (m == null || code.isEmpty()) {
                    return fail(m == null ? "用户不存在" : "产品代码不能为空");
                }
                String ph = s(m, "Phone");
                List<JsonObject> mine = store.where("optional", r -> s(r, "Phone").equals(ph));
                JsonObject row = store.first("optional", r -> s(r, "Phone").equals(ph) && s(r, "ProductCode").equals(code));
                if (p.i("OpFlag") == 1) {
                    if (row != null) {
                        return fail("该用户下该产品已存在!");
                    }
                    if (mine.size() >= 10) {
                        return fail("大于最大数10条");
                    }
                    row = pair("Phone", ph, "ProductCode", code);
                    row.addProperty("ProductName", p.s("ProductName"));
                    row.addProperty("CreateDate", now());
                    store.insert("optional", null, row);
                    return ok("成功");
                }
                if (p.i("OpFlag") != 3 || row == null) {
                    return fail("该用户下该产品不存在!");
                }
                store.table("optional").remove(row);
                return ok("成功");
            }
            case "profitAndLoss": {
                JsonObject m = memberByPhone(p);
                String code = p.s("ProductCode");
                if (m == null || code.isEmpty()) {
                    return fail(m == null ? "用户不存在" : "产品代码不能为空");
                }
                JsonObject row = store.first("alert", r -> s(r, "Phone").equals(s(m, "Phone"))
                        && s(r, "ProductCode").equals(code));
                if (row == null) {
                    row = store.insert("alert", null, pair("Phone", s(m, "Phone"), "ProductCode", code));
                }
                row.addProperty("ProductName", p.s("ProductName"));
                row.addProperty("IsRise", p.i("IsRise"));
                row.addProperty("RisePrice", p.s("RisePrice"));
                row.addProperty("IsDecline", p.i("IsDecline"));
                row.addProperty("DecilnePrice", p.s("DecilnePrice"));
                row.addProperty("CreateDate", now());
                return ok("设置成功");
            }
            case "profitAndLossHistory": {
                String ph = phone(p.s("UserName"));
                return ok("", pubArray(store.where("alert", r -> s(r, "Phone").equals(ph)
                        && s(r, "ProductCode").equals(p.s("ProductCode")))));
            }
            case "mySysMessage": {
                int mid = p.i("MemberID");
                List<JsonObject> rows = store.where("sysMessage", r -> i(r, "MemberID") == mid && i(r, "_deleted") == 0);
                rows.sort(newest("createtime"));
                JsonArray a = pubArray(page(rows, p));
                for (JsonElement e : a) {
                    e.getAsJsonObject().addProperty("MemberID1", mid);
                }
                return ok("", a);
            }
            case "mySysMessageTime": {
                List<JsonObject> rows = store.where("sysMessage", r -> i(r, "MemberID") == p.i("MemberID")
                        && i(r, "_deleted") == 0);
                rows.sort(newest("createtime"));
                String t = rows.isEmpty() ? "" : s(rows.get(0), "createtime");
                JsonArray a = new JsonArray();
                a.add(pair("createtime", t, "Createtime", t));
                return ok("", a);
            }
            case "delSysMessage": {
                JsonObject r = store.byKey("sysMessage", "MessageID", p.i("MessageID"));
                if (r == null || i(r, "_deleted") == 1) {
                    return fail("消息不存在");
                }
                r.addProperty("_deleted", 1);
                return ok("删除成功");
            }
            default:
                return quotes(flag, p);
        }
    }

    private static JsonArray pubArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(r -> a.add(pub(r)));
        return a;
    }

    // ------------------------------------------------------------------ quote service and calendar

    private static JsonObject marketFail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("error_msg", msg);
        return o;
    }

    private static JsonObject marketOk(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private JsonObject quotes(String name, P p) {
        Matcher bar = Pattern.compile("get_datasource_by_(minute|hour|day|week|month)(\\d+)").matcher(name);
        if (bar.matches()) {
            JsonObject product = market.product(p.s("Code"));
            if (product == null) {
                return marketFail("产品不存在");
            }
            int n = Integer.parseInt(bar.group(2));
            String unit = bar.group(1);
            int minutes = unit.equals("hour") ? 60 * n : n;
            int field = unit.equals("day") ? Calendar.DAY_OF_MONTH : unit.equals("week") ? Calendar.WEEK_OF_YEAR
                    : unit.equals("month") ? Calendar.MONTH : Calendar.MINUTE;
            long end = ms(p.s("DateTime"));
            end = end == 0 ? System.currentTimeMillis() : end + 59999;
            int number = p.i("Number") > 0 ? Math.min(p.i("Number"), 1000) : 50;
            return marketOk(market.bars(product, minutes, field, number, end));
        }
        switch (name) {
            case "get_exchange": {
                JsonArray a = new JsonArray();
                store.table("exchange").forEach(e -> a.add(pub(e)));
                return marketOk(a);
            }
            case "get_exchange_codes": {
                JsonObject ex = store.byKey("exchange", "ExchangeCode", p.s("ExchangeCode"));
                JsonArray a = new JsonArray();
                for (JsonObject r : store.where("product", r -> s(r, "ExchangeCode").equals(p.s("ExchangeCode")))) {
                    JsonObject o = pair("Code", s(r, "Code"), "Name", s(r, "Name"));
                    o.addProperty("ExchangeCode", s(r, "ExchangeCode"));
                    o.addProperty("Exchange", s(ex, "Exchange"));
                    a.add(o);
                }
                return marketOk(a);
            }
            case "get_datasource_by_top": {
                List<JsonObject> products = new ArrayList<>();
                if (p.s("Code").isEmpty()) {
                    products = store.where("product", r -> !p.s("Exchange").isEmpty()
                            && s(r, "ExchangeCode").equals(p.s("Exchange")));
                } else {
                    for (String c : p.s("Code").split(",")) {
                        JsonObject r = market.product(c.trim());
                        if (r != null) {
                            products.add(r);
                        }
                    }
                }
                JsonArray a = new JsonArray();
                products.forEach(r -> a.add(market.quote(r)));
                return marketOk(a);
            }
            case "get_caijing": {
                String day = p.s("date").isEmpty() ? Store.day(0) : p.s("date");
                List<JsonObject> rows = store.where("calendar", r -> s(r, "day").equals(day));
                rows.sort(Comparator.comparing(r -> s(r, "time")));
                JsonObject o = new JsonObject();
                o.add("caijingrili", pubArray(rows));
                return o;
            }
            default:
                return null;
        }
    }
}
