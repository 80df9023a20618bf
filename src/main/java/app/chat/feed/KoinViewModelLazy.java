package app.chat.feed;

import androidx.lifecycle.ViewModelStoreOwner;

import functions.Producer;

import params.ParamsFactory;

import runtime.BaseLambda;
import runtime.ClassRefs;

import viewmodel.ViewModelResolver;

public final class KoinViewModelLazy extends BaseLambda implements Producer {
    public final Producer ownerProvider;
    public final Producer parametersProvider;
    public final ParamsFactory scopeQualifier;

    public KoinViewModelLazy(Producer ownerProvider, Producer parametersProvider, ParamsFactory scopeQualifier) {
        super(0);
        this.ownerProvider = ownerProvider;
        this.parametersProvider = parametersProvider;
        this.scopeQualifier = scopeQualifier;
    }

    @Override
    public final Object invoke() {
        // The owner is fetched on every invoke, not at construction, and must be a
        // ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.ownerProvider.invoke();
        Producer parameters = this.parametersProvider;
        ParamsFactory params = this.scopeQualifier;
        // Always resolves ChatFeedModel, passing null in the third position and scopeQualifier
        // last.
        return ViewModelResolver.resolve(owner, ClassRefs.forClass(ChatFeedModel.class), null, parameters, params);
    }
}
