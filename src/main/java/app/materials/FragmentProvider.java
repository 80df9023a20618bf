package app.materials;

import androidx.fragment.app.o_2;

/**
 * Returns the same fragment it was created with on every call.
 */
public final class FragmentProvider extends gd.j_2 implements fd.a_2 {
  public final o_2 fragment;

  public FragmentProvider(o_2 fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public final Object x() {
    return fragment;
  }
}
