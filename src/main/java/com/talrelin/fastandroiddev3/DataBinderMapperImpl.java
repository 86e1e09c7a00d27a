/*
 * Data binding looks up each of the library's layouts here: getDataBinder turns the layout id into
 * a small index through layoutIds, then checks the root view's tag before building the matching
 * binding class. A known layout whose root has no tag, or the wrong tag, throws instead of
 * returning null, so inflation mistakes show up at once. collectDependencies points the runtime at
 * the base adapters mapper as well.
 */
package com.talrelin.fastandroiddev3;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.talrelin.fastandroiddev3.header.ActivityListCommonBinding;
import com.talrelin.fastandroiddev3.header.CommonHeaderBinding;
import com.talrelin.fastandroiddev3.header.ConfirmDialogBinding;
import com.talrelin.fastandroiddev3.header.DateTimePickerBinding;
import com.talrelin.fastandroiddev3.header.FragmentListCommonBinding;
import com.talrelin.fastandroiddev3.header.FragmentTabBinding;

/**
 * Picks the binding class for a layout resource id and its inflated root view, for the fastandroiddev3 library's layouts: the common header, lists, tabs and dialogs.
 * Layouts not listed in layoutIds get null back.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // maps each layout resource id to a local index used to pick its binding class
  private static final SparseIntArray layoutIds = new SparseIntArray(6);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key.
    layoutIds.put(R.layout.fastandroiddev3_activity_list_common, 1);
    layoutIds.put(R.layout.fastandroiddev3_common_header, 2);
    layoutIds.put(R.layout.fastandroiddev3_date_time_picker, 3);
    layoutIds.put(R.layout.fastandroiddev3_fragment_list_common, 4);
    layoutIds.put(R.layout.fastandroiddev3_fragment_tab, 5);
    layoutIds.put(R.layout.fastandroiddev3_view_confirm_dialog, 6);
  }

  /**
   * Adding a layout needs an entry in layoutIds and a matching case here; an index without a case
   * returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown layout id yields 0 and skips straight to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Every known layout must be inflated with its root tag in place; a tagless root throws
        // rather than being treated as unknown.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal the layout's name with the "layout/" prefix and the "_0" suffix;
          // any other value throws below.
          if ("layout/fastandroiddev3_activity_list_common_0".equals(tag)) {
            return new ActivityListCommonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_activity_list_common is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fastandroiddev3_common_header_0".equals(tag)) {
            return new CommonHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_common_header is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fastandroiddev3_date_time_picker_0".equals(tag)) {
            return new DateTimePickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_date_time_picker is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fastandroiddev3_fragment_list_common_0".equals(tag)) {
            return new FragmentListCommonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_fragment_list_common is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fastandroiddev3_fragment_tab_0".equals(tag)) {
            return new FragmentTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_fragment_tab is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fastandroiddev3_view_confirm_dialog_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_view_confirm_dialog is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /** None of these layouts has more than one root, so the array lookup finds no binding. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // No views at all returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a known layout with a tagless first view throws, and
      // otherwise the result is null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper, so the data binding runtime also consults it for layouts this
    // mapper does not know.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
