/*
 * Plain RecyclerView view holder over the given view.
 */
package e0;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class X_2 extends RecyclerView.ViewHolder {
  public X_2(View view) {
    super(view);
  }
}
