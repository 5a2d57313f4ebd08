/*
 * Keeps one TCP connection to the configured host and port, writes serialized requests to it and
 * hands each decoded reply to the listener registered for its exact class. A ParserManager must
 * exist before any class is registered, either through setParserManager or initialize(). The
 * authorization request must be set before connect(), because each new connection sends it first,
 * synchronously. connect() then starts a writer thread and a reader thread that are both given
 * this client. addRequest queues work on the requests list, whose monitor also guards
 * reconnection, and reconnect() lets one caller at a time reopen the socket while the error
 * listener agrees.
 */
package com.obvovia.np.client;

import com.obvovia.np.client.listener.NPError;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserInitializeException;
import com.obvovia.serialize.ParserManager;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

public class TCPClient {
    static final Logger LOGGER = Logger.getLogger(TCPClient.class.getName());
    /**
     * Keys are the classes passed to initializeClass. read() looks up the decoded object's runtime
     * class, so an instance of a subclass does not find its parent's listener.
     */
    private Map responseListenerMap = new HashMap();
    Socket socket;
    private DataOutputStream dataOutputStream;
    private DataInputStream dataInputStream;
    private Thread readThread;
    private Thread writeThread;

    private NPErrorListener errorListener;
    private ParserManager parserManager;
    private NPClientConfig config;
    private AtomicBoolean reconnectionStarted = new AtomicBoolean();
    /**
     * Cleared by disconnect() and by reconnect() when the error listener declines to retry;
     * start() sets it again.
     */
    boolean active = true;
    /**
     * Holds pending requests. Its monitor is the one addRequest notifies on and the lock
     * reconnect() holds, so adding a request blocks while a reconnection attempt is running.
     */
    final List requests = new LinkedList();
    private AuthorizationRequest authorizationRequest;
    long start;

    public TCPClient(NPClientConfig config) {
        this.config = config;
    }

    public void setAuthorizationRequest(AuthorizationRequest authorizationRequest, Class clazz, ResponseListener listener) {
        this.authorizationRequest = authorizationRequest;
        // Throws ParserInitializeException if no ParserManager has been set or created yet, so
        // call setParserManager or initialize() first.
        initializeClass(clazz, listener);
    }

    public void setParserManager(ParserManager parserManager) {
        this.parserManager = parserManager;
    }

