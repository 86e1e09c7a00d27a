/*
 * A ViewPager with only the two constructors, for code and for inflating from XML attributes,
 * adding no behaviour of its own.
 */
package top.talrator.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 图片轮播等用的 ViewPager
 */
public class PagerView extends ViewPager {

    public PagerView(Context context) {
        super(context);
    }

    public PagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
