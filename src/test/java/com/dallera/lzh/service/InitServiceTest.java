/*
 * Checks that creating InitService stores the recommended brand and the start page it fetches from
 * StandIn, and starts the brand and theme download services. The test waits on both preference
 * keys and then drains the application's queue of started services.
 */
package com.dallera.lzh.service;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.net.StartupHelper;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

/** The start-up service, as the splash starts it: it keeps the recommended brand and starts the brand and theme downloads. */
@RunWith(RobolectricTestRunner.class)
public class InitServiceTest {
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
    public void storesWhatItFetchesAndStartsTheDownloads() {
        Robolectric.buildService(InitService.class).create();
        // String.valueOf turns a missing value into "null", so the contains check is false instead
        // of throwing while the fetch is still running.
        StandIn.await(() -> String.valueOf(PreferenceStore.get(StartupHelper.KEY_RECOMMEND_BRAND)).contains("山野木作")
                && PreferenceStore.get(StartupHelper.KEY_START_PAGE) != null);
        Application app = RuntimeEnvironment.getApplication();
        Set<String> started = new HashSet<>();
        // Each getNextStartedService call removes one recorded start, and the loop ends when the
        // queue returns null.
        for (android.content.Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        // containsAll lets InitService start further services without failing the test.
        assertTrue(started.containsAll(Set.of(BrandDownService.class.getName(), ThemeService.class.getName())));
    }
}
