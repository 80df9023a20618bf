/*
 * Supplies a ViewModelStore on demand. Each invoke asks ownerProvider for its ViewModelStoreOwner
 * and returns that owner's store, so a changed owner is used on the next call.
 */
package app.member.detail;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
	public final kotlin.jvm.functions.Function0 ownerProvider;

	public ViewModelStoreProvider(kotlin.jvm.functions.Function0 ownerProvider)
	{
		super(0);
		this.ownerProvider = ownerProvider;
	}

	@Override
	public final Object invoke()
	{
		ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProvider.invoke()).getViewModelStore();

		return viewModelStore;
	}
}
