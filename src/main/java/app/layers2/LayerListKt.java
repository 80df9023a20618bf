/*
 * Draws a layers panel with Jetpack Compose. ViewStateBody applies the theme and hands the view
 * state, callback and flags to a LayersPanel instance. Each layer is drawn by LayerItem, which
 * puts a border and rounded shape around ItemWithState. ItemWithState remembers an expanded flag
 * for its position in the composition and gives the flag and a setter to ItemDetails. ItemDetails
 * draws the header row and, while expanded, the legend rows and a nested ItemWithState per
 * sub-layer, so nesting recurses as deep as the data goes. Taps leave through performAction as
 * ItemAction.ToggleVisibility, Select or Label; only expansion is kept locally.
 */
package app.layers2;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.m_2;
import androidx.activity.n_2;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import app.layers.LayerItem;
import app.layers.LegendItem;
import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import theme.ColorTokens;
import theme.ThemeDefaults;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import d1.n2_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.input.nestedscroll.NestedScrollModifierKt;
import androidx.compose.ui.platform.NestedScrollInteropConnectionKt;
import androidx.compose.ui.graphics.AndroidColorFilter_androidKt;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;

import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import java.util.Iterator;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.callbacks.ArrayFactory;

import app.ui.boxlayout.q1_2;

public final class LayerListKt {

