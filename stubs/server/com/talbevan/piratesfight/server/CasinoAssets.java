// Stand-in for the casino's asset server: HTTP GET of <assets url>/<file> (Settings.getAssetsUrl(), whose
// trailing slash the client doubles) for the files the NP file list names: the slot's textures, each a
// small solid PNG made here at start (its colour from its name), sizes exact so the client keeps its copies.
package com.talbevan.piratesfight.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

class CasinoAssets implements HttpHandler {

	static final String PREFIX = "/resources/assets/";
	static final String[] FILES = {"textures/loading_roulette_x2.png", "textures/ui/button.png", "textures/ui/button_pressed.png",
			"textures/ui/chip.png", "textures/ui/coin.png", "textures/ui/down_back.png", "textures/ui/menu_background.jpg",
			"textures/ui/exit_text.png", "textures/ui/no_bet_text.png", "textures/ui/double_choose_card.png",
			"textures/ui/double_lose_back.png", "textures/ui/double_lose_text.png", "textures/ui/double_no_button.png",
			"textures/ui/double_no_button_sel.png", "textures/ui/double_slot_down_back.png", "textures/ui/double_want_to_text.png",
			"textures/ui/double_win_back.png", "textures/ui/double_win_text.png", "textures/ui/double_yes_button.png",
			"textures/ui/double_yes_button_sel.png", "textures/slot/background.jpg", "textures/slot/slot_coins_back.png",
			"textures/slot/slot_coins_button.png", "textures/slot/slot_coins_button_sel.png", "textures/slot/slot_down_back.png",
			"textures/slot/slot_footer_bg.png", "textures/slot/slot_lines_button.png", "textures/slot/slot_lines_button_sel.png",
			"textures/slot/slot_marker_left.png", "textures/slot/slot_marker_right.png", "textures/slot/slot_paytable_button.png",
			"textures/slot/slot_paytable_button_sel.png", "textures/slot/slot_reel.png", "textures/slot/slot_reel_contour.png",
			"textures/slot/slot_spin_button.png", "textures/slot/slot_spin_button_sel.png", "textures/slot/slot_stop_button.png",
			"textures/slot/slot_stop_button_sel.png", "textures/slot/slot_symbols.png", "textures/slot/slot_symbols_spin.png",
			"textures/slot/slot_up_back.png", "textures/slot/slots_help_egypt.png", "textures/slot/slots_line.png",
			"textures/slot/slots_line_opacity.png", "textures/slot/slots_square.png", "textures/poker/cards_back.png",
			"textures/poker/cards_clubs.png", "textures/poker/cards_diamonds.png", "textures/poker/cards_hearts.png",
			"textures/poker/cards_spades.png"};

	final Map files = new LinkedHashMap(); // name -> byte[]
	private HttpServer http;

	CasinoAssets() {
		for (int i = 0; i < FILES.length; i++) {
			files.put(FILES[i], png(8, 8, FILES[i].hashCode() & 0xffffff));
		}
	}

	void start(InetAddress host, int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(host, port), 20);
		http.createContext(PREFIX, this);
		http.start();
	}

	int port() {
		return http.getAddress().getPort();
	}

	void stop() {
		if (http != null) {
			http.stop(0);
			http = null;
		}
	}

	List names() {
		return new ArrayList(files.keySet());
	}

	List sizes() {
		List sizes = new ArrayList();
		for (Object bytes : files.values()) {
			sizes.add(Long.valueOf(((byte[]) bytes).length));
		}
		return sizes;
	}

	public void handle(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(PREFIX.length());
		while (name.startsWith("/")) {
			name = name.substring(1);
		}
		byte[] bytes = (byte[]) files.get(name);
		int status = bytes != null ? 200 : 404;
		if (bytes == null) {
			bytes = ("No file " + name).getBytes("UTF-8");
		}
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "image/png" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}

	/** A width x height PNG of one RGB colour. */
	static byte[] png(int width, int height, int rgb) {
		try {
			ByteArrayOutputStream raw = new ByteArrayOutputStream();
			DeflaterOutputStream deflater = new DeflaterOutputStream(raw);
			for (int y = 0; y < height; y++) {
				deflater.write(0); // filter: none
				for (int x = 0; x < width; x++) {
					deflater.write(rgb >> 16);
					deflater.write(rgb >> 8);
					deflater.write(rgb);
				}
			}
			deflater.close();
			ByteArrayOutputStream header = new ByteArrayOutputStream();
			DataOutputStream ihdr = new DataOutputStream(header);
			ihdr.writeInt(width);
			ihdr.writeInt(height);
			ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8 bits, RGB, deflate, no filter set, no interlace
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(png);
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			chunk(out, "IHDR", header.toByteArray());
			chunk(out, "IDAT", raw.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return png.toByteArray();
		}
		catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] name = type.getBytes("US-ASCII");
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeInt(data.length);
		out.write(name);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}
