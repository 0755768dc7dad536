/*
 * i is true only when a theme attribute resolves to a boolean true; unresolved or non-boolean
 * values give false.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.util.TypedValue;

public final class l_2 {
  public static boolean i(Context context, int attr) {
    TypedValue value = new TypedValue();
    return context.getTheme().resolveAttribute(attr, value, true)
        && value.type == TypedValue.TYPE_INT_BOOLEAN && value.data != 0;
  }
}
