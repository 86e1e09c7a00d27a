/*
 * Robolectric tests of GoodsDetailActivity against a fresh StandIn for each test. open() starts
 * the screen with a goods id and waits for its GoodsDetailController's info binding. laidOut()
 * gives the page's RecyclerView a 1080 by 20000 layout so every section has views. bottom() and
 * picker() reach the bottom bar and the SKU dialog through their bindings, and popup() reaches the
 * latest popup window. Tests act through these views, then check the page's fields, the intent it
 * started, or the StandIn's cart, collection and coupons.
 */
package com.dallera.lzh.ui2.activity;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dallera.common.binding.SelectSkuBinding;
import com.dallera.lzh.R;
import com.dallera.lzh.databinding.GoodsDetailBottomBinding;
import com.dallera.lzh.presenter.GoodsDetailController;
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

/**
 * The goods page opened from its intent against the stand-in, signed in: what it shows, its SKU
 * picker with the cart and the confirm page, collecting, coupons and promotions.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private StandIn standIn;
    /**
     * Set by each open() call, so tests can read the intents this screen started.
     */
    private GoodsDetailActivity activity;

    @Before
    public void start() throws IOException {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        // the picker is one for the app (SkuSelector's instance): closed, the next test's page makes its own
        if (ShadowDialog.getLatestDialog() != null) ShadowDialog.getLatestDialog().dismiss();
        // Runs after the dialog is dismissed, so nothing is left open once the StandIn stops.
        standIn.stop();
    }

    @Test
    public void showsImagesPriceSkusBrandCommentsAndSuggestions() {
        GoodsDetailController page = open(101);
        View root = laidOut(page);
        // Goods 101's name, and its price shown as a range from lowest to highest.
        assertEquals("胡桃木饭碗", page.infoBinding.tvTitle.getText().toString());
        assertEquals("88.0-108.0", page.infoBinding.tvMaxMinPrice.getText().toString());
        // The image pager is scrollPager's first child, holding two images.
        assertEquals(2, ((ViewPager) ((ViewGroup) root.findViewById(R.id.scrollPager)).getChildAt(0)).getAdapter().getCount());
        // The SKU row must be attached to the page.
        assertNotNull(page.selectBinding.getRoot().getParent());
        assertNotNull(text(root, "山野木作"));
        assertNotNull(text(root, "碗很轻，拿着很舒服。"));
        assertNotNull(text(root, "评论（1）"));
        // the brand's other goods, and a tap opens that goods' page
        await(() -> text(laidOut(page), "樱桃木茶盘") != null);
        ((View) text(root, "樱桃木茶盘").getParent()).performClick();
        // Tapping the suggested goods opens goods 102.
        assertEquals(102, shadowOf(activity).getNextStartedActivity().getLongExtra("id", 0));
    }

    @Test
    public void theCommentsLinkOpensTheGoodsComments() {
        GoodsDetailController page = open(101);
        ((View) text(laidOut(page), "查看评论").getParent()).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentListActivity.class.getName(), started.getComponent().getClassName());
        // Type 3 is the same code CommentListActivityTest pairs with "commodity".
        assertEquals(3, started.getIntExtra("type", 0));
        assertEquals(101, started.getLongExtra("id", 0));
    }

    @Test
    public void theChosenSkuShowsItsPriceOnThePage() {
        GoodsDetailController page = open(102);
        // Tapping the SKU row opens the picker dialog, and its second tag is SKU 10202.
        page.selectBinding.getRoot().performClick();
        picker().skuTagLayout.getChildAt(1).performClick();

        assertEquals("10202", page.selectedSku.skuId);
        // Once an SKU is chosen, the page shows that SKU's single price in place of the range.
        assertEquals("288.00", page.infoBinding.tvMaxMinPrice.getText().toString());
    }

    @Test
    public void twoOfTheChosenSkuGoToTheCart() {
        bottom(open(102)).tvCollect.performClick();
        SelectSkuBinding picker = picker();
        picker.skuTagLayout.getChildAt(1).performClick();
        // Applies the tag choice to the picker's views before the next clicks read them.
        picker.executePendingBindings();
        picker.ivSelectState.performClick();
        picker.tvSizeTag.performClick();
        // The cart update reaches the StandIn in the background, so the test waits for SKU 10202
        // and then expects a buyCount of 2 from the two clicks above.
        await(() -> standIn.backend.state().cartList(standIn.token).toString().contains("\"10202\""));
        assertTrue(standIn.backend.state().cartList(standIn.token).toString().contains("\"buyCount\":2"));
    }

    @Test
    public void buyNowOpensTheConfirmPageWithTheSkuAndNumber() {
        bottom(open(102)).tvBuyNow.performClick();
        SelectSkuBinding picker = picker();
        picker.skuTagLayout.getChildAt(0).performClick();
        picker.executePendingBindings();
        picker.tvSizeTag.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailConfirm.class.getName(), started.getComponent().getClassName());
        // itemId carries the SKU id (the first tag, 10201), pItemId the goods id 102, and number
        // stays at 1.
        assertEquals(10201, started.getLongExtra("itemId", 0));
        assertEquals(102, started.getLongExtra("pItemId", 0));
        assertEquals(1, started.getIntExtra("number", 0));
    }

    @Test
    public void goodsOffSaleOpenNoPicker() {
        GoodsDetailController page = open(105);
        page.selectBinding.getRoot().performClick();
        bottom(page).tvCollect.performClick();
        // No dialog was opened at all, which is why stop() checks for null before dismissing.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void collectingAddsTheGoodsToTheUsersCollection() {
        bottom(open(103)).ivShare.performClick();
        // Success is seen only on the StandIn, as 青瓷茶杯 appearing in the user's collection list.
        await(() -> standIn.backend.state().collectList(standIn.token, 1, 1).toString().contains("青瓷茶杯"));
    }

    @Test
    public void theOfferedCouponIsListedAndTaken() {
        GoodsDetailController page = open(101);
        // The coupon row names how many coupons are offered: two for goods 101.
        await(() -> text(laidOut(page), "可用优惠券 (2张)") != null);
        laidOut(page).findViewById(R.id.couponLayout).performClick();
        await(() -> popup() != null);
        RecyclerView coupons = popup().findViewById(R.id.couponList);
        // The popup's list is given a layout so that its rows exist to be clicked.
        coupons.layout(0, 0, 1080, 1000);
        View take = ((ViewGroup) coupons.getChildAt(0)).getChildAt(1); // the row's label, then its take button
        take.performClick();
        // Taking the coupon adds it to the user's coupons on the StandIn, and the take button then
        // becomes disabled.
        await(() -> standIn.backend.state().coupons(standIn.token, 0, 1).toString().contains("新人红包"));
        await(() -> !take.isEnabled());
    }

    @Test
    public void itsPromotionsAreListedAndOpen() {
        GoodsDetailController page = open(103);
        await(() -> text(laidOut(page), "满200减20") != null);
        ((View) text(laidOut(page), "满200减20").getParent()).performClick();
        // The promotions list is the second child of the popup's content.
        RecyclerView list = (RecyclerView) ((ViewGroup) popup()).getChildAt(1);
        list.layout(0, 0, 1080, 1000);
        assertNotNull(text(list, "满200减20"));
    }

    private GoodsDetailController open(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        // The controller creates its bindings after loading, so callers may use them only after
        // this wait.
        await(() -> activity.detailPresenter.infoBinding != null);
        activity.detailPresenter.infoBinding.executePendingBindings();
        // selectBinding can be null, so it is run only when present.
        if (activity.detailPresenter.selectBinding != null) activity.detailPresenter.selectBinding.executePendingBindings();
        return activity.detailPresenter;
    }

    private static GoodsDetailBottomBinding bottom(GoodsDetailController page) {
        // The bottom bar's binding is read from bottomStub and refreshed before being returned, so
        // callers click bound views.
        GoodsDetailBottomBinding bar = (GoodsDetailBottomBinding) page.activityBinding.bottomStub.getBinding();
        bar.executePendingBindings();
        return bar;
    }

    /** The page's list, laid out tall enough to hold every section. */
    private static View laidOut(GoodsDetailController page) {
        RecyclerView list = page.activityBinding.recyclerView;
        // A height of 20000 makes every item bind and lay out, so text() finds views far down the
        // page.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null until a popup window has been shown, so callers can poll it with await.
        return popup == null ? null : popup.getContentView();
    }

    private static SelectSkuBinding picker() {
        // Takes the most recent dialog to be the SKU picker, whose content's first child carries
        // the SelectSkuBinding.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }
}
