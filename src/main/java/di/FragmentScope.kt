package di

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The Koin scope a screen resolves its view model and services from: the fragment's own scope
 * when it has one, else the application's root scope.
 */
@OptIn(KoinInternalApi::class)
fun fragmentScope(fragment: Fragment): Scope = fragment.getKoinScope()
