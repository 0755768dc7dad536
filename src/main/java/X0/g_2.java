/*
 * Fills its bounds with a rounded rectangle. State keeps the shape j and the fill list, and each
 * setter swaps one of them and invalidates. draw sizes every corner from the current bounds
 * through its h_2.
 */
package X0;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class g_2 extends Drawable {
  public final State b = new State();
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public static final class State {
    public j a = new j();
    public ColorStateList c;
  }

  public void setShapeAppearanceModel(j shape) {
    b.a = shape;
    invalidateSelf();
  }

  public void j(ColorStateList fill) {
    b.c = fill;
    invalidateSelf();
  }

  @Override
  public void draw(Canvas canvas) {
    RectF bounds = new RectF(getBounds());
    float[] radii = new float[8];
    // Corners e, f, g and h map to top-left, top-right, bottom-right and bottom-left, the order
    // addRoundRect reads radii in, and each fills both the x and y radius. A fraction of 0.5 on
    // 300 by 300 bounds gives 150 on every corner, a circle.
    h_2[] corners = { b.a.e, b.a.f, b.a.g, b.a.h };
    for (int i = 0; i < 4; i++) {
      radii[2 * i] = radii[2 * i + 1] = corners[i].a(bounds);
    }
    Path path = new Path();
    path.addRoundRect(bounds, radii, Path.Direction.CW);
    // A null fill paints colour 0, which is transparent.
    paint.setColor(b.c == null ? 0 : b.c.getColorForState(getState(), b.c.getDefaultColor()));
    canvas.drawPath(path, paint);
  }

  @Override
  public void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    paint.setColorFilter(colorFilter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
