/*
 * Shows a list of page views built by the caller in a pager, and reports page selection back to
 * one OnPageSelectedListener. setViewAdapter must run first: it attaches the inner adapter and
 * registers the listener, and each further call registers one more. refreshData then grows
 * viewList at either end and tells the pager to redraw. On each selection, the inner listener
 * reads the selected view's tag as a month string and signals when the first or last page is
 * reached.
 */
package com.sylatia.revenue.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylatia.revenue.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyViewPager extends androidx.viewpager.widget.ViewPager {


    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Callbacks fired from onPageSelected; onSelectedCurrent receives the page view's tag as text
     * on every selection.
     */
    public interface OnPageSelectedListener {
        public void onSelectedFirst(int position);

        public void onSelectedLast(int position);

        public void onSelectedCurrent(String month);

    }

    Date selectedDate;
    List<View> viewList = new ArrayList<View>();
    /**
     * Pages are the View objects in viewList themselves, so instantiateItem returns the view and
     * isViewFromObject compares by identity.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

        // Returning POSITION_NONE makes the pager drop and re-create every page on
        // notifyDataSetChanged, so an appended page shows up after refreshData.
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    };

    /**
     * 设置适配器
     */
    public void setViewAdapter(OnPageSelectedListener onPageSelectedListener) {
        setAdapter(pagerAdapter);
        addListener(onPageSelectedListener);
    }

    /**
     * 刷新视图<br>
     * 非负时追加到末尾, 负数时插入到开头
     */
    public void refreshData(View view, int scrollStatue) {
        // A negative value prepends the view and re-attaches the adapter so all pages are read
        // again; zero or a positive value appends it.
        if (scrollStatue >= 0) {
            viewList.add(view);
            pagerAdapter.notifyDataSetChanged();
        } else if (scrollStatue < 0) {
            viewList.add(0, view);
            setAdapter(pagerAdapter);
        } else if (scrollStatue == 0) {
            viewList.add(view);
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化监听
     */
    private void addListener(OnPageSelectedListener onPageSelectedListener) {
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            int scrollState = 0;

            @Override
            public void onPageSelected(int i) {
                // A view with no tag yields the text "null" here.
                String month = "" + viewList.get(i).getTag();
                Logger.d("------->month: " + month);
                onPageSelectedListener.onSelectedCurrent(month);

                // With a single page only onSelectedFirst fires, because position 0 is checked
                // first.
                if (i == 0) {
                    onPageSelectedListener.onSelectedFirst(i);
                } else if (i == viewList.size() - 1) {
                    onPageSelectedListener.onSelectedLast(i);
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int j) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {
                this.scrollState = i;
            }
        };
        addOnPageChangeListener(listener);
    }

}
