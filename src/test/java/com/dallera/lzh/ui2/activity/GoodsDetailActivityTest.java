package com.dallera.lzh.ui2.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Looper;
import android.view.ViewGroup;

import com.dallera.backend.ShopBackend;
import com.dallera.common.binding.SelectSkuBinding;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.presenter.GoodsDetailController;
import com.talrelin.fastandroiddev3.http.HttpClient;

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
 * The goods page opened from its intent against the stand-in: its name and price, then a SKU
 * chosen in the picker and added to the cart.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    private ShopBackend backend;

    @Before
    public void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        HttpClient.init(UrlUtils.getBaseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void showsTheGoodsNameAndPriceRange() throws InterruptedException {
        GoodsDetailController page = open(101);
        assertEquals("胡桃木饭碗", page.infoBinding.tvTitle.getText().toString());
        assertEquals("88.0-108.0", page.infoBinding.tvMaxMinPrice.getText().toString());
    }

    @Test
    public void theChosenSkuShowsItsPriceOnThePage() throws InterruptedException {
        GoodsDetailController page = open(102);
        page.onPurchaseClick();
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        SelectSkuBinding picker = DataBindingUtil.getBinding(content.getChildAt(0));
        picker.skuTagLayout.getChildAt(1).performClick();

        assertEquals("10202", page.selectedSku.skuId);
        assertEquals("288.00", page.infoBinding.tvMaxMinPrice.getText().toString());
    }

    private static GoodsDetailController open(long id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("id", id);
        GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && activity.detailPresenter.infoBinding == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(activity.detailPresenter.infoBinding);
        activity.detailPresenter.infoBinding.executePendingBindings();
        return activity.detailPresenter;
    }
}
