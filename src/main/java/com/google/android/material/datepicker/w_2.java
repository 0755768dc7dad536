/*
 * Holds one TextView as both the item view and field t.
 */
package com.google.android.material.datepicker;

import android.widget.TextView;

import e0.X_2;

public final class w_2 extends X_2 {
  public final TextView t;

  public w_2(TextView textView) {
    super(textView);
    this.t = textView;
  }
}
