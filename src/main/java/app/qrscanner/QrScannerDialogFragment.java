/*
 * Shows a camera preview in a dialog and reports the first QR code it reads. onStart sizes the
 * window, requests the ProcessCameraProvider and registers a listener on the main executor.
 * bindCamera attaches the back camera's preview to the layout's PreviewView, together with an
 * analysis use case that runs QrCodeAnalyzer. Decoded text reaches ResultHandler, which passes it
 * to onResult once and dismisses the dialog. onStop unbinds every use case, and cancelling the
 * dialog calls onDismiss.
 */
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
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import com.google.common.util.concurrent.ListenableFuture;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import java.util.LinkedHashMap;
import java.util.concurrent.Executor;


import kotlin.Unit;



import kotlin.jvm.internal.Intrinsics;

public final class QrScannerDialogFragment extends DialogFragment {
    public static final int DEFAULT_VALUE;
    /**
     * Set in onStart and cleared in onStop; null means no provider has been requested since the
     * last stop.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public final Function1<String, Unit> onResult;
    public final Function0<Unit> onDismiss;
    /**
     * Maps view ids to views found under the fragment's root, so bindCamera searches the hierarchy
     * only until the preview view has been found once.
     */
    public LinkedHashMap viewCache;
    /**
     * Set by the first delivered result and never reset, so onResult runs at most once per
     * instance even if more frames decode before the dismissal takes effect.
     */
    private boolean resultDelivered;

    /**
     * Binds the preview and the analysis use cases to this fragment's lifecycle. It needs the
     * fragment's view to exist, because a missing preview view leaves previewView null and the
     * call at preview.setSurfaceProvider throws.
     */
    public final void bindCamera(ProcessCameraProvider cameraProvider) {
        Preview preview = new Preview.Builder().build();
        CameraSelector cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
        Integer previewViewId = com.esri.responder.elevenone.R.id.qr_code_scanner_previewView;
        LinkedHashMap cache = this.viewCache;
        // Cached lookup of the preview view
        View previewView = (View) cache.get(previewViewId);
        if (previewView == null) {
            View root = getView();
            if (root != null) {
                previewView = root.findViewById(com.esri.responder.elevenone.R.id.qr_code_scanner_previewView);
                if (previewView != null) {
                    cache.put(previewViewId, previewView);
                } else {
                    previewView = null;
                }
            } else {
                previewView = null;
            }
        }
        preview.setSurfaceProvider(((PreviewView) previewView).getSurfaceProvider());
        // Keep-only-latest drops frames that arrive while the analyzer is still busy, so each
        // analysis sees the newest frame.
        ImageAnalysis analysis = new ImageAnalysis.Builder().setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST).build();
        // Analysis runs on the main thread, the same thread as the fragment callbacks, so
        // ResultHandler reads and writes resultDelivered and calls dismiss there.
        Executor mainThreadExecutor = ContextCompat.getMainExecutor(requireActivity());

        ImageAnalysis.Analyzer cb = new QrCodeAnalyzer(new ResultHandler());
        analysis.setAnalyzer(mainThreadExecutor, cb);
        cameraProvider.bindToLifecycle(this, cameraSelector, analysis, preview);
    }

    @Override
    public final View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter((Object) inflater, "inflater");
        // Inflates the content layout, if one was set; the result is not used
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(com.esri.responder.elevenone.R.layout.qr_code_scanner_layout, container, false);
        Intrinsics.checkNotNullExpressionValue((Object) view, "inflater.inflate(R.layou\u2026layout, container, false)");
        return view;
    }


    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is 90% and height 60% of the display, truncated to whole pixels; a 1080 by
                // 2340 display gives 972 by 1404.
                window.setLayout((int) ((double) getResources().getDisplayMetrics().widthPixels * 0.9), (int) (getResources().getDisplayMetrics().heightPixels * 0.6));
            }
        }

        Context context = requireContext();
        ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(context);
        // Kept so onStop can fetch the provider and unbind it.
        this.cameraProviderFuture = providerFuture;
        g_2 taskRunner = new g_2(this, 16);
        Executor mainExecutor = ContextCompat.getMainExecutor(requireContext());
        // The listener runs on the main thread once the provider future completes.
        providerFuture.addListener(taskRunner, mainExecutor);
    }

    public QrScannerDialogFragment(Function1<? super String, Unit> onResult, Function0<Unit> onDismiss) {
        super();
        this.viewCache  = new LinkedHashMap();
        setStyle(DialogFragment.STYLE_NORMAL, com.esri.responder.elevenone.R.style.AppTheme);
        this.onResult = (Function1<String, Unit>)onResult;
        this.onDismiss = onDismiss;
    }

    @Override
    public final void onStop() {
        super.onStop();
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = this.cameraProviderFuture;
        if (cameraProviderFuture != null) {
            ProcessCameraProvider cameraProvider;
            try {
                // get blocks until the future completes; a failed or interrupted future counts as
                // no provider, and nothing is unbound.
                cameraProvider = cameraProviderFuture.get();
            } catch (Exception e) {
                cameraProvider = null;
            }
            if (cameraProvider != null) {
                cameraProvider.unbindAll();
            }
        }
        // Cleared so a later onStop without a new onStart does nothing.
        this.cameraProviderFuture = null;
    }



    /**
     * Runs only when the dialog is cancelled; the dismiss after a result does not reach here, so
     * onDismiss is not called on that path.
     */
    @Override
    public final void onCancel( DialogInterface dialog) {
        Intrinsics.checkNotNullParameter((Object) dialog, "dialog");
        this.onDismiss.invoke();
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain Dialog on the fragment's context, sized later in onStart().
        return (Dialog)(new Dialog((Context) requireContext(), getTheme()));
    }

    static {
        DEFAULT_VALUE = 0;
    }

    private final class ResultHandler extends Lambda implements Function1 {

        @Override
        public final Object invoke(Object v) {
            String it = (String) v;
            Intrinsics.checkNotNullParameter((Object) it, "it");
            // Later results are ignored once one has been delivered.
            if (QrScannerDialogFragment.this.resultDelivered) {
                return Unit.INSTANCE;
            }
            QrScannerDialogFragment.this.resultDelivered = true;
            Function1 onResult = QrScannerDialogFragment.this.onResult;
            onResult.invoke(it);
            QrScannerDialogFragment.this.dismiss();

            return Unit.INSTANCE;
        }

        ResultHandler() {
            super(1);
        }
    }
}
