// Stand-in for the event's servers (feeds, favourite and notes pushes, link shortener, analytics, images): an HTTP proxy for their hosts.
package stubs;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

/**
 * Answers as a proxy: plain requests name the host in their target, the https favourites push
 * comes through CONNECT and is served over TLS with a self-signed certificate. Feeds are the data
 * files in stubs/server/data named as the feed's page, with what the app pushed put back in;
 * every request is recorded for the tests.
 */
public final class StubServer {

	public static final String PASSWORD = "stubpass";
	private static ServerSocket server = null;
	private static SSLContext tls = null;
	private static final List<Map<String, String>> received = new ArrayList<>();
	private static final Map<String, String> favorites = new HashMap<>(), bookmarks = new TreeMap<>(), posterNotes = new TreeMap<>(),
			ratings = new HashMap<>(), shortLinks = new HashMap<>();
	private static final Map<String, String[]> notes = new TreeMap<>();

	public static void main(String[] args) throws Exception {
		start(Integer.parseInt(args[0]));
		System.out.println("-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port() + " -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + port()
				+ " -Djavax.net.ssl.trustStore=" + keystore() + " -Djavax.net.ssl.trustStorePassword=" + PASSWORD);
		Thread.currentThread().join();
	}

	public static synchronized int start(int port) throws Exception {
		if (server == null) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			try (InputStream in = new FileInputStream(keystore())) {
				store.load(in, PASSWORD.toCharArray());
			}
			KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			keys.init(store, PASSWORD.toCharArray());
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			tls = SSLContext.getInstance("TLS");
			tls.init(keys.getKeyManagers(), trust.getTrustManagers(), null);
			received.clear();
			for (Map<String, ?> map : List.of(favorites, bookmarks, posterNotes, ratings, shortLinks, notes)) {
				map.clear();
			}
			server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			ServerSocket accepting = server;
			Thread thread = new Thread(() -> {
				while (!accepting.isClosed()) {
					try {
						Socket socket = accepting.accept();
						if (accepting.isClosed()) {
							socket.close(); // accepted while stop() was closing the socket: not served
						} else {
							new Thread(() -> serve(socket)).start();
						}
					} catch (IOException e) {
					}
				}
			});
			thread.setDaemon(true);
			thread.start();
		}
		return server.getLocalPort();
	}

	public static synchronized void stop() throws IOException {
		if (server != null) {
			server.close();
			server = null;
		}
	}

	/** Serves the https host, and trusts it for clients that cannot rely on the trust store property. */
	public static synchronized SSLContext tls() {
		return tls;
	}

	public static synchronized int port() {
		return server.getLocalPort();
	}

	/** The self-signed key store (PKCS12), made once per JVM with keytool; it is also the trust store. */
	public static synchronized String keystore() throws Exception {
		String path = System.getProperty("stubs.keystore");
		if (path == null) {
			File file = File.createTempFile("stubs", ".p12");
			file.delete();
			file.deleteOnExit();
			String host = "www.planner-host.example";
			new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
					"-dname", "CN=" + host, "-ext", "SAN=dns:" + host, "-validity", "3650", "-storetype", "PKCS12",
					"-keystore", file.getPath(), "-storepass", PASSWORD).inheritIO().start().waitFor();
			path = file.getPath();
			System.setProperty("stubs.keystore", path);
		}
		return path;
	}

	/** The query parameters of each request whose path contains the text, oldest first. */
	public static synchronized List<Map<String, String>> received(String path) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> request : received) {
			if (request.get("path").contains(path)) {
				found.add(request);
			}
		}
		return found;
	}

	private static void serve(Socket socket) {
		try (Socket client = socket) {
			client.setSoTimeout(10000);
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			Map<String, String> headers = new HashMap<>();
			String target = readHead(in, headers);
			String host = null;
			if (target.startsWith("CONNECT ")) {
				host = target.substring(8, target.indexOf(':'));
				out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
				out.flush();
				SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, host, client.getPort(), true);
				secure.setUseClientMode(false);
				in = secure.getInputStream();
				out = secure.getOutputStream();
				target = readHead(in, headers);
			}
			target = target.substring(target.indexOf(' ') + 1, target.lastIndexOf(' '));
			if (target.startsWith("http://")) {
				host = target.substring(7, target.indexOf('/', 7));
				target = target.substring(target.indexOf('/', 7));
			}
			Map<String, String> params = new HashMap<>();
			params.put("host", host);
			params.put("path", target.split("\\?")[0]);
			parse(target.contains("?") ? target.substring(target.indexOf('?') + 1) : "", params);
			int length = Integer.parseInt(headers.getOrDefault("content-length", "0"));
			parse(new String(in.readNBytes(length), StandardCharsets.UTF_8), params);
			byte[] body = answer(host, params);
			String type = host.startsWith("www.images.") ? "image/" + (target.endsWith(".png") ? "png" : "jpeg") : "text/xml; charset=utf-8";
			out.write(((body == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK") + "\r\nContent-Type: " + type + "\r\nContent-Length: "
					+ (body == null ? 0 : body.length) + "\r\nConnection: close\r\n\r\n").getBytes());
			if (body != null) {
				out.write(body);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Reads the request line and the headers (names in lower case), byte by byte, leaving the rest. */
	private static String readHead(InputStream in, Map<String, String> headers) throws IOException {
		String first = null;
		StringBuilder line = new StringBuilder();
		for (int c; (c = in.read()) != -1;) {
			if (c != '\n') {
				line.append((char) c);
				continue;
			}
			String text = line.toString().trim();
			line.setLength(0);
			if (text.isEmpty()) {
				break;
			} else if (first == null) {
				first = text;
			} else if (text.contains(":")) {
				headers.put(text.substring(0, text.indexOf(':')).trim().toLowerCase(), text.substring(text.indexOf(':') + 1).trim());
			}
		}
		if (first == null) {
			throw new IOException("no request");
		}
		return first;
	}

	private static void parse(String query, Map<String, String> params) {
		for (String pair : query.split("&")) {
			if (!pair.isEmpty()) {
				String[] nameValue = pair.split("=", 2);
				params.put(nameValue[0], URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
			}
		}
	}

	private static synchronized byte[] answer(String host, Map<String, String> params) throws Exception {
		received.add(params);
		String path = params.get("path");
		String page = path.substring(path.lastIndexOf('/') + 1).split("\\.")[0];
		if (host.startsWith("www.images.")) {
			int width = path.contains("/banners/") ? 320 : 64;
			BufferedImage image = new BufferedImage(width, 48, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < width; x++) {
				for (int y = 0; y < 48; y++) {
					image.setRGB(x, y, path.hashCode());
				}
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ImageIO.write(image, path.endsWith(".png") ? "png" : "jpeg", bytes);
			return bytes.toByteArray();
		}
		String text;
		switch (page) {
		case "feedflag":
			text = "Thornbury";
			break;
		case "shorten":
			text = shortLinks.computeIfAbsent(params.get("uri"), uri -> "http://bit.ly/" + Integer.toString(shortLinks.size() + 1001, 36));
			break;
		case "report":
			text = String.valueOf(received("report").size());
			break;
		case "FavPush2013-01":
			favorites.put(params.get("presentationID"), params.get("isScheduled"));
			text = "SampleClient";
			break;
		case "PosterNotesPushWIthImage":
			bookmarks.put(params.get("posterid"), params.get("posterBookmark"));
			if (params.containsKey("posterNotes")) {
				posterNotes.put(params.get("posterid"), params.get("posterNotes"));
			}
			text = "McDorrance";
			break;
		case "notesPush2013-01":
			notes.put(params.get("itemType") + "/" + params.get("itemID"), new String[] { params.get("itemType"), params.get("itemID"), params.get("notes"), params.get("NotesUNIXstamp") });
			text = "SampleClient";
			break;
		case "ratingsPush2013-01":
			ratings.put(params.get("presentationID"), params.get("rating"));
			text = "SampleClient";
			break;
		case "PosterNotesDocking2013-01":
			StringBuilder posters = new StringBuilder("<feed>");
			for (String id : bookmarks.keySet()) {
				posters.append("<poster><posterID>" + id + "</posterID><bookmarked>" + bookmarks.get(id) + "</bookmarked><notes>"
						+ escape(posterNotes.getOrDefault(id, "")) + "</notes></poster>");
			}
			text = posters + "</feed>";
			break;
		case "notesDocking2013-01":
			StringBuilder feed = new StringBuilder("<feed>");
			for (String[] note : notes.values()) {
				if (Long.parseLong(note[3]) > Long.parseLong(params.getOrDefault("NotesUNIXstamp", "-1"))) {
					feed.append("<note><itemType>" + note[0] + "</itemType><itemID>" + note[1] + "</itemID><notes>" + escape(note[2])
							+ "</notes><notesUNIXstamp>" + note[3] + "</notesUNIXstamp></note>");
				}
			}
			text = feed + "</feed>";
			break;
		default:
			if (host.startsWith("www.event-app.")) {
				text = "SampleClient";
				break;
			}
			File file = new File(System.getProperty("stubs.data", "stubs/server/data"), page + ".xml");
			if (!file.exists()) {
				return null;
			}
			text = Pattern.compile("<presentationID>(.*?)</presentationID>").matcher(Files.readString(file.toPath()))
					.replaceAll(m -> m.group() + "<bookmarked>" + favorites.getOrDefault(m.group(1), "0") + "</bookmarked>");
		}
		return text.getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
