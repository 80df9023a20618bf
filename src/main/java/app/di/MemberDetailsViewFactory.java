/*
 * Creates a MemberDetailsView fragment on each Koin factory call. invoke resolves the Bundle at
 * parameter 0 with DependencyUtils and stores it as the new fragment's arguments before handing
 * the fragment back.
 */
package app.di;

import android.os.Bundle;

import com.esri.responder.screen.evvoNo.memberDetails.MemberDetailsView;

import androidx.fragment.app.Fragment;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * Factory for a member's details (MEMBER_DETAILS): a new MemberDetailsView per call, with the
 * Bundle passed as parameter 0 as its arguments.
 */
public final class MemberDetailsViewFactory extends Lambda<Fragment> implements Function2<Scope, ParametersHolder, Fragment> {
    public static final MemberDetailsViewFactory INSTANCE = new MemberDetailsViewFactory();

    public MemberDetailsViewFactory() {
        super(2);
    }

    @Override
    public final Fragment invoke(@NotNull Scope $this$factory, @NotNull ParametersHolder params) {
        Bundle arguments = (Bundle)DependencyUtils.resolveDependency($this$factory, "$this$factory", params, "<name for destructuring parameter 0>", Bundle.class, 0);
        // The cast to Fragment only widens the type to match the result that Function2 declares.
        Fragment fragment = (Fragment)(new MemberDetailsView());
        // The arguments go on before the fragment is returned, ahead of any transaction that adds
        // it.
        fragment.setArguments(arguments);
        return fragment;
    }
}
