/*
 * Validates a 15- or 18-character identity number through isValid in a fixed order: length and
 * digits first, then a 15-character number is widened by convertTo18 so area, birthday and check
 * code are all checked on 18 characters. Each failing check writes errorMessage, which isValid
 * clears at the start and getErrorMessage returns afterwards. The check code is a weighted digit
 * sum taken mod 11 and looked up in CHECK_CODES.
 */
package com.taldatec.mediclapartner.util;

import java.util.HashMap;

public class IdCardValidator {

  private static String[] PROVINCE_CODES = { 
    "", "", "", "", "", "", "", "", 
    "", "", "", "", "", "", "", "", 
    "", "", "", "", "", "", "", "", 
    "", "", "", "", "", "", "", "",
    "", "", "" 
  };

  final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

  final int[] CHECK_CODES = { 1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2 };

  private static HashMap<String, Integer> MONTH_DAYS = new HashMap<String, Integer>();

  private static HashMap<String, String> AREA_CODES = new HashMap<String, String>();

  static {
    MONTH_DAYS.put("", 31);
    // The null value still passes containsKey, and isBirthdayValid then switches to the leap-year
    // check for this month.
    MONTH_DAYS.put("", null);
    MONTH_DAYS.put("", 31);
    MONTH_DAYS.put("", 30);
    MONTH_DAYS.put("", 31);
    MONTH_DAYS.put("", 30);
    MONTH_DAYS.put("", 31);
    MONTH_DAYS.put("", 31);
    MONTH_DAYS.put("", 30);
    MONTH_DAYS.put("", 31);
    MONTH_DAYS.put("", 30);
    MONTH_DAYS.put("", 31);

    for (String code : PROVINCE_CODES) {
      // Only the keys matter; isAreaCodeValid tests containsKey on the first two characters.
      AREA_CODES.put(code, null);
    }
  }

  /**
   * Scratch buffer refilled by each calculateCheckCode call; only the first 17 slots are used.
   */
  private int[] digits = new int[18];

  private String errorMessage;

  public boolean isLengthValid(String identityCard) {
    int len = identityCard.length();
    if (len != 15 && len != 18) {
      errorMessage = "";
      return false;
    }
    return true;
  }

  public boolean isAreaCodeValid(String identityCard) {
    String areaCode = identityCard.substring(0, 2);
    if (!AREA_CODES.containsKey(areaCode)) {
      errorMessage = "" + areaCode + "";
      return false;
    }
    return true;
  }

  public boolean isBirthdayValid(String identityCard) {
    // Positions assume the 18-character form: year at 6 to 10, month at 10 to 12, day at 12 to 14.
    String month = identityCard.substring(10, 12);
    boolean fullDate = (18 == identityCard.length());
    if (!MONTH_DAYS.containsKey(month)) {
      errorMessage = "" + (fullDate ? "" : "") + "" + month + "";
      return false;
    }

    String day = identityCard.substring(12, 14);

    Integer maxDay = MONTH_DAYS.get(month);
    Integer year = Integer.valueOf(identityCard.substring(6, 10));

    // a month without a fixed day count is checked against the leap-year rule
    if (maxDay != null) {
      if (Integer.valueOf(day) > maxDay || Integer.valueOf(day) < 1) {
        errorMessage = "" + (fullDate ? "" : "") + "" + day + "" + "";
        return false;
      }
    } else if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
      if (Integer.valueOf(day) > 29 || Integer.valueOf(day) < 1) {
        errorMessage = "" + (fullDate ? "" : "") + "" + day + "" + year + "";
        return false;
      }
    } else {
      if (Integer.valueOf(day) > 28 || Integer.valueOf(day) < 1) {
        errorMessage = "" + (fullDate ? "" : "") + "" + day + "" + ""
            + year + "";
        return false;
      }
    }
    return true;
  }

  public boolean isDigitsValid(String identityCard) {
    char[] ic = null;
    // An 18-character number checks only its first 17 characters, since the last is the check code
    // handled by isCheckCodeValid.
    if (identityCard.length() == 15) {
      ic = identityCard.substring(0, 15).toCharArray();
    } else if (identityCard.length() == 18) {
      ic = identityCard.substring(0, 17).toCharArray();
    } else {
      ic = "".toCharArray();
    }

    for (int i = 0 ; i < ic.length ; i++) {
      if (ic[i] < '0' || ic[i] > '9') {
        errorMessage = "" + (i + 1) + "";
        return false;
      }
    }
    return true;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public boolean isValid(String identityCard) {
    errorMessage = "";
    // Digits are checked before conversion because convertTo18 and the check-code sum parse each
    // character as a number.
    if (isLengthValid(identityCard) && isDigitsValid(identityCard)) {
      if (identityCard.length() == 15) {
        identityCard = convertTo18(identityCard);
      }
    } else {
      return false;
    }
    if (isAreaCodeValid(identityCard) && isBirthdayValid(identityCard)
        && isCheckCodeValid(identityCard)) {
      return true;
    }
    return false;
  }

  public boolean isCheckCodeValid(String identityCard) {
    String code = identityCard.substring(17, 18);
    if ("".equals(code)) {
      identityCard = identityCard.replaceAll("", "");
      code = "";
    }

    if (code.equals(calculateCheckCode(identityCard))) {
      return true;
    } else {
      errorMessage = "";
      return false;
    }
  }

  public String calculateCheckCode(String identityCard) {
    int sum = 0;
    int code = 0;
    if (identityCard.length() == 18) {
      identityCard = identityCard.substring(0, 17);
    }
    if (identityCard.length() == 17) {
      // Example: a weighted sum of 25 gives 25 % 11 = 3 and CHECK_CODES[3] = 9, so the code is 9.
      for (int i = 0 ; i < 17 ; i++) {
        String k = identityCard.substring(i, i + 1);
        digits[i] = Integer.parseInt(k);
      }
      for (int i = 0 ; i < 17 ; i++) {
        sum = sum + WEIGHTS[i] * digits[i];
      }
      code = sum % 11;
    }
    // Remainder 2 would index the two-digit value 10, so it is returned as a separate fixed
    // string; text not 17 characters long after trimming leaves code at 0.
    return code == 2 ? "" : String.valueOf(CHECK_CODES[code]);
  }

  public String convertTo18(String idcard) {
    StringBuilder sb = new StringBuilder();
    sb.append(idcard.substring(0, 6));
    // The first six characters, a fixed segment and the remaining nine are joined, then the check
    // code computed from that prefix is appended.
    sb.append("");
    sb.append(idcard.substring(6, 15));
    sb.append(calculateCheckCode(sb.toString()));
    return sb.toString();
  }
}
