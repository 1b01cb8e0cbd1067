/*
 * Runs LiveRoomActivitySecond under Robolectric for a fixed member and team, against the test
 * server, with the real ChatSocketService bound or left out. The tests cover four areas. The first
 * is chat history, own messages, flowers and a broadcast red packet on the chat page. The others
 * are the text-live and teacher tabs, the online heartbeat raising the member count, and a
 * sign-out push finishing the room. close, get and otherSays are also used by
 * ChatSocketServiceTest. Each test ends by closing the service and dropping unanswered calls.
 */
package com.solvevik.zzby;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.solvevik.zzby.activity.LiveRoomActivitySecond;
import com.solvevik.zzby.core.Constants;
import com.solvevik.zzby.core.ConstantsShy;
import com.solvevik.zzby.fragment.RoomChatFragment;
import com.solvevik.zzby.mvp.bean.ChatsBean;
import com.solvevik.zzby.mvp.bean.LiveChatTeamListBean;
import com.solvevik.zzby.services.ChatSocketService;
import com.solvevik.zzby.services.MyRIntentService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room against the server replacement and its chat socket. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    static {
        // Runs once when the class loads, before any test method.
        TestServer.ensure();
    }

    /**
     * Hold the controllers of the current test. chat stays null unless enter(true) ran, which is
     * how leave knows whether there is a service to close.
     */
    private ActivityController<LiveRoomActivitySecond> room;
    private ServiceController<ChatSocketService> chat;

    /** Enters team 1's room as member 1024; with the socket, the chat service is bound as the app binds it. */
    private LiveRoomActivitySecond enter(boolean socket) {
        App app = App.getInstance();
        app.setPhone("13800000000");
        app.setMemberID("1024");
        app.setLCMemberID("13800000000");
        app.setLCPassWord("lc1024");
        app.setLCNickName("小王");
        if (socket) {
            ChatSocketService.setParameters(app.getPhone(), 0);
            chat = Robolectric.buildService(ChatSocketService.class).create();
            // Robolectric does not create bound services by itself. Mapping the component to this
            // service's binder makes the activity's bindService connect to the instance the test
            // created.
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(app, ChatSocketService.class), chat.get().onBind(null));
        }
        // The team goes to the room through the intent extra "LiveChatTeamListBean"; the tab tests
        // read its synopsis and teacher name back.
        LiveChatTeamListBean.DataBean team = new LiveChatTeamListBean.DataBean();
        team.setTeacherTeamID(1);
        team.setTeatherTeamName("李明战队");
        team.setTeatherTeamSynopsis("贵金属波段交易");
        team.setMainTeacherName("李明");
        room = Robolectric.buildActivity(LiveRoomActivitySecond.class,
                new Intent(app, LiveRoomActivitySecond.class).putExtra("LiveChatTeamListBean", team)).setup();
        if (socket) {
            // With the socket, one second of main-looper time is run before returning, so work
            // posted during setup has run by the time the test goes on.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        return room.get();
    }

    @After
    public void leave() throws Exception {
        // Only the socket case set chat; enter(false), or a test that never entered, leaves it
        // null.
        if (chat != null) {
            close(chat);
        }
        TestServer.quiet();
    }

    /** Destroys the chat service and waits for its heartbeat to end, so that no late answer reaches the next test. */
    static void close(ServiceController<ChatSocketService> chat) throws Exception {
        // The service is destroyed first. The test then waits until no thread is still in a
        // heartbeat. The short sleep and the looper idle let an answer already on its way be
        // handled now, inside this test.
        chat.destroy();
        // Checks the stack of every live thread in the JVM, not just the service's own.
        TestServer.waitFor(() -> Thread.getAllStackTraces().values().stream().noneMatch(LiveRoomTest::beating));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A heartbeat thread that sleeps or sends, rather than one that has become a reader. */
    private static boolean beating(StackTraceElement[] stack) {
        // Index 0 is the top of a stack, so the loop starts at 1 and looks at the frame above the
        // first ChatSocketService$MyThread$ frame. For example, for the stack [Thread.sleep,
        // ChatSocketService$MyThread$1.run, …] the match is at k=1, and the frame above is sleep,
        // so the result is true.
        for (int k = 1; k < stack.length; k++) {
            if (stack[k].getClassName().contains("ChatSocketService$MyThread$")) {
                String above = stack[k - 1].getMethodName();
                return above.equals("sleep") || above.equals("sendMessage");
            }
        }
        // A thread with no such frame, or with another call above it, is not counted as beating.
        return false;
    }

    /**
     * Reads the whole response one byte at a time and decodes it as UTF-8. try-with-resources
     * closes the stream even when reading fails.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != -1; ) {
                out.write(b);
            }
            return out.toString("UTF-8");
        }
    }

    /** Another member (1025) says something in the room. */
    static void otherSays(String base, String text) throws Exception {
        get(base + "&chatContent=" + text + "&MemberID=13800000001&opposite=0&PassWord=lc1025");
    }

    /**
     * The tests read messages from the last URL loaded into the chat web view. Before any load
     * this is an empty string instead of null, so contains simply returns false.
     */
    private static String lastJs(LiveRoomActivitySecond a) {
        String url = shadowOf((android.webkit.WebView) a.findViewById(R.id.chat_webview)).getLastLoadedUrl();
        return url == null ? "" : url;
    }

    /**
     * The id of the resource the ImageView's drawable was created from, taken from its Robolectric
     * shadow.
     */
    private static int resId(ImageView v) {
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void chatShowsHistoryMessagesAndGifts() throws Exception {
        // history of our own, whatever earlier tests left: flowers (type 1) from 老张, then his newest text
        get(ConstantsShy.SENDFLOWERS_URL + "&MemberID=13800000001&Password=lc1025&JoinPropsNumber=5&JYID=2");
        // nanoTime makes the text unique to this run, so the wait cannot match a message left
        // behind by an earlier test.
        final String newest = "history-" + System.nanoTime();
        otherSays(ConstantsShy.SENDMESSAGE_URL, newest);
        final LiveRoomActivitySecond a = enter(true);
        // the first batch ends with the newest message; its flowers show the flowers' art
        TestServer.waitFor(() -> lastJs(a).contains(newest));
        ImageView gift = a.findViewById(R.id.room_chat_iv_bg);
        assertEquals(R.drawable.live_sendflowersall, resId(gift));
        // One heartbeat (every 5 s) passes, so that an answer to a request sent before the first
        // batch was handled lands now and not after the own message below.
        for (long end = System.currentTimeMillis() + 6000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            // The heartbeat thread runs in real time, so six real seconds pass while the main
            // looper is idled every 50 ms. Three more seconds of looper time then handle whatever
            // those answers posted.
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // an own message is shown at once and not again when the socket brings it back
        final List<ChatsBean> came = new ArrayList<>();
        // This receiver sees what the socket brings back, so the test knows when its own message
        // has come round again.
        a.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                came.add((ChatsBean) intent.getSerializableExtra("ChatsBean"));
            }
        }, new IntentFilter(RoomChatFragment.TAG_SOCKET_ACTION));
        ((EditText) a.findViewById(R.id.chat_content)).setText("own-message-1");
        a.findViewById(R.id.chat_send).performClick();
        // The own message must reach the page before the socket returns it. Its URL is kept for
        // the check below.
        TestServer.waitFor(() -> lastJs(a).contains("own-message-1"));
        String echo = lastJs(a);
        // Once the socket's latest message is the own one, the page's last URL must still be the
        // same. This shows the message was not added a second time.
        TestServer.waitFor(() -> !came.isEmpty() && came.get(came.size() - 1).getChatContent().equals("own-message-1"));
        assertEquals(echo, lastJs(a));

        // flowers: the dialog's count goes to the server, and the gift shows with the sender's name
        a.findViewById(R.id.chat_iv_flower).performClick();
        // The dialog's view is taken to be the EditText that holds the flower count.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("3");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the sender's name in the gift banner, then checks the flower art and the image
        // for the digit 3.
        TestServer.waitFor(() -> "小王".equals(((TextView) a.findViewById(R.id.room_chat_tv_name)).getText().toString()));
        assertEquals(R.drawable.live_sendflowersall, resId(gift));
        assertEquals(R.drawable.live_number_3, resId((ImageView) a.findViewById(R.id.room_chat_iv_count_tens)));

        // a red packet (type 7), which only the backend sends, goes on the page too
        ChatsBean red = new ChatsBean();
        // The red packet is built here and broadcast straight to the room, without the server.
        // Integer.MAX_VALUE puts its chatContentID above any id the server has handed out.
        red.setMemberID("13900000088");
        red.setChatMemberName("李明老师");
        red.setChatType(7);
        red.setChatContentID(Integer.MAX_VALUE);
        red.setChatContent("red-packet-1");
        // createDate is now, written as yyyy-MM-dd HH:mm:ss.
        red.setCreateDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        a.sendBroadcast(new Intent(RoomChatFragment.TAG_SOCKET_ACTION).putExtra("ChatsBean", red));
        shadowOf(Looper.getMainLooper()).idle();
        // The page must get the red-packet image and its text.
        assertTrue(lastJs(a).contains("images/hb.png") && lastJs(a).contains("red-packet-1"));
    }

    @Test
    public void tabsShowTheTextLiveAndTheTeacher() throws Exception {
        final LiveRoomActivitySecond a = enter(true);
        RecyclerView tabs = a.findViewById(R.id.live_room_recyclerview);
        // Tab position 1 is clicked and the looper idled before the message is sent, so the tab is
        // listening when the message arrives.
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_recyclerview_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message must end up as the list's last line: the sender's name, a colon and the
        // text.
        otherSays(ConstantsShy.SENDMESSAGE_URL, "text-live-1");
        final ListView lines = a.findViewById(R.id.lv_list);
        TestServer.waitFor(() -> lines.getCount() > 0
                && lines.getAdapter().getItem(lines.getCount() - 1).toString().equals("老张: text-live-1"));

        // Tab position 2 shows the synopsis and the main teacher's name from the team passed in
        // enter.
        tabs.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_recyclerview_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("贵金属波段交易", ((TextView) a.findViewById(R.id.tv_team_introduces)).getText().toString());
        assertEquals("李明", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void onlineHeartbeatCountsTheMember() throws Exception {
        LiveRoomActivitySecond a = enter(false);
        // The heartbeat goes out under a second phone number, different from the one set in enter.
        // The count is read before the heartbeat is sent.
        App.getInstance().setPhone("13800000002");
        int before = online();
        // Fragment 0 is taken to be the chat tab. What=1 is sent straight to its private handler,
        // and the test expects this to send the online heartbeat.
        RoomChatFragment chatTab = (RoomChatFragment) a.getSupportFragmentManager().getFragments().get(0);
        Field handler = RoomChatFragment.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((android.os.Handler) handler.get(chatTab)).sendEmptyMessage(1);
        // Passes only when the count has risen by exactly one.
        TestServer.waitFor(() -> online() == before + 1);
    }

    private static int online() throws Exception {
        // Returns the largest memberCount found anywhere in the team-list JSON, or 0 if there is
        // none. For example, counts of 3 and 7 give 7.
        Matcher m = Pattern.compile("\"memberCount\":(\\d+)").matcher(get(Constants.URL_LIVECHATTEAM + "&MemberID=1024"));
        int n = 0;
        while (m.find()) {
            n = Math.max(n, Integer.parseInt(m.group(1)));
        }
        return n;
    }

    @Test
    public void signOutPushClosesTheRoom() {
        LiveRoomActivitySecond a = enter(false);
        App app = App.getInstance();
        // Delivers a push with a client id and the sign-out payload. The service start that this
        // causes is then run by hand, from the next started service intent.
        GTIntentService.deliver(app, "cid-7", "用户下线通知".getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(MyRIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The push must store the client id, clear the phone and finish the open room.
        assertEquals("cid-7", app.getClientId());
        assertEquals("", app.getPhone());
        assertTrue(a.isFinishing());
    }
}
