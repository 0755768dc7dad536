/* A month's day grid: blank cells up to the first weekday, then the days; d rows at most. */
package com.google.android.material.datepicker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

public final class o_2 extends BaseAdapter {
  public static final int d = 6;
  public final n_2 a;
  public final b_2 b;
  public final int offset;
  public final int days;

  public o_2(n_2 month, b_2 bounds) {
    this.a = month;
    this.b = bounds;
    // Counts blank cells before day 1 from the locale's first weekday. A Thursday start with
    // Sunday-first weeks gives (5 - 1 + 7) % 7 = 4; the + 7 keeps the result non-negative.
    this.offset = (month.b.get(Calendar.DAY_OF_WEEK) - month.b.getFirstDayOfWeek() + 7) % 7;
    this.days = month.b.getActualMaximum(Calendar.DAY_OF_MONTH);
  }

  @Override
  public int getCount() {
    return offset + days;
  }

  @Override
  public Object getItem(int i) {
    // Blank cells give null and the rest give their day: with offset 4, cell 4 is day 1.
    return i < offset ? null : i - offset + 1;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup parent) {
    // Reuses a recycled TextView when given one; blank cells get empty text.
    TextView day = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
    day.setText(i < offset ? "" : String.valueOf(i - offset + 1));
    return day;
  }
}
