package app.member.detail;

import a1.f0_2;
import a1.v1_2;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.m_2;
import androidx.compose.ui.platform.b2_2;
import androidx.compose.ui.platform.q0_2;

import app.attachments.FormatUtilsKt;
import app.di.ComposeGroupHelpers;
import app.di.ComposeHelpers;
import app.mission.MemberRole;
import app.mission.model.MemberDetails;
import app.mission.model.MemberPresence;
import app.mission.model.Team;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;
import app.photopicker.FlowRowKt;
import app.photopicker.StandardValues;
import app.util.NumberFormatKt;

import com.esri.responder.elevenone.R;

import d1.j2_2;
import d1.w1_2;

import fd.l_2;
import fd.q_2;

import h2.x_2;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lg.n_2;

import p0.i1_2;

import app.ui.boxlayout.e1_2;
import app.ui.boxlayout.j1_2;
import app.ui.boxlayout.l1_2;
import app.ui.boxlayout.m1_2;
import app.ui.boxlayout.q1_2;
import app.ui.boxlayout.s_2;

import t1.r_2;

import tc.t_2;

import theme.ColorTokens;

import u2.o_2;

import app.text.d1_2;

/**
 * Content lambda for the member detail screen. It captures the view state, color set, change flags
 * and event handler at construction and draws them on each F call. The sections, in order, are:
 * header (avatar, name, role with presence icons, id with call sign), action icons, location and
 * motion stats when a track exists, qualifications, teams, and biography.
 */
public final class MemberDetailContent extends gd.j_2 implements q_2 {
    public final int changed;

    public final l_2<MemberAction, t_2> onEvent;
    public final u6.a_2 colors;
    public final MemberDetailsModel.ViewState member;

    public MemberDetailContent(
            final MemberDetailsModel.ViewState member,
            final u6.a_2 colors,
            final int changed,
            final l_2<? super MemberAction, t_2> onEvent
    ) {
        super(3);

        this.member = member;
        this.colors = colors;
        this.changed = changed;
        this.onEvent = (l_2<MemberAction, t_2>) onEvent;
    }

    /**
     * F casts its arguments to e1_2, d1.g_2 and Number and always returns t_2.a. Arguments of any
     * other type throw ClassCastException.
     */
    @Override
    public final Object F(Object it1, Object composer, Object composableLambda) {
        renderContent((e1_2) it1, (d1.g_2) composer, ((Number) composableLambda).intValue());
        return t_2.a;
    }

