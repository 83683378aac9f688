/*
 * Overlay that shows exactly one of three states: loading, an empty message or a tappable error.
 * It hides itself when content is ready. The private show method keeps the three child views
 * mutually exclusive and makes the overlay visible, while showContent and hide just hide it.
 * Tapping the error view switches to loading and then calls the retry callback. showLoading
 * refuses to cover content that is already displayed.
 */
package com.dorlaria.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorlaria.ErrorCallback;
import com.dorlaria.mylibrary.R;

/**
 * 盖在列表上的空页面：加载中、无数据、加载失败（点击重试）
 */
public class EmptyView extends FrameLayout {

    private View loadingView;
    private TextView emptyText;
    private View errorView;
    private ErrorCallback retryListener;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true);
        loadingView = findViewById(R.id.emptyView_loading);
        emptyText = (TextView) findViewById(R.id.emptyView_empty);
        errorView = findViewById(R.id.emptyView_error);
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a retry listener a tap does nothing, and the error stays shown.
                if (retryListener != null) {
                    // Loading is shown before the callback, so a retry that fails at once can
                    // still switch to showError afterwards.
                    showLoading();
                    retryListener.onRetry();
                }
            }
        });
    }

    public void setOnRetryListener(ErrorCallback listener) {
        this.retryListener = listener;
    }

    /**
     * 只在空页面可见（还没有内容）时显示加载中；返回是否显示了加载中
     */
    public boolean showLoading() {
        // A hidden overlay means content is on screen, so a reload leaves that content visible;
        // the false result tells the caller no loading state was shown.
        if (getVisibility() != VISIBLE) {
            return false;
        }
        show(loadingView);
        return true;
    }

    public void setEmptyText(String text) {
        emptyText.setText(text);
    }

    public void showEmpty() {
        show(emptyText);
    }

    public void showEmpty(String text) {
        setEmptyText(text);
        showEmpty();
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void show(View view) {
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        emptyText.setVisibility(view == emptyText ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
        // The overlay turns visible last, after its children are set, so coming from hidden shows
        // only the chosen child.
        setVisibility(VISIBLE);
    }
}
