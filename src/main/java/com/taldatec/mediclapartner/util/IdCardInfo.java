/*
 * Derives gender, birth date and age from a 15- or 18-character identity number by character
 * position, with gender from one digit's parity and age from the embedded date compared against
 * today's calendar date.
 */
package com.taldatec.mediclapartner.util;

import java.util.Calendar;

public class IdCardInfo {
  private String gender;
  private int age;

  public String getGender(String m_szZJH) {
    int itmp;
    // The gender digit is the 15th character of a 15-character number and the 17th of an
    // 18-character one; other lengths use 0, which takes the even branch.
    if (m_szZJH.length() == 15)
      itmp = Integer.parseInt(m_szZJH.substring(14, 15));
    else if (m_szZJH.length() == 18)
      itmp = Integer.parseInt(m_szZJH.substring(16, 17));
    else
      itmp = 0;

    if (itmp % 2 == 0)
      gender = "";
    else if (itmp % 2 == 1)
      gender = "";
    return this.gender;
  }

  public String getBirthDate(String m_szZJH) {

    if (m_szZJH.length() == 18) {
      return m_szZJH.substring(6, 14);
    } else if (m_szZJH.length() == 15) {
      return m_szZJH.substring(6, 12);
    } else {
      return null;
    }

  }

  public int calculateAge(String m_szZJH) {
    String strDateOfBirth = "";
    if (m_szZJH.length() == 15) {
      // A 15-character number holds a six-character date, so 19 is prefixed to make the
      // eight-character year-month-day form parsed below.
      strDateOfBirth = "19" + m_szZJH.substring(6, 12);
    } else if (m_szZJH.length() == 18) {
      strDateOfBirth = m_szZJH.substring(6, 14);
    }
    int m_iBirthYear = Integer.parseInt(strDateOfBirth.substring(0, 4));
    int m_iBirthMonth = Integer.parseInt(strDateOfBirth.substring(4, 6));
    int m_iBirthDay = Integer.parseInt(strDateOfBirth.substring(6, 8));

    Calendar m_calendar = Calendar.getInstance();
    m_calendar.setTimeInMillis(System.currentTimeMillis());
    int m_iNowYear = m_calendar.get(Calendar.YEAR);
    int m_iNowMonth = m_calendar.get(Calendar.MONTH) + 1;
    int m_iNowDay = m_calendar.get(Calendar.DAY_OF_MONTH);

    // Example: birth month 6, day 15 against current month 6, day 14 takes the same-month branch
    // and subtracts one from the year difference.
    if (m_iNowMonth - m_iBirthMonth > 0) {
      this.age = m_iNowYear - m_iBirthYear;
    } else if (m_iNowMonth - m_iBirthMonth == 0) {
      if (m_iNowDay - m_iBirthDay >= 0)
        this.age = m_iNowYear - m_iBirthYear;
      else if (m_iNowDay - m_iBirthDay < 0)
        this.age = m_iNowYear - m_iBirthYear - 1;
    } else if (m_iNowMonth - m_iBirthMonth < 0) {
      this.age = m_iNowYear - m_iBirthYear - 1;
    }
    return this.age;
  }
}