    public void setErrorListener(NPErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void initialize() throws IOException, InvocationTargetException, IllegalAccessException, InstantiationException {
        // A manager set earlier is left untouched. Only the default one created here gets the
        // authorization request and response classes registered.
        if (parserManager == null) {
            parserManager = new ParserManager(new MarshalingConfig());
            parserManager.initialize();
            parserManager.initializeClass(AuthorizationRequest.class);
            parserManager.initializeClass(AuthorizationResponse.class);
        }
    }

    private void createThreads() {
        // Fresh Thread objects are built on every start because a Thread can be started only once.
        // As daemon threads they do not keep the JVM alive on their own.
        writeThread = new Thread(new RequestRunnable(this));
        readThread = new Thread(new ResponseRunnable(this));
        writeThread.setPriority(config.getThreadPriority());
        readThread.setPriority(config.getThreadPriority());
        writeThread.setDaemon(true);
        readThread.setDaemon(true);
    }

    public void startThreads() {
        writeThread.start();
        readThread.start();
    }

    public void disconnect() {
        // Cleared first, so a concurrent reconnect() loop stops after its current attempt. The
        // worker threads are not joined here.
        active = false;
        synchronized (requests) {
            requests.clear();
        }
        // Each close or shutdown has its own try block, so a failure in one step is logged and the
        // remaining steps still run.
        try {
            if (dataInputStream != null) {
                dataInputStream.close();
            }
        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "", e);
        }
        try {
            if (dataOutputStream != null) {
                dataOutputStream.close();
            }

        } catch (IOException e) {
            LOGGER.log(Level.SEVERE, "", e);
        }
        if (socket != null) {
            try {
                if (!socket.isInputShutdown()) {
                    socket.shutdownInput();
                }
            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "", e);
            }
            try {
                if (!socket.isOutputShutdown()) {
                    socket.shutdownOutput();
                }

            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "", e);
            }
            try {
                if (socket != null) {
                    socket.close();
                }

            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "", e);
            }

        }

    }


    public void connect() throws IOException, InvocationTargetException, IllegalAccessException {
        // The authorization request is written during this connect, before the worker threads
        // exist.
        connect(config.getHost(), config.getPort());
        start();
    }

    protected void start() {
        active = true;
        createThreads();
        startThreads();
    }

    public void addRequest(Request request) {
        synchronized (requests) {
            requests.add(request);
            requests.notifyAll();
        }
    }

    private void connect(String host, int port) throws IOException {
        // Also used by reconnect(). The old socket is closed first, the connect waits at most the
        // configured connect timeout, and soTimeout then bounds each blocking read on the new
        // socket.
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "can't close old socket ", e);
            }
        }
        LOGGER.info("Try connect " + host + ":" + port + " soTimeout=" + config.getSoTimeout());
        socket = new Socket();
        socket.connect(new InetSocketAddress(host, port), config.getSocketConnectTimeout());
        LOGGER.info("Connected " + host + ":" + port);
        socket.setSoTimeout(config.getSoTimeout());
        dataOutputStream = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream(), config.getWriteBufferSize()));
        dataInputStream = new DataInputStream(new BufferedInputStream(socket.getInputStream(), config.getReadBufferSize()));
        // Makes the authorization request the first message on every new connection, including
        // reconnections.
        onConnect();

    }

    private void onConnect() throws IOException {
        Request request = new Request();
        // A NullPointerException arises here if setAuthorizationRequest was never called.
        request.setRequestClass(authorizationRequest.getClass());
        request.setValue(authorizationRequest);
        send(request);
    }

    public void initializeClass(Class clazz, ResponseListener listener) {
        if (parserManager == null) {
            throw new ParserInitializeException("parserManager is null!!! You must set ParserManager to TCPClient.");
        }
        parserManager.initializeClass(clazz);
        if (listener != null) {
            responseListenerMap.put(clazz, listener);
        }
    }

    final void read() throws IOException, IllegalAccessException, InstantiationException, InvocationTargetException {
        // A blocking socket read that waits longer than soTimeout throws SocketTimeoutException,
        // which propagates to the caller.
        Object object = parserManager.read(dataInputStream);
        ResponseListener listener = (ResponseListener) responseListenerMap.get(object.getClass());
        // Objects whose class has no registered listener are read and then discarded.
        if (listener != null) {
            listener.onResponse(object);
        }
    }

    final void send(Request request) throws IOException {
        parserManager.write(request.getRequestClass(), dataOutputStream, request.getValue());
        // Output is buffered, so without this flush a message could stay in the buffer until it
        // fills.
        dataOutputStream.flush();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Closes a socket that is still open when this object is garbage collected.
        if (socket != null && !socket.isClosed()) {
            try {
                socket.close();
            } catch (IOException e) {
                LOGGER.log(Level.SEVERE, "can't close old socket ", e);
            }
        }
    }

    final void reconnect(int errorCode) {
        // Only the caller that flips the flag from false to true reconnects. A concurrent caller
        // waits one second and returns without reconnecting.
        if (!reconnectionStarted.compareAndSet(false, true)) {
            sleep(1000);
            return;
        }
        while (active) {
            try {
                synchronized (requests) {
                    boolean onError;
                    if (errorListener != null) {
                        // An error code of 0 is reported as 1, so reconnect(0) yields NPError code
                        // 1; any other code passes through unchanged.
                        onError = errorListener.onError(new NPError(errorCode == 0 ? 1 : errorCode, "Connection error!"));
                    } else {
                        // Without a listener the client retries until a connection succeeds or
                        // active is cleared.
                        onError = true;
                    }
                    if (onError) {
                        if (!socket.isClosed()) {
                            try {
                                socket.close();
                            } catch (Exception e) {
                                LOGGER.log(Level.SEVERE, "", e);
                            }

                        }
                        connect(config.getHost(), config.getPort());
                    } else {
                        // Declining ends the loop and leaves the client inactive.
                        active = false;
                    }
                }
            } catch (Exception e) {
                // A failed attempt, including an exception thrown by the listener, is logged and
                // retried after the configured period while active stays true.
                LOGGER.log(Level.SEVERE, "can't connect to " + config.getHost() + ":" + config.getPort());
                sleep(config.getReconnectionPeriod());
                continue;
            }
            break;
        }

        // Reset after success or after giving up, so a later failure can start a new reconnection.
        reconnectionStarted.set(false);
    }

    private void sleep(long millis) {
        try {
            // An interrupt only ends the wait early; it is logged and the caller carries on.
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            LOGGER.log(Level.WARNING, "", e);
        }
    }

}
