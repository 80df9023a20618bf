package app.member.detail;

import androidx.lifecycle.ViewModelStoreOwner;

import gd.x_2;

public final class TeamViewModelProvider extends gd.j_2 implements fd.a_2
{
	public final fd.a_2 ownerProvider;
	public final fd.a_2 parametersProvider;
	public final ni.a_2 scopeProvider;

	public TeamViewModelProvider(fd.a_2 ownerProvider,
			fd.a_2 parametersProvider, ni.a_2 scopeProvider)
	{
		super(0);
		this.ownerProvider = ownerProvider;
		this.parametersProvider = parametersProvider;
		this.scopeProvider = scopeProvider;
	}

	@Override
	public final Object x()
	{
		// The owner is fetched from ownerProvider on every call, and the cast throws
		// ClassCastException if it is not a ViewModelStoreOwner.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.x();
		fd.a_2 params = parametersProvider;
		ni.a_2 qualifier = this.scopeProvider;

		// Passes MemberDetailsModel's class together with the parameter and scope providers as
		// given; they are not called here.
		return z.k_2.o(owner, x_2.a(MemberDetailsModel.class), null, params, qualifier);
	}
}
