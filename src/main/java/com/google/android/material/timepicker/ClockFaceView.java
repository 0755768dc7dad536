/*
 * Places one TextView per value on a circle around the hand view t. setValues creates each label,
 * tags it with its index, stores it in x under that index, gives it a c_2 accessibility delegate
 * and adds it, then calls f. f points every label's circle constraint at t with radius r and
 * spreads the angles evenly from 0.
 */
package com.google.android.material.timepicker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import com.zennonor.app.R;

public class ClockFaceView extends e_2 {
  public final ClockHandView t;
  public final int B;
  public final SparseArray<TextView> x = new SparseArray<>();
  public final Rect u = new Rect();

  public ClockFaceView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    this.t = findViewById(R.id.clock_hand);
    // 8 dp in pixels: density 2 gives 16.
    this.B = (int) (8 * getResources().getDisplayMetrics().density);
    getViewTreeObserver().addOnPreDrawListener(new b_2(this));
  }

  public void setValues(String[] values) {
    for (int i = 0; i < values.length; i++) {
      TextView label = new TextView(getContext());
      label.setText(values[i]);
      label.setTag(R.id.clock_label_index, i);
      ViewCompat.setAccessibilityDelegate(label, new c_2(this));
      x.put(i, label);
      addView(label, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
    }
    f();
  }

  @Override
  public void f() {
    for (int i = 0; i < x.size(); i++) {
      TextView label = x.get(i);
      ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) label.getLayoutParams();
      params.circleConstraint = t.getId();
      params.circleRadius = r;
      // Twelve labels sit 30 degrees apart, so index 3 lands at 90. ConstraintLayout measures the
      // angle clockwise from the top.
      params.circleAngle = 360f * i / x.size();
      label.setLayoutParams(params);
    }
  }
}
