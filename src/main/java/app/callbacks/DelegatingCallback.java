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

import access.ConstructorTag;
import app.concurrent.LocalDatabase;
import app.coroutine.ActivityResultAwaiter;
import app.coroutine.UnitCallback;
import app.obronor.MapAreaAction;
import app.evvono.teamdetails.TeamAction;
import app.teamsearch.EvvoNoSelectModel;
import app.teamsearch.SearchAction;
import app.teamsearch.TeamSearchView;
import camera.CameraInactiveException;
import camera.CameraInstance;
import camera.CaptureProcessorPipeline;
import camera2.Camera2Options;
import capture.CaptureRequestSpec;
import capture.CaptureSurface;
import capture.MutableOptions;
import capture.Options;
import capture.SessionProcessorSurface;
import capture.SessionSettings;
import checks.Checks;
import clip.ContentPayload;
import clip.ViewContent;
import events.EventSource;
import executors.CoroutineRunner;
import function.Mapper;
import functions.UnaryCallback;
import futures.CallbackFuture;
import futureutils.FutureUtils;
import inputcontent.CommitContentListener;
import inputcontent.InputContent;
import jpeg.YuvToJpegProcessor;
import listenable.AsyncResult;
import listeners.ActionListener;
import options.RequestOptionsControl;
import requests.RepeatingRequestWaiter;
import util.Contexts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 合并的回调类，按 mode 将调用分派给不同的目标对象。
 */
