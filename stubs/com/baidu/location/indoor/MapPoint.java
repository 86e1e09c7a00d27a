package com.baidu.location.indoor;

/**
 * Stand-in for Baidu location's indoor map point (Baidu location SDK, not served), which the first commit's indoor map matcher uses: a position, the id of the graph node
 * it is (if any) and the graph edge it lies on (if any); Integer.MAX_VALUE marks "none".
 */
public class MapPoint {
    public double x;
    public double y;
    public int id = Integer.MAX_VALUE;
    public int edgeStart = Integer.MAX_VALUE;
    public int edgeEnd = Integer.MAX_VALUE;

    /** The distance from the origin, for a point used as a vector. */
    public double length() {
        return Math.sqrt(x * x + y * y);
    }

    public double distanceTo(MapPoint other) {
        double dx = x - other.x;
        double dy = y - other.y;
        return Math.sqrt(dx * dx + dy * dy);
    }
}
