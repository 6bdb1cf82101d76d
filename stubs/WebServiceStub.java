/*
 * Stand-in for the app's web service, which can't be had here. It keeps, per phone number, the
 * values that each insert call sent, answers each select call with the first value of the insert
 * of the same name ("none" when never set), and prints each value it stores.
 * Run alone: java stubs/WebServiceStub.java [port]   (port 8080 by default)
 */
package stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class WebServiceStub {
	private final Map<String, Map<String, List<String>>> phones = new ConcurrentHashMap<>();
	private final HttpServer server;

	public WebServiceStub(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** What the insert call of this name (without "insert") last sent for the phone, or null. */
	public List<String> values(String phoneNumber, String name) {
		return phones.getOrDefault(phoneNumber, Map.of()).get(name);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestURI().getPath().substring(1);
		String phoneNumber = null;
		List<String> values = new ArrayList<>();
		try (InputStream in = exchange.getRequestBody()) {
			for (String field : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
				String[] pair = field.split("=", 2);
				String value = URLDecoder.decode(pair.length > 1 ? pair[1] : "", StandardCharsets.UTF_8);
				if (pair[0].equals("phoneNumber")) {
					phoneNumber = value;
				} else if (pair[0].equals("value")) {
					values.add(value);
				}
			}
		}
		String answer;
		int status = 200;
		if (phoneNumber == null || method.length() <= 6) {
			status = 400;
			answer = "phoneNumber and a call name are needed";
		} else if (method.startsWith("insert")) {
			phones.computeIfAbsent(phoneNumber, p -> new ConcurrentHashMap<>()).put(method.substring(6), values);
			System.out.println(phoneNumber + " " + method.substring(6) + " = " + values);
			answer = "ok";
		} else if (method.startsWith("select")) {
			List<String> stored = values(phoneNumber, method.substring(6));
			answer = stored == null || stored.isEmpty() ? "none" : stored.get(0);
		} else {
			status = 404;
			answer = "no call " + method;
		}
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	public static void main(String[] args) throws IOException {
		WebServiceStub stub = new WebServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("web service stand-in on http://localhost:" + stub.port() + "/");
	}
}
