/*
 * Stand-in for CameraX's androidx.camera.lifecycle.ProcessCameraProvider (CameraX, a camera device
 * library, is not served here). This host has no camera device: the provider is handed out at
 * once, and use cases bound to a lifecycle are told so (ImageAnalysis then gets frames of the picture
 * that its setting names) and told when they are unbound.
 */
package androidx.camera.lifecycle;

import android.content.Context;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraX;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.ResolvableFuture;
import androidx.lifecycle.LifecycleOwner;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {
    /** The one provider of the app, the one getInstance hands out. */
    public static final ProcessCameraProvider sAppInstance = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private CameraX cameraX;
    private Context context;

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        ResolvableFuture<ProcessCameraProvider> future = ResolvableFuture.create();
        future.set(sAppInstance);
        return future;
    }

    public void setCameraX(CameraX cameraX) {
        this.cameraX = cameraX;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        for (UseCase useCase : useCases) {
            useCase.onStateAttached();
        }
    }

    public void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.onStateDetached();
        }
        bound.clear();
    }
}
