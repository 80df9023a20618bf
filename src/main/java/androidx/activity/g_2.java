/*
 * Wraps many small actions behind one Runnable: the constructor stores an action id and a target
 * object, and run() switches on the id, casts the target to the type that case expects and calls
 * into it. Ids 0 to 17 each pick their own case, and any other id falls to the default. Some cases
 * read or change state held by the target, such as a camera state value, a static set of held
 * resources or a one-shot listener field.
 */
package androidx.activity;

import android.content.Context;
import android.os.HandlerThread;

import androidx.appcompat.widget.b1_2;
import androidx.recyclerview.widget.RecyclerView;

import app.attachments.ViewUtilsKt;

import callbacks.CameraImpl;
import callbacks.CaptureController;
import callbacks.Job2;
import callbacks.Session;
import callbacks.SessionHandle;

import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.location.LocationDataSource;
import com.esri.responder.elevenone.R;

import concurrent.ExecutorHolder;

import core.SessionResource;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import preview.SurfaceReleaseCallback;

import app.qrscanner.QrScannerDialogFragment;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.util.Preconditions;

/** Runs one of several small tasks on its target, selected by the id given at construction. */
public final class g_2 implements Runnable {
  /**
   * Action id read by run(); it must suit the target, since each case casts b without checking and
   * a mismatch throws ClassCastException.
   */
  public final int a_6;
  /**
   * Target object the chosen case acts on.
   */
  public final Object b;

  public g_2(Object obj, int i) {
    this.a_6 = i;
    this.b = obj;
  }

  @Override // java.lang.Runnable
  public final void run() {
    switch (this.a_6) {
      case 0:
        ((android.app.Dialog) this.b).onBackPressed();
        break;
      case 1:
        ((b1_2) this.b).c(false);
        break;
      case 2:
        ((CaptureController) this.b).refresh();
        break;
      case 3:
        // Reopens the camera only if this scheduled reopen was not cancelled; the precondition
        // requires the camera state to be 6 and throws IllegalStateException otherwise.
        CameraImpl.StateCallback.ScheduledReopen reopen = (CameraImpl.StateCallback.ScheduledReopen) this.b;
        if (!reopen.cancelled) {
          boolean z = true;
          if (reopen.this$1.this$0.state != 6) {
            z = false;
          }
          Preconditions.checkState(z, null);
          // Chooses a forced open or a normal open, both called with true.
          if (reopen.this$1.shouldForceOpen()) {
            reopen.this$1.this$0.forceOpen(true);
          } else {
            reopen.this$1.this$0.open(true);
          }
        }
        break;
      case 4:
        // Calls onClosed on every session in the set, each through its own callback.
        Set set = (Set) this.b;
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
          Session next = (Session) iterator.next();
          next.getCallback().onClosed(next);
        }
        break;
      case 5:
        SessionResource resource = (SessionResource) this.b;
        // Drops this resource from the static set of held resources on Job2.
        Job2.heldResources.remove(resource);
        break;
      case 6:
        ((SessionHandle) this.b).notifyClosed((SessionHandle) this.b);
        break;
      case 7:
        ((ExecutorService) this.b).shutdown();
        break;
      case 8:
        ((HandlerThread) this.b).quitSafely();
        break;
      case 9:
        CameraImpl.Availability availability = (CameraImpl.Availability) this.b;
        // Opens the camera, passing false, only when its state is 2; any other state leaves it
        // untouched.
        if (availability.this$0.state == 2) {
          availability.this$0.open(false);
        }
        break;
      case 10:
        androidx.camera.view.d_2 surfaceView = (androidx.camera.view.d_2) this.b;
        androidx.camera.view.c_2.a_2 listener = surfaceView.g;
        if (listener != null) {
          ((SurfaceReleaseCallback) listener).a();
          // Clearing the field after calling the release callback makes it one-shot: a second run
          // finds null and does nothing.
          surfaceView.g = null;
        }
        break;
      case 11:
        ((androidx.emoji2.text.j_2.b_2) this.b).c();
        break;
      case 12:
        Context context = (Context) this.b;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Core size 0, at most one thread and zero keep-alive, so the profile write runs off the
        // calling thread and the pool keeps no idle thread after the task ends.
        new ThreadPoolExecutor(0, 1, 0, timeUnit, new LinkedBlockingQueue()).execute(() -> androidx.profileinstaller.ProfileInstaller.writeProfile(context));
        break;
      case 13:
        ((ExecutorHolder) this.b).delegate.run();
        break;
      case 14:
        FeatureTable.b((FeatureTable) this.b);
        break;
      case 15:
        LocationDataSource.d((LocationDataSource) this.b);
        break;
      case 16:
        QrScannerDialogFragment qrScannerDialogFragment = (QrScannerDialogFragment) this.b;
        try {
          ListenableFuture<androidx.camera.lifecycle.ProcessCameraProvider> future = qrScannerDialogFragment.cameraProviderFuture;
          if (future != null) {
            // get() blocks until the provider future completes; a null future or a null provider
            // both fall through to the error below.
            androidx.camera.lifecycle.ProcessCameraProvider cameraProvider = future.get();
            if (cameraProvider != null) {
              qrScannerDialogFragment.bindCamera(cameraProvider);
              // Returning here skips the error path after a successful bind.
              return;
            }
          }
          Throwable th = new Throwable("Camera not found");
          String string = qrScannerDialogFragment.getString(R.string.scan_qr_camera_error);
          ViewUtilsKt.showErrorOnMain(th, string);
        } catch (ExecutionException | InterruptedException th3) {
          String message = qrScannerDialogFragment.getString(R.string.scan_qr_camera_error);
          ViewUtilsKt.showErrorOnMain(th3, message);
        }
        break;
      case 17:
        RecyclerView recyclerView = (RecyclerView) this.b;
        recyclerView.scrollToPosition(0);
        break;
      // Any id outside 0 to 17 expands the app bar.
      default:
        ((AppBarLayout) this.b).setExpanded(true);
    }
  }
}
