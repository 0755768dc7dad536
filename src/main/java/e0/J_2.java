/*
 * RecyclerView layout params built from width and height only.
 */
package e0;

import androidx.recyclerview.widget.RecyclerView;

public class J_2 extends RecyclerView.LayoutParams {
  public J_2(int width, int height) {
    super(width, height);
  }
}
