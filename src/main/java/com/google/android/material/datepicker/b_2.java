/* Calendar bounds: first month b, last month c, opened at e; h months and g years in all. */
package com.google.android.material.datepicker;

import java.util.Calendar;

public final class b_2 {
  public final n_2 b;
  public final n_2 c;
  public final n_2 e;
  public final int h;
  public final int g;

  public b_2(n_2 start, n_2 end, n_2 openAt) {
    this.b = start;
    this.c = end;
    this.e = openAt;
    this.g = end.d - start.d + 1;
    this.h = (end.d - start.d) * 12 + end.b.get(Calendar.MONTH) - start.b.get(Calendar.MONTH) + 1;
  }
}
