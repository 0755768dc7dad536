/*
 * Lists years one per position, taking the count from c.d.g and computing each year as c.d.b.d
 * plus the position. Items are TextViews inflated in d and held in w_2. c writes the year in the
 * default locale and picks one of two content-description strings, depending on whether the year
 * equals the current year from v_2.b().
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import e0.A_2;
import e0.X_2;

import java.util.Calendar;
import java.util.Locale;

public final class x_2 extends A_2 {
    public final k_2 c;

    public x_2(k_2 materialCalendar) {
        this.c = materialCalendar;
    }

    @Override
    public final int a() {
        return this.c.d.g;
    }

    @Override
    public final void c(X_2 viewHolder, int i) {
        w_2 textViewHolder = (w_2) viewHolder;
        // Position 0 shows the base year; for example, a base of 1900 at position 125 gives 2025.
        int year = this.c.d.b.d + i;
        TextView label = textViewHolder.t;
        label.setText(String.format(Locale.getDefault(), "%d", year));
        Context context = label.getContext();
        label.setContentDescription(v_2.b().get(Calendar.YEAR) == year
                ? String.format(context.getString(2131820680), year)
                : String.format(context.getString(2131820681), year));
        c_2 datePickerStyles = this.c.g;
        if (v_2.b().get(Calendar.YEAR) == year) {
            datePickerStyles.b.a(label);
        } else {
            datePickerStyles.a_3.a(label);
        }
    }

    @Override
    public final X_2 d(ViewGroup viewGroup) {
        return new w_2((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(2131492949, viewGroup, false));
    }
}
