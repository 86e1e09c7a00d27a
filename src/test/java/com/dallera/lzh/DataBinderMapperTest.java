/*
 * Inflates layouts through DataBindingUtil and checks that the generated binding class comes back,
 * with bound views, for one layout of the app and one of the common module. A second test sweeps
 * every field of R.layout and requires each binding layout to inflate into a binding, and also
 * requires enough such layouts for the sweep to mean something.
 */
package com.dallera.lzh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dallera.common.binding.SelectSkuBinding;
import com.dallera.lzh.databinding.AboutUsBinding;

import org.junit.Test;

import java.lang.reflect.Field;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * DataBindingUtil reaches a binding only through the app's DataBinderMapperImpl and the mappers
 * its collectDependencies() names: an app layout and a layout of the common module inflate to
 * their binding classes, with their views bound.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {

    @Test
    public void inflateFindsTheBindingThroughTheMappers() {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);

        // No parent and no attaching: the layout's own root becomes the binding root.
        ViewDataBinding about = DataBindingUtil.inflate(inflater, R.layout.activity_about_us, null, false);
        assertTrue(about instanceof AboutUsBinding);
        assertNotNull(((AboutUsBinding) about).tvVersion);

        ViewDataBinding sku = DataBindingUtil.inflate(inflater, com.dallera.common.R.layout.view_select_sku, null, false);
        assertTrue(sku instanceof SelectSkuBinding);
        assertNotNull(((SelectSkuBinding) sku).tvNum);
    }

    /** Every layout tagged as a binding's (its root layout/<name>_0) inflates to a binding. */
    @Test
    public void everyMappedLayoutInflatesToItsBinding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(context);
        int mapped = 0;
        // Each public static int field of R.layout is one layout id.
        for (Field field : R.layout.class.getFields()) {
            int id = field.getInt(null);
            View root;
            try {
                // A FrameLayout parent supplies layout params. Layouts that cannot be inflated on
                // their own, such as a merge root without attaching, throw and are skipped.
                root = inflater.inflate(id, new FrameLayout(context), false);
            } catch (RuntimeException notInflatableAlone) {
                continue;
            }
            // Only layouts whose root tag is a string starting with "layout/" belong to a binding.
            // All others are skipped.
            if (!(root.getTag() instanceof String) || !((String) root.getTag()).startsWith("layout/")) continue;
            // A null result means no mapper knows the layout. The field name becomes the failure
            // message.
            assertNotNull(field.getName(), DataBindingUtil.inflate(inflater, id, new FrameLayout(context), false));
            mapped++;
        }
        // Guards against a sweep that passes because it checked almost nothing: more than 150
        // binding layouts must be found.
        assertTrue("mapped layouts: " + mapped, mapped > 150);
    }
}
