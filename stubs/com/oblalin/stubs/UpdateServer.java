// Stand-in for the app's update, report and feedback server (the manifest's UPDATE_CONFIG, REPORT_URL and FEEDBACK_URL).
package com.oblalin.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A loopback HTTP server. GET /update.xml answers
 * {@code <root src=".." versionCode=".." versionName="..">description</root>}, where src is this
 * server's address of the APK file, which GET /<file name> serves. POST /report and POST /feedback
 * keep the form field "request" (HttpRequester.post puts its JSON object there) in
 * {@link #received} and answer {"ret":"0"}.
 * <p>
 * Run: {@code java stubs/com/oblalin/stubs/UpdateServer.java app.apk 2 2.0 "description" [port]}
 * (port 8765 unless given, the manifest's addresses).
 */
public class UpdateServer {

	/** One post: the path it came to and its "request" field. */
	public static final class Post {
		public final String path;
		public final String request;

		Post(String path, String request) {
			this.path = path;
			this.request = request;
		}

		@Override
		public String toString() {
			return path + " " + request;
		}
	}

	/** Every post taken, oldest first. */
	public final List<Post> received = Collections.synchronizedList(new ArrayList<Post>());

	private final File apk;
	private final int versionCode;
	private final String versionName;
	private final String description;
	private HttpServer server;

	public UpdateServer(File apk, int versionCode, String versionName, String description) {
		this.apk = apk;
		this.versionCode = versionCode;
		this.versionName = versionName;
		this.description = description;
	}

	/**
	 * Listens on 127.0.0.1 at port (0 takes a free one) and returns the port.
	 */
	public int start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String method = exchange.getRequestMethod();
		if ("POST".equals(method) && (path.equals("/report") || path.equals("/feedback"))) {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String request = null;
			for (String pair : form.split("&")) {
				if (pair.startsWith("request=")) {
					request = URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8);
				}
			}
			received.add(new Post(path, request));
			System.out.println("POST " + path + " " + request);
			reply(exchange, 200, "application/json", "{\"ret\":\"0\"}".getBytes(StandardCharsets.UTF_8));
		} else if ("GET".equals(method) && path.equals("/update.xml")) {
			String src = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + apk.getName();
			String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<root src=\"" + escape(src) + "\" versionCode=\""
					+ versionCode + "\" versionName=\"" + escape(versionName) + "\">" + escape(description) + "</root>\n";
			reply(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
		} else if ("GET".equals(method) && path.equals("/" + apk.getName()) && apk.isFile()) {
			reply(exchange, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk.toPath()));
		} else {
			reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Arguments: APK file, versionCode, versionName, description [, port]. */
	public static void main(String[] args) throws IOException {
		if (args.length < 4) {
			System.err.println("usage: UpdateServer <apk file> <versionCode> <versionName> <description> [port]");
			System.exit(2);
		}
		UpdateServer server = new UpdateServer(new File(args[0]), Integer.parseInt(args[1]), args[2], args[3]);
		int port = server.start(args.length > 4 ? Integer.parseInt(args[4]) : 8765);
		System.out.println("UpdateServer on http://127.0.0.1:" + port + "/update.xml");
	}
}
