/*
 * An immutable PlaceItem built from a colour, an optional letter and a shape name. It never
 * carries an icon, so getIconResource is always null.
 */
package com.pelnozo.compass.metro.data;

import com.pelnozo.compass.metro.entities.PlaceItem;

/**
 * A subway line, shown as one item of each station on it. With no letter it also serves as the
 * single plain item of a city or a Wi-Fi point.
 */
public class MetroLine implements PlaceItem {
	private int id;
	private String name;
	private int color;
	private String letter;
	/**
	 * The activity reads this as the name of a MetroStationView.Shape constant and draws a circle
	 * when it is null.
	 */
	private String shape;
	private int letterColor;

	public MetroLine(int id, String name, int color, String letter, String shape, int letterColor) {
		this.id = id;
		this.name = name;
		this.color = color;
		this.letter = letter;
		this.shape = shape;
		this.letterColor = letterColor;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public String getLetter() {
		return letter;
	}

	/**
	 * Boxes the int letter colour, so the result is never null; CityPlace and WiFiPointPlace pass
	 * 0.
	 */
	@Override
	public Integer getTextColor() {
		return letterColor;
	}

	@Override
	public String getShape() {
		return shape;
	}

	@Override
	public Integer getIconResource() {
		return null;
	}
}
