/*
 * Stand-in for the app's backend (its servers can't be had): a small working replacement on the
 * JDK's HTTPS server. It answers POST /index.php/<path> on every host the app names (the app
 * reaches it through the JVM's https.proxyHost/https.proxyPort: the port takes CONNECT and
 * tunnels it to the HTTPS server, whose certificate, made by keytool at start, names those hosts
 * and is trusted through javax.net.ssl.trustStore), serves and takes files under /upload/, and
 * keeps its state in memory, seeded from backend/seed.json. Every answer is computed from that
 * state and the request. The route classes beside it add the paths.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Backend {

	/** One path's answer to a request body. */
	public interface Route {
		Object answer(JSONObject request) throws JSONException;
	}

	public static final String UPLOAD = "https://www.house-agent.example/upload/";

	/** The hosts the app names, all served here. */
	static final String HOSTS = "dns:api.example,dns:www.homeapp.example,dns:www.house-agent.example,"
			+ "dns:www.agentapp.example,dns:www.houses.example,dns:www.service.example";

	/** The certificate's store, a PKCS12 file made at start; clients trust it with this password. */
	public static final String STORE_PASSWORD = "backend";
	public final File store;

	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, byte[]> uploads = new HashMap<>();
	private final HttpsServer server;
	private final ServerSocket proxy;
	private JSONObject db;

	public Backend(int port) throws IOException {
		reset();
		UserRoutes.register(this);
		ProjectRoutes.register(this);
		ProfileRoutes.register(this);
		AgentRoutes.register(this);
		CustomerRoutes.register(this);
		DetailRoutes.register(this);
		HomeRoutes.register(this);
		SalingRoutes.register(this);
		NewsRoutes.register(this);
		AuctionRoutes.register(this);
		try {
			// One certificate a JVM (kept in a system property), as its clients load their trust once.
			if (System.getProperty("backend.store") == null) {
				File made = File.createTempFile("backend", ".p12");
				made.delete();
				int exit = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
						"-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-validity", "3650", "-dname", "CN=backend",
						"-ext", "SAN=" + HOSTS, "-keystore", made.getPath(), "-storetype", "PKCS12",
						"-storepass", STORE_PASSWORD).inheritIO().start().waitFor();
				if (exit != 0) {
					throw new IOException("keytool exited with " + exit);
				}
				System.setProperty("backend.store", made.getPath());
			}
			store = new File(System.getProperty("backend.store"));
			KeyStore keys = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(store)) {
				keys.load(in, STORE_PASSWORD.toCharArray());
			}
			KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keyManagers.init(keys, STORE_PASSWORD.toCharArray());
			SSLContext tls = SSLContext.getInstance("TLS");
			tls.init(keyManagers.getKeyManagers(), null, null);
			server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			server.setHttpsConfigurator(new HttpsConfigurator(tls));
		} catch (InterruptedException | GeneralSecurityException e) {
			throw new IOException(e);
		}
		server.createContext("/", this::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		Thread accept = new Thread(() -> {
			while (!proxy.isClosed()) {
				try {
					Socket client = proxy.accept();
					new Thread(() -> tunnel(client)).start();
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "backend proxy");
		accept.setDaemon(true);
		accept.start();
	}

	public static void main(String[] args) throws IOException {
		Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in on 127.0.0.1:" + backend.port() + "; point the app at it with"
				+ " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + backend.port() + " -Djavax.net.ssl.trustStore="
				+ backend.store + " -Djavax.net.ssl.trustStorePassword=" + STORE_PASSWORD);
	}

	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() throws IOException {
		proxy.close();
		server.stop(0);
	}

	/** Answers a CONNECT with 200 and then copies bytes both ways between the client and the HTTPS server. */
	private void tunnel(Socket client) {
		try (Socket socket = client; Socket https = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
			InputStream in = socket.getInputStream();
			ByteArrayOutputStream head = new ByteArrayOutputStream();
			while (!head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				head.write(b);
			}
			OutputStream out = socket.getOutputStream();
			if (!head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			Thread back = new Thread(() -> {
				try {
					https.getInputStream().transferTo(out);
					socket.shutdownOutput();
				} catch (IOException e) {
					// either side closed
				}
			});
			back.start();
			in.transferTo(https.getOutputStream());
			https.shutdownOutput();
			back.join();
		} catch (IOException | InterruptedException e) {
			// either side closed
		}
	}

	/** Forgets every change: the state is the seed again. */
	public synchronized void reset() {
		try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
			db = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("backend/seed.json", e);
		}
		uploads.clear();
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	/** The seeded table of that name (a JSON array of objects), made empty when the seed has none. */
	public JSONArray table(String name) {
		JSONArray table = db.optJSONArray(name);
		if (table == null) {
			table = new JSONArray();
			try {
				db.put(name, table);
			} catch (JSONException e) {
				throw new IllegalStateException(e);
			}
		}
		return table;
	}

	/** The table's rows, the objects themselves, so a change to one is kept. */
	public List<JSONObject> rows(String name) {
		JSONArray table = table(name);
		List<JSONObject> rows = new ArrayList<>();
		for (int i = 0; i < table.length(); i++) {
			rows.add(table.optJSONObject(i));
		}
		return rows;
	}

	/** The first row of the table whose key holds that value as text, or null. */
	public JSONObject find(String table, String key, String value) {
		for (JSONObject row : rows(table)) {
			if (row.has(key) && row.optString(key).equals(value)) {
				return row;
			}
		}
		return null;
	}

	/** A new id for the table: one more than the largest numeric id in it. */
	public String newId(String table) {
		long max = 0;
		for (JSONObject row : rows(table)) {
			try {
				max = Math.max(max, Long.parseLong(row.optString("id")));
			} catch (NumberFormatException e) {
				// ids that are not numbers do not count
			}
		}
		return String.valueOf(max + 1);
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static JSONObject reply(String key, Object value) throws JSONException {
		return new JSONObject().put(key, value);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = exchange.getRequestBody().readAllBytes();
		int status = 200;
		byte[] out;
		String type = "application/json; charset=utf-8";
		try {
			synchronized (this) {
				if (path.startsWith("/index.php/") && routes.containsKey(path.substring(11))) {
					String text = new String(body, StandardCharsets.UTF_8).trim();
					JSONObject request = text.isEmpty() ? new JSONObject() : new JSONObject(text);
					out = routes.get(path.substring(11)).answer(request).toString().getBytes(StandardCharsets.UTF_8);
				} else if (path.startsWith("/upload/") && "POST".equals(exchange.getRequestMethod())) {
					out = upload(exchange.getRequestHeaders().getFirst("Content-Type"), body);
				} else if (path.startsWith("/upload/") && (out = image(path.substring(8))) != null) {
					type = "image/png";
				} else {
					status = 404;
					out = reply("err", "no such path: " + path).toString().getBytes(StandardCharsets.UTF_8);
				}
			}
		} catch (JSONException e) {
			status = 400;
			out = ("{\"err\":" + JSONObject.quote(String.valueOf(e.getMessage())) + "}").getBytes(StandardCharsets.UTF_8);
		}
		String shown = new String(body, StandardCharsets.UTF_8);
		System.out.println("backend: " + exchange.getRequestMethod() + " " + path + " "
				+ shown.substring(0, Math.min(shown.length(), 200)) + " -> " + status);
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	/** An uploaded file, or one seeded beside the seed file. */
	private byte[] image(String name) throws IOException {
		if (uploads.containsKey(name)) {
			return uploads.get(name);
		}
		try (InputStream in = Backend.class.getResourceAsStream("upload/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	/** Keeps each file of a multipart body and answers {"files":[{"url":…}]}. */
	private byte[] upload(String contentType, byte[] body) throws JSONException {
		JSONArray files = new JSONArray();
		String boundary = contentType == null || !contentType.contains("boundary=") ? null
				: "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		String text = new String(body, StandardCharsets.ISO_8859_1);
		int at = boundary == null ? -1 : text.indexOf(boundary);
		while (at >= 0) {
			int head = text.indexOf("\r\n\r\n", at);
			int next = text.indexOf("\r\n" + boundary, head + 4);
			if (head < 0 || next < 0) {
				break;
			}
			String headers = text.substring(at, head);
			if (headers.contains("filename=")) {
				String name = "u" + (uploads.size() + 1) + "_" + System.currentTimeMillis() + ".jpg";
				uploads.put(name, text.substring(head + 4, next).getBytes(StandardCharsets.ISO_8859_1));
				files.put(reply("url", UPLOAD + name));
			}
			at = next + 2;
		}
		if (files.length() == 0) {
			return reply("err", "no file").toString().getBytes(StandardCharsets.UTF_8);
		}
		return reply("files", files).toString().getBytes(StandardCharsets.UTF_8);
	}
}
