/*
 * A ViewPager with no added behaviour: both constructors only pass their arguments to ViewPager.
 */
package com.cn.peltenor.myview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 个人中心的分页容器
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
