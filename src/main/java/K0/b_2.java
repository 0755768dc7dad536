/* The runnable a radial group posts: kind 12 lays its children out again. */
package K0;

import com.google.android.material.timepicker.e_2;

public final class b_2 implements Runnable {
  public final int a;
  public final Object b;

  public b_2(int a, Object b) {
    this.a = a;
    this.b = b;
  }

  @Override
  public void run() {
    if (a == 12) {
      ((e_2) b).f();
    }
  }
}
