package app.layers2;

import a1.q_2;
import a1.r_2;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.m_2;
import androidx.activity.n_2;
import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import app.layers.LayerItem;
import app.layers.LegendItem;
import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;
import app.theme.ThemeColors;
import app.theme.ThemeKt;

import d1.j2_2;
import d1.n2_2;
import d1.u1_2;
import d1.v0_2;
import d1.w1_2;

import h2.x_2;

import java.util.Iterator;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import p0.i1_2;
import p0.o_2;

import app.callbacks.v_2;

import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.l1_2;
import app.ui.boxlayout.m1_2;
import app.ui.boxlayout.q1_2;

public final class LayerListKt {

    /**
     * Draws one top-level layer as a surface shaped by standardValues.cornerRadius and bordered
     * with borderWidth in outlineColor, holding ItemWithState. Only the outermost level gets this
     * frame; sub-layers go straight to ItemWithState.
     */
    public static final void LayerItem(final LayerItem item, final Function1<? super ItemAction, Unit> performAction, d1.g_2 parentComposer, final int changed) {
        d1.g_2 composer = parentComposer.q(1343255928);
        StandardValues standardValues = CommonViewKt.standardValues;
        o1.h_2 modifier = q1_2.h(q1_2.p(o1.h_2.a_2.a));
        x0.e_2 shape = x0.f_2.a(standardValues.cornerRadius);
        long borderColor = ThemeColors.outlineColor((q_2) composer.N(r_2.a_6));
        o_2 border = n_2.b(standardValues.borderWidth, borderColor);
        lg.n_2.a(modifier, shape, ((q_2) composer.N(r_2.a_6)).a(), border, 0, lg.n_2.r(composer, 1247538587, new Function2<d1.g_2, Integer, Unit>() {
            @Override
            public Unit invoke(d1.g_2 innerComposer, Integer innerChanged) {
                // Mask 11 keeps bits 0, 1 and 3 of innerChanged. The body is skipped through x()
                // only when those bits read exactly 2 and s() is true.
                if ((innerChanged & 11) == 2 && innerComposer.s()) {
                    innerComposer.x();
                } else {
                    // Keeps only bits 4 to 6 of changed (mask 112) and sets bit 3. For changed =
                    // 53 this passes 48 | 8 = 56.
                    ItemWithState(item, performAction, innerComposer, (changed & 112) | 8);
                }
                return Unit.INSTANCE;
            }
        }), composer, 1769478, 8);
        // When v() returns a scope, it gets a lambda that reruns this function with the same item
        // and callback and with bit 0 of changed set. A null scope registers nothing.
        u1_2 scope = composer.v();
        if (scope != null) {
            scope.a(new Function2<d1.g_2, Integer, Unit>() {
                @Override
                public Unit invoke(d1.g_2 innerComposer, Integer innerChanged) {
                    LayerListKt.LayerItem(item, performAction, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Owns the expanded flag for one layer and hands it down with a setter, so every layer and
     * sub-layer keeps a flag of its own.
     */
    public static final void ItemWithState(final LayerItem item, final Function1<? super ItemAction, Unit> performAction, d1.g_2 parentComposer, final int changed) {
        d1.g_2 composer = parentComposer.q(1530304186);
        composer.e(-492369756);
        Object remembered = composer.f();
        Object empty = d1.g_2.a_2.b;
        // The state is created only while the slot still holds the empty marker. A layer therefore
        // starts collapsed and keeps its flag on later passes.
        if (remembered == empty) {
            remembered = lg.n_2.H(Boolean.FALSE);
            composer.E(remembered);
        }
        composer.J();
        final v0_2 expandedState = (v0_2) remembered;
        // The flag is read here, before the setter is built, and reaches ItemDetails as a plain
        // boolean.
        boolean booleanValue = ((Boolean) expandedState.getValue()).booleanValue();
        composer.e(1157296644);
        boolean stateChanged = composer.M(expandedState);
        Object onExpandChange = composer.f();
        // The setter is rebuilt only when M reports a different state object or the slot is empty;
        // otherwise the stored one is reused.
        if (stateChanged || onExpandChange == empty) {
            onExpandChange = new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean value) {
                    boolean newValue = value.booleanValue();
                    expandedState.setValue(Boolean.valueOf(newValue));
                    return Unit.INSTANCE;
                }
            };
            composer.E(onExpandChange);
        }
        composer.J();
        ItemDetails(item, performAction, booleanValue, (Function1) onExpandChange, composer, (changed & 112) | 8);
        u1_2 scope = composer.v();
        if (scope != null) {
            scope.a(new Function2<d1.g_2, Integer, Unit>() {
                @Override
                public Unit invoke(d1.g_2 innerComposer, Integer innerChanged) {
                    LayerListKt.ItemWithState(item, performAction, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Lays out the header row (error icon, visibility button, name, label button, chevron). While
     * expanded, the legend entries and nested sub-layers go below it, spaced by
     * standardValues.spacing.
     */
    public static final void ItemDetails(final LayerItem item, final Function1<? super ItemAction, Unit> performAction, final boolean expanded, final Function1<? super Boolean, Unit> expand, d1.g_2 parentComposer, final int changed) {
        d1.g_2 composer = parentComposer.q(-1962634747);
        s0.f_2 arrangement = s0.f_2.a;
        StandardValues standardValues = CommonViewKt.standardValues;
        float spacing = standardValues.spacing;
        s0.f_2.i_2 spacedBy = new s0.f_2.i_2(spacing);
        o1.h_2.a_2 modifierCompanion = o1.h_2.a_2.a;
        o1.h_2 columnModifier = o0.l_2.K(modifierCompanion, spacing);

        // Column holding the header row and, when expanded, the legend and sub-layer lists
        composer.e(-483455358);
        o1.b_2.a_2 start = o1.a_2.a_3.j;
        x_2 columnPolicy = s0.p_2.a(spacedBy, start, composer);
        composer.e(-1323940314);
        j2_2 localDensity = q0_2.e_4;
        d3.b_2 density = (d3.b_2) composer.N(localDensity);
        j2_2 localLayoutDirection = q0_2.k_3;
        d3.j_2 layoutDirection = (d3.j_2) composer.N(localLayoutDirection);
        j2_2 localViewConfiguration = q0_2.o_3;
        b2_2 viewConfiguration = (b2_2) composer.N(localViewConfiguration);
        Objects.requireNonNull(j2.a_2.h);
        j2.j_2.a constructor = j2.a_2.a_3.b_5;
        Function3<w1_2<j2.a_2>, d1.g_2, Integer, Unit> columnContent = h2.p_2.b(columnModifier);
        if (!(composer.u() instanceof d1.d_2)) {
            ((e.d_2) null).I();
            throw null;
        }
        composer.r();
        if (composer.l()) {
            composer.F(constructor);
        } else {
            composer.C();
        }
        composer.t();
        j2.a_2.a_3.c setMeasurePolicy = j2.a_2.a_3.e_4;
        n2_2.a(composer, columnPolicy, setMeasurePolicy);
        j2.a_2.a_3.a setDensity = j2.a_2.a_3.d_5;
        n2_2.a(composer, density, setDensity);
        j2.a_2.a_3.b setLayoutDirection = j2.a_2.a_3.f;
        n2_2.a(composer, layoutDirection, setLayoutDirection);
        j2.a_2.a_3.e setViewConfiguration = j2.a_2.a_3.g;
        w1_2 columnUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
        Integer columnFlags = 0;
        ((k1.b_2) (Object) columnContent).F(columnUpdater, composer, columnFlags);

        // Header row
        a1.b_2.a(composer, 2058660585, -1163856341, 693286680);
        x_2 rowPolicy = j1_2.a(s0.f_2.b, o1.a_2.a_3.h, composer);
        composer.e(-1323940314);
        d3.b_2 rowDensity = (d3.b_2) composer.N(localDensity);
        d3.j_2 rowLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
        b2_2 rowViewConfiguration = (b2_2) composer.N(localViewConfiguration);
        Function3<w1_2<j2.a_2>, d1.g_2, Integer, Unit> rowContent = h2.p_2.b(modifierCompanion);
        if (!(composer.u() instanceof d1.d_2)) {
            ((e.d_2) null).I();
            throw null;
        }
        composer.r();
        if (composer.l()) {
            composer.F(constructor);
        } else {
            composer.C();
        }
        w1_2 rowUpdater = a1.a_2.a(composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity, setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration, setViewConfiguration, composer);
        Integer rowFlags = 0;
        ((k1.b_2) (Object) rowContent).F(rowUpdater, composer, rowFlags);
        composer.e(2058660585);
        composer.e(-678309503);
        m1_2 rowScope = m1_2.a;
        // This group is opened and closed whether or not hasError is set, so the groups after it
        // keep the same position.
        composer.e(619103255);
        if (item.hasError) {
            w1.b_2 errorPainter = ((e.d_2) null).S(com.esri.responder.elevenone.R.drawable.ic_dialog_error, composer);
            String errorDescription = m5.x_2.B(com.esri.responder.elevenone.R.string.layers, composer);
            long errorColor = ThemeColors.errorColor((q_2) composer.N(r_2.a_6));
            // Both branches get the same mode value 5: through t1.j_2 on API 29 and later, through
            // PorterDuffColorFilter below it.
            ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(errorColor, 5)
                    : new PorterDuffColorFilter(lg.n_2.P(errorColor), d0.c_2.c(5));
            t1.r_2 errorTint = new t1.r_2(filter);
            i1_2.a(errorPainter, errorDescription, rowScope.a(modifierCompanion), null, null, 0.0F, errorTint, composer, 8, 56);
        }
        composer.J();
        float buttonSize = standardValues.buttonSize;
        float iconSize = standardValues.iconSize;
        // The icon follows item.visible, but a tap only sends ToggleVisibility. The flag changes
        // only if whoever handles performAction updates the item.
        w1.b_2 visibilityPainter = ((e.d_2) null)
                .S(item.visible ? com.esri.responder.elevenone.R.drawable.ic_visiblity_visible
                : com.esri.responder.elevenone.R.drawable.ic_visiblity_hide, composer);
        String visibilityDescription = m5.x_2.B(com.esri.responder.elevenone.R.string.layers, composer);
        t1.r_2.a_2 tintFactory = t1.r_2.b;
        j2_2 localColors = r_2.a_6;
        t1.r_2 iconTint = tintFactory.a(ThemeColors.iconColor((q_2) composer.N(localColors)), 5);
        o1.h_2 visibilityModifier = rowScope.a(modifierCompanion);
        CommonViewKt.ImageButton(buttonSize, iconSize, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                performAction.invoke(new ItemAction.ToggleVisibility(item));
                return Unit.INSTANCE;
            }
        }, visibilityModifier, visibilityPainter, visibilityDescription, null, null, 0.0F, iconTint, composer, 32822, 448);
        String name = item.name;
        long textColor = ThemeColors.textColor((q_2) composer.N(localColors), false);
        long textSize = standardValues.textSize;
        u2.o_2.a_2 fontWeightCompanion = u2.o_2.b;
        u2.o_2 fontWeight = u2.o_2.d;
        // Tapping the name sends Select(item); nothing else in the row sends Select.
        x4.c(name, CommonViewKt.clickableModifier(o0.l_2.K(rowScope.a(l1_2.b(rowScope, q1_2.h(q1_2.p(modifierCompanion)), 1.0F, false, 2, null)), standardValues.spacing), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                performAction.invoke(new ItemAction.Select(item));
                return Unit.INSTANCE;
            }
        }, composer), textColor, textSize, null, fontWeight, null, 0L, null, null, 0L, 2, false, 2, null, null, composer, 199680, 3120, 55248);

        // Label toggle: no button for the first label state, otherwise an icon per state
        composer.e(619105523);
        // labelState maps through its ordinal: 0 gives no button, 1 gives ic_layer_label and 2
        // gives ic_layer_label_off. Any other ordinal throws NoWhenBranchMatchedException.
        int labelOrdinal = v_2.c(item.labelState);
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
        // Each branch opens a group under its own key, so switching between button and placeholder
        // replaces the whole group.
        if (labelIcon != null) {
            composer.e(924717890);
            float labelButtonSize = standardValues.buttonSize;
            float labelIconSize = standardValues.iconSize;
            w1.b_2 labelPainter = ((e.d_2) null).S(labelIcon, composer);
            String labelDescription = m5.x_2.B(com.esri.responder.elevenone.R.string.eaf_label, composer);
            t1.r_2 labelTint = tintFactory.a(ThemeColors.iconColor((q_2) composer.N(localColors)), 5);
            o1.h_2 labelModifier = rowScope.a(q1_2.k(modifierCompanion, standardValues.iconSize));
            CommonViewKt.ImageButton(labelButtonSize, labelIconSize, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    performAction.invoke(new ItemAction.Label(item));
                    return Unit.INSTANCE;
                }
            }, labelModifier, labelPainter, labelDescription, null, null, 0.0F, labelTint, composer, 32822, 448);
            composer.J();
        } else {
            // The placeholder gets the same iconSize modifier the label button uses.
            composer.e(924718659);
            n_2.c(rowScope.a(q1_2.k(modifierCompanion, standardValues.iconSize)), composer, 0);
            composer.J();
        }
        n_2.c(rowScope.a(q1_2.k(modifierCompanion, standardValues.spacing)), composer, 0);
        composer.J();
        // The double negation reads as plain isEmpty(). The chevron appears only when there are
        // legend items or sub-layers; otherwise a placeholder with the iconSize modifier takes its
        // place.
        if (!!item.legendItems.isEmpty() && !!item.subLayers.isEmpty()) {
            composer.e(619107812);
            n_2.c(rowScope.a(q1_2.k(modifierCompanion, standardValues.iconSize)), composer, 0);
            composer.J();
        } else {
            composer.e(619106867);
            float expandButtonSize = standardValues.buttonSize;
            float expandIconSize = standardValues.iconSize;
            w1.b_2 chevronPainter = ((e.d_2) null)
                    .S(expanded ? com.esri.responder.elevenone.R.drawable.ic_chevron_up
                    : com.esri.responder.elevenone.R.drawable.ic_chevron_down, composer);
            String expandDescription = m5.x_2.B(com.esri.responder.elevenone.R.string.eaf_label, composer);
            t1.r_2 expandTint = tintFactory.a(ThemeColors.iconColor((q_2) composer.N(localColors)), 5);
            o1.h_2 expandModifier = rowScope.a(q1_2.k(modifierCompanion, standardValues.iconSize));
            // The toggle captures expanded when it is built, so expanded is a cache key next to
            // expand. Without it a stored lambda would keep sending the old negation.
            Boolean expandedKey = expanded;
            composer.e(511388516);
            boolean expandChanged = composer.M(expand);
            // M(expandedKey) runs on every pass, even when expandChanged is already true, so the
            // sequence of stored keys never varies.
            boolean keysChanged = composer.M(expandedKey) | expandChanged;
            Object onToggle = composer.f();
            if (keysChanged || onToggle == d1.g_2.a_2.b) {
                onToggle = new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        expand.invoke(!expanded);
                        return Unit.INSTANCE;
                    }
                };
                composer.E(onToggle);
            }
            composer.J();
            CommonViewKt.ImageButton(expandButtonSize, expandIconSize, (Function0) onToggle, expandModifier, chevronPainter, expandDescription, null, null, 0.0F, expandTint, composer, 32822, 448);
            composer.J();
        }
        m_2.a(composer);
        // The legend column comes first, then the sub-layer column, each only when its list is
        // non-empty. Collapsing drops both.
        if (expanded) {
            composer.e(-2021120228);
            if (!item.legendItems.isEmpty()) {
                float legendSpacing = standardValues.spacingSmall;
                s0.f_2.i_2 legendSpacedBy = new s0.f_2.i_2(legendSpacing);
                // Of the four values passed to o0.l_2.O, only the first is standardValues.indent
                // and the rest are 0. The sub-layer column uses the same form.
                o1.h_2 legendModifier = q1_2.p(o0.l_2.O(modifierCompanion, standardValues.indent, 0.0F, 0.0F, 0.0F, 14));
                composer.e(-483455358);
                x_2 legendPolicy = s0.p_2.a(legendSpacedBy, start, composer);
                composer.e(-1323940314);
                d3.b_2 legendDensity = (d3.b_2) composer.N(localDensity);
                d3.j_2 legendLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                b2_2 legendViewConfiguration = (b2_2) composer.N(localViewConfiguration);
                Function3<w1_2<j2.a_2>, d1.g_2, Integer, Unit> legendContent = h2.p_2.b(legendModifier);
                if (!(composer.u() instanceof d1.d_2)) {
                    ((e.d_2) null).I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(constructor);
                } else {
                    composer.C();
                }
                w1_2 legendUpdater = a1.a_2.a(composer, composer, legendPolicy, setMeasurePolicy, composer, legendDensity, setDensity, composer, legendLayoutDirection, setLayoutDirection, composer, legendViewConfiguration, setViewConfiguration, composer);
                Integer legendFlags = 0;
                ((k1.b_2) (Object) legendContent).F(legendUpdater, composer, legendFlags);
                composer.e(2058660585);
                composer.e(-1163856341);
                // One row per legend entry: a symbol sized by iconSize, then the label in weight
                // u2.o_2.c instead of the header's u2.o_2.d.
                for (LegendItem legendItem : item.legendItems) {
                    composer.e(693286680);
                    o1.h_2.a_2 entryModifier = o1.h_2.a_2.a;
                    s0.f_2 entryArrangement = s0.f_2.a;
                    x_2 entryPolicy = j1_2.a(s0.f_2.b, o1.a_2.a_3.h, composer);
                    composer.e(-1323940314);
                    d3.b_2 entryDensity = (d3.b_2) composer.N(q0_2.e_4);
                    d3.j_2 entryLayoutDirection = (d3.j_2) composer.N(q0_2.k_3);
                    b2_2 entryViewConfiguration = (b2_2) composer.N(q0_2.o_3);
                    Objects.requireNonNull(j2.a_2.h);
                    j2.j_2.a entryConstructor = j2.a_2.a_3.b_5;
                    Function3<w1_2<j2.a_2>, d1.g_2, Integer, Unit> entryContent = h2.p_2.b(entryModifier);
                    if (!(composer.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer.r();
                    if (composer.l()) {
                        composer.F(entryConstructor);
                    } else {
                        composer.C();
                    }
                    composer.t();
                    n2_2.a(composer, entryPolicy, j2.a_2.a_3.e_4);
                    n2_2.a(composer, entryDensity, j2.a_2.a_3.d_5);
                    n2_2.a(composer, entryLayoutDirection, j2.a_2.a_3.f);
                    w1_2 entryUpdater = androidx.activity.k_2.a(composer, entryViewConfiguration, j2.a_2.a_3.g, composer);
                    Integer entryFlags = 0;
                    ((k1.b_2) (Object) entryContent).F(entryUpdater, composer, entryFlags);
                    composer.e(2058660585);
                    composer.e(-678309503);
                    m1_2 entryRowScope = m1_2.a;
                    StandardValues entryValues = CommonViewKt.standardValues;
                    CommonViewKt.LegendSymbol(entryRowScope.a(q1_2.k(entryModifier, entryValues.iconSize)), legendItem.symbol, composer, 0, 0);
                    String label = legendItem.label;
                    long labelColor = ThemeColors.textColor((q_2) composer.N(r_2.a_6), false);
                    long labelSize = entryValues.textSize;
                    u2.o_2.a_2 entryFontWeightCompanion = u2.o_2.b;
                    u2.o_2 labelWeight = u2.o_2.c;
                    x4.c(label, o0.l_2.K(entryRowScope.a(l1_2.b(entryRowScope, q1_2.h(q1_2.p(entryModifier)), 1.0F, false, 2, null)), entryValues.spacing), labelColor, labelSize, null,
                            labelWeight, null, 0L, null, null, 0L, 2, false, 2, null, null, composer, 199680, 3120, 55248);
                    m_2.a(composer);
                }
                m_2.a(composer);
            }
            composer.J();
            if (!item.subLayers.isEmpty()) {
                s0.f_2 subArrangement = s0.f_2.a;
                StandardValues subValues = CommonViewKt.standardValues;
                float subSpacing = subValues.spacingSmall;
                s0.f_2.i_2 subSpacedBy = new s0.f_2.i_2(subSpacing);
                o1.h_2 subModifier = q1_2.p(o0.l_2.O(o1.h_2.a_2.a, subValues.indent, 0.0F, 0.0F, 0.0F, 14));
                composer.e(-483455358);
                x_2 subPolicy = s0.p_2.a(subSpacedBy, o1.a_2.a_3.j, composer);
                composer.e(-1323940314);
                d3.b_2 subDensity = (d3.b_2) composer.N(q0_2.e_4);
                d3.j_2 subLayoutDirection = (d3.j_2) composer.N(q0_2.k_3);
                b2_2 subViewConfiguration = (b2_2) composer.N(q0_2.o_3);
                Objects.requireNonNull(j2.a_2.h);
                j2.j_2.a subConstructor = j2.a_2.a_3.b_5;
                Function3<w1_2<j2.a_2>, d1.g_2, Integer, Unit> subContent = h2.p_2.b(subModifier);
                if (!(composer.u() instanceof d1.d_2)) {
                    ((e.d_2) null).I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(subConstructor);
                } else {
                    composer.C();
                }
                composer.t();
                n2_2.a(composer, subPolicy, j2.a_2.a_3.e_4);
                n2_2.a(composer, subDensity, j2.a_2.a_3.d_5);
                n2_2.a(composer, subLayoutDirection, j2.a_2.a_3.f);
                w1_2 subUpdater = androidx.activity.k_2.a(composer, subViewConfiguration, j2.a_2.a_3.g, composer);
                Integer subFlags = 0;
                ((k1.b_2) (Object) subContent).F(subUpdater, composer, subFlags);
                composer.e(2058660585);
                composer.e(-1163856341);
                // Sub-layers recurse into ItemWithState rather than LayerItem, so each gets its
                // own expanded flag but no bordered surface. Recursion depth follows the nesting
                // of subLayers, and the same performAction and masked changed bits go down every
                // level.
                Iterator<LayerItem> iterator = item.subLayers.iterator();
                while (iterator.hasNext()) {
                    ItemWithState(iterator.next(), performAction, composer, (changed & 112) | 8);
                }
                m_2.a(composer);
            }
        }
        // These calls close the groups still open from above, innermost first. Adding or removing
        // an e() call in this method needs a matching close here.
        composer.J();
        composer.J();
        composer.K();
        composer.J();
        composer.J();
        u1_2 scope = composer.v();
        if (scope != null) {
            scope.a(new Function2<d1.g_2, Integer, Unit>() {
                @Override
                public Unit invoke(d1.g_2 innerComposer, Integer innerChanged) {
                    LayerListKt.ItemDetails(item, performAction, expanded, expand, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * Wraps the list in AppTheme with false as the first argument and in a1.n2_2, whose content is
     * LayerListContent. changed reaches LayerListContent unmasked, unlike the values passed to
     * items.
     */
    public static final void ViewStateBody(final LayersToolModel.ViewState viewState, final Function1<? super ItemAction, Unit> performAction, d1.g_2 parentComposer, final int changed) {
        d1.g_2 composer = parentComposer.q(-1261253284);
        ThemeKt.AppTheme(false, (Function2) lg.n_2.r(composer, 1752809937, new Function2<d1.g_2, Integer, Unit>() {
            @Override
            public Unit invoke(d1.g_2 innerComposer, Integer innerChanged) {
                if ((innerChanged & 11) == 2 && innerComposer.s()) {
                    innerComposer.x();
                } else {
                    a1.n2_2.a(d2.c_2.a(o1.h_2.a_2.a, e.c_2.D(innerComposer), null), null, null, null, null, null, 0, false, null, false, null, 0.0f, 0L, 0L, 0L, 0L, ((q_2) innerComposer.N(r_2.a_6)).a(), (Function3) lg.n_2.r(innerComposer, -1367577841, new LayerListContent(viewState, performAction, changed)), innerComposer, 0, 12582912, 65534);
                }
                return Unit.INSTANCE;
            }
        }), composer, 48, 1);
        u1_2 scope = composer.v();
        if (scope != null) {
            scope.a(new Function2<d1.g_2, Integer, Unit>() {
                @Override
                public Unit invoke(d1.g_2 innerComposer, Integer innerChanged) {
                    LayerListKt.ViewStateBody(viewState, performAction, innerComposer, changed | 1);
                    return Unit.INSTANCE;
                }
            });
        }
    }
}
