/*
 * Runs ServerConnection against a small HTTP server on a free localhost port and checks a full
 * round trip. Each test sends a MessagesCountRequest through call(), which enqueues a RequestTask
 * and blocks until QueueCallback puts the outcome on the results queue. StandInHandler runs on the
 * server's thread and records every request on the exchanges queue. It picks its answer from the
 * path's ending: a gzipped success that sets a session cookie, a 500 carrying an error-response
 * document, or a plain-text 404. The tests check the XML request body, gzip decoding, that the
 * session cookie is sent back, and how each error status becomes an ErrorResponse.
 */
package com.talbevan.piratesfight.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesCountResponse;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Round trips through ServerConnection against a small HTTP endpoint on localhost; Spring comes
 * from the manifest's application (PiratesFightApp).
 */
@RunWith(RobolectricTestRunner.class)
public class ServerConnectionTest {

    /**
     * Binding to port 0 lets the system choose a free port, so base is only known after start().
     */
    private HttpServer server;
    private String base;
    private ServerConnection connection;
    /**
     * Each element is a String[4] of path, Content-Type, request body and Cookie header, in that
     * order. The queue is raw, so readers cast. It is filled on the server's thread and read on
     * the test thread.
     */
    final BlockingQueue exchanges = new LinkedBlockingQueue();
    /**
     * Holds whatever QueueCallback received, either a MessagesCountResponse or an ErrorResponse.
     * The test's expected type decides the cast.
     */
    final BlockingQueue results = new LinkedBlockingQueue();

    /** Records the request and answers with the status and body its path names. */
    class StandInHandler implements HttpHandler {
        /**
         * The whole request body is read before the entry is recorded, so the body string is
         * complete. The entry is queued before any answer is sent, so it is already present when
         * the caller's result arrives.
         */
        public void handle(HttpExchange exchange) throws java.io.IOException {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            // read returns -1 at end of stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                body.write(buffer, 0, n);
            }
            String path = exchange.getRequestURI().getPath();
            exchanges.add(new String[] {path, exchange.getRequestHeaders().getFirst("Content-Type"),
                    body.toString("UTF-8"), String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"))});
            // Any path not ending in /missing or /fail, such as /service/mc, gets this 200 answer
            // with count 3 and message ahoy.
            int status = 200;
            String answer = "<messages-count-response count='3' message='ahoy'/>";
            if (path.endsWith("/missing")) {
                status = 404;
                answer = "no such page";
            } else if (path.endsWith("/fail")) {
                status = 500;
                answer = "<error-response errorType='NO_SESSION'><message>log in again</message></error-response>";
            }
            byte[] bytes = answer.getBytes("UTF-8");
            // Only the 200 answer sets the session cookie and is gzip-compressed. Both error
            // bodies go out uncompressed.
            if (status == 200) {
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=abc123; Path=/");
                exchange.getResponseHeaders().add("Content-Encoding", "gzip");
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                GZIPOutputStream gzip = new GZIPOutputStream(zipped);
                gzip.write(bytes);
                gzip.close();
                bytes = zipped.toByteArray();
            }
            // The length passed is the byte count actually written, which is the compressed size
            // when gzip was applied.
            exchange.sendResponseHeaders(status, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    class QueueCallback implements ResponseCallback<MessagesCountResponse> {
        public void onResponse(MessagesCountResponse obj) {
            results.add(obj);
        }

        public void onError(ErrorResponse error) {
            results.add(error);
        }
    }

    @Before
    public void setUp() throws Exception {
        // A backlog of 0 leaves the queue length to the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new StandInHandler());
        server.start();
        // The single "/" context catches every path, so the "/service" prefix plus the suffix from
        // call() reaches the same handler.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/service";
        connection = new ServerConnection().init();
    }

    @After
    public void tearDown() {
        // The connection is stopped before the server, so its worker is shut down before its
        // endpoint goes away.
        connection.stop();
        server.stop(0);
    }

    private Object call(String path) throws Exception {
        MessagesCountRequest request = new MessagesCountRequest();
        request.setLogin("jack");
        connection.enqueue(new RequestTask<MessagesCountRequest, MessagesCountResponse>(base + path, request,
                MessagesCountResponse.class, new QueueCallback()));
        // The answer arrives on another thread. Waiting up to 10 seconds and asserting non-null
        // turns a lost callback into a clear failure instead of a hang.
        Object result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no answer for " + path, result);
        return result;
    }

    @Test
    public void xmlRequestIsWrittenAndGzipAnswerParsedAndCookieKept() throws Exception {
        MessagesCountResponse response = (MessagesCountResponse) call("/mc");
        assertEquals(3, response.getCount());
        assertEquals("ahoy", response.getMessage());

        String[] first = (String[]) exchanges.poll(1, TimeUnit.SECONDS);
        assertEquals("application/xml", first[1]);
        assertTrue(first[2], first[2].contains("<messages-count-request") && first[2].contains("login=\"jack\""));
        // Taken from the Set-Cookie header "JSESSIONID=abc123" of the gzipped answer.
        assertEquals("abc123", connection.getSessionId());

        // A second call shows that the stored session id goes back as a Cookie header.
        call("/mc");
        String[] second = (String[]) exchanges.poll(1, TimeUnit.SECONDS);
        assertTrue(second[3], second[3].contains("JSESSIONID=abc123"));
    }

    @Test
    public void errorStatusesBecomeErrorResponses() throws Exception {
        // A 500 body in error-response form is parsed into its errorType and message.
        ErrorResponse failed = (ErrorResponse) call("/fail");
        assertEquals(ErrorType.NO_SESSION, failed.getErrorType());
        assertEquals("log in again", failed.getMessage());

        // A 404 whose body is not XML still becomes an ErrorResponse of type
        // RESOURCE_NOT_AVAILABLE, with the raw body text as its message.
        ErrorResponse missing = (ErrorResponse) call("/missing");
        assertEquals(ErrorType.RESOURCE_NOT_AVAILABLE, missing.getErrorType());
        assertEquals("no such page", missing.getMessage());
    }
}
