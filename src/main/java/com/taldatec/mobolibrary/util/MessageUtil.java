package com.taldatec.mobolibrary.util;

/**
 * Short messages to the user.
 */
public class MessageUtil {

    public static void show(String message) {
        ToastUtil.show(message);
    }
}
