/*
 * Each test builds the app's presenters with a proxy view and sends a request through
 * getNetworkData or getTimeShareData. It then waits until the proxy records which callback the
 * presenter invoked and with what argument. call checks that callback's name and returns the
 * argument cast to the caller's type, so tests read the server's answers as the app's beans. Tests
 * chain calls to show that a write is seen by a later read and that a repeated write is refused
 * with the server's message. Two tests also check the server directly, through bar arithmetic and
 * a raw chat socket. The callback and answer fields are shared by every call, so calls must run
 * one at a time.
 */
package com.solvevik.zzby.server;

import com.solvevik.zzby.TestServer;
import com.solvevik.zzby.core.ConstantsHuaDi;
import com.solvevik.zzby.mvp.bean.ActivityCourseDetailBean;
import com.solvevik.zzby.mvp.bean.DataBean;
import com.solvevik.zzby.mvp.bean.HistorySocketDataBean;
import com.solvevik.zzby.mvp.bean.InterflowByCommentBean;
import com.solvevik.zzby.mvp.bean.InterflowByIDBean;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.mvp.bean.LoginBean;
import com.solvevik.zzby.mvp.bean.MyFollowBean;
import com.solvevik.zzby.mvp.bean.NewsOilInterfaceBean;
import com.solvevik.zzby.mvp.bean.NullDataBean;
import com.solvevik.zzby.mvp.bean.StudyCommentBean;
import com.solvevik.zzby.mvp.presenter.GetActivityCourseDetailPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowByCommentPresenter;
import com.solvevik.zzby.mvp.presenter.GetInterflowByIDPresenter;
import com.solvevik.zzby.mvp.presenter.GetLiveChatTeamInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetLiveSubscribeTeamsInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetOilNewsInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetRegCodeInfoPresenter;
import com.solvevik.zzby.mvp.presenter.GetStudyCommentListPresenter;
import com.solvevik.zzby.mvp.presenter.LoginPresenter;
import com.solvevik.zzby.mvp.presenter.MyFollowPresenter;
import com.solvevik.zzby.mvp.presenter.NewsArticleClickLikesPresenter;
import com.solvevik.zzby.mvp.presenter.RegPresenter;
import com.solvevik.zzby.mvp.presenter.SendMessagePresenter;
import com.solvevik.zzby.mvp.presenter.StudyAddCommentInfoPresenter;
import com.solvevik.zzby.mvp.presenter.SubmitCommentPresenter;
import com.solvevik.zzby.mvp.presenter.TimeShareDataPresenter;
import com.solvevik.zzby.mvp.presenter.UpdataFollowSubscribePresenter;
import com.solvevik.zzby.mvp.view.IArticleClickLikesView;
import com.solvevik.zzby.mvp.view.IGetActivityCourseDetailView;
import com.solvevik.zzby.mvp.view.IGetInterflowByCommentView;
import com.solvevik.zzby.mvp.view.IGetInterflowByIDView;
import com.solvevik.zzby.mvp.view.IGetLiveChatTeamInfoView;
import com.solvevik.zzby.mvp.view.IGetLiveSubscribeTeamsInfoView;
import com.solvevik.zzby.mvp.view.IGetOilNewsInfoView;
import com.solvevik.zzby.mvp.view.IGetRegCodeInfoView;
import com.solvevik.zzby.mvp.view.IGetStudyCommentListView;
import com.solvevik.zzby.mvp.view.ILoginView;
import com.solvevik.zzby.mvp.view.IMyFollowView;
import com.solvevik.zzby.mvp.view.IRegView;
import com.solvevik.zzby.mvp.view.ISendMessageView;
import com.solvevik.zzby.mvp.view.IStudyAddCommentInfoView;
import com.solvevik.zzby.mvp.view.ISubmitCommentView;
import com.solvevik.zzby.mvp.view.ITimeShareView;
import com.solvevik.zzby.mvp.view.IUpdataFollowSubscribeView;
import com.solvevik.zzby.utils.Tools;
import com.solvevik.zzby.utils.ToolsShy;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Proxy;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** One call family a test: the app's presenter, VolleyRequest and the server, to the view's callback. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallsTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        TestServer.ensure();
    }

    /**
     * Name of the last callback the proxy view received, or null while a call is pending.
     */
    private String callback;
    /**
     * First argument of that callback, e.g. a bean on success or the server's message text on
     * onFail.
     */
    private Object answer;

    /** A view of the given type that keeps the presenter's last callback and its argument. */
    @SuppressWarnings("unchecked")
    private <V> V view(Class<V> type) {
        // Every non-Object method is treated as a callback: it records args[0] and the method name
        // and returns null, so it fits void callbacks with one argument.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                // Object's methods are answered locally (equals by identity, hashCode 0, toString
                // "view"), so a presenter that stores or prints its view does not count as a
                // callback.
                return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? 0 : "view";
            }
            answer = args[0];
            callback = m.getName();
            return null;
        });
    }

    /** Sends one request and waits for the view's callback, which must be expected; returns its argument. */
    @SuppressWarnings("unchecked")
    private <T> T call(String expected, Runnable send) throws Exception {
        // Cleared before sending, so the wait cannot end on a callback left over from an earlier
        // call.
        callback = null;
        send.run();
        TestServer.waitFor(() -> callback != null);
        // Name and argument are compared together, so a failed call shows the argument, e.g. the
        // server's error text when onFail came instead of a success.
        assertEquals(expected + " " + answer, callback + " " + answer);
        // The cast is unchecked: if the caller's type does not match the callback's argument, the
        // ClassCastException shows up at the caller's assignment.
        return (T) answer;
    }

    private static HashMap<String, String> map(String... keysAndValues) {
        // Pairs alternate arguments: map("A", "1", "B", "2") gives keys {A, B} and values {1, 2}.
        // An odd last argument is dropped, because length / 2 rounds down.
        String[] keys = new String[keysAndValues.length / 2];
        String[] values = new String[keys.length];
        for (int k = 0; k < keys.length; k++) {
            keys[k] = keysAndValues[2 * k];
            values[k] = keysAndValues[2 * k + 1];
        }
        return Tools.getParameterMap(keys, values);
    }

    /** A code for a new phone, not for a registered one; registration; a wrong then the right password. */
    @Test
    public void accountRegistersWithItsCodeAndLogsIn() throws Exception {
        GetRegCodeInfoPresenter code = new GetRegCodeInfoPresenter(view(IGetRegCodeInfoView.class));
        // The phone goes through Tools.encryptionPWD before it is sent as UserName, while the
        // login answer reports the plain number.
        String user = Tools.encryptionPWD("13700000001");
        NullDataBean sent = call("onGetRegCodeInfoSucceed", () -> code.getNetworkData(map("UserName", user)));
        // The code must be six digits; the data is also the assertion message, so a failure shows
        // what came back.
        assertTrue(sent.getData(), sent.getData().matches("\\d{6}"));
        // The second number is already registered, so the same call must end in onFail with the
        // server's text.
        assertEquals("该手机号已注册", call("onFail",
                () -> code.getNetworkData(map("UserName", Tools.encryptionPWD("13800000000")))));

        RegPresenter reg = new RegPresenter(view(IRegView.class));
        call("onRegSucceed", () -> reg.getNetworkData(map("UserName", user, "nickname", "新来的", "password", "pass123")));

        LoginPresenter login = new LoginPresenter(view(ILoginView.class));
        // pass124 differs from the registered pass123 by one character and must be refused with
        // the server's message.
        assertEquals("用户名或密码错误", call("onLoginFail",
                () -> login.getNetworkData(map("UserName", user, "password", "pass124", "ClientID", "", "DeviceToken", "0"))));
        LoginBean in = call("onLoginSucceed",
                () -> login.getNetworkData(map("UserName", user, "password", "pass123", "ClientID", "", "DeviceToken", "0")));
        LoginBean.DataBean me = in.getData().get(0);
        assertEquals("13700000001", me.getPhone());
        assertEquals("新来的", me.getNickName());
        // LCMemberID is expected to equal the phone number.
        assertEquals("13700000001", me.getLCMemberID());
    }

    /** A news like is kept: the list shows it for that member, and a second like is refused. */
    @Test
    public void newsLikeIsKeptAndASecondRefused() throws Exception {
        GetOilNewsInfoPresenter news = new GetOilNewsInfoPresenter(view(IGetOilNewsInfoView.class));
        // Member 1024's YYYW list for items 1 to 10; index 1 is the news with ID 2, the same ID
        // the like below targets.
        Runnable list = () -> news.getNetworkData(map("TypeAbbreviation", "YYYW", "MemberID", "1024", "BeginIndex", "1", "EndIndex", "10"));
        NewsOilInterfaceBean before = call("onOilNewsInfoSucceed", list);
        assertEquals(2, before.getData().get(1).getID());
        assertEquals(0, before.getData().get(1).getLike());

        NewsArticleClickLikesPresenter like = new NewsArticleClickLikesPresenter(view(IArticleClickLikesView.class));
        Runnable click = () -> like.getNetworkData(map("MemberID", "1024", "TypeAbbreviation", "YYYW", "ID", "2"));
        call("onArticleClickLikesSucceed", click);
        // The same Runnable is reused, so the second like is an identical request and must be
        // refused.
        assertEquals("您已点赞!", call("onFail", click));
        NewsOilInterfaceBean after = call("onOilNewsInfoSucceed", list);
        assertEquals(1, after.getData().get(1).getLike());
    }

    /** A comment and a reply to it are listed back in order; opening counts a view; an unknown post fails. */
    @Test
    public void postCommentsAreListedBackAndViewsCounted() throws Exception {
        SubmitCommentPresenter submit = new SubmitCommentPresenter(view(ISubmitCommentView.class));
        GetInterflowByCommentPresenter comments = new GetInterflowByCommentPresenter(view(IGetInterflowByCommentView.class));
        // A top-level comment by member 1024 on post 6: CommentID 0 and Lever 1 mark it as not a
        // reply.
        call("onSubmitCommentSucceed", () -> submit.getNetworkData(
                map("CommentID", "0", "StaID", "6", "Lever", "1", "MemberID", "1024", "ComContent", "欢迎 新人")));
        List<InterflowByCommentBean.DataBean> listed = ((InterflowByCommentBean) call("onGetInterflowByCommentSucceed",
                () -> comments.getNetworkData(map("staid", "6")))).getData();
        // The new comment is expected last in the list, with the nickname the server holds for
        // member 1024.
        InterflowByCommentBean.DataBean top = listed.get(listed.size() - 1);
        assertEquals("欢迎 新人", top.getComContent());
        assertEquals("小王", top.getNickName());

        // A reply by member 1025 carries the top comment's id as CommentID with Lever 2, and must
        // come back last with that id as PCommentID.
        call("onSubmitCommentSucceed", () -> submit.getNetworkData(map("CommentID", String.valueOf(top.getCommentID()),
                "StaID", "6", "Lever", "2", "MemberID", "1025", "ComContent", "thanks")));
        listed = ((InterflowByCommentBean) call("onGetInterflowByCommentSucceed",
                () -> comments.getNetworkData(map("staid", "6")))).getData();
        assertEquals(top.getCommentID(), listed.get(listed.size() - 1).getPCommentID());
        assertEquals("thanks", listed.get(listed.size() - 1).getComContent());

        GetInterflowByIDPresenter byId = new GetInterflowByIDPresenter(view(IGetInterflowByIDView.class));
        // Each read by id counts a view, so the second read must be one more, e.g. 5 then 6.
        int views = ((InterflowByIDBean) call("onGetInterflowSucceed", () -> byId.getNetworkData(map("staid", "6"))))
                .getData().get(0).getExamineCount();
        assertEquals(views + 1, ((InterflowByIDBean) call("onGetInterflowSucceed",
                () -> byId.getNetworkData(map("staid", "6")))).getData().get(0).getExamineCount());
        assertEquals("该文章不存在", call("onFail", () -> byId.getNetworkData(map("staid", "999"))));
    }

    /**
     * Keeps the teacher ids in list order, so the comparisons check order as well as content.
     */
    private static List<Integer> teachers(MyFollowBean bean) {
        List<Integer> ids = new ArrayList<>();
        bean.getData().forEach(t -> ids.add(t.getTeacherid()));
        return ids;
    }

    /** Following an analyst adds him to my follows, a second follow is refused, unfollowing removes him. */
    @Test
    public void followedAnalystIsListed() throws Exception {
        UpdataFollowSubscribePresenter follow = new UpdataFollowSubscribePresenter(view(IUpdataFollowSubscribeView.class));
        MyFollowPresenter mine = new MyFollowPresenter(view(IMyFollowView.class));
        Runnable list = () -> mine.getNetworkData(map("MemberID", "1024"));
        // Member 1024 starts out following only analyst 88.
        assertEquals(Arrays.asList(88), teachers(call("onMyFollowSucceed", list)));

        // Type 0 follows and Type 1, used below, unfollows analyst 89; both send Difference 1.
        Runnable add = () -> follow.getNetworkData(map("MemberID", "1024", "AttentionId", "89", "Type", "0", "Difference", "1"));
        assertEquals("关注成功", ((NullDataBean) call("onUpdataFollowSubscribeSucceed", add)).getMsg());
        assertEquals(Arrays.asList(88, 89), teachers(call("onMyFollowSucceed", list)));
        assertEquals("已关注", call("onFail", add));

        call("onUpdataFollowSubscribeSucceed", () -> follow.getNetworkData(
                map("MemberID", "1024", "AttentionId", "89", "Type", "1", "Difference", "1")));
        assertEquals(Arrays.asList(88), teachers(call("onMyFollowSucceed", list)));
    }

    /**
     * Reads member 1025's team list and returns the IsDY of the given team; a missing team throws
     * AssertionError so the test fails with the team named.
     */
    private int subscribed(GetLiveChatTeamInfoPresenter teams, int team) throws Exception {
        LiveChatTeamListBean bean = call("onGetLiveChatTeamInfoSuccess", () -> teams.getNetworkData(map("MemberID", "1025")));
        for (LiveChatTeamListBean.DataBean t : bean.getData()) {
            if (t.getTeacherTeamID() == team) {
                return t.getIsDY();
            }
        }
        throw new AssertionError("no team " + team);
    }

    /** A team subscription shows in the team list; subscribing again is refused; the unsubscribe message is exact. */
    @Test
    public void liveTeamSubscriptionIsKept() throws Exception {
        GetLiveChatTeamInfoPresenter teams = new GetLiveChatTeamInfoPresenter(view(IGetLiveChatTeamInfoView.class));
        GetLiveSubscribeTeamsInfoPresenter sub = new GetLiveSubscribeTeamsInfoPresenter(view(IGetLiveSubscribeTeamsInfoView.class));
        assertEquals(0, subscribed(teams, 2));
        // Sign 0 subscribes to team 2 and Sign 1, used below, unsubscribes.
        Runnable subscribe = () -> sub.getNetworkData(map("MemberID", "1025", "teacherTeamID", "2", "Sign", "0"));
        call("onGetLiveSubscribeTeamsSuccess", subscribe);
        assertEquals(1, subscribed(teams, 2));
        assertEquals("已订阅过该团队", call("onFail", subscribe));
        assertEquals("成功取消订阅", ((NullDataBean) call("onGetLiveSubscribeTeamsSuccess",
                () -> sub.getNetworkData(map("MemberID", "1025", "teacherTeamID", "2", "Sign", "1")))).getMsg());
        assertEquals(0, subscribed(teams, 2));
    }

    /** A course comment is listed back and counts its writer; an empty one is refused. */
    @Test
    public void courseCommentIsListedBack() throws Exception {
        StudyAddCommentInfoPresenter add = new StudyAddCommentInfoPresenter(view(IStudyAddCommentInfoView.class));
        // An empty comment must be refused before the valid one is posted.
        assertEquals("评论内容不能为空", call("onFail", () -> add.getNetworkData(map("xid", "2", "memberID", "1025", "Comment", ""))));
        call("onAddCommentInfoSucceed", () -> add.getNetworkData(map("xid", "2", "memberID", "1025", "Comment", "很实用")));

        GetStudyCommentListPresenter list = new GetStudyCommentListPresenter(view(IGetStudyCommentListView.class));
        // The new comment is expected at index 0 of course 2's list.
        StudyCommentBean.DataBean first = ((StudyCommentBean) call("onStudyCommentListSucceed",
                () -> list.getNetworkData(map("XLLID", "2")))).getData().get(0);
        assertEquals("很实用", first.getTSContent());
        assertEquals("老张", first.getNickName());
        GetActivityCourseDetailPresenter detail = new GetActivityCourseDetailPresenter(view(IGetActivityCourseDetailView.class));
        // Course 2's detail is expected to report a Count of 1 after the comment.
        assertEquals(1, ((ActivityCourseDetailBean) call("onGetActivityCourseDetailSucceed",
                () -> detail.getNetworkData(map("XLLID", "2")))).getData().get(0).getCount());
    }

    private static long time(HistorySocketDataBean.DataBean bar) {
        // Tools.dateFormatting turns the bar's quote time into the epoch milliseconds used for
        // every comparison below.
        return Tools.dateFormatting(bar.getQuoteTime());
    }

    /** 5-minute bars lie on 5-minute marks, newest first, and three of them make the 15-minute bar; an unknown code fails. */
    @Test
    public void marketBarsAreComputedFromTheSeries() throws Exception {
        TimeShareDataPresenter bars = new TimeShareDataPresenter(view(ITimeShareView.class));
        // The current time, formatted to the minute, is sent as DateTime, and 50 bars are asked
        // for.
        String now = ToolsShy.longToStringMinute(System.currentTimeMillis());
        List<HistorySocketDataBean.DataBean> five = ((HistorySocketDataBean) call("getTimeShareSuccess", () -> bars.getTimeShareData(
                ConstantsHuaDi.GETDATASOURCEBYMINUTE5, map("Code", "XSAG1", "OpFlag", "1", "Number", "50", "DateTime", now)))).getData();
        assertEquals(50, five.size());
        for (int k = 0; k < five.size(); k++) {
            long t = time(five.get(k));
            // Adding the default zone's offset moves UTC milliseconds onto local wall-clock time,
            // so the modulo checks local 5-minute marks. 300000 ms is 5 minutes: a bar at 10:05
            // gives remainder 0, one at 10:07 gives 120000.
            assertEquals(0, (t + TimeZone.getDefault().getOffset(t)) % 300000);
            // Times must fall strictly from one bar to the next: newest first, with no repeats.
            assertTrue(k == 0 || t < time(five.get(k - 1)));
        }
        // The 15-minute bar checked is the one at index 1 of its series.
        HistorySocketDataBean.DataBean quarter = ((HistorySocketDataBean) call("getTimeShareSuccess", () -> bars.getTimeShareData(
                ConstantsHuaDi.GETDATASOURCEBYMINUTE15, map("Code", "XSAG1", "OpFlag", "1", "Number", "50", "DateTime", now))))
                .getData().get(1);
        List<HistorySocketDataBean.DataBean> in = new ArrayList<>();
        for (HistorySocketDataBean.DataBean b : five) {
            // 900000 ms is 15 minutes, so this keeps the 5-minute bars starting in [quarter,
            // quarter + 15 min). add(0, b) reverses the newest-first order, leaving in oldest
            // first.
            if (time(b) >= time(quarter) && time(b) < time(quarter) + 900000) {
                in.add(0, b);
            }
        }
        assertEquals(3, in.size());
        // Oldest first, so the 15-minute open must be the first 5-minute bar's open, and its
        // LastClose must be the third bar's.
        assertEquals(in.get(0).getOpen(), quarter.getOpen());
        assertEquals(in.get(2).getLastClose(), quarter.getLastClose());
        // high starts at 0 and low at Double.MAX_VALUE, so any positive first bar replaces both.
        double high = 0;
        double low = Double.MAX_VALUE;
        for (HistorySocketDataBean.DataBean b : in) {
            high = Math.max(high, Double.parseDouble(b.getHigh()));
            low = Math.min(low, Double.parseDouble(b.getLow()));
        }
        // A delta of 0 demands exact equality: the 15-minute high and low must be the extremes of
        // its three bars.
        assertEquals(high, Double.parseDouble(quarter.getHigh()), 0);
        assertEquals(low, Double.parseDouble(quarter.getLow()), 0);

        // An unknown code ends in getTimeShareFail with the server's text.
        assertEquals("产品不存在", call("getTimeShareFail", () -> bars.getTimeShareData(
                ConstantsHuaDi.GETDATASOURCEBYMINUTE5, map("Code", "NOPE", "OpFlag", "1", "Number", "50", "DateTime", now))));
    }

    private static JSONArray chatAfter(int lastId) throws Exception {
        // Host and port come from the zzby.chat.host and zzby.chat.port system properties, which
        // must be set. The try-with-resources closes the socket after the single reply line.
        try (Socket s = new Socket(System.getProperty("zzby.chat.host"), Integer.getInteger("zzby.chat.port"))) {
            // One CRLF-ended command carries the member phone and the last id already seen; the
            // reply is one JSON line whose data array is returned.
            s.getOutputStream().write(("Get_ChatContent 13800000001," + lastId + "\r\n").getBytes(StandardCharsets.UTF_8));
            return new JSONObject(new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8))
                    .readLine()).getJSONArray("data");
        }
    }

    /** A message sent by the live room's send call comes back on the chat socket after the last id; a wrong chat password is refused. */
    @Test
    public void sentMessageComesBackOnTheChatSocket() throws Exception {
        SendMessagePresenter send = new SendMessagePresenter(view(ISendMessageView.class));
        // The wrong chat password must be refused before the right one is used.
        assertEquals("用户验证失败", call("onFail", () -> send.getNetworkData(
                map("chatContent", "hi", "MemberID", "13800000001", "opposite", "0", "PassWord", "wrong"))));
        // The text includes "<b>" so the test can check the escaped form it is stored in; the
        // answer's data is the new message's id as a string.
        DataBean sent = call("onSendMessageSucceed", () -> send.getNetworkData(
                map("chatContent", "大家好 <b>", "MemberID", "13800000001", "opposite", "0", "PassWord", "lc1025")));
        int id = Integer.parseInt(sent.getData());

        // Asking after id - 1 must return only this message, and asking after id at the end must
        // return nothing, so the socket lists messages strictly after lastId.
        JSONArray after = chatAfter(id - 1);
        assertEquals(1, after.length());
        JSONObject message = after.getJSONObject(0);
        assertEquals(id, message.getInt("ChatContentID"));
        assertEquals("大家好 &lt;b&gt;", message.getString("ChatContent"));
        assertEquals("老张", message.getString("ChatMemberName"));
        assertEquals("13800000001", message.getString("ChatMemberPhone"));
        assertEquals(0, chatAfter(id).length());
    }
}
