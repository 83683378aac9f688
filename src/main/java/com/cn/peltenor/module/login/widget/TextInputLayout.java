/*
 * Draws a rounded rectangular border around whatever child views the frame holds. The constructor
 * reads the border color from the styled attributes and builds one stroke paint. setColor later
 * swaps that paint's color, and onDraw strokes the paint around the full view size on each draw.
 */
package com.cn.peltenor.module.login.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cn.peltenor.R;
import com.dorlaria.util.ResourceUtils;

public class TextInputLayout extends FrameLayout {

    private Paint strokePaint;

    /**
     * Corner radius in pixels, used for both axes of the rounded border.
     */
    private float cornerRadius = 9;

    /**
     * Reused by onDraw so that no rectangle is allocated on each frame.
     */
    private RectF bounds = new RectF();

    public TextInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.TextInputLayout, 0, 0);
        // Border color attribute, gray by default
        int color = typedArray.getColor(16, ResourceUtils.getColor(context, R.color.gray));
        // Recycled right after the single read, so the array must not be used again.
        typedArray.recycle();
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeWidth(3);
        strokePaint.setColor(color);
        // A FrameLayout skips onDraw by default, and without this call the border would never
        // appear.
        setWillNotDraw(false);
    }

    public void setColor(@ColorRes int color) {
        strokePaint.setColor(ResourceUtils.getColor(getContext(), color));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, strokePaint);
    }
}
