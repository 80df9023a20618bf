/*
 * Koin view-model definition for BluetoothConnectModel. It takes one caller value, a device type
 * at parameter position 0, plus two SyncListener services of the same type that are told apart
 * only by named qualifiers.
 */
package app.di;

import app.sync.SyncListener;
import bluetooth.BluetoothConnectFragment;
import bluetooth.BluetoothConnectModel;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;

/**
 * The Bluetooth connect dialog's model: the device type comes as the first parameter, the smart
 * button and radio listeners from their named declarations.
 */
public final class FlicTaldeRaViewModelDefinition extends Lambda<BluetoothConnectModel> implements Function2<Scope, ParametersHolder, BluetoothConnectModel> {
    public static final FlicTaldeRaViewModelDefinition INSTANCE = new FlicTaldeRaViewModelDefinition();

    public FlicTaldeRaViewModelDefinition() {
        super(2);
    }

    @Override
    public final BluetoothConnectModel invoke(Scope $this$viewModel, ParametersHolder it) {
        // The value is cast to BluetoothConnectFragment.DeviceType, so the caller's first value
        // must be of that type.
        BluetoothConnectFragment.DeviceType device = (BluetoothConnectFragment.DeviceType) DependencyUtils.resolveDependency($this$viewModel, "$this$viewModel", it, "<name for destructuring parameter 0>", BluetoothConnectFragment.DeviceType.class, 0);
        // Because both listeners have the same type, only the qualifiers pick them. Each named
        // declaration must exist or Koin throws, and exchanging the two qualifier strings would
        // exchange the listeners' constructor positions.
        return new BluetoothConnectModel(device,
                (SyncListener) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("Flic2"), null),
                (SyncListener) $this$viewModel.get(Reflection.getOrCreateKotlinClass(SyncListener.class), QualifierKt.named("TaldeRa"), null));
    }
}
