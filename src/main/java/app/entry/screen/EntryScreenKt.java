/*
 * Builds a Compose screen whose scrollable column holds a row with a title, a duration message and
 * a switch showing viewState.isLoggingEnabled; two more rows, each an icon beside a label, follow
 * only while that flag is true. User input leaves the screen only through performAction: the
 * switch gets a ToggleLoggingHandler, and the two rows get remembered ClearLogsAction and
 * ShowLogsAction handlers attached with debouncedClickable. EntryScreen passes the content lambda
 * and ComposableSingletons.troubleshootingContent to a1.n2_2.a, then registers itself as its own
 * restart lambda. Every nested layout repeats one sequence (open groups, create or reuse a node,
 * set its properties, close groups), and these starts and ends must stay balanced.
 */
package app.entry.screen;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

import a1.x4;

import app.photopicker.CommonViewKt;
import app.photopicker.StandardValues;

import d1.n2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;



import app.ui.boxlayout.q1_2;

import theme.ColorTokens;

import app.text.d1_2;

/**
 * Holds the single top-level composable; it keeps no fields, so all state arrives through
 * viewState and leaves through performAction.
 */
public final class EntryScreenKt {

    /**
     * Takes the view state to render and the callback that receives every ViewEvent. The changed
     * flags are reused, with their lowest bit set, when the screen restarts itself further down.
     */
    public static final void EntryScreen(final TroubleshootingViewModel.ViewState viewState, final Function1<? super ViewEvent, Unit> performAction, Composer composer, final int changed) {
        d1_2.h(viewState, "viewState");
        d1_2.h(performAction, "performAction");
        // Opens the restart group that endRestartGroup closes after the content call. Everything
        // composed in between, including the lambda built below, belongs to this group.
        Composer restartComposer = composer.startRestartGroup(-1759658398);
        ComposableSingletons composableSingletons = ComposableSingletons.instance;
        // Content lambda taking PaddingValues, a Composer and change flags. It captures viewState
        // and performAction from the enclosing call, so each new instance sees the arguments of
        // the composition that created it.
        final class ScaffoldContent extends Lambda implements Function3 {
            @Override
            public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
                PaddingValues padding = (PaddingValues) paddingArg;
                Composer innerComposer = (Composer) composerArg;
                // Only the bits tested against 0x51 decide whether this pass may be skipped.
                int flags = ((Number) changedArg).intValue();
                d1_2.h(padding, "it");
                // Skips the content when nothing changed since the last composition.
                if ((flags & 0x51) == 16 && innerComposer.getSkipping()) {
                    innerComposer.skipToGroupEnd();
                } else {
                    // A column spaced by paddingStandard is the outer layout. Every size, padding
                    // and font value below comes from the same shared dimens object, so changing
                    // one of its fields changes the whole screen.
                    Arrangement arrangement = Arrangement.INSTANCE;
                    StandardValues dimens = CommonViewKt.dimens;
                    float spacing = dimens.paddingStandard;
                    Arrangement.HorizontalOrVertical columnSpacing = s0.i_2.a(spacing);
                    Modifier modifier = Modifier.Companion;
                    // The column fills the available size and scrolls vertically with scrolling
                    // enabled, no custom fling behaviour and no reversed direction. Its scroll
                    // state is remembered from an initial offset of 0, so the position survives
                    // recomposition.
                    Modifier columnModifier = ScrollKt.verticalScroll(o0.l_2.O(SizeKt.fillMaxSize(modifier, 1.0F), 0.0F, dimens.paddingStandard, 0.0F, 0.0F, 13), ScrollKt.rememberScrollState(0, innerComposer, 0, 1), true, null, false);
                    // Local copies of the captured arguments are the only values the rest of this
                    // lambda reads for state and callbacks.
                    TroubleshootingViewModel.ViewState state = viewState;
                    Function1<? super ViewEvent, Unit> onAction = performAction;
                    // The start of the column's group sequence. Each layout below opens a layout
                    // group, a -1323940314 group and a reusable node, then two content groups, and
                    // closes them in reverse order. An end missing on any path would misalign
                    // every later group.
                    innerComposer.startReplaceableGroup(-483455358);
                    Alignment.Horizontal start = Alignment.Companion.getStart();
                    // Children are placed from the start edge with the spacing computed above
                    // between them.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, start, innerComposer, 0);
                    innerComposer.startReplaceableGroup(-1323940314);
                    // Density, layout direction and view configuration are read once here and
                    // written into the new node. The same three locals are consumed again for each
                    // nested layout.
                    ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                    Density density = (Density) innerComposer.consume(localDensity);
                    ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                    LayoutDirection layoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                    ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                    ViewConfiguration viewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                    // The node factory is fetched once and reused by every createNode call in this
                    // lambda.
                    Function0 constructor = ComposeUiNode.Companion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> columnContent = LayoutKt.materializerOf(columnModifier);
                    // The node is only built when u() is a d1.d_2. Otherwise ComposablesKt.invalidApplier() runs, and
                    // if it returns, throw null ends the call with a NullPointerException. Every
                    // nested layout below repeats this guard.
                    if (!(innerComposer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // On the first composition (getInserting true) a new layout node is created.
                    // Later passes reuse the existing node at this position, which is why the node
                    // setup must run in the same order every time.
                    innerComposer.startReusableNode();
                    if (innerComposer.getInserting()) {
                        innerComposer.createNode(constructor);
                    } else {
                        innerComposer.useNode();
                    }
                    // Reuse is turned off before the setters run, so the properties are written
                    // onto the node that was just entered.
                    innerComposer.disableReusing();
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    // The measure policy, density, layout direction and view configuration are
                    // pushed into the node in this order, each paired with its ComposeUiNode
                    // setter.
                    n2_2.a(innerComposer, columnPolicy, setMeasurePolicy);
                    Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
                    n2_2.a(innerComposer, density, setDensity);
                    Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                    n2_2.a(innerComposer, layoutDirection, setLayoutDirection);
                    Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                    SkippableUpdater columnUpdater = androidx.activity.k_2.a(innerComposer, viewConfiguration, setViewConfiguration, innerComposer);
                    // Applies the column modifier (fill, scroll) to the node before any child
                    // content is emitted.
                    columnContent.invoke(columnUpdater, innerComposer, 0);
                    innerComposer.startReplaceableGroup(2058660585);
                    innerComposer.startReplaceableGroup(-1163856341);
                    // The first row spans the full width and centers its wrapped content.
                    Modifier rowModifier = SizeKt.wrapContentSize(SizeKt.fillMaxWidth(modifier, 1.0F), Alignment.Companion.getCenter(), false);
                    innerComposer.startReplaceableGroup(693286680);
                    // Every row in this screen starts children at the start edge and centers them
                    // vertically. The same arrangement and alignment objects are reused by the two
                    // rows further down.
                    Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                    Alignment.Vertical top = Alignment.Companion.getCenterVertically();
                    MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowArrangement, top, innerComposer, 0);
                    innerComposer.startReplaceableGroup(-1323940314);
                    Density rowDensity = (Density) innerComposer.consume(localDensity);
                    LayoutDirection rowLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                    ViewConfiguration rowViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> rowContent = LayoutKt.materializerOf(rowModifier);
                    if (!(innerComposer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    innerComposer.startReusableNode();
                    if (innerComposer.getInserting()) {
                        innerComposer.createNode(constructor);
                    } else {
                        innerComposer.useNode();
                    }
                    // Receives the row's policy, density, layout direction and view configuration
                    // with their setters, the same values and order used for the column's node
                    // above.
                    SkippableUpdater rowUpdater = a1.a_2.a(innerComposer, innerComposer, rowPolicy, setMeasurePolicy, innerComposer, rowDensity, setDensity, innerComposer, rowLayoutDirection, setLayoutDirection, innerComposer, rowViewConfiguration, setViewConfiguration, innerComposer);
                    rowContent.invoke(rowUpdater, innerComposer, 0);
                    innerComposer.startReplaceableGroup(2058660585);
                    innerComposer.startReplaceableGroup(-678309503);
                    RowScope rowScope = RowScopeInstance.INSTANCE;
                    float smallSpacing = dimens.paddingSmall;
                    Arrangement.HorizontalOrVertical textSpacing = s0.i_2.a(smallSpacing);
                    // Weight 1 with fill true makes the text column take all width the switch
                    // leaves free, so long strings wrap instead of pushing the switch off the row.
                    Modifier textColumnModifier = rowScope.align(rowScope.weight(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F, true), Alignment.Companion.getCenterVertically());
                    innerComposer.startReplaceableGroup(-483455358);
                    // The title and message are stacked with paddingSmall between them, aligned to
                    // the start.
                    MeasurePolicy textColumnPolicy = ColumnKt.columnMeasurePolicy(textSpacing, start, innerComposer, 0);
                    innerComposer.startReplaceableGroup(-1323940314);
                    Density textDensity = (Density) innerComposer.consume(localDensity);
                    LayoutDirection textLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                    ViewConfiguration textViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> textColumnContent = LayoutKt.materializerOf(textColumnModifier);
                    if (!(innerComposer.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    innerComposer.startReusableNode();
                    if (innerComposer.getInserting()) {
                        innerComposer.createNode(constructor);
                    } else {
                        innerComposer.useNode();
                    }
                    SkippableUpdater textColumnUpdater = a1.a_2.a(innerComposer, innerComposer, textColumnPolicy, setMeasurePolicy, innerComposer, textDensity, setDensity, innerComposer, textLayoutDirection, setLayoutDirection, innerComposer, textViewConfiguration, setViewConfiguration, innerComposer);
                    textColumnContent.invoke(textColumnUpdater, innerComposer, 0);
                    innerComposer.startReplaceableGroup(2058660585);
                    innerComposer.startReplaceableGroup(-1163856341);
                    // Title text from the logging string resource; its color is read from the
                    // current Material Colors local, so it follows theme changes.
                    String loggingTitle = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.logging, innerComposer, 0);
                    ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
                    long titleColor = ColorTokens.titleText((Colors) innerComposer.consume(localColors), false);
                    long titleSize = dimens.fontSizeTitle;
                                        FontWeight titleWeight = FontWeight.Companion.getSemiBold();
                    // The title is padded by paddingStandard and uses the title size, the title
                    // color from titleText and weight SemiBold.
                    x4.c(loggingTitle, o0.l_2.O(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), titleColor, titleSize, null, titleWeight, null, 0L, null,
                            a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199728, 0, 64976);
                    String durationMessage = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.entry_duration_message, innerComposer, 0);
                    long subtitleColor = ColorTokens.subtitleText((Colors) innerComposer.consume(localColors));
                    long subtitleSize = dimens.fontSizeSubtitle;
                    FontWeight bodyWeight = FontWeight.Companion.getNormal();
                    // The duration message uses the subtitle size and color with weight Normal. The
                    // same weight is reused for both row labels.
                    x4.c(durationMessage, o0.l_2.O(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), subtitleColor, subtitleSize, null, bodyWeight, null, 0L,
                            null, a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199728, 0, 64976);
                    androidx.activity.m_2.a(innerComposer);
                    // This one flag drives both the switch position and whether the two rows are
                    // composed at all.
                    boolean isLoggingEnabled = state.isLoggingEnabled;
                    // Switch colors are built from the theme's primary color and the two fixed
                    // tokens paleGray and paleBlue.
                    SwitchColors switchColors = x.d_2.b(ColorTokens.primaryColor((Colors) innerComposer.consume(localColors)), ColorTokens.paleGray, ColorTokens.paleBlue, innerComposer, 998);
                    Modifier switchModifier = rowScope.align(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), Alignment.Companion.getCenterVertically());
                    // The change handler is a new ToggleLoggingHandler on every pass, built from
                    // the current state and onAction. Unlike the row handlers it is not
                    // remembered.
                    SwitchKt.Switch(isLoggingEnabled, new ToggleLoggingHandler(state, onAction), switchModifier, false, null, switchColors, innerComposer, 0, 24);
                    androidx.activity.m_2.a(innerComposer);
                    // When logging is off this branch emits nothing, so the download and send rows
                    // and their remembered handlers leave the composition. Turning logging on
                    // again builds new handlers, since their remembered slots start empty.
                    if (state.isLoggingEnabled) {
                        // Full-width row with left padding of paddingStandard, also passed through
                        // q1_2.i with iconLarge.
                        Modifier downloadRowModifier = o0.l_2.O(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), dimens.iconLarge), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14);
                        // A new ClearLogsAction (the log file saved to a chosen document) is built
                        // only when onAction differs from the
                        // remembered one, or when the stored slot still holds d1.g_2.a_2.b.
                        // Otherwise the stored instance is reused, so the clickable modifier gets
                        // the same handler across passes.
                        innerComposer.startReplaceableGroup(1157296644);
                        boolean downloadActionChanged = innerComposer.changed(onAction);
                        Object downloadClick = innerComposer.rememberedValue();
                        if (downloadActionChanged || downloadClick == Composer.Companion.getEmpty()) {
                            downloadClick = new ClearLogsAction(onAction);
                            innerComposer.updateRememberedValue(downloadClick);
                        }
                        innerComposer.endReplaceableGroup();
                        // The remembered handler is attached through debouncedClickable, so the
                        // whole row, icon and label alike, responds as a single target.
                        Modifier downloadRowClickable = CommonViewKt.debouncedClickable(downloadRowModifier, (Function0<Unit>) downloadClick, innerComposer, 0);
                        innerComposer.startReplaceableGroup(693286680);
                        MeasurePolicy downloadRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, top, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        Density downloadRowDensity = (Density) innerComposer.consume(localDensity);
                        LayoutDirection downloadRowLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        ViewConfiguration downloadRowViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> downloadRowContent = LayoutKt.materializerOf(downloadRowClickable);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(constructor);
                        } else {
                            innerComposer.useNode();
                        }
                        SkippableUpdater downloadRowUpdater = a1.a_2.a(innerComposer, innerComposer, downloadRowPolicy, setMeasurePolicy, innerComposer, downloadRowDensity, setDensity, innerComposer, downloadRowLayoutDirection, setLayoutDirection, innerComposer, downloadRowViewConfiguration, setViewConfiguration, innerComposer);
                        downloadRowContent.invoke(downloadRowUpdater, innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        innerComposer.startReplaceableGroup(-678309503);
                        // The icon sits in a box aligned to the row's vertical center and passed
                        // through q1_2.k with iconStandard.
                        Modifier downloadIconBoxModifier = q1_2.k(rowScope.align(modifier, Alignment.Companion.getCenterVertically()), dimens.iconStandard);
                        innerComposer.startReplaceableGroup(733328855);
                        Alignment topStart = Alignment.Companion.getTopStart();
                        // Box policy with top-start alignment and propagateMinConstraints false.
                        // The image is centered explicitly through BoxScope alignment.
                        MeasurePolicy downloadBoxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        Density downloadBoxDensity = (Density) innerComposer.consume(localDensity);
                        LayoutDirection downloadBoxLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        ViewConfiguration downloadBoxViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> downloadBoxContent = LayoutKt.materializerOf(downloadIconBoxModifier);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(constructor);
                        } else {
                            innerComposer.useNode();
                        }
                        SkippableUpdater downloadBoxUpdater = a1.a_2.a(innerComposer, innerComposer, downloadBoxPolicy, setMeasurePolicy, innerComposer, downloadBoxDensity, setDensity, innerComposer, downloadBoxLayoutDirection, setLayoutDirection, innerComposer, downloadBoxViewConfiguration, setViewConfiguration, innerComposer);
                        downloadBoxContent.invoke(downloadBoxUpdater, innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        innerComposer.startReplaceableGroup(-2137368960);
                        // The download icon is tinted with the theme's outline color. It uses the
                        // download_file string as its content description, the same string shown
                        // as the row's label.
                        Painter downloadIcon = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_download_arrow, innerComposer, 0);
                        ColorFilter downloadTint = t1.r_2.b(ColorTokens.getOutline((Colors) innerComposer.consume(localColors)));
                        String downloadDescription = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.download_file, innerComposer, 0);
                        Alignment center = Alignment.Companion.getCenter();
                        ImageKt.Image(downloadIcon, downloadDescription, androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, center), null, null, 0.0F, downloadTint, innerComposer, 8, 56);
                        // Closes, in reverse order of opening, the two content groups, the box
                        // node, then the -1323940314 and 733328855 groups of the icon box.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        String downloadText = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.download_file, innerComposer, 0);
                        long downloadTextColor = ColorTokens.getOutline((Colors) innerComposer.consume(localColors));
                        long downloadTextSize = dimens.fontSizeSubtitle;
                        // The label has weight 1 so it fills the row beside the icon. It reuses
                        // the outline color, the subtitle size and the Normal weight chosen for
                        // the duration message.
                        x4.c(downloadText, rowScope.align(o0.l_2.O(rowScope.weight(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F, true), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), Alignment.Companion.getCenterVertically()), downloadTextColor, downloadTextSize, null, bodyWeight,
                                null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199680, 0, 64976);
                        // Closes the download row the same way: the content groups, its node, then
                        // its two layout groups.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        // The send row repeats the download row's layout, sizes and color choices,
                        // differing only in icon, text and handler.
                        Modifier sendRowModifier = o0.l_2.O(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), dimens.iconLarge), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14);
                        // Same remembered-handler pattern as the download row: a new
                        // ShowLogsAction (the log file mailed) is built only when onAction changed or nothing is stored
                        // yet.
                        innerComposer.startReplaceableGroup(1157296644);
                        boolean sendActionChanged = innerComposer.changed(onAction);
                        Object sendClick = innerComposer.rememberedValue();
                        if (sendActionChanged || sendClick == Composer.Companion.getEmpty()) {
                            sendClick = new ShowLogsAction(onAction);
                            innerComposer.updateRememberedValue(sendClick);
                        }
                        innerComposer.endReplaceableGroup();
                        Modifier sendRowClickable = CommonViewKt.debouncedClickable(sendRowModifier, (Function0<Unit>) sendClick, innerComposer, 0);
                        innerComposer.startReplaceableGroup(693286680);
                        MeasurePolicy sendRowPolicy = RowKt.rowMeasurePolicy(rowArrangement, top, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        Density sendRowDensity = (Density) innerComposer.consume(localDensity);
                        LayoutDirection sendRowLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        ViewConfiguration sendRowViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> sendRowContent = LayoutKt.materializerOf(sendRowClickable);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(constructor);
                        } else {
                            innerComposer.useNode();
                        }
                        SkippableUpdater sendRowUpdater = a1.a_2.a(innerComposer, innerComposer, sendRowPolicy, setMeasurePolicy, innerComposer, sendRowDensity, setDensity, innerComposer, sendRowLayoutDirection, setLayoutDirection, innerComposer, sendRowViewConfiguration, setViewConfiguration, innerComposer);
                        sendRowContent.invoke(sendRowUpdater, innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        innerComposer.startReplaceableGroup(-678309503);
                        Modifier sendIconBoxModifier = q1_2.k(rowScope.align(modifier, Alignment.Companion.getCenterVertically()), dimens.iconStandard);
                        innerComposer.startReplaceableGroup(733328855);
                        // Reuses the topStart alignment from the download row's box, so both icons
                        // sit the same way.
                        MeasurePolicy sendBoxPolicy = BoxKt.rememberBoxMeasurePolicy(topStart, false, innerComposer, 0);
                        innerComposer.startReplaceableGroup(-1323940314);
                        Density sendBoxDensity = (Density) innerComposer.consume(localDensity);
                        LayoutDirection sendBoxLayoutDirection = (LayoutDirection) innerComposer.consume(localLayoutDirection);
                        ViewConfiguration sendBoxViewConfiguration = (ViewConfiguration) innerComposer.consume(localViewConfiguration);
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> sendBoxContent = LayoutKt.materializerOf(sendIconBoxModifier);
                        if (!(innerComposer.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(constructor);
                        } else {
                            innerComposer.useNode();
                        }
                        SkippableUpdater sendBoxUpdater = a1.a_2.a(innerComposer, innerComposer, sendBoxPolicy, setMeasurePolicy, innerComposer, sendBoxDensity, setDensity, innerComposer, sendBoxLayoutDirection, setLayoutDirection, innerComposer, sendBoxViewConfiguration, setViewConfiguration, innerComposer);
                        sendBoxContent.invoke(sendBoxUpdater, innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        innerComposer.startReplaceableGroup(-2137368960);
                        // Email icon tinted with the outline color, with the send_data string as
                        // both its description and the row's label.
                        Painter emailIcon = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_email, innerComposer, 0);
                        ColorFilter emailTint = t1.r_2.b(ColorTokens.getOutline((Colors) innerComposer.consume(localColors)));
                        ImageKt.Image(emailIcon, StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.send_data, innerComposer, 0), androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE.align(modifier, center),
                                null, null, 0.0F, emailTint, innerComposer, 8, 56);
                        // Closes the send row's icon box in the same order as the download row's
                        // box.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        String sendText = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.send_data, innerComposer, 0);
                        long sendTextColor = ColorTokens.getOutline((Colors) innerComposer.consume(localColors));
                        long sendTextSize = dimens.fontSizeSubtitle;
                        x4.c(sendText, rowScope.align(o0.l_2.O(rowScope.weight(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F, true), dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), Alignment.Companion.getCenterVertically()), sendTextColor, sendTextSize, null, bodyWeight,
                                null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, innerComposer, 199680, 0, 64976);
                        androidx.activity.m_2.a(innerComposer);
                    }
                    androidx.activity.m_2.a(innerComposer);
                }
                // The lambda's result is always Unit; its only effect is what it emits into the
                // composer.
                return Unit.INSTANCE;
            }

            /**
             * Arity 3 matches the padding, composer and flags arguments of invoke.
             */
            ScaffoldContent() {
                super(3);
            }
        }
        // The content lambda is wrapped with composableLambda under its own key and with tracking
        // enabled, so it can be recomposed on its own. It is passed with
        // ComposableSingletons.troubleshootingContent and the restart composer.
        a1.n2_2.a(null, null, (Function2) ComposableSingletons.troubleshootingContent, null, null, null, 0, false, null, false, null, 0.0F, 0L, 0L, 0L, 0L, 0L,
                (Function3) ComposableLambdaKt.composableLambda(restartComposer, -1701404828, true, new ScaffoldContent()), restartComposer, 384, 12582912, 131067);
        // Closing the restart group yields the scope to register for later recomposition. When
        // there is none, no restart lambda is set and the call ends.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope == null) {
            return;
        }
        // Recomposes this screen with the same arguments when its scope is invalidated.
        final class RecomposeEntryScreen extends Lambda implements Function2 {
            @Override
            public final Object invoke(Object composerArg, Object changedArg) {
                Composer restartedComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Sets the lowest bit of the original change flags before recomposing. All other
                // bits are passed through unchanged.
                EntryScreenKt.EntryScreen(viewState, performAction, restartedComposer, changed | 1);
                return Unit.INSTANCE;
            }

            RecomposeEntryScreen() {
                super(2);
            }
        }
        // Registering the lambda lets the runtime rerun only this screen when state it read
        // changes, without its caller.
        scope.updateScope(new RecomposeEntryScreen());
    }
}
