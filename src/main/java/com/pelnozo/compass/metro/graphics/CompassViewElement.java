/*
 * Draws the compass rose bitmap at the canvas origin, turned by the current heading. It is built
 * with angle and distance 0, so ViewElement.draw adds no offset and the image sits wherever the
 * caller has put the origin, which in MetroView is the view center.
 */
package com.pelnozo.compass.metro.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.services.ImageCache;

import java.util.LinkedList;
import java.util.List;

public class CompassViewElement extends ViewElement {
    private Paint circlePaint = new Paint();
    private Bitmap compassBitmap;
    private float scaleK;

    public CompassViewElement(float size, CompassContext compassContext, Context context) {
        super(0, 0, compassContext);
        circlePaint.setColor(Color.BLACK);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setAntiAlias(true);

        compassBitmap = ImageCache.getInstance().getBitmap(context, R.drawable.compass);

        // Fits the bitmap's longer side to size; for example, size 400 and a 1000x800 bitmap give
        // 0.4.
        scaleK = size / Math.max(compassBitmap.getWidth(), compassBitmap.getHeight());
    }

    @Override
    protected List<DrawnViewElement> drawInternal(Canvas canvas, float translationX, float translationY) {
        Matrix matrix = canvas.getMatrix();
        canvas.scale(scaleK, scaleK);
        // The heading is negated, so the image turns opposite to the reported angle.
        canvas.rotate(-compassContext.getAngle(), 0, 0);
        canvas.drawBitmap(compassBitmap, -compassBitmap.getWidth() / 2f, -compassBitmap.getHeight() / 2f, circlePaint);
        canvas.setMatrix(matrix);
        return new LinkedList<>();
    }
}
