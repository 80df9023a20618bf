/*
 * Lays out a column that hands a string and its styling to x4.c. Once the layout callback passed
 * along with the string reports text beyond the first line, the column adds a row of
 * caller-supplied action content whose click toggles between the caller's line limit and no limit.
 * TextWithAction does the work: it resolves defaulted parameters and keeps two remembered boolean
 * states, overflow-seen and expanded. It wraps the caller's layout callback to set the overflow
 * state and passes the expanded flag to the action content. TextWithActionDefault resolves its own
 * defaults, then calls TextWithAction with ShowMoreTextSingletons.showMoreTextLambda as the action
 * content. Both follow the Compose convention: per-parameter change bits, a defaultsMask bit per
 * defaulted parameter, skipping when nothing changed, and a restart lambda that calls back with
 * the resolved values.
 */
package app.photopicker;

import a1.x4;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;

import androidx.compose.runtime.ProvidableCompositionLocal;
import d1.n2_2;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;


import androidx.compose.foundation.layout.RowScope;

public final class TextWithActionsKt {

    /**
     * changed holds bit 0, the restart flag, plus ten 3-bit slots for modifier through
     * textDecoration, starting at bit 1. changed1 holds eight slots for textAlign through
     * actionContent. Bit n of defaultsMask marks parameter n, counted from modifier as 0, as
     * defaulted. Callers must keep these layouts, because every mask below assumes them.
     */
    static final public void TextWithAction(androidx.compose.ui.Modifier modifier, final String text, androidx.compose.ui.Modifier textModifier, long color,
            long fontSize, androidx.compose.ui.text.font.FontStyle fontStyle, androidx.compose.ui.text.font.FontWeight fontWeight, androidx.compose.ui.text.font.FontFamily fontFamily, long letterSpacing,
            androidx.compose.ui.text.style.TextDecoration textDecoration, androidx.compose.ui.text.style.TextAlign textAlign, long lineHeight, int overflow, boolean shouldSoftWrap,
            int maxLines, kotlin.jvm.functions.Function1<? super androidx.compose.ui.text.TextLayoutResult, kotlin.Unit> onTextLayout, androidx.compose.ui.text.TextStyle textStyle,
            kotlin.jvm.functions.Function4<? super RowScope, ? super Boolean, ? super androidx.compose.runtime.Composer, ? super Integer, kotlin.Unit> actionContent,
            androidx.compose.runtime.Composer parentComposer, final int changed, int changed1, int defaultsMask) {
        // dirty and dirty1 start as the caller's bits. Each slot the caller left at 0 is then
        // filled here: 6 when the parameter is defaulted, 4 when composer.changed reports a new
        // value, 2 when the value matches the remembered one. Example: a non-defaulted modifier
        // seen before gives slot 0 the value 2, so dirty gains 0b0100.
        int dirty = changed;
        int dirty1 = changed1;
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(1436496727);
        int modifierDefault = defaultsMask & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        // Bit 1 of defaultsMask belongs to text. No fallback string exists anywhere below, so this
        // bit only sets the slot to 6.
        if ((defaultsMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        int textModifierDefault = defaultsMask & 4;
        if (textModifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(textModifier) ? 256 : 128;
        }
        int colorDefault = defaultsMask & 8;
        if (colorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(color) ? 2048 : 1024;
        }
        int fontSizeDefault = defaultsMask & 0x10;
        // 16384 is the changed value for the maxLines slot (4 << 12). It is held in a local and
        // reused at the maxLines check further down.
        int maxLinesChangedFlag = 16384;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.changed(fontSize) ? 16384 : 8192;
        }
        int fontStyleDefault = defaultsMask & 0x20;
        if (fontStyleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.changed(fontStyle) ? 131072 : 65536;
        }
        int fontWeightDefault = defaultsMask & 0x40;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.changed(fontWeight) ? 1048576 : 524288;
        }
        int fontFamilyDefault = defaultsMask & 0x80;
        if (fontFamilyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(fontFamily) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaultsMask & 0x100;
        if (letterSpacingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((changed & 0xe000000) == 0) {
            dirty |= composer.changed(letterSpacing) ? 67108864 : 33554432;
        }
        int textDecorationDefault = defaultsMask & 0x200;
        if (textDecorationDefault != 0) {
            dirty |= 0x30000000;
        } else if ((0x70000000 & changed) == 0) {
            dirty |= composer.changed(textDecoration) ? 536870912 : 268435456;
        }
        // From textAlign on, slots live in dirty1 and restart at bits 1–3. changed is full after
        // its restart bit and ten 3-bit slots (1 + 30 = 31 bits).
        int textAlignDefault = defaultsMask & 0x400;
        if (textAlignDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.changed(textAlign) ? 4 : 2);
        }
        int lineHeightDefault = defaultsMask & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.changed(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaultsMask & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composer.changed(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaultsMask & 0x2000;
        if (softWrapDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composer.changed(shouldSoftWrap) ? 2048 : 1024;
        }
        int maxLinesDefault = defaultsMask & 0x4000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= !composer.changed(maxLines) ? 8192 : maxLinesChangedFlag;
        }
        int onTextLayoutDefault = defaultsMask & 0x8000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= composer.changed(onTextLayout) ? 131072 : 65536;
        }
        androidx.compose.ui.text.TextStyle textStyleValue;
        // A defaulted textStyle marks its slot 2 (unchanged), not 6, because its real default is
        // read from LocalTextStyle later and the slot is then cleared to 0. textStyleValue is
        // assigned on both branches so the skip path also has a value.
        if ((changed1 & 0x380000) == 0) {
            textStyleValue = textStyle;
            dirty1 |= (defaultsMask & 0x10000) == 0 && composer.changed(textStyle) ? 1048576 : 524288;
        } else {
            textStyleValue = textStyle;
        }
        int actionFlag;
        // actionContent is bit 17 of defaultsMask, but no fallback lambda is applied below. The
        // bit only marks its slot 6: 12582912 is 6 shifted into bits 22–24.
        if ((defaultsMask & 0x20000) != 0) {
            actionFlag = 12582912;
            dirty1 |= actionFlag;
        } else if ((changed1 & 0x1c00000) == 0) {
            actionFlag = composer.changed(actionContent) ? 8388608 : 4194304;
            dirty1 |= actionFlag;
        }
        androidx.compose.ui.Modifier modifierValue;
        androidx.compose.ui.Modifier textModifierValue;
        androidx.compose.ui.text.font.FontStyle fontStyleValue;
        androidx.compose.ui.text.font.FontFamily fontFamilyValue;
        androidx.compose.ui.text.style.TextDecoration textDecorationValue;
        androidx.compose.ui.text.style.TextAlign textAlignValue;
        kotlin.jvm.functions.Function1 onTextLayoutValue;
        androidx.compose.ui.text.font.FontWeight fontWeightValue;
        // Skips only when the composer allows it and every slot passes. Each 3-bit slot is masked
        // with 0b101 and compared to 0b001, which accepts 2 (unchanged) and 6 (defaulted) and
        // rejects 4 (changed). The mask also keeps bit 0 of changed, so a call with changed | 1
        // never skips. Example: slot 0 value 2 gives 0b0010 & 0b1011 = 0b0010, matching the low
        // nibble of 306783378, while value 4 gives 0.
        if ((dirty & 0x5b6db6db) == 306783378 && (0x16db6db & dirty1) == 4793490 && composer.getSkipping()) {
            // On a skip the composer keeps the group's previous output. The incoming values are
            // copied unchanged so the restart lambda below can resend them.
            composer.skipToGroupEnd();
            modifierValue = modifier;
            textModifierValue = textModifier;
            fontStyleValue = fontStyle;
            fontFamilyValue = fontFamily;
            textDecorationValue = textDecoration;
            textAlignValue = textAlign;
            onTextLayoutValue = onTextLayout;
            fontWeightValue = fontWeight;
        } else {
            // Defaults are resolved inside their own group. This lets a restart with still-valid
            // defaults skip straight past them.
            composer.startDefaults();
            // The restart lambdas below call with bit 0 set, and their arguments already hold
            // resolved defaults. If the composer still considers defaults valid, those values are
            // reused instead of recomputed. A defaulted textStyle still has its slot cleared, as
            // on the fresh path.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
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
                // Fresh defaults are as follows. Both modifiers become Modifier.Companion and the
                // nullable style fields become null. Color, fontSize, letterSpacing and lineHeight
                // take the constants shown.
                modifierValue = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
                textModifierValue = textModifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : textModifier;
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
                // overflow falls back to the constant 2 and softWrap to true. maxLines falls back
                // to Integer.MAX_VALUE, so with that default visibleMaxLines is Integer.MAX_VALUE
                // whether collapsed or expanded.
                overflow = overflowDefault != 0 ? 2 : overflow;
                shouldSoftWrap = softWrapDefault != 0 ? true : shouldSoftWrap;
                maxLines = maxLinesDefault != 0 ? Integer.MAX_VALUE : maxLines;
                onTextLayoutValue = onTextLayoutDefault != 0 ? EmptyLayoutCallback.INSTANCE : onTextLayout;
                if ((defaultsMask & 0x10000) != 0) {
                    // A defaulted textStyle is read from the LocalTextStyle composition local at
                    // this point in the tree. Its slot is then cleared to 0 so no claim of being
                    // unchanged is forwarded for it.
                    textStyleValue = (androidx.compose.ui.text.TextStyle) composer.consume(TextKt.getLocalTextStyle());
                    dirty1 &= ~0x380000;
                }
            }
            composer.endDefaults();
            // Remembered values are positional. The lookup returns Composer.Companion.getEmpty()
            // only the first time this slot is reached, and the new state is stored then. The two
            // states must keep this fixed order; swapping them or skipping one conditionally would
            // hand each the other's slot.
            composer.startReplaceableGroup(-492369756);
            Object hasOverflowValue = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (hasOverflowValue == empty) {
                // hasOverflow starts false and is set true only by TextLayoutHandler. Nothing in
                // this file sets it back to false.
                hasOverflowValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(hasOverflowValue);
            }
            composer.endReplaceableGroup();
            androidx.compose.runtime.MutableState hasOverflow = (androidx.compose.runtime.MutableState) hasOverflowValue;
            composer.startReplaceableGroup(-492369756);
            Object expandedValue = composer.rememberedValue();
            if (expandedValue == empty) {
                // expanded starts false (collapsed) and is flipped only by ExpandToggle.
                expandedValue = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(expandedValue);
            }
            composer.endReplaceableGroup();
            androidx.compose.runtime.MutableState expanded = (androidx.compose.runtime.MutableState) expandedValue;
            androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
            composer.startReplaceableGroup(-483455358);
            // The outer column stacks children from the top and aligns them to the start edge.
            // Density, layout direction and view configuration are read from composition locals
            // here and read again for the row.
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            ProvidableCompositionLocal<androidx.compose.ui.unit.Density> localDensity = CompositionLocalsKt.getLocalDensity();
            androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
            ProvidableCompositionLocal<androidx.compose.ui.unit.LayoutDirection> localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
            androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
            ProvidableCompositionLocal<ViewConfiguration> localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
            ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
            // The same node constructor and property setters are reused for the row below.
            kotlin.jvm.functions.Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // materializerOf(modifierValue) attaches the caller's outer modifier to the column
            // node, while textModifierValue is handed to x4.c instead.
            kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> columnContent = LayoutKt.materializerOf(modifierValue);
            // Fails when the composer does not hold a UI node applier
            if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A layout node is created only while the composer is inserting, on the first
            // composition of this group. On recomposition the existing node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            n2_2.a(composer, columnPolicy, setMeasurePolicy);
            kotlin.jvm.functions.Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
            n2_2.a(composer, density, setDensity);
            kotlin.jvm.functions.Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
            n2_2.a(composer, layoutDirection, setLayoutDirection);
            kotlin.jvm.functions.Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
            SkippableUpdater columnUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
            columnContent.invoke(columnUpdater, composer, 0);
            composer.startReplaceableGroup(2058660585);
            composer.startReplaceableGroup(-1163856341);
            // Collapsed shows at most maxLines; expanded lifts the cap. Example: maxLines 3 yields
            // 3 while collapsed and Integer.MAX_VALUE after one click on the action row.
            int visibleMaxLines = isExpanded(expanded) ? Integer.MAX_VALUE : maxLines;
            // Shifting right by 15 moves the action content's slot from bits 22–24 down to bits
            // 7–9. The action content call below selects those bits with the 0x380 mask.
            int actionDirty = dirty1 >> 15;
            composer.startReplaceableGroup(1618982084);
            // The handler is rebuilt when the caller's callback, the text or the state object
            // changes, so the overflow check never compares against a stale text. The
            // non-short-circuit | makes all three composer.changed calls run, since each one reads
            // and updates its own composer slot.
            boolean callbackInvalid = composer.changed(onTextLayoutValue) | composer.changed(text) | composer.changed(hasOverflow);
            Object layoutCallback = composer.rememberedValue();
            if (callbackInvalid || layoutCallback == empty) {
                kotlin.jvm.functions.Function1 callback = onTextLayoutValue;
                // Captures callback, text and hasOverflow. It is stored in the remembered slot and
                // given to x4.c in place of the caller's callback.
                final class TextLayoutHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    @Override
                    public final Object invoke(Object value) {
                        androidx.compose.ui.text.TextLayoutResult layoutResult = (androidx.compose.ui.text.TextLayoutResult) value;
                        // The caller's callback runs first, on every layout, before the overflow
                        // check.
                        callback.invoke(layoutResult);
                        // The first line ends before the text does (trailing whitespace aside), so part of the text is cut off
                        if (layoutResult.getLineEnd(0, true) < kotlin.text.StringsKt.trimEnd((CharSequence) text).length()) {
                            // Example: "Hello world  " trims to length 11. If the first line's
                            // visible end is 5, then 5 < 11 and the flag is set; a single line
                            // ending at 11 leaves the flag as it was.
                            hasOverflow.setValue(Boolean.TRUE);
                        }
                        return kotlin.Unit.INSTANCE;
                    }

                    public TextLayoutHandler() {
                        super(1);
                    }
                }
                layoutCallback = new TextLayoutHandler();
                composer.updateRememberedValue(layoutCallback);
            }
            composer.endReplaceableGroup();
            kotlin.jvm.functions.Function1 onTextLayoutWrapper = (kotlin.jvm.functions.Function1) layoutCallback;
            // dirty >> 3 drops the modifier slot. Text lands in slot 0, then textModifier, color,
            // fontSize, fontStyle, fontWeight, fontFamily, letterSpacing and textDecoration in
            // slots 1–8, following the argument order of the x4.c call. dirty1 << 27 moves
            // textAlign from bits 1–3 to bits 28–30, slot 9. Example: text's value 2 at bits 4–6
            // becomes value 2 at bits 1–3.
            int textDirty = dirty >> 3;
            // dirty1 >> 3 puts lineHeight, overflow and softWrap in slots 0–2 and textStyle in
            // slot 5. Slots 3 and 4 stay 0 because the values sent there, visibleMaxLines and
            // onTextLayoutWrapper, are not the caller's maxLines and onTextLayout, so the caller's
            // bits would not describe them.
            int textDirty1 = dirty1 >> 3;
            x4.c(text, textModifierValue, color, fontSize, fontStyleValue, fontWeightValue, fontFamilyValue,
                    letterSpacing, textDecorationValue, textAlignValue, lineHeight, overflow, shouldSoftWrap,
                    visibleMaxLines, onTextLayoutWrapper, textStyleValue, composer,
                    textDirty & 0xe000000 | (textDirty & 0xe | textDirty & 0x70 | textDirty & 0x380
                    | textDirty & 0x1c00 | textDirty & 0xe000 | textDirty & 0x70000 | textDirty & 0x380000
                    | textDirty & 0x1c00000) | 0x70000000 & dirty1 << 27,
                    textDirty1 & 0xe | textDirty1 & 0x70 | textDirty1 & 0x380 | textDirty1 & 0x70000, 0);
            // The action row is composed only after overflow has been reported. hasOverflow is a
            // snapshot state read here, so setting it from the layout handler triggers a
            // recomposition that adds the row.
            if ((Boolean) hasOverflow.getValue()) {
                // Items inside the action row are aligned to its bottom edge.
                Alignment.Vertical rowVerticalAlignment = Alignment.Companion.getBottom();
                composer.startReplaceableGroup(1157296644);
                androidx.compose.runtime.MutableState expandedState = expanded;
                // ExpandToggle is rebuilt only when the expanded state object changes, so the
                // click handler keeps its identity across recompositions.
                boolean expandedChanged = composer.changed(expandedState);
                Object toggle = composer.rememberedValue();
                if (expandedChanged || toggle == empty) {
                    final class ExpandToggle extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
                        @Override
                        public final Object invoke() {
                            androidx.compose.runtime.MutableState<Boolean> state = expandedState;
                            // Flips expanded. The next composition lifts the line cap and passes
                            // true to the action content; a second click restores the maxLines
                            // cap.
                            state.setValue(!TextWithActionsKt.isExpanded(state));
                            return kotlin.Unit.INSTANCE;
                        }

                        public ExpandToggle() {
                            super(0);
                        }
                    }
                    toggle = new ExpandToggle();
                    composer.updateRememberedValue(toggle);
                }
                composer.endReplaceableGroup();
                // The toggle goes to ModifiersKt.clickable, and the result is sized to its content
                // and centred. HorizontalAlignElement with End then places the row at the end edge
                // of the column.
                androidx.compose.ui.Modifier clickableModifier = SizeKt.wrapContentSize(ModifiersKt.clickable(modifierCompanion, (kotlin.jvm.functions.Function0) toggle, composer),
                        Alignment.Companion.getCenter(), false);
                Alignment.Horizontal actionAlignment = Alignment.Companion.getEnd();
                androidx.compose.ui.Modifier rowModifier = clickableModifier.then(new androidx.compose.foundation.layout.HorizontalAlignElement(actionAlignment));
                composer.startReplaceableGroup(693286680);
                // The row lays children out from the start edge with bottom vertical alignment.
                androidx.compose.ui.layout.MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowVerticalAlignment, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                androidx.compose.ui.unit.Density rowDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
                androidx.compose.ui.unit.LayoutDirection rowLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration rowViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> rowContent = LayoutKt.materializerOf(rowModifier);
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                SkippableUpdater rowUpdater = a1.a_2.a(composer, composer, rowPolicy, setMeasurePolicy, composer, rowDensity,
                        setDensity, composer, rowLayoutDirection, setLayoutDirection, composer, rowViewConfiguration,
                        setViewConfiguration, composer);
                rowContent.invoke(rowUpdater, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-678309503);
                // actionContent receives the row scope and the current expanded value. Its flags
                // put 6 in the scope slot, the same value used for defaulted parameters, plus the
                // action content's own bits at 7–9.
                actionContent.invoke(RowScopeInstance.INSTANCE, isExpanded(expandedState), composer, actionDirty & 0x380 | 6);
                // The two groups, the node and the two outer groups opened for the row close here
                // in reverse order of opening. Adding or dropping one end call breaks the
                // composer's group structure.
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            androidx.activity.m_2.a(composer);
        }
        // endRestartGroup returns a scope only when this composition read state that can
        // invalidate it. Restart then reruns TextWithAction with the values resolved above and
        // changed | 1, so defaults are not recomputed and the skip test cannot pass.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            androidx.compose.ui.Modifier modifierArg = modifierValue;
            androidx.compose.ui.Modifier textModifierArg = textModifierValue;
            long colorArg = color;
            long fontSizeArg = fontSize;
            androidx.compose.ui.text.font.FontStyle fontStyleArg = fontStyleValue;
            androidx.compose.ui.text.font.FontWeight fontWeightArg = fontWeightValue;
            androidx.compose.ui.text.font.FontFamily fontFamilyArg = fontFamilyValue;
            long letterSpacingArg = letterSpacing;
            androidx.compose.ui.text.style.TextDecoration textDecorationArg = textDecorationValue;
            androidx.compose.ui.text.style.TextAlign textAlignArg = textAlignValue;
            long lineHeightArg = lineHeight;
            int overflowArg = overflow;
            boolean softWrapArg = shouldSoftWrap;
            int maxLinesArg = maxLines;
            kotlin.jvm.functions.Function1 onTextLayoutArg = onTextLayoutValue;
            androidx.compose.ui.text.TextStyle textStyleArg = textStyleValue;
            final class Restart extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                @Override
                public final Object invoke(Object value, Object force) {
                    androidx.compose.runtime.Composer restartComposer = (androidx.compose.runtime.Composer) value;
                    // text and actionContent come straight from the parameters. Every other
                    // argument is the resolved copy captured above, so a restart sees the same
                    // defaults as this call.
                    TextWithActionsKt.TextWithAction(modifierArg, text, textModifierArg, colorArg, fontSizeArg,
                            fontStyleArg, fontWeightArg, fontFamilyArg, letterSpacingArg, textDecorationArg,
                            textAlignArg, lineHeightArg, overflowArg, softWrapArg, maxLinesArg, onTextLayoutArg,
                            textStyleArg, actionContent, restartComposer, changed | 1, changed1, defaultsMask);
                    return kotlin.Unit.INSTANCE;
                }

