/*
 * Draws one station marker on a canvas whose origin is already at the marker's center;
 * MetroStationGroupViewElement uses it this way. Paints, text offsets and icon scale are all fixed
 * in the constructor, so any change means building a new element, as MetroView does. Selected
 * markers take an alpha that follows the clock's milliseconds.
 */
package com.pelnozo.compass.metro.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.pelnozo.compass.metro.services.ImageCache;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MetroStationViewElement {
    private List<Paint> circlePaints = new LinkedList<>();
    private Paint circleStrokePaint;
    private String letter;
    private boolean selected;
    private Integer uiIndex;
    private int whiteFrameWidth;
    private float size;
    private Integer iconResource;
    private Bitmap iconBitmap;
    private float scaleK;
    private Paint bitmapPaint;
    private Paint textPaint;
    private float textX;
    private float textY;
    private static float sqrt2 = (float)Math.sqrt(2);

    public MetroStationViewElement(float size, Set<Integer> colors, Integer iconResource, Integer textColor, String letter, int textSize, boolean selected, Context context) {
        this.selected = selected;
        this.letter = letter;
        this.iconResource = iconResource;
        this.size = size;

        // Without an icon the marker is a color pie with a frame and an optional letter; with an
        // icon only the bitmap fields are set, and whiteFrameWidth stays 0.
        if (iconResource == null) {
            circleStrokePaint = new Paint();
            circleStrokePaint.setColor(Color.BLACK);
            circleStrokePaint.setAntiAlias(true);
            circleStrokePaint.setStyle(Paint.Style.STROKE);

            for (Integer color : colors) {
                Paint circlePaint = new Paint();
                circlePaint.setColor(color);
                circlePaint.setAntiAlias(true);
                circlePaint.setStyle(Paint.Style.FILL);

                circlePaints.add(circlePaint);
            }

            if (selected) {
                circleStrokePaint.setStrokeWidth(3);
                whiteFrameWidth = 4;
            } else {
                whiteFrameWidth = 2;
            }

            if (letter != null) {
                textPaint = new Paint();
                if (textColor != null) {
                    textPaint.setColor(textColor);
                } else {
                    // White is the default here, while MetroStationView falls back to black.
                    textPaint.setColor(Color.WHITE);
                }
                textPaint.setAntiAlias(true);
                textPaint.setStyle(Paint.Style.STROKE);

                textPaint.setTextSize(textSize);

                Rect bounds = new Rect();
                textPaint.getTextBounds(letter, 0, letter.length(), bounds);
                // Centers the letter's bounds on the origin; for example, bounds of 20x14 give
                // textX -10 and textY 7.
                textX = -bounds.width() / 2f;
                textY = bounds.height() / 2f;
            }
        }
        else {
            bitmapPaint = new Paint();
            bitmapPaint.setColor(Color.BLACK);
            bitmapPaint.setAntiAlias(true);
            bitmapPaint.setStyle(Paint.Style.STROKE);

            iconBitmap = ImageCache.getInstance().getBitmap(context, iconResource);

            // Fits the icon's longer side into the square inscribed in a circle whose diameter is
            // size; for example, size 64 and a 128 px icon give about 0.35.
            scaleK = size / sqrt2 / Math.max(iconBitmap.getWidth(), iconBitmap.getHeight());
        }
    }

    /**
     * The full footprint, counting the frame on both sides: size 64 gives 72 when selected, 68
     * when not, and 64 with an icon. The group uses half of it as its step and as the hit radius.
     */
    public float getSize() {
        return size + whiteFrameWidth * 2;
    }

    public Integer getUiIndex() {
        return uiIndex;
    }

    public void setUiIndex(Integer uiIndex) {
        this.uiIndex = uiIndex;
    }

    /**
     * Maps the milliseconds within the current second onto a sine wave scaled to 0..255. At 250
     * ms, sin(π/2) = 1 gives 255; 750 ms gives 0; 0 and 500 ms give about 127.
     */
    private int getTimeAlfa() {
        float time = Calendar.getInstance().getTime().getTime() % 1000  / 1000f;
        double alfa = Math.sin(time * Math.PI * 2) + 1;
        alfa /= 2;

        return (int) (alfa * 255);
    }

    public void draw(Canvas canvas) {
        if (iconResource == null) {
            drawCircle(canvas);
        }
        else {
            drawIcon(canvas);
        }
    }

    private void drawIcon(Canvas canvas) {
        Matrix matrix = canvas.getMatrix();
        canvas.scale(scaleK, scaleK);
        if (selected) {
            bitmapPaint.setAlpha(getTimeAlfa());
        }
        else {
            bitmapPaint.setAlpha(255);
        }
        canvas.drawBitmap(iconBitmap, -iconBitmap.getWidth() / 2f, -iconBitmap.getHeight() / 2f, bitmapPaint);
        canvas.setMatrix(matrix);
    }

    private void drawCircle(Canvas canvas) {
        // Equal sectors run clockwise from angle 0; with no colors the loop draws nothing and only
        // the frame appears.
        float sectorAngle = 360f / circlePaints.size();
        float currentAngle = 0;

        float fillRadius = size / 2;
        // The fill keeps the full size and the frame sits whiteFrameWidth outside it, unlike in
        // MetroStationView.
        float frameRadius = size / 2 + whiteFrameWidth;

        for (Paint circlePaint: circlePaints) {
            if (selected) {
                circlePaint.setAlpha(getTimeAlfa());
            }
            else {
                circlePaint.setAlpha(255);
            }
            canvas.drawArc(new RectF(-fillRadius, -fillRadius, fillRadius, fillRadius), currentAngle, sectorAngle, true, circlePaint);
            currentAngle += sectorAngle;
        }
        canvas.drawCircle(0, 0, frameRadius, circleStrokePaint);
        if (letter != null) {
            canvas.drawText(letter, textX, textY, textPaint);
        }
    }
}
