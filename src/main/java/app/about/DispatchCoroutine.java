package app.about;

import app.mission.model.SessionInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import mvi.Event;

/**
 * The coroutine body that MissionViewModel.dispatch launches: each about action becomes the
 * matching one-shot view event; feedback carries the signed-in user's name for the end of the
 * mail body (empty without a session).
 */
public final class DispatchCoroutine implements Function2<Object, Object, Object> {
    public final AboutAction action;
    public final MissionViewModel model;

    public DispatchCoroutine(AboutAction action, MissionViewModel model, Continuation<?> completion) {
        this.action = action;
        this.model = model;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        MissionViewModel.ViewEvent event;
        if (action instanceof AboutAction.OpenLicensingAction) {
            event = MissionViewModel.ViewEvent.LicensingClicked.INSTANCE;
        } else if (action instanceof AboutAction.OpenContributorsAction) {
            event = MissionViewModel.ViewEvent.ContributorsClicked.INSTANCE;
        } else if (action instanceof AboutAction.OpenAcknowledgementsAction) {
            event = MissionViewModel.ViewEvent.AcknowledgementsClicked.INSTANCE;
        } else {
            SessionInfo session = model.sessionInfoRepo.getPage();
            event = new MissionViewModel.ViewEvent.FeedbackRequested(session != null && session.currentUserName != null ? session.currentUserName : "");
        }
        model.state.setValue(new MissionViewModel.ViewState(new Event<>(Event.Status.Pending.INSTANCE, event)));
        return Unit.INSTANCE;
    }
}
