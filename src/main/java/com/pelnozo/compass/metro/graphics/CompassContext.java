/*
 * Gives a drawn element the heading and the centre, read fresh each time they are needed.
 */
package com.pelnozo.compass.metro.graphics;

/**
 * What the drawn elements read from the compass: its heading and its centre on screen.
 */
public interface CompassContext {
	/**
	 * The heading in degrees clockwise from north.
	 */
	float getAngle();

	float getCenterX();

	float getCenterY();
}
