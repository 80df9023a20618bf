package app.about;

import app.mission.model.SessionInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import mvi.Event;

/**
 * The coroutine body that AboutViewModel.dispatch launches: each about action becomes the
 * matching one-shot view event; feedback carries the signed-in user's name for the end of the
 * mail body (empty without a session).
 */
public final class DispatchCoroutine implements Function2<Object, Object, Object> {
    public final AboutAction action;
    public final AboutViewModel model;

    public DispatchCoroutine(AboutAction action, AboutViewModel model, Continuation<?> completion) {
        this.action = action;
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        AboutViewModel.ViewEvent event;
        if (action instanceof AboutAction.OpenLicensingAction) {
            event = AboutViewModel.ViewEvent.LicensingClicked.INSTANCE;
        } else if (action instanceof AboutAction.OpenContributorsAction) {
            event = AboutViewModel.ViewEvent.ContributorsClicked.INSTANCE;
        } else if (action instanceof AboutAction.OpenAcknowledgementsAction) {
            event = AboutViewModel.ViewEvent.AcknowledgementsClicked.INSTANCE;
        } else {
            SessionInfo session = model.sessionInfoRepo.getPage();
            event = new AboutViewModel.ViewEvent.FeedbackRequested(session != null && session.currentUserName != null ? session.currentUserName : "");
        }
        model.state.setValue(new AboutViewModel.ViewState(new Event<>(Event.Status.Pending.INSTANCE, event)));
        return Unit.INSTANCE;
    }
}
