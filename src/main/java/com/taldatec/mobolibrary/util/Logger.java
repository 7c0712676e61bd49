/*
 * Wraps android.util.Log with static methods that prefix each message with a location string built
 * from the calling stack frame, sharing one tag and one on/off switch. Every public logging method
 * checks the enabled flag first, then looks up the caller through getCallerElement and formats it
 * before writing at its own priority. Overloads without a tag argument log under the static tag
 * set by setTag, while those with one log under the given tag. logStack and wtf instead write a
 * compact chain of the whole call stack.
 */
package com.taldatec.mobolibrary.util;

import android.util.Log;

import java.util.Arrays;

/**
 * Simplified wrapper for Android logging api
 *
 */

public final class Logger {

	/**
	 * Checked by every public logging method before any work, so setEnabled(false) silences all
	 * output, stack dumps included.
	 */
	private static boolean enabled = true;
	
	private static final String emptyTag = "";

    /**
     * Default tag for overloads without a tag argument; the location formatters also pass it, even
     * when a caller supplies its own tag.
     */
    private static String tag = "";

	/**
	 * Index 4 skips the frames of the stack lookup itself, this helper and the public Logger
	 * method, so it must be called straight from a method the app calls; any extra layer in
	 * between shifts the frame found.
	 */
	private static StackTraceElement getCallerElement () {
		return Thread.currentThread().getStackTrace()[4];
	}

	public static void logLocation() {
		if (enabled) {
			Log.d(tag, formatLocation(getCallerElement()));
		}
	}

	/**
	 * Uses emptyTag as the format pattern, with tag, class, method and line as arguments;
	 * formatMethodLocation passes the same values minus the class name.
	 */
	private static String formatLocation(StackTraceElement element) {
		return String.format(emptyTag, tag, element.getClassName(), element.getMethodName(), element.getLineNumber());
	}
	
	private static String formatMethodLocation(StackTraceElement element) {
	    return String.format(emptyTag, tag, element.getMethodName(), element.getLineNumber());
	}
	

	/**
	 * Dumps the current call stack at error level under the shared tag.
	 */
	public static void wtf() {
		if (enabled) {
            logStack ( tag, Log.ERROR);
		}
	}

    /**
     * Logs the frame at index 4 on its own line, then chains every deeper frame on a second line,
     * printing a file name only when it differs from the previous frame's, e.g.
     * MainActivity.onCreate:10->.init:20->Activity.performCreate:30->.
     */
    public static void logStack(String tag, int logLevel){
        if (enabled) {
            StackTraceElement[] callstack = Thread.currentThread().getStackTrace();

            Log.println(logLevel, tag, callstack[4].toString());
            StringBuilder builder = new StringBuilder();
            String prevClassName = null;
            String fileName ;
            int indexJava;
            for (int i = 5; i < callstack.length; ++i) {
                // A frame without source file information is named by its class
                fileName = callstack[i].getFileName() != null ? callstack[i].getFileName() : callstack[i].getClassName();
                // Strips the extension so frames from the same file compare equal and print
                // without it.
                indexJava = fileName.indexOf(".java");
                if (indexJava >= 0){
                    fileName = fileName.substring(0,indexJava);
                }
                if ( prevClassName == null || !prevClassName.equals(fileName) ) {
                    builder.append(fileName); //file name without .java extension
                }
                builder.append(".")
                        .append( callstack[i].getMethodName())
                        .append(":")
                        .append( callstack[i].getLineNumber() )
                        .append( "->");
                prevClassName = fileName;
            }


            Log.println(logLevel, tag, builder.toString());
        }
    }

	/**
	 * The untagged verbose and debug overloads use the shorter method-and-line location, while the
	 * other overloads also include the class name.
	 */
	public static void verbose(String message) {
		if (enabled) {
			Log.v(tag, formatMethodLocation(getCallerElement()) + ">" + message);
		}
	}

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, formatLocation(getCallerElement()) + ">" + message);
        }
    }

	public static void debug(String message) {
		if (enabled) {
			Log.d(tag, formatMethodLocation(getCallerElement()) + ">" + message);
		}
	}

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, formatLocation(getCallerElement()) + ">" + message);
        }
    }

    /**
     * Builds the message with String.format before passing it to debug(String), so a pattern that
     * does not match its arguments throws an IllegalFormatException here.
     */
    public static void formatDebug(String format, Object... args ) {
        if (enabled) {
            debug ( String.format( format, args ) );
        }
    }

    public static void warn(String tag, String message) {
        if (enabled) {
            Log.w(tag, formatLocation(getCallerElement()) + ">" + message);
        }
    }


    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, formatLocation(getCallerElement()) + ">" + message);
        }
    }

	public static void info(String message) {
		if (enabled) {
			Log.i(tag, formatLocation(getCallerElement()) + ">" + message);
		}
	}


	public static void warn(String message) {
		if (enabled) {
			Log.w(tag, formatLocation(getCallerElement()) + ">" + message);
		}
	}


	/**
	 * Unlike the other single-argument overloads, puts the message on a new line after the
	 * location.
	 */
	public static void error(String message) {
		if (enabled) {
			Log.e(tag, formatLocation(getCallerElement()) + "\n>" + message);
		}
	}

	/**
	 * Logs only the exception message at error level, then also prints the full trace to standard
	 * error through printStackTrace.
	 */
	public static void logException(Exception e) {
		if (enabled) {
			Log.e(tag, formatLocation(getCallerElement()) + "\n>" + e.getMessage());
			e.printStackTrace();
		}
	}

    /**
     * These overloads also embed the trace as Arrays.toString of its frames, followed by the
     * caller's message.
     */
    public static void logException(Exception e, String

            message) {
        if (enabled) {
            Log.e(tag, formatLocation(getCallerElement()) + "\n>" + e.getMessage() + "\n>" + Arrays.toString(e.getStackTrace()) + "   " + message);
            e.printStackTrace();
        }
    }

    /**
     * Same output as the other message overloads, but logged under the given tag.
     */
    public static void logException(String tag, String message, Exception e) {
        if (enabled) {
            Log.e(tag, formatLocation(getCallerElement()) + "\n>" + e.getMessage() + "\n>" + Arrays.toString(e.getStackTrace()) + "   " + message);
            e.printStackTrace();
        }
    }

    public static void logException(String message, Exception e) {
        if (enabled) {
            Log.e(tag, formatLocation(getCallerElement()) + "\n>" + e.getMessage() + "\n>" + Arrays.toString(e.getStackTrace()) + "   " + message);
            e.printStackTrace();
        }
    }


    public static boolean isEnabled() {
		return enabled;
	}


	public static void setEnabled(boolean enabled) {
		Logger.enabled = enabled;
	}

    public static String getTag() {
        return tag;
    }

    /**
     * Affects every later call of the untagged overloads and the location prefix of all of them.
     */
    public static void setTag(String tag) {
        Logger.tag = tag;
    }

    public static String getEmptyTag() {
		return emptyTag;
	}


}
