/*
 * A no-argument function object that returns the fragment it was built with, on every invoke.
 */
package app.member.detail;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
	public final Fragment fragment;

	public FragmentProvider(Fragment fragment)
	{
		super(0);
		this.fragment = fragment;
	}

	@Override
	public final Object invoke()
	{
		return this.fragment;
	}
}
