// Stand-in for the battle server's UDP port. A client datagram is [AuthorizationRequest][u16 version]
// [i64 packageId][i32 subCount][i32 subNum][i32 length][bytes of a message or a slice of one]; slices are put
// back together per sender (the obvovia PackageBufferedBuilder). The reply goes to the sender's address in the
// same header without the authorization, split into near-equal slices above 900 bytes like the client's own.
package com.talbevan.piratesfight.server;

import com.obvovia.np.client.udp.PackageBufferedBuilder;
import com.obvovia.serialize.AuthorizationRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

class BattleUdpServer implements Runnable {

	static final int PACKAGE_LENGTH = 900;

	private final BattleArea battles;
	private final DatagramSocket socket;
	private final BattleCodec codec = new BattleCodec();
	private final Map builders = new HashMap(); // sender -> PackageBufferedBuilder
	private final PackageBufferedBuilder splitter = new PackageBufferedBuilder();
	private long nextPackageId = 1;
	private volatile boolean running = true;

	BattleUdpServer(BattleArea battles, InetAddress host) throws IOException {
		this.battles = battles;
		socket = new DatagramSocket(new InetSocketAddress(host, 0));
		splitter.setPackageLength(PACKAGE_LENGTH);
		Thread thread = new Thread(this, "BattleUdpServer");
		thread.setDaemon(true);
		thread.start();
	}

	int getPort() {
		return socket.getLocalPort();
	}

	void stop() {
		running = false;
		socket.close();
	}

	public void run() {
		byte[] buffer = new byte[65536];
		DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
		while (running) {
			try {
				packet.setLength(buffer.length);
				socket.receive(packet);
				ByteArrayInputStream bytes = new ByteArrayInputStream(buffer, packet.getOffset(), packet.getLength());
				Object first = codec.read(new DataInputStream(bytes));
				if (!(first instanceof AuthorizationRequest)) {
					continue;
				}
				ServerState.Account account = battles.account(((AuthorizationRequest) first).getSessionId());
				if (account == null) {
					continue;
				}
				byte[] rest = new byte[bytes.available()];
				bytes.read(rest);
				Object message = builder(packet.getSocketAddress()).handle(ByteBuffer.wrap(rest));
				Object reply = message != null ? battles.reply(account, message) : null;
				if (reply != null) {
					send(packet.getSocketAddress(), codec.bytes(reply));
				}
			}
			catch (Exception ex) {
				// an unreadable datagram or the socket closed by stop()
			}
		}
	}

	private PackageBufferedBuilder builder(SocketAddress sender) {
		PackageBufferedBuilder builder = (PackageBufferedBuilder) builders.get(sender);
		if (builder == null) {
			builder = new PackageBufferedBuilder();
			builder.setParserManager(codec.parserManager());
			builders.put(sender, builder);
		}
		return builder;
	}

	private void send(SocketAddress to, byte[] message) throws IOException {
		long packageId = nextPackageId++;
		ByteArrayOutputStream whole = new ByteArrayOutputStream();
		whole.write(message);
		ByteBuffer[] parts = splitter.breakBytes(whole);
		if (parts == null) {
			parts = new ByteBuffer[] {ByteBuffer.wrap(message)};
		}
		for (int i = 0; i < parts.length; i++) {
			byte[] part = parts[i].array();
			ByteArrayOutputStream datagram = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(datagram);
			out.writeShort(1);
			out.writeLong(packageId);
			out.writeInt(parts.length);
			out.writeInt(i);
			out.writeInt(part.length);
			out.write(part);
			byte[] data = datagram.toByteArray();
			socket.send(new DatagramPacket(data, data.length, to));
		}
	}
}
