/*
 * Builds Koin parameters holding one value, derived by s_2.o from the fragment's arguments and the
 * mission id key, and recomputes it on each call.
 */
package app.report.formlist;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class ReportMissionIdProvider extends Lambda implements Function0 {
    public final FormListFragment fragment;

    public ReportMissionIdProvider(FormListFragment settingsFragment) {
        super(0);
        this.fragment = settingsFragment;
    }

    @Override
    public final Object invoke() {
        Object[] objArr = new Object[1];
        Bundle arguments = this.fragment.getArguments();
        // With no arguments bundle the slot is null rather than dropped, so the holder still has
        // exactly one parameter.
        objArr[0] = arguments != null ? s_2.o(arguments, Destinations.ArgumentKeys.MISSION_ID) : null;
        return ParametersHolderKt.parametersOf(objArr);
    }
}
