/*
 * Pairs a text colour with a background colour; a applies both to a TextView, replacing its
 * current ones.
 */
package X0;

import android.widget.TextView;

public final class e_2 {
  public final int textColor;
  public final int backgroundColor;

  public e_2(int textColor, int backgroundColor) {
    this.textColor = textColor;
    this.backgroundColor = backgroundColor;
  }

  public void a(TextView textView) {
    textView.setTextColor(textColor);
    textView.setBackgroundColor(backgroundColor);
  }
}
