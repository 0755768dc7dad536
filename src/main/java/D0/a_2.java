/*
 * Styleables: t is the radial group's, its radius first.
 */
package D0;

import com.zennonor.app.R;

public final class a_2 {
    public static final int[] t = { R.attr.clockRadius };
}
