/*
 * Draws a stack of station markers along one ray and records where each one landed, for touch
 * hits. ViewElement.draw first moves the origin out to the group's distance. Each station then
 * steps back toward the center by half its size before it is drawn, and again after, so neighbours
 * touch. Each DrawnMetroStation stores its center in view coordinates and half its size as the
 * radius.
 */
package com.pelnozo.compass.metro.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.LinkedList;
import java.util.List;

public class MetroStationGroupViewElement extends ViewElement {
    private List<MetroStationViewElement> metroStationViews = new LinkedList<>();

    public MetroStationGroupViewElement(float angle, float distance, List<MetroStationViewElement> metroStationViews, CompassContext compassContext) {
        super(angle, distance, compassContext);
        this.metroStationViews = metroStationViews;
    }

    @Override
    protected List<DrawnViewElement> drawInternal(Canvas canvas, float translationX, float translationY) {
        List<DrawnViewElement> result = new LinkedList<>();
        Matrix matrix = canvas.getMatrix();
        float absoluteX = translationX + compassContext.getCenterX();
        float absoluteY = translationY + compassContext.getCenterY();
        for (MetroStationViewElement metroStationView: metroStationViews) {
            float x = getX(metroStationView.getSize() / 2);
            float y = getY(metroStationView.getSize() / 2);
            canvas.translate(-x, -y);
            metroStationView.draw(canvas);
            // The second half-step leaves the origin at the inner edge of this station, where the
            // next one starts; for example, two sizes of 68 put the centers 34 and 102 in from the
            // start.
            canvas.translate(-x, -y);
            absoluteX -= x;
            absoluteY -= y;
            DrawnMetroStation drawnMetroStation = new DrawnMetroStation(absoluteX, absoluteY, metroStationView.getSize() / 2);
            drawnMetroStation.setUiIndex(metroStationView.getUiIndex());
            result.add(drawnMetroStation);
            absoluteX -= x;
            absoluteY -= y;
        }
        canvas.setMatrix(matrix);
        return result;
    }
}
