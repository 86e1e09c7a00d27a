/*
 * Static layout setters for bindings: margins and paddings pass through the inherited scale before
 * being applied, while dpToPx converts with the system display density instead. The margin setters
 * share marginParams, which returns null, making them do nothing, for a null view or for params
 * that are not margin params.
 */
package top.talrator.utils;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import com.talrelin.fastandroiddev3.base.BaseViewModel;

/**
 * 绑定用的布局工具：与 BaseViewModel 的静态方法相同（尺寸按 750 宽的设计稿换算到屏幕），另有这里的绑定所用的方法
 */
public class DimensionUtils extends BaseViewModel {

    public static int dpToPx(int dp) {
        // For example 10 dp at density 2.75 is 27.5 and rounds to 28.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setSize(View view, int width, int height) {
        // The arguments reach setHeightAndWidth in height, width order.
        setHeightAndWidth(view, height, width);
    }

    public static void setMarginStart(View view, int start) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMarginStart(scale(start));
        // The params are set back on the view so the change is laid out; this also installs the
        // new params marginParams made for a view that had none.
        view.setLayoutParams(params);
    }

    public static void setMarginEnd(View view, int end) {
        ViewGroup.MarginLayoutParams params = marginParams(view);
        if (params == null) return;
        params.setMarginEnd(scale(end));
        view.setLayoutParams(params);
    }

    public static void setPaddingStart(View view, int start) {
        if (view == null) return;
        // Relative padding keeps start and end tied to layout direction; the other three sides are
        // reread so only start changes.
        view.setPaddingRelative(scale(start), view.getPaddingTop(), view.getPaddingEnd(), view.getPaddingBottom());
    }

    public static void setPaddingEnd(View view, int end) {
        if (view == null) return;
        view.setPaddingRelative(view.getPaddingStart(), view.getPaddingTop(), scale(end), view.getPaddingBottom());
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        setOnClick(view, listener);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        if (view == null) return null;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return params instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) params : null;
    }
}
