package com.baidu.location;

/**
 * Stand-in for Baidu location's indoor fix (Baidu location SDK, not served), which the first commit's indoor map matcher uses: a position (x, y) on a floor of a building,
 * and its kind ("wf" Wi-Fi, "dr" dead reckoning, "wf2"/"dr2" once matched to the map).
 */
public class LocationResult {
    private double x;
    private double y;
    private String buildingId;
    private String floor;
    private String locationType;

    public LocationResult() {
    }

    public LocationResult(LocationResult other) {
        x = other.x;
        y = other.y;
        buildingId = other.buildingId;
        floor = other.floor;
        locationType = other.locationType;
    }

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }
}
