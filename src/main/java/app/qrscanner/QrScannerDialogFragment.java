package app.qrscanner;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.g_2;
import androidx.camera.core.f_2;
import androidx.camera.core.n_2;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.m_2;

import fd.Function0;
import fd.Function1;

import gd.Lambda;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.Executor;

import app.callbacks.a0_2;

import tc.Unit;

import x.p_2;
import x.u_2;

import y.k0_2;
import y.o0_2;
import y.s0_2;
import y.w0_2;
import y.z0_2;

import app.text.Intrinsics;

/**
 * Dialog that shows a camera preview and scans it for QR codes. The first decoded text goes to
 * onResult and closes the dialog. A user cancel calls onDismiss instead.
 */
public final class QrScannerDialogFragment extends m_2 {
    public static final int DEFAULT_VALUE;
    public b0.b_2 cameraProviderFuture;
    public final Function1<String, Unit> onResult;
    public final Function0<Unit> onDismiss;
    public LinkedHashMap viewCache;

    /**
     * Binds the preview and the analysis use cases to this fragment's lifecycle. It needs the
     * fragment's view to exist, because a missing preview view leaves previewView null and the
     * call at preview.C throws.
     */
    public final void bindCamera(androidx.camera.lifecycle.e_2 cameraProvider) {
        n_2 preview = new n_2.b_2().c();
        LinkedHashSet<x.n_2> filters = new LinkedHashSet<>();
        filters.add(new s0_2(1));
        p_2 cameraSelector = new p_2(filters);
        Integer previewViewId = com.esri.responder.elevenone.R.id_2.qr_code_scanner_previewView;
        LinkedHashMap cache = this.viewCache;
        // Cached lookup of the preview view
        View previewView = (View) cache.get(previewViewId);
        if (previewView == null) {
            View root = this.N;
            if (root != null) {
                previewView = root.findViewById(com.esri.responder.elevenone.R.id_2.qr_code_scanner_previewView);
                if (previewView != null) {
                    cache.put(previewViewId, previewView);
                } else {
                    previewView = null;
                }
            } else {
                previewView = null;
            }
        }
        preview.C(((PreviewView) previewView).getSurfaceProvider());
        w0_2 config;
        androidx.camera.core.e_2.c_2 analysisBuilder = new androidx.camera.core.e_2.c_2(config = w0_2.C());
        config.E(k0_2.y, 0);

        // Rejects a config that sets both a target resolution and a target aspect ratio
        Object targetValue = null;
        try {
            targetValue = config.f(o0_2.k);
        } catch (IllegalArgumentException e) {
        }
        if (targetValue != null) {
            z0_2 builderConfig = analysisBuilder.a;
            Objects.requireNonNull(builderConfig);
            Object conflictingValue = null;
            try {
                conflictingValue = builderConfig.f(o0_2.n);
            } catch (IllegalArgumentException e) {
            }
            if (conflictingValue != null) {
                throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
            }
        }

        androidx.camera.core.e_2 analysis = new androidx.camera.core.e_2(analysisBuilder.b());
        // The analyzer and its result callback run on the main thread, so ResultHandler can
        // dismiss the dialog directly.
        Executor mainThreadExecutor = u3.a_2.c(this.k0());

        androidx.camera.core.e_2.a_2 cb = new QrCodeAnalyzer(new ResultHandler());
        // The analyzer and its executor are swapped under the analysis lock. k() runs only when no
        // analyzer was set before.
        synchronized (analysis.m) {
            f_2 analyzerHolder = analysis.l;
            androidx.camera.core.e_2.a_2 wrappedAnalyzer = cb::b;
            synchronized (analyzerHolder.r) {
                analyzerHolder.a = wrappedAnalyzer;
                analyzerHolder.g = mainThreadExecutor;
            }
            if (analysis.n == null) {
                analysis.k();
            }
            analysis.n = cb;
        }
        // This fragment is the lifecycle owner, so camera use follows the fragment's lifecycle.
        cameraProvider.a(this, cameraSelector, analysis, preview);
    }

