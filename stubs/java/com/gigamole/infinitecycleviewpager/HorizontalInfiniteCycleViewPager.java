// Stand-in for the InfiniteCycleViewPager library's HorizontalInfiniteCycleViewPager, not the real one:
// no registry here serves it. See InfiniteCycleViewPager (the stand-in's shared ViewPager).
package com.gigamole.infinitecycleviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalInfiniteCycleViewPager extends InfiniteCycleViewPager {
    public HorizontalInfiniteCycleViewPager(Context context) {
        this(context, null);
    }

    public HorizontalInfiniteCycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
