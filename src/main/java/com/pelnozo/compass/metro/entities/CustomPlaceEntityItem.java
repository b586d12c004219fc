/*
 * Supplies the single item of a CustomPlaceEntity: id and icon come from the owning entity, the
 * name is the wrapped place's address rather than its name, and the color, the shape and the empty
 * letter and text color are fixed.
 */
package com.pelnozo.compass.metro.entities;

import android.graphics.Color;

public class CustomPlaceEntityItem implements PlaceItem {
    private CustomPlaceEntity customPlaceEntity;

    public CustomPlaceEntityItem(CustomPlaceEntity customPlaceEntity) {
        this.customPlaceEntity = customPlaceEntity;
    }

    @Override
    public int getId() {
        return customPlaceEntity.getId();
    }

    @Override
    public int getColor() {
        return Color.GREEN;
    }

    @Override
    public String getName() {
        return customPlaceEntity.getCustomPlace().getAddress();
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
        return customPlaceEntity.getIconResource();
    }
}
