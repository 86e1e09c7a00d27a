/*
 * Checks that creating BrandDownService fills the provider's brand table from StandIn and seeds
 * the bundled regions. Both tests first wait until queryBrandsByCity(-1) returns all four brands,
 * so the later reads never see a half-written table. A fresh StandIn is started before each test
 * and stopped after it.
 */
package com.dallera.lzh.service;

import static org.junit.Assert.assertEquals;

import com.dallera.common.bean.Brand;
import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.common.contentprovider.ProviderDao;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The brand download, as InitService starts it: the stand-in's brands land in the provider's table. */
@RunWith(RobolectricTestRunner.class)
public class BrandDownServiceTest {
    private StandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = new StandIn();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void storesTheBrandsItDownloads() {
        // Only onCreate runs here, since no start command is sent, so the download has to begin
        // from onCreate.
        Robolectric.buildService(BrandDownService.class).create();
        StandIn.await(() -> ProviderDao.queryBrandsByCity(-1).size() == 4);
        List<Brand> kunming = ProviderDao.queryBrandsByCity(5301);
        // Of the four brands, one belongs to city 5301, and its name and year are compared.
        assertEquals(1, kunming.size());
        assertEquals("山野木作", kunming.get(0).getBrandName());
        assertEquals(1998, kunming.get(0).getSince());
    }

    @Test
    public void theFirstStartSeedsTheCitiesOnceAndKeepsWhatTheAppStored() {
        // This key is stored before the service starts so the test can show that seeding leaves
        // unrelated preferences as they were.
        PreferenceStore.save("code_login_time", "1700000000");
        Robolectric.buildService(BrandDownService.class).create();
        StandIn.await(() -> ProviderDao.queryBrandsByCity(-1).size() == 4);
        // the bundled regions: 3 provinces, 3 cities, 3 districts, each once
        assertEquals(9, ProviderDao.queryAllCities().size());
        // Level 1 holds the three provinces among the nine regions.
        assertEquals(3, ProviderDao.queryCitiesByLevel(1).size());
        assertEquals("1700000000", PreferenceStore.get("code_login_time"));
    }
}
