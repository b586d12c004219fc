package com.pelnozo.compass.metro.transport;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelnozo.compass.metro.helpers.LocationProcessHelper;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google's reverse-geocode service, which can't be reached here: a small HTTP server
 * on 127.0.0.1 that answers GoogleGeocodeServerFacade's query (?latlng=LAT,LON&language=LANG) with
 * JSON "results", each with a "formatted_address": the addresses of its own small table that lie
 * within 3 km of the point, nearest first, in Russian for language "ru" and in English otherwise.
 * Run with the port as the only argument (0 or none picks a free one).
 */
public class GeocodeServerStub {
	private static final double MAX_DISTANCE = 3000; // metres
	/** Latitude, longitude, Russian address, English address. */
	private static final Object[][] ADDRESSES = {
			{55.7539, 37.6208, "Красная площадь, Москва, Россия", "Red Square, Moscow, Russia"},
			{55.7601, 37.6186, "Театральная площадь, 1, Москва, Россия", "Teatralnaya Square, 1, Moscow, Russia"},
			{55.7647, 37.6050, "Тверская улица, 18, Москва, Россия", "Tverskaya Street, 18, Moscow, Russia"},
			{55.7495, 37.5915, "улица Арбат, 1, Москва, Россия", "Arbat Street, 1, Moscow, Russia"},
			{55.7447, 37.6055, "улица Волхонка, 15, Москва, Россия", "Volkhonka Street, 15, Moscow, Russia"},
			{55.7765, 37.6555, "Комсомольская площадь, 3, Москва, Россия", "Komsomolskaya Square, 3, Moscow, Russia"},
	};

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				String[] keyValue = pair.split("=", 2);
				query.put(keyValue[0], URLDecoder.decode(keyValue.length > 1 ? keyValue[1] : "", StandardCharsets.UTF_8));
			}
			String[] latlng = query.get("latlng").split(",");
			double latitude = Double.parseDouble(latlng[0]);
			double longitude = Double.parseDouble(latlng[1]);
			// Any language other than ru gets English here, whereas Google's service answers in
			// many languages.
			int column = "ru".equals(query.get("language")) ? 2 : 3;

			List<Object[]> near = new ArrayList<>();
			for (Object[] address : ADDRESSES) {
				if (distance(address, latitude, longitude) <= MAX_DISTANCE) {
					near.add(address);
				}
			}
			near.sort(Comparator.comparingDouble(address -> distance(address, latitude, longitude)));
			List<Map<String, Object>> results = new ArrayList<>();
			for (Object[] address : near) {
				results.add(Collections.singletonMap("formatted_address", address[column]));
			}

			// Only a results array of formatted_address entries is written. Google's
			// reverse-geocode answer also carries a status field, ZERO_RESULTS when nothing is
			// found, and geometry and place details for each result.
			byte[] body = new ObjectMapper().writeValueAsBytes(Collections.singletonMap("results", results));
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static double distance(Object[] address, double latitude, double longitude) {
		return LocationProcessHelper.getDistance(latitude, longitude, (Double) address[0], (Double) address[1]);
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("Reverse-geocode stand-in at http://127.0.0.1:" + server.getAddress().getPort()
				+ "/json?latlng=%s,%s&language=%s");
	}
}
