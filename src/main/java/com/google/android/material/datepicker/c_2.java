/*
 * Holds two X0.e_2 colour pairs, b and a_3, in constructor order.
 */
package com.google.android.material.datepicker;

public final class c_2 {
  public final X0.e_2 b;
  public final X0.e_2 a_3;

  public c_2(X0.e_2 todayYear, X0.e_2 year) {
    this.b = todayYear;
    this.a_3 = year;
  }
}
