package app.chat.sketch;

import app.mission.common.FileStore;

import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import functions.Function0;
import runtime.Lambda;
import runtime.Reflection;

import scope.FragmentScopeProvider;

import coroutines.CoroutineRunner;

import core.Unit;

import viewmodel.GetViewModelKt;

public final class SketchDataLauncher extends Lambda implements Function0 {
    public final CreateSketchView view;

    public SketchDataLauncher(CreateSketchView createSketchView) {
        super(0);
        this.view = createSketchView;
    }

    @Override
    public final Object invoke() {
        // The file store is looked up in the fragment's scope on every call, before the coroutine
        // starts.
        FileStore fileStore = (FileStore) FragmentScopeProvider.getScope(this.view).get(Reflection.getOrCreateKotlinClass(FileStore.class), null, null);
        // Runs in the view's lifecycle scope, so it is cancelled with that lifecycle.
        CoroutineRunner.launch(GetViewModelKt.lifecycleScope(this.view), null, 0, new CameraButtonCoroutine(fileStore, this.view, null), 3);
        return Unit.INSTANCE;
    }
}
