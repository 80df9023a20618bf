/*
 * Builds the Koin parameters for the task details screen from the view's argument bundle, read at
 * call time.
 */
package com.esri.responder.screen.task.taskDetails;

import androidx.compose.ui.platform.s_2;

import org.koin.core.parameter.ParametersHolderKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import navigation.Destinations;

public final class TaskDetailsArgsProvider extends Lambda implements Function0 {
    public final TaskDetailsView view;

    @Override // Function0
    public final Object invoke() {
        // There are two positional parameters, mission id and then task id. Both pass the bundle
        // with no null check, unlike TaskListArgsProvider.
        return ParametersHolderKt.parametersOf(s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.MISSION_ID), s_2.o(this.view.getArguments(), Destinations.ArgumentKeys.TASK_ID));
    }

    public TaskDetailsArgsProvider(TaskDetailsView taskDetailsView) {
        super(0);
        this.view = taskDetailsView;
    }
}
