/*
 * Adapts one object to many listener and callback interfaces, and forwards each call to the stored
 * target by casting it to the type that method expects. The integer mode is fixed at construction
 * along with the target. It picks a branch only in methods that serve several target types (apply,
 * attachCompleter, onClose and onRefresh); every other method ignores it. No state is kept beyond
 * the two final fields, so each instance serves one target in one role. Calling a method whose
 * expected type does not match the target throws ClassCastException.
 */
package app.callbacks;

import android.content.ClipData;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.appcompat.widget.SearchView;
import androidx.camera.view.PreviewView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.esri.arcgisruntime.location.IndoorsLocationDataSource;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedEvent;
import com.esri.arcgisruntime.mapping.view.MapRotationChangedListener;
import com.esri.arcgisruntime.security.Credential;
import com.esri.responder.common.system.tool.AndroidUserActivityTool;
import com.esri.responder.elevenone.R;
import com.esri.responder.screen.map.obroNor.ObroNorView;
import com.esri.responder.screen.evvoNo.evvoNoList.EvvoNoListView;
import com.esri.responder.screen.evvoNo.teamDetails.TeamDetailsView;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import kotlinx.coroutines.CompletableJob;
import app.coroutine.ActivityResultAwaiter;
import app.coroutine.UnitCallback;
import app.obronor.MapAreaAction;
import app.evvono.teamdetails.TeamAction;
import app.teamsearch.EvvoNoSelectModel;
import app.teamsearch.SearchAction;
import app.teamsearch.TeamSearchFragment;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraX;
import androidx.camera.core.CaptureProcessorPipeline;
import androidx.camera.camera2.internal.Camera2CapturePipeline;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionProcessorSurface;
import androidx.camera.core.impl.SessionConfig;
import androidx.core.util.Preconditions;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import com.google.android.gms.tasks.OnSuccessListener;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.arch.core.util.Function;
import kotlin.jvm.functions.Function1;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.camera.core.internal.YuvToJpegProcessor;
import com.google.common.util.concurrent.ListenableFuture;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.camera2.internal.compat.workaround.WaitForRepeatingRequestStart;
import androidx.camera.camera2.internal.Camera2RequestProcessor;
import androidx.camera.camera2.internal.CaptureSession;
import androidx.camera.camera2.internal.FocusMeteringControl;
import androidx.camera.camera2.internal.FocusMeteringControl.CompleterCallback;
import androidx.camera.camera2.internal.ProcessingCaptureSession;
import androidx.camera.camera2.interop.Camera2CameraControl.CompleterTask;
import androidx.camera.core.ProcessingImageReader;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.camera.view.TextureViewImplementation;
import com.esri.arcgisruntime.internal.security.CredentialChangedNotifier;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 合并的回调类，按 mode 将调用分派给不同的目标对象。
 */
