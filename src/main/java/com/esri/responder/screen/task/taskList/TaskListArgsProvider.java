/*
 * Supplies the injection parameters for the task list screen. At call time it reads the view's
 * argument bundle and wraps the value s_2.o gives for MISSION_ID as one Koin parameter.
 */
package com.esri.responder.screen.task.taskList;

import android.os.Bundle;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class TaskListArgsProvider extends Lambda implements Function0 {
    public final TaskListView view;

    @Override // Function0
    public final Object invoke() {
        Object[] objArr = new Object[1];
        Bundle bundle = this.view.getArguments();
        // A missing bundle yields a null slot rather than a failure, so the holder always has one
        // entry.
        objArr[0] = bundle != null ? s_2.o(bundle, Destinations.ArgumentKeys.MISSION_ID) : null;
        return ParametersHolderKt.parametersOf(objArr);
    }

    public TaskListArgsProvider(TaskListView taskListView) {
        super(0);
        this.view = taskListView;
    }
}
