/*
 * An Android View that draws one station marker by itself. It shows either a pie of fill colors
 * inside a black circle or diamond frame, with an optional centered letter, or, when an icon
 * resource is set, a scaled bitmap instead. The setters store state and precompute paints or text
 * offsets, and none of them calls invalidate. onSizeChanged derives the center, radius and icon
 * scale from the view size.
 */
package com.pelnozo.compass.metro.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelnozo.compass.metro.R;
import com.pelnozo.compass.metro.services.ImageCache;

import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MetroStationView extends View {
    public enum Shape {CIRCLE, DIAMOND};
    private Shape shape = Shape.CIRCLE;
    private List<Paint> paints = new LinkedList<>();
    private float centerX;
    private float centerY;
    private float radius;
    private Paint strokePaint;
    private boolean selected = false;
    private Paint bitmapPaint;
    private Integer iconResource;
    private Bitmap iconBitmap;

    private String letter;
    private Paint textPaint;
    private float textX;
    private float textY;
    private int textSize;
    private float scaleK = 1f;

    /**
     * Dividing a diameter by this gives the side of the square inscribed in that circle.
     */
    private static float sqrt2 = (float)Math.sqrt(2);

    public MetroStationView(Context context) {
        super(context);
        // Font size in pixels from the lineFontSize dimension; setLetter and setTextColor apply it
        // to textPaint.
        textSize = getResources().getDimensionPixelSize(R.dimen.lineFontSize);

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
    }

    public MetroStationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = getResources().getDimensionPixelSize(R.dimen.lineFontSize);

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
    }

    public MetroStationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        textSize = getResources().getDimensionPixelSize(R.dimen.lineFontSize);

        strokePaint = new Paint();
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Replaces all fill paints with one per color, in the set's iteration order, which is also the
     * order of the pie sectors; an empty set leaves no paints.
     */
    public void setColors(Set<Integer> colors) {
        paints.clear();
        for (Integer color: colors) {
            Paint paint = new Paint();
            paint.setColor(color);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paints.add(paint);
        }
    }

    public void setTextColor(Integer textColor) {
        // A fresh paint replaces the old one, so a null color falls back to black and the text
        // size has to be set again here.
        textPaint = new Paint();
        if (textColor == null) {
            textPaint.setColor(Color.BLACK);
        }
        else {
            textPaint.setColor(textColor);
        }
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.STROKE);

        textPaint.setTextSize(textSize);
    }

    public void setIconResource(Integer iconResource) {
        this.iconResource = iconResource;
        if (iconResource != null) {
            iconBitmap = ImageCache.getInstance().getBitmap(getContext(), iconResource);
        }
        else {
            iconBitmap = null;
        }
        // A view that is already laid out gets no new size change, so the icon scale is fitted here.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    public void setLetter(String letter) {
        this.letter = letter;
        if (letter != null) {
            // The offsets center the letter's bounds on the origin: half the width to the left and
            // the baseline half the height down. For example, bounds of 20x14 give textX -10 and
            // textY 7.
            Rect bounds = new Rect();
            textPaint.setTextSize(textSize);
            textPaint.getTextBounds(letter, 0, letter.length(), bounds);
            textX = -bounds.width() / 2f;
            textY = bounds.height() / 2f;
        }
    }

    public void setShape(Shape shape) {
        this.shape = shape;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            // The thicker stroke marks the selection; drawShape also widens the frame gap from 2
            // to 4.
            strokePaint.setStrokeWidth(3);
        }
        else {
            strokePaint.setStrokeWidth(1);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The radius is 80% of half the smaller side; for example, a 100x80 view gives radius 32
        // and center (50, 40).
        this.radius = (float) (Math.min(getHeight(), getWidth()) / 2. * 0.8);
        this.centerX = (float) (getWidth() / 2.);
        this.centerY = (float) (getHeight() / 2.);

        // The icon scale is recomputed here and whenever an icon is set.
        if (iconBitmap != null) {
            // Fits the icon's longer side into the square inscribed in the circle; with radius 32
            // and a 128 px icon, 64 / 1.414 / 128 gives about 0.35, so the icon is drawn about 45
            // px wide.
            scaleK = radius * 2 / sqrt2 / Math.max(iconBitmap.getWidth(), iconBitmap.getHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An icon replaces the shape completely, and no colors, frame or letter are drawn.
        if (iconResource == null) {
            drawShape(canvas);
        }
        else {
            drawIcon(canvas);
        }
        super.onDraw(canvas);
    }

    private void drawShape(Canvas canvas) {
        // Each color gets an equal sector, starting at angle 0 (three o'clock) and sweeping
        // clockwise; for example, three colors give 120° each.
        float sectorAngle = 360f / paints.size();
        float currentAngle = 0;
        int whiteFrameWidth;
        if (selected) {
            whiteFrameWidth = 4;
        }
        else{
            whiteFrameWidth = 2;
        }
        canvas.translate(centerX, centerY);
        // The fill shrinks by the frame width while the frame stays at the full radius; for
        // example, radius 32 when selected gives a fill of 28 and a frame at 32.
        float drawRadius = radius - whiteFrameWidth;
        float frameRadius = drawRadius + whiteFrameWidth;
        if (Shape.CIRCLE.equals(shape)) {
            for (Paint paint : paints) {
                canvas.drawArc(new RectF(-drawRadius, -drawRadius, drawRadius, drawRadius), currentAngle, sectorAngle, true, paint);
                currentAngle += sectorAngle;
            }

            canvas.drawCircle(0, 0, frameRadius, strokePaint);
        }
        else if (Shape.DIAMOND.equals(shape)) {
            Path path = new Path();
            path.moveTo(-drawRadius,0);
            path.lineTo(0, drawRadius);
            path.lineTo(drawRadius, 0);
            path.lineTo(0, -drawRadius);
            path.lineTo(-drawRadius, 0);
            path.close();
            canvas.drawPath(path, paints.get(0));

            Path path2 = new Path();
            path2.moveTo(-frameRadius,0);
            path2.lineTo(0, frameRadius);
            path2.lineTo(frameRadius, 0);
            path2.lineTo(0, -frameRadius);
            path2.lineTo(-frameRadius, 0);
            path2.close();
            canvas.drawPath(path2, strokePaint);
        }
        if (letter != null) {
            canvas.drawText(letter, textX, textY, textPaint);
        }
    }

    private void drawIcon(Canvas canvas) {
        // The matrix is saved and restored so that the translate and scale do not carry over into
        // super.onDraw.
        Matrix matrix = canvas.getMatrix();
        canvas.translate(centerX, centerY);
        canvas.scale(scaleK, scaleK);
        canvas.drawBitmap(iconBitmap, -iconBitmap.getWidth() / 2f, -iconBitmap.getHeight() / 2f, bitmapPaint);
        canvas.setMatrix(matrix);
    }
}
