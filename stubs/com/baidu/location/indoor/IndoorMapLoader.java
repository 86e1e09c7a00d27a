package com.baidu.location.indoor;

/**
 * Stand-in for Baidu location's indoor map loader (Baidu location SDK, not served), which the first commit's indoor map matcher uses. The maps come from Baidu's server,
 * which is not here: it records which building was asked for and loads nothing, so the matcher
 * finds only maps already in the data directory.
 */
public class IndoorMapLoader {
    private static final IndoorMapLoader INSTANCE = new IndoorMapLoader();
    private String buildingId;

    public static IndoorMapLoader getInstance() {
        return INSTANCE;
    }

    public synchronized void load(String buildingId) {
        this.buildingId = buildingId;
    }

    public synchronized void reset() {
        buildingId = null;
    }
}
