/*
 * Runs GoogleGeocodeServerFacade against a local GeocodeServerStub started fresh for each test, so
 * reverse-geocode lookups are checked without the real service.
 */
package com.pelnozo.compass.metro.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class GoogleGeocodeServerFacadeTest {
	private HttpServer server;
	private GoogleGeocodeServerFacade facade;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from the server's address.
		server = GeocodeServerStub.start(0);
		// The template's slots are filled with the point and the language, matching the query the
		// stub parses.
		facade = new GoogleGeocodeServerFacade("http://127.0.0.1:" + server.getAddress().getPort()
				+ "/json?latlng=%s,%s&language=%s");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void addressesNearAPointComeNearestFirstInTheAskedLanguage() throws Exception {
		List<String> english = facade.getAddresses(55.7540, 37.6205, "en");
		assertEquals("Red Square, Moscow, Russia", english.get(0));
		assertEquals("Teatralnaya Square, 1, Moscow, Russia", english.get(1));
		List<String> russian = facade.getAddresses(55.7648, 37.6052, "ru");
		assertEquals("Тверская улица, 18, Москва, Россия", russian.get(0));
		assertEquals(english.size(), russian.size());
	}

	@Test
	public void farFromEveryAddressTheAnswerIsEmpty() throws Exception {
		// This point is some 460 km from every table address, beyond the stub's 3 km reach, so no
		// results come back.
		assertTrue(facade.getAddresses(59.9343, 30.3351, "en").isEmpty());
	}
}
