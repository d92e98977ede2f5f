// Stand-in for VerticalViewPager (fr.castorflex.android.verticalviewpager). The served artifact is built
// on support-v4 19 and can't be jetified; the app only names the type in two unused bindings, so this
// plain stand-in is an androidx ViewPager.
package fr.castorflex.android.verticalviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
