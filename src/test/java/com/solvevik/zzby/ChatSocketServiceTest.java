/*
 * Runs ChatSocketService under Robolectric and records each ChatsBean and isFirst flag it
 * broadcasts under RoomChatFragment.TAG_SOCKET_ACTION. The first test checks that the opening
 * batch is in order and that a message sent later arrives as not first. The second test connects
 * the service to a server of its own. It stops that server and restarts it on the same chat port,
 * then expects a new message to get through again.
 */
package com.solvevik.zzby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.solvevik.zzby.core.ConstantsShy;
import com.solvevik.zzby.fragment.RoomChatFragment;
import com.solvevik.zzby.mvp.bean.ChatsBean;
import com.solvevik.zzby.server.ZzbyServer;
import com.solvevik.zzby.services.ChatSocketService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the chat socket hands the room: the first batch, later messages, and a reconnect. */
@RunWith(RobolectricTestRunner.class)
public class ChatSocketServiceTest {
    /** Drops this test's unanswered calls, whose late answers would otherwise reach the next test. */
    @After
    public void dropLateAnswers() {
        TestServer.quiet();
    }

    static {
        // Runs once when the class loads, before any test method, so every connect finds the test
        // server already set up.
        TestServer.ensure();
    }

    /**
     * The receiver appends to beans and firsts together, so index k in one list belongs to index k
     * in the other. JUnit builds a new instance for each test, so both lists start empty.
     */
    private final List<ChatsBean> beans = new ArrayList<>();
    private final List<Boolean> firsts = new ArrayList<>();

    /**
     * The receiver is registered before the service is created, so no broadcast from the first
     * batch can come before anyone is listening.
     */
    private ServiceController<ChatSocketService> connect() {
        App.getInstance().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                beans.add((ChatsBean) intent.getSerializableExtra("ChatsBean"));
                firsts.add(intent.getBooleanExtra("isFirst", false));
            }
        }, new IntentFilter(RoomChatFragment.TAG_SOCKET_ACTION));
        ChatSocketService.setParameters("13800000000", 0);
        return Robolectric.buildService(ChatSocketService.class).create();
    }

    @Test
    public void firstBatchIsTheTenNewestOldestFirstThenOnlyNewOnes() throws Exception {
        ServiceController<ChatSocketService> chat = connect();
        try {
            // The first ten entries must all be flagged first, with strictly rising chatContentID.
            // When k is 0 there is no earlier entry, so the comparison is skipped.
            TestServer.waitFor(() -> beans.size() >= 10);
            for (int k = 0; k < 10; k++) {
                assertTrue(firsts.get(k));
                assertTrue(k == 0 || beans.get(k).getChatContentID() > beans.get(k - 1).getChatContentID());
            }
            // The message goes in through the HTTP send URL. It is expected back over the socket
            // as entry 10, with isFirst false.
            LiveRoomTest.otherSays(ConstantsShy.SENDMESSAGE_URL, "later-1");
            TestServer.waitFor(() -> beans.size() > 10);
            assertEquals("later-1", beans.get(10).getChatContent());
            assertFalse(firsts.get(10));
        } finally {
            LiveRoomTest.close(chat);
        }
    }

    @Test
    public void reconnectsAfterTheServerCloses() throws Exception {
        // A server of its own is used so that stopping it mid-test leaves the shared one running
        // for the other tests.
        ZzbyServer server = ZzbyServer.start(0, 0);
        int port = server.getChatPort();
        // The service is created while the property names the private port. The shared value is
        // put back straight after, so later tests connect to the shared server again.
        String shared = System.getProperty("zzby.chat.port");
        System.setProperty("zzby.chat.port", String.valueOf(port));
        ServiceController<ChatSocketService> chat = connect();
        System.setProperty("zzby.chat.port", shared);
        try {
            TestServer.waitFor(() -> beans.size() >= 10);
            // Reads the service's private myThread field to get the reader thread, so the test can
            // wait for that thread to end.
            Field field = ChatSocketService.class.getDeclaredField("myThread");
            field.setAccessible(true);
            final Thread reader = (Thread) field.get(chat.get());
            server.stop();
            // the reader ends at the closed connection rather than spinning on it
            TestServer.waitFor(() -> !reader.isAlive());
            // Restarts on the same chat port so the service can reach it again. The HTTP port may
            // differ, so the send URL is built from getHttpPort rather than taken from
            // ConstantsShy.
            server = ZzbyServer.start(0, port);
            LiveRoomTest.otherSays("http://127.0.0.1:" + server.getHttpPort()
                    + "/AndroidInterface/PalmApp.ashx?flag=sendMessage", "after-restart");
            TestServer.waitFor(() -> beans.size() > 10);
            assertEquals("after-restart", beans.get(10).getChatContent());
            assertFalse(firsts.get(10));
        } finally {
            // The service is closed before its server stops, inside finally, so a failed assertion
            // still cleans up both.
            LiveRoomTest.close(chat);
            server.stop();
        }
    }
}
