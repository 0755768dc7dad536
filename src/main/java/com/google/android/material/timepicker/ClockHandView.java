/* The clock's hand: e its selector's radius, m its circle; a tap selects the label under it. */
package com.google.android.material.timepicker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

public class ClockHandView extends View {
  public final int e;
  public int m;

  public ClockHandView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    // 20 dp in pixels, rounded down by the cast.
    this.e = (int) (20 * getResources().getDisplayMetrics().density);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Only a finger lift with a ClockFaceView parent selects a label. Every event is consumed,
    // since true is always returned.
    if (event.getActionMasked() == MotionEvent.ACTION_UP && getParent() instanceof ClockFaceView) {
      ClockFaceView face = (ClockFaceView) getParent();
      Rect hit = new Rect();
      for (int i = 0; i < face.x.size(); i++) {
        TextView label = face.x.get(i);
        label.getHitRect(hit);
        // Each label is set: selected when its hit rect, in the parent's coordinates, holds the
        // lift point, and cleared otherwise.
        label.setSelected(hit.contains((int) event.getX(), (int) event.getY()));
      }
    }
    return true;
  }
}
