/*
 * Provides the multi-item details screen as a Fragment, made new on each call, with the caller's
 * first parameter attached to it as its argument Bundle.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.map.mapDependant.multiItemDetails.MultiItemDetailsView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class MultiItemDetailsFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final MultiItemDetailsFragmentDefinition INSTANCE = new MultiItemDetailsFragmentDefinition();

    public MultiItemDetailsFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new MultiItemDetailsView());
        // setArguments runs on a fragment that was just constructed and not yet added, so the
        // Bundle travels with it and Android hands it back after recreating the fragment.
        fragment.setArguments(arguments);
        return fragment;
    }
}
