/*
 * Holds one month page's title t and grid u, looked up in the given layout. With showHeader false
 * the title is GONE and takes no space.
 */
package com.google.android.material.datepicker;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennonor.app.R;

import e0.X_2;

public final class q_2 extends X_2 {
  public final TextView t;
  public final MaterialCalendarGridView u;

  public q_2(LinearLayout linearLayout, boolean showHeader) {
    super(linearLayout);
    this.t = linearLayout.findViewById(R.id.month_title);
    this.u = linearLayout.findViewById(R.id.month_grid);
    if (!showHeader) {
      t.setVisibility(View.GONE);
    }
  }
}
