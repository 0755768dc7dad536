/* androidx.core's accessibility delegate: d fills a node's info, g performs an action. */
package O;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public class b_2 extends AccessibilityDelegateCompat {
  public final View.AccessibilityDelegate a_3 = new View.AccessibilityDelegate();

  /**
   * The default forwards to the compat superclass with the wrapped info c. Here super reaches
   * AccessibilityDelegateCompat's own method, not the final override below, so there is no loop.
   */
  public void d(View view, P.f_2 nodeInfo) {
    super.onInitializeAccessibilityNodeInfo(view, nodeInfo.c);
  }

  public boolean g(View view, int action, Bundle arguments) {
    return super.performAccessibilityAction(view, action, arguments);
  }

  /**
   * Both final overrides route into d and g, and each call wraps the info in a new P.f_2.
   * Subclasses therefore override d and g instead of these.
   */
  @Override
  public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
    d(view, new P.f_2(info));
  }

  @Override
  public final boolean performAccessibilityAction(View view, int action, Bundle arguments) {
    return g(view, action, arguments);
  }
}
