/*
 * Wraps a bare action id as a compat action with no label; e is a shared instance for id 16.
 */
package P;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class d_2 extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
  public static final d_2 e = new d_2(16);

  public d_2(int actionId) {
    super(actionId, null);
  }
}
