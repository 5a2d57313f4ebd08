// Stand-in for the casino's NP game server (obvovia encoding over TCP, where com.talbevan.casinosdk.Settings
// points: the host of the app's server setting, port NP_PORT or a free one it hands to Settings):
// authorization (GameAuthorizationRequest -> credits and money of the user),
// the asset file list (CasinoAssets), slot enter (five reels it draws at start), spin (the reels stop where
// it picks; wins of three or more equal symbols from the left on each played payline of the 21, 12 wild),
// double game (a dealer card, then the player's card beats, ties or loses it) and select card. Credits
// follow the client's own sums: minus lines x coins per spin, plus the wins. Starts CasinoAssets beside it.
package com.talbevan.piratesfight.server;

import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.casinosdk.Settings;
import com.talbevan.casinosdk.net.command.GameAuthorizationRequest;
import com.talbevan.casinosdk.net.command.GameAuthorizationResponse;
import com.talbevan.casinosdk.net.command.slot.SlotDrum;
import com.talbevan.casinosdk.net.command.slot.SlotEnterRequest;
import com.talbevan.casinosdk.net.command.slot.SlotEnterResponse;
import com.talbevan.casinosdk.net.command.slot.SlotSpinRequest;
import com.talbevan.casinosdk.net.command.slot.SlotSpinResponse;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameRequest;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameResponse;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameSelectCardRequest;
import com.talbevan.casinosdk.net.command.slot.doublegame.SlotDoubleGameSelectCardResponse;
import com.talbevan.casinosdk.net.file.FileNamesRequest;
import com.talbevan.casinosdk.net.file.FileNamesResponse;
import com.talbevan.config.ClientConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class CasinoServer implements Runnable {

	static final String[] LINES = {"11111", "00000", "22222", "01210", "21012", "10001", "12221", "00122", "22100", "12101",
			"10121", "01110", "21112", "01010", "21212", "11011", "11211", "00200", "22022", "02220", "20002"};
	static final int WHEELS = 5;
	static final int SYMBOLS = 29;
	static final int WILD = 12;
	static final int REEL_LENGTH = 24;
	static final int MAX_COINS = 10;
	static final int START_CREDITS = 1000;
	static final int[] PAY = {0, 0, 0, 5, 20, 100}; // coins per coin bet for 3, 4, 5 in a row

	/** One casino user: his balances, the last win he may double and the double game's hand. */
	static class Player {
		int credits;
		int money;
		int lastWin;
		int stake;
		byte[] hand;
	}

	final Random random = new SecureRandom();
	final byte[][] reels = new byte[WHEELS][REEL_LENGTH];
	final Map players = new HashMap(); // userId -> Player
	final CasinoAssets assets = new CasinoAssets();
	private ServerSocket serverSocket;
	private final List sockets = new ArrayList();
	private volatile boolean running;

	CasinoServer() {
		for (int w = 0; w < WHEELS; w++) {
			for (int i = 0; i < REEL_LENGTH; i++) {
				reels[w][i] = (byte) (i == w ? WILD : random.nextInt(SYMBOLS));
			}
		}
	}

	/**
	 * Listens where the casino client connects: the host of the app's server setting, NP_PORT, the assets on
	 * ASSETS_PORT; where another server holds those, on free ports, which it hands to Settings.
	 */
	void start() throws IOException {
		Settings.setServer(System.getProperty(ClientConfig.SERVER_PROPERTY));
		InetAddress host = InetAddress.getByName(Settings.getHost());
		try {
			listen(host, Settings.NP_PORT, Settings.ASSETS_PORT);
		}
		catch (BindException ex) {
			System.err.println("Casino ports taken (" + ex + "): the casino stand-in listens on free ones");
			listen(host, 0, 0);
		}
		Settings.setPorts(serverSocket.getLocalPort(), assets.port());
		running = true;
		Thread thread = new Thread(this, "CasinoServer");
		thread.setDaemon(true);
		thread.start();
	}

	private void listen(InetAddress host, int npPort, int assetsPort) throws IOException {
		serverSocket = new ServerSocket();
		serverSocket.setReuseAddress(true);
		try {
			serverSocket.bind(new InetSocketAddress(host, npPort), 50);
			assets.start(host, assetsPort);
		}
		catch (IOException ex) {
			serverSocket.close();
			throw ex;
		}
	}

	void stop() {
		running = false;
		assets.stop();
		try {
			serverSocket.close();
		}
		catch (IOException ex) {
			// closing anyway
		}
		synchronized (sockets) {
			for (int i = 0; i < sockets.size(); i++) {
				BattleTcpServer.close((Socket) sockets.get(i));
			}
			sockets.clear();
		}
	}

	public void run() {
		while (running) {
			try {
				final Socket socket = serverSocket.accept();
				synchronized (sockets) {
					sockets.add(socket);
				}
				Thread thread = new Thread(new Connection(socket), "CasinoConnection");
				thread.setDaemon(true);
				thread.start();
			}
			catch (IOException ex) {
				// closed by stop()
			}
		}
	}

	static ParserManager parserManager() {
		ParserManager parserManager = new ParserManager(new MarshalingConfig());
		parserManager.initialize();
		Class[] classes = {GameAuthorizationRequest.class, GameAuthorizationResponse.class, FileNamesRequest.class,
				FileNamesResponse.class, SlotEnterRequest.class, SlotEnterResponse.class, SlotSpinRequest.class,
				SlotSpinResponse.class, SlotDoubleGameRequest.class, SlotDoubleGameResponse.class,
				SlotDoubleGameSelectCardRequest.class, SlotDoubleGameSelectCardResponse.class};
		for (int i = 0; i < classes.length; i++) {
			parserManager.initializeClass(classes[i]);
		}
		return parserManager;
	}

	/** One client connection: authorization first, then one answer per request. */
	class Connection implements Runnable {
		final Socket socket;

		Connection(Socket socket) {
			this.socket = socket;
		}

		public void run() {
			ParserManager parserManager = parserManager();
			try {
				DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
				DataOutputStream out = new DataOutputStream(new BufferedOutputStream(socket.getOutputStream()));
				Player player = null;
				while (running) {
					Object request = parserManager.read(in);
					Object reply;
					if (request instanceof GameAuthorizationRequest) {
						GameAuthorizationRequest authorization = (GameAuthorizationRequest) request;
						player = authorize(authorization);
						reply = authorized(player);
					}
					else if (player == null) {
						break;
					}
					else {
						reply = answer(player, request);
					}
					if (reply != null) {
						parserManager.write(reply.getClass(), out, reply);
						out.flush();
					}
				}
			}
			catch (Exception ex) {
				// the client went away or sent something unreadable: drop the connection
			}
			finally {
				BattleTcpServer.close(socket);
				synchronized (sockets) {
					sockets.remove(socket);
				}
			}
		}
	}

	/** The user's player, made on his first authorization with the balance the app brings in. */
	Player authorize(GameAuthorizationRequest request) {
		if (request.getUserId() == null || request.getUserId().length() == 0) {
			return null;
		}
		synchronized (players) {
			Player player = (Player) players.get(request.getUserId());
			if (player == null) {
				player = new Player();
				player.credits = request.getIncomeBalance() > 0 ? request.getIncomeBalance() : START_CREDITS;
				player.money = request.getIncomeBalance();
				players.put(request.getUserId(), player);
			}
			return player;
		}
	}

	GameAuthorizationResponse authorized(Player player) {
		GameAuthorizationResponse response = new GameAuthorizationResponse();
		if (player == null) {
			response.setState(11);
			response.setMessage("unknown user");
			return response;
		}
		synchronized (player) {
			response.setState(1);
			response.setMessage("ok");
			response.setCredits(player.credits);
			response.setRemainingCredits(player.credits);
			response.setMoney(player.money);
		}
		return response;
	}

	Object answer(Player player, Object request) {
		synchronized (player) {
			if (request instanceof FileNamesRequest) {
				FileNamesResponse response = new FileNamesResponse();
				response.setFileNames(assets.names());
				response.setFileSizes(assets.sizes());
				return response;
			}
			if (request instanceof SlotEnterRequest) {
				SlotEnterResponse response = new SlotEnterResponse();
				List drums = new ArrayList();
				for (int w = 0; w < WHEELS; w++) {
					SlotDrum drum = new SlotDrum();
					drum.setSymbolId(bytes(reels[w]));
					drums.add(drum);
				}
				response.setState((byte) 1);
				response.setDrums(drums);
				response.setMaxBet(MAX_COINS);
				response.setMaxCountBet(LINES.length);
				response.setDoubleGame(true);
				response.setCurrentCreditBalance(player.credits);
				response.setCurrentMoneyBalance(player.money);
				response.setRemainingCredits(player.credits);
				return response;
			}
			if (request instanceof SlotSpinRequest) {
				return spin(player, (SlotSpinRequest) request);
			}
			if (request instanceof SlotDoubleGameRequest) {
				SlotDoubleGameResponse response = new SlotDoubleGameResponse();
				List cards = new ArrayList();
				if (((SlotDoubleGameRequest) request).isPlayDoubleGame()) {
					// the client has taken the last win off its credits: so does the server
					player.stake = player.lastWin;
					player.credits -= player.stake;
					player.lastWin = 0;
					player.hand = deal();
					cards.add(Byte.valueOf(player.hand[0]));
				}
				response.setCards(cards);
				return response;
			}
			if (request instanceof SlotDoubleGameSelectCardRequest) {
				return selectCard(player, ((SlotDoubleGameSelectCardRequest) request).getCard());
			}
			return null;
		}
	}

	SlotSpinResponse spin(Player player, SlotSpinRequest request) {
		int coins = Math.max(1, Math.min(MAX_COINS, request.getBet()));
		int lines = Math.max(1, Math.min(LINES.length, request.getBetCount()));
		SlotSpinResponse response = new SlotSpinResponse();
		List played = new ArrayList();
		played.add(Byte.valueOf((byte) 0));
		List positions = new ArrayList();
		int total = 0;
		if (coins * lines <= player.credits) {
			player.credits -= coins * lines;
			int[] stop = new int[WHEELS];
			for (int w = 0; w < WHEELS; w++) {
				stop[w] = random.nextInt(REEL_LENGTH);
				positions.add(Byte.valueOf((byte) stop[w]));
			}
			int count = 0;
			for (int line = 0; line < lines; line++) {
				int[] symbols = new int[WHEELS];
				int base = WILD;
				for (int w = 0; w < WHEELS; w++) {
					int row = LINES[line].charAt(w) - '0';
					symbols[w] = reels[w][(stop[w] + row - 1 + REEL_LENGTH) % REEL_LENGTH];
					if (base == WILD) {
						base = symbols[w];
					}
				}
				int run = 0;
				while (run < WHEELS && (symbols[run] == base || symbols[run] == WILD)) {
					run++;
				}
				if (run >= 3) {
					int win = coins * PAY[run] * (base == WILD ? 2 : 1);
					total += win;
					count++;
					played.add(Byte.valueOf((byte) line));
					played.add(Byte.valueOf((byte) ((1 << run) - 1)));
					played.add(Byte.valueOf((byte) (win >>> 24)));
					played.add(Byte.valueOf((byte) (win >>> 16)));
					played.add(Byte.valueOf((byte) (win >>> 8)));
					played.add(Byte.valueOf((byte) win));
				}
			}
			played.set(0, Byte.valueOf((byte) count));
			player.credits += total;
			player.lastWin = total;
		}
		else {
			for (int w = 0; w < WHEELS; w++) {
				positions.add(Byte.valueOf((byte) 0));
			}
		}
		response.setState((byte) 1);
		response.setCurrentPosition(positions);
		response.setPlayedLines(played);
		response.setWinCredits(total);
		response.setCurrentCreditBalance(player.credits);
		response.setCurrentMoneyBalance(player.money);
		response.setRemainingCredits(player.credits);
		return response;
	}

	/** The chosen card (1..4) against the dealer's: higher doubles the stake, equal returns it, lower loses it. */
	SlotDoubleGameSelectCardResponse selectCard(Player player, byte card) {
		if (player.hand == null) {
			player.hand = deal();
			player.stake = 0;
		}
		int index = Math.max(1, Math.min(4, card));
		int dealer = (player.hand[0] - 1) % 13;
		int mine = (player.hand[index] - 1) % 13;
		int win = mine > dealer ? player.stake * 2 : mine == dealer ? player.stake : 0;
		player.credits += win;
		player.lastWin = win;
		SlotDoubleGameSelectCardResponse response = new SlotDoubleGameSelectCardResponse();
		response.setCards(bytes(player.hand));
		response.setCard((byte) index);
		response.setWinCredits(win);
		response.setCurrentCreditBalance(player.credits);
		response.setCurrentMoneyBalance(player.money);
		response.setRemainingCredits(player.credits);
		player.hand = null;
		player.stake = 0;
		return response;
	}

	/** Five different cards of the 52 (ids 1..52, 13 per suit); the first is the dealer's. */
	byte[] deal() {
		byte[] hand = new byte[5];
		for (int i = 0; i < hand.length; i++) {
			boolean taken;
			do {
				hand[i] = (byte) (1 + random.nextInt(52));
				taken = false;
				for (int j = 0; j < i; j++) {
					taken |= hand[j] == hand[i];
				}
			}
			while (taken);
		}
		return hand;
	}

	static List bytes(byte[] values) {
		List list = new ArrayList();
		for (int i = 0; i < values.length; i++) {
			list.add(Byte.valueOf(values[i]));
		}
		return list;
	}
}
