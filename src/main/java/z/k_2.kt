@file:JvmName("k_2")

package z

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// R8-merged holder: o = Koin's view-model lookup in a store owner (its store and default creation
// extras, the given qualifier, parameters producer and scope), n = an owner's lifecycle scope.

@OptIn(KoinInternalApi::class)
fun <T : ViewModel> o(
    owner: ViewModelStoreOwner,
    vmClass: KClass<T>,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?,
    scope: Scope,
): T = resolveViewModel(
    vmClass,
    owner.viewModelStore,
    null,
    (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty,
    qualifier,
    scope,
    parameters,
)

fun n(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
