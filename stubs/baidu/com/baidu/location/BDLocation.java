package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation (the SDK can't be had here): a fix, with its
 * city and province when an address was asked for and the fix is near a known city.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String province;
    private final String city;

    BDLocation(double latitude, double longitude, float radius, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.province = province;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}
