/*
 * Bundles calendar bounds d with colour styles g as one argument.
 */
package com.google.android.material.datepicker;

public final class k_2 {
  public final b_2 d;
  public final c_2 g;

  public k_2(b_2 bounds, c_2 styles) {
    this.d = bounds;
    this.g = styles;
  }
}
