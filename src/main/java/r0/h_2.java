/*
 * t reorders its arguments for CollectionItemInfoCompat.obtain, fixing heading to false and
 * passing selected last.
 */
package r0;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.CollectionItemInfoCompat;

public interface h_2 {
  static CollectionItemInfoCompat t(boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
    return CollectionItemInfoCompat.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected);
  }
}
