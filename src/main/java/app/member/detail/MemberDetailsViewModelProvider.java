/*
 * Looks up the MemberDetailsModel lazily. Each invoke asks ownerProvider for the current
 * ViewModelStoreOwner, then passes that owner, the model's Kotlin class, the parameters supplier
 * and the Koin scope to z.k_2.o, and returns its result.
 */
package app.member.detail;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.internal.Reflection;

public final class MemberDetailsViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{
	public final kotlin.jvm.functions.Function0 ownerProvider;
	public final kotlin.jvm.functions.Function0 parametersProvider;
	public final org.koin.core.scope.Scope scopeProvider;

	public MemberDetailsViewModelProvider(kotlin.jvm.functions.Function0 ownerProvider,
			kotlin.jvm.functions.Function0 parametersProvider, org.koin.core.scope.Scope scopeProvider)
	{
		super(0);
		this.ownerProvider = ownerProvider;
		this.parametersProvider = parametersProvider;
		this.scopeProvider = scopeProvider;
	}

	@Override
	public final Object invoke()
	{
		// The owner is fetched at invoke time, not at construction, so each call uses whatever
		// owner the supplier returns at that moment.
		ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
		kotlin.jvm.functions.Function0 params = parametersProvider;
		org.koin.core.scope.Scope qualifier = this.scopeProvider;

		return z.k_2.o(owner, Reflection.getOrCreateKotlinClass(MemberDetailsModel.class), null, params, qualifier);
	}
}
