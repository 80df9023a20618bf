/*
 * Rebuilds a multi-item selection from the view's arguments. It passes a mission id in slot 0 and
 * a SelectionTarget.MultipleItems in slot 1, built from four id sets and a set of decoded identify
 * results.
 */
package com.esri.responder.screen.map.mapDependant.multiItemDetails;

import androidx.compose.ui.platform.s_2;

import java.util.Set;

import app.config.JsonCodec;

import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.mission.map.SelectionTarget;

import navigation.Destinations;

import org.koin.core.parameter.ParametersHolderKt;

public final class MultiItemDetailsStateProvider extends Lambda<Object> implements Function0<Object> {
    public final MultiItemDetailsView view;

    public MultiItemDetailsStateProvider(MultiItemDetailsView multiItemDetailsView) {
        super(0);
        this.view = multiItemDetailsView;
    }

    @Override
    public final Object invoke() {
        Object obj;
        Object[] objArr = new Object[2];
        objArr[0] = s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.MISSION_ID);
        // These four sets are passed on exactly as the s_2.n lookups return them.
        Set stringSet = s_2.n(this.view.getArguments(), Destinations.ArgumentKeys.MEMBER_USERNAMES);
        Set stringSet2 = s_2.n(this.view.getArguments(), Destinations.ArgumentKeys.CHAT_MESSAGE_IDS);
        Set stringSet3 = s_2.n(this.view.getArguments(), Destinations.ArgumentKeys.TASK_IDS);
        Set stringSet4 = s_2.n(this.view.getArguments(), Destinations.ArgumentKeys.REPORT_IDS);
        String string = s_2.m(this.view.getArguments(), Destinations.ArgumentKeys.IDENTIFY_RESULTS);
        if (string != null) {
            // The type token supplies the full generic Set type, so Gson knows the element type
            // that a raw class literal would lose.
            obj = JsonCodec.gson.fromJson(string, new IdentifyResultsTypeToken().getType());
        } else {
            obj = null;
        }
        Set set = (Set) obj;
        // A missing string or a null decode falls back to EmptySet, so MultipleItems always gets a
        // non-null identify results set.
        if (set == null) {
            set = EmptySet.INSTANCE;
        }
        // The argument order is usernames, chat message ids, task ids, report ids, then identify
        // results.
        objArr[1] = new SelectionTarget.MultipleItems(stringSet, stringSet2, stringSet3, stringSet4, set);
        return ParametersHolderKt.parametersOf(objArr);
    }
}
