/*
 * An abstract ConstraintLayout whose background is the shape drawable s, built with the same 0.5
 * corner value on all four corners and filled with -1 (opaque white). setBackgroundColor recolours
 * s instead of the view itself. Adding or removing a child cancels any pending post of runnable q
 * and posts it again, so several changes before the handler runs trigger it only once. Subclasses
 * supply f(), which runs after inflation.
 */
package com.google.android.material.timepicker;

import X0.j;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class e_2 extends ConstraintLayout {
  public final X0.g_2 s;
  public int r;
  public final K0.b_2 q;

  public e_2(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 2130903752);
    LayoutInflater.from(context).inflate(2131492926, this);
    this.s = new X0.g_2();
    X0.h_2 cornerSize = new X0.h_2(0.5f);
    j shapeBuilder = this.s.b.a.e();
    shapeBuilder.e = cornerSize;
    shapeBuilder.f = cornerSize;
    shapeBuilder.g = cornerSize;
    shapeBuilder.h = cornerSize;
    this.s.setShapeAppearanceModel(shapeBuilder.a());
    this.s.j(ColorStateList.valueOf(Color.WHITE));
    setBackground(this.s);
    TypedArray attributes = context.obtainStyledAttributes(attributeSet, D0.a_2.t, 2130903752, 0);
    // r comes from the first attribute in the styled array and defaults to 0 px; the array is
    // recycled only after this read.
    this.r = attributes.getDimensionPixelSize(0, 0);
    this.q = new K0.b_2(12, this);
    attributes.recycle();
  }

  @Override
  public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
    super.addView(view, i, layoutParams);
    // Children without an id get a generated one, since ConstraintLayout constraints refer to
    // views by id.
    if (view.getId() == View.NO_ID) {
      view.setId(View.generateViewId());
    }
    // Before the view is attached getHandler() is null, so nothing is posted then.
    Handler handler = getHandler();
    if (handler != null) {
      handler.removeCallbacks(this.q);
      handler.post(this.q);
    }
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    f();
  }

  @Override
  public final void onViewRemoved(View view) {
    super.onViewRemoved(view);
    Handler handler = getHandler();
    if (handler != null) {
      handler.removeCallbacks(this.q);
      handler.post(this.q);
    }
  }

  public abstract void f();

  @Override
  public final void setBackgroundColor(int i) {
    this.s.j(ColorStateList.valueOf(i));
  }
}
