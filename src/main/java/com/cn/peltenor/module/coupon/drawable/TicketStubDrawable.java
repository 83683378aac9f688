/*
 * Fills its bounds with the constructor's color and then paints white shapes over it: quarter
 * circles at the top-left and bottom-left corners and a column of half-oval notches. The notches
 * are painted white, not cut out, so they stay white whatever lies beneath.
 */
package com.cn.peltenor.module.coupon.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class TicketStubDrawable extends Drawable {

    private float circleRadius = 10;
    private int notchCount = 13;
    private int notchHeight = 15;
    private int offset = 6;
    private int notchGap = 7;
    private int tint;

    private Paint paint;
    private RectF arcRect;

    public TicketStubDrawable(int color) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);

        // The color is kept apart from the paint because each pass switches the paint to white.
        // The next pass must restore this color first.
        tint = color;

        arcRect = new RectF();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        paint.setColor(tint);
        canvas.drawRect(bounds, paint);

        paint.setColor(Color.WHITE);
        // Spans x -6 to 6 around the left edge, so the right half of each oval falls inside.
        arcRect.left = bounds.left - offset;
        arcRect.right = bounds.left + offset;

        canvas.drawCircle(bounds.left, bounds.top, circleRadius, paint);
        canvas.drawCircle(bounds.left, bounds.bottom, circleRadius, paint);

        for (int i = 0; i < notchCount; i++) {
            // Notch i covers y 22i to 22i + 15, counted from y = 0 and not from bounds.top.
            arcRect.top = (notchHeight + notchGap) * i;
            arcRect.bottom = notchHeight * (i + 1) + notchGap * i;
            // A notch that would pass the bottom edge ends the loop. At most 13 are drawn, and
            // fewer on short bounds.
            if (arcRect.bottom > bounds.bottom) {
                break;
            }
            canvas.drawArc(arcRect, -90, 180, false, paint);
        }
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
