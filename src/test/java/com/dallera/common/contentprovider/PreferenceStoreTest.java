/*
 * Checks a preference flag's life in the content-provider store: a put is readable as text, a
 * second put overwrites the same row, and remove leaves no value. Writes are queued on ThreadUtil,
 * so each step waits with awaitWrites before reading, and AppContext.application is set before any
 * store call.
 */
package com.dallera.common.contentprovider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallera.common.config.AppContext;
import com.talrelin.fastandroiddev3.util.thread.ThreadUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    /** Writes go through ThreadUtil's single worker; this waits until the earlier ones ran. */
    private static void awaitWrites() throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        ThreadUtil.execute(done::countDown);
        // A worker stuck for 5 seconds fails the test rather than hanging it.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void flagIsKeptInTheProviderUntilRemoved() throws InterruptedException {
        AppContext.application = RuntimeEnvironment.getApplication();

        PreferenceStore.put("show_red_point_me", true);
        awaitWrites();
        assertEquals("true", PreferenceStore.getString("show_red_point_me"));

        // a second write replaces the value rather than adding a row
        PreferenceStore.put("show_red_point_me", false);
        awaitWrites();
        // Booleans are stored and read back as their text, "true" and "false".
        assertEquals("false", PreferenceStore.get("show_red_point_me"));
        assertEquals(1, ProviderDao.queryCommon("show_red_point_me").size());

        PreferenceStore.remove("show_red_point_me");
        awaitWrites();
        assertNull(PreferenceStore.getValue("show_red_point_me"));
    }
}
