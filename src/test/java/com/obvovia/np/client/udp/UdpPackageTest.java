/*
 * Checks that UDPClient splits one request into several datagrams and that PackageBufferedBuilder
 * joins them again, on both the server and the client side. startClient builds a loopback server
 * socket and a connected client into the shared fields, and tearDown closes both. receive plays
 * the server: it strips the serialized AuthorizationRequest that starts every datagram and feeds
 * the rest to a builder until a whole object comes out. The long test then sends those bodies back
 * to the client in reverse order, and the client's listener must get one object with the full
 * message.
 */
package com.obvovia.np.client.udp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;

/**
 * Datagrams of notes/net.md 6d: a client splits a long message into parts behind its
 * authorization prefix, a server-side builder puts them together, and the parts sent back in
 * reverse order reach the client's listener as one message.
 */
public class UdpPackageTest {

    private DatagramSocket server;
    private UDPClient client;

    /**
     * Each side gets its own manager with both classes registered, because the datagram prefix is
     * an AuthorizationRequest and the payload is an AuthorizationResponse.
     */
    private static ParserManager manager() {
        ParserManager pm = new ParserManager(new MarshalingConfig()).initialize();
        pm.initializeClass(AuthorizationRequest.class);
        pm.initializeClass(AuthorizationResponse.class);
        return pm;
    }

    private void startClient(int packageLength, ResponseListener listener) throws Exception {
        // Port 0 lets the system pick a free port on loopback, and the 5000 ms timeout makes
        // server.receive throw instead of hanging when no datagram comes.
        server = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        UDPClientConfig config = new UDPClientConfig();
        config.setServerHost("127.0.0.1");
        config.setServerPort(server.getLocalPort());
        config.setUdpPackageLength(packageLength);
        client = new UDPClient(config);
        client.setParserManager(manager());
        // The listener gets every AuthorizationResponse the client rebuilds; the short test passes
        // null because it sends nothing back.
        client.initializeClass(AuthorizationResponse.class, listener);
        AuthorizationRequest auth = new AuthorizationRequest();
        auth.setSessionId("S1");
        // The request must be set before connect; receive asserts its session id "S1" at the start
        // of every datagram.
        client.setAuthorizationRequest(auth);
        client.connect();
    }

    @After
    public void tearDown() {
        if (client != null) {
            client.disconnect();
        }
        if (server != null) {
            server.close();
        }
    }

    /**
     * Builds a message of repeating letters, e.g. 28 gives "abcdefghijklmnopqrstuvwxyzab", so its
     * length sets how many parts are needed.
     */
    private static AuthorizationResponse response(int messageLength) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < messageLength; i++) {
            sb.append((char) ('a' + i % 26));
        }
        AuthorizationResponse response = new AuthorizationResponse();
        response.setState(11);
        response.setMessage(sb.toString());
        return response;
    }

    /** Receives datagrams until the builder completes a message; the bodies go to parts. */
    private Object receive(PackageBufferedBuilder builder, ParserManager pm, List parts, SocketAddress[] from) throws Exception {
        // 65536 bytes is larger than any UDP payload. The buffer is reused for every packet, so
        // each body is copied out before the next receive overwrites it.
        byte[] buffer = new byte[65536];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            server.receive(packet);
            // Keeps the client's address so that the bodies can be sent back to the client's own
            // socket.
            from[0] = packet.getSocketAddress();
            ByteArrayInputStream in = new ByteArrayInputStream(packet.getData(), 0, packet.getLength());
            // Reading the prefix moves the stream past it, so in.available() then gives the length
            // of the body that follows.
            AuthorizationRequest auth = (AuthorizationRequest) pm.read(new DataInputStream(in));
            assertEquals("S1", auth.getSessionId());
            byte[] body = new byte[in.available()];
            in.read(body);
            parts.add(body);
            // The builder returns null until every part of the message has arrived.
            Object value = builder.handle(ByteBuffer.wrap(body));
            if (value != null) {
                return value;
            }
        }
    }

    @Test
    public void longMessageIsSplitAndPutTogetherBothWays() throws Exception {
        // The listener runs on the client's thread, so the queue passes the rebuilt object to the
        // test thread.
        final BlockingQueue received = new ArrayBlockingQueue(1);
        startClient(100, new ResponseListener() {
            public void onResponse(Object object) {
                received.add(object);
            }
        });
        ParserManager pm = manager();
        PackageBufferedBuilder builder = new PackageBufferedBuilder();
        builder.setParserManager(pm);
        AuthorizationResponse sent = response(950);

        client.addRequest(new Request(AuthorizationResponse.class, sent));
        List parts = new ArrayList();
        SocketAddress[] from = new SocketAddress[1];
        AuthorizationResponse atServer = (AuthorizationResponse) receive(builder, pm, parts, from);

        // Ten parts are expected for a 950-character message with a package length of 100.
        assertEquals(10, parts.size());
        // Each body starts with a header: a short, the package id as a long, the part count, the
        // part index and the body length; part 3 of 10 is checked here.
        DataInputStream header = new DataInputStream(new ByteArrayInputStream((byte[]) parts.get(3)));
        assertEquals(1, header.readShort());
        long packageId = header.readLong();
        assertEquals(10, header.readInt());
        assertEquals(3, header.readInt());
        int length = header.readInt();
        assertTrue(length >= 95 && length <= 100);
        assertEquals(sent.getMessage(), atServer.getMessage());
        assertEquals(11, atServer.getState());

        // The bodies go back in reverse order and without the authorization prefix, so the client
        // must order the parts itself.
        for (int i = parts.size() - 1; i >= 0; i--) {
            byte[] body = (byte[]) parts.get(i);
            server.send(new DatagramPacket(body, body.length, from[0]));
        }
        // poll returns null after 5 seconds, which assertNotNull then reports as a failure.
        AuthorizationResponse atClient = (AuthorizationResponse) received.poll(5, TimeUnit.SECONDS);
        assertNotNull(atClient);
        assertEquals(sent.getMessage(), atClient.getMessage());
        assertTrue(packageId > 0);
    }

    @Test
    public void shortMessageGoesInOneDatagram() throws Exception {
        // With a package length of 900, a 20-character message fits in one datagram.
        startClient(900, null);
        ParserManager pm = manager();
        PackageBufferedBuilder builder = new PackageBufferedBuilder();
        builder.setParserManager(pm);

        client.addRequest(new Request(AuthorizationResponse.class, response(20)));
        List parts = new ArrayList();
        AuthorizationResponse whole = (AuthorizationResponse) receive(builder, pm, parts, new SocketAddress[1]);
        assertEquals(1, parts.size());
        assertEquals(20, whole.getMessage().length());
        DataInputStream header = new DataInputStream(new ByteArrayInputStream((byte[]) parts.get(0)));
        // Skips the short and the package id so that the count and index can be read: 1 part at
        // index 0.
        header.readShort();
        header.readLong();
        assertEquals(1, header.readInt());
        assertEquals(0, header.readInt());
    }
}
