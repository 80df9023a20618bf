package app.di;

public final class ComposeHelpers {

    /**
     * A new wrapper is created on every call, so registering the same callback twice adds two
     * distinct entries.
     */
    public static void declareFactory(org.koin.core.definition.BeanDefinition<?> callback, org.koin.core.module.Module registry) {
        registry.indexPrimaryType(new org.koin.core.instance.FactoryInstanceFactory<>(callback));
    }

    /**
     * Keep the four updates between composer.t() and composer.h() in this order. The result wraps
     * only updater, and factory is merely checked.
     */
    public static d1.w1_2 createComposable(d1.g_2 composer, d1.g_2 supportFragmentRoot, j2.a_2.a_3 factory, d1.g_2 applyViewBounds, h2.x_2 content, d1.g_2 bindBlock, d3.b_2 lifecycleOwner, d1.g_2 store, d3.j_2 savedStateRegistryOwner, d1.g_2 updateModifier, androidx.compose.ui.platform.b2_2 onDismissRequest, d1.g_2 snapshotObserver, d1.g_2 updater) {
        composer.t();
        y0.d1_2.h(supportFragmentRoot, "composer");
        // throws if factory is null
        factory.getClass();
        d1.n2_2.a(applyViewBounds, content, j2.a_2.a_3.e_4);
        d1.n2_2.a(bindBlock, lifecycleOwner, j2.a_2.a_3.d_5);
        d1.n2_2.a(store, savedStateRegistryOwner, j2.a_2.a_3.f);
        d1.n2_2.a(updateModifier, onDismissRequest, j2.a_2.a_3.g);
        composer.h();
        y0.d1_2.h(snapshotObserver, "composer");
        return new d1.w1_2<>(updater);
    }
}
