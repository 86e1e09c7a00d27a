/*
 * Checks the tab theme. A theme directory and a time window around now are stored, and
 * ThemeService then dresses MainActivity's tab icons from that directory. Afterwards StandIn's
 * answer, which has no times, removes the stored theme keys. The static fields
 * MainActivity.themeReady and tabIcons are what the test reads, so no activity is built.
 */
package com.dallera.lzh.service;

import static org.junit.Assert.assertEquals;

import com.dallera.common.contentprovider.PreferenceStore;
import com.dallera.lzh.ui2.activity.MainActivity;
import com.dallera.order.StandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The tab theme: a stored theme inside its time window dresses the tabs; the stand-in's answer without a time clears it. */
@RunWith(RobolectricTestRunner.class)
public class ThemeServiceTest {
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
    public void appliesTheStoredThemeAndClearsItWhenTheServerHasNone() throws Exception {
        File dir = Files.createTempDirectory("icon").toFile();
        // Eleven empty files are created in the directory; the asserted icon path is built from
        // the directory path.
        for (int i = 0; i < 11; i++) new File(dir, i + ".png").createNewFile();
        // The stored times are in seconds. Beginning 60 s before now and ending 60 s after puts
        // the current moment inside the window.
        long now = System.currentTimeMillis() / 1000;
        PreferenceStore.save("app_theme_path", dir.getPath());
        PreferenceStore.save("app_theme_begin_time", now - 60);
        PreferenceStore.save("app_theme_end_time", now + 60);
        // The service is created only after the end time is stored, so it reads a complete window.
        StandIn.await(() -> PreferenceStore.get("app_theme_end_time") != null);

        Robolectric.buildService(ThemeService.class).create();
        StandIn.await(() -> MainActivity.themeReady);
        // Index 3 of the static tab icon array is expected to point into the stored directory.
        assertEquals(dir.getPath() + "/tabBar_brand_normal@3x.png", MainActivity.tabIcons[3]);
        // the stand-in's theme has no start or end time
        StandIn.await(() -> PreferenceStore.get("app_theme_path") == null && PreferenceStore.get("app_theme_end_time") == null);
    }
}
