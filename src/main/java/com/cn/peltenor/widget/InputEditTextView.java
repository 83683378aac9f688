/*
 * Edit box that paints its own content as a row of equal cells, one character per cell, with
 * vertical lines between cells and lines along the top and bottom. The constructor reads line
 * colour, line width and cell count from styled attributes, hides the cursor and caps input at the
 * cell count. onDraw derives the cell width from the view width and draws the grid, then the
 * characters. onTextChanged asks for a redraw after every edit.
 */
package com.cn.peltenor.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.cn.peltenor.R;

/**
 * 自定义的输入输入框
 * 每个字符画在一个单独的格子里，格子之间用线分隔
 */
public class InputEditTextView extends AppCompatEditText {


    /**
     * Number of cells, taken from ietv_maxLength (default 9); it is both the input length limit
     * and the divisor for the cell width, so drawing assumes the text never has more characters
     * than this.
     */
    private int maxLength;
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF cellRect = new RectF();
    /**
     * Horizontal space in pixels before each cell and after the last one.
     */
    private float gap = 3;

    /**
     * 构造方法
     * @param context 需要上下文
     * @param attrs 需要属性集
     */
    public InputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Load attributes: 0 = 线的颜色, 1 = 线的宽度, 2 = 最大长度
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.InputEditTextView, 0, 0);


        int lineColor = typedArray.getColor(R.styleable.InputEditTextView_ietv_lineColor, Color.LTGRAY);
        int lineWidth = typedArray.getDimensionPixelSize(R.styleable.InputEditTextView_ietv_lineWidth, 3);
        maxLength = typedArray.getInt(R.styleable.InputEditTextView_ietv_maxLength, 9);
        typedArray.recycle();

        // Once attributes are obtained set additional features to achieve necessary behaviour
        setCursorVisible(false);
        // Replaces any filters set from XML with a single length cap, so onDraw never receives
        // more characters than there are cells.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 300, 9 cells and a gap of 3 give (300 - 30) / 9 = 30 px per cell.
        final float cellWidth = (getWidth() - gap * (maxLength + 1)) / maxLength;

        // 画数字间的分隔符
        for (int i = 0; i <= maxLength; i++) {
            // Separator i sits at i * (gap + cellWidth); with the numbers above that is 0, 33, 66,
            // ..., 297.
            canvas.drawLine(
                    i * (gap + cellWidth),
                    0,
                    i * (gap + cellWidth),
                    getHeight(),
                    linePaint
            );
        }

        // 画底部与顶端的线
        canvas.drawLine(0, 0, getWidth(), 0, linePaint);
        canvas.drawLine(0, getHeight(), getWidth(), getHeight(), linePaint);

        // 画内容
        final String text = getText().toString();
        final TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        for (int i = 0; i < text.length(); i++) {
            // Cell i starts at i * cellWidth + (i + 1) * gap; with the numbers above, cell 0 spans
            // 3..33 and cell 1 spans 36..66, just right of each separator.
            cellRect.set(
                    i * cellWidth + (i + 1) * gap,
                    0,
                    (i + 1) * cellWidth + (i + 1) * gap,
                    getHeight()
            );
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the glyphs vertically: fontMetrics.top is negative and bottom is positive,
            // so subtracting their sum shifts the baseline until the text box sits in the middle
            // of the cell.
            float baseline = (cellRect.bottom + cellRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
            //对齐方式
            paint.setTextAlign(Paint.Align.CENTER);
            //开始画部分到指定区域上
            canvas.drawText(text.substring(i, i + 1), cellRect.centerX(), baseline, paint);
        }
    }

    /**
     * 文字改变时调用invalidate()重绘
     * @param text 改变后的文字
     * @param start 改变开始的位置
     * @param lengthBefore 被替换的文字长度
     * @param lengthAfter 新文字的长度
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // super.onDraw is never called, so the text appears only through this class's own drawing,
        // which reads getText() directly; without invalidate() an edit would not show until some
        // other redraw.
        invalidate();
    }
}
