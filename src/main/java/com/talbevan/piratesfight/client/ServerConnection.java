/*
 * Sends the game's requests to the server over one HttpClient on a single daemon worker thread,
 * and hands each answer to the callback of its RequestTask. Callers queue tasks with enqueue; run
 * waits on the queue, and processRequest encodes the body (a multipart file, a binary game message
 * through parserManager, or XML), posts it and decodes the answer by status code and
 * responseClass. init must run before any binary game message is written or read, since
 * parserManager is set only there. The static URLs are built once from the Spring constants, and
 * useSecureHost rewrites the secure ones. The session lives in the client's cookie store as the
 * JSESSIONID cookie.
 */
package com.talbevan.piratesfight.client;

import com.obvovia.serialize.MarshalingConfig;
import com.obvovia.serialize.ParserManager;
import com.talbevan.piratesfight.client.bean.ErrorResponse;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.Spring;
import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.game.GameRequest;
import com.talbevan.piratesfight.client.bean.game.GameResponse;
import com.talbevan.piratesfight.client.parser.AuthResponseParser;
import com.talbevan.piratesfight.client.parser.ClientDataHandler;
import com.talbevan.piratesfight.client.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.LinkedList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.simpleframework.xml.core.ElementException;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.NodeException;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class ServerConnection implements Runnable {
	/**
	 * Both base URLs are read once, when the class loads; every service URL below is one of them
	 * plus domain plus a path.
	 */
	public static final String httpServerUrl = Spring.getInstance().getConst().getHttpServerUrl();
	public static final String httpsServerUrl = Spring.getInstance().getConst().getHttpsServerUrl();
	
	private static String domain = Spring.getInstance().getConst().getDomain();
	private static String serverUrl = httpServerUrl + domain;
	
	public static final String testUrl 		= serverUrl+"/service/test";
	public static final String testErrorUrl = serverUrl+"/service/test-error";
	/**
	 * Starts on the HTTPS base. useSecureHost can move it, and the four URLs built on it (auth,
	 * logout, change-default-data, remind-password), to the HTTP base, which is why those fields
	 * are not final.
	 */
	private static String secureServerUrl = httpsServerUrl + domain;
	public static String authUrl = secureServerUrl+"/service/auth";
	public static String logoutUrl = secureServerUrl+"/service/logout-service";
	
	public static final String clientDataUrl = serverUrl+"/service/client-data";
	public static final String avatarUrl = serverUrl+"/service/avatar";
	public static final String resourceUrl = serverUrl+"/service/resource";
	public static final String resourceListsUrl = serverUrl+"/service/resource-lists";

	public static final String enterChatUrl = serverUrl+"/service/enter-chat";
	public static final String chatUrl = serverUrl+"/service/chat";
	public static final String asyncChatUrl = serverUrl+"/servlet/asyncchat";
	public static final String leaveChatUrl = serverUrl+"/service/leave-chat";
	public static final String gameUrl		= serverUrl+"/servlet/game";
	public static final String enterGameUrl	= serverUrl+"/service/enter-game";
	public static final String leaveGameUrl	= serverUrl+"/service/leave-game";
	public static final String locationListUrl = serverUrl+"/service/location-list";
	public static final String locationPlayerListUrl = serverUrl+"/service/location-player-list";
	public static final String autoFightUrl = serverUrl+"/service/auto-fight";
	public static final String avatarDirUrl = serverUrl+"/avatar";

	public static String changeDefaultDataUrl = secureServerUrl + "/service/change-default-data";
	
	public static final String goodItemUrl = serverUrl + "/service/good-item";
	public static final String clientProfileUrl = serverUrl + "/service/client-profile";
	public static final String banClientUrl = serverUrl + "/service/ban-client";
	public static final String clientQuestsUrl = serverUrl + "/service/client-quests";
	public static final String messageSendUrl = serverUrl + "/service/message-send";
	public static final String messagesContainerUrl = serverUrl + "/service/messages-container";
	public static final String messageCenterUrl = serverUrl + "/service/mc";
	public static final String friendsContainerUrl = serverUrl + "/service/friends-container-service";
	public static final String bankUrl = serverUrl + "/service/bank-service";
	public static final String bankSmsUrl = serverUrl + "/service/bank-sms-service";
	public static final String bankCommerceUrl = serverUrl + "/service/bank-commerce-service";
	public static final String bankWebmoneyUrl = serverUrl + "/service/bank-webmoney-service";
	public static final String qiwiUrl = serverUrl + "/service/qiwi-service";
	public static final String googleCheckoutUrl = serverUrl + "/service/google-checkout-service";
	public static final String chipUrl = serverUrl + "/service/chip-service";
	public static final String sublocationUrl = serverUrl + "/service/sublocation-service";
	public static final String keepAliveUrl = serverUrl + "/service/keep-alive";
	public static String remindPasswordUrl = secureServerUrl + "/service/remind-password";
	public static final String playUrl = serverUrl + "/service/play-service";
	
	public static final String shipToDefaultUrl = serverUrl + "/service/ship-to-default";
	public static final String shipBuyNewPlaceUrl = serverUrl + "/service/ship-buy-new-place";
	public static final String shipRepairUrl = serverUrl + "/service/ship-repair";
	public static final String shipBlockUrl = serverUrl + "/service/ship-block";
	public static final String setFlagUrl = serverUrl + "/service/setflag";
	public static final String supportUrl = serverUrl + "/service/support";
	public static final String feedbackUrl = serverUrl + "/service/feedback";
	public static final String supportSendUrl = serverUrl + "/service/support-send";
	public static final String ratingUrl = serverUrl + "/service/rating-service";
	public static final String gameStatisticUrl = serverUrl + "/service/game-statistic";
	public static final String errorLogUrl = serverUrl + "/service/error-log";
	
	public static final String forumUserActionsUrl = serverUrl + "/forum-rest/user/actions";
	public static final String forumPartsUrl = serverUrl + "/forum-rest/part/parts";
	public static final String forumThemesUrl = serverUrl + "/forum-rest/theme/themes";
	public static final String forumThemeCreateUrl = serverUrl + "/forum-rest/theme/create";
	public static final String forumPostsUrl = serverUrl + "/forum-rest/post/posts";
	public static final String forumPostCreateUrl = serverUrl + "/forum-rest/post/create";
	public static final String forumThemeChangeStateUrl = serverUrl + "/forum-rest/theme/change-state";
	public static final String forumPostBanUrl = serverUrl + "/forum-rest/post/ban";
	public static final String forumFaqItemsUrl = serverUrl + "/forum-rest/faq/items";
	
	public static final String inviteListUrl = serverUrl + "/service/invite-list";
	public static final String sendInviteUrl = serverUrl + "/service/send-invite";
	public static final String createFleetUrl = serverUrl + "/service/create-fleet";
	public static final String acceptInviteUrl = serverUrl + "/service/accept-invite";
	public static final String removeInviteUrl = serverUrl + "/service/remove-invite";
	public static final String fleetActionUrl = serverUrl + "/service/fleet-action";
	public static final String asyncFleetUrl = serverUrl + "/servlet/asyncfleet";
	
	public static final String progressActionUrl = serverUrl + "/service/progress-action";
	
	public static final String geoIpUrl = serverUrl + "/service/geo-ip";
	
	public static final String rateAppUrl = serverUrl + "/service/rate-app-service";
	
	public static final String ignoreUrl = serverUrl + "/service/ignore";
	
	public static final String questTemplateUrl = serverUrl + "/service/quest-template";
	
	public static final String premiumAccountUrl = serverUrl + "/service/premium-account";
	
	/**
	 * Codec for the binary game messages; null until init runs.
	 */
	protected ParserManager parserManager;
	/**
	 * Holds what init failed with, kept instead of thrown; read and cleared through getInitError
	 * and clearInitError.
	 */
	protected Throwable initError; 
	
	protected DefaultHttpClient httpClient = new DefaultHttpClient();
	/**
	 * Shared by every request for the encoded body and reset before each use, so only one thread
	 * may encode at a time.
	 */
	protected ByteArrayOutputStream outBuffer = new ByteArrayOutputStream();
	
	/**
	 * FIFO of pending RequestTasks, and also the monitor that enqueue notifies and run waits on.
	 */
	protected final List requestQueue = new LinkedList();
	protected boolean running = false;
	protected boolean logErrors = true;
	/**
	 * Set to the clock time at the start of each processRequest.
	 */
	protected long lastRequestTime = 0L;
	protected boolean debugMode = false;
	protected long timeout = 1000 * 30; 
	/**
	 * Copy buffer for readStream, shared across calls like outBuffer.
	 */
	protected byte[] readBuffer = new byte[4096];
	
	private RequestTask keepAliveRequest = new RequestTask(keepAliveUrl, new ByteResponseHandler(this));
	
	protected Persister xmlPersister = new Persister();
	/**
	 * One SAX reader, reused for the auth and client-data answers; null if creating it failed,
	 * with the cause in xmlInitError.
	 */
	protected XMLReader xmlReader;
	protected Thread workerThread;
	protected Throwable xmlInitError;
	
	public ServerConnection() {
		// Connecting and reading each time out after 60 s. The stale-connection check is off, so a
		// connection the server closed while idle shows up as NoHttpResponseException, which
		// ClientRetryHandler retries.
		this.httpClient.getParams().setParameter("http.connection.timeout", 60 * 1000);
		this.httpClient.getParams().setParameter("http.socket.timeout", 60 * 1000);
		this.httpClient.getParams().setParameter("http.connection.stalecheck", false);
		this.httpClient.getParams().setParameter("http.tcp.nodelay", true);
		// Bodies go out at once, without waiting for a 100-continue reply.
		this.httpClient.getParams().setParameter("http.protocol.expect-continue", false);
		this.httpClient.getParams().removeParameter("http.useragent");
		// Unpacks gzip answers before processRequest reads them; XML requests ask for gzip.
		this.httpClient.addResponseInterceptor(new ClientResponseInterceptor(this));
		this.httpClient.setHttpRequestRetryHandler(new ClientRetryHandler());
		
		try {
			xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
		}
		catch (Exception ex) {
			xmlInitError = ex;
		}
		
		// running must be true before the thread starts, or run would leave its loop at once; the
		// worker is already running before init is called.
		running = true;
		workerThread = new Thread(this);
		workerThread.setDaemon(true);
		workerThread.start();
	}
	
	/**
	 * Builds the binary codec for GameRequest and GameResponse. Any Throwable is stored in
	 * initError rather than thrown, and this is returned so the call can be chained on the
	 * constructor.
	 */
	public ServerConnection init() {
		try {
			MarshalingConfig config = new MarshalingConfig();
			this.parserManager = new ParserManager(config);
			parserManager.initialize();
			parserManager.initializeClass(GameRequest.class);
			parserManager.initializeClass(GameResponse.class);
		}
		catch (Throwable ex) {
			this.initError = ex;
		}
		return this;
	}
	
	/**
	 * Starts the worker as the no-argument constructor does, then replaces the client's cookie
	 * store with the given one, so session cookies are read from and written to it.
	 */
	public ServerConnection(CookieStore cookieStore) {
		this();
		this.httpClient.setCookieStore(cookieStore);
	}
	
	/**
	 * Clears the secure flag of each BasicClientCookie that has it, so cookies set by the HTTPS
	 * host are also sent on the plain-HTTP URLs; cookies of other classes keep the flag.
	 */
	public void disableSecureCookies() {
		List cookies = httpClient.getCookieStore().getCookies();
		for (Object next : cookies) {
			Cookie cookie = (Cookie) next;
			if (cookie.isSecure() && cookie instanceof BasicClientCookie) {
				((BasicClientCookie) cookie).setSecure(false);
			}
		}
	}
	
	/**
	 * Returns the value of the JSESSIONID cookie whose domain equals the host part of domain, or
	 * null if there is none; JSESSIONID cookies of other hosts are skipped.
	 */
	public String getSessionId() {		
		List cookies = httpClient.getCookieStore().getCookies();
		for (Object next : cookies) {
			Cookie cookie = (Cookie) next;
			if ("JSESSIONID".equals(cookie.getName())) {
				String expectedHost = extractHost(domain);
				if (expectedHost.equals(cookie.getDomain())) {
					return cookie.getValue();
				}
			}
		}
		return null;
	}
	
	public static String extractHost(String url) {
		int index = url.indexOf("://");
		if (index >= 0) {
			url = url.substring(index + 3);
		}
		
		index = url.indexOf(":");
		if (index >= 0) {
			index = url.lastIndexOf(":");
			url = url.substring(0, index);
		}
		
		index = url.indexOf("/");
		if (index >= 0) {
			url = url.substring(0, index);
		}

		return url;
	}

	public static String getServerUrl(){
		return serverUrl;
	}

	/**
	 * Puts the id on the JSESSIONID cookie of the given URL's host, changing only the first match,
	 * or adds a new cookie if there is none.
	 */
	public void setSessionCookie(String domain, String id) {
		domain = extractHost(domain);
		boolean cookieFound = false;
		
		List cookies = httpClient.getCookieStore().getCookies();
		for (Object next : cookies) {
			Cookie cookie = (Cookie) next;
			if ("JSESSIONID".equals(cookie.getName())) {
				// The cast needs the cookie to be a BasicClientCookie; any other class throws
				// ClassCastException here.
				if (cookie.getDomain().equals(domain)) {
					((BasicClientCookie) cookie).setValue(id);
					cookieFound = true;
					break;
				}
			}
		}
		
		if (!cookieFound) {
			// Path / so the cookie goes with every service URL, and not secure so it is sent over
			// plain HTTP too.
			BasicClientCookie cookie = new BasicClientCookie("JSESSIONID", id);
			cookie.setDomain(domain);
			cookie.setPath("/");
			cookie.setSecure(false);
			httpClient.getCookieStore().addCookie(cookie);
		}
	}

	/**
	 * Uses the class's own domain, so the cookie lands on the host that getSessionId reads.
	 */
	public void setSessionId(String id) {
		setSessionCookie(ServerConnection.domain, id);
	}
	
	/**
	 * Clearing running ends both loops in run; the interrupt wakes a pending wait on the queue,
	 * which ends run through the InterruptedException branch.
	 */
	public void stop() {
		running = false;
		workerThread.interrupt();
	}

	@Override
	public void run() {
		try {
			while (running) {
				synchronized (requestQueue) {
					// Sleeps up to one second or until enqueue notifies; the timeout bounds the
					// delay of a task queued after the queue was seen empty but before this wait
					// began.
					requestQueue.wait(1000L);
				}
				// Drains every queued task one at a time in arrival order. The lock is held only
				// for the removal, so enqueue is not blocked while a request runs.
				while (running && !requestQueue.isEmpty()) {
					RequestTask request;
					synchronized (requestQueue) {
						request = (RequestTask) requestQueue.remove(0);
					}
					// Runs on this worker thread, so each callback called from processRequest runs
					// on it too.
					processRequest(request);
				}
			}
		}
		catch (InterruptedException ex) {
			if (logErrors) {
				Logger.error("Loop interrupted", ex, false);
			}
		}
	}
	
	/**
	 * Adds at the tail and wakes the worker; tasks run in the order they are queued.
	 */
	public void enqueue(RequestTask request) {
		synchronized (requestQueue) {
			requestQueue.add(request);
			requestQueue.notifyAll();
		}
	}

	@SuppressWarnings("unchecked")
	protected void processRequest(RequestTask request) {
		lastRequestTime = System.currentTimeMillis();	
		try {	
			HttpPost httpPost = new HttpPost(request.url);
			// A file path sends the whole file as a multipart part named data, under the file's
			// own name.
			if (request.filePath != null) {
				FileInputStream fis;
				File file = new File(request.filePath);
				// The array is sized from the file length, cast to int.
				byte[] bytes = new byte[(int) file.length()];
				fis = new FileInputStream(file);
				try {
					fis.read(bytes);
				}
				finally {
					fis.close();
				}
				MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
				reqEntity.addPart("data", new ByteArrayBody(bytes, "application/octet-stream", file.getName()));
				httpPost.setEntity(reqEntity);
			}
			// Only the game servlet URL gets the binary encoding, which needs parserManager from
			// init.
			if (gameUrl.equals(request.url) && request.body != null) {
				outBuffer.reset();
				DataOutputStream outStream = new DataOutputStream(outBuffer);
				try {
					parserManager.write(GameRequest.class, outStream, request.body);
				}
				catch (Exception ex) {
					Logger.trace("While writing binary msg to stream", ex);
					// Rethrown after tracing, so the outer catch reports it to the callback.
					throw ex;
				}
				byte[] ba = outBuffer.toByteArray();
				httpPost.setEntity(new ByteArrayEntity(ba));
			}
			else if (request.body != null) {
				// Any other body is written as XML by the Simple persister, and gzip is requested
				// for the answer, which ClientResponseInterceptor unpacks.
				httpPost.addHeader("Content-Type", "application/xml");
				httpPost.addHeader("Accept-Encoding", "gzip");
				outBuffer.reset();
				xmlPersister.write(request.body, outBuffer);
				httpPost.setEntity(new ByteArrayEntity(outBuffer.toByteArray()));
			}
						
			// With neither a file nor a body, the post goes out empty.
			HttpResponse httpResponse = httpClient.execute(httpPost);
			
			HttpEntity httpEntity = httpResponse.getEntity();
			InputStream in = httpEntity.getContent();					    
			try {
				// On 200 a responseClass means the answer is parsed into an object; without one, a
				// StreamResponseCallback gets the open stream and any other callback gets the
				// whole body as bytes.
				if (200 == httpResponse.getStatusLine().getStatusCode()) {
					if (request.responseClass != null) {
						Object object;
						// GameResponse is read with the binary codec, AuthResponse and
						// ClientDataResponse by SAX handlers on the shared xmlReader, and any
						// other class by the Simple persister.
						if (GameResponse.class == request.responseClass) {
							DataInputStream dataIn = new DataInputStream(in);
							object = null;
							try {
								object = parserManager.read(dataIn);
								dataIn.close();
							}
							catch (Exception ex) {
								Logger.trace("While reading binary msg from stream", ex);
								throw ex;
							}
						}
						else if (AuthResponse.class == request.responseClass) {
							AuthResponseParser handler = new AuthResponseParser();
							xmlReader.setContentHandler(handler);
							xmlReader.parse(new InputSource(in));
							object = handler.getAuthResponse();
						}
						else if (ClientDataResponse.class == request.responseClass) {
							ClientDataHandler handler = new ClientDataHandler();
							xmlReader.setContentHandler(handler);
							xmlReader.parse(new InputSource(in));
							object = handler.getResponse();
						}
						else {
							object = xmlPersister.read(request.responseClass, in);
						}

						if (request.callback != null) {
							// An exception thrown by the callback reaches the outer catch blocks,
							// so the same callback then also gets onError.
							request.callback.onResponse(object);
						}
					}
					else if (request.callback instanceof StreamResponseCallback) {
						((StreamResponseCallback) request.callback).handleStream(in);
					}
					else if (request.callback != null) {
						request.callback.onResponse(readStream(in));
					}
				}
				else if (404 == httpResponse.getStatusLine().getStatusCode()) {
					// A 404 carries no XML error: the body text becomes the message, typed
					// RESOURCE_NOT_AVAILABLE.
					ErrorResponse error = new ErrorResponse();
					error.setErrorType(ErrorType.RESOURCE_NOT_AVAILABLE);
					error.setMessage(new String(readStream(in)));
					if (request.callback != null) {
						request.callback.onError(error);
					}
				}
				else {
					// Any other status is expected to carry an ErrorResponse XML body; if it does
					// not parse, the exception goes on to the catch blocks below.
					Object object = xmlPersister.read(ErrorResponse.class, in);
					if (request.callback != null) {
						request.callback.onError((ErrorResponse) object);
					}
				}
			}
			catch (ElementException ex) {
				// Simple XML could not map an element: the callback gets an untyped error whose
				// message is whatever of the body was still unread.
				if (logErrors) {
					Logger.error("Element exception "+request.url+" "+ex.getLocalizedMessage(), ex, false);
				}
				
				ErrorResponse error = new ErrorResponse();
				error.setMessage(new String(readStream(in)));
				if (request.callback != null) {
					request.callback.onError(error);
				}
			}
			finally {
				try {
					in.close();
				}
				catch (IOException ex2) {
					if (logErrors) {
						Logger.error("Error closing input stream", ex2, false);
					}
				}
				
				// Closing the stream and consuming the entity on every path frees the connection
				// for the next request of this client.
				httpEntity.consumeContent();
			}
		}
		catch (SocketTimeoutException ex) {
			// A connect or read past the 60 s limit gets a fixed message and no error type.
			if (logErrors) {
				Logger.error("Socket timeout exception "+request.url+" "+ex.getLocalizedMessage(), ex, false);
			}
			
			ErrorResponse error = new ErrorResponse();
			error.setMessage("socket timeout exception");
			if (request.callback != null) {
				request.callback.onError(error);
			}
		}
		
		catch (Exception ex) {
			// Every other failure, including an exception from a callback, is passed on with its
			// toString as the message.
			if (logErrors) {
				Logger.error("Error sending "+request.url, ex, false);
			}
			
			ErrorResponse error = new ErrorResponse();
			error.setMessage(ex.toString());
			// Refused or timed-out connections and Simple XML NodeException are typed
			// CONNECTION_REFUSED; the rest stay untyped.
			if (ex instanceof ConnectException 
					|| ex instanceof ConnectTimeoutException
					|| ex instanceof NodeException) {
				error.setErrorType(ErrorType.CONNECTION_REFUSED);
			}
			
			if (request.callback != null) {
				request.callback.onError(error);
			}
		}
	}

	/**
	 * Copies the stream to its end into a new array through the shared readBuffer; an empty body
	 * gives an empty array.
	 */
	protected byte[] readStream(InputStream in) throws IOException{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int read;
		while((read = in.read(readBuffer)) > 0) {
			out.write(readBuffer, 0, read);
		}
		byte[] result = out.toByteArray();
		out.close();
		return result;
	}
	
	public CookieStore getCookieStore() {
		return httpClient.getCookieStore();
	}
	
	public void setLogErrors(boolean logErrors) {
		this.logErrors = logErrors;
	}

	public void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}
	
	public Throwable getInitError() {
		return initError;
	}
	
	public Throwable getXmlInitError() {
		return xmlInitError;
	}
	
	public void clearInitError() {
		this.initError = null;
	}
	
	public void clearXmlInitError() {
		this.xmlInitError = null;
	}

	/**
	 * Moves the four secure service URLs between the HTTPS and the HTTP base. The fields are
	 * static, so the change holds for every ServerConnection and every later reader of authUrl and
	 * the others.
	 */
	protected void useSecureHost(boolean useSecure) {
		if (useSecure) {
			secureServerUrl = httpsServerUrl + domain;
			authUrl = secureServerUrl + "/service/auth";
			logoutUrl = secureServerUrl + "/service/logout-service";
			changeDefaultDataUrl = secureServerUrl + "/service/change-default-data";
			remindPasswordUrl = secureServerUrl + "/service/remind-password";
		}
		else {
			secureServerUrl = httpServerUrl + domain;
			authUrl = secureServerUrl+"/service/auth";
			logoutUrl = secureServerUrl+"/service/logout-service";
			changeDefaultDataUrl = secureServerUrl+"/service/change-default-data";
			remindPasswordUrl = secureServerUrl + "/service/remind-password";
		}
	}
}
