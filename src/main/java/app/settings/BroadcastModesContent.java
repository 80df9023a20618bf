/*
 * Composable content that lays out a vertical column holding one ValueSelector for the broadcast
 * mode. It reads the current choice from the shared mode state, offers every BroadcastPolicy
 * except BROADCAST_DISABLED and labels them through ModeLabelProvider. A picked value goes to a
 * remembered ModeStateUpdater built around the same state. Confirming or discarding the choice is
 * left to EmitTrackAction and ApplyModeAction, which share that state.
 */
package app.settings;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import d1.n2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.material.Colors;
import androidx.compose.ui.text.font.FontWeight;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.photopicker.CommonViewKt;
import model.BroadcastPolicy;
import kotlin.Unit;

public final class BroadcastModesContent extends kotlin.jvm.internal.Lambda implements Function2 {
    /**
     * The only captured input; it supplies the selector's current value and is handed to the
     * updater.
     */
    public final MutableState<BroadcastPolicy> mode;

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) changedFlags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Arrangement arrangement = Arrangement.INSTANCE;
            // Spacing between the column's children is the shared paddingSmall dimension, turned
            // into the vertical arrangement given to the column measure policy.
            float spacing = CommonViewKt.dimens.paddingSmall;
            Arrangement.HorizontalOrVertical verticalArrangement = s0.i_2.a(spacing);
            MutableState<BroadcastPolicy> modeState = this.mode;
            // Opens the column's outer replaceable group; group starts and ends must pair up
            // within each composition.
            composer.startReplaceableGroup(-483455358);
            Modifier column = Modifier.Companion;
            // Children are spaced by dimens.itemSpacing and aligned by Alignment.Companion.getStart().
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Density, layout direction and view configuration are read from composition locals so
            // the new layout node uses the ambient values.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0 setContent = ComposeUiNode.Companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(column);
            // A null applier fails this instanceof test and leads to invalidApplier before any
            // node is touched.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // On the first composition a node is created with the ComposeUiNode constructor; on
            // recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(setContent);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // The four properties are applied in a fixed order: measure policy, density, layout
            // direction, then view configuration. The last call also returns the updater that the
            // materializer needs.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            n2_2.a(composer, measurePolicy, setMeasurePolicy);
            Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
            n2_2.a(composer, density, setDensity);
            Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            n2_2.a(composer, layoutDirection, setLayoutDirection);
            Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            SkippableUpdater columnScope = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
            // Applies the empty Modifier.Companion to the node; the final 0 is the changed-flags
            // argument.
            materializer.invoke(columnScope, composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            // Reading the state here subscribes this content to it, so a new value recomposes the
            // selector. The value can be BROADCAST_DISABLED even though that constant is not
            // offered below.
            BroadcastPolicy selected = SettingsStateAccessors.getMode(modeState);
            BroadcastPolicy[] values = BroadcastPolicy.values();
            // Keeps declaration order and drops only BROADCAST_DISABLED. For example, with three
            // constants of which one is BROADCAST_DISABLED, options holds the other two in their
            // original order.
            ArrayList arrayList = new ArrayList();
            for (BroadcastPolicy broadcastPolicy : values) {
                if (broadcastPolicy != BroadcastPolicy.BROADCAST_DISABLED) {
                    arrayList.add(broadcastPolicy);
                }
            }
            List options = new ArrayList(arrayList);
            ModeLabelProvider attachmentSyncDirection = ModeLabelProvider.INSTANCE;
            composer.startReplaceableGroup(1157296644);
            // changed() compares modeState with the value stored on the previous pass, so it runs
            // on every composition before the remembered value is read.
            boolean stateChanged = composer.changed(modeState);
            Object onSelect = composer.rememberedValue();
            // ModeStateUpdater is rebuilt and stored only when modeState changed or the
            // stored value is d1.g_2.a_2.b. Otherwise the selector receives the same callback as
            // before.
            if (stateChanged || onSelect == Composer.Companion.getEmpty()) {
                onSelect = new ModeStateUpdater(modeState);
                composer.updateRememberedValue(onSelect);
            }
            composer.endReplaceableGroup();
            // The selector gets the current value, the filtered options, the label provider and
            // the remembered callback built around modeState.
            CommonViewKt.ValueSelector(selected, options, attachmentSyncDirection, (Function1) onSelect, null, null, null, composer, 64, 112);
            androidx.activity.m_2.a(composer);
        }
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches the Composer and changed-flags parameters of invoke.
     */
    public BroadcastModesContent(MutableState<BroadcastPolicy> mode) {
        super(2);
        this.mode = mode;
    }
}
