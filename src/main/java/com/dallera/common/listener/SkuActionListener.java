/*
 * Turns the SKU picker's button presses into model changes and callbacks. The quantity steps write
 * model.selectedNum and echo it back to the picker. Add-to-cart and submit read the picker's
 * chosen SKU, run its tracking hook, dismiss the picker and only then call the Callback. The
 * picker is fixed in the constructor, while the Callback is set later. Without a Callback the
 * picker still closes, but nobody hears the choice.
 */
package com.dallera.common.listener;

import com.dallera.common.bean.SkuBean;
import com.dallera.common.model.SkuModel;
import com.dallera.common.type.CartBuyAction;
import com.dallera.common.ui.SkuSelector;

/**
 * The presenter of the SKU picker (SkuSelector): closes it, changes the quantity and hands the
 * chosen SKU to the Callback. The quantity lives in the model's selectedNum; it stays between 1
 * and the model's and the SKU's limits (and the picker's stock when given). Confirming without a
 * chosen SKU does nothing: the picker keeps showing its "请选择" hint.
 */
public class SkuActionListener {

    /**
     * onConfirm is the primary button (buy now, or "确定"), onAddToCart the add-to-cart button,
     * onSkuChanged a new SKU chosen in the picker.
     */
    public interface Callback {

        void onConfirm(SkuBean sku);

        default void onAddToCart(SkuBean sku) {
        }

        default void onSkuChanged(SkuBean sku) {
        }
    }

    private SkuSelector selector;
    /**
     * Null until setSelectionCallback is called; every use checks it first.
     */
    private Callback callback;

    public SkuActionListener(SkuSelector selector) {
        this.selector = selector;
    }

    public void setSelectionCallback(Callback callback) {
        this.callback = callback;
    }

    public void onBack() {
        selector.dismiss();
    }

    public void onClose() {
        selector.dismiss();
    }

    /**
     * Only forwards the new SKU; the current quantity is not rechecked against that SKU's limits
     * here.
     */
    public void onSkuSelected(SkuBean sku) {
        if (callback != null) {
            callback.onSkuChanged(sku);
        }
    }

    /**
     * One more, unless that goes over the model's limit, the chosen SKU's limit or the stock.
     */
    public void onPlus(SkuModel model) {
        if (model == null) {
            return;
        }
        // Example: with selectedNum 3, maxNum 5 and stock 4, the step to 4 is allowed, and the
        // next press (5 > stock) is ignored. A picker stock of zero or less is not checked at all.
        int quantity = model.selectedNum + 1;
        SkuBean sku = selector.getSelectedSku();
        if (quantity > model.maxNum || (sku != null && sku.hasNoMuchGoods(quantity))
                || (selector.stock > 0 && quantity > selector.stock)) {
            return;
        }
        model.selectedNum = quantity;
        selector.setQuantity(quantity);
    }

    /**
     * One fewer, but never below 1.
     */
    public void onMinus(SkuModel model) {
        if (model == null || model.selectedNum <= 1) {
            return;
        }
        model.selectedNum--;
        selector.setQuantity(model.selectedNum);
    }

    public void onAddToCart() {
        SkuBean sku = selector.getSelectedSku();
        if (sku == null) {
            return;
        }
        // Tracking runs before the dismiss and the callback, and is skipped when the picker has no
        // listener.
        CartBuyAction action = selector.listener;
        if (action != null) {
            action.trackAddToCart();
        }
        selector.dismiss();
        if (callback != null) {
            callback.onAddToCart(sku);
        }
    }

    public void onSubmit() {
        SkuBean sku = selector.getSelectedSku();
        if (sku == null) {
            return;
        }
        CartBuyAction action = selector.listener;
        if (action != null) {
            action.trackBuy();
        }
        selector.dismiss();
        if (callback != null) {
            callback.onConfirm(sku);
        }
    }
}
