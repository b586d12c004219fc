/*
 * The activity's list row draws each item, using a circle when getShape is null and passing the
 * text colour, letter and icon straight through.
 */
package com.pelnozo.compass.metro.entities;

/**
 * One line of a place: a subway line of a station, or the single item of another place. It is
 * drawn as a coloured shape with an optional letter, or as an icon.
 */
public interface PlaceItem {
	int getId();

	int getColor();

	String getName();

	String getLetter();

	Integer getTextColor();

	String getShape();

	Integer getIconResource();
}
