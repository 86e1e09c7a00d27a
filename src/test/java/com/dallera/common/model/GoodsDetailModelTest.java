/*
 * Fetches goods 103 from a ShopBackend started for the test and checks the SKU model built from
 * its commodity: the price range, SKU order and stock checks. The property must be set before
 * HttpClient.init so UrlUtils gives the server's URL.
 */
package com.dallera.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallera.backend.ShopBackend;
import com.dallera.common.config.UrlUtils;
import com.dallera.lzh.data.LzhService;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The SKU model the goods page builds from a goods' detail (LzhService against the stand-in).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailModelTest {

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

    /** Goods 103: 梅子青 138 (30 in stock), 粉青 148 (sold out). */
    @Test
    public void theSkuModelCarriesThePriceRangeAndTellsASoldOutSku() throws IOException {
        GoodsDetailModel detail = HttpClient.create(LzhService.class).getGoodsDetail(103).execute().body();
        SkuModel model = detail.commodity.buildSkuModel(null);

        // The range joins the two SKU prices, 138 and 148, written as doubles, with a hyphen.
        assertEquals("138.0-148.0", model.defaultPrice);
        assertEquals("10301", model.items.get(0).skuId);
        assertFalse(model.items.get(0).hasNoMuchGoods(30));
        // hasNoMuchGoods turns true once the asked count passes the stock: 30 of 30 is fine, 31 is
        // not; the sold-out SKU fails even for 1.
        assertTrue(model.items.get(0).hasNoMuchGoods(31));
        assertTrue(model.items.get(1).hasNoMuchGoods(1));
        // One SKU in stock is enough for hasGoods.
        assertTrue(model.hasGoods());
    }
}
