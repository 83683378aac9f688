// Stand-in for the ZzHorizontalProgressBar view library (not served here): a small View drawing progress/max as a filled bar.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {
    private int max = 100;
    private int progress;
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, XML attributes such as colors and max are ignored; colors are fixed and
     * max stays 100.
     */
    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.LTGRAY);
        progressPaint.setColor(0xFF2BB673);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), bgPaint);
        canvas.drawRect(0, 0, getWidth() * progress / (float) max, getHeight(), progressPaint);
    }
}