    public final void renderContent(
            final e1_2 it,
            final d1.g_2 $composer,
            final int $changed
    ) {
        d1_2.h(it, "it");
        // The body is skipped only when $changed masked with 0x51 (0x40 | 0x10 | 0x01) equals 16
        // and s() also returns true. For example, $changed = 0x12 masks to 0x10 and can take the
        // skip path, while 0x11 masks to 0x11 and always draws.
        if (($changed & 0x51) == 16 && $composer.s()) {
            $composer.x();
        } else {
            s0.f_2 arrangement = s0.f_2.a;
            s0.f_2.e_2 rootSpacing = arrangement.g(CommonViewKt.getDimens().getPaddingStandard());
            final o1.h_2.a_2 modifier = o1.h_2.a_2.a;
            o1.h_2 rootModifier = b1.a_2.f(
                    q1_2.f(o0.l_2.O(modifier, 0.0F, CommonViewKt.getDimens().getPaddingStandard(), 0.0F, 0.0F, 13)),
                    b1.a_2.e($composer));
            final MemberDetailsModel.ViewState memberState = this.member;
            final u6.a_2 actions = this.colors;
            final int rowChanged = this.changed;
            final l_2<MemberAction, t_2> onEventLocal = this.onEvent;
            $composer.e(-483455358);
            final o1.b_2.a_2 columnAlignment = o1.a_2.a_3.j;
            x_2 measurePolicy = s0.p_2.a(rootSpacing, columnAlignment, $composer);
            d3.b_2 density = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 layoutDirection = $composer.N(q0_2.d());
            b2_2 viewConfiguration = $composer.N(q0_2.e());
            j2.a_2.a_3 nodeCompanion = j2.a_2.h;
            fd.a_2<j2.a_2> factory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> materializer = h2.p_2.b(rootModifier);
            // If e.d_2.I() returns, throw null raises a NullPointerException. Drawing therefore
            // continues past this point only when u() is a d1.d_2. Every layout block below
            // repeats the check.
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(factory);
            } else {
                $composer.C();
            }
            w1_2 update = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer, measurePolicy,
                    $composer, density, $composer, layoutDirection, $composer, viewConfiguration, $composer, $composer);
            Integer rootGroup = 0;
            ((k1.b_2) (Object) materializer).F(update, $composer, rootGroup);
            $composer.e(2058660585);
            $composer.e(-1163856341);
            final s_2 columnScope = s_2.a;
            o1.h_2 headerBase = q1_2.h(q1_2.p(modifier));
            final o1.b_2.a_2 itemAlignment = o1.a_2.a_3.k;
            o1.h_2 headerModifier = o0.l_2.M(columnScope.a(headerBase, itemAlignment),
                    CommonViewKt.getDimens().getPaddingStandard(), 0.0F, 2);
            $composer.e(693286680);
            s0.f_2.j rowArrangement = s0.f_2.b;
            final o1.b_2.b_3 rowAlignment = o1.a_2.a_3.h;
            x_2 headerMeasurePolicy = j1_2.a(rowArrangement, rowAlignment, $composer);
            d3.b_2 headerDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 headerLayoutDirection = $composer.N(q0_2.d());
            b2_2 headerViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> headerFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> headerMaterializer = h2.p_2.b(headerModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(headerFactory);
            } else {
                $composer.C();
            }
            w1_2 headerUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    headerMeasurePolicy, $composer, headerDensity, $composer, headerLayoutDirection, $composer,
                    headerViewConfiguration, $composer, $composer);
            Integer headerGroup = 0;
            ((k1.b_2) (Object) headerMaterializer).F(headerUpdate, $composer, headerGroup);
            $composer.e(2058660585);
            $composer.e(-678309503);
            final m1_2 rowScope = m1_2.a;
            o1.h_2 infoModifier = rowScope.a(q1_2.h(q1_2.p(modifier)));
            $composer.e(-483455358);
            x_2 infoMeasurePolicy = s0.p_2.a(s0.f_2.d, columnAlignment, $composer);
            d3.b_2 infoDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 infoLayoutDirection = $composer.N(q0_2.d());
            b2_2 infoViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> infoFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> infoMaterializer = h2.p_2.b(infoModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(infoFactory);
            } else {
                $composer.C();
            }
            w1_2 infoUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    infoMeasurePolicy, $composer, infoDensity, $composer, infoLayoutDirection, $composer,
                    infoViewConfiguration, $composer, $composer);
            Integer infoGroup = 0;
            ((k1.b_2) (Object) infoMaterializer).F(infoUpdate, $composer, infoGroup);
            $composer.e(2058660585);
            $composer.e(-1163856341);
            // The flags argument depends on Java precedence: the shift runs first, then the & with
            // 0x380, then the | with 0xc40. For rowChanged = 0x1C00 that gives 0x380 & 0x380 =
            // 0x380, then 0x380 | 0xc40 = 0xFC0. With rowChanged = 0 the result is just 0xc40.
            AvatarComposeViewKt.MemberAvatarWithPresence(
                    memberState.getMissionMember(),
                    memberState.getPresence(),
                    actions,
                    CommonViewKt.getDimens().getAvatarSize(),
                    0L,
                    columnScope.a(modifier, itemAlignment),
                    $composer,
                    rowChanged >> 3 & 0x380 | 0xc40,
                    16
            );
            // getMissionMember() must not return null. The name here, the avatar above and the id
            // below all read it without a check.
            String userName = memberState.getMissionMember().getMemberUserName();
            long userNameColor = ColorTokens.resolveColorDefault(v1_2.a($composer));
            long userNameSize = CommonViewKt.getDimens().getFontSizeTitle();
            o_2.a_2 fontWeights = o_2.b;
            o_2 titleWeight = fontWeights.b();
            x4.c(userName,
                    columnScope.a(o0.l_2.O(q1_2.q(modifier, null, 3), 0.0F, CommonViewKt.getDimens().getSpacingSmall(),
                            0.0F, 0.0F, 13), itemAlignment),
                    userNameColor, userNameSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    $composer, 199680, 0, 65488);
            MemberDetails details = memberState.getMemberDetails();
            MemberRole memberRole;
            if (details != null) {
                memberRole = details.getMemberRole();
            } else {
                memberRole = null;
            }
            int roleIndex;
            if (memberRole == null) {
                roleIndex = -1;
            } else {
                roleIndex = WhenMappings.$SwitchMap$app$mission$MemberRole[memberRole.ordinal()];
            }
            // Ordinal 1 (case 2) selects mission_lead and ordinal 2 (case 3) selects
            // mission_owner. Ordinal 0 (case 1) keeps mission_member. So do missing details or a
            // missing role (-1) and any ordinal the table leaves at 0. The lookup never goes out
            // of range because the table is sized by MemberRole.values().length.
            int string = R.string.mission_member;
            if (roleIndex != 1) {
                if (roleIndex != 2) {
                    if (roleIndex == 3) {
                        string = R.string.mission_owner;
                    }
                } else {
                    string = R.string.mission_lead;
                }
            }
            s0.f_2.e_2 roleSpacing = arrangement.g(CommonViewKt.getDimens().getSpacingSmall());
            o1.h_2 roleModifier = columnScope.a(o0.l_2.O(q1_2.q(modifier, null, 3), 0.0F,
                    CommonViewKt.getDimens().getSpacingExtraSmall(), 0.0F, 0.0F, 13), itemAlignment);
            $composer.e(693286680);
            x_2 roleMeasurePolicy = j1_2.a(roleSpacing, rowAlignment, $composer);
            d3.b_2 roleDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 roleLayoutDirection = $composer.N(q0_2.d());
            b2_2 roleViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> roleFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> roleMaterializer = h2.p_2.b(roleModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(roleFactory);
            } else {
                $composer.C();
            }
            w1_2 roleUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    roleMeasurePolicy, $composer, roleDensity, $composer, roleLayoutDirection, $composer,
                    roleViewConfiguration, $composer, $composer);
            Integer roleGroup = 0;
            ((k1.b_2) (Object) roleMaterializer).F(roleUpdate, $composer, roleGroup);
            $composer.e(2058660585);
            $composer.e(-678309503);
            String roleName = m5.x_2.B(string, $composer);
            long roleColor = ColorTokens.outlineColor(v1_2.a($composer));
            long roleSize = CommonViewKt.getDimens().getFontSizeTitle();
            o_2 roleWeight = fontWeights.a();
            x4.c(roleName, rowScope.a(q1_2.p(modifier)), roleColor, roleSize, null, roleWeight, null, 0L, null, null,
                    0L, 0, false, 0, null, null, $composer, 199680, 0, 65488);
            // Presence icon(s) depend on how the member is connected
            int ordinal = memberState.getPresence().getAuthenticationType().ordinal();
            w1.b_2 painter;
            String description;
            int defaults;
            r_2 tint;
            o1.h_2 iconModifier;
            h2.f_2 contentScale;
            // The authentication type is matched by raw ordinal, not through WhenMappings, so
            // reordering its constants changes the icons. Ordinal 0 draws the mobile device, 1 the
            // monitor, 2 both, and 3 the cloud with no network in an icon-color tint. Any later
            // ordinal draws no icon at all.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            $composer.e(1779294741);
                            $composer.J();
                        } else {
                            $composer.e(1779293850);
                            painter = e.d_2.S(R.drawable.ic_cloud_no_network, $composer);
                            long offlineColor = ColorTokens.iconColor(v1_2.a($composer));
                            // Both branches build the filter from the same color and the mode
                            // value 5. API 29 and above takes it from t1.j_2; older levels
                            // construct a PorterDuffColorFilter directly. The location, phone,
                            // email and chat tints repeat this choice.
                            ColorFilter offlineFilter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(offlineColor, 5)
                                    : new PorterDuffColorFilter(n_2.P(offlineColor), d0.c_2.c(5));
                            tint = new r_2(offlineFilter);
                            description = m5.x_2.B(R.string.eaf_type, $composer);
                            contentScale = h2.f_2.a_2.d;
                            iconModifier = rowScope.a(q1_2.i(modifier, CommonViewKt.getDimens().getPaddingMedium()));
                            defaults = 40;
                            i1_2.a(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer,
                                    24584, defaults);
                            $composer.J();
                        }
                    } else {
                        // Ordinal 2 draws two icons in the row, the mobile device first and the
                        // monitor second. Only the second one goes through the shared painter,
                        // description and modifier variables.
                        $composer.e(1779292521);
                        w1.b_2 mobilePainter = e.d_2.S(R.drawable.ic_mobile_device, $composer);
                        String mobileDescription = m5.x_2.B(R.string.eaf_type, $composer);
                        contentScale = h2.f_2.a_2.d;
                        i1_2.a(mobilePainter, mobileDescription,
                                rowScope.a(q1_2.i(modifier, CommonViewKt.getDimens().getPaddingMedium())), null,
                                contentScale, 0.0F, null, $composer, 24584, 104);
                        painter = e.d_2.S(R.drawable.ic_computer_monitor, $composer);
                        description = m5.x_2.B(R.string.eaf_type, $composer);
                        iconModifier = rowScope.a(q1_2.i(modifier, CommonViewKt.getDimens().getPaddingMedium()));
                        defaults = 104;
                        tint = null;
                        i1_2.a(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer, 24584,
                                defaults);
                        $composer.J();
                    }
                } else {
                    $composer.e(1779291800);
                    painter = e.d_2.S(R.drawable.ic_computer_monitor, $composer);
                    description = m5.x_2.B(R.string.eaf_type, $composer);
                    contentScale = h2.f_2.a_2.d;
                    iconModifier = rowScope.a(q1_2.i(modifier, CommonViewKt.getDimens().getPaddingMedium()));
                    defaults = 104;
                    tint = null;
                    i1_2.a(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer, 24584,
                            defaults);
                    $composer.J();
                }
            } else {
                $composer.e(1779291079);
                painter = e.d_2.S(R.drawable.ic_mobile_device, $composer);
                description = m5.x_2.B(R.string.eaf_type, $composer);
                contentScale = h2.f_2.a_2.d;
                iconModifier = rowScope.a(q1_2.i(modifier, CommonViewKt.getDimens().getPaddingMedium()));
                tint = null;
                defaults = 104;
                i1_2.a(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer, 24584,
                        defaults);
                $composer.J();
            }
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            s0.f_2.e_2 idSpacing = arrangement.g(CommonViewKt.getDimens().getSpacingSmall());
            o1.h_2 idModifier = columnScope.a(o0.l_2.O(q1_2.q(modifier, null, 3), 0.0F,
                    CommonViewKt.getDimens().getSpacingExtraSmall(), 0.0F, 0.0F, 13), itemAlignment);
            $composer.e(693286680);
            x_2 idMeasurePolicy = j1_2.a(idSpacing, rowAlignment, $composer);
            d3.b_2 idDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 idLayoutDirection = $composer.N(q0_2.d());
            b2_2 idViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> idFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> idMaterializer = h2.p_2.b(idModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(idFactory);
            } else {
                $composer.C();
            }
            w1_2 idUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    idMeasurePolicy, $composer, idDensity, $composer, idLayoutDirection, $composer,
                    idViewConfiguration, $composer, $composer);
            Integer idGroup = 0;
            ((k1.b_2) (Object) idMaterializer).F(idUpdate, $composer, idGroup);
            $composer.e(2058660585);
            $composer.e(-678309503);
            String memberId = memberState.getMissionMember().getId();
            long idColor = ColorTokens.outlineColor(v1_2.a($composer));
            long idSize = CommonViewKt.getDimens().getFontSizeTitle();
            o_2 idWeight = fontWeights.a();
            x4.c(memberId, rowScope.a(q1_2.p(modifier)), idColor, idSize, null, idWeight, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, $composer, 199680, 0, 65488);
            $composer.e(442684202);
            MemberDetails details2 = memberState.getMemberDetails();
            // The separator and call sign appear only when both the details and the call sign are
            // non-null. An empty call sign still draws the "|" separator, followed by empty text.
            if ((details2 != null ? details2.getCallSign() : null) != null) {
                long separatorColor = ColorTokens.outlineColor(v1_2.a($composer));
                long separatorSize = CommonViewKt.getDimens().getFontSizeTitle();
                o_2 separatorWeight = fontWeights.a();
                x4.c("|", rowScope.a(q1_2.p(modifier)), separatorColor, separatorSize, null, separatorWeight, null,
                        0L, null, null, 0L, 0, false, 0, null, null, $composer, 199686, 0, 65488);
                // getMemberDetails() is called again here and must return the same non-null
                // details that were checked above.
                String callSign = memberState.getMemberDetails().getCallSign();
                long callSignColor = ColorTokens.outlineColor(v1_2.a($composer));
                long callSignSize = CommonViewKt.getDimens().getFontSizeTitle();
                o_2 callSignWeight = fontWeights.a();
                x4.c(callSign, rowScope.a(q1_2.p(modifier)), callSignColor, callSignSize, null, callSignWeight, null,
                        0L, null, null, 0L, 0, false, 0, null, null, $composer, 199680, 0, 65488);
            }
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            o1.h_2 boxModifier = columnScope.a(q1_2.q(modifier, null, 3), itemAlignment);
            $composer.e(733328855);
            x_2 boxMeasurePolicy = s0.h_2.d(o1.a_2.a_3.b, false, $composer);
            d3.b_2 boxDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 boxLayoutDirection = $composer.N(q0_2.d());
            b2_2 boxViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> boxFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> boxMaterializer = h2.p_2.b(boxModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(boxFactory);
            } else {
                $composer.C();
            }
            w1_2 boxUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    boxMeasurePolicy, $composer, boxDensity, $composer, boxLayoutDirection, $composer,
                    boxViewConfiguration, $composer, $composer);
            Integer boxGroup = 0;
            ((k1.b_2) (Object) boxMaterializer).F(boxUpdate, $composer, boxGroup);
            $composer.e(2058660585);
            $composer.e(-2137368960);
            s0.f_2.e_2 actionSpacing = arrangement.g(CommonViewKt.getDimens().getPaddingStandard());
            o1.h_2 actionModifier = q1_2.q(modifier, null, 3);
            $composer.e(693286680);
            x_2 actionMeasurePolicy = j1_2.a(actionSpacing, rowAlignment, $composer);
            $composer.e(-1323940314);
            d3.b_2 actionDensity = $composer.N(q0_2.c());
            d3.j_2 actionLayoutDirection = $composer.N(q0_2.d());
            b2_2 actionViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> actionFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> actionMaterializer = h2.p_2.b(actionModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(actionFactory);
            } else {
                $composer.C();
            }
            w1_2 actionUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    actionMeasurePolicy, $composer, actionDensity, $composer, actionLayoutDirection, $composer,
                    actionViewConfiguration, $composer, $composer);
            Integer actionGroup = 0;
            ((k1.b_2) (Object) actionMaterializer).F(actionUpdate, $composer, actionGroup);
            $composer.e(2058660585);
            $composer.e(-678309503);
            $composer.e(-935740635);
            // The location icon appears only when the presence has a location track. Tapping it
            // sends EditAction through onEvent.
            if (memberState.getPresence().getLocationTrack() != null) {
                w1.b_2 painterResource4 = e.d_2.S(R.drawable.ic_edit_location, $composer);
                String stringResource42 = m5.x_2.B(R.string.eaf_type, $composer);
                long tintColor = ColorTokens.shadowColor(v1_2.a($composer));
                ColorFilter locationFilter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(tintColor, 5)
                        : new PorterDuffColorFilter(n_2.P(tintColor), d0.c_2.c(5));
                r_2 locationTint = new r_2(locationFilter);
                o1.h_2 locationIconModifier = rowScope.a(q1_2.q(modifier, null, 3));
                // A new callback is created only when M reports true for onEventLocal or f()
                // returns the sentinel d1.g_2.a_2.b. A newly created one is passed to E; otherwise
                // the object from f() is reused. Every action icon below follows the same pattern.
                $composer.e(1157296644);
                boolean invalid42 = $composer.M(onEventLocal);
                Object obj42 = $composer.f();
                if (invalid42 || obj42 == d1.g_2.a_2.b) {
                    obj42 = new EditActionCallback(onEventLocal);
                    $composer.E(obj42);
                }
                $composer.J();
                i1_2.a(painterResource4, stringResource42,
                        CommonViewKt.debouncedClickable(locationIconModifier, (fd.a_2) obj42, $composer), null, null,
                        0.0F, locationTint, $composer, 8, 56);
            }
            $composer.J();
            $composer.e(-935739686);
            MemberDetails details3 = memberState.getMemberDetails();
            String phoneNumber;
            if (details3 != null) {
                phoneNumber = details3.getPhoneNumber();
            } else {
                phoneNumber = null;
            }
            // The phone icon needs a non-null number for which Y0 returns false. Tapping it sends
            // SelectMemberAction.
            if (phoneNumber != null && !vf.l_2.Y0(phoneNumber)) {
                w1.b_2 painterResource3 = e.d_2.S(R.drawable.ic_phone, $composer);
                String eaftype3 = m5.x_2.B(R.string.eaf_type, $composer);
                long argb23 = ColorTokens.shadowColor(v1_2.a($composer));
                ColorFilter phoneFilter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(argb23, 5)
                        : new PorterDuffColorFilter(n_2.P(argb23), d0.c_2.c(5));
                r_2 phoneTint = new r_2(phoneFilter);
                o1.h_2 phoneIconModifier = rowScope.a(q1_2.q(modifier, null, 3));
                $composer.e(1157296644);
                boolean currentColorScheme3 = $composer.M(onEventLocal);
                Object obj32 = $composer.f();
                if (currentColorScheme3 || obj32 == d1.g_2.a_2.b) {
                    obj32 = new SelectMemberActionCallback(onEventLocal);
                    $composer.E(obj32);
                }
                $composer.J();
                i1_2.a(painterResource3, eaftype3,
                        CommonViewKt.debouncedClickable(phoneIconModifier, (fd.a_2) obj32, $composer), null, null,
                        0.0F, phoneTint, $composer, 8, 56);
            }
            $composer.J();
            $composer.e(-935738743);
            MemberDetails details5 = memberState.getMemberDetails();
            String email;
            if (details5 != null) {
                email = details5.getEmail();
            } else {
                email = null;
            }
            // The email icon needs a non-null address for which Y0 returns false. Tapping it sends
            // RetryAction.
            if (email != null && !vf.l_2.Y0(email)) {
                w1.b_2 emailPainter = e.d_2.S(R.drawable.ic_email, $composer);
                String emailDescription = m5.x_2.B(R.string.eaf_type, $composer);
                long emailColor = ColorTokens.shadowColor(v1_2.a($composer));
                ColorFilter emailFilter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(emailColor, 5)
                        : new PorterDuffColorFilter(n_2.P(emailColor), d0.c_2.c(5));
                r_2 emailTint = new r_2(emailFilter);
                o1.h_2 emailIconModifier = rowScope.a(q1_2.q(modifier, null, 3));
                $composer.e(1157296644);
                boolean emailChanged = $composer.M(onEventLocal);
                Object emailClick = $composer.f();
                if (emailChanged || emailClick == d1.g_2.a_2.b) {
                    emailClick = new RetryActionCallback(onEventLocal);
                    $composer.E(emailClick);
                }
                $composer.J();
                i1_2.a(emailPainter, emailDescription,
                        CommonViewKt.debouncedClickable(emailIconModifier, (fd.a_2) emailClick, $composer), null, null,
                        0.0F, emailTint, $composer, 8, 56);
            }
            $composer.J();
            // The chat icon is drawn in every state, with no condition. Tapping it sends
            // CloseAction.
            w1.b_2 painterResource2 = e.d_2.S(R.drawable.ic_chat, $composer);
            String eaftype2 = m5.x_2.B(R.string.eaf_type, $composer);
            long argb22 = ColorTokens.shadowColor(v1_2.a($composer));
            ColorFilter chatFilter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(argb22, 5)
                    : new PorterDuffColorFilter(n_2.P(argb22), d0.c_2.c(5));
            r_2 chatTint = new r_2(chatFilter);
            o1.h_2 chatIconModifier = rowScope.a(q1_2.q(modifier, null, 3));
            $composer.e(1157296644);
            boolean currentColorScheme2 = $composer.M(onEventLocal);
            Object obj2 = $composer.f();
            if (currentColorScheme2 || obj2 == d1.g_2.a_2.b) {
                obj2 = new CloseActionCallback(onEventLocal);
                $composer.E(obj2);
            }
            $composer.J();
            i1_2.a(painterResource2, eaftype2,
                    CommonViewKt.debouncedClickable(chatIconModifier, (fd.a_2) obj2, $composer), null, null, 0.0F,
                    chatTint, $composer, 8, 56);
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            $composer.e(442689771);
            // This section is drawn only when the presence has a location track.
            // getLocationTrack() is read many times below and must keep returning that non-null
            // track for the whole pass. Otherwise the position, timestamp, speed, bearing and
            // battery reads throw NullPointerException.
            if (memberState.getPresence().getLocationTrack() != null) {
                s0.f_2.e_2 locationSpacing = arrangement.g(CommonViewKt.getDimens().getSpacingSmall());
                o1.h_2 locationModifier = o0.l_2.M(q1_2.h(modifier), CommonViewKt.getDimens().getPaddingStandard(),
                        0.0F, 2);
                $composer.e(693286680);
                x_2 locationMeasurePolicy = j1_2.a(locationSpacing, rowAlignment, $composer);
                d3.b_2 locationDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
                d3.j_2 locationLayoutDirection = $composer.N(q0_2.d());
                b2_2 locationViewConfiguration = $composer.N(q0_2.e());
                fd.a_2<j2.a_2> locationFactory = nodeCompanion.a();
                q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> locationMaterializer = h2.p_2.b(locationModifier);
                if (!($composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                $composer.r();
                if ($composer.l()) {
                    $composer.F(locationFactory);
                } else {
                    $composer.C();
                }
                w1_2 locationUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                        locationMeasurePolicy, $composer, locationDensity, $composer, locationLayoutDirection,
                        $composer, locationViewConfiguration, $composer, $composer);
                Integer locationGroup = 0;
                ((k1.b_2) (Object) locationMaterializer).F(locationUpdate, $composer, locationGroup);
                $composer.e(2058660585);
                $composer.e(-678309503);
                MemberDetailComponentsKt.LocationAtom(
                        l1_2.b(rowScope, modifier, 1.0F, false, 2, null),
                        R.drawable.ic_edit_location,
                        m5.x_2.B(R.string.location, $composer),
                        FormatUtilsKt.formatLatitude(
                                memberState.getPresence().getLocationTrack().getPosition().getLatitude(), $composer),
                        FormatUtilsKt.formatLongitude(
                                memberState.getPresence().getLocationTrack().getPosition().getLongitude(), $composer),
                        $composer,
                        0
                );
                o1.h_2 timeModifier = l1_2.b(rowScope, modifier, 1.0F, false, 2, null);
                String timeTitle = m5.x_2.B(R.string.last_known_location_time, $composer);
                // Time and date are formatted separately, in MEDIUM style with the default locale.
                // withZone supplies the system zone, so a timestamp that carries no zone of its
                // own, such as an Instant, can still be formatted.
                String format = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM).withLocale(Locale.getDefault())
                        .withZone(ZoneId.systemDefault())
                        .format(memberState.getPresence().getLocationTrack().getTimestamp());
                d1_2.g(format, "ofLocalizedTime(FormatSt\u2026.locationTrack.timestamp)");
                MemberDetailComponentsKt.LocationAtom(
                        timeModifier,
                        R.drawable.ic_clock,
                        timeTitle,
                        format,
                        DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault())
                                .withZone(ZoneId.systemDefault())
                                .format(memberState.getPresence().getLocationTrack().getTimestamp()),
                        $composer,
                        0
                );
                $composer.J();
                $composer.J();
                $composer.K();
                $composer.J();
                $composer.J();
                s0.f_2.e_2 statsSpacing = arrangement.g(CommonViewKt.getDimens().getSpacingSmall());
                o1.h_2 statsModifier = o0.l_2.M(q1_2.h(modifier), CommonViewKt.getDimens().getPaddingStandard(),
                        0.0F, 2);
                $composer.e(693286680);
                x_2 statsMeasurePolicy = j1_2.a(statsSpacing, rowAlignment, $composer);
                d3.b_2 statsDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
                d3.j_2 statsLayoutDirection = $composer.N(q0_2.d());
                b2_2 statsViewConfiguration = $composer.N(q0_2.e());
                fd.a_2<j2.a_2> statsFactory = nodeCompanion.a();
                q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> statsMaterializer = h2.p_2.b(statsModifier);
                if (!($composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                $composer.r();
                if ($composer.l()) {
                    $composer.F(statsFactory);
                } else {
                    $composer.C();
                }
                w1_2 statsUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                        statsMeasurePolicy, $composer, statsDensity, $composer, statsLayoutDirection, $composer,
                        statsViewConfiguration, $composer, $composer);
                Integer statsGroup = 0;
                ((k1.b_2) (Object) statsMaterializer).F(statsUpdate, $composer, statsGroup);
                $composer.e(2058660585);
                $composer.e(-678309503);
                o1.h_2 speedModifier = l1_2.b(rowScope, modifier, 1.0F, false, 2, null);
                String speedText;
                // A null speed shows the unknown text; any other value is placed into the
                // units_mps string. The "Speed" title is passed as a literal, not as a string
                // resource.
                if (memberState.getPresence().getLocationTrack().getSpeed() != null) {
                    $composer.e(1748777127);
                    speedText = m5.x_2.C(R.string.units_mps,
                            new Object[]{memberState.getPresence().getLocationTrack().getSpeed()}, $composer);
                } else {
                    $composer.e(1748777277);
                    speedText = m5.x_2.B(R.string.unknown, $composer);
                }
                $composer.J();
                MemberDetailComponentsKt.LocationAtom(speedModifier, R.drawable.ic_speedometer, "Speed", speedText,
                        null, $composer, 24960);
                o1.h_2 courseModifier = l1_2.b(rowScope, modifier, 1.0F, false, 2, null);
                String courseTitle = m5.x_2.B(R.string.course, $composer);
                String courseText;
                // A null bearing shows the unknown text; any other value is placed into the
                // units_bearing string.
                if (memberState.getPresence().getLocationTrack().getBearing() != null) {
                    $composer.e(1748777818);
                    courseText = m5.x_2.C(R.string.units_bearing,
                            new Object[]{memberState.getPresence().getLocationTrack().getBearing()}, $composer);
                } else {
                    $composer.e(1748777973);
                    courseText = m5.x_2.B(R.string.unknown, $composer);
                }
                $composer.J();
                MemberDetailComponentsKt.LocationAtom(courseModifier, R.drawable.ic_course_direction, courseTitle,
                        courseText, null, $composer, 24576);
                // Each battery comparison is strict. Above 75 shows the full icon, above 50 the
                // 75-percent icon, above 20 the 50-percent icon, and anything else the 20-percent
                // icon. So 80 gives full, exactly 50 gives the 50-percent icon, and exactly 20
                // gives the 20-percent icon. The text shows a percentage only above 0. A value of
                // 0 or less shows the unknown text but still draws the 20-percent icon.
                MemberDetailComponentsKt.LocationAtom(
                        l1_2.b(rowScope, modifier, 1.0F, false, 2, null),
                        memberState.getPresence().getLocationTrack().getBattery() > 75
                                ? R.drawable.ic_battery_100_percent
                                : memberState.getPresence().getLocationTrack().getBattery() > 50
                                ? R.drawable.ic_battery_75_percent
                                : memberState.getPresence().getLocationTrack().getBattery() > 20
                                ? R.drawable.ic_battery_50_percent
                                : R.drawable.ic_battery_20_percent,
                        m5.x_2.B(R.string.battery, $composer),
                        memberState.getPresence().getLocationTrack().getBattery() > 0
                                ? NumberFormatKt.formatPercent(memberState.getPresence().getLocationTrack().getBattery())
                                : m5.x_2.B(R.string.unknown, $composer),
                        null,
                        $composer,
                        24576
                );
                m_2.a($composer);
            }
            $composer.J();
            long dividerColor = ColorTokens.primaryColor(v1_2.a($composer));
            f0_2.a(q1_2.i(q1_2.h(modifier), CommonViewKt.getDimens().getPaddingSmall()), dividerColor, 0.0F, 0.0F,
                    $composer, 6, 12);
            s0.f_2.e_2 qualificationsSpacing = arrangement.g(CommonViewKt.getDimens().getPaddingStandard());
            o1.h_2 qualificationsModifier = o0.l_2.M(modifier, CommonViewKt.getDimens().getPaddingStandard(), 0.0F, 2);
            $composer.e(-483455358);
            x_2 rowMeasurePolicy = s0.p_2.a(qualificationsSpacing, columnAlignment, $composer);
            d3.b_2 qualificationsDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 qualificationsLayoutDirection = $composer.N(q0_2.d());
            b2_2 qualificationsViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> qualificationsFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> qualificationsMaterializer = h2.p_2.b(qualificationsModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(qualificationsFactory);
            } else {
                $composer.C();
            }
            w1_2 qualificationsUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    rowMeasurePolicy, $composer, qualificationsDensity, $composer, qualificationsLayoutDirection,
                    $composer, qualificationsViewConfiguration, $composer, $composer);
            Integer qualificationsGroup = 0;
            ((k1.b_2) (Object) qualificationsMaterializer).F(qualificationsUpdate, $composer, qualificationsGroup);
            $composer.e(2058660585);
            $composer.e(-1163856341);
            String qualificationsTitle = m5.x_2.B(R.string.title_qualifications, $composer);
            long qualificationsTitleColor = ColorTokens.resolveColorDefault(v1_2.a($composer));
            long qualificationsTitleSize = CommonViewKt.getDimens().getFontSizeSubtitle();
            o_2 qualificationsTitleWeight = fontWeights.b();
            x4.c(qualificationsTitle, q1_2.p(modifier), qualificationsTitleColor, qualificationsTitleSize, null,
                    qualificationsTitleWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 199728,
                    0, 65488);
            // bio is set to null on both branches below and is filled only in the biography
            // section.
            String bio;
            // Chips appear only when details exist and their qualification list is not empty. Null
            // details or an empty list show no_qualifications_provided. When details exist,
            // getQualifications() must not return null.
            if (memberState.getMemberDetails() != null
                    && !memberState.getMemberDetails().getQualifications().isEmpty()) {
                $composer.e(1748780584);
                List m = uc.t_2.M0(memberState.getMemberDetails().getQualifications());
                // The same list m supplies both the item count and the chip content, so every
                // index requested up to m.size() - 1 falls inside it.
                FlowRowKt.FlowRowLayout(q1_2.q(modifier, null, 3), CommonViewKt.getDimens().getSpacingSmall(),
                        m.size(), (q_2) n_2.r($composer, -1219571788, new QualificationItemContent(m)), $composer,
                        3126, 0);
                $composer.J();
                bio = null;
            } else {
                bio = null;
                $composer.e(1748782575);
                String noQualifications = m5.x_2.B(R.string.no_qualifications_provided, $composer);
                long noQualificationsColor = ColorTokens.resolveColorDefault(v1_2.a($composer));
                long noQualificationsSize = CommonViewKt.getDimens().getFontSizeSubtitle();
                o_2 noQualificationsWeight = fontWeights.a();
                x4.c(noQualifications, q1_2.p(modifier), noQualificationsColor, noQualificationsSize, null,
                        noQualificationsWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 199728,
                        0, 65488);
                $composer.J();
            }
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            long teamsDividerColor = ColorTokens.primaryColor(v1_2.a($composer));
            f0_2.a(q1_2.i(q1_2.h(modifier), CommonViewKt.getDimens().getPaddingSmall()), teamsDividerColor, 0.0F, 0.0F,
                    $composer, 6, 12);
            s0.f_2.e_2 teamsSpacing = arrangement.g(CommonViewKt.getDimens().getSpacingSmall());
            o1.h_2 teamsModifier = q1_2.h(q1_2.p(o0.l_2.M(modifier, CommonViewKt.getDimens().getPaddingStandard(),
                    0.0F, 2)));
            $composer.e(-483455358);
            x_2 rowMeasurePolicy2 = s0.p_2.a(teamsSpacing, columnAlignment, $composer);
            d3.b_2 teamsDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 teamsLayoutDirection = $composer.N(q0_2.d());
            b2_2 teamsViewConfiguration = $composer.N(q0_2.e());
            fd.a_2<j2.a_2> teamsFactory = nodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> teamsMaterializer = h2.p_2.b(teamsModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(teamsFactory);
            } else {
                $composer.C();
            }
            w1_2 teamsUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    rowMeasurePolicy2, $composer, teamsDensity, $composer, teamsLayoutDirection, $composer,
                    teamsViewConfiguration, $composer, $composer);
            Integer teamsGroup = 0;
            ((k1.b_2) (Object) teamsMaterializer).F(teamsUpdate, $composer, teamsGroup);
            $composer.e(2058660585);
            $composer.e(-1163856341);
            String teamsTitle = m5.x_2.B(R.string.teams, $composer);
            long teamsTitleColor = ColorTokens.resolveColorDefault(v1_2.a($composer));
            long teamsTitleSize = CommonViewKt.getDimens().getFontSizeSubtitle();
            o_2 teamsTitleWeight = fontWeights.b();
            x4.c(teamsTitle, q1_2.p(modifier), teamsTitleColor, teamsTitleSize, null, teamsTitleWeight, null, 0L,
                    null, null, 0L, 0, false, 0, null, null, $composer, 199728, 0, 65488);
            // getTeams() must not return null. Each team gets one TeamHeader, in iteration order.
            // An empty list shows no_teams_for_member.
            if (!memberState.getTeams().isEmpty()) {
                $composer.e(1748784269);
                Iterator<Team> iterator = memberState.getTeams().iterator();
                while (iterator.hasNext()) {
                    MemberDetailComponentsKt.TeamHeader(iterator.next(), $composer, 8);
                }
            } else {
                $composer.e(1748784464);
                String noTeams = m5.x_2.B(R.string.no_teams_for_member, $composer);
                long noTeamsColor = ColorTokens.resolveColorDefault(v1_2.a($composer));
                long noTeamsSize = CommonViewKt.getDimens().getFontSizeSubtitle();
                o_2 noTeamsWeight = fontWeights.a();
                x4.c(noTeams, q1_2.p(modifier), noTeamsColor, noTeamsSize, null, noTeamsWeight, null, 0L, null, null,
                        0L, 0, false, 0, null, null, $composer, 199728, 0, 65488);
            }
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            j2_2 localColorScheme = a1.r_2.a_6;
            long bioDividerColor = ColorTokens.primaryColor((a1.q_2) $composer.N(localColorScheme));
            o1.h_2.a_2 bioBase = o1.h_2.a_2.a;
            f0_2.a(q1_2.i(q1_2.h(bioBase), CommonViewKt.getDimens().getPaddingSmall()), bioDividerColor, 0.0F, 0.0F,
                    $composer, 6, 12);
            s0.f_2.e_2 bioSpacing = s0.f_2.a.g(CommonViewKt.getDimens().getSpacingSmall());
            o1.h_2 bioModifier = q1_2.h(q1_2.p(o0.l_2.M(bioBase, CommonViewKt.getDimens().getPaddingStandard(), 0.0F,
                    2)));
            $composer.e(-483455358);
            x_2 rowMeasurePolicy3 = s0.p_2.a(bioSpacing, o1.a_2.a_3.j, $composer);
            d3.b_2 bioDensity = (d3.b_2) ComposeGroupHelpers.startGroupWithDensity($composer, -1323940314);
            d3.j_2 bioLayoutDirection = $composer.N(q0_2.d());
            b2_2 bioViewConfiguration = $composer.N(q0_2.e());
            j2.a_2.a_3 bioNodeCompanion = j2.a_2.h;
            fd.a_2<j2.a_2> bioFactory = bioNodeCompanion.a();
            q_2<w1_2<j2.a_2>, d1.g_2, Integer, t_2> bioMaterializer = h2.p_2.b(bioModifier);
            if (!($composer.u() instanceof d1.d_2)) {
                e.d_2.I();
                throw null;
            }
            $composer.r();
            if ($composer.l()) {
                $composer.F(bioFactory);
            } else {
                $composer.C();
            }
            w1_2 bioUpdate = ComposeHelpers.createComposable($composer, $composer, bioNodeCompanion, $composer,
                    rowMeasurePolicy3, $composer, bioDensity, $composer, bioLayoutDirection, $composer,
                    bioViewConfiguration, $composer, $composer);
            Integer bioGroup = 0;
            ((k1.b_2) (Object) bioMaterializer).F(bioUpdate, $composer, bioGroup);
            $composer.e(2058660585);
            $composer.e(-1163856341);
            String bioTitle = m5.x_2.B(R.string.title_user_biography, $composer);
            long bioTitleColor = ColorTokens.resolveColorDefault((a1.q_2) $composer.N(localColorScheme));
            long bioTitleSize = CommonViewKt.getDimens().getFontSizeSubtitle();
            o_2.a_2 bioFontWeights = o_2.b;
            o_2 bioTitleWeight = bioFontWeights.b();
            x4.c(bioTitle, q1_2.p(bioBase), bioTitleColor, bioTitleSize, null, bioTitleWeight, null, 0L, null, null,
                    0L, 0, false, 0, null, null, $composer, 199728, 0, 65488);
            // The biography is taken only when details exist and userBio is non-null with Y0
            // false. Otherwise bio stays null.
            MemberDetails bioDetails = memberState.getMemberDetails();
            if (bioDetails != null) {
                String userBio = bioDetails.getUserBio();
                if (userBio != null && !vf.l_2.Y0(userBio)) {
                    bio = userBio;
                }
            }
            $composer.e(1748786177);
            // A null bio falls back to the no_biography_for_member text.
            String bioText = bio == null ? m5.x_2.B(R.string.no_biography_for_member, $composer) : bio;
            $composer.J();
            long bioColor = ColorTokens.resolveColorDefault((a1.q_2) $composer.N(localColorScheme));
            long bioSize = CommonViewKt.getDimens().getFontSizeSubtitle();
            o_2 bioWeight = bioFontWeights.a();
            x4.c(bioText, o0.l_2.O(q1_2.p(bioBase), 0.0F, 0.0F, 0.0F, CommonViewKt.getDimens().getPaddingStandard(), 7),
                    bioColor, bioSize, null, bioWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer,
                    199728, 0, 65488);
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.J();
            $composer.K();
            $composer.J();
            $composer.J();
        }
    }

    /**
     * Lookup tables from an enum ordinal to a 1-based case number, where 0 means no case. Only the
     * role table is kept in a field and read by renderContent.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$app$mission$MemberRole;

        static {
            // Each table is sized by its enum's constant count, and ordinals not listed stay 0.
            // Filling indexes 0 to 2 needs at least three MemberRole constants, and indexes 0 to 3
            // need at least four AuthenticationType constants. With fewer, class initialization
            // fails with an ArrayIndexOutOfBoundsException.
            int[] roleMapping = new int[MemberRole.values().length];
            roleMapping[0] = 1;
            roleMapping[1] = 2;
            roleMapping[2] = 3;
            $SwitchMap$app$mission$MemberRole = roleMapping;
            int[] authenticationTypeMapping = new int[MemberPresence.AuthenticationType.values().length];
            authenticationTypeMapping[0] = 1;
            authenticationTypeMapping[1] = 2;
            authenticationTypeMapping[2] = 3;
            authenticationTypeMapping[3] = 4;
        }
    }

    /**
     * Tap target for the location icon. Each call sends MemberAction.EditAction to onEvent.
     */
    public static final class EditActionCallback extends gd.j_2 implements fd.a_2 {
        public final l_2<MemberAction, t_2> onEvent;

        @Override
        public final Object x() {
            onEvent.I(MemberAction.EditAction.INSTANCE);
            return t_2.a;
        }

        /**
         * The wildcard is narrowed by an unchecked cast. A handler that accepts a supertype of
         * MemberAction also accepts the MemberAction sent here. The other callbacks below do the
         * same.
         */
        public EditActionCallback(l_2<? super MemberAction, t_2> onEvent) {
            super(0);
            this.onEvent = (l_2<MemberAction, t_2>) onEvent;
        }
    }

    /**
     * Tap target for the phone icon. Each call sends MemberAction.SelectMemberAction to onEvent.
     */
    public static final class SelectMemberActionCallback extends gd.j_2 implements fd.a_2 {
        public final l_2<MemberAction, t_2> onEvent;

        @Override
        public final Object x() {
            onEvent.I(MemberAction.SelectMemberAction.INSTANCE);
            return t_2.a;
        }

        public SelectMemberActionCallback(l_2<? super MemberAction, t_2> onEvent) {
            super(0);
            this.onEvent = (l_2<MemberAction, t_2>) onEvent;
        }
    }

    /**
     * Tap target for the email icon. Each call sends MemberAction.RetryAction to onEvent.
     */
    public static final class RetryActionCallback extends gd.j_2 implements fd.a_2 {
        public final l_2<MemberAction, t_2> onEvent;

        @Override
        public final Object x() {
            onEvent.I(MemberAction.RetryAction.INSTANCE);
            return t_2.a;
        }

        public RetryActionCallback(l_2<? super MemberAction, t_2> onEvent) {
            super(0);
            this.onEvent = (l_2<MemberAction, t_2>) onEvent;
        }
    }

    /**
     * Tap target for the chat icon. Each call sends MemberAction.CloseAction to onEvent.
     */
    public static final class CloseActionCallback extends gd.j_2 implements fd.a_2 {
        public final l_2<MemberAction, t_2> onEvent;

        @Override
        public final Object x() {
            onEvent.I(MemberAction.CloseAction.INSTANCE);
            return t_2.a;
        }

        public CloseActionCallback(l_2<? super MemberAction, t_2> onEvent) {
            super(0);
            this.onEvent = (l_2<MemberAction, t_2>) onEvent;
        }
    }

    /** Renders one qualification chip of the flow row by its index. */
    public static final class QualificationItemContent extends gd.j_2 implements q_2 {
        public final List<String> qualifications;

        /**
         * The first argument is the chip index, the second the composer, and the third the change
         * flags. All three are cast, so other types throw ClassCastException.
         */
        @Override
        public final Object F(Object object, Object composer, Object bits) {
            int index = ((Number) object).intValue();
            d1.g_2 chipComposer = (d1.g_2) composer;
            int changedFlags = ((Number) bits).intValue();
            // If the bits under 0xe are clear, 4 or 2 is added depending on i(index); otherwise
            // the flags are used as given. The result masked with 0x5b must equal 18 (0x10 | 0x02)
            // to skip. Flags 0x10 with i(index) false give 0x12 and can skip when s() is true.
            // With i(index) true they give 0x14, and the chip is drawn.
            if ((((changedFlags & 0xe) == 0 ? changedFlags | (chipComposer.i(index) ? 4 : 2) : changedFlags) & 0x5b) == 18
                    && chipComposer.s()) {
                chipComposer.x();
            } else {
                List list = qualifications;
                // An index outside 0 to ib.g_2.p(list) inclusive shows the text "??" instead of
                // throwing. A count larger than the list therefore still draws, with placeholder
                // chips.
                String s = (String) (index >= 0 && index <= ib.g_2.p(list) ? list.get(index) : "??");
                StandardValues standardValues = CommonViewKt.standardValues;
                x0.e_2 shape = x0.f_2.a(standardValues.cornerRadius);
                o1.h_2 chipModifier = o0.l_2.M(q1_2.q(o1.h_2.a_2.a, null, 3), standardValues.chipHorizontalPadding,
                        0.0F, 2);
                j2_2 localColorScheme = a1.r_2.a_6;
                long borderColor = ColorTokens.primaryColor((a1.q_2) chipComposer.N(localColorScheme));
                p0.o_2 border = androidx.activity.n_2.b(standardValues.borderWidth, borderColor);
                n_2.a(chipModifier, shape, ((a1.q_2) chipComposer.N(localColorScheme)).a(), border, 0,
                        n_2.r(chipComposer, -673182671, new QualificationChipText(s)), chipComposer, 1769478, 8);
            }
            return t_2.a;
        }

        /**
         * Keeps the given list itself, so later changes to it show up in the chips drawn
         * afterwards.
         */
        public QualificationItemContent(List<String> list) {
            super(3);
            qualifications = list;
        }
    }
}
