/*
 * Each test starts a fresh ShopBackend and points ShopBackend.URL_PROPERTY at it. It then
 * initialises HttpClient with UrlUtils.getBaseUrl(), so the property must be set first. The tests
 * call the app's retrofit services synchronously with execute() and compare the returned models
 * with the backend's own state.
 */
package com.dallera.lzh.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dallera.backend.ShopBackend;
import com.dallera.common.config.UrlUtils;
import com.dallera.common.model.CrowdfundingListModel;
import com.dallera.common.model.CrowdfundingTagModel;
import com.dallera.lzh.bean.DiscoveryGoods;
import com.dallera.lzh.model.DiscoveryCategoryModel;
import com.dallera.lzh.net.DiscoveryCategoryApi;
import com.dallera.order.api.CrowdfundingApi;
import com.talrelin.fastandroiddev3.http.HttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The browse screens' requests (the discovery category and the crowdfunding tab's tags and list)
 * through the app's retrofit services and models, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseAgainstBackendTest {

    private ShopBackend backend;

    @Before
    public void start() throws IOException {
        backend = ShopBackend.start(0);
        System.setProperty(ShopBackend.URL_PROPERTY, backend.url());
        // Runs after setProperty, so the base URL it reads is this test's backend.
        HttpClient.init(UrlUtils.getBaseUrl());
    }

    @After
    public void stop() {
        System.clearProperty(ShopBackend.URL_PROPERTY);
        backend.stop();
    }

    @Test
    public void discoveryCategoryListsItsGoodsAndTheirBrands() throws IOException {
        // a discovery icon's link of type 9 names category 2, as DiscoveryCategoryActivity asks for it
        DiscoveryCategoryModel model = HttpClient.create(DiscoveryCategoryApi.class)
                .searchIconsByLink(9, "2", "茶器", 1).execute().body();
        assertFalse(model.getList().isEmpty());
        for (DiscoveryGoods goods : model.getList()) {
            // commodityId is a string in the model. Parsed to long, it looks up the goods in the
            // backend, whose categoryId must be the requested 2.
            long id = Long.parseLong(goods.commodityId);
            assertEquals(2, backend.state().commodityView(id).getAsJsonObject("commodity").get("categoryId").getAsInt());
        }
        // Besides the goods, the answer must carry brands and a detail named as requested.
        assertFalse(model.brands.isEmpty());
        assertEquals("茶器", model.detail.name);
    }

    @Test
    public void crowdfundingTagsAndEachTagsList() throws IOException {
        CrowdfundingApi api = HttpClient.create(CrowdfundingApi.class);
        CrowdfundingTagModel tags = api.getCrowdfundingTagList().execute().body();
        assertFalse(tags.tagList.isEmpty());
        // An empty tag asks for the unfiltered list. A list for the first tag can never hold more
        // entries than that.
        CrowdfundingListModel all = api.getCrowdfundingList(1, "").execute().body();
        CrowdfundingListModel tagged = api.getCrowdfundingList(1, tags.tagList.get(0).tagId).execute().body();
        assertFalse(all.getList().isEmpty());
        assertTrue(tagged.getList().size() <= all.getList().size());
    }
}
