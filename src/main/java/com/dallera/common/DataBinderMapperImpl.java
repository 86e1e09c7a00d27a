/*
 * Maps the common module's three layouts to their binding classes for DataBinderMapper's chain. A
 * layout id is first turned into a local index through layoutIds. The root view's tag must then
 * match the layout's "_0" tag, or the lookup throws. Unknown ids return null so the chain tries
 * the next mapper, and collectDependencies puts the base adapters' mapper after this one.
 */
package com.dallera.common;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.dallera.common.binding.DialogPaymentBinding;
import com.dallera.common.binding.ItemSkuBinding;
import com.dallera.common.binding.SelectSkuBinding;

/**
 * Picks the binding class for a layout resource id and its inflated root view, for the common module's layouts: the sku selector and the payment dialog.
 * Layouts not listed in layoutIds get null back.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // maps each layout resource id to a local index used to pick its binding class
  private static final SparseIntArray layoutIds = new SparseIntArray(3);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key.
    layoutIds.put(R.layout.dialog_payment, 1);
    layoutIds.put(R.layout.item_sku, 2);
    layoutIds.put(R.layout.view_select_sku, 3);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // 0 for any layout not in layoutIds, which falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A layout of this module with no tag is an error rather than a miss, so the exception ends
      // the whole chain's lookup.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // e.g. item_sku with tag "layout/item_sku_0" yields ItemSkuBinding; any other tag on a
          // known layout throws IllegalArgumentException.
          if ("layout/dialog_payment_0".equals(tag)) {
            return new DialogPaymentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/item_sku_0".equals(tag)) {
            return new ItemSkuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_sku is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/view_select_sku_0".equals(tag)) {
            return new SelectSkuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_select_sku is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /** None of these layouts has more than one root, so the array lookup finds no binding. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array answers null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; even with a tag present, a layout of this module
      // still answers null.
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
    // Fully qualified because it shares this class's simple name; DataBinderMapper.add() walks it
    // right after this mapper.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
