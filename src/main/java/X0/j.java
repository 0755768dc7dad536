/*
 * Four corner sizes, zero by default, all starting as one shared h_2; e and a copy the model but
 * share the corner objects.
 */
package X0;

public final class j {
  public h_2 e = new h_2(0f);
  public h_2 f = e;
  public h_2 g = e;
  public h_2 h = e;

  public j e() {
    j copy = new j();
    copy.e = e;
    copy.f = f;
    copy.g = g;
    copy.h = h;
    return copy;
  }

  public j a() {
    return e();
  }
}
