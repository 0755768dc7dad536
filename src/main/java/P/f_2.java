/* androidx.core's node info: i sets the collection-item info, b adds an action. */
package P;

import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class f_2 {
  public final AccessibilityNodeInfo a;
  public final AccessibilityNodeInfoCompat c;

  public f_2(AccessibilityNodeInfoCompat info) {
    this.c = info;
    this.a = info.unwrap();
  }

  public void i(AccessibilityNodeInfoCompat.CollectionItemInfoCompat itemInfo) {
    c.setCollectionItemInfo(itemInfo);
  }

  public void b(d_2 action) {
    c.addAction(action);
  }
}
