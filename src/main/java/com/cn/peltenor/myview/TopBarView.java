/*
 * Title bar built by inflating top_bar_view into this RelativeLayout; it keeps the title TextView
 * for setTitle and forwards taps on the back view to an optional listener.
 */
package com.cn.peltenor.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.peltenor.R;

/**
 * 顶部标题栏：左侧返回，中间标题
 */
public class TopBarView extends RelativeLayout {

    private TextView title;
    /**
     * Read when the back view is tapped, so it can be set or replaced at any time after
     * construction.
     */
    private onTopBarClickListener listener;

    public TopBarView(Context context) {
        // Passes through to the two-argument constructor so inflation and the back-click wiring
        // happen in one place.
        this(context, null);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views children of this layout, so findViewById
        // below finds them.
        LayoutInflater.from(context).inflate(R.layout.top_bar_view, this, true);
        title = (TextView) findViewById(R.id.top_bar_title);
        findViewById(R.id.top_bar_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap on back does nothing.
                if (listener != null) {
                    listener.backClick();
                }
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setOntopBarClickListener(onTopBarClickListener listener) {
        this.listener = listener;
    }

    public interface onTopBarClickListener {
        void backClick();
    }
}
