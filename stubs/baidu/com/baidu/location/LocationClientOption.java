package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK can't be had here). The
 * stand-in client reads the scan span and whether an address is wanted. It has one source, the
 * device's last known location taken as already in the asked coordinate type, so the GPS,
 * coordinate, priority and cache settings change nothing.
 */
public class LocationClientOption {
    int scanSpan;
    boolean needAddress;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
        this.needAddress = "all".equals(addrType);
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setCoorType(String coorType) {
    }

    public void setPriority(int priority) {
    }

    public void disableCache(boolean disable) {
    }
}
