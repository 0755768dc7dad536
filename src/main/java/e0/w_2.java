/*
 * Smooth scroller whose speed per pixel comes from d, which subclasses can override; by default it
 * keeps LinearSmoothScroller's speed.
 */
package e0;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class w_2 extends LinearSmoothScroller {
  public w_2(Context context) {
    super(context);
  }

  public float d(DisplayMetrics displayMetrics) {
    return super.calculateSpeedPerPixel(displayMetrics);
  }

  @Override
  protected final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    return d(displayMetrics);
  }
}
