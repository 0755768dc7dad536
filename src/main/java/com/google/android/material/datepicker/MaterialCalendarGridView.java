/*
 * GridView whose a returns the adapter cast to o_2; a non-null adapter of another type makes it
 * throw ClassCastException.
 */
package com.google.android.material.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public final class MaterialCalendarGridView extends GridView {
  public MaterialCalendarGridView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public o_2 a() {
    return (o_2) getAdapter();
  }
}
