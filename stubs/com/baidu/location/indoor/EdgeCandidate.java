package com.baidu.location.indoor;

/**
 * Stand-in for Baidu location's candidate edge (Baidu location SDK, not served), which the first commit's indoor map matcher uses: a graph edge (from start to end) that a
 * fix may lie on, the fix's projection onto it, its distance from the fix and its probability.
 */
public class EdgeCandidate {
    public MapPoint start;
    public MapPoint end;
    public MapPoint projection;
    public double distance;
    public double probability;

    public int getStartId() {
        return start.id;
    }

    public int getEndId() {
        return end.id;
    }
}
