/*
 * Backed by a HashMap: a station not yet stored reads as null, and storing again under the same id
 * replaces the earlier list.
 */
package com.pelnozo.compass.metro.data;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the lines of each station already read, by station id.
 */
public class MetroModelCache {
	private Map<Integer, List<MetroLine>> metroStationLines = new HashMap<>();

	public List<MetroLine> getMetroStationLines(int metroStationId) {
		return metroStationLines.get(metroStationId);
	}

	public void setMetroStationLines(int metroStationId, List<MetroLine> metroLines) {
		metroStationLines.put(metroStationId, metroLines);
	}
}
