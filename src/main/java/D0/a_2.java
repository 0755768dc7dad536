/*
 * Holds a one-element attribute array with R.attr.clockRadius.
 */
package D0;

import com.zennonor.app.R;

public final class a_2 {
  public static final int[] t = { R.attr.clockRadius };
}
