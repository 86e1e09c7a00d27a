/*
 * Resolves a layout id and its inflated root into the order module's matching binding object in
 * two steps. A SparseIntArray turns the resource id into a small index, then a switch on that
 * index checks the root's tag string and constructs the binding. Only the single-view overload
 * builds bindings; the array overload just checks that a tag is present and returns null.
 * collectDependencies returns the base adapters' mapper as the one dependency.
 */
package com.dallera.order;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import com.dallera.order.binding.ActivityBuyCartBinding;
import com.dallera.order.binding.ActivityNewOrderDetailBinding;
import com.dallera.order.binding.BuyCartBinding;
import com.dallera.order.binding.ItemGoodsListBinding;
import com.dallera.order.binding.ItemGuessYourLikeBinding;
import com.dallera.order.binding.ItemShopingCartBinding;
import com.dallera.order.binding.MyOrderListItemBinding;
import com.dallera.order.binding.OrderDetailAddressBinding;
import com.dallera.order.binding.OrderDetailBinding;
import com.dallera.order.binding.OrderDetailMoneyBinding;
import com.dallera.order.binding.OrderDetailStatusBinding;
import com.dallera.order.binding.OrderDetailTimeBinding;
import com.dallera.order.binding.OrderListTimeBinding;
import com.dallera.order.binding.ViewOrderDetailActionBinding;
import com.dallera.order.binding.ViewTitlebarShoppingCartBinding;

/**
 * Picks the binding class for a layout resource id and its inflated root view, for the order module's layouts: the cart, the order list and the order detail.
 * Layouts not listed in layoutIds get null back.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // maps each layout resource id to a local index used to pick its binding class
  private static final SparseIntArray layoutIds = new SparseIntArray(15);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key.
    layoutIds.put(R.layout.activity_buy_cart, 1);
    // Each index must stay unique and match its case below; the switch, not this table, decides
    // which class is built.
    layoutIds.put(R.layout.activity_new_order_detail, 2);
    layoutIds.put(R.layout.item_goods_list, 3);
    layoutIds.put(R.layout.item_guess_your_like, 4);
    layoutIds.put(R.layout.item_my_order_list, 5);
    layoutIds.put(R.layout.item_order_detail, 6);
    layoutIds.put(R.layout.item_shoping_cart, 7);
    layoutIds.put(R.layout.view_buy_cart, 8);
    layoutIds.put(R.layout.view_order_detail_action, 9);
    layoutIds.put(R.layout.view_order_detail_address, 10);
    layoutIds.put(R.layout.view_order_detail_money, 11);
    layoutIds.put(R.layout.view_order_detail_status, 12);
    layoutIds.put(R.layout.view_order_detail_time, 13);
    layoutIds.put(R.layout.view_order_list_time, 14);
    // Adding a layout takes a new put with the next index and a matching case; the capacity of 15
    // is only the initial size and grows if exceeded.
    layoutIds.put(R.layout.view_titlebar_shopping_cart, 15);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout from another module is absent here and reads as 0, which skips the whole block and
    // returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root's tag is read; the binding constructors receive the view already inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout inflated without a tag fails at once rather than binding to the wrong
        // views.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this exact string; calling equals on the literal also copes with a
          // tag that is not a String, which fails the match and reaches the throw.
          if ("layout/activity_buy_cart_0".equals(tag)) {
            return new ActivityBuyCartBinding(bindingComponent, view);
          }
          // A wrong tag is an error, not a null result, so a layout this mapper owns never gets a
          // null back.
          throw new IllegalArgumentException("The tag for activity_buy_cart is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_new_order_detail_0".equals(tag)) {
            return new ActivityNewOrderDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_order_detail is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_goods_list_0".equals(tag)) {
            return new ItemGoodsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_guess_your_like_0".equals(tag)) {
            return new ItemGuessYourLikeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_guess_your_like is invalid. Received: " + tag);
        }
        case  5: {
          // The class name differs from the layout name here, so search by layout name when
          // tracing this binding.
          if ("layout/item_my_order_list_0".equals(tag)) {
            return new MyOrderListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_my_order_list is invalid. Received: " + tag);
        }
        case  6: {
          // Also differs: item_order_detail builds OrderDetailBinding, and cases 8 and 10 to 14
          // drop the view_ prefix the same way.
          if ("layout/item_order_detail_0".equals(tag)) {
            return new OrderDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_detail is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_shoping_cart_0".equals(tag)) {
            return new ItemShopingCartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_shoping_cart is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_buy_cart_0".equals(tag)) {
            return new BuyCartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_buy_cart is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_order_detail_action_0".equals(tag)) {
            return new ViewOrderDetailActionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_order_detail_action is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_order_detail_address_0".equals(tag)) {
            return new OrderDetailAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_order_detail_address is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_order_detail_money_0".equals(tag)) {
            return new OrderDetailMoneyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_order_detail_money is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_order_detail_status_0".equals(tag)) {
            return new OrderDetailStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_order_detail_status is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_order_detail_time_0".equals(tag)) {
            return new OrderDetailTimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_order_detail_time is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_order_list_time_0".equals(tag)) {
            return new OrderListTimeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_order_list_time is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_titlebar_shopping_cart_0".equals(tag)) {
            return new ViewTitlebarShoppingCartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_titlebar_shopping_cart is invalid. Received: " + tag);
        }
      }
    }
    // Unknown layouts end here; a known index with no case would end here as well, so the table
    // and the switch must agree.
    return null;
  }

  /** None of these layouts has more than one root, so the array lookup finds no binding. */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for presence.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Even a known layout with a tagged first view gets null, because no case builds a binding
    // from several roots.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Fully qualified because this class has the same simple name.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
