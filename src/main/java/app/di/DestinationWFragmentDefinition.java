package app.di;

import android.os.Bundle;

import app.bookmarks.ui.BookmarksFragment;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for the map's bookmarks (W, between the measure V and layers X tools; the tool picker's
 * BOOKMARKS): a new BookmarksFragment per call, with the Bundle passed as parameter 0 as its
 * arguments.
 */
public final class DestinationWFragmentDefinition extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final DestinationWFragmentDefinition INSTANCE = new DestinationWFragmentDefinition();

    public DestinationWFragmentDefinition() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        Fragment fragment = (Fragment)(new BookmarksFragment());
        fragment.setArguments(arguments);
        return fragment;
    }
}
