package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's UpdateStatus codes (the SDK can't be had here).
 */
public class UpdateStatus {
    public static final int No = 1;
}
