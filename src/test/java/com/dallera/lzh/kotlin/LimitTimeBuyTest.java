/*
 * Opens a flash sale on goods 103 that starts now by DateUtil's clock and ends 65 s later, then
 * opens the goods page and finds the sale row through its price text. Robolectric instruments the
 * clock's package, so idleFor on the main looper advances both the countdown's timer and DateUtil.
 * The test reads the digits after 0 s, after 10.5 s and after 70.5 s. At the end it reads the
 * controller's private limitTimeViewModel.
 */
package com.dallera.lzh.kotlin;

import static com.dallera.order.StandIn.await;
import static com.dallera.order.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dallera.lzh.presenter.GoodsDetailController;
import com.dallera.lzh.ui2.activity.GoodsDetailActivity;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;

import top.talrator.utils.DateUtil;

/**
 * A flash sale on the goods page: its countdown follows the clock and stops when time is up. The
 * app's clock (top.talrator.utils) is instrumented, so it is Robolectric's, which the looper advances.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "top.talrator.utils")
public class LimitTimeBuyTest {

    private StandIn shop;

    @Before
    public void start() throws Exception {
        shop = new StandIn();
    }

    @After
    public void stop() {
        shop.stop();
    }

    @Test
    public void theCountdownCountsDownAndReportsTimeUp() throws Exception {
        // Whole seconds times 1000, so the sale starts on a second boundary of the same clock the
        // page uses.
        long now = DateUtil.currentSeconds() * 1000;
        shop.backend.state().flashSale(103, now, now + 65_000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", 103L);
        GoodsDetailActivity page = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        View window = page.getWindow().getDecorView();
        await(() -> text(window, "￥138.00") != null);
        ViewGroup sale = (ViewGroup) text(window, "￥138.00").getParent();
        // 65 s shown as hours, minutes, seconds: 00, 01, 05.
        assertEquals("000105", digits(sale));

        // After 10.5 s the row shows 00:00:55, ten seconds less than the 65 at the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10_500));
        assertEquals("000055", digits(sale));

        // Sixty more seconds passes the 55 that were left, so the digits stop at zero and the view
        // model reports the sale finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("000000", digits(sale));
        // limitTimeViewModel is private, so it is opened through reflection.
        Field sold = GoodsDetailController.class.getDeclaredField("limitTimeViewModel");
        sold.setAccessible(true);
        assertTrue(((LimitTimeBuy) sold.get(page.detailPresenter)).isFinished());
    }

    /** Hours, minutes and seconds, two digits each, after the price and the days (the colons between them left out). */
    private static String digits(ViewGroup sale) {
        StringBuilder s = new StringBuilder();
        // Starts two children past the price, skipping the price and the days. If the children
        // after those read 00, :, 01, :, 05, the result is 000105. Every later child must be a
        // TextView or the cast fails.
        int price = sale.indexOfChild(text(sale, "￥138.00"));
        for (int i = price + 2; i < sale.getChildCount(); i++) s.append(((TextView) sale.getChildAt(i)).getText());
        return s.toString().replace(":", "");
    }
}