    @Override
    public final View N( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.h((Object) inflater, "inflater");
        int layoutId = super.b0_3;
        // Inflates the content layout, if one was set; the result is not used
        if (layoutId != 0) {
            inflater.inflate(layoutId, container, false);
        }

        View view = inflater.inflate(com.esri.responder.elevenone.R.layout.qr_code_scanner_layout, container, false);
        Intrinsics.g((Object) view, "inflater.inflate(R.layou\u2026layout, container, false)");
        return view;
    }


    @Override
    public final void Z() {
        super.Z();
        super.B0(com.esri.responder.elevenone.R.style.AppTheme);
        Dialog dialog = super.p0;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Sizes the window to 90% of the display width and 60% of its height, truncated.
                // For example, a 1080×2400 display gives 972×1440.
                window.setLayout((int) ((double) this.A().getDisplayMetrics().widthPixels * 0.9), (int) (this.A().getDisplayMetrics().heightPixels * 0.6));
            }
        }

        Context context = this.m0();
        androidx.camera.lifecycle.e_2 sharedProvider = androidx.camera.lifecycle.e_2.g;
        androidx.camera.lifecycle.e_2 provider = androidx.camera.lifecycle.e_2.g;
        qb.a_2 future = null;
        Object object = provider.a;
        // The provider future is created once under the provider's lock and stored in provider.b.
        // Later calls reuse it instead of starting another.
        synchronized (object) {
            future = provider.b;
            if (future == null) {
                u_2 cf = new u_2(context);
                future = g3.b_2.a(new androidx.camera.lifecycle.c_2(provider, cf, 0));
                provider.b = (g3.b_2.d_2) future;
            }
        }
        qb.a_2 providerFuture = b0.e_2.i(future, new a0_2(context, 10), a0.a_2.v());
        this.cameraProviderFuture = (b0.b_2) providerFuture;
        g_2 taskRunner = new g_2(this, 16);
        // The task attached to the future runs on the main thread when the future completes.
        Executor mainExecutor = u3.a_2.c(this.m0());
        ((b0.d_2) providerFuture).a(taskRunner, mainExecutor);
    }

    public QrScannerDialogFragment(Function1<? super String, Unit> onResult, Function0<Unit> onDismiss) {
        super();
        this.viewCache  = new LinkedHashMap();
        this.onResult = (Function1<String, Unit>)onResult;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void a0() {
        super.a0();
        // The field is cleared afterwards, so a repeated call or a call before the future is set
        // does nothing.
        b0.b_2 cameraProviderFuture = this.cameraProviderFuture;
        if (cameraProviderFuture != null) {
            androidx.camera.lifecycle.e_2 cameraProvider;
            if ((cameraProvider = (androidx.camera.lifecycle.e_2)cameraProviderFuture.get()) != null) {
                cameraProvider.b();
            }
        }
        this.cameraProviderFuture = null;
    }



    @Override
    public final void onCancel( DialogInterface dialog) {
        Intrinsics.h((Object) dialog, "dialog");
        this.onDismiss.x();
    }

    @Override
    public final Dialog z0(Bundle savedInstanceState) {
        // A plain Dialog on the fragment's context, sized later in Z().
        return (Dialog)(new Dialog((Context) this.m0()));
    }

    static {
        DEFAULT_VALUE = 0;
    }

    private final class ResultHandler extends Lambda implements Function1 {

        @Override
        public final Object I(Object v) {
            String it = (String) v;
            Intrinsics.h((Object) it, "it");
            Function1 onResult = QrScannerDialogFragment.this.onResult;
            onResult.I(it);
            // Dismisses right after forwarding the first result.
            QrScannerDialogFragment.this.y0(false, false);

            return Unit.a;
        }

        ResultHandler() {
            super(1);
        }
    }
}
