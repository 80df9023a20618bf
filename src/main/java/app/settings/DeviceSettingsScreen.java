package app.settings;

import a1.f0_2;
import a1.f4_2;
import a1.g4_2;
import a1.n2_2;
import a1.r_2;
import a1.s1_2;
import a1.v1_2;
import a1.x4;

import ag.w0_2;

import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import app.mission.model.MemberPresence;
import app.mission.model.UserProfile;
import app.mission5.MissionActions;
import app.settings.options.BackgroundMessagesSetting;
import app.settings.options.LocationSetting;
import app.ui.AppTheme;
import app.ui.Avatar;
import app.ui.theme.AppColors;

import d1.j2_2;
import d1.u1_2;
import d1.v0_2;
import d1.w1_2;

import app.di.y_2;

import m5.x_2;

import p0.i1_2;

import app.ui.boxlayout.e1_2;
import s0.f_2$j;
import s0.f_2$k;
import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.m1_2;
import app.ui.boxlayout.q1_2;

import tc.t_2;

/**
 * Builds the device settings screen: three confirmation dialogs (sign out, location, background
 * messages), then one column holding the user, mission, general, devices and about sections and a
 * sign-out button.
 */
public final class DeviceSettingsScreen {
    /**
     * The defaults bitmask overrides two arguments. Bit 4 forces memberPresenceFlow to null and
     * bit 8 forces missionActions to null, whatever the caller passed. With defaults = 12 both are
     * dropped; with 0 both are used as given. viewState is dereferenced without a null check, so
     * it must always be supplied.
     */
    public static final void showDeviceSettings(SettingsOverviewModel.ViewState viewState,
            fd.l_2<? super SettingsAction, t_2> performAction, w0_2<MemberPresence> memberPresenceFlow,
            MissionActions missionActions, d1.g_2 composer, int changed, int defaults) {
        d1.g_2 composer2 = composer.q(1681941087);
        w0_2 memberPresenceFlow3 = (defaults & 4) != 0 ? null : memberPresenceFlow;
        MissionActions missionActions3 = (defaults & 8) != 0 ? null : missionActions;
        SettingsScreenContent settingsScreenContent = SettingsScreenContent.INSTANCE;
        // These copies, not the raw parameters, are what the body and the restart callback read. A
        // value nulled by defaults therefore stays null on every later pass.
        w0_2 memberPresenceFlow2 = memberPresenceFlow3;
        MissionActions missionActions2 = missionActions3;
        // The three-argument body (padding, composer, flags) handed to n2_2.a. It captures
        // viewState, performAction, changed and the defaulted copies from the enclosing call.
        final class ScreenContent extends gd.j_2 implements fd.q_2 {
            public final void content(e1_2 paddingValues, d1.g_2 composer3, int flags) {
                // Skip rule: of the bits 0x01, 0x10 and 0x40 in flags, only 0x10 may be set, and
                // composer3.s() must also return true. In that case only composer3.x() runs and
                // nothing below is emitted. For example, flags = 0x10 can skip, but 0x11 or 0x50
                // always runs the body.
                if ((flags & 0x51) == 16 && composer3.s()) {
                    composer3.x();
                } else {
                    // sign out confirmation dialog
                    v0_2 signOutDialogShown = (v0_2) androidx.activity.n_2.o(new Object[0], null,
                            SignOutDialogInitializer.INSTANCE, composer3, 6);
                    // All five holders are created here, ahead of the column, because the location
                    // row and the sign-out button reuse these same holders to open their dialogs.
                    boolean showSignOutDialog = isSignOutDialogShown(signOutDialogShown);
                    // The dismiss callback is rebuilt only when composer3.M reports
                    // signOutDialogShown as changed or the stored slot equals d1.g_2.a_2.b.
                    // Otherwise the object stored earlier is reused. Every cached callback below
                    // follows the same shape.
                    composer3.e(1157296644);
                    boolean signOutDialogChanged = composer3.M(signOutDialogShown);
                    Object dismissSignOutCache = composer3.f();
                    if (signOutDialogChanged || dismissSignOutCache == d1.g_2.a_2.b) {
                        dismissSignOutCache = new DismissSignOutDialog(signOutDialogShown);
                        composer3.E(dismissSignOutCache);
                    }
                    composer3.J();
                    fd.a_2 dismissSignOut = (fd.a_2) dismissSignOutCache;
                    fd.l_2<? super SettingsAction, t_2> signOutHandler = performAction;
                    // Keyed on performAction, so a new handler instance produces a new
                    // ConfirmSignOut instead of keeping one bound to the old handler.
                    composer3.e(1157296644);
                    boolean signOutHandlerChanged = composer3.M(signOutHandler);
                    Object confirmSignOutCache = composer3.f();
                    if (signOutHandlerChanged || confirmSignOutCache == d1.g_2.a_2.b) {
                        confirmSignOutCache = new ConfirmSignOut(signOutHandler);
                        composer3.E(confirmSignOutCache);
                    }
                    composer3.J();
                    // The sign-out dialog passes null where the other two dialogs pass a content
                    // block, so it shows only a title and message.
                    AppTheme.confirmationDialog(showSignOutDialog, dismissSignOut, (fd.a_2) confirmSignOutCache,
                            x_2.B(com.esri.responder.elevenone.R.string.sign_out, composer3),
                            x_2.B(com.esri.responder.elevenone.R.string.eaf_are_you_sure_you_want_to_sign_out, composer3),
                            null, false, null, null, composer3, 0, 480);
                    // location settings dialog
                    v0_2 locationDialogShown = (v0_2) androidx.activity.n_2.o(new Object[0], null,
                            LocationDialogInitializer.INSTANCE, composer3, 6);
                    // The working location choice is seeded from viewState. The dismiss and
                    // confirm callbacks receive this holder together with viewState and the
                    // visibility holder.
                    v0_2 locationSetting = (v0_2) androidx.activity.n_2.o(new Object[0], null,
                            new LocationSettingInitializer(viewState), composer3, 6);
                    SettingsOverviewModel.ViewState locationViewState;
                    // Unlike the sign-out callbacks, these are built fresh on every pass with no
                    // cached slot. locationViewState is assigned inline so both callbacks get the
                    // same viewState.
                    AppTheme.confirmationDialog(isLocationDialogShown(locationDialogShown),
                            new DismissLocationDialog(locationViewState = viewState, locationSetting, locationDialogShown),
                            new ConfirmLocationSetting(locationViewState, performAction, locationSetting,
                                    locationDialogShown),
                            x_2.B(com.esri.responder.elevenone.R.string.location_settings, composer3),
                            x_2.B(com.esri.responder.elevenone.R.string.location_settings_desc, composer3),
                            (fd.p_2) lg.n_2.r(composer3, 1122549142, new LocationSettingContent(locationSetting)), false,
                            null, null, composer3, 196608, 448);
                    // background messages dialog
                    v0_2 backgroundMessagesDialogShown = (v0_2) androidx.activity.n_2.o(new Object[0], null,
                            BackgroundMessagesDialogInitializer.INSTANCE, composer3, 6);
                    // Seeded from viewState the same way as the location setting.
                    v0_2 backgroundMessagesSetting = (v0_2) androidx.activity.n_2.o(new Object[0], null,
                            new BackgroundMessagesSettingInitializer(viewState), composer3, 6);
                    SettingsOverviewModel.ViewState backgroundViewState;
                    // ConfirmBackgroundMessagesSetting takes the visibility holder before the
                    // setting holder, the reverse of ConfirmLocationSetting, so swapping them
                    // compiles only if the parameter types allow it. This dialog passes null as
                    // its message.
                    AppTheme.confirmationDialog(isBackgroundMessagesDialogShown(backgroundMessagesDialogShown),
                            new DismissBackgroundMessagesDialog(backgroundViewState = viewState,
                                    backgroundMessagesSetting, backgroundMessagesDialogShown),
                            new ConfirmBackgroundMessagesSetting(backgroundViewState, performAction,
                                    backgroundMessagesDialogShown, backgroundMessagesSetting),
                            x_2.B(com.esri.responder.elevenone.R.string.background_messages, composer3), null,
                            (fd.p_2) lg.n_2.r(composer3, 2023617077,
                                    new BackgroundMessagesContent(backgroundMessagesSetting)),
                            false, null, null, composer3, 196608, 464);
                    // Children of the outer column are separated by the theme spacing. The about
                    // column uses getSectionSpacing instead.
                    s0.f_2 arrangement = s0.f_2.a;
                    s0.f_2.e_2 spacing = arrangement.g(AppTheme.getDimensions().getSpacing());
                    o1.h_2.a_2 modifier = o1.h_2.a_2.a;
                    o1.h_2 columnModifier = b1.a_2.f(q1_2.f(modifier), b1.a_2.e(composer3));
                    // The aliases introduced later (currentState, handler, sensorHandler,
                    // linkHandler) all end up pointing at these same two objects, viewState and
                    // performAction.
                    SettingsOverviewModel.ViewState state = viewState;
                    w0_2<MemberPresence> presenceFlow = memberPresenceFlow2;
                    MissionActions actions = missionActions2;
                    int outerChanged = changed;
                    fd.l_2<? super SettingsAction, t_2> actionHandler = performAction;
                    // Every layout block in this body has the same shape. It opens with
                    // composer3.e and a layout key (-483455358 for columns, 693286680 for rows),
                    // then y_2.a with -1323940314, composer3.r(), composer3.e(2058660585) and a
                    // scope key. Nested blocks are closed by J, J, K, J, J in that order. Adding
                    // or removing a child block means keeping openings and closings in mirror
                    // order.
                    composer3.e(-483455358);
                    o1.b_2.a_2 horizontalStart = o1.a_2.a_3.j;
                    h2.x_2 columnPolicy = s0.p_2.a(spacing, horizontalStart, composer3);
                    // -1323940314 is the same key the location row passes straight to composer3.e
                    // before reading q0_2.c().
                    d3.b_2 density = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection = composer3.N(q0_2.d());
                    b2_2 viewConfiguration = composer3.N(q0_2.e());
                    j2.a_2.a_3 nodeCompanion = j2.a_2.h;
                    fd.a_2<j2.a_2> factory = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized = h2.p_2.b(columnModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, columnPolicy, composer3,
                            density, composer3, layoutDirection, composer3, viewConfiguration, composer3, composer3);
                    Integer zero = 0;
                    ((k1.b_2) (Object) materialized).F(updater, composer3, zero);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    // signed-in user
                    composer3.e(-1958912786);
                    // Without a user the whole header row, avatar and names included, is left out.
                    // The sections below do not depend on it.
                    if (state.getUser() != null) {
                        o1.h_2 userRowBase = q1_2.h(q1_2.p(modifier));
                        float topPadding = AppTheme.getDimensions().getSpacing();
                        o1.h_2 userRowModifier = o0.l_2.O(userRowBase, AppTheme.getDimensions().getSpacing(),
                                topPadding, AppTheme.getDimensions().getSpacing(), 0.0F, 8);
                        composer3.e(693286680);
                        h2.x_2 policy1 = j1_2.a(s0.f_2.b, o1.a_2.a_3.h, composer3);
                        d3.b_2 density1 = (d3.b_2) y_2.a(composer3, -1323940314);
                        d3.j_2 layoutDirection1 = composer3.N(q0_2.d());
                        b2_2 viewConfiguration1 = composer3.N(q0_2.e());
                        fd.a_2<j2.a_2> factory1 = nodeCompanion.a();
                        fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized1 = h2.p_2.b(userRowModifier);
                        if (!(composer3.u() instanceof d1.d_2)) {
                            ((e.d_2) null).I();
                            throw null;
                        }
                        composer3.r();
                        if (composer3.l()) {
                            composer3.F(factory1);
                        } else {
                            composer3.C();
                        }
                        w1_2 updater1 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy1, composer3,
                                density1, composer3, layoutDirection1, composer3, viewConfiguration1, composer3,
                                composer3);
                        Integer zero1 = 0;
                        ((k1.b_2) (Object) materialized1).F(updater1, composer3, zero1);
                        composer3.e(2058660585);
                        composer3.e(-678309503);
                        UserProfile user = state.getUser();
                        float avatarSize = AppTheme.getDimensions().getAvatarSize();
                        s0.w1_2 alignment = new s0.w1_2();
                        modifier.r0(alignment);
                        // presenceFlow and actions may be null here when defaults had bit 4 or bit
                        // 8 set.
                        Avatar.display(user, presenceFlow, actions, avatarSize, 0L, alignment, composer3,
                                outerChanged >> 3 & 0x380 | 0xc40, 16);
                        f_2$k top = s0.f_2.d;
                        o1.h_2 nameColumnModifier = o0.l_2.O(q1_2.q(modifier, null, 3),
                                AppTheme.getDimensions().getSmallSpacing(), 0.0F, 0.0F, 0.0F, 14);
                        composer3.e(-483455358);
                        h2.x_2 policy2 = s0.p_2.a(top, horizontalStart, composer3);
                        d3.b_2 density2 = (d3.b_2) y_2.a(composer3, -1323940314);
                        d3.j_2 layoutDirection2 = composer3.N(q0_2.d());
                        b2_2 viewConfiguration2 = composer3.N(q0_2.e());
                        fd.a_2<j2.a_2> factory2 = nodeCompanion.a();
                        fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized2 = h2.p_2.b(nameColumnModifier);
                        if (!(composer3.u() instanceof d1.d_2)) {
                            ((e.d_2) null).I();
                            throw null;
                        }
                        composer3.r();
                        if (composer3.l()) {
                            composer3.F(factory2);
                        } else {
                            composer3.C();
                        }
                        w1_2 updater2 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy2, composer3,
                                density2, composer3, layoutDirection2, composer3, viewConfiguration2, composer3,
                                composer3);
                        Integer zero2 = 0;
                        ((k1.b_2) (Object) materialized2).F(updater2, composer3, zero2);
                        composer3.e(2058660585);
                        composer3.e(-1163856341);
                        String name = state.getUser().getName();
                        j2_2 localColors = r_2.a_6;
                        long nameColor = AppColors.getTextPrimary((a1.q_2) composer3.N(localColors));
                        long nameSize = AppTheme.getDimensions().getFontSize();
                        u2.o_2.a_2 fontWeights = u2.o_2.b;
                        u2.o_2 nameWeight = fontWeights.a();
                        x4.c(name, q1_2.q(modifier, null, 3), nameColor, nameSize, null, nameWeight, null, 0L, null,
                                null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                        String username = state.getUser().getUsername();
                        long usernameColor = AppColors.getTextSecondary((a1.q_2) composer3.N(localColors));
                        long usernameSize = AppTheme.getDimensions().getFontSize();
                        u2.o_2 usernameWeight = fontWeights.a();
                        x4.c(username, q1_2.p(modifier), usernameColor, usernameSize, null, usernameWeight, null, 0L,
                                null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                        composer3.J();
                        composer3.J();
                        composer3.K();
                        composer3.J();
                        composer3.J();
                        composer3.J();
                        composer3.J();
                        composer3.K();
                        composer3.J();
                        composer3.J();
                    }
                    composer3.J();
                    // current mission
                    composer3.e(-1958910614);
                    // The divider above the mission block sits inside this if. With no mission
                    // set, the general divider directly follows the user row.
                    if (state.getCurrentMission() != null) {
                        j2_2 localColors = r_2.a_6;
                        long dividerColor = AppColors.getDivider((a1.q_2) composer3.N(localColors));
                        f0_2.a(q1_2.i(q1_2.h(modifier), AppTheme.getDimensions().getDividerHeight()), dividerColor,
                                0.0F, 0.0F, composer3, 6, 12);
                        s0.f_2.e_2 missionSpacing = arrangement.g(AppTheme.getDimensions().getSpacing());
                        o1.h_2 missionColumnModifier = o0.l_2.M(q1_2.h(q1_2.p(modifier)),
                                AppTheme.getDimensions().getSpacing(), 0.0F, 2);
                        composer3.e(-483455358);
                        h2.x_2 policy1 = s0.p_2.a(missionSpacing, horizontalStart, composer3);
                        d3.b_2 density1 = (d3.b_2) y_2.a(composer3, -1323940314);
                        d3.j_2 layoutDirection1 = composer3.N(q0_2.d());
                        b2_2 viewConfiguration1 = composer3.N(q0_2.e());
                        fd.a_2<j2.a_2> factory1 = nodeCompanion.a();
                        fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized1 = h2.p_2.b(missionColumnModifier);
                        if (!(composer3.u() instanceof d1.d_2)) {
                            ((e.d_2) null).I();
                            throw null;
                        }
                        composer3.r();
                        if (composer3.l()) {
                            composer3.F(factory1);
                        } else {
                            composer3.C();
                        }
                        w1_2 updater1 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy1, composer3,
                                density1, composer3, layoutDirection1, composer3, viewConfiguration1, composer3,
                                composer3);
                        Integer zero1 = 0;
                        ((k1.b_2) (Object) materialized1).F(updater1, composer3, zero1);
                        composer3.e(2058660585);
                        composer3.e(-1163856341);
                        String missionHeader = x_2.B(com.esri.responder.elevenone.R.string.current_mission, composer3);
                        long headerColor = AppColors.getTextPrimary((a1.q_2) composer3.N(localColors));
                        long headerSize = AppTheme.getDimensions().getFontSize();
                        u2.o_2.a_2 fontWeights = u2.o_2.b;
                        u2.o_2 headerWeight = fontWeights.b();
                        x4.c(missionHeader, q1_2.q(modifier, null, 3), headerColor, headerSize, null, headerWeight,
                                null, 0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                        o1.h_2 missionRowModifier = q1_2.p(q1_2.h(modifier));
                        composer3.e(693286680);
                        h2.x_2 policy2 = j1_2.a(s0.f_2.b, o1.a_2.a_3.h, composer3);
                        d3.b_2 density2 = (d3.b_2) y_2.a(composer3, -1323940314);
                        d3.j_2 layoutDirection2 = composer3.N(q0_2.d());
                        b2_2 viewConfiguration2 = composer3.N(q0_2.e());
                        fd.a_2<j2.a_2> factory2 = nodeCompanion.a();
                        fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized2 = h2.p_2.b(missionRowModifier);
                        if (!(composer3.u() instanceof d1.d_2)) {
                            ((e.d_2) null).I();
                            throw null;
                        }
                        composer3.r();
                        if (composer3.l()) {
                            composer3.F(factory2);
                        } else {
                            composer3.C();
                        }
                        w1_2 updater2 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy2, composer3,
                                density2, composer3, layoutDirection2, composer3, viewConfiguration2, composer3,
                                composer3);
                        Integer zero2 = 0;
                        ((k1.b_2) (Object) materialized2).F(updater2, composer3, zero2);
                        composer3.e(2058660585);
                        composer3.e(-678309503);
                        m1_2 rowScope = m1_2.a;
                        i1_2.a(((e.d_2) null).S(com.esri.responder.elevenone.R.drawable.ic_arcgis_mission, composer3),
                                x_2.B(com.esri.responder.elevenone.R.string.current_mission, composer3),
                                rowScope.a(modifier), null, null, 0.0F, null, composer3, 8, 120);
                        // The mission is shown by name only. The null check above is the only
                        // guard it needs.
                        String missionName = state.getCurrentMission();
                        long missionColor = AppColors.getTextPrimary((a1.q_2) composer3.N(localColors));
                        long missionSize = AppTheme.getDimensions().getFontSize();
                        u2.o_2 missionWeight = fontWeights.a();
                        x4.c(missionName,
                                rowScope.a(o0.l_2.O(rowScope.c(q1_2.p(modifier), true),
                                        AppTheme.getDimensions().getSpacing(), 0.0F, 0.0F, 0.0F, 14)),
                                missionColor, missionSize, null, missionWeight, null, 0L, null, a3.e_2.a(), 0L, 0,
                                false, 0, null, null, composer3, 199680, 0, 64976);
                        composer3.J();
                        composer3.J();
                        composer3.K();
                        composer3.J();
                        composer3.J();
                        composer3.J();
                        composer3.J();
                        composer3.K();
                        composer3.J();
                        composer3.J();
                    }
                    composer3.J();
                    // general section
                    long generalDividerColor = AppColors.getDivider(v1_2.a(composer3));
                    f0_2.a(q1_2.i(q1_2.h(modifier), AppTheme.getDimensions().getDividerHeight()), generalDividerColor,
                            0.0F, 0.0F, composer3, 6, 12);
                    s0.f_2.e_2 generalSpacing = arrangement.g(AppTheme.getDimensions().getSpacing());
                    o1.h_2 generalColumnModifier = o0.l_2.M(q1_2.h(q1_2.p(modifier)),
                            AppTheme.getDimensions().getSpacing(), 0.0F, 2);
                    composer3.e(-483455358);
                    h2.x_2 policy1 = s0.p_2.a(generalSpacing, horizontalStart, composer3);
                    d3.b_2 density1 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection1 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration1 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory1 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized1 = h2.p_2.b(generalColumnModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory1);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater1 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy1, composer3,
                            density1, composer3, layoutDirection1, composer3, viewConfiguration1, composer3, composer3);
                    Integer zero1 = 0;
                    ((k1.b_2) (Object) materialized1).F(updater1, composer3, zero1);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    String generalHeader = x_2.B(com.esri.responder.elevenone.R.string.general, composer3);
                    long generalColor = AppColors.getTextPrimary(v1_2.a(composer3));
                    long generalSize = AppTheme.getDimensions().getFontSize();
                    // b() is used only for the four section headers (current mission, general,
                    // devices, about), and a() for all other text.
                    u2.o_2.a_2 fontWeights = u2.o_2.b;
                    u2.o_2 generalWeight = fontWeights.b();
                    x4.c(generalHeader, q1_2.q(modifier, null, 3), generalColor, generalSize, null, generalWeight, null,
                            0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                    // dark mode row
                    o1.h_2 darkModeRowModifier = q1_2.i(q1_2.h(modifier), AppTheme.getDimensions().getRowHeight());
                    composer3.e(693286680);
                    // These two are shared by every row built after this point.
                    f_2$j rowArrangement = s0.f_2.b;
                    o1.b_2.b_3 centerVertically = o1.a_2.a_3.h;
                    h2.x_2 policy2 = j1_2.a(rowArrangement, centerVertically, composer3);
                    d3.b_2 density2 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection2 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration2 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory2 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized2 = h2.p_2.b(darkModeRowModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory2);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater2 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy2, composer3,
                            density2, composer3, layoutDirection2, composer3, viewConfiguration2, composer3, composer3);
                    Integer zero2 = 0;
                    ((k1.b_2) (Object) materialized2).F(updater2, composer3, zero2);
                    composer3.e(2058660585);
                    composer3.e(-678309503);
                    m1_2 rowScope = m1_2.a;
                    i1_2.a(((e.d_2) null).S(com.esri.responder.elevenone.R.drawable.ic_moon, composer3),
                            x_2.B(com.esri.responder.elevenone.R.string.dark_mode, composer3), rowScope.a(modifier),
                            null, null, 0.0F, null, composer3, 8, 120);
                    String darkModeLabel = x_2.B(com.esri.responder.elevenone.R.string.dark_mode, composer3);
                    long darkModeColor = AppColors.getTextPrimary(v1_2.a(composer3));
                    long darkModeSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 darkModeWeight = fontWeights.a();
                    x4.c(darkModeLabel,
                            rowScope.a(o0.l_2.O(rowScope.c(q1_2.p(modifier), true),
                                    AppTheme.getDimensions().getSpacing(), 0.0F, 0.0F, 0.0F, 14)),
                            darkModeColor, darkModeSize, null, darkModeWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false,
                            0, null, null, composer3, 199680, 0, 64976);
                    // The switch shows isDarkMode from this pass's state. currentState and
                    // handler, assigned inline in the call below, are reused by the sensor and
                    // radio rows.
                    boolean darkMode = state.isDarkMode();
                    f4_2 switchColors = x.d_2.b(v1_2.a(composer3).h(), AppColors.getSwitchCheckedTrack(),
                            AppColors.getSwitchUncheckedThumb(), composer3, 998);
                    o1.h_2 switchModifier = rowScope.a(q1_2.p(modifier));
                    SettingsOverviewModel.ViewState currentState;
                    fd.l_2<? super SettingsAction, t_2> handler;
                    g4_2.a(darkMode, new ToggleDarkMode(currentState = state, handler = actionHandler), switchModifier,
                            false, null, switchColors, composer3, 0, 24);
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    // location settings row
                    o1.h_2 locationRowBase = q1_2.i(q1_2.h(modifier), AppTheme.getDimensions().getRowHeight());
                    // The row's click handler is cached on locationDialogShown, the same holder
                    // that drives the location dialog's visibility at the top.
                    composer3.e(1157296644);
                    boolean locationDialogChanged = composer3.M(locationDialogShown);
                    Object showLocationCache = composer3.f();
                    if (locationDialogChanged || showLocationCache == d1.g_2.a_2.b) {
                        showLocationCache = new ShowLocationDialog(locationDialogShown);
                        composer3.E(showLocationCache);
                    }
                    composer3.J();
                    o1.h_2 locationRowModifier = AppTheme.clickable(locationRowBase, (fd.a_2) showLocationCache,
                            composer3);
                    composer3.e(693286680);
                    h2.x_2 policy3 = j1_2.a(rowArrangement, centerVertically, composer3);
                    // This row opens -1323940314 and reads q0_2.c() directly instead of going
                    // through y_2.a. Its closing sequence is the same.
                    composer3.e(-1323940314);
                    d3.b_2 density3 = composer3.N(q0_2.c());
                    d3.j_2 layoutDirection3 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration3 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory3 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized3 = h2.p_2.b(locationRowModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory3);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater3 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy3, composer3,
                            density3, composer3, layoutDirection3, composer3, viewConfiguration3, composer3, composer3);
                    Integer zero3 = 0;
                    ((k1.b_2) (Object) materialized3).F(updater3, composer3, zero3);
                    composer3.e(2058660585);
                    composer3.e(-678309503);
                    // The icon's description is the longer location_settings_desc, while the
                    // visible label is location_settings.
                    i1_2.a(((e.d_2) null).S(com.esri.responder.elevenone.R.drawable.ic_edit_location, composer3),
                            x_2.B(com.esri.responder.elevenone.R.string.location_settings_desc, composer3),
                            rowScope.a(modifier), null, null, 0.0F, null, composer3, 8, 120);
                    String locationLabel = x_2.B(com.esri.responder.elevenone.R.string.location_settings, composer3);
                    long locationColor = AppColors.getTextPrimary(v1_2.a(composer3));
                    long locationSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 locationWeight = fontWeights.a();
                    x4.c(locationLabel,
                            rowScope.a(rowScope.c(o0.l_2.O(q1_2.p(modifier), AppTheme.getDimensions().getSpacing(),
                                    0.0F, 0.0F, 0.0F, 14), true)),
                            locationColor, locationSize, null, locationWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false,
                            0, null, null, composer3, 199680, 0, 64976);
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    // devices section
                    long devicesDividerColor = AppColors.getDivider(v1_2.a(composer3));
                    f0_2.a(q1_2.i(q1_2.h(modifier), AppTheme.getDimensions().getDividerHeight()), devicesDividerColor,
                            0.0F, 0.0F, composer3, 6, 12);
                    s0.f_2.e_2 devicesSpacing = arrangement.g(AppTheme.getDimensions().getSpacing());
                    o1.h_2 devicesColumnModifier = o0.l_2.M(q1_2.h(q1_2.p(modifier)),
                            AppTheme.getDimensions().getSpacing(), 0.0F, 2);
                    composer3.e(-483455358);
                    h2.x_2 policy4 = s0.p_2.a(devicesSpacing, horizontalStart, composer3);
                    d3.b_2 density4 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection4 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration4 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory4 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized4 = h2.p_2.b(devicesColumnModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory4);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater4 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy4, composer3,
                            density4, composer3, layoutDirection4, composer3, viewConfiguration4, composer3, composer3);
                    Integer zero4 = 0;
                    ((k1.b_2) (Object) materialized4).F(updater4, composer3, zero4);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    String devicesHeader = x_2.B(com.esri.responder.elevenone.R.string.devices_setting_title,
                            composer3);
                    long devicesColor = AppColors.getTextPrimary(v1_2.a(composer3));
                    long devicesSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 devicesWeight = fontWeights.b();
                    x4.c(devicesHeader, q1_2.q(modifier, null, 3), devicesColor, devicesSize, null, devicesWeight, null,
                            0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0, 65488);
                    // Used by both the sensor and radio icon columns, so changing it resizes both.
                    float iconBoxSize = 36;
                    // sensor row
                    o1.h_2 sensorRowModifier = q1_2.p(q1_2.h(modifier));
                    composer3.e(693286680);
                    h2.x_2 policy5 = j1_2.a(rowArrangement, centerVertically, composer3);
                    d3.b_2 density5 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection5 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration5 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory5 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized5 = h2.p_2.b(sensorRowModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory5);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater5 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy5, composer3,
                            density5, composer3, layoutDirection5, composer3, viewConfiguration5, composer3, composer3);
                    Integer zero5 = 0;
                    ((k1.b_2) (Object) materialized5).F(updater5, composer3, zero5);
                    composer3.e(2058660585);
                    composer3.e(-678309503);
                    o1.h_2 sensorIconColumnModifier = rowScope.a(q1_2.q(modifier, null, 3));
                    composer3.e(-483455358);
                    f_2$k top = s0.f_2.d;
                    h2.x_2 policy6 = s0.p_2.a(top, horizontalStart, composer3);
                    d3.b_2 density6 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection6 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration6 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory6 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized6 = h2.p_2.b(sensorIconColumnModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory6);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater6 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy6, composer3,
                            density6, composer3, layoutDirection6, composer3, viewConfiguration6, composer3, composer3);
                    Integer zero6 = 0;
                    ((k1.b_2) (Object) materialized6).F(updater6, composer3, zero6);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    androidx.activity.n_2.c(q1_2.o(modifier, iconBoxSize), composer3, 6);
                    // Any nonzero sensor error swaps the sensor icon for the error icon. Only 0
                    // shows the normal icon.
                    int sensorError = currentState.getSensorError();
                    // Also read by the radio row for its error icon.
                    int errorIcon = com.esri.responder.elevenone.R.drawable.ic_dialog_error;
                    i1_2.a(((e.d_2) null)
                            .S(sensorError != 0 ? com.esri.responder.elevenone.R.drawable.ic_dialog_error
                            : com.esri.responder.elevenone.R.drawable.ic_flic_sensor, composer3),
                            x_2.B(com.esri.responder.elevenone.R.string.create_sensor_reports_title, composer3), null,
                            null, null, 0.0F, null, composer3, 8, 124);
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    o1.h_2 sensorInfoModifier = o0.l_2.O(rowScope.a(rowScope.c(q1_2.p(modifier), true)),
                            AppTheme.getDimensions().getSpacing(), 0.0F, 0.0F, 0.0F, 14);
                    composer3.e(-483455358);
                    h2.x_2 policy7 = s0.p_2.a(top, horizontalStart, composer3);
                    d3.b_2 density7 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection7 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration7 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory7 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized7 = h2.p_2.b(sensorInfoModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory7);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater7 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy7, composer3,
                            density7, composer3, layoutDirection7, composer3, viewConfiguration7, composer3, composer3);
                    Integer zero7 = 0;
                    ((k1.b_2) (Object) materialized7).F(updater7, composer3, zero7);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    x4.c(x_2.B(com.esri.responder.elevenone.R.string.v1_sensor_button, composer3), null,
                            AppColors.getTextPrimary(v1_2.a(composer3)), AppTheme.getDimensions().getFontSize(), null,
                            fontWeights.a(), null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199680,
                            0, 64978);
                    int statusRes;
                    String sensorStatus;
                    // Status order matters. A disabled sensor shows not_enabled even when one is
                    // attached. An enabled sensor shows its c() value through id_name. Enabled
                    // with none attached shows no_sensor_connected. Each branch opens its own key,
                    // and all three are closed by the single J after the if.
                    if (!currentState.isSensorEnabled()) {
                        composer3.e(-435133796);
                        statusRes = com.esri.responder.elevenone.R.string.not_enabled;
                        sensorStatus = x_2.B(statusRes, composer3);
                    } else if (currentState.getSensor() != null) {
                        composer3.e(-435133446);
                        Object[] formatArgs = new Object[1];
                        String serialNumber = currentState.getSensor().c();
                        formatArgs[0] = serialNumber;
                        sensorStatus = x_2.C(com.esri.responder.elevenone.R.string.id_name, formatArgs, composer3);
                    } else {
                        composer3.e(-435133615);
                        statusRes = com.esri.responder.elevenone.R.string.no_sensor_connected;
                        sensorStatus = x_2.B(statusRes, composer3);
                    }
                    composer3.J();
                    long statusColor = AppColors.getTextSecondary(v1_2.a(composer3));
                    long statusSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 statusWeight = fontWeights.a();
                    x4.c(sensorStatus, o0.l_2.O(modifier, AppTheme.getDimensions().getSmallSpacing(), 0.0F, 0.0F, 0.0F,
                            14), statusColor, statusSize, null, statusWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false,
                            0, null, null, composer3, 199728, 0, 64976);
                    // Opened and closed around the optional battery row even when no sensor or no
                    // battery value exists.
                    composer3.e(116073260);
                    if (currentState.getSensor() != null) {
                        // A sensor whose b() returns null shows no battery row at all. The radio
                        // row, by contrast, always shows one when a radio is present, because its
                        // level is a plain int.
                        sc.a_2 batteryLevel = currentState.getSensor().b();
                        Integer batteryPercent = batteryLevel != null ? Integer.valueOf(batteryLevel.a()) : null;
                        if (batteryPercent != null) {
                            composer3.e(693286680);
                            h2.x_2 policy8 = j1_2.a(rowArrangement, centerVertically, composer3);
                            composer3.e(-1323940314);
                            d3.b_2 density8 = composer3.N(q0_2.c());
                            d3.j_2 layoutDirection8 = composer3.N(q0_2.d());
                            b2_2 viewConfiguration8 = composer3.N(q0_2.e());
                            fd.a_2<j2.a_2> factory8 = nodeCompanion.a();
                            fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized8 = h2.p_2.b(modifier);
                            if (!(composer3.u() instanceof d1.d_2)) {
                                ((e.d_2) null).I();
                                throw null;
                            }
                            composer3.r();
                            if (composer3.l()) {
                                composer3.F(factory8);
                            } else {
                                composer3.C();
                            }
                            w1_2 updater8 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy8, composer3,
                                    density8, composer3, layoutDirection8, composer3, viewConfiguration8, composer3,
                                    composer3);
                            Integer zero8 = 0;
                            ((k1.b_2) (Object) materialized8).F(updater8, composer3, zero8);
                            composer3.e(2058660585);
                            composer3.e(-678309503);
                            // Icon thresholds are strict greater-than. 76–100 shows the full icon,
                            // 51–75 the 75 icon, 21–50 the 50 icon, and 20 or below, including 0
                            // and negatives, the 20 icon. For example, 75 shows the 75 icon and 76
                            // the full one.
                            s1_2.a(((e.d_2) null)
                                    .S(batteryPercent.intValue() > 75
                                    ? com.esri.responder.elevenone.R.drawable.ic_battery_100_percent
                                    : batteryPercent.intValue() > 50
                                    ? com.esri.responder.elevenone.R.drawable.ic_battery_75_percent
                                    : batteryPercent.intValue() > 20
                                    ? com.esri.responder.elevenone.R.drawable.ic_battery_50_percent
                                    : com.esri.responder.elevenone.R.drawable.ic_battery_20_percent, composer3),
                                    x_2.B(com.esri.responder.elevenone.R.string.create_sensor_reports_title, composer3),
                                    rowScope.a(o0.l_2.M(modifier, AppTheme.getDimensions().getSpacing(), 0.0F, 2)), 0L,
                                    composer3, 8, 8);
                            // The percentage is formatted as received, with no clamping to 0–100.
                            x4.c(x_2.C(com.esri.responder.elevenone.R.string.battery_percent,
                                    new Object[]{batteryPercent}, composer3), null,
                                    AppColors.getTextSecondary(v1_2.a(composer3)),
                                    AppTheme.getDimensions().getFontSize(), null, fontWeights.a(), null, 0L, null,
                                    a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199680, 0, 64978);
                            androidx.activity.m_2.a(composer3);
                        }
                    }
                    composer3.J();
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    // The label depends only on whether getSensor() is null: connect when none,
                    // forget otherwise. isSensorEnabled plays no part, so a disabled but attached
                    // sensor still offers forget.
                    sc.b_2 sensor = currentState.getSensor();
                    // Reused as the radio row's label when no radio is present.
                    int connectRes = com.esri.responder.elevenone.R.string.connect;
                    String sensorAction = x_2.B(sensor == null ? com.esri.responder.elevenone.R.string.connect
                            : com.esri.responder.elevenone.R.string.forget, composer3);
                    long sensorActionColor = AppColors.getTextAccent(v1_2.a(composer3));
                    long sensorActionSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 sensorActionWeight = fontWeights.a();
                    fd.l_2<? super SettingsAction, t_2> sensorHandler;
                    // ConnectOrForgetSensor receives currentState as it was on this pass, together
                    // with the shared handler.
                    x4.c(sensorAction, AppTheme.clickable(rowScope.a(modifier),
                            new ConnectOrForgetSensor(currentState, sensorHandler = handler), composer3),
                            sensorActionColor, sensorActionSize, null, sensorActionWeight, null, 0L, null, a3.e_2.a(),
                            0L, 0, false, 0, null, null, composer3, 199680, 0, 64976);
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    // radio row
                    o1.h_2 radioRowModifier = q1_2.p(q1_2.h(modifier));
                    composer3.e(693286680);
                    h2.x_2 policy9 = j1_2.a(rowArrangement, centerVertically, composer3);
                    d3.b_2 density9 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection9 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration9 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory9 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized9 = h2.p_2.b(radioRowModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory9);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater9 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy9, composer3,
                            density9, composer3, layoutDirection9, composer3, viewConfiguration9, composer3, composer3);
                    Integer zero9 = 0;
                    ((k1.b_2) (Object) materialized9).F(updater9, composer3, zero9);
                    composer3.e(2058660585);
                    composer3.e(-678309503);
                    o1.h_2 radioIconColumnModifier = rowScope.a(q1_2.q(modifier, null, 3));
                    composer3.e(-483455358);
                    h2.x_2 policy10 = s0.p_2.a(top, horizontalStart, composer3);
                    d3.b_2 density10 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection10 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration10 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory10 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized10 = h2.p_2.b(radioIconColumnModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory10);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater10 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy10, composer3,
                            density10, composer3, layoutDirection10, composer3, viewConfiguration10, composer3,
                            composer3);
                    Integer zero10 = 0;
                    ((k1.b_2) (Object) materialized10).F(updater10, composer3, zero10);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    androidx.activity.n_2.c(q1_2.o(modifier, iconBoxSize), composer3, 6);
                    // Same rule as the sensor icon: only getRadioError() == 0 shows the antenna,
                    // and any other value shows the error icon.
                    i1_2.a(((e.d_2) null).S(currentState.getRadioError() == 0
                            ? com.esri.responder.elevenone.R.drawable.ic_antenna : errorIcon, composer3),
                            x_2.B(com.esri.responder.elevenone.R.string.radio, composer3), null, null, null, 0.0F, null,
                            composer3, 8, 124);
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    o1.h_2 radioInfoModifier = o0.l_2.O(rowScope.a(rowScope.c(q1_2.p(modifier), true)),
                            AppTheme.getDimensions().getSpacing(), 0.0F, 0.0F, 0.0F, 14);
                    composer3.e(-483455358);
                    h2.x_2 policy11 = s0.p_2.a(top, horizontalStart, composer3);
                    d3.b_2 density11 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection11 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration11 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory11 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized11 = h2.p_2.b(radioInfoModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory11);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater11 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy11, composer3,
                            density11, composer3, layoutDirection11, composer3, viewConfiguration11, composer3,
                            composer3);
                    Integer zero11 = 0;
                    ((k1.b_2) (Object) materialized11).F(updater11, composer3, zero11);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    x4.c(x_2.B(com.esri.responder.elevenone.R.string.taldeRa_pro, composer3), null,
                            AppColors.getTextPrimary(v1_2.a(composer3)), AppTheme.getDimensions().getFontSize(), null,
                            fontWeights.a(), null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199680,
                            0, 64978);
                    String radioStatus;
                    // With no radio the status reads no_radio_connected. Otherwise getId() is
                    // formatted through the same id_name string the sensor uses.
                    if (currentState.getRadio() == null) {
                        composer3.e(-435127649);
                        radioStatus = x_2.B(com.esri.responder.elevenone.R.string.no_radio_connected, composer3);
                    } else {
                        composer3.e(-435127481);
                        radioStatus = x_2.C(com.esri.responder.elevenone.R.string.id_name,
                                new Object[]{currentState.getRadio().getId()}, composer3);
                    }
                    composer3.J();
                    x4.c(radioStatus, null, AppColors.getTextSecondary(v1_2.a(composer3)),
                            AppTheme.getDimensions().getFontSize(), null, fontWeights.a(), null, 0L, null, a3.e_2.a(),
                            0L, 0, false, 0, null, null, composer3, 199680, 0, 64978);
                    // Opened and closed around the radio battery row whether or not a radio is
                    // present.
                    composer3.e(116079117);
                    if (currentState.getRadio() != null) {
                        int radioBattery = currentState.getRadio().getBatteryLevel();
                        composer3.e(693286680);
                        h2.x_2 policy12 = j1_2.a(rowArrangement, centerVertically, composer3);
                        d3.b_2 density12 = (d3.b_2) y_2.a(composer3, -1323940314);
                        d3.j_2 layoutDirection12 = composer3.N(q0_2.d());
                        b2_2 viewConfiguration12 = composer3.N(q0_2.e());
                        fd.a_2<j2.a_2> factory12 = nodeCompanion.a();
                        fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized12 = h2.p_2.b(modifier);
                        if (!(composer3.u() instanceof d1.d_2)) {
                            ((e.d_2) null).I();
                            throw null;
                        }
                        composer3.r();
                        if (composer3.l()) {
                            composer3.F(factory12);
                        } else {
                            composer3.C();
                        }
                        w1_2 updater12 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy12, composer3,
                                density12, composer3, layoutDirection12, composer3, viewConfiguration12, composer3,
                                composer3);
                        Integer zero12 = 0;
                        ((k1.b_2) (Object) materialized12).F(updater12, composer3, zero12);
                        composer3.e(2058660585);
                        composer3.e(-678309503);
                        // Same thresholds as the sensor battery. For example, radioBattery = 20
                        // shows the 20 icon and 21 the 50 icon.
                        s1_2.a(((e.d_2) null)
                                .S(radioBattery > 75 ? com.esri.responder.elevenone.R.drawable.ic_battery_100_percent
                                : radioBattery > 50 ? com.esri.responder.elevenone.R.drawable.ic_battery_75_percent
                                : radioBattery > 20 ? com.esri.responder.elevenone.R.drawable.ic_battery_50_percent
                                : com.esri.responder.elevenone.R.drawable.ic_battery_20_percent, composer3),
                                x_2.B(com.esri.responder.elevenone.R.string.create_sensor_reports_title, composer3),
                                rowScope.a(modifier), 0L, composer3, 8, 8);
                        String radioBatteryText = x_2.C(com.esri.responder.elevenone.R.string.battery_percent,
                                new Object[]{radioBattery}, composer3);
                        long radioBatteryColor = AppColors.getTextSecondary(v1_2.a(composer3));
                        long radioBatterySize = AppTheme.getDimensions().getFontSize();
                        u2.o_2 radioBatteryWeight = fontWeights.a();
                        x4.c(radioBatteryText, o0.l_2.O(modifier, AppTheme.getDimensions().getSmallSpacing(), 0.0F,
                                0.0F, 0.0F, 14), radioBatteryColor, radioBatterySize, null, radioBatteryWeight, null, 0L,
                                null, a3.e_2.a(), 0L, 0, false, 0, null, null, composer3, 199728, 0, 64976);
                        androidx.activity.m_2.a(composer3);
                    }
                    composer3.J();
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    // settings when a radio is attached, connect otherwise.
                    String radioAction = x_2.B(currentState.getRadio() != null
                            ? com.esri.responder.elevenone.R.string.settings : connectRes, composer3);
                    long radioActionColor = AppColors.getTextAccent(v1_2.a(composer3));
                    long radioActionSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 radioActionWeight = fontWeights.a();
                    fd.l_2<? super SettingsAction, t_2> linkHandler;
                    // linkHandler is sensorHandler, which is handler, which is performAction. The
                    // four about links below are keyed on this one object.
                    x4.c(radioAction, AppTheme.clickable(rowScope.a(modifier),
                            new RadioSettingsOrConnect(currentState, linkHandler = sensorHandler), composer3),
                            radioActionColor, radioActionSize, null, radioActionWeight, null, 0L, null, a3.e_2.a(), 0L,
                            0, false, 0, null, null, composer3, 199680, 0, 64976);
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    composer3.J();
                    composer3.J();
                    composer3.K();
                    composer3.J();
                    composer3.J();
                    // about section
                    long aboutDividerColor = AppColors.getDivider(v1_2.a(composer3));
                    f0_2.a(q1_2.i(q1_2.h(modifier), AppTheme.getDimensions().getDividerHeight()), aboutDividerColor,
                            0.0F, 0.0F, composer3, 6, 12);
                    // The about column alone uses getSectionSpacing between its items.
                    s0.f_2.e_2 aboutSpacing = arrangement.g(AppTheme.getDimensions().getSectionSpacing());
                    o1.h_2 aboutColumnModifier = o0.l_2.M(q1_2.p(q1_2.q(modifier, null, 3)),
                            AppTheme.getDimensions().getSpacing(), 0.0F, 2);
                    composer3.e(-483455358);
                    h2.x_2 policy13 = s0.p_2.a(aboutSpacing, horizontalStart, composer3);
                    d3.b_2 density13 = (d3.b_2) y_2.a(composer3, -1323940314);
                    d3.j_2 layoutDirection13 = composer3.N(q0_2.d());
                    b2_2 viewConfiguration13 = composer3.N(q0_2.e());
                    fd.a_2<j2.a_2> factory13 = nodeCompanion.a();
                    fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materialized13 = h2.p_2.b(aboutColumnModifier);
                    if (!(composer3.u() instanceof d1.d_2)) {
                        ((e.d_2) null).I();
                        throw null;
                    }
                    composer3.r();
                    if (composer3.l()) {
                        composer3.F(factory13);
                    } else {
                        composer3.C();
                    }
                    w1_2 updater13 = g6.x_2.a(composer3, composer3, nodeCompanion, composer3, policy13, composer3,
                            density13, composer3, layoutDirection13, composer3, viewConfiguration13, composer3,
                            composer3);
                    Integer zero13 = 0;
                    ((k1.b_2) (Object) materialized13).F(updater13, composer3, zero13);
                    composer3.e(2058660585);
                    composer3.e(-1163856341);
                    String aboutHeader = x_2.B(com.esri.responder.elevenone.R.string.about, composer3);
                    long aboutHeaderColor = AppColors.getTextPrimary(v1_2.a(composer3));
                    long aboutHeaderSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 aboutHeaderWeight = fontWeights.b();
                    x4.c(aboutHeader, q1_2.q(modifier, null, 3), aboutHeaderColor, aboutHeaderSize, null,
                            aboutHeaderWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, composer3, 199728, 0,
                            65488);
                    String aboutLabel = x_2.B(com.esri.responder.elevenone.R.string.about_mission_responder,
                            composer3);
                    long aboutColor = AppColors.getTextAccent(v1_2.a(composer3));
                    long aboutSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 aboutWeight = fontWeights.a();
                    o1.h_2 aboutModifier = q1_2.h(o0.l_2.M(q1_2.p(modifier), AppTheme.getDimensions().getSpacing(),
                            0.0F, 2));
                    // Each about link rebuilds its callback only when linkHandler changes or its
                    // slot still equals d1.g_2.a_2.b.
                    composer3.e(1157296644);
                    boolean aboutHandlerChanged = composer3.M(linkHandler);
                    Object openAboutCache = composer3.f();
                    if (aboutHandlerChanged || openAboutCache == d1.g_2.a_2.b) {
                        openAboutCache = new OpenAbout(linkHandler);
                        composer3.E(openAboutCache);
                    }
                    composer3.J();
                    x4.c(aboutLabel, AppTheme.clickable(aboutModifier, (fd.a_2) openAboutCache, composer3), aboutColor,
                            aboutSize, null, aboutWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null,
                            composer3, 199680, 0, 64976);
                    String qrCodeLabel = x_2.B(com.esri.responder.elevenone.R.string.view_portal_qr_code, composer3);
                    long qrCodeColor = AppColors.getTextAccent(v1_2.a(composer3));
                    long qrCodeSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 qrCodeWeight = fontWeights.a();
                    o1.h_2 qrCodeModifier = o0.l_2.M(q1_2.h(q1_2.p(modifier)), AppTheme.getDimensions().getSpacing(),
                            0.0F, 2);
                    composer3.e(1157296644);
                    boolean qrCodeHandlerChanged = composer3.M(linkHandler);
                    Object viewQrCodeCache = composer3.f();
                    if (qrCodeHandlerChanged || viewQrCodeCache == d1.g_2.a_2.b) {
                        viewQrCodeCache = new ViewPortalQrCode(linkHandler);
                        composer3.E(viewQrCodeCache);
                    }
                    composer3.J();
                    x4.c(qrCodeLabel, AppTheme.clickable(qrCodeModifier, (fd.a_2) viewQrCodeCache, composer3),
                            qrCodeColor, qrCodeSize, null, qrCodeWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0,
                            null, null, composer3, 199680, 0, 64976);
                    String troubleshootingLabel = x_2.B(com.esri.responder.elevenone.R.string.troubleshooting,
                            composer3);
                    long troubleshootingColor = AppColors.getTextAccent(v1_2.a(composer3));
                    long troubleshootingSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 troubleshootingWeight = fontWeights.a();
                    o1.h_2 troubleshootingModifier = o0.l_2.M(q1_2.h(q1_2.p(modifier)),
                            AppTheme.getDimensions().getSpacing(), 0.0F, 2);
                    composer3.e(1157296644);
                    boolean troubleshootingHandlerChanged = composer3.M(linkHandler);
                    Object openTroubleshootingCache = composer3.f();
                    if (troubleshootingHandlerChanged || openTroubleshootingCache == d1.g_2.a_2.b) {
                        openTroubleshootingCache = new OpenTroubleshooting(linkHandler);
                        composer3.E(openTroubleshootingCache);
                    }
                    composer3.J();
                    x4.c(troubleshootingLabel, AppTheme.clickable(troubleshootingModifier,
                            (fd.a_2) openTroubleshootingCache, composer3), troubleshootingColor, troubleshootingSize,
                            null, troubleshootingWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0, null, null,
                            composer3, 199680, 0, 64976);
                    String webHelpLabel = x_2.B(com.esri.responder.elevenone.R.string.web_help, composer3);
                    long webHelpColor = AppColors.getTextAccent(v1_2.a(composer3));
                    long webHelpSize = AppTheme.getDimensions().getFontSize();
                    u2.o_2 webHelpWeight = fontWeights.a();
                    o1.h_2 webHelpModifier = o0.l_2.M(q1_2.h(q1_2.p(modifier)), AppTheme.getDimensions().getSpacing(),
                            0.0F, 2);
                    composer3.e(1157296644);
                    boolean webHelpHandlerChanged = composer3.M(linkHandler);
                    Object openWebHelpCache = composer3.f();
                    if (webHelpHandlerChanged || openWebHelpCache == d1.g_2.a_2.b) {
                        openWebHelpCache = new OpenWebHelp(linkHandler);
                        composer3.E(openWebHelpCache);
                    }
                    composer3.J();
                    x4.c(webHelpLabel, AppTheme.clickable(webHelpModifier, (fd.a_2) openWebHelpCache, composer3),
                            webHelpColor, webHelpSize, null, webHelpWeight, null, 0L, null, a3.e_2.a(), 0L, 0, false, 0,
                            null, null, composer3, 199680, 0, 64976);
                    androidx.activity.m_2.a(composer3);
                    // sign out button
                    a1.k_2 buttonColors = a1.l_2.a.a(t1.q_2.b.a(), composer3, 6);
                    o1.h_2 signOutBase = q1_2.h(q1_2.p(modifier));
                    float bottomPadding = AppTheme.getDimensions().getSpacing();
                    o1.h_2 signOutModifier = o0.l_2.O(signOutBase, AppTheme.getDimensions().getSpacing(), 0.0F,
                            AppTheme.getDimensions().getSpacing(), bottomPadding, 2);
                    // Keyed on the same signOutDialogShown holder as the dialog at the top. The
                    // button only opens the dialog; confirming and dismissing happen in the
                    // dialog's callbacks.
                    composer3.e(1157296644);
                    boolean signOutShownChanged = composer3.M(signOutDialogShown);
                    Object showSignOutCache = composer3.f();
                    if (signOutShownChanged || showSignOutCache == d1.g_2.a_2.b) {
                        showSignOutCache = new ShowSignOutDialog(signOutDialogShown);
                        composer3.E(showSignOutCache);
                    }
                    composer3.J();
                    a1.p_2.b((fd.a_2) showSignOutCache, signOutModifier, false, null, buttonColors,
                            SettingsScreenContent.INSTANCE.getContent(), composer3, 805306368, 380);
                    androidx.activity.m_2.a(composer3);
                }
            }

            /**
             * 3 matches the three arguments F unpacks.
             */
            public ScreenContent() {
                super(3);
            }

            /**
             * Casts whatever the holder contains. A holder with another value type throws
             * ClassCastException here.
             */
            public static final LocationSetting getLocationSetting(v0_2 state) {
                return (LocationSetting) state.getValue();
            }

            /**
             * Boxes value into the holder without checking the holder's declared type.
             */
            public static final void setFlag(v0_2 state, boolean value) {
                state.setValue(value);
            }

            public static final BackgroundMessagesSetting getBackgroundMessagesSetting(v0_2 state) {
                return (BackgroundMessagesSetting) state.getValue();
            }

            /**
             * If the holder ever contains null, unboxing throws NullPointerException. The two
             * checks below behave the same way.
             */
            public static final boolean isSignOutDialogShown(v0_2<Boolean> state) {
                return state.getValue().booleanValue();
            }

            public static final boolean isLocationDialogShown(v0_2<Boolean> state) {
                return state.getValue().booleanValue();
            }

            public static final boolean isBackgroundMessagesDialogShown(v0_2<Boolean> state) {
                return state.getValue().booleanValue();
            }

            @Override
            public final Object F(Object paddingValues, Object composer3, Object flags) {
                content((e1_2) paddingValues, (d1.g_2) composer3, ((Number) flags).intValue());
                return t_2.a;
            }
        }
        // A new ScreenContent is created on every call and wrapped under the fixed key -671972639
        // before being passed as the body.
        n2_2.a(null, null, (fd.p_2) SettingsScreenContent.topBar, null, null, null, 0, false, null, false, null, 0.0F,
                0L, 0L, 0L, 0L, 0L, (fd.q_2) lg.n_2.r(composer2, -671972639, new ScreenContent()), composer2, 384,
                12582912, 131067);
        // When composer2.v() returns null, no restart callback is registered.
        u1_2 endRestartGroup = composer2.v();
        if (endRestartGroup != null) {
            final class Restart extends gd.j_2 implements fd.p_2 {
                @Override
                public final Object p0(Object restartComposer, Object force) {
                    d1.g_2 composer3 = (d1.g_2) restartComposer;
                    ((Number) force).intValue();
                    // Re-enters with changed | 1 and the same defaults. For example, changed =
                    // 0x06 becomes 0x07. The already-defaulted copies are passed, and because
                    // defaults is unchanged the null substitution is applied again.
                    DeviceSettingsScreen.showDeviceSettings(viewState, performAction, memberPresenceFlow2,
                            missionActions2, composer3, changed | 1, defaults);
                    return t_2.a;
                }

                public Restart() {
                    // 2 matches the two arguments p0 accepts.
                    super(2);
                }
            }
            endRestartGroup.a(new Restart());
        }
    }
}
