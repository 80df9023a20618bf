package app.portal;

import kotlinx.coroutines.flow.MutableStateFlow;

import app.coroutine.AppDispatchers;
import app.coroutine.CoroutineExtensionsKt;

import com.esri.arcgisruntime.loadable.LoadStatusChangedEvent;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;

import app.text.d1_2;

/**
 * A [LoadStatusChangedListener] which forwards each new [LoadStatus] across the [loadState] on the
 * [AppDispatchers.defaultDispatcher]
 * @param loadState the state across which the new load status will be forwarded
 */
public final class LoadStatusForwarder implements LoadStatusChangedListener {
    public final MutableStateFlow loadState;

    public LoadStatusForwarder(final MutableStateFlow loadState) {
        super();
        this.loadState = loadState;
    }

    public void loadStatusChanged(final LoadStatusChangedEvent it) {
        d1_2.h(this.loadState, "$newLoadState");
        CoroutineExtensionsKt.emitWithContext(this.loadState, it.getNewLoadStatus(), AppDispatchers.defaultDispatcher);
    }
}
