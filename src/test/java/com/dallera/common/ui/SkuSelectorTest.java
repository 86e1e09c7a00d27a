/*
 * Opens GoodsDetailActivity for one goods id against the local StandIn shop, waits for the detail
 * to load, then calls the presenter's purchase action and pulls the SKU picker's binding out of
 * the dialog that action shows. Each test then clicks inside that binding and checks the number
 * shown or the presenter's selection. Every test gets its own StandIn, and the picker dialog must
 * be dismissed before that StandIn stops.
 */
package com.dallera.common.ui;

import static com.dallera.order.StandIn.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.ViewGroup;

import com.dallera.common.binding.SelectSkuBinding;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** The SKU picker as the goods page opens it: the number stays within 1 and the SKU's stock; a sold-out SKU can't be chosen. */
@RunWith(RobolectricTestRunner.class)
public class SkuSelectorTest {

    private StandIn standIn;
    private GoodsDetailActivity activity;

    @Before
    public void start() throws IOException {
        // A new StandIn for every test. stop() shuts it down again, so no test inherits another's
        // server.
        standIn = new StandIn();
    }

    @After
    public void stop() {
        // Both tests leave the picker dialog open, so it is closed before the server goes away.
        ShadowDialog.getLatestDialog().dismiss();
        standIn.stop();
    }

    @Test
    public void theNumberStaysBetweenOneAndTheSkusStock() {
        SelectSkuBinding picker = picker(102);
        // Pressing minus at the starting count of 1 must leave it at 1, the lower bound.
        picker.ivMinus.performClick();
        picker.executePendingBindings();
        assertEquals("1", picker.tvNum.getText().toString());
        picker.skuTagLayout.getChildAt(1).performClick(); // 圆形, 5 in stock
        picker.executePendingBindings();
        // Six presses from 1 would reach 7 if nothing stopped them. The count halts at the chosen
        // SKU's stock, 5.
        for (int i = 0; i < 6; i++) picker.ivSelectState.performClick();
        assertEquals("5", picker.tvNum.getText().toString());
    }

    @Test
    public void aSoldOutSkuCannotBeChosen() {
        SelectSkuBinding picker = picker(103);
        picker.skuTagLayout.getChildAt(1).performClick(); // 粉青, none in stock
        // Clicking on after choosing a sold-out SKU must neither store a selectedSku nor start
        // another activity.
        picker.tvSizeTag.performClick();
        assertNull(activity.detailPresenter.selectedSku);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private SelectSkuBinding picker(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // Polls until the presenter's infoBinding is set, so the purchase click below runs only
        // after the goods detail has loaded.
        await(() -> activity.detailPresenter.infoBinding != null);
        activity.detailPresenter.onPurchaseClick();
        // The dialog's content frame holds the picker layout as its first child.
        // DataBindingUtil.getBinding returns the binding attached to that root view.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }
}
