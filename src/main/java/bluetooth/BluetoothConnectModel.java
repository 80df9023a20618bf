/*
 * Acts as the MVI store behind the Bluetooth connect dialog. State lives in a MutableStateFlow
 * seeded with a pending SCANNING scan event. Each dispatched action is reduced by
 * ReduceActionCoroutine in its own coroutine on the view model scope. Construction launches
 * ScanOnStartCoroutine. For a sensor it starts two observers and restarts the BLE scan through
 * BleManager; for Taldera it starts one observer and refreshes the Taldera listener. onCleared
 * stops the sensor scan, and every coroutine here is launched with IgnoreCancellationHandler in
 * its context.
 */
package bluetooth;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ble.BleManager;
import app.ble.CleanupTask;
import app.ble.Peer;
import app.ble.StartScanTask;
import app.coroutine.IgnoreCancellationHandler;
import app.selrera.FlicConnectionListener;
import app.sync.SyncException;
import app.sync.SyncListener;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import mvi.Action;
import mvi.Event;
import mvi.MviViewModel;

public final class BluetoothConnectModel extends ViewModel implements MviViewModel<BluetoothConnectModel.ViewState, Action> {
  public final BluetoothConnectFragment.DeviceType device;
  public final SyncListener smartButton;
  public final SyncListener taldeRa;
  /**
   * Receives the results of the StartScanTask started for a sensor.
   */
  public final FlicConnectionListener scanCallback;
  /**
   * Exposed read-only through getState and seeded with the starting state built in the
   * constructor.
   */
  public final MutableStateFlow<ViewState> stateFlow;
  public Peer scanner;
  /**
   * Holds the starting state built in the constructor.
   */
  public ViewState state;

  /**
   * Each action gets its own coroutine, so dispatch returns without waiting for the reduction. An
   * action that is not a BluetoothAction fails the cast before anything is launched.
   */
  @Override
  public final void dispatch(Action action) {
    Object obj = action;
    BluetoothAction bluetoothAction = (BluetoothAction) obj;
    Intrinsics.checkNotNullParameter(bluetoothAction, "action");

    CoroutineScope scope = ViewModelKt.getViewModelScope(this);
    IgnoreCancellationHandler handler = IgnoreCancellationHandler.INSTANCE;
    BuildersKt.launch(scope, handler, CoroutineStart.DEFAULT, (s, c) -> new ReduceActionCoroutine(s, bluetoothAction, this).invoke(c));
  }

  @Override
  public final StateFlow<ViewState> getState() {
    StateFlow<ViewState> flow = stateFlow;
    return flow;
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    // Sensor scan runs on bleManager.executor, outside the view model scope, so stop it here.
    if (device.ordinal() == 0) {
      BleManager ble = BleManager.getInstance();
      ble.log(null, "u stop scan", null);
      ble.post(new CleanupTask(ble));
    }
  }

  public BluetoothConnectModel(BluetoothConnectFragment.DeviceType device, SyncListener smartButton, SyncListener taldeRa) {
    super();
    Intrinsics.checkNotNullParameter(device, "device");
    Intrinsics.checkNotNullParameter(smartButton, "smartButton");
    Intrinsics.checkNotNullParameter(taldeRa, "taldeRa");
    this.device = device;
    this.smartButton = smartButton;
    this.taldeRa = taldeRa;
    // Mask 6 sets bits 2 and 4, so action and error start as new empty events. Bit 1 is clear, so
    // the pending SCANNING event given here is kept as the scan result.
    ViewState viewState = new ViewState(new Event(Event.Status.Pending.INSTANCE, ScanStatus.SCANNING), 6);
    this.state = viewState;
    this.scanCallback = new FlicConnectionListener();
    // The flow starts out holding that same state.
    this.stateFlow = StateFlowKt.MutableStateFlow(this.state);

    CoroutineScope scope = ViewModelKt.getViewModelScope(this);
    IgnoreCancellationHandler handler = IgnoreCancellationHandler.INSTANCE;
    // With a null continuation, this instance only serves as the block that launch starts through
    // create.
    ScanOnStartCoroutine scanOnStart = new ScanOnStartCoroutine(null);
    BuildersKt.launch(scope, handler, CoroutineStart.DEFAULT, scanOnStart);
  }

  @DebugMetadata(c = "com.esri.responder.screen.settings.bluetooth.BluetoothConnectModel$1", f = "BluetoothConnectModel.kt", l = {}, m = "invokeSuspend")
  final class ScanOnStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invokeSuspend(Object result) {
      // A failed resume result is rethrown here before any work starts.
      kotlin.ResultKt.throwOnFailure(result);
      // Branches follow DeviceType order: 0 is SENSOR and 1 is TALDERA. Reordering the enum swaps
      // the branches.
      int ordinal = BluetoothConnectModel.this.device.ordinal();

