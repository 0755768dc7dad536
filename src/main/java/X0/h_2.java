/*
 * Corner size as a fraction of the shorter side: 0.5 on 300 by 200 bounds gives 100.
 */
package X0;

import android.graphics.RectF;

public final class h_2 {
  public final float a;

  public h_2(float a) {
    this.a = a;
  }

  public float a(RectF bounds) {
    return a * Math.min(bounds.width(), bounds.height());
  }
}
