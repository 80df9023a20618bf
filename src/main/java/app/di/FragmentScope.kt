package app.di

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.scope.Scope

/**
 * The Koin scope a fragment resolves from: its own scope when it is a scope component, else the
 * root scope (what Koin's fragment view-model delegates pass on).
 */
@OptIn(KoinInternalApi::class)
fun fragmentScope(fragment: Fragment): Scope = fragment.getKoinScope()
