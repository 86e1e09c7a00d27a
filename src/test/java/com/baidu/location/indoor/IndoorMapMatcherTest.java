/*
 * Writes a one-corridor floor map under the data directory for a building, then checks that the
 * matcher refuses fixes until setMapReady is called and afterwards moves each fix onto the
 * corridor. The fix helper builds results on floor F1 of the given building, so they find that
 * map. A matched result gets its coordinates replaced by the nearest corridor point and a 2 added
 * to its type.
 */
package com.baidu.location.indoor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.baidu.location.LocationResult;
import com.baidu.location.util.PathUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The indoor matcher snaps a Wi-Fi fix and the steps after it onto the floor map's corridor. */
@RunWith(RobolectricTestRunner.class)
public class IndoorMapMatcherTest {

    @Test
    public void snapsFixesToTheNearestEdge() throws Exception {
        // one diagonal corridor, node 1 at (0,0) to node 2 at (0.001,0.001); node lines give id, y, x
        File map = new File(PathUtils.getDataDir(), "indoorinfo/B1/B1.txt");
        // Files.write does not create directories, so the building folder is made first.
        map.getParentFile().mkdirs();
        Files.write(map.toPath(), "Floor:F1\n0,0,1,0,0\n0,0,2,0.001,0.001\n1,1-2\n".getBytes());

        IndoorMapMatcher matcher = IndoorMapMatcher.getInstance();
        LocationResult fix = fix("wf", 0.0006, 0.0004);
        assertFalse("no map until the loader has it", matcher.match(fix));
        matcher.setMapReady();
        fix = fix("wf", 0.0006, 0.0004);
        assertTrue(matcher.match(fix));
        assertEquals("wf2", fix.getLocationType());
        // On the line y = x the nearest point to (0.0006, 0.0004) has both coordinates (0.0006 +
        // 0.0004) / 2 = 0.0005; the tolerance absorbs floating-point error.
        assertEquals(0.0005, fix.getX(), 1e-9);
        assertEquals(0.0005, fix.getY(), 1e-9);

        // The step snaps the same way: (0.0008 + 0.0006) / 2 = 0.0007 for both coordinates.
        LocationResult step = fix("dr", 0.0008, 0.0006);
        assertTrue(matcher.match(step));
        assertEquals("dr2", step.getLocationType());
        // the step's foot on the corridor
        assertEquals(0.0007, step.getX(), 1e-9);
        assertEquals(0.0007, step.getY(), 1e-9);
    }

    @Test
    public void snapsFixesToAHorizontalEdge() throws Exception {
        // one corridor along x, node 1 at (0,0) to node 2 at (0.001,0)
        File map = new File(PathUtils.getDataDir(), "indoorinfo/B2/B2.txt");
        map.getParentFile().mkdirs();
        Files.write(map.toPath(), "Floor:F1\n0,0,1,0,0\n0,0,2,0,0.001\n1,1-2\n".getBytes());

        IndoorMapMatcher matcher = IndoorMapMatcher.getInstance();
        assertFalse(matcher.match(fix("B2", "wf", 0.0006, 0.0001)));
        matcher.setMapReady();
        LocationResult fix = fix("B2", "wf", 0.0006, 0.0001);
        assertTrue(matcher.match(fix));
        // On a corridor along y = 0 the snap keeps x and drops y to 0.
        assertEquals(0.0006, fix.getX(), 1e-9);
        assertEquals(0, fix.getY(), 1e-9);

        LocationResult step = fix("B2", "dr", 0.0008, 0.0002);
        assertTrue(matcher.match(step));
        assertEquals(0.0008, step.getX(), 1e-9);
        assertEquals(0, step.getY(), 1e-9);
    }

    private static LocationResult fix(String type, double x, double y) {
        return fix("B1", type, x, y);
    }

    private static LocationResult fix(String building, String type, double x, double y) {
        LocationResult r = new LocationResult();
        r.setBuildingId(building);
        r.setFloor("F1");
        r.setLocationType(type);
        r.setX(x);
        r.setY(y);
        return r;
    }
}
