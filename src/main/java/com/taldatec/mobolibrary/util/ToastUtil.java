/*
 * Gathers the small helpers the screens share. Toasts use the application instance when no context
 * is given. Preferences are written to the default shared preferences, and passwords are reduced
 * to an MD5 hex string. The rest are file names, the dialer, the system and app versions, and
 * checks and masks for phone numbers, ID cards and ages. Several methods are only other names that
 * call one shared method.
 */
package com.taldatec.mobolibrary.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.taldatec.mobolibrary.app.App;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Toasts, dialogs, preferences and the small text helpers the screens share.
 */
public class ToastUtil {

    public static void show(String message) {
        // The application context lets a toast be shown from code that holds no Activity.
        show(App.getInstance(), message);
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(App.getInstance(), message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showTip(String message) {
        show(App.getInstance(), message);
    }

    public static void showSuccess(String message) {
        show(App.getInstance(), message);
    }

    /**
     * Shows a spinner dialog with the message; a style may be given as the first extra value.
     */
    public static ProgressDialog showProgressDialog(Context context, String message, int... style) {
        // Only the first extra value is used as a theme; any further ones are ignored.
        ProgressDialog dialog = style.length > 0 ? new ProgressDialog(context, style[0]) : new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    public static void putPreference(Context context, String key, String value) {
        // commit writes to disk before returning, so the value is stored once the call ends, at
        // the cost of blocking the calling thread.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static void putPreference(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static void putPreference(Context context, String key, int value) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putInt(key, value).commit();
    }

    /**
     * The one-way form of a password the server keeps: lower-case hex MD5 of its UTF-8 bytes.
     */
    public static String encrypt(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes positive, and %02x pads them, so a byte
                // 0x0a becomes "0a" and the result is always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are always present on the platform, so a failure here is turned into
            // an unchecked exception instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A fresh file name for a photo copy, from the current time.
     */
    public static String createFileName() {
        // The quoted IMG is literal text and the time goes down to milliseconds, so two calls only
        // get different names when they are at least a millisecond apart.
        return new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date());
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // it needs no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Needed when the context is not an Activity, for example the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getSystemName() {
        return "Android";
    }

    public static String getSystemVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersion(Context context) {
        return Utils.getVersionName(context);
    }

    public static String getVersionName(Context context) {
        return Utils.getVersionName(context);
    }

    /**
     * A mainland mobile number: eleven digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        // matches must cover the whole string, so "1" followed by exactly ten digits passes, and
        // spaces or a leading "+86" fail.
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * A contact is a mobile number or an e-mail address.
     */
    public static boolean isValidContact(String contact) {
        return isPhoneNumber(contact) || contact.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static String maskIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() < 8) {
            return idCard;
        }
        // Keeps four characters at each end and stars the rest, so an 18-character ID becomes 4
        // characters, 10 stars and 4 characters; IDs shorter than 8 are returned as they are.
        return idCard.substring(0, 4) + "**********".substring(0, idCard.length() - 8)
                + idCard.substring(idCard.length() - 4);
    }

    public static String formatIdCard(String idCard) {
        return maskIdCard(idCard);
    }

    public static String maskPhone(String phone) {
        if (TextUtils.isEmpty(phone) || phone.length() < 7) {
            return phone;
        }
        // Stars characters 3 to 6 and keeps the rest, so "12345678901" becomes "123****8901".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    public static String formatPhone(String phone) {
        return maskPhone(phone);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * Whole years from the date to today.
     */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year is taken off when this year's birthday is still to come. Example: born in June,
        // with today in May thirty years later, 30 becomes 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
