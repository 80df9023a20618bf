/*
 * Two static helpers. One registers a Koin bean definition on a module as a factory. The other
 * makes four node-property updates while reuse is switched off on the first composer, then returns
 * the result of d1.n2_2.b for updater.
 */
package app.di;

import androidx.compose.ui.node.ComposeUiNode;

public final class ComposeHelpers {

    public static void declareFactory(org.koin.core.definition.BeanDefinition<?> callback, org.koin.core.module.Module registry) {
        // A FactoryInstanceFactory builds a new instance on every resolution, and indexPrimaryType
        // registers it under the definition's primary type.
        registry.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory<>(callback));
    }

    /**
     * Keep the four updates between disableReusing() and enableReusing() in this order. The result wraps
     * only updater, and factory is merely checked.
     */
    public static Object createComposable(androidx.compose.runtime.Composer composer, androidx.compose.runtime.Composer supportFragmentRoot, Object factory, androidx.compose.runtime.Composer applyViewBounds, androidx.compose.ui.layout.MeasurePolicy content, androidx.compose.runtime.Composer bindBlock, androidx.compose.ui.unit.Density lifecycleOwner, androidx.compose.runtime.Composer store, androidx.compose.ui.unit.LayoutDirection savedStateRegistryOwner, androidx.compose.runtime.Composer updateModifier, androidx.compose.ui.platform.ViewConfiguration onDismissRequest, androidx.compose.runtime.Composer snapshotObserver, androidx.compose.runtime.Composer updater) {
        // Reuse is toggled only on composer, not on any of the other Composer arguments.
        composer.disableReusing();
        // checkNotNullParameter throws NullPointerException for a null supportFragmentRoot, and
        // reports it under the name "composer".
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(supportFragmentRoot, "composer");
        // throws if factory is null
        factory.getClass();
        // Each call pairs one Composer argument with a value and the ComposeUiNode setter for the
        // matching property: measure policy, density, layout direction, then view configuration.
        d1.n2_2.a(applyViewBounds, content, ComposeUiNode.Companion.getSetMeasurePolicy());
        d1.n2_2.a(bindBlock, lifecycleOwner, ComposeUiNode.Companion.getSetDensity());
        d1.n2_2.a(store, savedStateRegistryOwner, ComposeUiNode.Companion.getSetLayoutDirection());
        d1.n2_2.a(updateModifier, onDismissRequest, ComposeUiNode.Companion.getSetViewConfiguration());
        composer.enableReusing();
        // snapshotObserver is only null-checked, and only after reuse is back on.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(snapshotObserver, "composer");
        return d1.n2_2.b(updater);
    }
}
