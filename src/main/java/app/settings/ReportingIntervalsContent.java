/*
 * Composable content for the reporting-interval setting. It emits an outer column spaced by
 * paddingSmall that holds three parts: a ValueSelector over every ShortcutType, a semibold title,
 * and an inner column with headings for the mission server and peer-to-peer cases. Each heading is
 * followed by a description chosen by the interval's ordinal. The shared interval state is read
 * for the selection and the descriptions and written through a remembered IntervalStateUpdater, so
 * a pick recomposes the descriptions to match. Each column node is created on first composition
 * and reused afterwards, and the nested groups opened on the way down are closed in reverse at the
 * end.
 */
package app.settings;

import a1.x4;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.runtime.ProvidableCompositionLocal;
import d1.n2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Applier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.res.StringResources_androidKt;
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

import java.util.List;
import java.util.Objects;

import app.photopicker.CommonViewKt;
import theme.ColorTokens;
import model.ShortcutType;
import kotlin.Unit;

public final class ReportingIntervalsContent extends kotlin.jvm.internal.Lambda implements Function2 {
    /**
     * The one captured input; the selector, both descriptions and the updater all refer to this
     * same state object.
     */
    public final MutableState<ShortcutType> interval;

    @Override
    public final Object invoke(Object composerArg, Object changedFlags) {
        Composer composer = (Composer) composerArg;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number) changedFlags).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Arrangement arrangement = Arrangement.INSTANCE;
            float spacing = CommonViewKt.dimens.paddingSmall;
            // paddingSmall becomes the outer column's vertical arrangement; only the outer column
            // uses it.
            Arrangement.HorizontalOrVertical delta = s0.i_2.a(spacing);
            MutableState<ShortcutType> intervalState = this.interval;
            // Start of the outer column's group pair; the run of end calls at the bottom closes it
            // last.
            composer.startReplaceableGroup(-483455358);
            Modifier modifier = Modifier.Companion;
            // Kept in a local because the inner column reuses the same start alignment.
            Alignment.Horizontal horizontalAlignment = Alignment.Companion.getStart();
            // The outer column spaces its children by dimens.itemSpacing. The inner column below
            // uses Arrangement.INSTANCE.getTop() with the same horizontal alignment and modifier.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(delta, horizontalAlignment, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            // Ambient density, layout direction and view configuration are read here and applied
            // to the outer node below; the inner node reads them again.
            Density density = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                // The same ComposeUiNode constructor also creates the inner column's node.
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // Modifier.Companion is the empty modifier, so neither column adds padding, size or
            // other behaviour of its own.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(modifier);
            // A null applier fails this instanceof test and leads to invalidApplier before any
            // node work.
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // The first composition creates the outer node; later compositions reuse the node
            // already in the slot table.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            // Properties are set in a fixed order: measure policy, density, layout direction, then
            // view configuration. The last call also produces the updater the materializer needs.
            // These four setter functions are reused for the inner node.
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            n2_2.a(composer, measurePolicy, setMeasurePolicy);
            Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
            n2_2.a(composer, density, setDensity);
            Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            n2_2.a(composer, layoutDirection, setLayoutDirection);
            Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            SkippableUpdater updater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
            // One boxed zero serves as the changed flags for both materializer calls.
            Integer num = 0;
            materializer.invoke(updater, composer, num);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            // Reading the state here subscribes this content to it.
            ShortcutType selected = SettingsStateAccessors.getInterval(intervalState);
            // Every ShortcutType is offered in declaration order; unlike the broadcast modes, none
            // is filtered out.
            List options = java.util.Arrays.asList(ShortcutType.values());
            IntervalLabelProvider intervalLabelProvider = IntervalLabelProvider.INSTANCE;
            composer.startReplaceableGroup(1157296644);
            // changed() compares intervalState with the value stored on the previous pass. If it
            // is the same object and an updater is already remembered, that updater is passed
            // again, so ValueSelector sees a stable callback. On the first composition
            // rememberedValue() returns Composer.Companion.getEmpty(), so one is created.
            boolean stateChanged = composer.changed(intervalState);
            Object onSelect = composer.rememberedValue();
            if (stateChanged || onSelect == Composer.Companion.getEmpty()) {
                onSelect = new IntervalStateUpdater(intervalState);
                composer.updateRememberedValue(onSelect);
            }
            composer.endReplaceableGroup();
            // IntervalLabelProvider turns each option into its label, and choosing one runs the
            // remembered IntervalStateUpdater, which writes intervalState.
            CommonViewKt.ValueSelector(selected, options, intervalLabelProvider, (Function1) onSelect, null, null, null, composer, 64, 112);
            String title = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.reporting_intervals, composer, 0);
            ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
            // The title uses the titleText colour from the current Material Colors, with false as
            // its second argument, and semibold weight.
            long titleColor = ColorTokens.titleText((Colors) composer.consume(localColors), false);
            x4.c(title, null, titleColor, 0, null, FontWeight.Companion.getSemiBold(), null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            composer.startReplaceableGroup(-483455358);
            // The inner column packs its texts at the top with no added spacing, unlike the outer
            // column.
            MeasurePolicy innerMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontalAlignment, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            Density innerDensity = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection innerLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration innerViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer2 = LayoutKt.materializerOf(modifier);
            if (!(composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // The inner node follows the same create-or-reuse rule as the outer one.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // The inner node's measure policy, density, layout direction and view configuration
            // are passed with the same setters in one call, whose result feeds the second
            // materializer.
            SkippableUpdater innerUpdater = a1.a_2.a(composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer);
            materializer2.invoke(innerUpdater, composer, num);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            // Headings are semibold and descriptions normal weight, all in textColor from the same
            // Colors.
            x4.c(StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.mission_server, composer, 0), null, ColorTokens.textColor((Colors) composer.consume(localColors)), 0, null, FontWeight.Companion.getSemiBold(), null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            // The ordinal picks the description: 0 gives settings_static_mission_server, 1 gives
            // dynamic_mission_server_interval, and any other ordinal throws
            // NoWhenBranchMatchedException. These branches open no groups, unlike
            // IntervalLabelProvider.
            int ordinal = ((ShortcutType) this.interval.getValue()).ordinal();
            int missionServerText;
            if (ordinal != 0) {
                if (ordinal == 1) {
                    missionServerText = com.esri.responder.elevenone.R.string.dynamic_mission_server_interval;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                missionServerText = com.esri.responder.elevenone.R.string.settings_static_mission_server;
            }
            x4.c(StringResources_androidKt.stringResource(missionServerText, composer, 0), null, ColorTokens.textColor((Colors) composer.consume(localColors)), 0, null, FontWeight.Companion.getNormal(), null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            x4.c(StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.peer_to_peer, composer, 0), null, ColorTokens.textColor((Colors) composer.consume(localColors)), 0, null, FontWeight.Companion.getSemiBold(), null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            // The same ordinal rule applies to the peer-to-peer description: 0 gives
            // static_peer_to_peer and 1 gives dynamic_peer_to_peer_interval.
            int ordinal2 = ((ShortcutType) this.interval.getValue()).ordinal();
            int peerToPeerText;
            if (ordinal2 != 0) {
                if (ordinal2 == 1) {
                    peerToPeerText = com.esri.responder.elevenone.R.string.dynamic_peer_to_peer_interval;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            } else {
                peerToPeerText = com.esri.responder.elevenone.R.string.static_peer_to_peer;
            }
            x4.c(StringResources_androidKt.stringResource(peerToPeerText, composer, 0), null, ColorTokens.textColor((Colors) composer.consume(localColors)), 0, null, FontWeight.Companion.getNormal(), null, 0, null, null, 0, 0, false, 0, null, null, composer, 196608, 0, 65498);
            // Unwinds in reverse: first the inner column's two content groups, its node and its
            // two setup groups, then the outer column's content groups, node and setup groups.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
        }
        return Unit.INSTANCE;
    }

    /**
     * Arity 2 matches the Composer and changed-flags parameters of invoke.
     */
    public ReportingIntervalsContent(MutableState<ShortcutType> interval) {
        super(2);
        this.interval = interval;
    }
}
