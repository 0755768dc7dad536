package O;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public class S_2 extends ViewCompat {
  public static final WeakHashMap<View, Object> a = new WeakHashMap<>();
}
