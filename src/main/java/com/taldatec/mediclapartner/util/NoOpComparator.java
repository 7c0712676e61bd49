/*
 * Reports every pair as equal, so stable sorts like Collections.sort leave order unchanged.
 */
package com.taldatec.mediclapartner.util;

import java.util.Comparator;

public class NoOpComparator implements Comparator {
  public int compare(Object first, Object second) {
    return 0;
  }
}
