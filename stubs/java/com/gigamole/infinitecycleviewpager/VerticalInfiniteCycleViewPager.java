// Stand-in for the InfiniteCycleViewPager library's VerticalInfiniteCycleViewPager, not the real one:
// no registry here serves it. The same ViewPager as the horizontal one (InfiniteCycleViewPager); its
// pages are swiped sideways, not vertically.
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalInfiniteCycleViewPager extends InfiniteCycleViewPager {
    public VerticalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public VerticalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