      // Sensor: observe it and restart the scan; taldeRa: observe it and refresh.
      switch (ordinal) {
        case 0: {
          BluetoothConnectModel model = BluetoothConnectModel.this;

          CoroutineScope scope = ViewModelKt.getViewModelScope(model);
          IgnoreCancellationHandler handler = IgnoreCancellationHandler.INSTANCE;
          // Two observers are launched, each in its own coroutine, before the scan restart below.
          BuildersKt.launch(scope, handler, CoroutineStart.DEFAULT, (s, c) -> new ObserveSensorCoroutine(s, model).invoke(c));

          CoroutineScope scope2 = ViewModelKt.getViewModelScope(model);
          BuildersKt.launch(scope2, handler, CoroutineStart.DEFAULT, (s, c) -> new ObserveSensorStatusCoroutine(s, model).invoke(c));

          // A stop is posted before the new scan is submitted, so any scan left from earlier is
          // asked to stop first.
          BleManager ble = BleManager.getInstance();
          ble.log(null, "u stop scan", null);
          CleanupTask task = new CleanupTask(ble);
          ble.post(task);

          BleManager bleManager = BleManager.getInstance();
          FlicConnectionListener callback = model.scanCallback;
          bleManager.log(null, "u start scan", null);
          Context context = bleManager.context;
          // Any result other than 0 (PERMISSION_GRANTED) throws SecurityException out of this
          // coroutine. The observers have already been launched by then, and no scan is started.
          int permissionResult = context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION");
          if (permissionResult != 0) {
            String message = "ACCESS_FINE_LOCATION not granted. Please call `Activity.requestPermissions(String[], int)` first.";
            throw new SecurityException(message);
          }
          StartScanTask scan = new StartScanTask(bleManager, callback);
          // The scan task runs on the BLE manager's executor and reports to scanCallback.
          bleManager.executor.execute(scan);
          break;
        }
        case 1: {
          BluetoothConnectModel model = BluetoothConnectModel.this;
          CoroutineScope scope = ViewModelKt.getViewModelScope(model);
          IgnoreCancellationHandler handler = IgnoreCancellationHandler.INSTANCE;
          BuildersKt.launch(scope, handler, CoroutineStart.DEFAULT, (s, c) -> new ObserveTaldeRaCoroutine(s, model).invoke(c));

          // The taldeRa observer is launched before refresh is called.
          model.taldeRa.refresh();
          break;
        }
      }

      return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuationObj) {
      CoroutineScope scope2 = (CoroutineScope) scope;
      Continuation continuation = (Continuation) continuationObj;
      ScanOnStartCoroutine coroutine = new ScanOnStartCoroutine(continuation);
      Unit result = Unit.INSTANCE;
      coroutine.invokeSuspend(result);
      return result;
    }

    public ScanOnStartCoroutine(Continuation<? super ScanOnStartCoroutine> continuation) {
      super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
      Continuation completion = continuation;
      return (Continuation<Unit>) (Continuation) new ScanOnStartCoroutine(completion);
    }
  }

  /**
   * Immutable holder of three one-shot events: the scan status, an action for the fragment and an
   * error.
   */
  public static final class ViewState implements MviViewModel.State {
    public final Event<ScanStatus> bluetoothScanResult;
    public final Event<BluetoothAction> action;
    public final Event<SyncException> error;

    public ViewState() {
      this(null, 7);
    }

    /**
     * Bit 1 swaps in a new empty scan event, and bits 2 and 4 create the action and error events.
     * A clear bit 2 or 4 passes null, which the three-argument constructor rejects, so masks 6 and
     * 7 work; ViewState() uses 7.
     */
    public ViewState(Event bluetoothScanResult, int i) {
      this(
          (i & 1) != 0 ? new Event() : bluetoothScanResult,
          (i & 2) != 0 ? new Event() : null,
          (i & 4) != 0 ? new Event() : null);
    }

    public ViewState(Event<ScanStatus> bluetoothScanResult,
                     Event<BluetoothAction> action,
                     Event<SyncException> error) {
      super();
      Intrinsics.checkNotNullParameter(bluetoothScanResult, "bluetoothScanResult");
      Intrinsics.checkNotNullParameter(action, "action");
      Intrinsics.checkNotNullParameter(error, "error");
      this.bluetoothScanResult = bluetoothScanResult;
      this.action = action;
      this.error = error;
    }

    /**
     * A set bit keeps vs's value for that field instead of the argument. With mask 6, only the
     * scan event is replaced, while action and error are carried over from vs.
     */
    public static ViewState copy(ViewState vs, Event bluetoothScanResult, Event action, Event error, int i) {
      if ((i & 1) != 0) {
        bluetoothScanResult = vs.bluetoothScanResult;
      }
      if ((i & 2) != 0) {
        action = vs.action;
      }
      if ((i & 4) != 0) {
        error = vs.error;
      }
      Objects.requireNonNull(vs);
      Intrinsics.checkNotNullParameter(bluetoothScanResult, "bluetoothScanResult");
      Intrinsics.checkNotNullParameter(action, "action");
      Intrinsics.checkNotNullParameter(error, "error");
      return new ViewState(bluetoothScanResult, action, error);
    }

    /**
     * Equality is field by field, each field compared through Event's equals.
     */
    @Override
    public final boolean equals(Object o) {
      if (this == o) {
        return true;
      } else if (!(o instanceof BluetoothConnectModel.ViewState)) {
        return false;
      } else {
        ViewState vs = (ViewState) o;
        if (!Intrinsics.areEqual(this.bluetoothScanResult, vs.bluetoothScanResult)) {
          return false;
        } else if (!Intrinsics.areEqual(this.action, vs.action)) {
          return false;
        } else {
          return Intrinsics.areEqual(this.error, vs.error);
        }
      }
    }

    /**
     * Computes h(scan)*961 + h(action)*31 + h(error); for example, hashes 1, 2 and 3 give 961 + 62
     * + 3 = 1026.
     */
    @Override
    public final int hashCode() {
      int result = bluetoothScanResult.hashCode() * 31;
      int resultWithAction = (action.hashCode() + result) * 31;
      return error.hashCode() + resultWithAction;
    }

    @Override
    public final String toString() {
      Event scanResult = bluetoothScanResult;
      Event actionEvent = action;
      Event errorEvent = error;
      return "ViewState(bluetoothScanResult=" + scanResult + ", action=" + actionEvent + ", error=" + errorEvent + ")";
    }
  }

  /**
   * The state starts at SCANNING, and the fragment passes these values to ScanResultHandler.
   */
  public enum ScanStatus {
    SCANNING,
    CONNECTING,
    PAIRING,
    READY,
    FAILED;
  }
}
