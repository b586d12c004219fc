/*
 * An ImageView that draws the compass rose and the place markers around its center, and also
 * serves as the CompassContext those elements read the heading and center from. Place groups, the
 * selection and the view size feed buildViewElements, which turns each group into one
 * MetroStationGroupViewElement. onDraw draws the compass, then the groups, and keeps that frame's
 * drawn markers for getTouchedPlaceIndex. Until a heading arrives, only a loading text is shown.
 */
package com.pelnozo.compass.metro.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.entities.Place;
import com.pelnozo.compass.metro.navigation.PlaceGroup;

import java.util.LinkedList;
import java.util.List;

public class MetroView extends ImageView implements CompassContext{
    private List<PlaceGroup> placeGroups;
    private float radius;
    private float centerX;
    private float centerY;
    private Float direction;
    private Integer selectedPlace = null;
    public Float touchX;
    public Float touchY;
    private List<ViewElement> placeElements;
    private List<ViewElement> compassElements;
    private float placeRadius;
    /**
     * Markers drawn in the last onDraw, in draw order; the list is cleared at the start of each
     * draw.
     */
    private List<DrawnViewElement> drawnElements = new LinkedList<>();

    public MetroView(Context context) {
        super(context);

        // 32 dp converted to pixels for the current density (64 px at density 2), used as each
        // marker's size.
        placeRadius = dpToPixels(32);

        placeElements = new LinkedList<>();
        compassElements = new LinkedList<>();
    }

    public MetroView(Context context, AttributeSet attrs) {
        super(context, attrs);

        placeRadius = dpToPixels(32);
        placeElements = new LinkedList<>();
        compassElements = new LinkedList<>();
    }

    public MetroView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        placeRadius = dpToPixels(32);
        placeElements = new LinkedList<>();
        compassElements = new LinkedList<>();
    }

    private float dpToPixels(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private void buildViewElements() {
        // The list is rebuilt from scratch each time; with no groups yet it stays empty.
        placeElements.clear();

        if (placeGroups == null) {
            return;
        }

        for (PlaceGroup placeGroup: placeGroups) {
            List<MetroStationViewElement> metroStationViewElements = new LinkedList<>();

            for (Place place : placeGroup.getPlaces()) {
                boolean selected = false;
                // With no selection every marker is unselected; otherwise only the place whose id
                // matches is selected.
                if (selectedPlace != null) {
                    if (place.getId() == selectedPlace) {
                        selected = true;
                    }
                    else {
                        selected = false;
                    }
                }

                Integer textColor = null;
                String letter = null;
                // Letter and text color are taken only when a place has exactly one item; with
                // several items the marker shows colors only.
                if (place.getItems().size() == 1) {
                    letter = place.getItems().get(0).getLetter();
                    textColor = place.getItems().get(0).getTextColor();
                }
                MetroStationViewElement metroStationViewElement = new MetroStationViewElement(placeRadius, place.getColors(), place.getIconResource(), textColor,
                        letter, getResources().getDimensionPixelSize(R.dimen.lineFontSize), selected, getContext());
                metroStationViewElement.setUiIndex(place.getUiIndex());
                metroStationViewElements.add(metroStationViewElement);
            }

            // Groups sit at distance radius, the view's half-size, and stack inward from there;
            // before the first size change, radius is 0.
            MetroStationGroupViewElement metroElement = new MetroStationGroupViewElement((float)placeGroup.getAngle(), radius, metroStationViewElements, this);
            placeElements.add(metroElement);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        radius = (float)(Math.min(getHeight(), getWidth()) / 2.);
        centerX = (float) (getWidth() / 2.);
        centerY = (float) (getHeight() / 2.);

        compassElements.clear();
        // The compass bitmap's longer side is scaled to radius, and the markers are rebuilt so the
        // groups pick up the new distance.
        CompassViewElement backgroundElement = new CompassViewElement(radius, this, getContext());
        compassElements.add(backgroundElement);

        buildViewElements();
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawnElements.clear();

        Matrix matrix = canvas.getMatrix();
        canvas.translate(centerX, centerY);
        // Elements read the heading through getAngle, which unboxes direction, so they are drawn
        // only once it is set.
        if (direction != null) {
            for (ViewElement element : compassElements) {
                element.draw(canvas);
            }

            for (ViewElement element: placeElements) {
                drawnElements.addAll(element.draw(canvas));
            }
        }
        else {
            Paint paint = new Paint();

            paint.setColor(Color.BLACK);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setTextSize(14);
            paint.setAntiAlias(true);

            String text = getResources().getString(R.string.loading);

            float width = paint.measureText(text);
            canvas.drawText(text, -width / 2f, 0, paint);
        }
        canvas.setMatrix(matrix);
        super.onDraw(canvas);
    }

    /**
     * Marker elements are rebuilt from the new groups, and the compass element is kept.
     */
    public void updatePlaceGroups(List<PlaceGroup> placeGroups) {
        this.placeGroups = placeGroups;

        buildViewElements();

        invalidate();
    }

    /**
     * No rebuild is needed because the elements read the angle at draw time.
     */
    public void updateRotation(Float rotation) {
        this.direction = rotation;
        invalidate();
    }

    /**
     * The selection is built into each marker at construction, so all markers are rebuilt.
     */
    public void selectPlace(Integer selectedPlace) {
        this.selectedPlace = selectedPlace;
        buildViewElements();
        invalidate();
    }

    @Override
    public float getAngle() {
        return direction;
    }

    @Override
    public float getCenterX() {
        return centerX;
    }

    @Override
    public float getCenterY() {
        return centerY;
    }

    /**
     * The point is checked against the positions recorded in the last draw; the first hit in draw
     * order wins, and null means no marker was hit.
     */
    public Integer getTouchedPlaceIndex(float x, float y) {
        for (DrawnViewElement element: drawnElements) {
            if (element.contains(x, y)) {
                return element.getUiIndex();
            }
        }
        return null;
    }
}