public final class DelegatingCallback
        implements CallbackFuture.Resolver,
        Mapper,
        androidx.camera.core.o_2.e_2,
        CommitContentListener,
        Credential.CredentialChangedListener,
        com.esri.arcgisruntime.internal.io.handler.request.o_2.b_2,
        LocationDataSource.LocationChangedListener,
        MapRotationChangedListener,
        androidx.activity.result.c_2,
        ActionListener,
        SwipeRefreshLayout.h_2,
        SearchView.l_2,
        EventSource.Listener {

    /**
     * Each method casts this to the type its mode branch expects, so a wrong pairing fails with
     * ClassCastException.
     */
    public final Object target;
    /**
     * Picks the branch in methods that switch; any unlisted value falls through to that method's
     * default case.
     */
    public final int mode;

    public DelegatingCallback(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * The stored callback is swapped for UnitCallback right after it runs, so a second delivery
     * never reaches it again.
     */
    @Override
    public void c(Object input) {
        var impl = (ActivityResultAwaiter) target;
        ((UnaryCallback) impl.callback).invoke(input);
        impl.callback = UnitCallback.INSTANCE;
    }

    @Override
    public void mapRotationChanged(MapRotationChangedEvent mapRotationChangedEvent) {
        // The rotation is narrowed to float before it is handed on.
        float re = (float) mapRotationChangedEvent.getSource().getMapRotation();
        UnaryCallback impl = (UnaryCallback) target;
        impl.invoke(re);
    }

    @Override
    public void f() {
        // Mode 22 targets a EvvoNoListView; every other mode treats the target as a
        // TeamSearchView.
        switch (mode) {
            case 22: {
                var view = (EvvoNoListView) target;
                ((SearchView) view.findCachedView(R.id.members_and_teams_searchView)).u(true);
                break;
            }

            default: {
                var view = (TeamSearchView) target;
                SearchAction.Query action = new SearchAction.Query("");
                ((EvvoNoSelectModel) view.getModel()).dispatch(action);
                break;
            }
        }
    }

    @Override
    public Object apply(Object input) {
        switch (mode) {
            case 2: {
                var impl = (Job2) target;

                CameraDistanceChangedListener executor = impl.processor;
                // Configuring is only allowed from state 2. The message names the actual state if
                // that check fails.
                Checks.checkState(impl.state == 2, "Invalid state state:" + SessionState.name(impl.state));

                List<CaptureSurface> surfaces = impl.config.getSurfaces();
                ArrayList<SessionProcessorSurface> sessionSurfaces = new ArrayList();

                for (Object s : surfaces) {
                    // Every configured surface must be a SessionProcessorSurface; one other kind
                    // fails the whole step.
                    Checks.checkState((boolean) (s instanceof SessionProcessorSurface), "Surface must be SessionProcessorSurface");
                    sessionSurfaces.add((SessionProcessorSurface) s);
                }

                impl.binding = new SurfaceBinding(executor, sessionSurfaces);
                impl.session.onConfigured();
                // The state becomes 3 before pending settings and then the pending request are
                // applied, in that order.
                impl.state = 3;

                SessionSettings captureRequests = impl.pendingSettings;
                if (captureRequests != null) {
                    impl.applySettings(captureRequests);
                }

                if (impl.pendingRequest != null) {
                    var requests = Arrays.asList(impl.pendingRequest);
                    // The pending request is cleared before it is issued, so it is sent at most
                    // once.
                    impl.pendingRequest = null;
                    impl.issueRequests(requests);
                }

                break;
            }


            case 10: {
                var context = (Context) target;
                var config = (CameraInstance) input;
                // The same shared instance is returned on every call. Each call overwrites its
                // fields, so the last caller's config wins.
                var factory = androidx.camera.lifecycle.e_2.g;
                factory.e = config;
                // Stores the application context, not the context passed in.
                factory.f = Contexts.applicationContext(context);
                return factory;
            }

            case 11: {
                var impl = (androidx.camera.view.a_2) target;
                impl.a(PreviewView.f_2.STREAMING);
                break;
            }

            default: {
                // Completes the target; this branch always yields null.
                var impl = (LocalDatabase) target;
                impl.complete();
                return null;
            }

        }
        return null;
    }

    @Override
    public Object attachCompleter(CallbackFuture.Completer completer) {
        // Hooks the completer to the mode's target and returns a label naming the operation.
        switch (mode) {
            case 0: {
                var impl = (CaptureTasks.AePreCaptureTask) target;
                MeteringControl captureSession = impl.control.meteringControl;

                // When metering is inactive, the future fails at once and no request is submitted.
                if (!captureSession.active) {
                    completer.setException(new CameraInactiveException("Camera is not active.", (ConstructorTag) null));
                } else {
                    var builder = new CaptureRequestSpec.Builder();
                    builder.template = captureSession.template;
                    builder.enabled = true;

                    MutableOptions configBuilder = MutableOptions.create();
                    // Value 1 is CONTROL_AE_PRECAPTURE_TRIGGER_START, which asks auto-exposure to
                    // start its precapture sequence.
                    configBuilder.put(Camera2Options.option(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1);
                    builder.addOptions(new Camera2Options(Options.copyOf(configBuilder)));
                    // The completer is settled from this capture request's callback.
                    builder.addCallback(new CompleterCallback(completer));
                    captureSession.cameraControl.submitCaptureRequests(Collections.singletonList(builder.build()));
                }

                // Triggered is set in both branches, even when the future already failed.
                var options = impl.result;
                options.triggered = true;
                return "AePreCapture";
            }

            case 1: {
                var impl = (CaptureTasks.TorchTask) target;
                impl.control.torchControl.enableTorch(completer, true);
                return "TorchOn";
            }

            case 3: {
                var impl = (RepeatingRequestWaiter) target;
                // The completer is only stored here; it is settled later by the waiter.
                impl.completer = completer;
                return "WaitForRepeatingRequestStart[" + impl + "]";
            }

            case 4: {
                var impl = (RequestOptionsControl) target;

                impl.executor.execute(new CompleterTask(
                        impl,
                        completer,
                        6
                ));
                return "addCaptureRequestOptions";
            }

            case 5: {
                var impl = (CaptureProcessorPipeline) target;
                // The completer is stored under the same lock the pipeline uses, so close handling
                // sees it consistently.
                synchronized (impl.lock) {
                    impl.closeCompleter = completer;
                    return "CaptureProcessorPipeline-close";
                }
            }

            case 7: {
                var impl = (androidx.camera.core.o_2) target;
                // The completer is written while holding the target's lock.
                synchronized (impl.a) {
                    impl.k = completer;
                    return "ProcessingImageReader-close";
                }
            }

            case 8: {
                var value = (AsyncResult) target;

                FutureUtils.propagate(
                        false,
                        value,
                        completer,
                        CoroutineRunner.direct()
                );


                return "nonCancellationPropagating[" + value + "]";
            }

            case 9: {
                var impl = (YuvToJpegProcessor) target;
                // The completer is stored under the processor's lock, as in the pipeline case.
                synchronized (impl.lock) {
                    impl.closeCompleter = completer;
                    return "YuvToJpegProcessor-close";
                }
            }

            default: {
                var impl = (androidx.camera.view.e_2) target;
                impl.k.set(completer);
                return "textureViewImpl_waitForNextFrame";
            }
        }
    }

    @Override
    public void b(Object input) {
        AndroidUserActivityTool impl = (AndroidUserActivityTool) target;

        // Marks the tool as listening before the subscription is logged.
        impl.listening = true;

        Log.d("AndroidUserActivityTool", "Subscribe UserActivity");
    }

    @Override
    public boolean commitContent(InputContent inputContentInfoCompat, int i, Bundle bundle) {
        var view = (View) target;

        boolean z = true;
        // Bit 1 of the flags asks for a read-permission grant on the content URI before delivery.
        if ((1 & i) != 0) {
            try {
                ((InputContent.Impl) inputContentInfoCompat.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, nothing is delivered and the IME gets false.
                return false;
            }
            InputContentInfo inputContentInfo = (InputContentInfo) ((InputContent.Impl) inputContentInfoCompat.impl).unwrap();
            // The incoming bundle is copied rather than changed, and a null bundle gets a fresh
            // one.
            Bundle opts = bundle == null ? new Bundle() : new Bundle(bundle);
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
            bundle = opts;
        }

        var clipData = new ClipData(
                ((InputContent.Impl) inputContentInfoCompat.impl).info.getDescription(),
                new ClipData.Item(((InputContent.Impl) inputContentInfoCompat.impl).info.getContentUri())
        );


        ContentPayload.Builder builder;
        // API 31 and above use the platform-backed builder; older versions use the compat builder.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ContentPayload.PlatformBuilder(clipData, 2);
        } else {
            builder = new ContentPayload.CompatBuilder(clipData, 2);
        }

        builder.setLinkUri(((InputContent.Impl) inputContentInfoCompat.impl).info.getLinkUri());
        builder.setExtras(bundle);

        ContentPayload clipContentCompat = builder.build();
        // Reports true only when receive returns null; any leftover payload makes this false.
        z = ViewContent.receive(view, clipContentCompat) != null ? false : z;

        return z;
    }

    @Override
    public void locationChanged(LocationDataSource.LocationChangedEvent locationChangedEvent) {
        IndoorsLocationDataSource impl = (IndoorsLocationDataSource) target;

        IndoorsLocationDataSource.j(impl, locationChangedEvent);
    }

    @Override
    public void g() {
        // Mode 21 reloads a ObroNorView; every other mode clears a TeamDetailsView.
        switch (mode) {
            case 21:
                ((ObroNorView) target).dispatch(MapAreaAction.Reload.INSTANCE);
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
        com.esri.arcgisruntime.internal.io.handler.request.o_2.a((com.esri.arcgisruntime.internal.io.handler.request.o_2) target, credentialChangedEvent);
    }

    @Override
    public void a(com.esri.arcgisruntime.internal.io.handler.request.o_2.a_2 params) {
        com.esri.arcgisruntime.internal.security.j_2.d((com.esri.arcgisruntime.internal.security.j_2) target, params);
    }
}
