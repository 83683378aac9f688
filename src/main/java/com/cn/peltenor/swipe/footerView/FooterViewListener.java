/*
 * Callbacks a list footer view implements to show its loading, error, no-more-data and
 * network-change states.
 */
package com.cn.peltenor.swipe.footerView;

/**
 * 文件描述：XRecycleView 底部view每种状态的统一接口
 */
public interface FooterViewListener {
    void onLoadingMore();

    void onError(CharSequence errorMsg);

    void onNoMore(CharSequence noMoreMsg);

    void onNetChange(boolean isNetConnected);
}
