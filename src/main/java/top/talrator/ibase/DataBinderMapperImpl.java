package top.talrator.ibase;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import top.talrator.ibase.bindings.ConfirmDialogBinding;
import top.talrator.ibase.bindings.PagerBinding;
import top.talrator.ibase.bindings.ToastBinding;

/**
 * Picks the binding class for a layout resource id and its inflated root view. Layouts not listed
 * in layoutIds get null back.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // maps each layout resource id to a local index used to pick its binding class
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
    // layout is not listed. Each index must match a case in the switch below. The module's layouts
    // that no code inflates and no binding class serves are left out; the others keep their
    // indices.
    layoutIds.put(R.layout.fastandroiddev3_view_ipager, 1);
    layoutIds.put(R.layout.fastkotlindev_toast, 8);
    layoutIds.put(R.layout.fastkotlindev_view_confirm_dialog, 9);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, a layout id never put above yields 0, skips the switch and reaches the final
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag names the layout variant. A root without a tag cannot be matched to a
      // variant, so it throws instead of being bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // Only the "_0" variant tag is accepted. Any other tag for a listed layout throws rather
          // than returning null.
          if ("layout/fastandroiddev3_view_ipager_0".equals(tag)) {
            return new PagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_view_ipager is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fastkotlindev_toast_0".equals(tag)) {
            return new ToastBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_toast is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fastkotlindev_view_confirm_dialog_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_view_confirm_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unlisted layouts, and for an index with no case, such as 11.
    return null;
  }

  /**
   * For multiple roots, a null or empty array returns null before any lookup. A listed layout
   * whose first view has no tag throws. Every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds exactly one dependency mapper, the base adapters one, so the list starts at capacity 1.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
