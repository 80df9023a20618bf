/*
 * Builds a Jetpack Compose settings screen. showDeviceSettings resolves its defaulted arguments,
 * hands a title lambda and the ScreenContent body to a1.n2_2.a, and registers itself to run again
 * when its restart scope is invalidated. The body first creates the MutableState flags and
 * selections for three dialogs (sign out, location settings, background messages) and composes
 * those dialogs. It then emits one vertically scrolling column: signed-in user and current mission
 * when present, general options, sensor and radio rows, about links, and a sign-out button. Rows
 * and the button open dialogs through the shared flags, and switches, device actions, dialog
 * confirmations and links pass performAction to action objects.
 */
package app.settings;

import a1.f0_2;
import a1.x4;

import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material.Colors;
import androidx.compose.material.ButtonKt;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material.SwitchColors;
import androidx.compose.material.SwitchKt;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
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

import app.di.y_2;
import app.mission.model.Member;
import app.mission.model.MemberPresence;
import app.mission5.MissionActions;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.StateFlow;


import model.BroadcastPolicy;
import model.ShortcutType;


import app.ui.boxlayout.q1_2;

import theme.ColorTokens;

public final class DeviceSettingsScreen {
    /**
     * Entry composable for the screen. viewState supplies every value shown, and performAction is
     * handed to the action objects that react to taps and dialog confirmations. memberPresenceFlow
     * and missionActions only reach the signed-in user's avatar. The defaults mask can replace the
     * last two with null: bit 4 drops the flow and bit 8 drops the mission actions. So defaults =
     * 12 gives null for both, defaults = 8 nulls only missionActions, and defaults = 0 keeps
     * whatever the caller passed, null included.
     */
    public static final void showDeviceSettings(SettingsOverviewModel.ViewState viewState,
            Function1<? super SettingsAction, Unit> performAction, StateFlow<MemberPresence> memberPresenceFlow,
            MissionActions missionActions, Composer composer, int changed, int defaults) {
        // The restart group opened here is closed by endRestartGroup after a1.n2_2.a returns.
        // Everything this call emits lies between the two, and they must stay paired for the
        // composer's group bookkeeping to balance.
        Composer composer2 = composer.startRestartGroup(1681941087);
        // A set defaults bit wins over the passed value. With defaults = 4 the flow becomes null
        // even when the caller supplied a non-null memberPresenceFlow; with defaults = 0 the
        // argument is used as given.
        StateFlow memberPresenceFlow3 = (defaults & 4) != 0 ? null : memberPresenceFlow;
        MissionActions missionActions3 = (defaults & 8) != 0 ? null : missionActions;
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.INSTANCE;
        // These second copies are assigned once and never again, so the local ScreenContent and
        // Restart classes can capture them. Both classes therefore see the already-defaulted
        // values, not the raw parameters. A restart with an unchanged defaults mask resolves to
        // the same nulls again.
        StateFlow memberPresenceFlow2 = memberPresenceFlow3;
        MissionActions missionActions2 = missionActions3;
        // Screen body as a three-argument lambda: composableLambda wraps it and a1.n2_2.a receives
        // the wrapper. It captures viewState, performAction, changed and the two defaulted copies
        // from the enclosing call. So a new instance is built on every run of showDeviceSettings
        // and sees that run's arguments. Its static helpers read and write the MutableState
        // objects that content creates.
        final class ScreenContent extends kotlin.jvm.internal.Lambda implements Function3 {
            /**
             * Composes the whole screen in one pass: dialog states and dialogs first, then the
             * scrolling column with its sections. Each dialog's MutableState is declared before
             * the column so the row and button callbacks inside it can capture the very object the
             * dialog reads. paddingValues is the first argument delivered through invoke. Every
             * layout container opened in this method is closed before it returns.
             */
            public final void content(PaddingValues paddingValues, Composer composer3, int flags) {
                // Skip rule: of the bits 0x01, 0x10 and 0x40 in flags, only 0x10 may be set, and
                // composer3.getSkipping() must also return true. In that case only composer3.skipToGroupEnd() runs and
                // nothing below is emitted. For example, flags = 0x10 can skip, but 0x11 or 0x50
                // always runs the body.
                if ((flags & 0x51) == 16 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    // sign out confirmation dialog
                    MutableState signOutDialogShown = (MutableState) androidx.activity.n_2.o(new Object[0], null,
                            DisabledFlagFlowProvider.INSTANCE, composer3, 6);
                    // isSignOutDialogShown unboxes the stored Boolean with booleanValue(), so the
                    // state must hold a non-null Boolean when this runs.
                    boolean showSignOutDialog = isSignOutDialogShown(signOutDialogShown);
                    // The dismiss callback is rebuilt only when composer3.M reports
                    // signOutDialogShown as changed or the stored slot equals Composer.a_2.b.
                    // Otherwise the object stored earlier is reused. Every cached callback below
                    // follows the same shape.
                    composer3.startReplaceableGroup(1157296644);
                    boolean signOutDialogChanged = composer3.changed(signOutDialogShown);
                    Object dismissSignOutCache = composer3.rememberedValue();
                    if (signOutDialogChanged || dismissSignOutCache == Composer.Companion.getEmpty()) {
                        dismissSignOutCache = new ClearFlagAction(signOutDialogShown);
                        composer3.updateRememberedValue(dismissSignOutCache);
                    }
                    composer3.endReplaceableGroup();
                    Function0<Unit> dismissSignOut = (Function0<Unit>) dismissSignOutCache;
                    Function1<? super SettingsAction, Unit> signOutHandler = performAction;
                    // The confirm callback is keyed on performAction, not on the flag. A new
                    // EmitClearAction is stored only when the caller passes a different handler
                    // object. Passing the same lambda instance on each recomposition keeps the
                    // cached callback; passing a freshly created lambda each time rebuilds it
                    // every run.
                    composer3.startReplaceableGroup(1157296644);
                    boolean signOutHandlerChanged = composer3.changed(signOutHandler);
                    Object confirmSignOutCache = composer3.rememberedValue();
                    if (signOutHandlerChanged || confirmSignOutCache == Composer.Companion.getEmpty()) {
                        confirmSignOutCache = new EmitClearAction(signOutHandler);
                        composer3.updateRememberedValue(confirmSignOutCache);
                    }
                    composer3.endReplaceableGroup();
                    // The sign-out dialog receives the cached dismiss and confirm callbacks as its
                    // second and third arguments, and the sign_out and
                    // eaf_are_you_sure_you_want_to_sign_out strings. It passes null where the two
                    // dialogs below pass a composableLambda content slot.
                    CommonViewKt.ConfirmDialog(showSignOutDialog, dismissSignOut, (Function0<Unit>) confirmSignOutCache,
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.sign_out, composer3, 0),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.eaf_are_you_sure_you_want_to_sign_out, composer3, 0),
                            null, false, null, null, composer3, 0, 480);
                    // location settings dialog
                    MutableState locationDialogShown = (MutableState) androidx.activity.n_2.o(new Object[0], null,
                            HiddenFlagFlowProvider.INSTANCE, composer3, 6);
                    // locationDialogShown starts from HiddenFlagFlowProvider, and locationSetting
                    // is obtained through IntervalFlowProvider built from viewState. Both come
                    // from n_2.o with empty key arrays. locationDialogShown is the object the
                    // location settings row hands to its ShowFlagAction further down, so the row
                    // and this dialog share it.
                    MutableState locationSetting = (MutableState) androidx.activity.n_2.o(new Object[0], null,
                            new IntervalFlowProvider(viewState), composer3, 6);
                    // locationViewState is assigned inside the first action's constructor argument
                    // and read again by the second. Both location actions therefore receive the
                    // same viewState instance as the rest of the body.
                    SettingsOverviewModel.ViewState locationViewState;
                    // Unlike the sign-out callbacks, ApplyIntervalAction and EmitReportingAction
                    // are constructed anew on every run of this body and are not remembered.
                    // ApplyIntervalAction gets the state, the selection and the flag.
                    // EmitReportingAction also gets performAction, with the selection before the
                    // flag. The content lambda under key 1122549142 wraps
                    // ReportingIntervalsContent over the same locationSetting object, so content
                    // and both actions hold one selection.
                    CommonViewKt.ConfirmDialog(isLocationDialogShown(locationDialogShown),
                            new ApplyIntervalAction(locationViewState = viewState, locationSetting, locationDialogShown),
                            new EmitReportingAction(locationViewState, performAction, locationSetting,
                                    locationDialogShown),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.location_settings, composer3, 0),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.location_settings_desc, composer3, 0),
                            (Function2) ComposableLambdaKt.composableLambda(composer3, 1122549142, true, new ReportingIntervalsContent(locationSetting)), false,
                            null, null, composer3, 196608, 448);
                    // background messages dialog
                    MutableState backgroundMessagesDialogShown = (MutableState) androidx.activity.n_2.o(new Object[0], null,
                            MutedFlagFlowProvider.INSTANCE, composer3, 6);
                    // backgroundMessagesSetting is obtained through ModeFlowProvider built from
                    // viewState, and the flag above starts from MutedFlagFlowProvider. As in the
                    // location dialog, the content lambda and both actions receive these same two
                    // MutableState objects.
                    MutableState backgroundMessagesSetting = (MutableState) androidx.activity.n_2.o(new Object[0], null,
                            new ModeFlowProvider(viewState), composer3, 6);
                    // backgroundViewState is assigned inside ApplyModeAction's first argument and
                    // reused by EmitTrackAction, so both receive the same viewState.
                    SettingsOverviewModel.ViewState backgroundViewState;
                    // EmitTrackAction takes its MutableState arguments in the opposite order from
                    // EmitReportingAction: the dialog flag comes before the selection. Both values
                    // here are MutableState objects, so keep the order matched to the constructor
                    // when editing. This dialog passes null for the message string where the
                    // location dialog passes location_settings_desc.
                    CommonViewKt.ConfirmDialog(isBackgroundMessagesDialogShown(backgroundMessagesDialogShown),
                            new ApplyModeAction(backgroundViewState = viewState,
                                    backgroundMessagesSetting, backgroundMessagesDialogShown),
                            new EmitTrackAction(backgroundViewState, performAction,
                                    backgroundMessagesDialogShown, backgroundMessagesSetting),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.background_messages, composer3, 0), null,
                            (Function2) ComposableLambdaKt.composableLambda(composer3, 2023617077, true,
                                    new BroadcastModesContent(backgroundMessagesSetting)),
                            false, null, null, composer3, 196608, 464);
                    Arrangement arrangement = Arrangement.INSTANCE;
                    // The outer column's vertical arrangement is the result of s0.i_2.a with
                    // paddingStandard. The mission, general and devices sections build their own
                    // arrangements the same way. The about section uses paddingLarge instead.
                    Arrangement.HorizontalOrVertical spacing = s0.i_2.a(CommonViewKt.dimens.paddingStandard);
                    Modifier modifier = Modifier.Companion;
                    // The outer column fills the available size and scrolls vertically.
                    // rememberScrollState stores the scroll position in the composition, starting
                    // at 0 on the first composition and keeping its position across recompositions
                    // of this body.
                    Modifier columnModifier = ScrollKt.verticalScroll(SizeKt.fillMaxSize(modifier, 1.0F), ScrollKt.rememberScrollState(0, composer3, 0, 1), true, null, false);
                    // These aliases of captured values are what the column's children read. The
                    // later handler, sensorHandler and linkHandler are each assigned from the one
                    // before, starting from actionHandler. So every one of them is the
                    // performAction that showDeviceSettings received, and the remember checks
                    // keyed on linkHandler compare against that object.
                    SettingsOverviewModel.ViewState state = viewState;
                    StateFlow<MemberPresence> presenceFlow = memberPresenceFlow2;
                    MissionActions actions = missionActions2;
                    int outerChanged = changed;
                    Function1<? super SettingsAction, Unit> actionHandler = performAction;
                    // Every layout block in this body has the same shape. It opens with
                    // composer3.e and a layout key (-483455358 for columns, 693286680 for rows),
                    // then y_2.a with -1323940314, composer3.r(), composer3.startReplaceableGroup(2058660585) and a
                    // scope key. Nested blocks are closed by J, J, K, J, J in that order. Adding
                    // or removing a child block means keeping openings and closings in mirror
                    // order.
                    composer3.startReplaceableGroup(-483455358);
                    // horizontalStart is shared by every column built in this body, so all
                    // sections and nested columns align their children to the start edge.
                    Alignment.Horizontal horizontalStart = Alignment.Companion.getStart();
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, horizontalStart, composer3, 0);
                    // -1323940314 is the same key the location row passes straight to composer3.e
                    // before reading LocalDensity.
                    Density density = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
                    Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized = LayoutKt.materializerOf(columnModifier);
                    // getApplier() is declared as returning Applier, so this test fails only when
                    // it returns null. In that case invalidApplier is called before any node is
                    // started.
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // On the first composition getInserting() is true and createNode builds the
                    // node from the ComposeUiNode constructor. On later recompositions useNode
                    // reuses the node already in the tree, so the column keeps its identity as
                    // state changes.
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory);
                    } else {
                        composer3.useNode();
                    }
                    // The measure policy, density, layout direction and view configuration read
                    // just above all go to g6.x_2.a with the node companion. Its result is the
                    // updater that the materializer receives next. Each container below repeats
                    // this step with its own numbered values.
                    SkippableUpdater updater = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, columnPolicy, composer3,
                            density, composer3, layoutDirection, composer3, viewConfiguration, composer3, composer3);
                    Integer zero = 0;
                    // materializerOf(columnModifier) returned a function. Invoking it with the
                    // updater applies the fill and scroll modifiers to this node before its
                    // children are emitted.
                    materialized.invoke(updater, composer3, zero);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    // signed-in user
                    composer3.startReplaceableGroup(-1958912786);
                    // When getCurrentUser() returns null, no avatar, name or placeholder is
                    // emitted. The mission section then follows directly in the column.
                    if (state.getCurrentUser() != null) {
                        Modifier userRowBase = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F);
                        float topPadding = CommonViewKt.dimens.paddingStandard;
                        Modifier userRowModifier = o0.l_2.O(userRowBase, CommonViewKt.dimens.paddingStandard,
                                topPadding, CommonViewKt.dimens.paddingStandard, 0.0F, 8);
                        composer3.startReplaceableGroup(693286680);
                        // The user row starts its children at the start edge and centers them
                        // vertically. Its two children are the avatar circle and the column
                        // holding the names.
                        MeasurePolicy policy1 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer3, 0);
                        Density density1 = y_2.a(composer3, -1323940314);
                        LayoutDirection layoutDirection1 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration1 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> factory1 = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized1 = LayoutKt.materializerOf(userRowModifier);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(factory1);
                        } else {
                            composer3.useNode();
                        }
                        SkippableUpdater updater1 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy1, composer3,
                                density1, composer3, layoutDirection1, composer3, viewConfiguration1, composer3,
                                composer3);
                        Integer zero1 = 0;
                        materialized1.invoke(updater1, composer3, zero1);
                        composer3.startReplaceableGroup(2058660585);
                        composer3.startReplaceableGroup(-678309503);
                        Member user = state.getCurrentUser();
                        float avatarSize = CommonViewKt.dimens.avatarSize;
                        Modifier alignment = Modifier.Companion;
                        // The avatar receives presenceFlow and actions, which are null when the
                        // matching defaults bits were set. Its changed argument is ((outerChanged
                        // >> 3) & 0x380) | 0xc40. For outerChanged = 0x1000 that is 0x200 | 0xc40
                        // = 0xe40. For outerChanged = 0 it is 0xc40. Only bits 0x1c00 of
                        // outerChanged can reach the result.
                        AvatarComposeViewKt.MemberAvatarCircle(user, presenceFlow, actions, avatarSize, 0L, alignment, composer3,
                                outerChanged >> 3 & 0x380 | 0xc40, 16);
                        Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                        // The name column's modifier is built by o0.l_2.O from a wrap-content
                        // modifier and paddingSmall. Its vertical arrangement is getTop(), not a
                        // spaced arrangement.
                        Modifier nameColumnModifier = o0.l_2.O(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false),
                                CommonViewKt.dimens.paddingSmall, 0.0F, 0.0F, 0.0F, 14);
                        composer3.startReplaceableGroup(-483455358);
                        MeasurePolicy policy2 = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer3, 0);
                        Density density2 = y_2.a(composer3, -1323940314);
                        LayoutDirection layoutDirection2 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration2 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> factory2 = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized2 = LayoutKt.materializerOf(nameColumnModifier);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(factory2);
                        } else {
                            composer3.useNode();
                        }
                        SkippableUpdater updater2 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy2, composer3,
                                density2, composer3, layoutDirection2, composer3, viewConfiguration2, composer3,
                                composer3);
                        Integer zero2 = 0;
                        materialized2.invoke(updater2, composer3, zero2);
                        composer3.startReplaceableGroup(2058660585);
                        composer3.startReplaceableGroup(-1163856341);
                        // Full name and user name are stacked in the name column, both at
                        // fontSizeSubtitle and normal weight. The full name takes its color from
                        // resolveColor and the user name from subtitleText, both read from the
                        // same LocalColors value.
                        String name = state.getCurrentUser().getFullName();
                        ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
                        long nameColor = ColorTokens.resolveColor((Colors) composer3.consume(localColors));
                        long nameSize = CommonViewKt.dimens.fontSizeSubtitle;
                        FontWeight nameWeight = FontWeight.Companion.getNormal();
                        x4.c(name, SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), nameColor, nameSize, null, nameWeight, null, 0L, null,
                                null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                        String username = state.getCurrentUser().getUserName();
                        long usernameColor = ColorTokens.subtitleText((Colors) composer3.consume(localColors));
                        long usernameSize = CommonViewKt.dimens.fontSizeSubtitle;
                        FontWeight usernameWeight = FontWeight.Companion.getNormal();
                        x4.c(username, SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), usernameColor, usernameSize, null, usernameWeight, null, 0L,
                                null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                        // The first five calls close the name column and the next five close the
                        // user row. Each set runs in reverse of its opening order, with endNode
                        // between the second and third closings of each container.
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                    }
                    // This closes the -1958912786 group. It runs whether or not a user was
                    // present, so the group opened before the null check is always balanced.
                    composer3.endReplaceableGroup();
                    // current mission
                    composer3.startReplaceableGroup(-1958910614);
                    if (state.getCurrentMissionTitle() != null) {
                        ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
                        long dividerColor = ColorTokens.getOutline((Colors) composer3.consume(localColors));
                        // f0_2.a receives a full-width modifier passed through q1_2.i with
                        // outlineThin, and the outline color. The same call with the same
                        // arguments also precedes the general, devices and about sections.
                        f0_2.a(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.outlineThin), dividerColor,
                                0.0F, 0.0F, composer3, 6, 12);
                        Arrangement.HorizontalOrVertical missionSpacing = s0.i_2.a(CommonViewKt.dimens.paddingStandard);
                        Modifier missionColumnModifier = o0.l_2.M(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F),
                                CommonViewKt.dimens.paddingStandard, 0.0F, 2);
                        composer3.startReplaceableGroup(-483455358);
                        MeasurePolicy policy1 = ColumnKt.columnMeasurePolicy(missionSpacing, horizontalStart, composer3, 0);
                        Density density1 = y_2.a(composer3, -1323940314);
                        LayoutDirection layoutDirection1 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration1 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> factory1 = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized1 = LayoutKt.materializerOf(missionColumnModifier);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(factory1);
                        } else {
                            composer3.useNode();
                        }
                        SkippableUpdater updater1 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy1, composer3,
                                density1, composer3, layoutDirection1, composer3, viewConfiguration1, composer3,
                                composer3);
                        Integer zero1 = 0;
                        materialized1.invoke(updater1, composer3, zero1);
                        composer3.startReplaceableGroup(2058660585);
                        composer3.startReplaceableGroup(-1163856341);
                        // The current_mission string serves twice: as this header's text and as
                        // the content description of the mission icon in the row below.
                        String missionHeader = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.current_mission, composer3, 0);
                        long headerColor = ColorTokens.resolveColor((Colors) composer3.consume(localColors));
                        long headerSize = CommonViewKt.dimens.fontSizeSubtitle;
                        FontWeight headerWeight = FontWeight.Companion.getSemiBold();
                        x4.c(missionHeader, SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), headerColor, headerSize, null, headerWeight,
                                null, 0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                        Modifier missionRowModifier = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(modifier, 1.0F), Alignment.Companion.getCenterVertically(), false);
                        composer3.startReplaceableGroup(693286680);
                        MeasurePolicy policy2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer3, 0);
                        Density density2 = y_2.a(composer3, -1323940314);
                        LayoutDirection layoutDirection2 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration2 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> factory2 = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized2 = LayoutKt.materializerOf(missionRowModifier);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(factory2);
                        } else {
                            composer3.useNode();
                        }
                        SkippableUpdater updater2 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy2, composer3,
                                density2, composer3, layoutDirection2, composer3, viewConfiguration2, composer3,
                                composer3);
                        Integer zero2 = 0;
                        materialized2.invoke(updater2, composer3, zero2);
                        composer3.startReplaceableGroup(2058660585);
                        composer3.startReplaceableGroup(-678309503);
                        RowScope rowScope = RowScopeInstance.INSTANCE;
                        // The mission icon is aligned to the vertical center through
                        // rowScope.align. Its content description is the same current_mission
                        // string used by the header.
                        ImageKt.Image(PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_arcgis_mission, composer3, 0),
                                StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.current_mission, composer3, 0),
                                rowScope.align(modifier, Alignment.Companion.getCenterVertically()), null, null, 0.0F, null, composer3, 8, 120);
                        String missionName = state.getCurrentMissionTitle();
                        long missionColor = ColorTokens.resolveColor((Colors) composer3.consume(localColors));
                        long missionSize = CommonViewKt.dimens.fontSizeSubtitle;
                        FontWeight missionWeight = FontWeight.Companion.getNormal();
                        // missionName is non-null here because of the check on entry to this
                        // block. weight(1, true) gives the title all width the icon leaves in the
                        // row. The a3.e_2.a() argument also appears in every later label call that
                        // sits beside an icon or action.
                        x4.c(missionName,
                                rowScope.align(o0.l_2.O(rowScope.weight(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F, true),
                                        CommonViewKt.dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), Alignment.Companion.getCenterVertically()),
                                missionColor, missionSize, null, missionWeight, null, 0L, null, a3.e_2.a(), 0L, 0,
                                false, 0, null, null, composer3, 199680, 0, 64976);
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                        composer3.endNode();
                        composer3.endReplaceableGroup();
                        composer3.endReplaceableGroup();
                    }
                    composer3.endReplaceableGroup();
                    // general section
                    long generalDividerColor = ColorTokens.getOutline(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    f0_2.a(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.outlineThin), generalDividerColor,
                            0.0F, 0.0F, composer3, 6, 12);
                    Arrangement.HorizontalOrVertical generalSpacing = s0.i_2.a(CommonViewKt.dimens.paddingStandard);
                    Modifier generalColumnModifier = o0.l_2.M(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F),
                            CommonViewKt.dimens.paddingStandard, 0.0F, 2);
                    composer3.startReplaceableGroup(-483455358);
                    MeasurePolicy policy1 = ColumnKt.columnMeasurePolicy(generalSpacing, horizontalStart, composer3, 0);
                    Density density1 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection1 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration1 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory1 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized1 = LayoutKt.materializerOf(generalColumnModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory1);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater1 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy1, composer3,
                            density1, composer3, layoutDirection1, composer3, viewConfiguration1, composer3, composer3);
                    Integer zero1 = 0;
                    materialized1.invoke(updater1, composer3, zero1);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    String generalHeader = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.general, composer3, 0);
                    long generalColor = ColorTokens.resolveColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long generalSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight generalWeight = FontWeight.Companion.getSemiBold();
                    x4.c(generalHeader, SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), generalColor, generalSize, null, generalWeight, null,
                            0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                    // dark mode row
                    Modifier darkModeRowModifier = q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.iconVeryLarge);
                    composer3.startReplaceableGroup(693286680);
                    // rowArrangement and centerVertically are reused by every row built after this
                    // point, including the two battery rows. The user and mission rows above build
                    // their own equivalents.
                    Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
                    Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                    MeasurePolicy policy2 = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer3, 0);
                    Density density2 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection2 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration2 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory2 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized2 = LayoutKt.materializerOf(darkModeRowModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory2);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater2 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy2, composer3,
                            density2, composer3, layoutDirection2, composer3, viewConfiguration2, composer3, composer3);
                    Integer zero2 = 0;
                    materialized2.invoke(updater2, composer3, zero2);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-678309503);
                    // RowScopeInstance.INSTANCE is one shared object. The same rowScope serves
                    // every row child below, including the sensor and radio rows and their nested
                    // columns.
                    RowScope rowScope = RowScopeInstance.INSTANCE;
                    ImageKt.Image(PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_moon, composer3, 0),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.dark_mode, composer3, 0), rowScope.align(modifier, Alignment.Companion.getCenterVertically()),
                            null, null, 0.0F, null, composer3, 8, 120);
                    String darkModeLabel = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.dark_mode, composer3, 0);
                    long darkModeColor = ColorTokens.resolveColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long darkModeSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight darkModeWeight = FontWeight.Companion.getNormal();
                    x4.c(darkModeLabel,
                            rowScope.align(o0.l_2.O(rowScope.weight(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F, true),
                                    CommonViewKt.dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14), Alignment.Companion.getCenterVertically()),
                            darkModeColor, darkModeSize, null, darkModeWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false,
                            0, null, null, composer3, 199680, 0, 64976);
                    // The switch's checked value comes only from viewState. A tap shows a new
                    // position only after the caller recomposes with a viewState whose
                    // getDarkModeActive() has changed. The tap itself goes to EmitEnabledAction.
                    boolean darkMode = state.getDarkModeActive();
                    // SwitchColors come from x.d_2.b, given the theme's primary color and the
                    // fixed paleGray and paleBlue tokens.
                    SwitchColors switchColors = x.d_2.b(ColorTokens.primaryColor(MaterialTheme.INSTANCE.getColors(composer3, 0)), ColorTokens.paleGray,
                            ColorTokens.paleBlue, composer3, 998);
                    Modifier switchModifier = rowScope.align(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), Alignment.Companion.getCenterVertically());
                    SettingsOverviewModel.ViewState currentState;
                    Function1<? super SettingsAction, Unit> handler;
                    // currentState and handler are assigned inside this call's arguments and
                    // reused by every later row. currentState is the same object as state, and
                    // handler the same as actionHandler. EmitEnabledAction is built anew on each
                    // run and is not remembered.
                    SwitchKt.Switch(darkMode, new EmitEnabledAction(currentState = state, handler = actionHandler), switchModifier,
                            false, null, switchColors, composer3, 0, 24);
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // location settings row
                    Modifier locationRowBase = q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.iconVeryLarge);
                    // The location row's callback is remembered against locationDialogShown. It
                    // stays the same ShowFlagAction while that state object is unchanged, and it
                    // holds the flag the location dialog at the top reads.
                    composer3.startReplaceableGroup(1157296644);
                    boolean locationDialogChanged = composer3.changed(locationDialogShown);
                    Object showLocationCache = composer3.rememberedValue();
                    if (locationDialogChanged || showLocationCache == Composer.Companion.getEmpty()) {
                        showLocationCache = new ShowFlagAction(locationDialogShown);
                        composer3.updateRememberedValue(showLocationCache);
                    }
                    composer3.endReplaceableGroup();
                    // The remembered callback is attached to the row's own modifier, not to the
                    // icon or label. The row's children inherit one click target from it.
                    Modifier locationRowModifier = CommonViewKt.debouncedClickable(locationRowBase, (Function0<Unit>) showLocationCache,
                            composer3, 0);
                    // This row reuses rowArrangement and centerVertically from the dark mode row,
                    // so its children line up the same way.
                    composer3.startReplaceableGroup(693286680);
                    MeasurePolicy policy3 = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer3, 0);
                    // This row opens -1323940314 and reads LocalDensity directly instead of going
                    // through y_2.a. Its closing sequence is the same.
                    composer3.startReplaceableGroup(-1323940314);
                    Density density3 = composer3.consume(CompositionLocalsKt.getLocalDensity());
                    LayoutDirection layoutDirection3 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration3 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory3 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized3 = LayoutKt.materializerOf(locationRowModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory3);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater3 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy3, composer3,
                            density3, composer3, layoutDirection3, composer3, viewConfiguration3, composer3, composer3);
                    Integer zero3 = 0;
                    materialized3.invoke(updater3, composer3, zero3);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-678309503);
                    // The location icon's content description is location_settings_desc, while the
                    // label text beside it is location_settings. The dialog at the top uses the
                    // same two strings.
                    ImageKt.Image(PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_edit_location, composer3, 0),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.location_settings_desc, composer3, 0),
                            rowScope.align(modifier, Alignment.Companion.getCenterVertically()), null, null, 0.0F, null, composer3, 8, 120);
                    String locationLabel = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.location_settings, composer3, 0);
                    long locationColor = ColorTokens.resolveColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long locationSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight locationWeight = FontWeight.Companion.getNormal();
                    // Here weight is applied after o0.l_2.O, while the dark mode label applies
                    // o0.l_2.O after weight. Apart from that order the two labels are built the
                    // same way.
                    x4.c(locationLabel,
                            rowScope.align(rowScope.weight(o0.l_2.O(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), CommonViewKt.dimens.paddingStandard,
                                    0.0F, 0.0F, 0.0F, 14), 1.0F, true), Alignment.Companion.getCenterVertically()),
                            locationColor, locationSize, null, locationWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false,
                            0, null, null, composer3, 199680, 0, 64976);
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // background messages row: opens the background messages dialog at the top
                    x4.c(StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.background_messages, composer3, 0),
                            CommonViewKt.debouncedClickable(SizeKt.fillMaxWidth(modifier, 1.0F), new ShowFlagAction(backgroundMessagesDialogShown), composer3, 0),
                            locationColor, locationSize, null, locationWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false,
                            0, null, null, composer3, 199680, 0, 64976);
                    // These five calls close the general column that was opened after the general
                    // divider. They mirror its opening sequence.
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // devices section
                    long devicesDividerColor = ColorTokens.getOutline(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    f0_2.a(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.outlineThin), devicesDividerColor,
                            0.0F, 0.0F, composer3, 6, 12);
                    Arrangement.HorizontalOrVertical devicesSpacing = s0.i_2.a(CommonViewKt.dimens.paddingStandard);
                    Modifier devicesColumnModifier = o0.l_2.M(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F),
                            CommonViewKt.dimens.paddingStandard, 0.0F, 2);
                    composer3.startReplaceableGroup(-483455358);
                    MeasurePolicy policy4 = ColumnKt.columnMeasurePolicy(devicesSpacing, horizontalStart, composer3, 0);
                    Density density4 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection4 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration4 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory4 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized4 = LayoutKt.materializerOf(devicesColumnModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory4);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater4 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy4, composer3,
                            density4, composer3, layoutDirection4, composer3, viewConfiguration4, composer3, composer3);
                    Integer zero4 = 0;
                    materialized4.invoke(updater4, composer3, zero4);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    String devicesHeader = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.devices_setting_title,
                            composer3, 0);
                    long devicesColor = ColorTokens.resolveColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long devicesSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight devicesWeight = FontWeight.Companion.getSemiBold();
                    x4.c(devicesHeader, SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), devicesColor, devicesSize, null, devicesWeight, null,
                            0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                    // iconBoxSize is passed to q1_2.o by both the sensor and the radio icon
                    // columns. Changing it affects both rows identically.
                    float iconBoxSize = 36;
                    // sensor row
                    Modifier sensorRowModifier = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(modifier, 1.0F), Alignment.Companion.getCenterVertically(), false);
                    composer3.startReplaceableGroup(693286680);
                    MeasurePolicy policy5 = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer3, 0);
                    Density density5 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection5 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration5 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory5 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized5 = LayoutKt.materializerOf(sensorRowModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory5);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater5 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy5, composer3,
                            density5, composer3, layoutDirection5, composer3, viewConfiguration5, composer3, composer3);
                    Integer zero5 = 0;
                    materialized5.invoke(updater5, composer3, zero5);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-678309503);
                    // The icon column is centered vertically in the row and wraps its content. It
                    // holds the Spacer sized with iconBoxSize and the icon under it.
                    Modifier sensorIconColumnModifier = rowScope.align(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), Alignment.Companion.getCenterVertically());
                    composer3.startReplaceableGroup(-483455358);
                    Arrangement.Vertical top = Arrangement.INSTANCE.getTop();
                    MeasurePolicy policy6 = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer3, 0);
                    Density density6 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection6 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration6 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory6 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized6 = LayoutKt.materializerOf(sensorIconColumnModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory6);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater6 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy6, composer3,
                            density6, composer3, layoutDirection6, composer3, viewConfiguration6, composer3, composer3);
                    Integer zero6 = 0;
                    materialized6.invoke(updater6, composer3, zero6);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    SpacerKt.Spacer(q1_2.o(modifier, iconBoxSize), composer3, 6);
                    // Any nonzero sensorError swaps the sensor icon for ic_dialog_error. A value
                    // of 0 shows ic_flic_sensor, while 3 or -1 both show the error icon. The same
                    // resource id is kept in errorIcon for the radio row.
                    int sensorError = currentState.getSensorError();
                    int errorIcon = com.esri.responder.elevenone.R.drawable.ic_dialog_error;
                    ImageKt.Image(PainterResources_androidKt.painterResource(sensorError != 0 ? com.esri.responder.elevenone.R.drawable.ic_dialog_error
                            : com.esri.responder.elevenone.R.drawable.ic_flic_sensor, composer3, 0),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.create_sensor_reports_title, composer3, 0), null,
                            null, null, 0.0F, null, composer3, 8, 124);
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // The info column is weighted with fill, so it takes the width between the
                    // icon column and the action text, offset by paddingStandard through o0.l_2.O.
                    Modifier sensorInfoModifier = o0.l_2.O(rowScope.align(rowScope.weight(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F, true), Alignment.Companion.getCenterVertically()),
                            CommonViewKt.dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14);
                    composer3.startReplaceableGroup(-483455358);
                    MeasurePolicy policy7 = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer3, 0);
                    Density density7 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection7 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration7 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory7 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized7 = LayoutKt.materializerOf(sensorInfoModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory7);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater7 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy7, composer3,
                            density7, composer3, layoutDirection7, composer3, viewConfiguration7, composer3, composer3);
                    Integer zero7 = 0;
                    materialized7.invoke(updater7, composer3, zero7);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    // The v1_sensor_button label goes to x4.c with a null modifier and the main
                    // text color.
                    x4.c(StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.v1_sensor_button, composer3, 0), null,
                            ColorTokens.resolveColor(MaterialTheme.INSTANCE.getColors(composer3, 0)), CommonViewKt.dimens.fontSizeSubtitle, null,
                            FontWeight.Companion.getNormal(), null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199680,
                            0, 64978);
                    int statusRes;
                    String sensorStatus;
                    // Each outcome opens its own group key, so the composer can tell the branches
                    // apart. Disabled gives not_enabled whatever the sensor. Enabled with a sensor
                    // gives id_name formatted with the sensor's address. Enabled without a sensor
                    // gives no_sensor_connected. The single endReplaceableGroup after the chain
                    // closes whichever group was opened.
                    if (!currentState.isSensorEnabled()) {
                        composer3.startReplaceableGroup(-435133796);
                        statusRes = com.esri.responder.elevenone.R.string.not_enabled;
                        sensorStatus = StringResources_androidKt.stringResource(statusRes, composer3, 0);
                    } else if (currentState.getSensor() != null) {
                        composer3.startReplaceableGroup(-435133446);
                        Object[] formatArgs = new Object[1];
                        // address is read as a field of the app.ble.Peer and becomes the only
                        // format argument of id_name.
                        String serialNumber = currentState.getSensor().address;
                        formatArgs[0] = serialNumber;
                        sensorStatus = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.id_name, formatArgs, composer3, 0);
                    } else {
                        composer3.startReplaceableGroup(-435133615);
                        statusRes = com.esri.responder.elevenone.R.string.no_sensor_connected;
                        sensorStatus = StringResources_androidKt.stringResource(statusRes, composer3, 0);
                    }
                    composer3.endReplaceableGroup();
                    long statusColor = ColorTokens.subtitleText(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long statusSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight statusWeight = FontWeight.Companion.getNormal();
                    // The status line uses the subtitleText color and is offset by paddingSmall
                    // through o0.l_2.O, unlike the label above it, which gets no modifier.
                    x4.c(sensorStatus, o0.l_2.O(modifier, CommonViewKt.dimens.paddingSmall, 0.0F, 0.0F, 0.0F,
                            14), statusColor, statusSize, null, statusWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false,
                            0, null, null, composer3, 199728, 0, 64976);
                    // Group 116073260 surrounds the sensor battery part. It is opened and closed
                    // on every run, so the groups after it keep their positions.
                    composer3.startReplaceableGroup(116073260);
                    if (currentState.getSensor() != null) {
                        // A sensor whose b() returns null shows no battery row at all. The radio
                        // row, by contrast, always shows one when a radio is present, because its
                        // level is a plain int.
                        // The button link reports no battery level, so no battery row is shown for it.
                        Integer batteryPercent = null;
                        if (batteryPercent != null) {
                            composer3.startReplaceableGroup(693286680);
                            MeasurePolicy policy8 = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer3, 0);
                            composer3.startReplaceableGroup(-1323940314);
                            Density density8 = composer3.consume(CompositionLocalsKt.getLocalDensity());
                            LayoutDirection layoutDirection8 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                            ViewConfiguration viewConfiguration8 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                            Function0<ComposeUiNode> factory8 = nodeCompanion.getConstructor();
                            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized8 = LayoutKt.materializerOf(modifier);
                            if (!(composer3.getApplier() instanceof Applier)) {
                                ComposablesKt.invalidApplier();
                                throw null;
                            }
                            composer3.startReusableNode();
                            if (composer3.getInserting()) {
                                composer3.createNode(factory8);
                            } else {
                                composer3.useNode();
                            }
                            SkippableUpdater updater8 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy8, composer3,
                                    density8, composer3, layoutDirection8, composer3, viewConfiguration8, composer3,
                                    composer3);
                            Integer zero8 = 0;
                            materialized8.invoke(updater8, composer3, zero8);
                            composer3.startReplaceableGroup(2058660585);
                            composer3.startReplaceableGroup(-678309503);
                            a1.s1_2.a(PainterResources_androidKt.painterResource(batteryPercent.intValue() > 75
                                    ? com.esri.responder.elevenone.R.drawable.ic_battery_100_percent
                                    : batteryPercent.intValue() > 50
                                    ? com.esri.responder.elevenone.R.drawable.ic_battery_75_percent
                                    : batteryPercent.intValue() > 20
                                    ? com.esri.responder.elevenone.R.drawable.ic_battery_50_percent
                                    : com.esri.responder.elevenone.R.drawable.ic_battery_20_percent, composer3, 0),
                                    StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.create_sensor_reports_title, composer3, 0),
                                    rowScope.align(o0.l_2.M(modifier, CommonViewKt.dimens.paddingStandard, 0.0F, 2), Alignment.Companion.getCenterVertically()), 0L,
                                    composer3, 8, 8);
                            x4.c(StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.battery_percent,
                                    new Object[]{batteryPercent}, composer3, 0), null,
                                    ColorTokens.subtitleText(MaterialTheme.INSTANCE.getColors(composer3, 0)),
                                    CommonViewKt.dimens.fontSizeSubtitle, null, FontWeight.Companion.getNormal(), null, 0L, null,
                                    a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199680, 0, 64978);
                            androidx.activity.m_2.a(composer3);
                        }
                    }
                    // The first call closes group 116073260, and the next five close the sensor
                    // info column in reverse of its opening order.
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // getSensor() is read again for the action text. null shows connect and any
                    // sensor shows forget. connectRes keeps the connect id so the radio action can
                    // reuse it.
                    app.ble.Peer sensor = currentState.getSensor();
                    int connectRes = com.esri.responder.elevenone.R.string.connect;
                    String sensorAction = StringResources_androidKt.stringResource(sensor == null ? com.esri.responder.elevenone.R.string.connect
                            : com.esri.responder.elevenone.R.string.forget, composer3, 0);
                    long sensorActionColor = ColorTokens.accentColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long sensorActionSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight sensorActionWeight = FontWeight.Companion.getNormal();
                    Function1<? super SettingsAction, Unit> sensorHandler;
                    // The action text carries its own clickable modifier. EmitStartOrButtonAction
                    // is constructed on every run from currentState and handler, so each
                    // composition attaches a callback built from that run's state.
                    x4.c(sensorAction, CommonViewKt.debouncedClickable(rowScope.align(modifier, Alignment.Companion.getCenterVertically()),
                            new EmitStartOrButtonAction(currentState, sensorHandler = handler), composer3, 0),
                            sensorActionColor, sensorActionSize, null, sensorActionWeight, null, 0L, null, a3.e_2.a(),
                            0L, 0, false, 0, null, null, composer3, 199680, 0, 64976);
                    // These five calls close the sensor row, after which the radio row opens as a
                    // sibling inside the devices column.
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // radio row
                    Modifier radioRowModifier = SizeKt.wrapContentHeight(SizeKt.fillMaxWidth(modifier, 1.0F), Alignment.Companion.getCenterVertically(), false);
                    composer3.startReplaceableGroup(693286680);
                    MeasurePolicy policy9 = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer3, 0);
                    Density density9 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection9 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration9 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory9 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized9 = LayoutKt.materializerOf(radioRowModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory9);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater9 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy9, composer3,
                            density9, composer3, layoutDirection9, composer3, viewConfiguration9, composer3, composer3);
                    Integer zero9 = 0;
                    materialized9.invoke(updater9, composer3, zero9);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-678309503);
                    Modifier radioIconColumnModifier = rowScope.align(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), Alignment.Companion.getCenterVertically());
                    composer3.startReplaceableGroup(-483455358);
                    MeasurePolicy policy10 = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer3, 0);
                    Density density10 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection10 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration10 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory10 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized10 = LayoutKt.materializerOf(radioIconColumnModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory10);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater10 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy10, composer3,
                            density10, composer3, layoutDirection10, composer3, viewConfiguration10, composer3,
                            composer3);
                    Integer zero10 = 0;
                    materialized10.invoke(updater10, composer3, zero10);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    SpacerKt.Spacer(q1_2.o(modifier, iconBoxSize), composer3, 6);
                    // The test is written the other way round from the sensor's but selects the
                    // same way. getTaldeRaError() == 0 shows ic_antenna; any other value, such as
                    // 2, shows the shared errorIcon.
                    ImageKt.Image(PainterResources_androidKt.painterResource(currentState.getTaldeRaError() == 0
                            ? com.esri.responder.elevenone.R.drawable.ic_antenna : errorIcon, composer3, 0),
                            StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.radio, composer3, 0), null, null, null, 0.0F, null,
                            composer3, 8, 124);
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    Modifier radioInfoModifier = o0.l_2.O(rowScope.align(rowScope.weight(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F, true), Alignment.Companion.getCenterVertically()),
                            CommonViewKt.dimens.paddingStandard, 0.0F, 0.0F, 0.0F, 14);
                    composer3.startReplaceableGroup(-483455358);
                    MeasurePolicy policy11 = ColumnKt.columnMeasurePolicy(top, horizontalStart, composer3, 0);
                    Density density11 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection11 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration11 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory11 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized11 = LayoutKt.materializerOf(radioInfoModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory11);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater11 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy11, composer3,
                            density11, composer3, layoutDirection11, composer3, viewConfiguration11, composer3,
                            composer3);
                    Integer zero11 = 0;
                    materialized11.invoke(updater11, composer3, zero11);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    // The taldeRa_pro label uses the same null modifier, color, size and weight as
                    // the sensor's v1_sensor_button label.
                    x4.c(StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.taldeRa_pro, composer3, 0), null,
                            ColorTokens.resolveColor(MaterialTheme.INSTANCE.getColors(composer3, 0)), CommonViewKt.dimens.fontSizeSubtitle, null,
                            FontWeight.Companion.getNormal(), null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199680,
                            0, 64978);
                    String radioStatus;
                    // Two outcomes, each in its own group key: no radio gives no_radio_connected,
                    // and a radio gives id_name formatted with its getId(). The
                    // endReplaceableGroup after the if closes whichever was opened.
                    if (currentState.getTaldeRa() == null) {
                        composer3.startReplaceableGroup(-435127649);
                        radioStatus = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.no_radio_connected, composer3, 0);
                    } else {
                        composer3.startReplaceableGroup(-435127481);
                        radioStatus = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.id_name,
                                new Object[]{currentState.getTaldeRa().getId()}, composer3, 0);
                    }
                    composer3.endReplaceableGroup();
                    x4.c(radioStatus, null, ColorTokens.subtitleText(MaterialTheme.INSTANCE.getColors(composer3, 0)),
                            CommonViewKt.dimens.fontSizeSubtitle, null, FontWeight.Companion.getNormal(), null, 0L, null, a3.e_2.a(),
                            0L, 0, false, 0, null, null, composer3, 199680, 0, 64978);
                    // Group 116079117 wraps the battery row. The row exists only while
                    // getTaldeRa() is non-null, but the group is opened and closed on every run.
                    composer3.startReplaceableGroup(116079117);
                    if (currentState.getTaldeRa() != null) {
                        // getBatteryLevel() is a plain int read once per run. The icon is chosen
                        // by strict greater-than tests: 76 or 100 give ic_battery_100_percent, 75
                        // or 51 give ic_battery_75_percent, 50 or 21 give ic_battery_50_percent.
                        // 20 and anything lower, negative values included, give
                        // ic_battery_20_percent.
                        int radioBattery = currentState.getTaldeRa().getBatteryLevel();
                        composer3.startReplaceableGroup(693286680);
                        MeasurePolicy policy12 = RowKt.rowMeasurePolicy(rowArrangement, centerVertically, composer3, 0);
                        Density density12 = y_2.a(composer3, -1323940314);
                        LayoutDirection layoutDirection12 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                        ViewConfiguration viewConfiguration12 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                        Function0<ComposeUiNode> factory12 = nodeCompanion.getConstructor();
                        Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized12 = LayoutKt.materializerOf(modifier);
                        if (!(composer3.getApplier() instanceof Applier)) {
                            ComposablesKt.invalidApplier();
                            throw null;
                        }
                        composer3.startReusableNode();
                        if (composer3.getInserting()) {
                            composer3.createNode(factory12);
                        } else {
                            composer3.useNode();
                        }
                        SkippableUpdater updater12 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy12, composer3,
                                density12, composer3, layoutDirection12, composer3, viewConfiguration12, composer3,
                                composer3);
                        Integer zero12 = 0;
                        materialized12.invoke(updater12, composer3, zero12);
                        composer3.startReplaceableGroup(2058660585);
                        composer3.startReplaceableGroup(-678309503);
                        // The battery icon is passed to a1.s1_2.a with create_sensor_reports_title
                        // as its description. The same string also describes the sensor icon.
                        a1.s1_2.a(PainterResources_androidKt.painterResource(radioBattery > 75 ? com.esri.responder.elevenone.R.drawable.ic_battery_100_percent
                                : radioBattery > 50 ? com.esri.responder.elevenone.R.drawable.ic_battery_75_percent
                                : radioBattery > 20 ? com.esri.responder.elevenone.R.drawable.ic_battery_50_percent
                                : com.esri.responder.elevenone.R.drawable.ic_battery_20_percent, composer3, 0),
                                StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.create_sensor_reports_title, composer3, 0),
                                rowScope.align(modifier, Alignment.Companion.getCenterVertically()), 0L, composer3, 8, 8);
                        // radioBattery is boxed into the single format argument of
                        // battery_percent. A level of 42 is passed as the Integer 42.
                        String radioBatteryText = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.battery_percent,
                                new Object[]{radioBattery}, composer3, 0);
                        long radioBatteryColor = ColorTokens.subtitleText(MaterialTheme.INSTANCE.getColors(composer3, 0));
                        long radioBatterySize = CommonViewKt.dimens.fontSizeSubtitle;
                        FontWeight radioBatteryWeight = FontWeight.Companion.getNormal();
                        x4.c(radioBatteryText, o0.l_2.O(modifier, CommonViewKt.dimens.paddingSmall, 0.0F,
                                0.0F, 0.0F, 14), radioBatteryColor, radioBatterySize, null, radioBatteryWeight, null, 0L,
                                null, a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199728, 0, 64976);
                        // No explicit endReplaceableGroup or endNode calls follow the battery
                        // row's children. The only call after them is m_2.a(composer3), and the
                        // sign-out button at the end has the same shape.
                        androidx.activity.m_2.a(composer3);
                    }
                    // The first call closes group 116079117. The following five close the radio
                    // info column in reverse of its opening order.
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // A present radio shows the settings string. Without one, the connect id saved
                    // in connectRes from the sensor row is shown.
                    String radioAction = StringResources_androidKt.stringResource(currentState.getTaldeRa() != null
                            ? com.esri.responder.elevenone.R.string.settings : connectRes, composer3, 0);
                    long radioActionColor = ColorTokens.accentColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long radioActionSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight radioActionWeight = FontWeight.Companion.getNormal();
                    Function1<? super SettingsAction, Unit> linkHandler;
                    // linkHandler is assigned from sensorHandler inside this argument list and
                    // reused by all four about links. EmitStopOrRefreshAction is built anew on
                    // each run with currentState.
                    x4.c(radioAction, CommonViewKt.debouncedClickable(rowScope.align(modifier, Alignment.Companion.getCenterVertically()),
                            new EmitStopOrRefreshAction(currentState, linkHandler = sensorHandler), composer3, 0),
                            radioActionColor, radioActionSize, null, radioActionWeight, null, 0L, null, a3.e_2.a(), 0L,
                            0, false, 0, null, null, composer3, 199680, 0, 64976);
                    // The first five calls close the radio row and the next five close the devices
                    // column. Together they return the composer to the outer column's level.
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    composer3.endNode();
                    composer3.endReplaceableGroup();
                    composer3.endReplaceableGroup();
                    // about section
                    long aboutDividerColor = ColorTokens.getOutline(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    f0_2.a(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.outlineThin), aboutDividerColor,
                            0.0F, 0.0F, composer3, 6, 12);
                    Arrangement.HorizontalOrVertical aboutSpacing = s0.i_2.a(CommonViewKt.dimens.paddingLarge);
                    // Unlike the other sections, the about column wraps its content and does not
                    // fill the width. Each link inside it sets fillMaxWidth on its own modifier.
                    Modifier aboutColumnModifier = o0.l_2.M(SizeKt.wrapContentHeight(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), Alignment.Companion.getCenterVertically(), false),
                            CommonViewKt.dimens.paddingStandard, 0.0F, 2);
                    composer3.startReplaceableGroup(-483455358);
                    MeasurePolicy policy13 = ColumnKt.columnMeasurePolicy(aboutSpacing, horizontalStart, composer3, 0);
                    Density density13 = y_2.a(composer3, -1323940314);
                    LayoutDirection layoutDirection13 = composer3.consume(CompositionLocalsKt.getLocalLayoutDirection());
                    ViewConfiguration viewConfiguration13 = composer3.consume(CompositionLocalsKt.getLocalViewConfiguration());
                    Function0<ComposeUiNode> factory13 = nodeCompanion.getConstructor();
                    Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materialized13 = LayoutKt.materializerOf(aboutColumnModifier);
                    if (!(composer3.getApplier() instanceof Applier)) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer3.startReusableNode();
                    if (composer3.getInserting()) {
                        composer3.createNode(factory13);
                    } else {
                        composer3.useNode();
                    }
                    SkippableUpdater updater13 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy13, composer3,
                            density13, composer3, layoutDirection13, composer3, viewConfiguration13, composer3,
                            composer3);
                    Integer zero13 = 0;
                    materialized13.invoke(updater13, composer3, zero13);
                    composer3.startReplaceableGroup(2058660585);
                    composer3.startReplaceableGroup(-1163856341);
                    String aboutHeader = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.about, composer3, 0);
                    long aboutHeaderColor = ColorTokens.resolveColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long aboutHeaderSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight aboutHeaderWeight = FontWeight.Companion.getSemiBold();
                    x4.c(aboutHeader, SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), aboutHeaderColor, aboutHeaderSize, null,
                            aboutHeaderWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0,
                            65488);
                    // The about text and the three links after it use the accent color. Each one
                    // carries its own debouncedClickable modifier rather than sitting in a row.
                    String aboutLabel = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.about_mission_responder,
                            composer3, 0);
                    long aboutColor = ColorTokens.accentColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long aboutSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight aboutWeight = FontWeight.Companion.getNormal();
                    Modifier aboutModifier = SizeKt.fillMaxWidth(o0.l_2.M(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), CommonViewKt.dimens.paddingStandard,
                            0.0F, 2), 1.0F);
                    // Each about link rebuilds its callback only when linkHandler changes or its
                    // slot still equals Composer.a_2.b.
                    composer3.startReplaceableGroup(1157296644);
                    boolean aboutHandlerChanged = composer3.changed(linkHandler);
                    Object openAboutCache = composer3.rememberedValue();
                    if (aboutHandlerChanged || openAboutCache == Composer.Companion.getEmpty()) {
                        openAboutCache = new EmitReadAction(linkHandler);
                        composer3.updateRememberedValue(openAboutCache);
                    }
                    composer3.endReplaceableGroup();
                    x4.c(aboutLabel, CommonViewKt.debouncedClickable(aboutModifier, (Function0<Unit>) openAboutCache, composer3, 0), aboutColor,
                            aboutSize, null, aboutWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null,
                            composer3, 199680, 0, 64976);
                    String qrCodeLabel = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.view_portal_qr_code, composer3, 0);
                    long qrCodeColor = ColorTokens.accentColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long qrCodeSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight qrCodeWeight = FontWeight.Companion.getNormal();
                    Modifier qrCodeModifier = o0.l_2.M(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F), CommonViewKt.dimens.paddingStandard,
                            0.0F, 2);
                    // Each of the four links has its own remember group, so the callbacks sit in
                    // separate slots even though all four are keyed on linkHandler. Reordering or
                    // removing a link reorders those slots.
                    composer3.startReplaceableGroup(1157296644);
                    boolean qrCodeHandlerChanged = composer3.changed(linkHandler);
                    Object viewQrCodeCache = composer3.rememberedValue();
                    if (qrCodeHandlerChanged || viewQrCodeCache == Composer.Companion.getEmpty()) {
                        viewQrCodeCache = new EmitPairAction(linkHandler);
                        composer3.updateRememberedValue(viewQrCodeCache);
                    }
                    composer3.endReplaceableGroup();
                    x4.c(qrCodeLabel, CommonViewKt.debouncedClickable(qrCodeModifier, (Function0<Unit>) viewQrCodeCache, composer3, 0),
                            qrCodeColor, qrCodeSize, null, qrCodeWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0,
                            null, null, composer3, 199680, 0, 64976);
                    String troubleshootingLabel = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.troubleshooting,
                            composer3, 0);
                    long troubleshootingColor = ColorTokens.accentColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long troubleshootingSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight troubleshootingWeight = FontWeight.Companion.getNormal();
                    Modifier troubleshootingModifier = o0.l_2.M(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F),
                            CommonViewKt.dimens.paddingStandard, 0.0F, 2);
                    // The troubleshooting link stores EmitResetAction under the same linkHandler
                    // key. It changes only when the caller passes a different handler object.
                    composer3.startReplaceableGroup(1157296644);
                    boolean troubleshootingHandlerChanged = composer3.changed(linkHandler);
                    Object openTroubleshootingCache = composer3.rememberedValue();
                    if (troubleshootingHandlerChanged || openTroubleshootingCache == Composer.Companion.getEmpty()) {
                        openTroubleshootingCache = new EmitResetAction(linkHandler);
                        composer3.updateRememberedValue(openTroubleshootingCache);
                    }
                    composer3.endReplaceableGroup();
                    x4.c(troubleshootingLabel, CommonViewKt.debouncedClickable(troubleshootingModifier,
                            (Function0<Unit>) openTroubleshootingCache, composer3, 0), troubleshootingColor, troubleshootingSize,
                            null, troubleshootingWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null,
                            composer3, 199680, 0, 64976);
                    String webHelpLabel = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.web_help, composer3, 0);
                    long webHelpColor = ColorTokens.accentColor(MaterialTheme.INSTANCE.getColors(composer3, 0));
                    long webHelpSize = CommonViewKt.dimens.fontSizeSubtitle;
                    FontWeight webHelpWeight = FontWeight.Companion.getNormal();
                    Modifier webHelpModifier = o0.l_2.M(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F), CommonViewKt.dimens.paddingStandard,
                            0.0F, 2);
                    // The web help link stores EmitConnectAction under the same linkHandler key,
                    // the last of the four remembered link callbacks.
                    composer3.startReplaceableGroup(1157296644);
                    boolean webHelpHandlerChanged = composer3.changed(linkHandler);
                    Object openWebHelpCache = composer3.rememberedValue();
                    if (webHelpHandlerChanged || openWebHelpCache == Composer.Companion.getEmpty()) {
                        openWebHelpCache = new EmitConnectAction(linkHandler);
                        composer3.updateRememberedValue(openWebHelpCache);
                    }
                    composer3.endReplaceableGroup();
                    x4.c(webHelpLabel, CommonViewKt.debouncedClickable(webHelpModifier, (Function0<Unit>) openWebHelpCache, composer3, 0),
                            webHelpColor, webHelpSize, null, webHelpWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0,
                            null, null, composer3, 199680, 0, 64976);
                    // As after the radio battery row, m_2.a(composer3) is the only call that
                    // follows the last link. No explicit group or node closings are written for
                    // the about column.
                    androidx.activity.m_2.a(composer3);
                    // sign out button
                    androidx.compose.material.ButtonColors buttonColors = a1.p_2.c(composer3, 0);
                    Modifier signOutBase = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F);
                    float bottomPadding = CommonViewKt.dimens.paddingStandard;
                    Modifier signOutModifier = o0.l_2.O(signOutBase, CommonViewKt.dimens.paddingStandard, 0.0F,
                            CommonViewKt.dimens.paddingStandard, bottomPadding, 2);
                    // The button's click is remembered against signOutDialogShown, the first state
                    // created in this body. The button passes that flag to MarkFlagTrueAction, and
                    // the dialog at the top reads the same object.
                    composer3.startReplaceableGroup(1157296644);
                    boolean signOutShownChanged = composer3.changed(signOutDialogShown);
                    Object showSignOutCache = composer3.rememberedValue();
                    if (signOutShownChanged || showSignOutCache == Composer.Companion.getEmpty()) {
                        showSignOutCache = new MarkFlagTrueAction(signOutDialogShown);
                        composer3.updateRememberedValue(showSignOutCache);
                    }
                    composer3.endReplaceableGroup();
                    // The button's label content is SettingsScreenContent.INSTANCE.getContent(),
                    // and its click is the remembered MarkFlagTrueAction. Nothing on the button
                    // calls performAction directly.
                    ButtonKt.OutlinedButton((Function0<Unit>) showSignOutCache, signOutModifier, false, null, null, null, null, buttonColors, null,
                            SettingsScreenContent.INSTANCE.getContent(), composer3, 805306368, 380);
                    androidx.activity.m_2.a(composer3);
                }
            }

            /**
             * The arity 3 given to Lambda matches the three arguments that invoke accepts.
             */
            public ScreenContent() {
                super(3);
            }

            /**
             * The cast throws ClassCastException if the state holds anything other than a
             * ShortcutType. A null value is returned as null.
             */
            public static final ShortcutType getLocationSetting(MutableState state) {
                return (ShortcutType) state.getValue();
            }

            /**
             * The boolean is boxed to Boolean before being stored, so the readers below can unbox
             * it again.
             */
            public static final void setFlag(MutableState state, boolean value) {
                state.setValue(value);
            }

            /**
             * The cast throws ClassCastException if the state holds anything other than a
             * BroadcastPolicy. A null value is returned as null.
             */
            public static final BroadcastPolicy getBackgroundMessagesSetting(MutableState state) {
                return (BroadcastPolicy) state.getValue();
            }

            /**
             * The three readers differ only by name. Each unboxes the stored Boolean, so each
             * needs a non-null value in its state.
             */
            public static final boolean isSignOutDialogShown(MutableState<Boolean> state) {
                return state.getValue().booleanValue();
            }

            public static final boolean isLocationDialogShown(MutableState<Boolean> state) {
                return state.getValue().booleanValue();
            }

            public static final boolean isBackgroundMessagesDialogShown(MutableState<Boolean> state) {
                return state.getValue().booleanValue();
            }

            /**
             * Adapts the untyped call to content. flags may be any Number and is narrowed with
             * intValue(). The result is always Unit.INSTANCE.
             */
            @Override
            public final Object invoke(Object paddingValues, Object composer3, Object flags) {
                content((PaddingValues) paddingValues, (Composer) composer3, ((Number) flags).intValue());
                return Unit.INSTANCE;
            }
        }
        // composableLambda under key -671972639 wraps a fresh ScreenContent each run. The wrapper
        // and settingsTitleContent both go to a1.n2_2.a, whose other arguments are left null, zero
        // or false.
        a1.n2_2.a(null, null, (Function2) SettingsScreenContent.settingsTitleContent, null, null, null, 0, false, null, false, null, 0.0F,
                0L, 0L, 0L, 0L, 0L, (Function3) ComposableLambdaKt.composableLambda(composer2, -671972639, true, new ScreenContent()), composer2, 384,
                12582912, 131067);
        // When composer2.endRestartGroup() returns null, no restart callback is registered.
        ScopeUpdateScope endRestartGroup = composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Restart calls showDeviceSettings again with the arguments captured from this call.
            // changed | 1 sets the lowest bit: 0 becomes 1 and 6 becomes 7. defaults is passed
            // unchanged, so the same parameters default to null again.
            final class Restart extends kotlin.jvm.internal.Lambda implements Function2 {
                @Override
                public final Object invoke(Object restartComposer, Object force) {
                    Composer composer3 = (Composer) restartComposer;
                    ((Number) force).intValue();
                    // memberPresenceFlow2 and missionActions2 are the resolved values. With an
                    // unchanged defaults mask, a restart gives the same nulls as the first run.
                    DeviceSettingsScreen.showDeviceSettings(viewState, performAction, memberPresenceFlow2,
                            missionActions2, composer3, changed | 1, defaults);
                    return Unit.INSTANCE;
                }

                /**
                 * The arity 2 given to Lambda matches the composer and force arguments that invoke
                 * receives.
                 */
                public Restart() {
                    super(2);
                }
            }
            // updateScope attaches Restart to the scope just closed. When that scope is
            // invalidated, Restart runs the whole screen again with the captured arguments.
            endRestartGroup.updateScope(new Restart());
        }
    }
}
