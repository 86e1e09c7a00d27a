/*
 * Turns an inflated view and its layout resource id into the matching binding object. A static
 * table maps ten layout ids to local indexes 1 to 10. getDataBinder looks the id up and checks
 * that the view's tag equals the expected layout tag string. If it does, it constructs that
 * layout's binding class; if the tag is absent or different, it throws. Layouts missing from the
 * table yield null. collectDependencies supplies one further mapper from the base adapters
 * library.
 */
package top.talrator.ibase;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import top.talrator.ibase.bindings.ConfirmDialogBinding;
import top.talrator.ibase.bindings.CommonHeaderBinding;
import top.talrator.ibase.bindings.FragmentListBinding;
import top.talrator.ibase.bindings.FragmentTopTabBinding;
import top.talrator.ibase.bindings.ListCommonBinding;
import top.talrator.ibase.bindings.PagerBinding;
import top.talrator.ibase.bindings.PwdKeyboardBinding;
import top.talrator.ibase.bindings.TopTabBinding;
import top.talrator.ibase.bindings.ToastBinding;
import top.talrator.ibase.bindings.ViewStubInfoBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  // maps each layout resource id to a local index used to pick its binding class
  private static final SparseIntArray layoutIds = new SparseIntArray(10);

  static {
    layoutIds.put(R.layout.fastandroiddev3_view_ipager, 1);
    layoutIds.put(R.layout.fastkotlindev_activity_list_common, 2);
    layoutIds.put(R.layout.fastkotlindev_activity_top_tab, 3);
    layoutIds.put(R.layout.fastkotlindev_common_header, 4);
    layoutIds.put(R.layout.fastkotlindev_fragment_list_common, 5);
    layoutIds.put(R.layout.fastkotlindev_fragment_top_tab, 6);
    layoutIds.put(R.layout.fastkotlindev_pwd_keyboard, 7);
    layoutIds.put(R.layout.fastkotlindev_toast, 8);
    layoutIds.put(R.layout.fastkotlindev_view_confirm_dialog, 9);
    layoutIds.put(R.layout.fastkotlindev_view_stub_info, 10);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An id absent from the table comes back as 0, so the method skips the switch and falls
    // through to null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case compares this tag with one exact string, so a view with no tag could never match
      // and is rejected up front with a RuntimeException.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case returns its binding when the tag matches and throws IllegalArgumentException
      // otherwise. For example, the id for fastkotlindev_toast maps to 8, and a view tagged
      // layout/fastkotlindev_toast_0 yields a ToastBinding.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fastandroiddev3_view_ipager_0".equals(tag)) {
            return new PagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastandroiddev3_view_ipager is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fastkotlindev_activity_list_common_0".equals(tag)) {
            return new ListCommonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_activity_list_common is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fastkotlindev_activity_top_tab_0".equals(tag)) {
            return new TopTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_activity_top_tab is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fastkotlindev_common_header_0".equals(tag)) {
            return new CommonHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_common_header is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fastkotlindev_fragment_list_common_0".equals(tag)) {
            return new FragmentListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_fragment_list_common is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/fastkotlindev_fragment_top_tab_0".equals(tag)) {
            return new FragmentTopTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_fragment_top_tab is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fastkotlindev_pwd_keyboard_0".equals(tag)) {
            return new PwdKeyboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_pwd_keyboard is invalid. Received: " + tag);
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
        case  10: {
          if ("layout/fastkotlindev_view_stub_info_0".equals(tag)) {
            return new ViewStubInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fastkotlindev_view_stub_info is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts absent from the table, since every mapped index has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For a mapped layout only the first view's tag is checked, and a missing one throws;
    // otherwise the method returns null whether or not the layout is mapped.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 fits the single dependency added below; a fresh list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
