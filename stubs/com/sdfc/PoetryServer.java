package com.sdfc;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Stand-in for the signing server, on loopback port 8888. GET /poetrymdo/PoetryServlet checks the
 * name (2 to 4 Chinese characters) and its key, and answers in the XML shape that XmlProcess reads:
 * status "0" with the picture's URL, or "1", and no "/n", which NetWork turns into a line break.
 * The URL, /poetrymdo/image with the same query, serves a PNG made from the request: a line of
 * cells for each character of the name, yanshu cells a line, coloured by the character, the theme
 * (item), the receiver (song) and the template (style).
 * Start by hand after mvn compile: java -cp target/classes com.sdfc.PoetryServer
 */
public class PoetryServer {

	private static final int CELL = 24;

	public static void main(String[] args) throws IOException {
		start(8888);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/poetrymdo/PoetryServlet", PoetryServer::sign);
		server.createContext("/poetrymdo/image", PoetryServer::image);
		server.start();
		return server;
	}

	private static void sign(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String name = q.get("name1");
		String xml;
		if (name != null && name.matches("[\\u4e00-\\u9fa5]{2,4}")
				&& new CUtil().getKey(name).equals(q.get("key"))) {
			String url = "http://" + ex.getRequestHeaders().getFirst("Host") + "/poetrymdo/image?"
					+ ex.getRequestURI().getRawQuery();
			xml = "<poetry><status>0</status><message>ok</message><content><username>" + name
					+ "</username><fileurl>" + url.replace("&", "&amp;") + "</fileurl></content></poetry>";
		} else {
			xml = "<poetry><status>1</status><message>invalid name or key</message></poetry>";
		}
		send(ex, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void image(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex);
		String name = q.getOrDefault("name1", "");
		int words = "7".equals(q.get("yanshu")) ? 7 : 5;
		int seed = (q.get("item") + q.get("song") + q.get("style")).hashCode();
		BufferedImage img = new BufferedImage(words * CELL, Math.max(1, name.length()) * CELL,
				BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				int line = y / CELL;
				int h = line < name.length() ? (name.charAt(line) * 31 + x / CELL) * 31 + seed : seed;
				img.setRGB(x, y, h * 0x9E3779B1 & 0xFFFFFF);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(img, "png", png);
		send(ex, "image/png", png.toByteArray());
	}

	private static Map<String, String> query(HttpExchange ex) {
		Map<String, String> q = new HashMap<String, String>();
		String raw = ex.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				q.put(pair.substring(0, eq),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return q;
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
