/*
 * Composes the handler's screen inside a single Box layout node. A full-width, wrap-height
 * modifier is turned into a composed modifier, and a top-start Box measure policy is remembered. A
 * layout node is then created or reused and given the measure policy, density, layout direction
 * and view configuration. Inside it the handler's Content gets the view model's current state and
 * a ForwardActionLambda, so actions raised by the content return to the same view model.
 * ScreenSurface places this lambda in its own body.
 */
package app.compose;

import androidx.activity.k_2;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.platform.CompositionLocalsKt;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import d1.n2_2;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;


import java.util.Objects;

import mvi.Action;
import mvi.MviViewModel;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import app.ui.boxlayout.d2_2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class ScreenContent extends Lambda implements Function2 {
    public final ActionMapper handler;

    public ScreenContent(ActionMapper actionMapper) {
        super(2);
        this.handler = actionMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the changed flags report no changed input and the composer may skip, the whole body
        // is skipped and the previous node is kept; otherwise the node is emitted again.
        if (((((Number) obj2).intValue() & 11) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Box layout that hosts the screen content
            Modifier modifier = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(Modifier.Companion, Alignment.Companion.getCenterVertically(), false), 1f);
            Intrinsics.checkNotNullParameter(modifier, "<this>");
            // composed defers building the modifier until materialization, where the d2_2 factory
            // runs for this node; no inspector info is attached.
            Modifier composedModifier = ComposedModifierKt.composed(modifier, androidx.compose.ui.platform.InspectableValueKt.getNoInspectorInfo(), new d2_2());
            ActionMapper actionMapper = this.handler;
            // Start and end calls must pair up: the four replaceable groups opened here are closed
            // in reverse order at the end, and unbalanced groups corrupt the composer's slot
            // table.
            composer.startReplaceableGroup(733328855);
            // Top-start alignment with propagateMinConstraints false; the remembered policy is
            // reused across recompositions while these arguments stay the same.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals so
            // the node follows the ambient values; they are written onto the node below.
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Objects.requireNonNull(ComposeUiNode.Companion);
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(composedModifier);
            // For any composer.u() that is not a androidx.compose.runtime.Applier nothing below runs; throw null, if
            // reached, raises a NullPointerException.
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On first composition (inserting) a new node is built with the ComposeUiNode
            // constructor; on recomposition the existing node is reused in place.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            n2_2.a(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
            n2_2.a(composer, density, ComposeUiNode.Companion.getSetDensity());
            n2_2.a(composer, layoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
            SkippableUpdater skippableUpdater = k_2.a(composer, viewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), composer);
            // The modifier can only be applied once the node exists, so the materializer runs
            // after the node is created or reused and after its properties are set.
            materializer.invoke(skippableUpdater, composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-2137368960);
            // The state is read during this composition, and a new ForwardActionLambda is passed
            // each time, so every action the content raises reaches actionMapper's view model
            // through dispatch.
            actionMapper.Content(actionMapper.getViewModel().getState(), new ForwardActionLambda(actionMapper), composer, 520);
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // endNode closes the node opened by startReusableNode; the two group ends that follow
            // close the groups opened before the node.
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }
}
