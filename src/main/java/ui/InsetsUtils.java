/*
 * adjustTop returns a copy with top pixels taken off the top insets only.
 */
package ui;

import android.view.WindowInsets;

public final class InsetsUtils {
    public static WindowInsets adjustTop(WindowInsets insets, int top) {
        return insets.inset(0, top, 0, 0);
    }
}
