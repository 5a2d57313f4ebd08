// Stand-in for the battle server's TCP port: a client connects, writes one AuthorizationRequest (its
// JSESSIONID) and then a stream of messages; each ConnectionTestRequest gets its echo and each GameRequest the
// battle's GameResponse, in the obvovia encoding with no other framing. An unknown session is told so and closed.
package com.talbevan.piratesfight.server;

import com.obvovia.serialize.AuthorizationRequest;
import com.obvovia.serialize.AuthorizationResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

class BattleTcpServer implements Runnable {

	private final BattleArea battles;
	private final ServerSocket serverSocket;
	private final List sockets = new ArrayList();
	private volatile boolean running = true;

	BattleTcpServer(BattleArea battles, InetAddress host) throws IOException {
		this.battles = battles;
		serverSocket = new ServerSocket();
		serverSocket.bind(new InetSocketAddress(host, 0), 50);
		Thread thread = new Thread(this, "BattleTcpServer");
		thread.setDaemon(true);
		thread.start();
	}

	int getPort() {
		return serverSocket.getLocalPort();
	}

	public void run() {
		while (running) {
			try {
				Socket socket = serverSocket.accept();
				synchronized (sockets) {
					sockets.add(socket);
				}
				Thread thread = new Thread(new Connection(socket), "BattleTcpConnection");
				thread.setDaemon(true);
				thread.start();
			}
			catch (IOException ex) {
				// closed by stop()
			}
		}
	}

	void stop() {
		running = false;
		try {
			serverSocket.close();
		}
		catch (IOException ex) {
			// closing anyway
		}
		synchronized (sockets) {
			for (int i = 0; i < sockets.size(); i++) {
				close((Socket) sockets.get(i));
			}
			sockets.clear();
		}
	}

	static void close(Socket socket) {
		try {
			socket.close();
		}
		catch (IOException ex) {
			// closing anyway
		}
	}

	/** One client connection with its own codec. */
	class Connection implements Runnable {
		final Socket socket;

		Connection(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			BattleCodec codec = new BattleCodec();
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				Object first = codec.read(in);
				ServerState.Account account = first instanceof AuthorizationRequest
						? battles.account(((AuthorizationRequest) first).getSessionId()) : null;
				AuthorizationResponse authorization = new AuthorizationResponse();
				authorization.setState(account != null ? 1 : 0);
				authorization.setMessage(account != null ? "authorized " + account.login : "no session");
				codec.write(out, authorization);
				out.flush();
				while (account != null && running) {
					Object reply = battles.reply(account, codec.read(in));
					if (reply != null) {
						codec.write(out, reply);
						out.flush();
					}
				}
			}
			catch (Exception ex) {
				// the client went away or sent something unreadable: drop the connection
			}
			finally {
				close(socket);
				synchronized (sockets) {
					sockets.remove(socket);
				}
			}
		}
	}
}
