/*
 * Keeps a line-based TCP connection to a chat host and turns its JSON replies into UI broadcasts.
 * onCreate starts MyThread, which connects and sends a request line built from the static phone
 * and the last chat content id. It then starts a heartbeat thread that resends that line every
 * five seconds and reconnects when a send fails. MyThread reads one JSON object per line and
 * builds a ChatsBean for each "data" item. Each bean is posted to the main-thread handler, which
 * broadcasts it and records its id as the next request's starting point. stop() and onDestroy()
 * end both threads by setting isStop and closing the socket.
 */
package com.solvevik.zzby.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.solvevik.zzby.mvp.bean.ChatsBean;
import com.solvevik.zzby.utils.MyLog;
import com.solvevik.zzby.utils.Tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSocketService extends Service {
    private static final String TAG = "ChatSocketService";
    /**
     * Command word that starts every request line "Get_ChatContent <phone>,<id>"; with
     * mChatContentId 42 the line ends in ",42".
     */
    private static String mGetChatContent = "Get_ChatContent";
    /**
     * Static, so setParameters can fill it before the service exists; it is read each time a
     * request line is built, and if never set the line carries "null" and 0.
     */
    private static String mPhone;
    /**
     * Updated on the main thread from each broadcast item, so each heartbeat request asks from the
     * most recently broadcast id.
     */
    private static int mChatContentId;
    private TimerTask heartBeatTask;
    private Timer heartBeatTimer;
    private MyThread myThread;
    /**
     * Shared by the read loop, the heartbeat thread and stopSocket; volatile so a stop set on one
     * thread is seen by the others, and reset in onCreate.
     */
    private volatile boolean isStop = false;

    /**
     * Created while the service is constructed on the main thread, so posted runnables run there
     * and the broadcasts and mChatContentId updates happen on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Call before the service is created: the values are read when the first request line is sent
     * right after connecting.
     */
    public static void setParameters(String phone, int chatContentId) {
        ChatSocketService.mPhone = phone;
        ChatSocketService.mChatContentId = chatContentId;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new binder, but getService on any of them gives this same service
        // instance.
        return new MsgBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MyLog.e(TAG, "service start");
        isStop = false;
        // Host and port come from system properties when these are set, otherwise from the
        // defaults given here; the thread does the blocking connect, so onCreate returns at once.
        myThread = new MyThread(System.getProperty("zzby.chat.host", "203.0.113.10"), Integer.getInteger("zzby.chat.port", 11207));
        myThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyLog.e(TAG, "service onDestroy");
        if (myThread != null) {
            // stopSocket only sets isStop and closes on a background thread, so this returns
            // without waiting for the close; clearing myThread makes later sendMessage calls
            // return false.
            synchronized (myThread) {
                myThread.stopSocket();
                myThread = null;
                MyLog.e(TAG, "stop socket succeed");
            }
        }
    }

    /**
     * Same shutdown as onDestroy, but the service itself keeps running; a new connection needs
     * onCreate again.
     */
    public void stop() {
        if (myThread != null) {
            synchronized (myThread) {
                myThread.stopSocket();
                myThread = null;
            }
        }
        MyLog.e(TAG, "service stop");
    }

    /**
     * Returns false when there is no connection thread or the write failed.
     */
    public boolean sendMessage(String str) {
        boolean result = false;
        if (myThread != null) {
            result = myThread.sendMessage(str);
            MyLog.e(TAG, "socket send result:" + result);
        }
        return result;
    }

    /**
     * Owns the socket and its streams; run() is the connect-and-read sequence, entered once on
     * this thread and again on a heartbeat thread for each reconnect.
     */
    private class MyThread extends Thread {
        private String host;
        private int prot;
        private BufferedReader in = null;
        private OutputStream out = null;
        private java.net.Socket socket = null;
        // Kept across reconnects, so a new connection's replies are shown as they come.
        private boolean first = true;

        public MyThread(String host, int prot) {
            this.host = host;
            this.prot = prot;
        }

        @Override
        public void run() {
            super.run();
            try {
                // On a reconnect the old socket is still set and is closed before it is replaced;
                // on the first run it is null.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // If connecting throws, socket keeps its previous value, which is how the
                // heartbeat recognises a failed reconnect.
                socket = new java.net.Socket(host, prot);
                in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                out = socket.getOutputStream();

                MyLog.e(TAG, "socket connect succeed");
                // Initial request, sent before the heartbeat starts so the first reply comes
                // without a five-second wait.
                sendMessage(mGetChatContent + " " + mPhone + "," + mChatContentId);
                startHeartBeatThread();
            } catch (IOException e) {
                e.printStackTrace();
                MyLog.e(TAG, "socket connect fall result:" + e.getMessage());
            } catch (InterruptedException e) {
                e.printStackTrace();
                MyLog.e(TAG, "socket heartbeat error:" + e.getMessage());
            }
            // first stays true until a reply brings at least one item; up to 10 items of that
            // reply are shown, and later replies are broadcast in full.
            List<ChatsBean> list = new ArrayList<>();
            // If connecting failed, socket is null or closed and this loop never runs; otherwise it
            // ends when isStop is set or the socket is closed.
            while (!isStop && socket != null && !socket.isClosed()) {
                if (!socket.isClosed() && socket.isConnected() && !socket.isInputShutdown()) {
                    try {
                        // Blocks until a whole line arrives; each line is one JSON object with a
                        // "data" array.
                        String content = in.readLine();
                        MyLog.e(TAG, "content =" + content);
                        if (content == null) { // the server closed the connection
                            // Closing makes the while condition false, so the loop ends after this
                            // pass.
                            socket.close();
                        }
                        if (!Tools.isNull(content)) {
                            // A line without a "data" array throws JSONException, which skips only
                            // that line.
                            JSONArray jsonArray = new JSONObject(content).getJSONArray("data");
                            if (first) {
                                list.clear();
                                MyLog.e(TAG, "list jsonArray.length:" + jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ChatsBean chatsBean = new ChatsBean();
                                    chatsBean.initData(jsonArray.getJSONObject(i));
                                    list.add(chatsBean);
                                    // With 25 items in "data", items 0 to 9 are kept and the rest
                                    // of that reply is dropped.
                                    if (list.size() == 10) {
                                        MyLog.e(TAG, "list size for:" + list.size());
                                        break;
                                    }
                                }
                                MyLog.e(TAG, "list size:" + list.size());
                                if (!list.isEmpty()) {
                                    first = false;
                                    // Posted from the last kept item to the first: with 10 items,
                                    // index 9 goes out first and index 0 last, so mChatContentId
                                    // ends at item 0's id.
                                    for (int i = list.size() - 1; i >= 0; i--) {
                                        final ChatsBean chatsBean = list.get(i);
                                        MyLog.e(TAG, "show result getChatContentID :" + chatsBean.getChatContentID());
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                Intent intent = new Intent("com.ChatSocketService.UI");
                                                intent.putExtra("ChatsBean", chatsBean);
                                                intent.putExtra("isFirst", true);
                                                sendBroadcast(intent);
                                                mChatContentId = chatsBean.getChatContentID();
                                            }
                                        });
                                    }
                                    continue;
                                }
                                // An empty "data" array leaves first true, so the next reply is
                                // handled as the first again.
                                continue;
                            } else {
                                list.clear();
                                MyLog.e(TAG, "list jsonArray.length else :" + jsonArray.length());
                                // Later replies are posted in array order, so the last item's id
                                // becomes the starting point of the next request.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A new bean for each item, final so that each posted runnable
                                    // broadcasts its own item.
                                    final ChatsBean chatsBean = new ChatsBean();
                                    chatsBean.initData(jsonArray.getJSONObject(i));
                                    MyLog.e(TAG, "show result:" + chatsBean.getChatContentID());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Intent intent = new Intent("com.ChatSocketService.UI");
                                            intent.putExtra("ChatsBean", chatsBean);
                                            intent.putExtra("isFirst", false);
                                            sendBroadcast(intent);
                                            mChatContentId = chatsBean.getChatContentID();
                                        }
                                    });
                                    MyLog.e(TAG, "show chatcontent:" + chatsBean.getChatContent());
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // Bad JSON costs only the current line; reading continues.
                        e.printStackTrace();
                        MyLog.e(TAG, "socket receive message:json error:" + e.getMessage());
                    } catch (IOException e) {
                        e.printStackTrace();
                        MyLog.e(TAG, "socket receive message:io error:" + e.getMessage());
                        // Closing the socket from stopSocket makes a blocked readLine throw, and
                        // this break ends the loop; run() then returns, to the heartbeat thread
                        // when it was re-entered for a reconnect.
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other error is logged and the loop keeps reading.
                        MyLog.e(TAG, "socket receive message:error:" + e.getMessage());
                    }
                }
            }
        }

        /**
         * Returns true only when both the write and the flush succeed.
         */
        public boolean sendMessage(String str) {
            boolean result = false;
            // CRLF ends the line, so the server reads the text as one request.
            str = str + "\r\n";
            MyLog.e(TAG, "sendMessage");
            // Closing a socket does not clear isConnected, so after a close the write throws and
            // the result stays false, which the heartbeat reads as a lost connection.
            if (socket != null && socket.isConnected() && !socket.isOutputShutdown()) {
                try {
                    // Encoded with the platform default charset.
                    out.write(str.getBytes());
                    out.flush();
                    MyLog.e(TAG, "socket sendMessage str=" + str);
                    result = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    MyLog.e(TAG, "socket send error message:" + e.getMessage());
                }
            }
            return result;
        }

        /**
         * One heartbeat thread is started per successful connection; it shares socket and the send
         * path with MyThread.
         */
        private void startHeartBeatThread() throws InterruptedException {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        // Checked once per tick, so a stop set during the sleep still allows one
                        // more send attempt before the thread exits.
                        if (isStop) {
                            return;
                        } else {
                            try {
                                // Five seconds between requests; an interrupt is only logged and
                                // the request goes out early.
                                Thread.sleep(5 * 1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Rebuilt each tick, so it carries the latest mChatContentId set by
                            // the broadcasts.
                            boolean result = sendMessage(mGetChatContent + " " + mPhone + "," + mChatContentId);
                            MyLog.e(TAG, "result=" + result);
                            // False means the write failed or the socket is null, unconnected or has
                            // output shut down; run() is then re-entered on this heartbeat thread to
                            // connect again. A new connection has its own heartbeat, so this thread
                            // ends once it has read that connection to its end.
                            if (!result && !isStop) {
                                // 发送失败时重新连接
                                Socket old = socket;
                                MyThread.this.run();
                                // The same socket means the connect failed, so this thread stays
                                // and retries on its next tick.
                                if (socket != old) {
                                    return;
                                }
                            }
                        }
                    }
                }
            }).start();
        }

        private void stopSocket() {
            // Runs on its own thread so the caller does not wait for the close.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Set before closing, so the read loop and heartbeat see the stop and do not
                    // reconnect when the close makes sends fail.
                    isStop = true;
                    try {
                        // The socket first: closing the reader would wait behind a blocked readLine.
                        if (socket != null) {
                            socket.close();
                        }
                        // Closing a socket also closes its streams, so these closes normally have
                        // nothing left to do.
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        MyLog.e(TAG, "stop socket error:" + e.getMessage());
                    }
                }
            }).start();
        }

    }

    /**
     * Lets a client bound in the same process reach the service and call sendMessage or stop
     * directly.
     */
    public class MsgBinder extends Binder {
        /**
         * 获取当前Service的实例
         */
        public ChatSocketService getService() {
            return ChatSocketService.this;
        }
    }

}
