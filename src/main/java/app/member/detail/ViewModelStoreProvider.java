package app.member.detail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends gd.j_2 implements fd.a_2
{
	public final fd.a_2 ownerProvider;

	public ViewModelStoreProvider(fd.a_2 ownerProvider)
	{
		super(0);
		this.ownerProvider = ownerProvider;
	}

	@Override
	public final Object x()
	{
		// The owner is looked up on every call rather than cached, so the returned store always
		// tracks the provider's current owner.
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.x()).getViewModelStore();

		return viewModelStore;
	}
}