                public Restart() {
                    super(2);
                }
            }
            scope.updateScope(new Restart());
        }
    }

    /**
     * Takes the same parameters as TextWithAction except actionContent, with seventeen defaultable
     * ones (defaultsMask bits 0–16). Defaults resolve the same way, except that onTextLayout falls
     * back to IgnoredLayoutCallback. It then calls TextWithAction with
     * ShowMoreTextSingletons.showMoreTextLambda and defaultsMask 0, so the callee applies no
     * defaults of its own.
     */
    final static public void TextWithActionDefault(androidx.compose.ui.Modifier modifier, final String text, androidx.compose.ui.Modifier textModifier,
            long color, long fontSize, androidx.compose.ui.text.font.FontStyle fontStyle, androidx.compose.ui.text.font.FontWeight fontWeight, androidx.compose.ui.text.font.FontFamily fontFamily, long letterSpacing,
            androidx.compose.ui.text.style.TextDecoration textDecoration, androidx.compose.ui.text.style.TextAlign textAlign, long lineHeight, int overflow, boolean shouldSoftWrap,
            int maxLines, kotlin.jvm.functions.Function1<? super androidx.compose.ui.text.TextLayoutResult, kotlin.Unit> onTextLayout, androidx.compose.ui.text.TextStyle textStyle, androidx.compose.runtime.Composer parentComposer,
            final int changed, int changed1, int defaultsMask) {
        // Change slots are filled exactly as in TextWithAction: ten in dirty and seven in dirty1,
        // with no action content slot.
        int dirty = changed;
        int dirty1 = changed1;
        androidx.compose.runtime.Composer composer = parentComposer.startRestartGroup(-622156446);
        int modifierDefault = defaultsMask & 1;
        if (modifierDefault != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (composer.changed(modifier) ? 4 : 2) | changed;
        }
        if ((defaultsMask & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            dirty |= composer.changed(text) ? 32 : 16;
        }
        int textModifierDefault = defaultsMask & 4;
        if (textModifierDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= composer.changed(textModifier) ? 256 : 128;
        }
        int colorDefault = defaultsMask & 8;
        // These three locals hold slot values used further down. 1024 is softWrap's unchanged
        // value (2 << 9), 8192 is maxLines' unchanged value (2 << 12), and 131072 is
        // onTextLayout's changed value (4 << 15).
        int softWrapUnchangedFlag = 1024;
        if (colorDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0x1c00) == 0) {
            dirty |= composer.changed(color) ? 2048 : 1024;
        }
        int fontSizeDefault = defaultsMask & 0x10;
        int maxLinesUnchangedFlag = 8192;
        if (fontSizeDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= composer.changed(fontSize) ? 16384 : 8192;
        }
        int fontStyleDefault = defaultsMask & 0x20;
        int onTextLayoutChangedFlag = 131072;
        if (fontStyleDefault != 0) {
            dirty |= 0x30000;
        } else if ((changed & 0x70000) == 0) {
            dirty |= composer.changed(fontStyle) ? 131072 : 65536;
        }
        int fontWeightDefault = defaultsMask & 0x40;
        if (fontWeightDefault != 0) {
            dirty |= 0x180000;
        } else if ((changed & 0x380000) == 0) {
            dirty |= composer.changed(fontWeight) ? 1048576 : 524288;
        }
        int fontFamilyDefault = defaultsMask & 0x80;
        if (fontFamilyDefault != 0) {
            dirty |= 0xc00000;
        } else if ((changed & 0x1c00000) == 0) {
            dirty |= composer.changed(fontFamily) ? 8388608 : 4194304;
        }
        int letterSpacingDefault = defaultsMask & 0x100;
        if (letterSpacingDefault != 0) {
            dirty |= 0x6000000;
        } else if ((0xe000000 & changed) == 0) {
            dirty |= composer.changed(letterSpacing) ? 67108864 : 33554432;
        }
        int textDecorationDefault = defaultsMask & 0x200;
        if (textDecorationDefault != 0) {
            dirty |= 0x30000000;
        } else if ((changed & 0x70000000) == 0) {
            dirty |= composer.changed(textDecoration) ? 536870912 : 268435456;
        }
        int textAlignDefault = defaultsMask & 0x400;
        if (textAlignDefault != 0) {
            dirty1 = changed1 | 6;
        } else if ((changed1 & 0xe) == 0) {
            dirty1 = changed1 | (composer.changed(textAlign) ? 4 : 2);
        }
        int lineHeightDefault = defaultsMask & 0x800;
        if (lineHeightDefault != 0) {
            dirty1 |= 0x30;
        } else if ((changed1 & 0x70) == 0) {
            dirty1 |= composer.changed(lineHeight) ? 32 : 16;
        }
        int overflowDefault = defaultsMask & 0x1000;
        if (overflowDefault != 0) {
            dirty1 |= 0x180;
        } else if ((changed1 & 0x380) == 0) {
            dirty1 |= composer.changed(overflow) ? 256 : 128;
        }
        int softWrapDefault = defaultsMask & 0x2000;
        if (softWrapDefault != 0) {
            dirty1 |= 0xc00;
        } else if ((changed1 & 0x1c00) == 0) {
            dirty1 |= composer.changed(shouldSoftWrap) ? 2048 : softWrapUnchangedFlag;
        }
        int maxLinesDefault = defaultsMask & 0x4000;
        if (maxLinesDefault != 0) {
            dirty1 |= 0x6000;
        } else if ((changed1 & 0xe000) == 0) {
            dirty1 |= composer.changed(maxLines) ? 16384 : maxLinesUnchangedFlag;
        }
        int onTextLayoutDefault = defaultsMask & 0x8000;
        if (onTextLayoutDefault != 0) {
            dirty1 |= 0x30000;
        } else if ((changed1 & 0x70000) == 0) {
            dirty1 |= !composer.changed(onTextLayout) ? 65536 : onTextLayoutChangedFlag;
        }
        // textStyle is the last slot. A defaulted textStyle is marked unchanged here and cleared
        // later, once LocalTextStyle has been read.
        if ((changed1 & 0x380000) == 0) {
            dirty1 |= (defaultsMask & 0x10000) == 0 && composer.changed(textStyle) ? 1048576 : 524288;
        }
        androidx.compose.ui.Modifier modifierValue;
        androidx.compose.ui.Modifier textModifierValue;
        androidx.compose.ui.text.font.FontStyle fontStyleValue;
        androidx.compose.ui.text.font.FontWeight fontWeightValue;
        androidx.compose.ui.text.style.TextDecoration textDecorationValue;
        androidx.compose.ui.text.style.TextAlign textAlignValue;
        kotlin.jvm.functions.Function1 onTextLayoutValue;
        androidx.compose.ui.text.TextStyle textStyleValue;
        androidx.compose.ui.text.font.FontFamily fontFamilyValue;
        // Same skip test as TextWithAction, but 0x2db6db and 599186 check only the seven dirty1
        // slots from textAlign through textStyle.
        if ((dirty & 0x5b6db6db) == 306783378 && (0x2db6db & dirty1) == 599186 && composer.getSkipping()) {
            composer.skipToGroupEnd();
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
            composer.startDefaults();
            // On a restart with defaults still valid, all passed values are kept as they are, and
            // a defaulted textStyle's slot is still cleared.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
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
                // Fresh defaults match TextWithAction's: Modifier.Companion, null style fields,
                // and the same constants for color and the three sizes.
                modifierValue = modifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : modifier;
                textModifierValue = textModifierDefault != 0 ? androidx.compose.ui.Modifier.Companion : textModifier;
                if (colorDefault != 0) {
                    color = t1.q_2.h;
                }
                if (fontSizeDefault != 0) {
                    fontSize = d3.k_2.d;
                }
                // textAlignValue is set to null first and then overwritten when textAlign was
                // passed, which gives the same result as the surrounding ternaries.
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
                // IgnoredLayoutCallback, like EmptyLayoutCallback, returns Unit and does nothing
                // else. TextWithAction still wraps it, so overflow detection works either way.
                onTextLayoutValue = onTextLayoutDefault != 0 ? IgnoredLayoutCallback.INSTANCE : onTextLayout;
                if ((defaultsMask & 0x10000) != 0) {
                    textStyleValue = (androidx.compose.ui.text.TextStyle) composer.consume(TextKt.getLocalTextStyle());
                    dirty1 &= ~0x380000;
                } else {
                    textStyleValue = textStyle;
                }
            }
            composer.endDefaults();
            // dirty goes through whole because both functions share the first ten slots. dirty1
            // keeps slots 0–6 and gains 0xc00000, value 6 in slot 7 (bits 22–24), marking the
            // action content the way defaulted parameters are marked. defaultsMask 0 means every
            // value here is final.
            TextWithAction(modifierValue, text, textModifierValue, color, fontSize, fontStyleValue, fontWeightValue,
                    fontFamilyValue, letterSpacing, textDecorationValue, textAlignValue, lineHeight, overflow,
                    shouldSoftWrap, maxLines, onTextLayoutValue, textStyleValue,
                    (kotlin.jvm.functions.Function4) ShowMoreTextSingletons.showMoreTextLambda, composer,
                    dirty & 0xe | dirty & 0x70 | dirty & 0x380 | dirty & 0x1c00 | dirty & 0xe000 | dirty & 0x70000
                    | dirty & 0x380000 | 0x1c00000 & dirty | 0xe000000 & dirty | 0x70000000 & dirty,
                    0xc00000 | dirty1 & 0xe | dirty1 & 0x70 | dirty1 & 0x380 | dirty1 & 0x1c00 | dirty1 & 0xe000
                    | dirty1 & 0x70000 | dirty1 & 0x380000, 0);
        }
        // Registers a restart that reruns this function with the resolved values and changed | 1,
        // mirroring TextWithAction.
        ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            androidx.compose.ui.Modifier modifierArg = modifierValue;
            androidx.compose.ui.Modifier textModifierArg = textModifierValue;
            long colorArg = color;
            long fontSizeArg = fontSize;
            androidx.compose.ui.text.font.FontStyle fontStyleArg = fontStyleValue;
            androidx.compose.ui.text.font.FontWeight fontWeightArg = fontWeightValue;
            androidx.compose.ui.text.font.FontFamily fontFamilyArg = fontFamilyValue;
            long letterSpacingArg = letterSpacing;
            androidx.compose.ui.text.style.TextDecoration textDecorationArg = textDecorationValue;
            androidx.compose.ui.text.style.TextAlign textAlignArg = textAlignValue;
            long lineHeightArg = lineHeight;
            int overflowArg = overflow;
            boolean softWrapArg = shouldSoftWrap;
            int maxLinesArg = maxLines;
            kotlin.jvm.functions.Function1 onTextLayoutArg = onTextLayoutValue;
            androidx.compose.ui.text.TextStyle textStyleArg = textStyleValue;
            final class RestartDefault extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
                @Override
                public final Object invoke(Object value, Object force) {
                    androidx.compose.runtime.Composer restartComposer = (androidx.compose.runtime.Composer) value;
                    // Reenters TextWithActionDefault rather than TextWithAction, so the action
                    // content is again supplied from inside.
                    TextWithActionsKt.TextWithActionDefault(modifierArg, text, textModifierArg, colorArg,
                            fontSizeArg, fontStyleArg, fontWeightArg, fontFamilyArg, letterSpacingArg,
                            textDecorationArg, textAlignArg, lineHeightArg, overflowArg, softWrapArg, maxLinesArg,
                            onTextLayoutArg, textStyleArg, restartComposer, changed | 1, changed1, defaultsMask);
                    return kotlin.Unit.INSTANCE;
                }

                public RestartDefault() {
                    super(2);
                }
            }
            scope.updateScope(new RestartDefault());
        }
    }

    /**
     * Reads and unboxes the state's current value. Called during composition, this read subscribes
     * the caller, so toggling expanded recomposes TextWithAction.
     */
    public static final boolean isExpanded(androidx.compose.runtime.MutableState<Boolean> state) {
        return state.getValue().booleanValue();
    }
}
