/*
 * Small replacement of the app's interface server (it can't be had here), on 127.0.0.1:
 * standard_saveOrder.ws keeps the posted order and answers a new order number for each.
 */
package com.lorvirel.edu.interfaceserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class InterfaceServer {
	private final HttpServer server;
	private int orders;
	/** the fields of the last posted order */
	public volatile Map<String, String> lastOrder;

	public InterfaceServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/standard_saveOrder.ws", this::saveOrder);
		server.start();
	}

	public String root() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void saveOrder(HttpExchange exchange) throws IOException {
		Map<String, String> order = new HashMap<String, String>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			String[] kv = pair.split("=", 2);
			order.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
		}
		lastOrder = order;
		String orderNum = String.format("%tY%<tm%<td%<tH%<tM%<tS%04d", new Date(), ++orders);
		byte[] answer = ("{\"state\":\"success\",\"info\":{\"info\":{\"orderNum\":\"" + orderNum + "\"}}}")
				.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		exchange.getResponseBody().write(answer);
		exchange.close();
	}
}
