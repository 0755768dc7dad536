/*
 * One month, held as a UTC calendar on day 1 with its year in d; equality and hash follow that
 * calendar.
 */
package com.google.android.material.datepicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class n_2 {
  public final Calendar b;
  public final int d;

  public n_2(Calendar calendar) {
    this.b = v_2.a(calendar);
    this.b.set(Calendar.DAY_OF_MONTH, 1);
    this.d = b.get(Calendar.YEAR);
  }

  public String c() {
    // LLLL gives the standalone month name, as in January 2026, in the device locale. Using the
    // calendar's own zone keeps the month from shifting.
    SimpleDateFormat format = new SimpleDateFormat("LLLL yyyy", Locale.getDefault());
    format.setTimeZone(b.getTimeZone());
    return format.format(b.getTime());
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof n_2 && ((n_2) other).b.equals(b);
  }

  @Override
  public int hashCode() {
    return b.hashCode();
  }
}
