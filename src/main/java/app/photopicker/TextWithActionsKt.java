package app.photopicker;

import a1.x4;

import androidx.compose.ui.platform.b2_2;

import d1.g_2$a_2$a;
import d1.j2_2;
import d1.n2_2;
import d1.u1_2;
import d1.w1_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;
import j2.j_2$a;

import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.l1_2;
import app.ui.boxlayout.m1_2;
import app.ui.boxlayout.q1_2;

/**
 * Composables that show text and, once its first line cannot hold it all, a clickable row below
 * with action content that switches between maxLines and unlimited lines.
 */
public final class TextWithActionsKt {

    /**
     * Each argument has a 3-bit slot. changed holds ten slots in bits 1-30, and changed1 holds
     * eight; bit 0 of changed is the restart bit. Bit n of defaultsMask marks argument n as
     * omitted, e.g. 0x400 is textAlign, the eleventh argument.
     */
    static final public void TextWithAction(o1.h_2 modifier, final String text, o1.h_2 textModifier, long color,
            long fontSize, u2.m_2 fontStyle, u2.o_2 fontWeight, u2.g_2 fontFamily, long letterSpacing,
            a3.f_2 textDecoration, a3.e_2 textAlign, long lineHeight, int overflow, boolean shouldSoftWrap,
            int maxLines, fd.l_2<? super p2.u_2, tc.t_2> onTextLayout, p2.w_2 textStyle,
            fd.r_2<? super l1_2, ? super Boolean, ? super d1.g_2, ? super Integer, tc.t_2> actionContent,
            d1.g_2 parentComposer, final int changed, int changed1, int defaultsMask) {
        // Within a slot, 4 marks a value that differs from the last pass, 2 an equal one and 6 an
        // omitted argument. A slot the caller already filled in is kept as it is.
        int dirty = changed;
        int dirty1 = changed1;
        d1.g_2 composer = parentComposer.q(1436496727);
        int modifierDefault = defaultsMask & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.M(modifier) ? 4 : 2) | changed;
        }
        if ((defaultsMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.M(text) ? 32 : 16;
        }
        int textModifierDefault = defaultsMask & 4;
        if (textModifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.M(textModifier) ? 256 : 128;
        }
        int colorDefault = defaultsMask & 8;
        if (colorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.j(color) ? 2048 : 1024;
        }
        int fontSizeDefault = defaultsMask & 0x10;
        int maxLinesChangedFlag = 16384;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.j(fontSize) ? 16384 : 8192;
        }
        int fontStyleDefault = defaultsMask & 0x20;
        if (fontStyleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.M(fontStyle) ? 131072 : 65536;
        }
        int fontWeightDefault = defaultsMask & 0x40;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.M(fontWeight) ? 1048576 : 524288;
        }
        int fontFamilyDefault = defaultsMask & 0x80;
        if (fontFamilyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.M(fontFamily) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaultsMask & 0x100;
        if (letterSpacingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composer.j(letterSpacing) ? 67108864 : 33554432;
        }
        int textDecorationDefault = defaultsMask & 0x200;
        if (textDecorationDefault != 0) {
            dirty |= 0x30000000;
        } else if ((0x70000000 & changed) == 0) {
            dirty |= composer.M(textDecoration) ? 536870912 : 268435456;
        }
        int textAlignDefault = defaultsMask & 0x400;
        if (textAlignDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.M(textAlign) ? 4 : 2);
        }
        int lineHeightDefault = defaultsMask & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.j(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaultsMask & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composer.i(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaultsMask & 0x2000;
        if (softWrapDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composer.c(shouldSoftWrap) ? 2048 : 1024;
        }
        int maxLinesDefault = defaultsMask & 0x4000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            // Same 16384/8192 pair as in the other slots, only with the test inverted.
            dirty1 |= !composer.i(maxLines) ? 8192 : maxLinesChangedFlag;
        }
        int onTextLayoutDefault = defaultsMask & 0x8000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= composer.M(onTextLayout) ? 131072 : 65536;
        }
        p2.w_2 textStyleValue;
        // An omitted text style never gets the constant mark 6, because its default is read from
        // the composer further down and may differ between passes.
        if ((changed1 & 0x380000) == 0) {
            textStyleValue = textStyle;
            dirty1 |= (defaultsMask & 0x10000) == 0 && composer.M(textStyle) ? 1048576 : 524288;
        } else {
            textStyleValue = textStyle;
        }
        int actionFlag;
        if ((defaultsMask & 0x20000) != 0) {
            // 0xc00000 is 6 shifted into slot 7 (bits 22-24).
            actionFlag = 12582912;
            dirty1 |= actionFlag;
        } else if ((changed1 & 0x1c00000) == 0) {
            actionFlag = composer.M(actionContent) ? 8388608 : 4194304;
            dirty1 |= actionFlag;
        }
        o1.h_2 modifierValue;
        o1.h_2 textModifierValue;
        u2.m_2 fontStyleValue;
        u2.g_2 fontFamilyValue;
        a3.f_2 textDecorationValue;
        a3.e_2 textAlignValue;
        fd.l_2 onTextLayoutValue;
        u2.o_2 fontWeightValue;
        // 0x12492492 is 2 in each of the ten slots of dirty, and 0x492492 is 2 in each of the
        // eight slots of dirty1. The masks leave out each slot's middle bit, so a slot holding 2
        // or 6 passes while 4 or 0 fails. Bit 0 must be clear too.
        if ((dirty & 0x5b6db6db) == 306783378 && (0x16db6db & dirty1) == 4793490 && composer.s()) {
            composer.x();
            modifierValue = modifier;
            textModifierValue = textModifier;
            fontStyleValue = fontStyle;
            fontFamilyValue = fontFamily;
            textDecorationValue = textDecoration;
            textAlignValue = textAlign;
            onTextLayoutValue = onTextLayout;
            fontWeightValue = fontWeight;
        } else {
            composer.p();
            // Restarts pass changed | 1 together with values that already hold the resolved
            // defaults, so defaults are reused unless B() returns true.
            if ((changed & 1) != 0 && !composer.B()) {
                composer.x();
                // Even when reused, the default style's slot must read 0 for the text call.
                if ((defaultsMask & 0x10000) != 0) {
                    dirty1 &= ~0x380000;
                }
                textModifierValue = textModifier;
                fontStyleValue = fontStyle;
                fontWeightValue = fontWeight;
                fontFamilyValue = fontFamily;
                textDecorationValue = textDecoration;
                textAlignValue = textAlign;
                onTextLayoutValue = onTextLayout;
                modifierValue = modifier;
            } else {
                // Omitted arguments resolve here: null for style, weight, family, decoration and
                // alignment, 2 for overflow, true for soft wrap and Integer.MAX_VALUE for
                // unlimited lines.
                modifierValue = modifierDefault != 0 ? o1.h_2.a_2.a : modifier;
                textModifierValue = textModifierDefault != 0 ? o1.h_2.a_2.a : textModifier;
                if (colorDefault != 0) {
                    color = t1.q_2.h;
                }
                if (fontSizeDefault != 0) {
                    fontSize = d3.k_2.d;
                }
                fontStyleValue = fontStyleDefault != 0 ? null : fontStyle;
                fontWeightValue = fontWeightDefault != 0 ? null : fontWeight;
                fontFamilyValue = fontFamilyDefault != 0 ? null : fontFamily;
                if (letterSpacingDefault != 0) {
                    letterSpacing = d3.k_2.d;
                }
                textDecorationValue = textDecorationDefault != 0 ? null : textDecoration;
                textAlignValue = textAlignDefault != 0 ? null : textAlign;
                if (lineHeightDefault != 0) {
                    lineHeight = d3.k_2.d;
                }
                overflow = overflowDefault != 0 ? 2 : overflow;
                shouldSoftWrap = softWrapDefault != 0 ? true : shouldSoftWrap;
                maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
                onTextLayoutValue = onTextLayoutDefault != 0 ? EmptyLayoutCallback.INSTANCE : onTextLayout;
                if ((defaultsMask & 0x10000) != 0) {
                    textStyleValue = (p2.w_2) composer.N(x4.a_6);
                    // Cleared to 0 because the style came from the composer rather than from the
                    // caller.
                    dirty1 &= ~0x380000;
                }
            }
            composer.L();
            composer.e(-492369756);
            // Built only while the stored slot still equals the empty marker, then kept, so the
            // flag is not reset on each pass.
            Object hasOverflowValue = composer.f();
            g_2$a_2$a empty = d1.g_2.a_2.b;
            if (hasOverflowValue == empty) {
                // Starts false. Only true is ever written below, so once shown the action row
                // stays.
                hasOverflowValue = lg.n_2.H(Boolean.FALSE);
                composer.E(hasOverflowValue);
            }
            composer.J();
            d1.v0_2 hasOverflow = (d1.v0_2) hasOverflowValue;
            composer.e(-492369756);
            Object expandedValue = composer.f();
            if (expandedValue == empty) {
                // Separate state for the toggle; it starts collapsed.
                expandedValue = lg.n_2.H(Boolean.FALSE);
                composer.E(expandedValue);
            }
            composer.J();
            d1.v0_2 expanded = (d1.v0_2) expandedValue;
            o1.h_2.a_2 modifierCompanion = o1.h_2.a_2.a;
            composer.e(-483455358);
            h2.x_2 columnPolicy = s0.p_2.a(s0.f_2.d, o1.a_2.a_3.j, composer);
            composer.e(-1323940314);
            j2_2 localDensity = androidx.compose.ui.platform.q0_2.e_4;
            d3.b_2 density = (d3.b_2) composer.N(localDensity);
            j2_2 localLayoutDirection = androidx.compose.ui.platform.q0_2.k_3;
            d3.j_2 layoutDirection = (d3.j_2) composer.N(localLayoutDirection);
            j2_2 localViewConfiguration = androidx.compose.ui.platform.q0_2.o_3;
            b2_2 viewConfiguration = (b2_2) composer.N(localViewConfiguration);
            j_2$a constructor = j2.a_2.a_3.b_5;
            // The caller's modifier goes on the whole column, while the text itself gets
            // textModifier.
            fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> columnContent = h2.p_2.b(modifierValue);
            // Fails when the composer does not hold a UI node applier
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
            a_2$a_3$c setMeasurePolicy = j2.a_2.a_3.e_4;
            n2_2.a(composer, columnPolicy, setMeasurePolicy);
            a_2$a_3$a setDensity = j2.a_2.a_3.d_5;
            n2_2.a(composer, density, setDensity);
            a_2$a_3$b setLayoutDirection = j2.a_2.a_3.f;
            n2_2.a(composer, layoutDirection, setLayoutDirection);
            a_2$a_3$e setViewConfiguration = j2.a_2.a_3.g;
            w1_2 columnUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
            ((k1.b_2) (Object) columnContent).F(columnUpdater, composer, 0);
            composer.e(2058660585);
            composer.e(-1163856341);
            // Expanded lifts the line limit; collapsed uses maxLines, which is Integer.MAX_VALUE
            // when omitted.
            int visibleMaxLines = isExpanded(expanded) ? Integer.MAX_VALUE : maxLines;
            // actionContent's slot sits at bits 22-24 of dirty1. Shifting by 15 moves it to 0x380,
            // the third slot of its call: 0x1c00000 >> 15 = 0x380.
            int actionDirty = dirty1 >> 15;
            composer.e(1618982084);
            // The wrapper captures onTextLayoutValue, text and hasOverflow, so a change to any of
            // them needs a new one. Otherwise it would check against an old text length.
            boolean callbackInvalid = composer.M(onTextLayoutValue) | composer.M(text) | composer.M(hasOverflow);
            Object layoutCallback = composer.f();
            if (callbackInvalid || layoutCallback == empty) {
                fd.l_2 callback = onTextLayoutValue;
                final class TextLayoutHandler extends gd.j_2 implements fd.l_2 {
                    @Override
                    public final Object I(Object value) {
                        p2.u_2 layoutResult = (p2.u_2) value;
                        // The caller's callback runs on every layout, whether or not overflow is
                        // found.
                        callback.I(layoutResult);
                        // The first line ends before the text does, so part of the text is cut off
                        if (layoutResult.e(0, true) < text.length() - 1) {
                            hasOverflow.setValue(Boolean.TRUE);
                        }
                        return tc.t_2.a;
                    }

                    public TextLayoutHandler() {
                        super(1);
                    }
                }
                layoutCallback = new TextLayoutHandler();
                composer.E(layoutCallback);
            }
            composer.J();
            fd.l_2 onTextLayoutWrapper = (fd.l_2) layoutCallback;
            // Shifting by 3 drops the modifier slot so text lands in slot 0 of the text call.
            // dirty1 << 27 moves textAlign from bits 1-3 to bits 28-30, that call's tenth slot.
            int textDirty = dirty >> 3;
            int textDirty1 = dirty1 >> 3;
            // The maxLines and onTextLayout slots (0x1c00 and 0xe000 of textDirty1) are left out
            // because visibleMaxLines and the wrapper are passed in their place.
            x4.c(text, textModifierValue, color, fontSize, fontStyleValue, fontWeightValue, fontFamilyValue,
                    letterSpacing, textDecorationValue, textAlignValue, lineHeight, overflow, shouldSoftWrap,
                    visibleMaxLines, onTextLayoutWrapper, textStyleValue, composer,
                    textDirty & 0xe000000 | (textDirty & 0xe | textDirty & 0x70 | textDirty & 0x380
                    | textDirty & 0x1c00 | textDirty & 0xe000 | textDirty & 0x70000 | textDirty & 0x380000
                    | textDirty & 0x1c00000) | 0x70000000 & dirty1 << 27,
                    textDirty1 & 0xe | textDirty1 & 0x70 | textDirty1 & 0x380 | textDirty1 & 0x70000, 0);
            // The row is emitted only after a layout has set hasOverflow, so the first pass shows
            // the text alone.
            if ((Boolean) hasOverflow.getValue()) {
                o1.b_2.b_3 rowVerticalAlignment = o1.a_2.a_3.i;
                composer.e(1157296644);
                d1.v0_2 expandedState = expanded;
                // Keyed on the expanded state object, so the toggle is rebuilt if a different
                // state is seen.
                boolean expandedChanged = composer.M(expandedState);
                Object toggle = composer.f();
                if (expandedChanged || toggle == empty) {
                    final class ExpandToggle extends gd.j_2 implements fd.a_2 {
                        @Override
                        public final Object x() {
                            d1.v0_2<Boolean> state = expandedState;
                            state.setValue(!TextWithActionsKt.isExpanded(state));
                            return tc.t_2.a;
                        }

                        public ExpandToggle() {
                            super(0);
                        }
                    }
                    toggle = new ExpandToggle();
                    composer.E(toggle);
                }
                composer.J();
                // The click target starts from the empty modifier, not the caller's, which is
                // already on the column.
                o1.h_2 clickableModifier = q1_2.q(ModifiersKt.clickable(modifierCompanion, (fd.a_2) toggle, composer),
                        null, 3);
                o1.b_2.a_2 actionAlignment = o1.a_2.a_3.l;
                o1.h_2 rowModifier = clickableModifier.r0(new s0.x_2(actionAlignment));
                composer.e(693286680);
                h2.x_2 rowPolicy = j1_2.a(s0.f_2.b, rowVerticalAlignment, composer);
                composer.e(-1323940314);
                d3.b_2 rowDensity = (d3.b_2) composer.N(localDensity);
                d3.j_2 rowLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                b2_2 rowViewConfiguration = (b2_2) composer.N(localViewConfiguration);
                fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> rowContent = h2.p_2.b(rowModifier);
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
                w1_2 rowUpdater = a1.a_2.a(composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity,
                        setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                        setViewConfiguration, composer);
                ((k1.b_2) (Object) rowContent).F(rowUpdater, composer, 0);
                composer.e(2058660585);
                composer.e(-678309503);
                // The scope gets 6, the constant mark; the expanded flag's slot is left 0.
                actionContent.Q(m1_2.a, isExpanded(expandedState), composer, actionDirty & 0x380 | 6);
                // These five closes mirror the five opens of the row in reverse order; dropping or
                // reordering one unbalances the nesting.
                composer.J();
                composer.J();
                composer.K();
                composer.J();
                composer.J();
            }
            androidx.activity.m_2.a(composer);
        }
        // Resolved values are captured rather than raw arguments, so a restart does not evaluate
        // defaults again.
        u1_2 scope = composer.v();
        if (scope != null) {
            o1.h_2 modifierArg = modifierValue;
            o1.h_2 textModifierArg = textModifierValue;
            long colorArg = color;
            long fontSizeArg = fontSize;
            u2.m_2 fontStyleArg = fontStyleValue;
            u2.o_2 fontWeightArg = fontWeightValue;
            u2.g_2 fontFamilyArg = fontFamilyValue;
            long letterSpacingArg = letterSpacing;
            a3.f_2 textDecorationArg = textDecorationValue;
            a3.e_2 textAlignArg = textAlignValue;
            long lineHeightArg = lineHeight;
            int overflowArg = overflow;
            boolean softWrapArg = shouldSoftWrap;
            int maxLinesArg = maxLines;
            fd.l_2 onTextLayoutArg = onTextLayoutValue;
            p2.w_2 textStyleArg = textStyleValue;
            final class Restart extends gd.j_2 implements fd.p_2 {
                @Override
                public final Object p0(Object value, Object force) {
                    d1.g_2 restartComposer = (d1.g_2) value;
                    // changed | 1 sets the restart bit tested at the defaults step; changed1 and
                    // defaultsMask pass through as they were.
                    TextWithActionsKt.TextWithAction(modifierArg, text, textModifierArg, colorArg, fontSizeArg,
                            fontStyleArg, fontWeightArg, fontFamilyArg, letterSpacingArg, textDecorationArg,
                            textAlignArg, lineHeightArg, overflowArg, softWrapArg, maxLinesArg, onTextLayoutArg,
                            textStyleArg, actionContent, restartComposer, changed | 1, changed1, defaultsMask);
                    return tc.t_2.a;
                }

                public Restart() {
                    super(2);
                }
            }
            scope.a(new Restart());
        }
    }

    /**
     * Same as TextWithAction, but always with the fixed default action content, so it takes no
     * actionContent argument.
     */
    final static public void TextWithActionDefault(o1.h_2 modifier, final String text, o1.h_2 textModifier,
            long color, long fontSize, u2.m_2 fontStyle, u2.o_2 fontWeight, u2.g_2 fontFamily, long letterSpacing,
            a3.f_2 textDecoration, a3.e_2 textAlign, long lineHeight, int overflow, boolean shouldSoftWrap,
            int maxLines, fd.l_2<? super p2.u_2, tc.t_2> onTextLayout, p2.w_2 textStyle, d1.g_2 parentComposer,
            final int changed, int changed1, int defaultsMask) {
        int dirty = changed;
        int dirty1 = changed1;
        d1.g_2 composer = parentComposer.q(-622156446);
        int modifierDefault = defaultsMask & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.M(modifier) ? 4 : 2) | changed;
        }
        if ((defaultsMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.M(text) ? 32 : 16;
        }
        int textModifierDefault = defaultsMask & 4;
        if (textModifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.M(textModifier) ? 256 : 128;
        }
        int colorDefault = defaultsMask & 8;
        int softWrapUnchangedFlag = 1024;
        if (colorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.j(color) ? 2048 : 1024;
        }
        int fontSizeDefault = defaultsMask & 0x10;
        int maxLinesUnchangedFlag = 8192;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.j(fontSize) ? 16384 : 8192;
        }
        int fontStyleDefault = defaultsMask & 0x20;
        int onTextLayoutChangedFlag = 131072;
        if (fontStyleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.M(fontStyle) ? 131072 : 65536;
        }
        int fontWeightDefault = defaultsMask & 0x40;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.M(fontWeight) ? 1048576 : 524288;
        }
        int fontFamilyDefault = defaultsMask & 0x80;
        if (fontFamilyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.M(fontFamily) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaultsMask & 0x100;
        if (letterSpacingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((0xe000000 & changed) == 0) {
            dirty |= composer.j(letterSpacing) ? 67108864 : 33554432;
        }
        int textDecorationDefault = defaultsMask & 0x200;
        if (textDecorationDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composer.M(textDecoration) ? 536870912 : 268435456;
        }
        int textAlignDefault = defaultsMask & 0x400;
        if (textAlignDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.M(textAlign) ? 4 : 2);
        }
        int lineHeightDefault = defaultsMask & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.j(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaultsMask & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composer.i(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaultsMask & 0x2000;
        if (softWrapDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composer.c(shouldSoftWrap) ? 2048 : softWrapUnchangedFlag;
        }
        int maxLinesDefault = defaultsMask & 0x4000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= composer.i(maxLines) ? 16384 : maxLinesUnchangedFlag;
        }
        int onTextLayoutDefault = defaultsMask & 0x8000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            // Inverted test with the same outcome as the other slots: 131072 when changed, 65536
            // when not.
            dirty1 |= !composer.M(onTextLayout) ? 65536 : onTextLayoutChangedFlag;
        }
        if ((changed1 & 0x380000) == 0) {
            dirty1 |= (defaultsMask & 0x10000) == 0 && composer.M(textStyle) ? 1048576 : 524288;
        }
        o1.h_2 modifierValue;
        o1.h_2 textModifierValue;
        u2.m_2 fontStyleValue;
        u2.o_2 fontWeightValue;
        a3.f_2 textDecorationValue;
        a3.e_2 textAlignValue;
        fd.l_2 onTextLayoutValue;
        p2.w_2 textStyleValue;
        u2.g_2 fontFamilyValue;
        // 0x92492 is 2 in each of seven slots, since dirty1 has no action content slot here.
        if ((dirty & 0x5b6db6db) == 306783378 && (0x2db6db & dirty1) == 599186 && composer.s()) {
            composer.x();
            modifierValue = modifier;
            textModifierValue = textModifier;
            fontStyleValue = fontStyle;
            fontWeightValue = fontWeight;
            textDecorationValue = textDecoration;
            textAlignValue = textAlign;
            onTextLayoutValue = onTextLayout;
            textStyleValue = textStyle;
            fontFamilyValue = fontFamily;
        } else {
            composer.p();
            if ((changed & 1) != 0 && !composer.B()) {
                composer.x();
                if ((defaultsMask & 0x10000) != 0) {
                    dirty1 &= ~0x380000;
                }
                modifierValue = modifier;
                textModifierValue = textModifier;
                fontStyleValue = fontStyle;
                fontWeightValue = fontWeight;
                fontFamilyValue = fontFamily;
                textDecorationValue = textDecoration;
                textAlignValue = textAlign;
                onTextLayoutValue = onTextLayout;
                textStyleValue = textStyle;
            } else {
                modifierValue = modifierDefault != 0 ? o1.h_2.a_2.a : modifier;
                textModifierValue = textModifierDefault != 0 ? o1.h_2.a_2.a : textModifier;
                if (colorDefault != 0) {
                    color = t1.q_2.h;
                }
                if (fontSizeDefault != 0) {
                    fontSize = d3.k_2.d;
                }
                // Set to null first, then to textAlign only when that argument was given.
                textAlignValue = null;
                fontStyleValue = fontStyleDefault != 0 ? null : fontStyle;
                fontWeightValue = fontWeightDefault != 0 ? null : fontWeight;
                fontFamilyValue = fontFamilyDefault != 0 ? null : fontFamily;
                if (letterSpacingDefault != 0) {
                    letterSpacing = d3.k_2.d;
                }
                textDecorationValue = textDecorationDefault != 0 ? null : textDecoration;
                if (textAlignDefault == 0) {
                    textAlignValue = textAlign;
                }
                if (lineHeightDefault != 0) {
                    lineHeight = d3.k_2.d;
                }
                overflow = overflowDefault != 0 ? 2 : overflow;
                shouldSoftWrap = softWrapDefault != 0 ? true : shouldSoftWrap;
                maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
                // IgnoredLayoutCallback takes the role EmptyLayoutCallback has in TextWithAction.
                onTextLayoutValue = onTextLayoutDefault != 0 ? IgnoredLayoutCallback.INSTANCE : onTextLayout;
                if ((defaultsMask & 0x10000) != 0) {
                    textStyleValue = (p2.w_2) composer.N(x4.a_6);
                    dirty1 &= ~0x380000;
                } else {
                    textStyleValue = textStyle;
                }
            }
            composer.L();
            // 0xc00000 gives the fixed action content, slot 7 of changed1, the constant mark 6.
            TextWithAction(modifierValue, text, textModifierValue, color, fontSize, fontStyleValue, fontWeightValue,
                    fontFamilyValue, letterSpacing, textDecorationValue, textAlignValue, lineHeight, overflow,
                    shouldSoftWrap, maxLines, onTextLayoutValue, textStyleValue,
                    (fd.r_2) ComposableSingletons$TextWithActionsKt.defaultActionContent, composer,
                    dirty & 0xe | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | dirty & 0x70000
                    | dirty & 0x380000 | 0x1c00000 & dirty | 0xe000000 & dirty | 0x70000000 & dirty,
                    0xc00000 | dirty1 & 0xe | dirty1 & 0x70 | dirty1 & 0x380 | dirty1 & 0x1c00 | dirty1 & 0xe000
                    | dirty1 & 0x70000 | dirty1 & 0x380000, 0);
        }
        u1_2 scope = composer.v();
        if (scope != null) {
            o1.h_2 modifierArg = modifierValue;
            o1.h_2 textModifierArg = textModifierValue;
            long colorArg = color;
            long fontSizeArg = fontSize;
            u2.m_2 fontStyleArg = fontStyleValue;
            u2.o_2 fontWeightArg = fontWeightValue;
            u2.g_2 fontFamilyArg = fontFamilyValue;
            long letterSpacingArg = letterSpacing;
            a3.f_2 textDecorationArg = textDecorationValue;
            a3.e_2 textAlignArg = textAlignValue;
            long lineHeightArg = lineHeight;
            int overflowArg = overflow;
            boolean softWrapArg = shouldSoftWrap;
            int maxLinesArg = maxLines;
            fd.l_2 onTextLayoutArg = onTextLayoutValue;
            p2.w_2 textStyleArg = textStyleValue;
            final class RestartDefault extends gd.j_2 implements fd.p_2 {
                @Override
                public final Object p0(Object value, Object force) {
                    d1.g_2 restartComposer = (d1.g_2) value;
                    TextWithActionsKt.TextWithActionDefault(modifierArg, text, textModifierArg, colorArg,
                            fontSizeArg, fontStyleArg, fontWeightArg, fontFamilyArg, letterSpacingArg,
                            textDecorationArg, textAlignArg, lineHeightArg, overflowArg, softWrapArg, maxLinesArg,
                            onTextLayoutArg, textStyleArg, restartComposer, changed | 1, changed1, defaultsMask);
                    return tc.t_2.a;
                }

                public RestartDefault() {
                    super(2);
                }
            }
            scope.a(new RestartDefault());
        }
    }

    /**
     * Unboxing throws NullPointerException if the state holds null; the states made here start at
     * Boolean.FALSE.
     */
    public static final boolean isExpanded(d1.v0_2<Boolean> state) {
        return state.getValue().booleanValue();
    }
}
