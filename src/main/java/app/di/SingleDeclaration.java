package app.di;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

/**
 * The single-declaration step of Koin's module DSL (R8 outlined it under this name): the
 * definition's single factory is indexed in the module and handed back, so the caller can add it
 * to the module's eager instances.
 */
public final class SingleDeclaration {
    public static SingleInstanceFactory<?> declareSingle(BeanDefinition<?> definition, Module module) {
        SingleInstanceFactory<?> factory = new SingleInstanceFactory<>(definition);
        module.indexPrimaryType(factory);
        return factory;
    }
}
