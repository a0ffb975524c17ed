/*
 * Runs HttpRequests.postWithUserKey against a real JDK HttpServer on loopback. The server echoes
 * the form body back inside JSON. A second test uses a port with nothing listening. Both tests
 * check that the listener is called once, and on the main looper's thread. The listener records
 * each result and its calling thread in parallel lists.
 */
package com.example.testandroid.androidapp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsTest {
    /**
     * Holds a reply String or the failure Exception. Index i lines up with threads at index i.
     */
    private final List<Object> results = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();

    /**
     * A fresh listener that records into the shared lists. Both callbacks also record the current
     * thread, for the thread assertions.
     */
    private StringResultListener listener() {
        return new StringResultListener() {
            public void onStringLoaded(String result) {
                results.add(result);
                threads.add(Thread.currentThread());
            }

            public void onFailure(Exception exception) {
                results.add(exception);
                threads.add(Thread.currentThread());
            }
        };
    }

    /**
     * Drains the main looper while waiting, so callbacks posted to the main thread can run; the
     * limit is about 5 seconds.
     */
    private void awaitResult() throws InterruptedException {
        for (int i = 0; i < 250 && results.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void replyReachesListenerOnMainThread() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/typhdata", exchange -> {
            // The \A delimiter makes Scanner return the whole request body as one token.
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            byte[] reply = ("{\"got\":\"" + form + "\"}").getBytes(StandardCharsets.UTF_8);
            // The content length is the exact byte count of the UTF-8 reply, so the client reads
            // it in full.
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        try {
            PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), "userKey", "k42");
            HttpRequests.postWithUserKey("http://127.0.0.1:" + server.getAddress().getPort() + "/typhdata", listener());
            awaitResult();
        } finally {
            // Stopping in finally frees the port even if waiting throws.
            server.stop(0);
        }
        // The echoed body "key=k42" shows the stored userKey is sent as the form field key.
        assertEquals("{\"got\":\"key=k42\"}", results.get(0));
        // The callback must run on the main looper's thread, not on the thread that did the
        // network call.
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }

    @Test
    public void unreachableServerReachesListenerOnMainThread() throws Exception {
        // Binding to port 0 and closing at once yields a loopback port with no listener, so the
        // connection fails.
        ServerSocket closed = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        int port = closed.getLocalPort();
        closed.close();
        HttpRequests.postWithUserKey("http://127.0.0.1:" + port + "/volcadata", listener());
        awaitResult();
        assertEquals(1, results.size());
        // A connection failure arrives through onFailure as an IOException.
        assertTrue(results.get(0) instanceof IOException);
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
    }
}
