/*
 * Resolves a FileStore from the fragment's scope, then starts cameraButtonCoroutine with the
 * sketch view and that store in the view's lifecycle scope, returning without waiting for it.
 */
package app.chat.sketch;

import app.mission.common.FileStore;

import com.esri.responder.screen.chat.createSketch.CreateSketchView;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.di.FragmentScopeKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.Unit;

import androidx.lifecycle.LifecycleOwnerKt;

public final class SketchDataLauncher extends Lambda<Unit> implements Function0<Unit> {
    public final CreateSketchView view;

    public SketchDataLauncher(CreateSketchView createSketchView) {
        super(0);
        this.view = createSketchView;
    }

    @Override
    public final Unit invoke() {
        // Resolved on the calling thread before the launch, once per invoke, and captured by the
        // coroutine lambda below; the two null arguments are passed as they stand.
        FileStore fileStore = (FileStore) FragmentScopeKt.fragmentScope(this.view).get(Reflection.getOrCreateKotlinClass(FileStore.class), null, null);
        // The coroutine is tied to the view's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.view), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (Function2) (scope, continuation) -> CameraButtonCoroutineKt.cameraButtonCoroutine(this.view, fileStore, (Continuation) continuation));
        return Unit.INSTANCE;
    }
}
