/*
 * Hosts a ViewPager of fragments with a matching TabLayout. onCreate sets either the default
 * layout or the one from getLayoutId(), runs the initView() hook, links the tabs and pager in both
 * directions, and then has the subclass register its pages in addFragments(). Each addFragment
 * call appends a fragment, its title and a custom tab at the same index, so tab N always maps to
 * page N. If no page was added the activity throws; otherwise the lists go into a
 * FragmentListPagerAdapter and initData() runs last.
 */
package com.dorlaria.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorlaria.adapter.FragmentListPagerAdapter;
import com.dorlaria.mylibrary.R;
import com.dorlaria.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A layout from getLayoutId() must contain views with the ids tabLayout and viewPager, because
 * both are looked up without a null check.
 */
public abstract class BaseViewpagerActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    protected ViewPager viewPager;
    private TabLayout tabLayout;
    private FragmentListPagerAdapter pagerAdapter;

    //标题
    private List<String> titles;
    //页面
    private List<Fragment> fragments;
    //fragments数量
    private int fragmentCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() == 0) {
            setContentView(R.layout.layout_tablayout);
        } else {
            setContentView(getLayoutId());
        }
        // Runs before tabLayout and the lists exist, so addFragment must not be called from
        // initView().
        initView();
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Selecting a tab moves the pager, and the page-change listener added below moves the tab
        // indicator back, so either side can drive the other.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        //限制viewpager的缓存页面数量
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Subclasses register their pages here; fragments and titles are created just above, which
        // is why addFragment only works from this point on.
        addFragments();
        // fragmentCount is the number of titles added, which equals the number of fragments
        // because addFragment appends to both lists together.
        fragmentCount = titles.size();
        if (fragmentCount < 1) {
            throw new IllegalStateException("还没有使用addFragment()方法添加Fragment");
        }

        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);

        initData();
    }

    protected abstract void addFragments();

    protected void initView() {
    }

    protected void initData() {
    }

    /**
     * Appends the fragment and title at the same index and adds a tab whose custom view shows the
     * title.
     */
    protected void addFragment(@NonNull Fragment fragment, @NonNull String title) {
        fragments.add(fragment);
        titles.add(title);
        View tabView = LayoutInflater.from(this).inflate(R.layout.item_tab, tabLayout, false);
        TextView textView = (TextView) tabView.findViewById(R.id.textView);
        textView.setText(title);
        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
    }

    protected void addFragmentById(@NonNull Fragment fragment, @StringRes int titleId) {
        // Resolves the string resource and then adds the page like addFragment.
        addFragment(fragment, ResourceUtils.getString(this, titleId));
    }

    protected int getLayoutId() {
        // 0 selects the built-in layout_tablayout layout in onCreate.
        return 0;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switches pages without the smooth-scroll animation.
        viewPager.setCurrentItem(tab.getPosition(), false);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
