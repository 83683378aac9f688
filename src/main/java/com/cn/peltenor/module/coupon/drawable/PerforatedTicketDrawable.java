/*
 * Paints a white rectangle and then cuts holes in it: a column of half-oval notches along the x =
 * 0 line and quarter circles at the top-right and bottom-right corners. The cuts use a clearing
 * paint inside an off-screen layer, so the holes become transparent instead of being painted over.
 * Restoring the layer then puts the punched shape onto the canvas.
 */
package com.cn.peltenor.module.coupon.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class PerforatedTicketDrawable extends Drawable {

    /**
     * Each notch takes 15 pixels of height plus a 7-pixel gap. All 13 notches need 13*15 + 12*7 =
     * 279 pixels, and the loop stops earlier on shorter bounds.
     */
    private int notchCount = 13;
    private int notchHeight = 15;
    private int arcHalfWidth = 6;
    private int notchGap = 7;
    private float circleRadius = 10;
    private int fillColor;

    private Paint paint;
    private RectF arcRect;

    public PerforatedTicketDrawable(int color) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        setFillColor(color);

        arcRect = new RectF();
        // The horizontal extent is set once here. draw only moves top and bottom for each notch.
        arcRect.left = -arcHalfWidth;
        arcRect.right = arcHalfWidth;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The cuts clear the body inside a layer of their own, so the notches show what lies below.
        int layer = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null, Canvas.ALL_SAVE_FLAG);
        paint.setXfermode(null);
        paint.setColor(Color.WHITE);
        canvas.drawRect(bounds, paint);

        paint.setColor(Color.TRANSPARENT);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        for (int i = 0; i < notchCount; i++) {
            // For i = 2 the notch spans y 44 to 59, counted from y = 0 and not from bounds.top.
            arcRect.top = (notchHeight + notchGap) * i;
            arcRect.bottom = notchHeight * (i + 1) + notchGap * i;
            if (arcRect.bottom > bounds.bottom) {
                break;
            }
            // The sweep from -90 to +90 degrees with useCenter false fills the right half of the
            // oval, closed by its vertical chord. Only that half is cleared.
            canvas.drawArc(arcRect, -90, 180, false, paint);
        }

        paint.setColor(Color.TRANSPARENT);
        // Centred exactly on the corners, each circle clears only the quarter that lies inside the
        // layer.
        canvas.drawCircle(bounds.right, bounds.top, circleRadius, paint);
        canvas.drawCircle(bounds.right, bounds.bottom, circleRadius, paint);
        canvas.restoreToCount(layer);
    }

    @Override
    public void setAlpha(@IntRange(from = 0, to = 255) int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
