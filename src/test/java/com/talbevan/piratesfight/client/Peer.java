/*
 * Logs a second player into the game server over HTTP and then posts request beans for him under
 * his own session cookie. newPlayer and account each build an AuthRequest. login posts it to
 * /service/auth with no cookie, takes the JSESSIONID from the Set-Cookie header, and pulls
 * user-id, login and password out of the reply XML with a regex. post reuses that session: send
 * writes the bean as the POST body with Simple XML's Persister, and read drains the reply as UTF-8
 * text and then disconnects.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.host.Start;
import com.talbevan.piratesfight.client.bean.client.AuthRequest;
import com.talbevan.piratesfight.client.bean.client.AuthType;

import org.simpleframework.xml.core.Persister;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Another player on another device: a new account of the stand-in game server (AUTO_LOGIN) that sends
 * the requests his app would send, as XML over HTTP with his own session.
 */
class Peer {
	final String session;
	final long id;
	final String login;
	final String password;

	private Peer(String session, long id, String login, String password) {
		this.session = session;
		this.id = id;
		this.login = login;
		this.password = password;
	}

	/** A new player (his first Play). */
	static Peer newPlayer() throws Exception {
		AuthRequest request = new AuthRequest();
		request.setAuthType(AuthType.AUTO_LOGIN);
		return login(request);
	}

	/** A registered player logging in. */
	static Peer account(String login, String password) throws Exception {
		AuthRequest request = new AuthRequest();
		request.setAuthType(AuthType.LOGIN);
		request.setLogin(login);
		request.setPassword(password);
		return login(request);
	}

	private static Peer login(AuthRequest request) throws Exception {
		HttpURLConnection connection = send("/service/auth", null, request);
		String reply = read(connection);
		String cookie = connection.getHeaderField("Set-Cookie");
		// The session is the text between "JSESSIONID=" and the first ';', so "JSESSIONID=abc;
		// Path=/" gives "abc"; a header without a ';' makes indexOf return -1 and substring throw.
		String session = cookie.substring("JSESSIONID=".length(), cookie.indexOf(';'));
		// The user id is parsed as a long; attr throws IllegalStateException, with the whole reply
		// in its message, when an attribute is missing.
		return new Peer(session, Long.parseLong(attr(reply, "user-id")), attr(reply, "login"), attr(reply, "password"));
	}

	private static String attr(String xml, String name) {
		// The leading space keeps " login=" from matching inside a longer attribute name ending in
		// login; only the first match counts, and the value runs up to the next double quote.
		Matcher matcher = Pattern.compile(" " + name + "=\"([^\"]*)\"").matcher(xml);
		if (!matcher.find()) {
			throw new IllegalStateException(name + " not in " + xml);
		}
		return matcher.group(1);
	}

	/** Sends a request bean and reads the reply as the response bean. */
	Object post(String path, Object request, Class responseType) throws Exception {
		HttpURLConnection connection = send(path, session, request);
		String reply = read(connection);
		// The status is checked after read, so the error message carries the body that read took
		// from the error stream.
		if (connection.getResponseCode() != 200) {
			throw new IllegalStateException(path + ": " + connection.getResponseCode() + " " + reply);
		}
		// The false is Simple XML's strict flag, so reply elements or attributes the response
		// class does not map are ignored instead of failing the read.
		return new Persister().read(responseType, reply, false);
	}

	private static HttpURLConnection send(String path, String session, Object request) throws Exception {
		URL url = new URL("http://" + Start.server().getAddress() + path);
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setRequestMethod("POST");
		if (session != null) {
			// login passes null, so the auth request goes without a cookie; every later post sends
			// the session that login got.
			connection.setRequestProperty("Cookie", "JSESSIONID=" + session);
		}
		connection.setDoOutput(true);
		OutputStream out = connection.getOutputStream();
		new Persister().write(request, out);
		// Closing the stream ends the body; the request's status is first asked for in read, by
		// getResponseCode.
		out.close();
		return connection;
	}

	private static String read(HttpURLConnection connection) throws Exception {
		// From status 400 up, getInputStream throws, so the body comes from getErrorStream; that
		// may be null when there is no body, and read then returns an empty string.
		InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int read;
		// The loop stops at end of stream, where read returns -1.
		while (in != null && (read = in.read(buffer)) > 0) {
			bytes.write(buffer, 0, read);
		}
		connection.disconnect();
		return bytes.toString("UTF-8");
	}
}
