/*
 * Runs queued ServerRequestTask objects one at a time on a daemon thread against the shared
 * Connection, and separately wraps a TCP client that sends serialized Request objects. initialize
 * must run first: it registers the authorization classes with the parser, configures and starts
 * the client, then starts the worker thread. addTasks appends under the instance lock, and run
 * drains the queue in passes 100 ms apart, opening the connection when needed and calling each
 * task's start, process and finish hooks. clear stops the loop and drops the singleton, so the
 * next get builds a new one.
 */
package com.talbevan.casinosdk.net;

import android.util.Log;

import com.obvovia.np.client.NPClientConfig;
import com.obvovia.np.client.Request;
import com.obvovia.np.client.TCPClient;
import com.obvovia.np.client.listener.NPErrorListener;
import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.Settings;
import com.talbevan.casinosdk.net.command.GameAuthorizationRequest;
import com.talbevan.casinosdk.net.command.GameAuthorizationResponse;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * This is request processor. It owns one connection and try to send data with this connection.
 */
public class ServerRequestProcessor implements Runnable {

    /**
     * reload swaps in a new empty list. Tasks left in the old list are dropped, unless the worker
     * is mid-pass over it, in which case it keeps draining that old list.
     */
    private volatile List tasks = new LinkedList();
    private ParserManager parserManager;
    /**
     * Created eagerly; clear sets it to null and get recreates it on demand.
     */
    private static ServerRequestProcessor instance = new ServerRequestProcessor();

    private TCPClient tcpClient;
    private NPErrorListener npErrorListener;

    private volatile boolean alive = true;

    public void initialize() {
        parserManager = new ParserManager(new MarshalingConfig());
        parserManager.initialize();

        // Initialize current classes(register class with id).
        parserManager.initializeClass(GameAuthorizationRequest.class);
        parserManager.initializeClass(GameAuthorizationResponse.class);

        NPClientConfig config = new NPClientConfig();
        config.setHost(Settings.getHost());
        config.setPort(Settings.getNpPort());
        config.setSocketConnectTimeout(5000);
        config.setSoTimeout(300000);

        tcpClient = new TCPClient(config);
        tcpClient.setParserManager(parserManager);
        // The error listener is read here, so setNpErrorListener must be called before initialize
        // to reach the client.
        tcpClient.setErrorListener(npErrorListener);

        // Failures are only printed, so the worker thread below starts even if the client did not
        // initialize.
        try {
            tcpClient.initialize();
        } catch (IOException e) {
            e.printStackTrace();//todo react on exception
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }


        // As a daemon the worker does not keep the process alive; it runs until alive becomes
        // false.
        Thread thread = new Thread(this);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.setDaemon(true);
        thread.start();

    }

    public void setNpErrorListener(NPErrorListener npErrorListener) {
        this.npErrorListener = npErrorListener;
    }


    /**
     * Stops the worker loop and disconnects the TCP client, but does not close the task
     * Connection.
     */
    public static void clear() {
        if (instance != null) {
            instance.alive = false;
            instance.disconnect();
        }
        instance = null;
    }

    /**
     * Reflection failures are only printed, while an IOException reaches the caller.
     */
    public void connect() throws IOException {
        try {
            tcpClient.connect();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void disconnect() {
        if (tcpClient != null) {
            tcpClient.disconnect();
        }
    }

    public void setAuthorizationRequest(GameAuthorizationRequest gameAuthorizationRequest, Class responseClass, com.obvovia.np.client.ResponseListener responseListener) {
        tcpClient.setAuthorizationRequest(gameAuthorizationRequest, responseClass, responseListener);
    }

    public void initializeClass(Class clazz, com.obvovia.np.client.ResponseListener responseListener) {
        tcpClient.initializeClass(clazz, responseListener);
    }

    /**
     * Synchronized on the class, a different lock from the instance lock used by addTasks and run.
     */
    public synchronized static ServerRequestProcessor get() {
        if (instance == null) {
            instance = new ServerRequestProcessor();
        }
        return instance;
    }

    public synchronized void reload() {
        tasks = new LinkedList();
    }

    public synchronized void addTasks(ServerRequestTask... tasks) {
        Collections.addAll(this.tasks, tasks);
    }

    /**
     * Registers the request class with no listener and the feedback class with the listener before
     * queuing; these requests go to the TCP client, not to the task queue.
     */
    public synchronized void addRequest(Request request, Class feedbackClass, com.obvovia.np.client.ResponseListener listener) {
        tcpClient.initializeClass(request.getRequestClass(), null); // todo not nice
        //todo unregister it
        tcpClient.initializeClass(feedbackClass, listener);
        tcpClient.addRequest(request);

    }

    /**
     * Besides opening the socket, this sets alive back to true.
     */
    protected void open(Connection sc) throws IOException {
        sc.open();
        alive = true;
    }


    public void run() {
        while (alive) {
            // Takes a snapshot of the list so the pass keeps draining it even if reload replaces
            // the field.
            List l = tasks;

            while (true) {
                ServerRequestTask task;
                // Uses the same lock as addTasks so taking and adding tasks never interleave on
                // the LinkedList.
                synchronized (this) {
                    if (l.isEmpty()) {
                        break;
                    }
                    task = (ServerRequestTask) l.remove(0);
                }

                // A null entry ends this pass, and the remaining tasks wait for the next one.
                if (task == null) {
                    break;
                }
                final Connection sc = Connection.get();
                // If opening fails, the failure is only logged and the task still runs against
                // that connection.
                if (sc.socket == null || !sc.socket.isConnected() || !sc.socket.isBound() || sc.socket.isClosed()) {
                    try {
                        Log.i("S2W", "Try open connection.");
                        open(sc);
                    } catch (IOException e) {
                        Log.i("S2W", "Cant open socket.");
                    }
                }
                // Order is onStartTask, process, then onFinishTask, which runs even when process
                // throws.
                try {
                    task.onStartTask();
                    Log.i("S2W", String.format("Start Task %s", task));
                    try {
                        task.process(sc);
                        Log.i("S2W", String.format("Finish process Task %s", task));
                    } finally {
                        task.onFinishTask();
                        Log.i("S2W", String.format("Finish Task %s", task));
                    }

                } catch (IOException e) {
                    Log.e("S2W", String.format("IOException on task: %s", task), e);
                    task.onConnectException();
                    try {
                        open(sc);
                    } catch (IOException e1) {
                        Log.e("S2W", "", e1);
                    }

                } catch (Exception e) {
                    Log.e("S2W", String.format("Exception on task: %s", task), e);
                }
            }


            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Log.w("S2W", "", e);
            }
        }
    }
}
