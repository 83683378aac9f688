/*
 * Lays a three-page guide over the screen on first run, tracked by an "isGuide" preference that
 * stays false until the user taps the image on the last page. The overlay is inflated and given
 * three grey dots, then attached to the FrameLayout parent of the bike_main view. A red dot slides
 * along the grey dots as the ViewPager scrolls. The dot spacing is measured once after layout and
 * kept in static fields shared with the page listener, so a later call to initGuideView overwrites
 * the previous overlay's references.
 */
package com.cn.peltenor.bike.utils;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cn.peltenor.R;
import com.cn.peltenor.bike.adapter.GuideViewAdapter;
import com.cn.peltenor.utils.DensityUtil;
import com.cn.peltenor.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideViewUtils {
    private static List<View> guideView;//用于引导页的图片展示
    private static ViewPager vpGuide;//用于展示引导页的ViewPager
    private static LinearLayout llPointGroup;//引导页小圆点
    private static View viewRedPoint; //引导页的小红点
    private static int mPointWidth;//表示两个小圆点之间的距离


    //判断是否是第一次进入 是就显示引导页  不是就不显示
    public static void showGuideIfNotSeen(Activity act) {
        // A missing preference reads as false, so a fresh install sees the guide.
        boolean isGuide = SpUtils.getBoolean(act, "isGuide", false);
        if (!isGuide) {
            initGuideView(act);
        }
    }

    //初始化引导页
    public static void initGuideView(final Activity act) {
        //加载总的布局View
        final View viewGuide = LayoutInflater.from(act).inflate(R.layout.bike_guide_lay, null);
        llPointGroup = (LinearLayout) viewGuide.findViewById(R.id.ll_point_group);
        viewRedPoint = viewGuide.findViewById(R.id.view_red_point);
        vpGuide = (ViewPager) viewGuide.findViewById(R.id.guide_vp);
        // Sets the overlay background to alpha 100 out of 255, leaving the screen below partly
        // visible.
        viewGuide.getBackground().setAlpha(100);
        //加载箱单个引导页具体的布局View
        final View guide1 = LayoutInflater.from(act).inflate(R.layout.bike_guide_1, null);
        final View guide2 = LayoutInflater.from(act).inflate(R.layout.bike_guide_2, null);
        final View guide3 = LayoutInflater.from(act).inflate(R.layout.bike_guide_3, null);
        final ImageView img = (ImageView) guide3.findViewById(R.id.guide_three);
        //将引导也的图片加入到集合中
        guideView = new ArrayList<>();
        guideView.add(guide1);
        guideView.add(guide2);
        guideView.add(guide3);
        //动态灰色小圆点
        for (int i = 0; i < 3; i++) {
            //将灰色小圆点添加到线性布局中
            View point = new View(act);
            point.setBackgroundResource(R.drawable.shape_guide_point_default);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(act, 10), DensityUtil.dip2px(act, 10));
            if (i != 0) {
                params.leftMargin = DensityUtil.dip2px(act, 10);
            }
            point.setLayoutParams(params);
            llPointGroup.addView(point);
        }
        //设置适配器
        vpGuide.setAdapter(new GuideViewAdapter(act, guideView));

        //把引导页加到主布局的父布局上
        View rootView = act.getWindow().getDecorView().findViewById(R.id.bike_main);
        ViewParent viewParent = rootView.getParent();
        FrameLayout frame = null;
        // If the parent is not a FrameLayout, the overlay is never attached and frame stays null.
        if (viewParent instanceof FrameLayout) {
            frame = (FrameLayout) viewParent;
            frame.addView(viewGuide);
        }

        //布局完成后计算两个小圆点之间的距离
        viewRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the spacing is measured only once.
                viewRedPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The spacing is the left edge of the second dot minus that of the first, i.e. one
                // dot width plus the margin, about 20dp.
                mPointWidth = llPointGroup.getChildAt(1).getLeft() - llPointGroup.getChildAt(0).getLeft();
                System.out.println("间距: " + mPointWidth);
            }
        });

        //根据滑动进度移动小红点
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: with mPointWidth 40 px, position 1 and positionOffset 0.5, the red
                // dot's left margin becomes 60 px, halfway between the second and third dots.
                // Before the first layout mPointWidth is 0, so the dot stays at the left.
                int leftMargin = (int) (mPointWidth * (position + positionOffset));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewRedPoint.getLayoutParams();
                lp.leftMargin = leftMargin;
                viewRedPoint.setLayoutParams(lp);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        final FrameLayout finalFrame = frame;
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is detached and "isGuide" saved as true only from the last page's
                // image; swiping past it does not dismiss the guide.
                finalFrame.removeView(viewGuide);
                SpUtils.putBoolean(act, "isGuide", true);
            }
        });
    }


}
