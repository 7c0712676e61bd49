package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UmengUpdateListener (the SDK can't be had here).
 */
public interface UmengUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
