/*
 * Collects static helpers for the app: debug dumps of maps through Logger, version lookup from the
 * PackageManager, explicit-intent Activity launches with string or Parcelable extras,
 * SharedPreferences reads and writes by file name, null and emptiness checks, and a null-tolerant
 * comparison. None of the methods keep state; each call fetches its own PackageManager,
 * SharedPreferences or ActivityManager from the given Context.
 */
package com.taldatec.mobolibrary.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Utils {


    /**
     * Every value must be non-null, since toString is called on it; dumpMap logs the same lines.
     */
    public static void logMap(HashMap<String,Object> map ){

        for (Map.Entry<String,Object> entry : map.entrySet()) {
            Logger.debug( "key: "+entry.getKey() + "   value:  "+ entry.getValue().toString());
        }
   }

    public static void dumpMap(HashMap<String,Object> map){
    	 for (Map.Entry<String,Object> entry : map.entrySet()) {
             Object key = entry.getKey();
             Object value = entry.getValue();
             Logger.debug("key: "+key + "   value:  "+ value.toString());
         }
    }

    /**
     * The unchecked cast only fails while iterating, so entries of maps before a non-HashMap
     * element are already logged when the ClassCastException is caught and logged; a null list is
     * caught the same way.
     */
    public static void logMapList(List list ){
        try{
            for (HashMap<String,Object> map : (List<HashMap<String,Object>>)list ){
            	 dumpMap(map);             
            }
        }catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.getMessage()) ;
        }
    }
    
    
    /**
     * The return in finally yields the empty string if the package lookup throws, and
     * getVersionCode likewise yields 0.
     */
    public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
            Logger.error(e.getMessage()) ;
            
		} finally {
			return versionName;
		}
	}
    
    public static int getVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode = pinfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
            Logger.error(e.getMessage()) ;
            
		} finally {
			return versionCode;
		}
	}

    /**
     * DecimalFormat throws IllegalArgumentException for a malformed pattern; for example n 7 with
     * pattern "000" gives "007".
     */
    public static String formatNumber(int n, String pattern) throws Exception {

        DecimalFormat df = new DecimalFormat(pattern);
        return df.format(n);
    }

	/**
	 * Each launcher builds an explicit intent to the given class, adds its extras, and starts it
	 * from the supplied context.
	 */
	public static void startActivity(Context context, Class<?> cls) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		context.startActivity(intent);

	}

	public static void startActivityWithExtras(Context context, Class<?> cls,
			String key1, String value1, String key2, String value2) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.putExtra(key1, value1);
		intent.putExtra(key2, value2);
		context.startActivity(intent);

	}

	public static void startActivityWithExtra(Context context, Class<?> cls,
			String key, String value) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.putExtra(key, value);
		context.startActivity(intent);

	}

	public static void startActivityWithParcelable(Context context,
			Class<?> toActivity, String key, Parcelable p) {
		Intent intent = new Intent();
		intent.setClass(context, toActivity);
		intent.putExtra(key, p);
		context.startActivity(intent);
	}
	
	public static void startActivityWithParcelableList(Context context,
			Class<?> toActivity, String key, ArrayList<? extends Parcelable> p) {
		Intent intent = new Intent();
		intent.setClass(context, toActivity);
		intent.putParcelableArrayListExtra(key, p);
		context.startActivity(intent);
	}

	public static void startActivityWithParcelableListAndExtra(Context context,
			Class<?> cls, String key, ArrayList<? extends Parcelable> p,
			String extraString, String value) {
		Intent intent = new Intent();
		intent.setClass(context, cls);
		intent.putParcelableArrayListExtra(key, p);
		intent.putExtra(extraString, value);
		context.startActivity(intent);
	}

    /**
     * Returns the empty string when the key is absent; SharedPreferences throws ClassCastException
     * if the stored value is not a String.
     */
    public static String getPreference(Context context,
                                       String fileName, String key) throws ClassCastException {
        SharedPreferences pre = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return pre.getString(key, "");
    }

    public static String getPreferenceOrDefault(Context context,
                                                String fileName, String key, String defaultValue ) {
        SharedPreferences pre = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        return pre.getString(key, defaultValue);
    }

    public static void putPreference(Context context,
                                     String fileName, String key, String value) {
        SharedPreferences pre = context.getSharedPreferences(fileName,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit();
    }

	/**
	 * A null or empty map still commits an editor with no changes; every key and value must be
	 * non-null because toString is called on both.
	 */
	public static void putPreferences(Context context, String fileName, HashMap<String, String> map){
		SharedPreferences pre = context.getSharedPreferences(fileName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pre.edit();
		if (Utils.isNotEmptyMap(map)) {
			for (Map.Entry<String, String> entry : map.entrySet()) {
				Object key = entry.getKey();
				Object value = entry.getValue();
				editor.putString(key.toString(), value.toString());
			}

		}
		editor.commit();
	}

	/**
	 * Rejects null, the empty string and the literal text "null", but a whitespace-only string
	 * passes.
	 */
	public static boolean isValidString(String string) {
		if (string != null && !string.equals("") && !string.equals("null")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The first string must also be non-blank after trimming; each further one must be non-null,
	 * non-blank and not "null", so ("a", "b", " ") gives false, and with no extra strings only the
	 * first decides.
	 */
	public static boolean areStringsValid(String string, String... strings) {
		boolean valid = false;
		if (Utils.isValidString(string) && string.trim().length() > 0) {
			valid = true;
			for (String localString : strings) {
				if (localString == null || !(localString.trim().length() > 0) || localString.equals("null")) {
					valid = false;
					break;
				}
			}
		}
		return valid;
	}
	
	public static boolean hasBytes(byte[] bytes){
		return bytes != null && bytes.length >= 1;
	}

	public static boolean isNotEmptyMap(Map map) {
		return map != null && map.size() > 0;
	}

	/**
	 * Calls areAllNotNull with no extra arguments, so it only checks for null and an empty list
	 * counts as valid.
	 */
	public static boolean isListValid(List list) {
		return Utils.areAllNotNull(list);
	}

	/**
	 * Both the first list and each extra list must be non-null and non-empty; passing the varargs
	 * array itself as null skips the extra checks.
	 */
	public static boolean areListsValid(List list, List... lists) {

		boolean valid = false;

		if (Utils.isListValid(list) && list.size() > 0) {
			valid = true;
			if (Utils.isNotNull(lists)) {
				for (List localList : lists) {
					if (!Utils.isListValid(localList) || !(localList.size() > 0)) {
						valid = false;
						break;
					}
				}
			}

		}
		return valid;
	}

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	/**
	 * Yields true only when the first object and every vararg are non-null.
	 */
	public static boolean areAllNotNull(Object object, Object... objects) {

		boolean valid = false;
		if (Utils.isNotNull(object)) {
			valid = true;
			for (Object obj : objects) {
				if (!Utils.isNotNull(obj)) {
					valid = false;
					break;
				}
			}
		}
		return valid;
	}

    /**
     *
     * @param context
     * @param serviceClass
     *
     *
     * @return whether the service is currently running
     */
    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on the fully qualified class name of each service reported as running.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service.service.getClassName().equals(serviceClass.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sorts nulls first: (null, 5) gives -1, (5, null) gives 1, two nulls give 0, and (3, 5) gives
     * 3.compareTo(5), which is negative; a non-null a that is not Comparable throws
     * ClassCastException.
     */
    public static <V> int compareNullable(V a, V b) {
		return (a == null) ? ((b == null) ? 0 : -1) : ((b == null) ? 1 : ((Comparable<V>) a).compareTo(b));
	}
}
