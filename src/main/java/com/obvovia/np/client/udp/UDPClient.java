/*
 * Talks to one server over UDP; the server address is resolved once in the constructor. start()
 * opens an unconnected DatagramSocket and starts a sender thread and a receiver thread, each given
 * this client. addRequest queues requests on the requests list and wakes threads waiting on it.
 * send frames one datagram per part: the serialized authorization request, then the part header
 * and the body. initializeClass registers listeners by class, and the client holds a
 * PackageBufferedBuilder that uses the same part length and ParserManager. A ParserManager must be
 * set before classes are registered.
 */
package com.obvovia.np.client.udp;

import com.obvovia.np.client.Request;
import com.obvovia.np.client.ResponseListener;
import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.np.client.util.LogSender;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.ParserInitializeException;
import com.obvovia.serialize.ParserManager;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UDPClient {
    static final Logger LOGGER = Logger.getLogger(UDPClient.class.getName());

    DatagramSocket datagramSocket;
    PackageBufferedBuilder packageBufferedBuilder;
    Map responseListenerMap = new HashMap();
    ParserManager parserManager;
    NPErrorListener errorListener;

    private AuthorizationRequest authorizationRequest;
    final List requests = new ArrayList();
    private boolean run = true;
    private Thread senderThread;
    private Thread receiverThread;

    boolean alive = true;
    /**
     * 65536 bytes is larger than any UDP datagram payload, so a received datagram is not
     * truncated.
     */
    byte[] inBuffer = new byte[65536];
    /**
     * One packet object reused for every receive.
     */
    DatagramPacket inDatagramPacket = new DatagramPacket(inBuffer, inBuffer.length);


    protected DatagramPacket outDatagramPacket;

    /**
     * Only the packet's initial buffer; send replaces it with each datagram's own byte array.
     */
    private byte[] outBuffer = new byte[65536];
    AtomicLong requestPackageCounter = new AtomicLong();
    /**
     * One buffer reused by every send call and reset at its start.
     */
    private ByteArrayOutputStream sendByteArrayOutputStream = new ByteArrayOutputStream();
    private DataOutputStream sendDataOutputStream = new DataOutputStream(sendByteArrayOutputStream);
    ByteArrayOutputStream bodyByteArrayOutputStream = new ByteArrayOutputStream();
    DataOutputStream bodyDataOutputStream = new DataOutputStream(bodyByteArrayOutputStream);
    UDPClientConfig config;
    private LogSender logSender;
    long requestTime;

    public UDPClient(UDPClientConfig config) throws UnknownHostException {
        this.config = config;
        packageBufferedBuilder = new PackageBufferedBuilder();
        packageBufferedBuilder.setPackageLength(config.getUdpPackageLength());
        // The host name is resolved once here and fails with UnknownHostException if it cannot be
        // resolved. Later socket restarts keep sending to that same address.
        outDatagramPacket = new DatagramPacket(outBuffer, outBuffer.length, InetAddress.getByName(config.getServerHost()), config.getServerPort());
    }


    public void setAuthorizationRequest(AuthorizationRequest authorizationRequest) {
        this.authorizationRequest = authorizationRequest;
    }

    public void setParserManager(ParserManager parserManager) {
        this.parserManager = parserManager;
        // The builder decodes reassembled parts with this same manager.
        packageBufferedBuilder.setParserManager(parserManager);
    }

    public void setErrorListener(NPErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setLogSender(LogSender logSender) {
        this.logSender = logSender;
    }

    public void initializeClass(Class clazz, ResponseListener listener) {
        // Throws ParserInitializeException when no ParserManager is set. A null listener registers
        // the class for parsing only.
        if (parserManager == null) {
            throw new ParserInitializeException("parserManager is null!!! You must set ParserManager to TCPClient.");
        }
        parserManager.initializeClass(clazz);
        if (listener != null) {
            responseListenerMap.put(clazz, listener);
        }
    }

    public void start() throws SocketException {
        alive = true;
        startSocket();
        // New threads are created on each start, since a Thread runs only once. They are not
        // marked daemon, so they inherit the daemon status of the thread calling start.
        senderThread = new Thread(new SendRunnable(this));
        receiverThread = new Thread(new ReceiveRunnable(this));
        senderThread.start();
        receiverThread.start();
    }

    final void startSocket() throws SocketException {
        LOGGER.info("SKAR Start DatagramSocket");
        // The no-argument constructor binds to any free local port.
        datagramSocket = new DatagramSocket();
        requestTime = 0;
    }

    /**
     * Closing wakes the receiver blocked in receive(); the socket is never connected, and
     * disconnect() would wait for that receive to end.
     */
    public void stop() {
        alive = false;
        datagramSocket.close();
    }

    public void connect() throws SocketException {
        start();
    }

    public void disconnect() {
        stop();
    }

    /**
     * Reports a send or receive failure; the client stops unless the error listener asks to go on.
     */
    final void onError(Exception e) {
        // Without a listener the client keeps running. The error is always reported with code 1
        // and the exception's string form.
        boolean goOn = errorListener == null || errorListener.onError(new NPError(1, String.valueOf(e)));
        if (!goOn) {
            stop();
        }
    }


    public void addRequest(Request request) {
        synchronized (requests) {
            requests.add(request);
            requests.notifyAll();
        }
    }

    final void send(long packageId, int subPackageCount, int subPackageNum, byte[] bytes) throws IOException {
        // Cleared so the datagram holds only this part.
        sendByteArrayOutputStream.reset();

        try {
            // If this write fails, the socket is replaced by a fresh one, and the datagram is
            // still built and sent on it.
            parserManager.write(authorizationRequest.getClass(), sendDataOutputStream, authorizationRequest);
        } catch (IOException e) {
            datagramSocket.close();
            startSocket();
            LOGGER.log(Level.SEVERE, "", e);
        }

        int bytesCount = bytes.length;

        // After the authorization prefix come a short, the long package id, the part count, the
        // part number and the body length, then the body bytes.
        sendDataOutputStream.writeShort(1);//VERSION
        sendDataOutputStream.writeLong(packageId);
        sendDataOutputStream.writeInt(subPackageCount);
        sendDataOutputStream.writeInt(subPackageNum);

        sendDataOutputStream.writeInt(bytesCount);
        sendDataOutputStream.write(bytes, 0, bytes.length);
        byte[] outBytes = sendByteArrayOutputStream.toByteArray();

        // This case is only logged, and forwarded to the log sender when one is set; the datagram
        // is still sent.
        if (outBytes.length < bytesCount) {
            String message = "bytes.length=" + outBytes.length + " but bytesCount=" + bytesCount + " packageId=" + packageId + " subPackageCount=" + subPackageCount + " subPackageNum=" + subPackageNum;
            LOGGER.log(Level.SEVERE, message);
            if(logSender != null){
                logSender.log(message);
            }
        }

        // setData swaps in the freshly built array and setLength limits the send to its size.
        outDatagramPacket.setData(outBytes);
        outDatagramPacket.setLength(outBytes.length);
        datagramSocket.send(outDatagramPacket);
        if(requestTime == 0){
            requestTime = 0;
        }
    }


}
