package portal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

import mvi.Event;

/**
 * The coroutine body that PortalViewModel.dispatch launches for each action: an OpenUrl hands its
 * URL on to the view as a one-shot OpenPortal event in a new state.
 */
public final class HandlePortalAction implements Function2<Object, Object, Object> {
    public final PortalAction action;
    public final PortalViewModel model;

    public HandlePortalAction(PortalAction action, PortalViewModel model, Continuation<?> completion) {
        this.action = action;
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (action instanceof PortalAction.OpenUrl) {
            String url = ((PortalAction.OpenUrl) action).url;
            model.viewState = new PortalViewModel.PortalViewState(model.viewState.portalUrl,
                    new Event<>(Event.Status.Pending.INSTANCE, new PortalViewModel.PortalEvent.OpenPortal(url)));
            model.stateFlow.setValue(model.viewState);
        }
        return Unit.INSTANCE;
    }
}
