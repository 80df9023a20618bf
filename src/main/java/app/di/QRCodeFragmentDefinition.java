/*
 * Supplies the QR code screen: invoke builds a new QRCodeView, gives it the Bundle passed at
 * parameter index 0 as its arguments and returns it as a Fragment.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.settings.qrCode.QRCodeView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class QRCodeFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    /**
     * Created inline at class initialization; invoke keeps no state between calls, so one object
     * serves all lookups.
     */
    public static final QRCodeFragmentDefinition INSTANCE = new QRCodeFragmentDefinition();

    public QRCodeFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new QRCodeView());
        fragment.setArguments(arguments);
        return fragment;
    }
}
