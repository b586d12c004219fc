/*
 * Adapts a CustomPlace to the Place type. The constructor gives it exactly one item, a
 * CustomPlaceEntityItem that points back at this entity. Id, name and coordinates are read from
 * the wrapped CustomPlace on each call. Because there is one item, MetroView takes that item's
 * letter and text color, both null here.
 */
package com.pelnozo.compass.metro.entities;

import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.data.CustomPlace;

import java.util.ArrayList;
import java.util.List;

public class CustomPlaceEntity extends Place {
    private CustomPlace customPlace;

    public CustomPlaceEntity(CustomPlace customPlace) {
        this.customPlace = customPlace;
        List<PlaceItem> placeItems = new ArrayList<>();
        CustomPlaceEntityItem customPlaceItem = new CustomPlaceEntityItem(this);
        placeItems.add(customPlaceItem);
        setItems(placeItems);
    }

    public CustomPlace getCustomPlace() {
        return customPlace;
    }

    @Override
    public int getId() {
        return customPlace.getId();
    }

    @Override
    public String getName() {
        return customPlace.getName();
    }

    @Override
    public Integer getIconResource() {
        // Only the type string "macdonalds" maps to a drawable; any other type, null included,
        // yields null, so the marker is drawn as colored shapes instead of an icon.
        if ("macdonalds".equals(customPlace.getType())) {
            return R.drawable.mcdonalds;
        }
        else {
            return null;
        }
    }

    @Override
    public double getLatitude() {
        return customPlace.getLatitude();
    }

    @Override
    public double getLongitude() {
        return customPlace.getLongitude();
    }

    @Override
    public String getHiddenName() {
        return getName();
    }
}
