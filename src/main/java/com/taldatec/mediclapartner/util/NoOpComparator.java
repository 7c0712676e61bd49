package com.taldatec.mediclapartner.util;

import java.util.Comparator;

public class NoOpComparator implements Comparator {
  public int compare(Object arg0, Object arg1) {
    return 0;
  }
}
