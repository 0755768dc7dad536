/* RecyclerView's adapter: a() counts, b(int) is the stable id, c binds, d creates. */
package e0;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class A_2 extends RecyclerView.Adapter<X_2> {
  public final Observers a = new Observers();
  /**
   * The wanted stable-ids flag. It is handed to setHasStableIds only while no observer is
   * registered, since RecyclerView throws if the setting changes after that.
   */
  public boolean b;

  public abstract int a();

  public long b(int i) {
    return RecyclerView.NO_ID;
  }

  public abstract void c(X_2 viewHolder, int i);

  public abstract X_2 d(ViewGroup viewGroup);

  @Override
  public final int getItemCount() {
    return a();
  }

  @Override
  public final long getItemId(int i) {
    return b(i);
  }

  @Override
  public final void onBindViewHolder(X_2 viewHolder, int i) {
    c(viewHolder, i);
  }

  @Override
  public final X_2 onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // The view type is dropped, so d builds the same kind of holder for every position.
    return d(viewGroup);
  }

  @Override
  public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
    if (!hasObservers()) {
      setHasStableIds(b);
    }
    super.registerAdapterDataObserver(observer);
  }

  /**
   * Inner class that reports, through field a, whether the adapter has observers.
   */
  public final class Observers {
    public boolean a() {
      return hasObservers();
    }
  }
}