public final class DelegatingCallback
        implements CallbackToFutureAdapter.Resolver,
        Function,
        InputConnectionCompat.OnCommitContentListener,
        Credential.CredentialChangedListener,
        com.esri.arcgisruntime.internal.io.handler.request.o_2.b_2,
        LocationDataSource.LocationChangedListener,
        MapRotationChangedListener,
        androidx.activity.result.ActivityResultCallback,
        SwipeRefreshLayout.OnRefreshListener,
        SearchView.OnCloseListener,
        OnSuccessListener {

    /**
     * Object that every callback forwards to; its runtime type must match what the invoked method
     * and current mode cast it to.
     */
    public final Object target;
    /**
     * Branch selector for the multi-target methods; any value a switch does not list falls through
     * to that switch's default case.
     */
    public final int mode;

    public DelegatingCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onActivityResult(Object input) {
        // Runs the stored callback with the result, then replaces it with the shared UnitCallback
        // instance, so the awaiter no longer holds the consumed callback.
        var impl = (ActivityResultAwaiter) target;
        ((Function1) impl.callback).invoke(input);
        impl.callback = UnitCallback.INSTANCE;
    }

    @Override
    public void mapRotationChanged(MapRotationChangedEvent mapRotationChangedEvent) {
        // Reads the rotation from the event's source map view and narrows it to float before
        // passing it on.
        float re = (float) mapRotationChangedEvent.getSource().getMapRotation();
        Function1 impl = (Function1) target;
        impl.invoke(re);
    }

    @Override
    public boolean onClose() {
        // Mode 22 targets a EvvoNoListView; every other mode treats the target as a
        // TeamSearchView.
        switch (mode) {
            case 22: {
                var view = (EvvoNoListView) target;
                ((SearchView) view.requireView().findViewById(R.id.members_and_teams_searchView)).setIconified(true);
                break;
            }

            default: {
                var view = (TeamSearchFragment) target;
                // An empty search term is dispatched to the view model, resetting the search text.
                SearchAction.SearchTermAction action = new SearchAction.SearchTermAction("");
                ((EvvoNoSelectModel) view.getViewModel()).dispatch(action);
                break;
            }
        }
        // Returning false leaves the SearchView's own close handling in place instead of
        // overriding it.
        return false;
    }

    @Override
    public Object apply(Object input) {
        switch (mode) {
            // Finishes configuring a processing session: it requires state 2, wraps the session's
            // surfaces in a request processor, and moves to state 3. It then replays any settings
            // and any request that were buffered before configuration. The input is ignored and
            // null is returned.
            case 2: {
                var impl = (ProcessingCaptureSession) target;

                CaptureSession executor = impl.processor;
                Preconditions.checkState(impl.state == 2, "Invalid state state:" + ProcessingCaptureSession.ProcessorState.name(impl.state));

                List<DeferrableSurface> surfaces = impl.config.getSurfaces();
                ArrayList<SessionProcessorSurface> sessionSurfaces = new ArrayList();

                for (Object s : surfaces) {
                    // A surface that is not a SessionProcessorSurface throws IllegalStateException
                    // here, before binding or state are touched.
                    Preconditions.checkState((boolean) (s instanceof SessionProcessorSurface), "Surface must be SessionProcessorSurface");
                    sessionSurfaces.add((SessionProcessorSurface) s);
                }

                impl.binding = new Camera2RequestProcessor(executor, sessionSurfaces);
                impl.session.onConfigured();
                // The binding and state 3 are in place before the buffered settings and request
                // below are applied.
                impl.state = 3;

                SessionConfig captureRequests = impl.pendingSettings;
                if (captureRequests != null) {
                    impl.applySettings(captureRequests);
                }

                if (impl.pendingRequest != null) {
                    var requests = Arrays.asList(impl.pendingRequest);
                    // The field is cleared before issuing, so the buffered request is replayed
                    // once.
                    impl.pendingRequest = null;
                    impl.issueRequests(requests);
                }

                break;
            }


            case 10: {
                // Receives a CameraX instance as input and installs it in the shared provider. It
                // stores the application context rather than the caller's context, then returns
                // that provider.
                var context = (Context) target;
                var config = (CameraX) input;
                var factory = ProcessCameraProvider.sAppInstance;
                factory.setCameraX(config);
                factory.setContext(context.getApplicationContext());
                return factory;
            }

            case 11: {
                var impl = (PreviewStreamStateObserver) target;
                // Reports the preview stream as STREAMING; the input is ignored and null is
                // returned.
                impl.updatePreviewStreamState(PreviewView.StreamState.STREAMING);
                break;
            }

            default: {
                // Any unlisted mode completes the job and returns null, ignoring the input.
                var impl = (CompletableJob) target;
                impl.complete();
                return null;
            }

        }
        return null;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (mode) {
            case 0: {
                // Starts an auto-exposure precapture. If metering control is inactive, the
                // completer fails with OperationCanceledException. Otherwise one capture request
                // with CONTROL_AE_PRECAPTURE_TRIGGER set to 1 is submitted, with a
                // CompleterCallback wired to the completer.
                var impl = (Camera2CapturePipeline.AePreCaptureTask) target;
                FocusMeteringControl captureSession = impl.control.meteringControl;

                if (!captureSession.active) {
                    completer.setException(new CameraControl.OperationCanceledException("Camera is not active."));
                } else {
                    var builder = new CaptureConfig.Builder();
                    builder.template = captureSession.template;
                    builder.enabled = true;

                    MutableOptionsBundle configBuilder = MutableOptionsBundle.create();
                    configBuilder.insertOption(Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1);
                    builder.addImplementationOptions(new Camera2ImplConfig(OptionsBundle.from(configBuilder)));
                    builder.addCallback(new CompleterCallback(completer));
                    captureSession.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                }

                // The result is marked triggered in both branches, including when the completer
                // was failed because the camera is inactive.
                var options = impl.result;
                options.triggered = true;
                // The returned string serves only as the future's debug label, as with every case
                // below.
                return "AePreCapture";
            }

            case 1: {
                var impl = (Camera2CapturePipeline.TorchTask) target;
                // Turns the torch on and hands the completer to torch control to resolve.
                impl.control.torchControl.enableTorch(completer, true);
                return "TorchOn";
            }

            case 3: {
                var impl = (WaitForRepeatingRequestStart) target;
                // Only stores the completer for later resolution; nothing completes in this call.
                impl.completer = completer;
                return "WaitForRepeatingRequestStart[" + impl + "]";
            }

            case 4: {
                var impl = (Camera2CameraControl) target;

                // The work is posted to the control's executor together with the completer,
                // instead of running on the calling thread.
                impl.executor.execute(new CompleterTask(
                        impl,
                        completer,
                        6
                ));
                return "addCaptureRequestOptions";
            }

            case 5: {
                var impl = (CaptureProcessorPipeline) target;
                // The close completer is stored while holding the object's lock, so code
                // synchronizing on that lock sees it consistently; cases 7 and 9 do the same.
                synchronized (impl.lock) {
                    impl.closeCompleter = completer;
                    return "CaptureProcessorPipeline-close";
                }
            }

            case 7: {
                var impl = (ProcessingImageReader) target;
                synchronized (impl.lock) {
                    impl.closeCompleter = completer;
                    return "ProcessingImageReader-close";
                }
            }

            case 8: {
                var value = (ListenableFuture) target;

                // Links the target future to the completer on a direct executor, so the completer
                // follows the target's outcome on whichever thread completes it.
                Futures.propagate(
                        false,
                        value,
                        completer,
                        CameraXExecutors.directExecutor()
                );


                return "nonCancellationPropagating[" + value + "]";
            }

            case 9: {
                var impl = (YuvToJpegProcessor) target;
                synchronized (impl.lock) {
                    impl.closeCompleter = completer;
                    return "YuvToJpegProcessor-close";
                }
            }

            default: {
                var impl = (TextureViewImplementation) target;
                // Stores the completer in the implementation's next-frame holder, to be resolved
                // by a later frame.
                impl.mNextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    @Override
    public void onSuccess(Object input) {
        AndroidUserActivityTool impl = (AndroidUserActivityTool) target;

        // Marks the tool as listening once the subscription succeeds; the success value itself is
        // ignored.
        impl.setListening(true);

        Log.d("AndroidUserActivityTool", "Subscribe UserActivity");
    }

    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int i, Bundle bundle) {
        var view = (View) target;

        boolean z = true;
        // When bit 1 of the flags is set, read permission is requested first, and an exception
        // from that request refuses the commit with false. On success, the unwrapped platform
        // InputContentInfo is added to a copy of the extras, or to a new bundle when extras are
        // null. The caller's bundle is left unchanged.
        if ((1 & i) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) inputContentInfoCompat.unwrap();
            Bundle opts = bundle == null ? new Bundle() : new Bundle(bundle);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            bundle = opts;
        }

        // The content URI becomes the clip's single item, labelled with the content's description.
        var clipData = new ClipData(
                inputContentInfoCompat.getDescription(),
                new ClipData.Item(inputContentInfoCompat.getContentUri())
        );


        ContentInfoCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        } else {
            builder = new ContentInfoCompat.Builder(clipData, 2);
        }

        builder.setLinkUri(inputContentInfoCompat.getLinkUri());
        builder.setExtras(bundle);

        ContentInfoCompat clipContentCompat = builder.build();
        // Result is true only when performReceiveContent returns null, meaning all content was
        // consumed; any leftover content makes it false.
        z = ViewCompat.performReceiveContent(view, clipContentCompat) != null ? false : z;

        return z;
    }

    @Override
    public void locationChanged(LocationDataSource.LocationChangedEvent locationChangedEvent) {
        IndoorsLocationDataSource impl = (IndoorsLocationDataSource) target;

        // Hands the data source and the event to the class's static handler.
        IndoorsLocationDataSource.j(impl, locationChangedEvent);
    }

    @Override
    public void onRefresh() {
        // Mode 21 reloads a ObroNorView; every other mode clears a TeamDetailsView.
        switch (mode) {
            case 21:
                ((ObroNorView) target).dispatch(MapAreaAction.Reset.INSTANCE);
                break;
            default: {
                var v = (TeamDetailsView) target;
                v.dispatch(TeamAction.ClearAction.INSTANCE);
                break;
            }
        }
    }

    @Override
    public void credentialChanged(Credential.CredentialChangedEvent credentialChangedEvent) {
        // Passes the notifier and event to its static dispatch method.
        CredentialChangedNotifier.dispatchCredentialChanged((CredentialChangedNotifier) target, credentialChangedEvent);
    }

    @Override
    public void a(com.esri.arcgisruntime.internal.io.handler.request.o_2.a_2 params) {
        com.esri.arcgisruntime.internal.security.j_2.d((com.esri.arcgisruntime.internal.security.j_2) target, params);
    }
}
