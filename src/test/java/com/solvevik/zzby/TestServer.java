package com.solvevik.zzby;

import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.solvevik.zzby.core.VolleyRequest;
import com.solvevik.zzby.server.ZzbyServer;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the server replacement once per test JVM and points the app's settings at it, before
 * any test touches core.Config. Also waits for the app's Volley answers on the main looper.
 */
public final class TestServer {
    private TestServer() {
    }

    public static synchronized void ensure() {
        if (System.getProperty("zzby.server") != null) {
            return;
        }
        ZzbyServer server = ZzbyServer.start(0, 0);
        System.setProperty("zzby.server", "http://127.0.0.1:" + server.getHttpPort());
        System.setProperty("zzby.chat.host", "127.0.0.1");
        System.setProperty("zzby.chat.port", String.valueOf(server.getChatPort()));
    }

    /**
     * Cancels the app's unanswered Volley calls (the queue is static), so that no late answer of
     * an earlier test reaches the next test's screens or its setup. Call it after a test, not
     * from ensure(): another test class's static block may run ensure() in the middle of a test.
     */
    public static void quiet() {
        try {
            Field queue = VolleyRequest.class.getDeclaredField("queue");
            queue.setAccessible(true);
            RequestQueue requests = (RequestQueue) queue.get(null);
            if (requests != null) {
                requests.cancelAll(request -> true);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether every call to a url holding part, not cancelled by quiet(), has been answered and delivered. */
    public static boolean answered(String part) throws ReflectiveOperationException {
        Field queue = VolleyRequest.class.getDeclaredField("queue");
        queue.setAccessible(true);
        RequestQueue requests = (RequestQueue) queue.get(null);
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        if (requests == null) {
            return true;
        }
        Set<?> sent = (Set<?>) current.get(requests);
        synchronized (sent) {
            for (Object request : sent) {
                if (((Request<?>) request).getUrl().contains(part) && !((Request<?>) request).isCanceled()) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Runs the main looper until condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            Thread.sleep(20);
        }
    }
}
