/*
 * Reverse-geocodes a coordinate into readable addresses through an HTTP GET to a JSON geocoding
 * endpoint. getAddresses fills the URL template, fetches the body with a new Apache HttpClient,
 * parses it with Jackson into a map, and collects each entry's formatted_address from the
 * "results" array in order.
 */
package com.pelnozo.compass.metro.transport;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;

public class GoogleGeocodeServerFacade {

	/**
	 * The three %s slots take latitude, longitude and language, in that order.
	 */
	private String webServiceUri = "https://maps.googleapis.com/maps/api/geocode/json?latlng=%s,%s&language=%s&sensor=true";

	public GoogleGeocodeServerFacade() {
	}

	/**
	 * @param webServiceUri the service to ask instead of Google's, with the same three placeholders
	 */
	public GoogleGeocodeServerFacade(String webServiceUri) {
		this.webServiceUri = webServiceUri;
	}

	private String getHttp(String url) throws ClientProtocolException, IOException {
		HttpClient httpclient = new DefaultHttpClient();

		HttpGet httpGet = new HttpGet(url);
		HttpResponse response = httpclient.execute(httpGet);

		return EntityUtils.toString(response.getEntity());
	}
	
	
	public List<String> getAddresses(double latitude, double longitude, String language) throws ClientProtocolException, IOException, JSONException {
		// String.valueOf keeps a dot as the decimal separator whatever the default locale, which
		// %f formatting would not.
		String responseJson = getHttp(String.format(webServiceUri, String.valueOf(latitude), String.valueOf(longitude), language));
		ObjectMapper mapper = new ObjectMapper();
		Collection<Map<String, Object>> addresses = (Collection<Map<String, Object>>) mapper.readValue(responseJson, new TypeReference<Map<String,Object>>() {}).get("results");
		List<String> result = new LinkedList<String>();
		for (Map<String, Object> map : addresses) {
			// Adds each result's formatted_address in response order; a result without one adds
			// null.
			result.add((String)map.get("formatted_address"));
		}
		return result;
	}	
	
}
