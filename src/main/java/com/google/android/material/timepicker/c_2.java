/*
 * Supplies accessibility data for each label of ClockFaceView and turns accessibility clicks into
 * touches on its hand view. The index in each label's view tag both orders traversal after the
 * previous label in d.x and fills the collection-item info.
 */
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class c_2 extends O.b_2 {
  public final ClockFaceView d;

  public c_2(ClockFaceView clockFaceView) {
    this.d = clockFaceView;
  }

  @Override
  public final void d(View view, P.f_2 nodeInfo) {
    AccessibilityNodeInfo info = nodeInfo.a;
    this.a_3.onInitializeAccessibilityNodeInfo(view, info);
    // Every view passed here must carry an Integer under this tag key, or the cast or unboxing
    // fails.
    int index = (Integer) view.getTag(2131296497);
    if (index > 0) {
      info.setTraversalAfter(this.d.x.get(index - 1));
    }
    nodeInfo.i(r0.h_2.t(view.isSelected(), 0, 1, index, 1));
    info.setClickable(true);
    nodeInfo.b(P.d_2.e);
  }

  @Override
  public final boolean g(View view, int i, Bundle bundle) {
    // Action 16 is the standard click action; all other actions fall through to the inherited
    // handling.
    if (i != AccessibilityNodeInfo.ACTION_CLICK) {
      return super.g(view, i, bundle);
    }
    // A click is turned into a tap on the hand at the centre of the item.
    long uptimeMillis = SystemClock.uptimeMillis();
    view.getHitRect(this.d.u);
    float centerX = this.d.u.centerX();
    float centerY = this.d.u.centerY();
    // A down event (0) and then an up event (1) at the same time and point make up the tap.
    this.d.t.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_DOWN, centerX, centerY, 0));
    this.d.t.onTouchEvent(MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_UP, centerX, centerY, 0));
    return true;
  }
}
