/*
 * d returns 100 divided by densityDpi, so a 400 dpi screen gives 0.25.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.util.DisplayMetrics;

public final class t_2 extends e0.w_2 {
  @Override
  public final float d(DisplayMetrics displayMetrics) {
    return 100.0f / displayMetrics.densityDpi;
  }

  public t_2(Context context) {
    super(context);
  }
}
