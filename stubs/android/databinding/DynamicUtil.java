package android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Stand-in for the data binding library's DynamicUtil (library 3.x, not served; the build uses
 * 1.3.1): the resource look-ups that the bindings make for a view.
 */
public class DynamicUtil {
    public static int getColorFromResource(View root, int resourceId) {
        return root.getContext().getResources().getColor(resourceId, root.getContext().getTheme());
    }

    public static Drawable getDrawableFromResource(View root, int resourceId) {
        return root.getContext().getResources().getDrawable(resourceId, root.getContext().getTheme());
    }
}
