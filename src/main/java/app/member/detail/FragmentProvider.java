package app.member.detail;

import androidx.fragment.app.o_2;

public final class FragmentProvider extends gd.j_2 implements fd.a_2
{
	public final o_2 fragment;

	/**
	 * x() always returns this same fragment instance; nothing is created per call.
	 */
	public FragmentProvider(o_2 fragment)
	{
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object x()
	{
		return this.fragment;
	}
}
