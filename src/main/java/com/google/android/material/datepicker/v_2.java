/*
 * a copies a calendar's year, month and day, or today's if the calendar is null, into a cleared
 * UTC calendar, so the time of day is zero. b does the same for today.
 */
package com.google.android.material.datepicker;

import java.util.Calendar;
import java.util.TimeZone;

public final class v_2 {
  public static Calendar a(Calendar calendar) {
    Calendar source = calendar == null ? Calendar.getInstance() : calendar;
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    utc.clear();
    utc.set(source.get(Calendar.YEAR), source.get(Calendar.MONTH), source.get(Calendar.DAY_OF_MONTH));
    return utc;
  }

  public static Calendar b() {
    return a(null);
  }
}
