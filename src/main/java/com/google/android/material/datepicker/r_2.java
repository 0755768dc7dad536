/*
 * Pages through a range of months: the count comes from c.h, position i stands for the month i
 * months after the month held in c.b, and each page is an inflated LinearLayout wrapped in q_2.
 * The constructor checks that three month values from its argument are in order, precomputes the
 * page height e, and switches on the inherited stable-ID flag. d() applies e only when the same
 * l_2.i theme check used in the constructor is true, so both places must test the same attribute.
 */
package com.google.android.material.datepicker;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import e0.A_2;
import e0.J_2;
import e0.X_2;

import java.util.Calendar;

public final class r_2 extends A_2 {
    public final b_2 c;
    public final r0.h_2 d;
    public final int e;

    public r_2(ContextThemeWrapper contextThemeWrapper, b_2 calendarConstraints, r0.h_2  dateSelector) {
        n_2 firstMonth = calendarConstraints.b;
        n_2 currentMonth = calendarConstraints.e;
        // Requires b's month not after e's, and e's not after c's; b after e throws the exception
        // at the end, and e after c throws the one just below.
        if (firstMonth.b.compareTo(currentMonth.b) <= 0) {
            if (currentMonth.b.compareTo(calendarConstraints.c.b) > 0) {
                throw new IllegalArgumentException("currentPage cannot be after lastPage");
            }
            // e is the dimension times o_2.d, plus one more dimension when l_2.i is true; for
            // example, a 40px dimension with o_2.d of 6 gives 240, or 280 when the check passes.
            this.e = (l_2.i(contextThemeWrapper, android.R.attr.windowFullscreen) ? contextThemeWrapper.getResources().getDimensionPixelSize(2131100281) : 0) + (contextThemeWrapper.getResources().getDimensionPixelSize(2131100281) * o_2.d);
            this.c = calendarConstraints;
            this.d = dateSelector;
            // Stable IDs may only be switched on while no observers are registered.
            if (this.a.a()) {
                throw new IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            }
            this.b = true;
            return;
        }
        throw new IllegalArgumentException("firstPage cannot be after currentPage");
    }

    @Override
    public final int a() {
        return this.c.h;
    }

    @Override
    public final long b(int i) {
        // The id is the epoch millis of the first day of the month at offset i from the start
        // month, so a page keeps the same id while the range stays unchanged.
        Calendar utcCalendar = v_2.a(this.c.b.b);
        utcCalendar.add(Calendar.MONTH, i);
        utcCalendar.set(Calendar.DAY_OF_MONTH, 1);
        return v_2.a(utcCalendar).getTimeInMillis();
    }

    @Override
    public final void c(X_2 viewHolder, int i) {
        q_2 monthViewHolder = (q_2) viewHolder;
        Calendar utcCalendar = v_2.a(this.c.b.b);
        utcCalendar.add(Calendar.MONTH, i);
        n_2 month = new n_2(utcCalendar);
        monthViewHolder.t.setText(month.c());
        MaterialCalendarGridView materialCalendarGridView = monthViewHolder.u.findViewById(2131296502);
        if (materialCalendarGridView.a() != null && month.equals(materialCalendarGridView.a().a)) {
            materialCalendarGridView.invalidate();
            return;
        }
        materialCalendarGridView.setAdapter(new o_2(month, this.c));
    }

    @Override
    public final X_2 d(ViewGroup viewGroup) {
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(2131492945, viewGroup, false);
        if (l_2.i(viewGroup.getContext(), android.R.attr.windowFullscreen)) {
            linearLayout.setLayoutParams(new J_2(ViewGroup.LayoutParams.MATCH_PARENT, this.e));
            return new q_2(linearLayout, true);
        }
        return new q_2(linearLayout, false);
    }
}
