/*
 * Subclasses supply the hit test; the element also carries a uiIndex, which is null until it is
 * set.
 */
package com.pelnozo.compass.metro.graphics;

/**
 * Where an element was drawn in the last frame, for touch lookup.
 */
public abstract class DrawnViewElement {
	private Integer uiIndex;

	public abstract boolean contains(float x, float y);

	public Integer getUiIndex() {
		return uiIndex;
	}

	public void setUiIndex(Integer uiIndex) {
		this.uiIndex = uiIndex;
	}
}
