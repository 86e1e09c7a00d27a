/*
 * Checks that BuyCartActivity shows the StandIn backend's cart. Lines added on the backend or
 * through BuyCartPresenter appear in cartGoodsList. Plus, minus, select and delete clicks on a row
 * change the backend's lines, the total and the checkout button. Rows are found by walking the
 * window's view tree for the data binding whose goods name matches. The backend's cart is read
 * back by joining every region's goods list.
 */
package com.dallera.order.activity;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.dallera.order.StandIn;
import com.dallera.order.binding.ItemShopingCartBinding;
import com.dallera.order.cart.BuyCartPresenter;
import com.dallera.order.model.ShopCartGoods;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** The cart screen against the backend stand-in: what it shows is the stand-in's cart. */
@RunWith(RobolectricTestRunner.class)
public class BuyCartActivityTest {

    private StandIn shop;

    @Before
    public void start() throws IOException {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void goodsAddedCountedAndDeletedOnTheCartScreenAreTheStandInsCart() {
        // One unit of SKU 10101 is in the cart, and 88.00 is the total the screen is expected to
        // show for it.
        shop.backend.state().cartAdd(shop.token, 101, 1, "10101");
        BuyCartActivity cart = Robolectric.buildActivity(BuyCartActivity.class).setup().get();
        await(() -> cart.cartGoodsList.size() == 1);
        assertEquals("88.00", cart.viewModel.totalFee.get());

        // as the SKU picker's confirm adds the goods
        ShopCartGoods.CartGoodsListEntity shirt = new ShopCartGoods.CartGoodsListEntity();
        shirt.goodsId = "104";
        shirt.skuId = "10402";
        shirt.buyCount = 1;
        // addToCart goes to the backend, so the wait checks for two entries both in the screen's
        // list and in the backend's lines.
        new BuyCartPresenter(cart).addToCart(shirt);
        await(() -> cart.cartGoodsList.size() == 2 && lines().size() == 2);

        // Plus raises the line to 2 on screen and on the backend; the total 415.00 is then 2 ×
        // 88.00 = 176.00 for SKU 10101 plus 239.00 for the shirt line.
        row(cart, "胡桃木饭碗").plusButton.performClick();
        await(() -> "2".equals(row(cart, "胡桃木饭碗").countText.getText().toString()));
        assertEquals(2, line("10101"));
        assertEquals("415.00", cart.viewModel.totalFee.get());

        // Deleting the shirt row removes its line from the backend and leaves only SKU 10101 on
        // the screen.
        row(cart, "亚麻衬衫").deleteIcon.performClick();
        await(() -> cart.cartGoodsList.size() == 1);
        assertEquals(1, lines().size());
        assertEquals("10101", cart.cartGoodsList.get(0).skuId);
    }

    @Test
    public void lesseningACheckedLineLowersTheTotalAtOnce() {
        // Two units make the starting total 176.00, twice 88.00.
        shop.backend.state().cartAdd(shop.token, 101, 2, "10101");
        BuyCartActivity cart = Robolectric.buildActivity(BuyCartActivity.class).setup().get();
        await(() -> cart.cartGoodsList.size() == 1 && "176.00".equals(cart.viewModel.totalFee.get()));

        row(cart, "胡桃木饭碗").minusButton.performClick();
        // Read right after the click with no wait: the total is already 88.00 before the backend
        // shows the new count, and it is still 88.00 once the backend has it.
        assertEquals("88.00", cart.viewModel.totalFee.get());
        await(() -> line("10101") == 1);
        assertEquals("88.00", cart.viewModel.totalFee.get());
    }

    @Test
    public void uncheckingTheLastCheckedLineStopsCheckout() {
        shop.backend.state().cartAdd(shop.token, 101, 1, "10101");
        BuyCartActivity cart = Robolectric.buildActivity(BuyCartActivity.class).setup().get();
        await(() -> cart.cartGoodsList.size() == 1);
        assertTrue(cart.binding.checkoutButton.isClickable());

        // Unchecking the only line leaves nothing selected, and the checkout button then stops
        // taking clicks.
        row(cart, "胡桃木饭碗").selectBox.performClick();
        await(() -> !cart.cartGoodsList.get(0).isSelected());
        assertFalse(cart.binding.checkoutButton.isClickable());
    }

    /**
     * The backend groups cart lines by region; this joins every region's cartGoodsList into one
     * array, in region order.
     */
    private JsonArray lines() {
        JsonArray all = new JsonArray();
        for (JsonElement r : shop.backend.state().cartList(shop.token).getAsJsonArray("cartRegionList")) {
            all.addAll(r.getAsJsonObject().getAsJsonArray("cartGoodsList"));
        }
        return all;
    }

    /**
     * Returns the buyCount of the backend line with that SKU id, or 0 when there is no such line.
     */
    private int line(String skuId) {
        for (JsonElement e : lines()) {
            if (e.getAsJsonObject().get("skuId").getAsString().equals(skuId)) return e.getAsJsonObject().get("buyCount").getAsInt();
        }
        return 0;
    }

    /** The bound cart row of those goods, as the screen shows it. */
    private static ItemShopingCartBinding row(BuyCartActivity cart, String goodsName) {
        ItemShopingCartBinding found = find(cart.getWindow().getDecorView(), goodsName);
        if (found == null) throw new IllegalStateException("no cart row for " + goodsName);
        return found;
    }

    /**
     * Depth-first search: returns the first ItemShopingCartBinding, in child order, whose goods
     * name text equals goodsName, or null; views without that binding are searched through their
     * children.
     */
    private static ItemShopingCartBinding find(View view, String goodsName) {
        ViewDataBinding b = DataBindingUtil.getBinding(view);
        if (b instanceof ItemShopingCartBinding
                && goodsName.equals(((ItemShopingCartBinding) b).goodsNameText.getText().toString())) {
            return (ItemShopingCartBinding) b;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ItemShopingCartBinding r = find(((ViewGroup) view).getChildAt(i), goodsName);
                if (r != null) return r;
            }
        }
        return null;
    }
}
