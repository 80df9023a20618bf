/*
 * Shows a dialog that follows a Bluetooth connection attempt for a sensor or a Taldera device.
 * onViewCreated wires the left button, hides the right one and makes the dialog non-cancelable.
 * Each render makes the dialog cancelable again, hands the scan-status event to ScanResultHandler
 * and passes action events to DismissOnAction. The view model is resolved lazily through Koin,
 * with this fragment as owner and the device type as parameter. showConnectError replaces the
 * progress view with a warning icon and a device-specific message.
 */
package bluetooth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;

import app.location2.MviDialogFragment;

import com.esri.arcgisruntime.internal.security.ViewClickListener;
import com.esri.responder.elevenone.R;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import java.util.LinkedHashMap;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import mvi.Action;
import mvi.Event;
import mvi.HandlePolicy;
import mvi.MviViewModel;

public final class BluetoothConnectFragment extends MviDialogFragment<BluetoothConnectModel.ViewState, Action> {
  public static final int DEFAULT_STATE;
  /**
   * Maps view ids to views found under the fragment's root view; only findCachedView fills it.
   */
  public LinkedHashMap viewCache;
  public final DeviceType device;
  /**
   * Resolved on the first getStore call, not when the fragment is constructed.
   */
  public final kotlin.Lazy viewModel;

  static {
    DEFAULT_STATE = 0;
  }

  @Override
  public final void render(BluetoothConnectModel.ViewState viewState) {
    Intrinsics.checkNotNullParameter(viewState, "viewState");

    // Without a dialog, neither event is handled in this call.
    Dialog p0 = getDialog();
    if (p0 != null) {
      // onViewCreated made the dialog non-cancelable, so the user can cancel only once a state has
      // been rendered.
      p0.setCancelable(true);
      p0.setCanceledOnTouchOutside(true);

      Event<BluetoothConnectModel.ScanStatus> scanResult = viewState.bluetoothScanResult;
      ScanResultHandler handler = new ScanResultHandler(this, viewState);
      HandlePolicy dispatcher = HandlePolicy.DEFAULT;
      scanResult.handle(handler, dispatcher);

      // Action events go to DismissOnAction, which receives the dialog itself.
      viewState.action.handle(new DismissOnAction(p0), dispatcher);
    }
  }

  /**
   * Returns the cached view for the id, or looks it up under getView() and caches it. It returns
   * null when there is no root view or no match, and misses are not cached, so a later call looks
   * again.
   */
  public final View findCachedView(int id) {
    LinkedHashMap cache = this.viewCache;
    Object result = cache.get(id);
    View view = (View) result;
    if (result == null) {
      View root = getView();
      if (root != null) {
        view = root.findViewById(id);
        if (view != null) {
          cache.put(id, view);
          return view;
        }
      }
      view = null;
    }

    return view;
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    AppCompatButton leftButton = (AppCompatButton) this.findCachedView(R.id.settings_bluetooth_left_button);
    leftButton.setOnClickListener(new ViewClickListener(this, 7));
    AppCompatButton right = (AppCompatButton) this.findCachedView(R.id.settings_bluetooth_right_button);
    // The right button starts hidden; ConnectErrorHandler shows it for the firmware update case.
    right.setVisibility(android.view.View.GONE);
    Dialog p0 = getDialog();
    if (p0 != null) {
      // Cancel and touch-outside stay off until render turns them on.
      p0.setCancelable(false);
    }
    Dialog p02 = getDialog();
    if (p02 != null) {
      p02.setCanceledOnTouchOutside(false);
    }
  }

  @Override
  public final MviViewModel<BluetoothConnectModel.ViewState, Action> getStore() {
    kotlin.Lazy viewModel = this.viewModel;
    Object viewModelValue = viewModel.getValue();
    return (BluetoothConnectModel) viewModelValue;
  }

  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // The dialog style is set in onCreate, before the dialog is created, so that it takes effect.
    setStyle(DialogFragment.STYLE_NORMAL, R.style.ResponderBackgroundStyle_Dialog_Alert);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle bundle) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // attachToRoot is false because the fragment adds the returned view to the container itself.
    return inflater
        .inflate(R.layout.settings_bluetooth_connect_layout, container,
            false);
  }

  /**
   * The device is required and fixed for the fragment's life; the view model is only wrapped in a
   * lazy here.
   */
  public BluetoothConnectFragment(DeviceType device) {
    super();
    viewCache = new LinkedHashMap();
    Intrinsics.checkNotNullParameter(device, "device");
    this.device = device;
    final class BluetoothViewModelProvider extends Lambda implements Function0 {
      @Override
      public final Object invoke() {
        // The view model is resolved with this fragment as store owner, the device type as Koin
        // parameter and the fragment's Koin scope.
        BluetoothConnectFragment fragment = BluetoothConnectFragment.this;

        Function0 deviceProvider = new DeviceProvider(fragment);
        Function0 modelProvider = new FragmentProvider(fragment);
        org.koin.core.scope.Scope scope = AndroidKoinScopeExtKt.getKoinScope(fragment);
        ViewModelResolver resolver = new ViewModelResolver(modelProvider, deviceProvider, scope);

        KClass modelClass = Reflection.getOrCreateKotlinClass(BluetoothConnectModel.class);
        ViewModelStoreProvider storeProvider = new ViewModelStoreProvider(modelProvider);
        Object viewModelValue = resolver.invoke();
        return (BluetoothConnectModel) viewModelValue;
      }

      BluetoothViewModelProvider() {
        super(0);
      }
    }
    BluetoothViewModelProvider provider = new BluetoothViewModelProvider();
    this.viewModel = kotlin.LazyKt.lazy(provider);
  }

  /**
   * Does nothing when p0 is null. Ordinal 0 (SENSOR) and 1 (TALDERA) choose the message, and any
   * other ordinal throws NoWhenBranchMatchedException.
   */
  public static final void showConnectError(BluetoothConnectFragment fragment) {
    Dialog dialog = fragment.getDialog();
    if (dialog != null) {
      int ordinal = fragment.device.ordinal();
      int iconRes;
      switch (ordinal) {
        case 0:
          iconRes = R.string.sensor_connect_error_message;
          break;
        case 1:
          iconRes = R.string.device_connect_error_message;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      String message = fragment.getString(iconRes);
      Intrinsics.checkNotNullExpressionValue(message, "when (device) {\n        …or_message)\n            }");

      ContentLoadingProgressBar progress =
          (ContentLoadingProgressBar) dialog.findViewById(R.id.settings_bluetooth_connect_progressBar);
      // The progress bar is hidden and replaced by a warning icon, a general error title and the
      // device-specific message chosen above.
      progress.hide();

      AppCompatImageView icon =
          (AppCompatImageView) dialog.findViewById(R.id.settings_bluetooth_connect_imageView);
      icon.setImageResource(R.drawable.ic_exclamation_mark_triangle);
      icon.setVisibility(View.VISIBLE);

      TextView title =
          (TextView) dialog.findViewById(R.id.settings_bluetooth_connect_title_textView);
      String errorString = fragment.getString(R.string.eaf_error);
      title.setText(errorString);

      TextView description =
          (TextView) dialog.findViewById(R.id.settings_bluetooth_connect_desc_textView);
      description.setText(message);
    }
  }

  /**
   * Order matters: showConnectError and BluetoothConnectModel branch on ordinal 0 for SENSOR and 1
   * for TALDERA.
   */
  public enum DeviceType {
    SENSOR,
    TALDERA;
  }
}
