package com.pelnozo.compass.metro.entities;

/**
 * The single item of a city or a Wi-Fi point: a circle of one colour, with no letter or icon.
 */
public class PlainPlaceItem implements PlaceItem {
	private int id;
	private int color;
	private String name;

	public PlainPlaceItem(int id, int color, String name) {
		this.id = id;
		this.color = color;
		this.name = name;
	}

	@Override
	public int getId() {
		return id;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLetter() {
		return null;
	}

	@Override
	public Integer getTextColor() {
		return null;
	}

	@Override
	public String getShape() {
		return "CIRCLE";
	}

	@Override
	public Integer getIconResource() {
		return null;
	}
}
