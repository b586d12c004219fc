/*
 * Base for elements placed in polar form around the compass center. draw moves the origin to
 * (angle + heading, distance), lets the subclass draw there, then restores the canvas matrix, so
 * subclasses need not undo that translation.
 */
package com.pelnozo.compass.metro.graphics;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.List;

public abstract class ViewElement {
    protected float angle;
    protected CompassContext compassContext;
    private float distance;

    public ViewElement(float angle, float distance, CompassContext compassContext) {
        this.angle = angle;
        this.distance = distance;
        this.compassContext = compassContext;
    }

    public List<DrawnViewElement> draw(Canvas canvas) {
        Matrix matrix = canvas.getMatrix();
        float translationX = getX(distance);
        float translationY = getY(distance);
        canvas.translate(translationX, translationY);

        List<DrawnViewElement> result = drawInternal(canvas, translationX, translationY);

        canvas.setMatrix(matrix);
        return result;
    }

    protected abstract List<DrawnViewElement> drawInternal(Canvas canvas, float translationX, float translationY);

    protected float getX(double r) {
        // Converts degrees to a canvas offset, with y negated because canvas y grows downward; for
        // example, angle 90, heading 0 and r 10 give (0, -10), straight up.
        return (float)(Math.cos((angle + compassContext.getAngle()) * Math.PI / 180) * r);
    }

    protected float getY(double r) {
        return -(float)(Math.sin((angle + compassContext.getAngle()) * Math.PI / 180) * r);
    }
}