    /**
     * Wraps one layer in the container a1.t3_2.a draws, with full width and wrapped height, a
     * shape built from cornerRadius, a border of borderWidth in ColorTokens.outlineColor, and
     * ColorTokens.backgroundColor behind it. Both colours come from LocalColors read through the
     * composer, so a change of theme colours recomposes this call.
     */
    public static final void LayerItem(final LayerItem item, final Function1<? super ItemAction, Unit> performAction, Composer parentComposer, final int changed) {
        Composer composer = parentComposer.startRestartGroup(1343255928);
        StandardValues standardValues = CommonViewKt.dimens;
        Modifier modifier = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(Modifier.Companion, Alignment.Companion.getCenterVertically(), false), 1.0F);
        RoundedCornerShape shape = x0.f_2.a(standardValues.cornerRadius);
        long borderColor = ColorTokens.outlineColor((Colors) composer.consume(ColorsKt.getLocalColors()));
        BorderStroke border = n_2.b(standardValues.borderWidth, borderColor);
        // composableLambda with key 1247538587 and tracking on keeps one lambda object across
        // recompositions and swaps in the newly captured item and performAction, so the
        // container's content parameter stays the same object.
        a1.t3_2.a(modifier, shape, ColorTokens.backgroundColor((Colors) composer.consume(ColorsKt.getLocalColors())), 0L, border, 0.0f, (Function2) ComposableLambdaKt.composableLambda(composer, 1247538587, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer innerComposer, Integer innerChanged) {
                // (innerChanged & 11) == 2 holds only when bit 1 is set and bits 0 and 3 are
                // clear; then, if the composer is skipping, the earlier content is kept as is.
                if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    // (changed & 112) | 8 keeps only bits 4 to 6 of this call's flags, the slot
                    // that lines up with performAction in both signatures, and sets bit 3, so no
                    // bits of the item argument are forwarded.
                    ItemWithState(item, performAction, innerComposer, (changed & 112) | 8);
                }
                return Unit.INSTANCE;
            }
        }), composer, 1769478, 8);
        // endRestartGroup may return null, and then nothing is registered; otherwise the block
        // lets the runtime re-run just this function with the same captured arguments and bit 0
        // added to changed.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer innerComposer, Integer innerChanged) {
                    LayerListKt.LayerItem(item, performAction, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * The expanded flag lives in a remembered MutableState tied to this call's position in the
     * composition, not to the LayerItem, so when called in a loop the flags follow the order of
     * the list: reordering sub-layers moves each flag to whatever layer now sits at that position.
     */
    public static final void ItemWithState(final LayerItem item, final Function1<? super ItemAction, Unit> performAction, Composer parentComposer, final int changed) {
        Composer composer = parentComposer.startRestartGroup(1530304186);
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // The state is created only when the slot still holds the Composer empty marker, that is
        // on first composition; it starts false, so every layer starts collapsed, and later passes
        // reuse the same MutableState.
        if (remembered == empty) {
            remembered = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        final MutableState expandedState = (MutableState) remembered;
        // Reading getValue during composition subscribes this restart scope, so setting the state
        // from the setter recomposes ItemWithState and passes the new value down.
        boolean booleanValue = ((Boolean) expandedState.getValue()).booleanValue();
        composer.startReplaceableGroup(1157296644);
        // composer.changed compares the state object with the one stored in the slot; since that
        // state is itself remembered, the setter is built once and then normally reused.
        boolean stateChanged = composer.changed(expandedState);
        Object onExpandChange = composer.rememberedValue();
        if (stateChanged || onExpandChange == empty) {
            onExpandChange = new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean value) {
                    boolean newValue = value.booleanValue();
                    expandedState.setValue(Boolean.valueOf(newValue));
                    return Unit.INSTANCE;
                }
            };
            composer.updateRememberedValue(onExpandChange);
        }
        composer.endReplaceableGroup();
        // ItemDetails gets the flag as a plain boolean and never writes it; it can only ask for a
        // change through the setter.
        ItemDetails(item, performAction, booleanValue, (Function1) onExpandChange, composer, (changed & 112) | 8);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer innerComposer, Integer innerChanged) {
                    LayerListKt.ItemWithState(item, performAction, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Lays out the header row (error icon, visibility button, name, label button, chevron). While
     * expanded, the legend entries and nested sub-layers go below it, spaced by
     * standardValues.paddingStandard.
     */
    public static final void ItemDetails(final LayerItem item, final Function1<? super ItemAction, Unit> performAction, final boolean expanded, final Function1<? super Boolean, Unit> expand, Composer parentComposer, final int changed) {
        // Every start and end call below must stay paired and in this order: the composer matches
        // groups and nodes by position on each pass, so a branch that drops its matching end
        // leaves everything after it out of step.
        Composer composer = parentComposer.startRestartGroup(-1962634747);
        Arrangement arrangement = Arrangement.INSTANCE;
        StandardValues standardValues = CommonViewKt.dimens;
        // paddingStandard serves both as the column's gap between children and as the value
        // o0.l_2.K applies to the column modifier.
        float spacing = standardValues.paddingStandard;
        Arrangement.HorizontalOrVertical spacedBy = s0.i_2.a(spacing);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier columnModifier = o0.l_2.K(modifierCompanion, spacing);

        // Column holding the header row and, when expanded, the legend and sub-layer lists
        composer.startReplaceableGroup(-483455358);
        Alignment.Horizontal start = Alignment.Companion.getStart();
        // The three CompositionLocal handles fetched here are reused later by the header row and
        // the legend column; the legend entries and the sub-layer column fetch them again
        // themselves.
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacedBy, start, composer, 0);
        composer.startReplaceableGroup(-1323940314);
        ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
        Density density = (Density) composer.consume(localDensity);
        ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
        LayoutDirection layoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
        ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Objects.requireNonNull(ComposeUiNode.Companion);
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        // On first composition a new layout node is made from the ComposeUiNode constructor; on
        // later passes the existing node is reused and only its measure policy, density, layout
        // direction and view configuration are set again.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        composer.disableReusing();
        Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
        n2_2.a(composer, columnPolicy, setMeasurePolicy);
        Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
        n2_2.a(composer, density, setDensity);
        Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
        n2_2.a(composer, layoutDirection, setLayoutDirection);
        Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
        SkippableUpdater columnUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
        Integer columnFlags = 0;
        columnContent.invoke(columnUpdater, composer, columnFlags);

        // Header row
        a1.b_2.a(composer, 2058660585, -1163856341, 693286680);
        // The header row starts children at the left and centres them vertically; the buttons and
        // spacers take their sizes from their own arguments, while the title takes what is left
        // through weight.
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        Density rowDensity = (Density) composer.consume(localDensity);
        LayoutDirection rowLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
        ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(modifierCompanion);
        if (!(composer.getApplier() instanceof Applier)) {
            ComposablesKt.invalidApplier();
            throw null;
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        SkippableUpdater rowUpdater = a1.a_2.a(composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer);
        Integer rowFlags = 0;
        rowContent.invoke(rowUpdater, composer, rowFlags);
        composer.startReplaceableGroup(2058660585);
        composer.startReplaceableGroup(-678309503);
        RowScope rowScope = RowScopeInstance.INSTANCE;
        composer.startReplaceableGroup(619103255);
        // The error icon is drawn only when item.hasError, but its replaceable group 619103255 is
        // opened in both cases, so the slots after it keep their positions when the flag flips.
        if (item.hasError) {
            Painter errorPainter = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_dialog_error, composer, 0);
            String errorDescription = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.layers, composer, 0);
            long errorColor = ColorTokens.textColor((Colors) composer.consume(ColorsKt.getLocalColors()));
            // From Android Q the tint is built by t1.j_2.a.a; on older versions a
            // PorterDuffColorFilter is built instead. Both give a platform ColorFilter that
            // asComposeColorFilter wraps for Image, tinted from ColorTokens.textColor, and the
            // content description reuses R.string.layers.
            ColorFilter filter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(errorColor, 5)
                    : new PorterDuffColorFilter(lg.n_2.P(errorColor), d0.c_2.c(5));
            androidx.compose.ui.graphics.ColorFilter errorTint = AndroidColorFilter_androidKt.asComposeColorFilter(filter);
            ImageKt.Image(errorPainter, errorDescription, rowScope.alignByBaseline(modifierCompanion), null, null, 0.0F, errorTint, composer, 8, 56);
        }
        composer.endReplaceableGroup();
        // Every icon button in the row is given iconVeryLarge as its button size and iconSmall as
        // its icon size, and a tint from ColorTokens.iconColor.
        float buttonSize = standardValues.iconVeryLarge;
        float iconSize = standardValues.iconSmall;
        // The icon resource follows item.visible, but a click only reports ToggleVisibility(item)
        // and changes nothing here, so the icon flips only when the caller recomposes with an
        // updated item.
        Painter visibilityPainter = PainterResources_androidKt
                .painterResource(item.visible ? com.esri.responder.elevenone.R.drawable.ic_visiblity_visible
                : com.esri.responder.elevenone.R.drawable.ic_visiblity_hide, composer, 0);
        String visibilityDescription = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.layers, composer, 0);
        ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
        androidx.compose.ui.graphics.ColorFilter iconTint = t1.r_2.b(ColorTokens.iconColor((Colors) composer.consume(localColors)));
        Modifier visibilityModifier = rowScope.alignByBaseline(modifierCompanion);
        // This click lambda and the title's are made anew on every pass, each capturing the
        // current item and performAction.
        CommonViewKt.ImageButton(buttonSize, iconSize, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                performAction.invoke(new ItemAction.ToggleVisibility(item));
                return Unit.INSTANCE;
            }
        }, visibilityModifier, visibilityPainter, visibilityDescription, null, null, 0.0F, iconTint, composer, 32822, 448);
        String name = item.title;
        long textColor = ColorTokens.contrastColor((Colors) composer.consume(localColors), false);
        long textSize = standardValues.fontSizeSubtitle;
        FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
        FontWeight fontWeight = FontWeight.Companion.getSemiBold();
        // The title gets weight 1 with fill so it takes the row width left after the buttons, is
        // padded through o0.l_2.K with paddingStandard and drawn semibold at fontSizeSubtitle in
        // ColorTokens.contrastColor; a click passed through CommonViewKt.debouncedClickable
        // reports Select(item).
        x4.c(name, CommonViewKt.debouncedClickable(o0.l_2.K(rowScope.alignByBaseline(rowScope.weight(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifierCompanion, Alignment.Companion.getCenterVertically(), false), 1.0F), 1.0F, true)), standardValues.paddingStandard), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                performAction.invoke(new ItemAction.Select(item));
                return Unit.INSTANCE;
            }
        }, composer, 0), textColor, textSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 2, null, null, composer, 199680, 3120, 55248);

        // Label toggle: no button for the first label state, otherwise an icon per state
        composer.startReplaceableGroup(619105523);
        // The ordinal picks the label icon: 0 gives null, 1 gives ic_layer_label, 2 gives
        // ic_layer_label_off and any other value throws NoWhenBranchMatchedException. Example:
        // ordinal 2 draws ic_layer_label_off and a click reports Label(item); ordinal 0 draws a
        // spacer built from iconSmall in that place.
        int labelOrdinal = ArrayFactory.ordinal(item.labelState);
        Integer labelIcon;
        if (labelOrdinal != 0) {
            int iconRes;
            if (labelOrdinal != 1) {
                if (labelOrdinal != 2) {
                    throw new NoWhenBranchMatchedException();
                }
                iconRes = com.esri.responder.elevenone.R.drawable.ic_layer_label_off;
            } else {
                iconRes = com.esri.responder.elevenone.R.drawable.ic_layer_label;
            }
            labelIcon = iconRes;
        } else {
            labelIcon = null;
        }
        if (labelIcon != null) {
            // The button branch and the spacer branch use different group keys, 924717890 and
            // 924718659, so a change of label state replaces that content instead of reusing the
            // other branch's slots.
            composer.startReplaceableGroup(924717890);
            float labelButtonSize = standardValues.iconVeryLarge;
            float labelIconSize = standardValues.iconSmall;
            Painter labelPainter = PainterResources_androidKt.painterResource(labelIcon, composer, 0);
            // The label button and the chevron button both take R.string.eaf_label as their
            // content description.
            String labelDescription = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.eaf_label, composer, 0);
            androidx.compose.ui.graphics.ColorFilter labelTint = t1.r_2.b(ColorTokens.iconColor((Colors) composer.consume(localColors)));
            Modifier labelModifier = rowScope.alignByBaseline(q1_2.k(modifierCompanion, standardValues.iconSmall));
            CommonViewKt.ImageButton(labelButtonSize, labelIconSize, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    performAction.invoke(new ItemAction.Label(item));
                    return Unit.INSTANCE;
                }
            }, labelModifier, labelPainter, labelDescription, null, null, 0.0F, labelTint, composer, 32822, 448);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(924718659);
            SpacerKt.Spacer(rowScope.alignByBaseline(q1_2.k(modifierCompanion, standardValues.iconSmall)), composer, 0);
            composer.endReplaceableGroup();
        }
        // A spacer built from paddingStandard always follows the label slot, whichever branch ran.
        SpacerKt.Spacer(rowScope.alignByBaseline(q1_2.k(modifierCompanion, standardValues.paddingStandard)), composer, 0);
        composer.endReplaceableGroup();
        // The double negation reduces to isEmpty, so the chevron appears when either list has
        // entries. Example: no legends and one sub-layer shows the chevron; both lists empty draws
        // a spacer built from iconSmall instead.
        if (!!item.legends.isEmpty() && !!item.subLayers.isEmpty()) {
            composer.startReplaceableGroup(619107812);
            SpacerKt.Spacer(rowScope.alignByBaseline(q1_2.k(modifierCompanion, standardValues.iconSmall)), composer, 0);
            composer.endReplaceableGroup();
        } else {
            composer.startReplaceableGroup(619106867);
            float expandButtonSize = standardValues.iconVeryLarge;
            float expandIconSize = standardValues.iconSmall;
            Painter chevronPainter = PainterResources_androidKt
                    .painterResource(expanded ? com.esri.responder.elevenone.R.drawable.ic_chevron_up
                    : com.esri.responder.elevenone.R.drawable.ic_chevron_down, composer, 0);
            String expandDescription = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.eaf_label, composer, 0);
            androidx.compose.ui.graphics.ColorFilter expandTint = t1.r_2.b(ColorTokens.iconColor((Colors) composer.consume(localColors)));
            Modifier expandModifier = rowScope.alignByBaseline(q1_2.k(modifierCompanion, standardValues.iconSmall));
            Boolean expandedKey = expanded;
            composer.startReplaceableGroup(511388516);
            // Both changed calls run on every pass because | does not short-circuit, which keeps
            // the number of slots the composer reads the same each time.
            boolean expandChanged = composer.changed(expand);
            boolean keysChanged = composer.changed(expandedKey) | expandChanged;
            Object onToggle = composer.rememberedValue();
            // The toggle is rebuilt when expand or expanded changes because it captures expanded.
            // With expanded false a click calls expand(true); after recomposition with true the
            // rebuilt lambda calls expand(false). Without the expanded key, a kept lambda would
            // send true again.
            if (keysChanged || onToggle == Composer.Companion.getEmpty()) {
                onToggle = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        expand.invoke(!expanded);
                        return Unit.INSTANCE;
                    }
                };
                composer.updateRememberedValue(onToggle);
            }
            composer.endReplaceableGroup();
            CommonViewKt.ImageButton(expandButtonSize, expandIconSize, (Function0) onToggle, expandModifier, chevronPainter, expandDescription, null, null, 0.0F, expandTint, composer, 32822, 448);
            composer.endReplaceableGroup();
        }
        m_2.a(composer);
        // Legends and sub-layers are composed only while expanded; collapsing drops their groups,
        // so anything remembered inside, including the sub-layers' own expanded flags, is
        // discarded and starts false when reopened.
        if (expanded) {
            composer.startReplaceableGroup(-2021120228);
            // The legend column is skipped when there are no legends; its entries are spaced by
            // paddingSmall and aligned to the start.
            if (!item.legends.isEmpty()) {
                float legendSpacing = standardValues.paddingSmall;
                Arrangement.HorizontalOrVertical legendSpacedBy = s0.i_2.a(legendSpacing);
                // Of the four values passed to o0.l_2.O, only the first is standardValues.marginMedium
                // and the rest are 0. The sub-layer column uses the same form.
                Modifier legendModifier = SizeKt.wrapContentHeight(o0.l_2.O(modifierCompanion, standardValues.marginMedium, 0.0F, 0.0F, 0.0F, 14), Alignment.Companion.getCenterVertically(), false);
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy legendPolicy = ColumnKt.columnMeasurePolicy(legendSpacedBy, start, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density legendDensity = (Density) composer.consume(localDensity);
                LayoutDirection legendLayoutDirection = (LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration legendViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> legendContent = LayoutKt.materializerOf(legendModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                SkippableUpdater legendUpdater = a1.a_2.a(composer, composer, legendPolicy, setMeasurePolicy, composer, legendDensity, setDensity, composer, legendLayoutDirection, setLayoutDirection, composer, legendViewConfiguration, setViewConfiguration, composer);
                Integer legendFlags = 0;
                legendContent.invoke(legendUpdater, composer, legendFlags);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1163856341);
                // Each legend becomes a row: CommonViewKt.SymbolImage draws legendItem.symbolJson
                // with a modifier built from iconSmall, then the title in normal weight takes the
                // remaining width. Rows carry no keys, so they are matched by their order in
                // item.legends.
                for (LegendItem legendItem : item.legends) {
                    composer.startReplaceableGroup(693286680);
                    Modifier.Companion entryModifier = Modifier.Companion;
                    Arrangement entryArrangement = Arrangement.INSTANCE;
                    MeasurePolicy entryPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    Density entryDensity = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection entryLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration entryViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Objects.requireNonNull(ComposeUiNode.Companion);
                    Function0 entryConstructor = ComposeUiNode.Companion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> entryContent = LayoutKt.materializerOf(entryModifier);
                    if (!(composer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(entryConstructor);
                    } else {
                        composer.useNode();
                    }
                    composer.disableReusing();
                    n2_2.a(composer, entryPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                    n2_2.a(composer, entryDensity, ComposeUiNode.Companion.getSetDensity());
                    n2_2.a(composer, entryLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                    SkippableUpdater entryUpdater = androidx.activity.k_2.a(composer, entryViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), composer);
                    Integer entryFlags = 0;
                    entryContent.invoke(entryUpdater, composer, entryFlags);
                    composer.startReplaceableGroup(2058660585);
                    composer.startReplaceableGroup(-678309503);
                    RowScope entryRowScope = RowScopeInstance.INSTANCE;
                    StandardValues entryValues = CommonViewKt.dimens;
                    CommonViewKt.SymbolImage(entryRowScope.alignByBaseline(q1_2.k(entryModifier, entryValues.iconSmall)), legendItem.symbolJson, composer, 0, 0);
                    String label = legendItem.title;
                    long labelColor = ColorTokens.contrastColor((Colors) composer.consume(ColorsKt.getLocalColors()), false);
                    long labelSize = entryValues.fontSizeSubtitle;
                    FontWeight.Companion entryFontWeightCompanion = FontWeight.Companion;
                    FontWeight labelWeight = FontWeight.Companion.getNormal();
                    x4.c(label, o0.l_2.K(entryRowScope.alignByBaseline(entryRowScope.weight(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(entryModifier, Alignment.Companion.getCenterVertically(), false), 1.0F), 1.0F, true)), entryValues.paddingStandard), labelColor, labelSize, null,
                            labelWeight, null, 0L, null, null, 0L, 2, false, 2, null, null, composer, 199680, 3120, 55248);
                    m_2.a(composer);
                }
                m_2.a(composer);
            }
            composer.endReplaceableGroup();
            // The sub-layer column comes after the legend column, with the same paddingSmall
            // spacing and the same modifier form.
            if (!item.subLayers.isEmpty()) {
                Arrangement subArrangement = Arrangement.INSTANCE;
                StandardValues subValues = CommonViewKt.dimens;
                float subSpacing = subValues.paddingSmall;
                Arrangement.HorizontalOrVertical subSpacedBy = s0.i_2.a(subSpacing);
                Modifier subModifier = SizeKt.wrapContentHeight(o0.l_2.O(Modifier.Companion, subValues.marginMedium, 0.0F, 0.0F, 0.0F, 14), Alignment.Companion.getCenterVertically(), false);
                composer.startReplaceableGroup(-483455358);
                MeasurePolicy subPolicy = ColumnKt.columnMeasurePolicy(subSpacedBy, Alignment.Companion.getStart(), composer, 0);
                composer.startReplaceableGroup(-1323940314);
                Density subDensity = (Density) composer.consume(CompositionLocalsKt.getLocalDensity());
                LayoutDirection subLayoutDirection = (LayoutDirection) composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration subViewConfiguration = (ViewConfiguration) composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Objects.requireNonNull(ComposeUiNode.Companion);
                Function0 subConstructor = ComposeUiNode.Companion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> subContent = LayoutKt.materializerOf(subModifier);
                if (!(composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(subConstructor);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                n2_2.a(composer, subPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                n2_2.a(composer, subDensity, ComposeUiNode.Companion.getSetDensity());
                n2_2.a(composer, subLayoutDirection, ComposeUiNode.Companion.getSetLayoutDirection());
                SkippableUpdater subUpdater = androidx.activity.k_2.a(composer, subViewConfiguration, ComposeUiNode.Companion.getSetViewConfiguration(), composer);
                Integer subFlags = 0;
                subContent.invoke(subUpdater, composer, subFlags);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-1163856341);
                // Each sub-layer goes through ItemWithState rather than LayerItem, so it gets its
                // own expanded flag but no border of its own and sits inside the parent's
                // container; each level repeats through ItemDetails.
                Iterator<LayerItem> iterator = item.subLayers.iterator();
                while (iterator.hasNext()) {
                    ItemWithState(iterator.next(), performAction, composer, (changed & 112) | 8);
                }
                m_2.a(composer);
            }
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // endNode pairs with the column node started near the top, and the two ends after it pair
        // with the groups -1323940314 and -483455358 that were opened before that node.
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer innerComposer, Integer innerChanged) {
                    // The restart re-runs with the captured expanded value and setter; a new value
                    // arrives only when ItemWithState itself recomposes.
                    LayerListKt.ItemDetails(item, performAction, expanded, expand, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Wraps the list in AppTheme with false as the first argument and in a1.n2_2, whose content is
     * LayersPanel. changed reaches LayersPanel unmasked, unlike the values passed to
     * items.
     */
    public static final void ViewStateBody(final LayersToolModel.ViewState viewState, final Function1<? super ItemAction, Unit> performAction, Composer parentComposer, final int changed) {
        Composer composer = parentComposer.startRestartGroup(-1261253284);
        ThemeDefaults.ThemedContent(false, (Function2) ComposableLambdaKt.composableLambda(composer, 1752809937, true, new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer innerComposer, Integer innerChanged) {
                if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    // rememberNestedScrollInteropConnection lets scrolling in this content take
                    // part in the nested scrolling of an enclosing Android View; the background
                    // colour comes from ColorTokens.backgroundColor of the current theme colours.
                    a1.n2_2.a(NestedScrollModifierKt.nestedScroll(Modifier.Companion, NestedScrollInteropConnectionKt.rememberNestedScrollInteropConnection(null, innerComposer, 0, 1), null), null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, ColorTokens.backgroundColor((Colors) innerComposer.consume(ColorsKt.getLocalColors())), (Function3) ComposableLambdaKt.composableLambda(innerComposer, -1367577841, true, new LayersPanel(viewState, performAction, changed)), innerComposer, 0, 12582912, 65534);
                }
                return Unit.INSTANCE;
            }
        }), composer, 48, 1);
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer innerComposer, Integer innerChanged) {
                    LayerListKt.ViewStateBody(viewState, performAction, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
