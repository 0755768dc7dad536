/*
 * Acts once the ClockFaceView is shown: it unregisters itself and recomputes the radius. Only when
 * the radius changed does it update r, call f(), and copy r into the hand view's m before
 * redrawing.
 */
package com.google.android.material.timepicker;

import android.view.ViewTreeObserver;

public final class b_2 implements ViewTreeObserver.OnPreDrawListener {
  public final ClockFaceView b;

  public b_2(ClockFaceView clockFaceView) {
    this.b = clockFaceView;
  }

  @Override
  public final boolean onPreDraw() {
    // While the view is hidden the listener stays registered and drawing goes ahead, so the check
    // repeats on the next frame.
    if (!this.b.isShown()) {
      return true;
    }
    this.b.getViewTreeObserver().removeOnPreDrawListener(this);
    // Radius left for the hand once the view has a real height.
    int radius = (this.b.getHeight() / 2) - this.b.t.e - this.b.B;
    if (radius != this.b.r) {
      this.b.r = radius;
      this.b.f();
      this.b.t.m = radius;
      this.b.t.invalidate();
    }
    return true;
  }
}
