/*
 * Fills its bounds with the fill color, paints white quarter circles at the top-right and
 * bottom-right corners, and draws a dotted vertical line down the right edge. One paint serves all
 * three steps. Each pass therefore resets the style, path effect and color it needs before
 * drawing.
 */
package com.cn.peltenor.module.coupon.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class TicketDividerDrawable extends Drawable {

    private float circleRadius = 10;
    private int fillColor;

    private Paint paint;
    private DashPathEffect dashEffect;
    private Path dividerPath;

    public TicketDividerDrawable() {
        paint = new Paint();
        paint.setAntiAlias(true);

        dividerPath = new Path();
        paint.setStyle(Paint.Style.FILL);
        // Intervals {0, 15} give zero-length dashes every 15 pixels. The phase of 15 is one full
        // period, so the pattern starts at its beginning.
        dashEffect = new DashPathEffect(new float[]{0, 15}, 15);
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // The previous pass leaves the paint in stroke mode with the dash effect. Both must be
        // reset here, or the background would be drawn as a dotted outline.
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setColor(fillColor);
        canvas.drawRect(bounds, paint);

        // White stays set for the dotted line as well.
        paint.setColor(Color.WHITE);
        canvas.drawCircle(bounds.right, bounds.top, circleRadius, paint);
        canvas.drawCircle(bounds.right, bounds.bottom, circleRadius, paint);

        paint.setStrokeWidth(1);
        // A dotted line: round caps give each zero-length dash a dot.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setPathEffect(dashEffect);
        dividerPath.reset();
        // The line runs along bounds.right, the same x as the circle centres, so the dots link the
        // two corner notches.
        dividerPath.moveTo(bounds.right, bounds.top);
        dividerPath.lineTo(bounds.right, bounds.bottom);

        canvas.drawPath(dividerPath, paint);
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
