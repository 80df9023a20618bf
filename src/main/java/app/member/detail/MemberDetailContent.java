/*
 * Builds the scrollable member detail screen as a Compose content lambda. invoke receives the
 * padding values, the composer and the change flags, and renderContent emits the whole layout tree
 * in one pass from the ViewState held in member. The tree is a root column holding a header
 * (avatar, full name, role with presence icons, user name with an optional call sign), a row of
 * tappable contact icons, location cards when the presence has a location track, and
 * qualifications, teams and biography sections separated by f0_2.a calls. Each layout node is
 * opened and closed by hand with composer groups, so every start call must stay paired with its
 * end call in the same nesting order. Taps reach the caller through onEvent by way of four small
 * callback classes, each remembered per onEvent value, while WhenMappings turns the role's ordinal
 * into a case number and QualificationItemContent draws one qualification chip per index.
 */
package app.member.detail;

import a1.f0_2;
import a1.x4;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;

import androidx.activity.m_2;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.platform.ViewConfiguration;

import app.attachments.FormatUtilsKt;
import app.di.y_2;
import app.di.ComposeHelpers;
import app.mission.MemberRole;
import app.mission.model.MemberDetails;
import app.mission.model.MemberPresence;
import app.mission5.MissionActions;
import app.mission.model.Team;
import app.photopicker.AvatarComposeViewKt;
import app.photopicker.CommonViewKt;
import app.photopicker.FlowRow;
import app.photopicker.StandardValues;

import com.esri.responder.elevenone.R;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import androidx.compose.ui.layout.MeasurePolicy;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import lg.n_2;


import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import app.ui.boxlayout.q1_2;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import androidx.compose.ui.graphics.AndroidColorFilter_androidKt;

import kotlin.Unit;

import theme.ColorTokens;

import androidx.compose.ui.text.font.FontWeight;

import app.text.d1_2;

/**
 * Content lambda of arity 3 whose invoke takes PaddingValues, a Composer and an int of change
 * flags. Its four fields are final and set only in the constructor, so every recomposition of one
 * instance draws the same member with the same callbacks and flags.
 */
public final class MemberDetailContent extends Lambda implements Function3 {
    /**
     * Change flags captured from the enclosing call. renderContent uses them only for the avatar:
     * (changed >> 3) & 0x380 is ORed with 0xc40. For changed = 0x1C00 the avatar gets 0x380 |
     * 0xc40 = 0xfc0, and for changed = 0 it gets 0xc40.
     */
    public final int changed;

    /**
     * Receiver of every MemberAction this screen emits. The four callback classes hold it, and
     * renderContent passes it to $composer.changed so that a new callback object is built when a
     * different onEvent arrives.
     */
    public final Function1<MemberAction, Unit> onEvent;
    /**
     * Passed unchanged as the third argument of AvatarComposeViewKt.MemberAvatarWithPresence;
     * nothing else in renderContent reads it.
     */
    public final MissionActions colors;
    /**
     * Source of all displayed data: member, presence, optional details and teams are read from it
     * during renderContent. getMemberDetails() may be null and is checked before each use, while
     * getPresence() and getTeams() are used without null checks and must return non-null values.
     */
    public final MemberDetailsModel.ViewState member;

    public MemberDetailContent(
            final MemberDetailsModel.ViewState member,
            final MissionActions colors,
            final int changed,
            final Function1<? super MemberAction, Unit> onEvent
    ) {
        // Arity 3 matches the three arguments that invoke expects.
        super(3);

        this.member = member;
        this.colors = colors;
        this.changed = changed;
        // The cast drops the wildcard so the same field can be handed to the callback constructors
        // and to $composer.changed with one declared type.
        this.onEvent = (Function1<MemberAction, Unit>) onEvent;
    }

    @Override
    public final Object invoke(Object it1, Object composer, Object composableLambda) {
        // Unboxes the generic arguments: the first must be PaddingValues, the second a Composer
        // and the third a Number, otherwise the cast throws ClassCastException before anything is
        // drawn. The caller always gets Unit.INSTANCE back.
        renderContent((PaddingValues) it1, (Composer) composer, ((Number) composableLambda).intValue());
        return Unit.INSTANCE;
    }

    /**
     * Emits the complete screen top to bottom in a single pass; there is no early return, so every
     * section opens and closes its groups even when its content is empty. Optional parts are
     * decided inline from memberState, and taps are wired to onEvent through remembered callback
     * objects.
     */
    public final void renderContent(
            final PaddingValues it,
            final Composer $composer,
            final int $changed
    ) {
        d1_2.h(it, "it");
        // The body is skipped only when both conditions hold: the masked flags equal 16 and the
        // composer reports it may skip. For $changed = 16, 16 & 0x51 = 16, so a skipping composer
        // jumps to the group end; for $changed = 17 the result is 17 and everything is emitted
        // again.
        if (($changed & 0x51) == 16 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            Arrangement arrangement = Arrangement.INSTANCE;
            // Vertical spacing between the root column's children, built from paddingStandard;
            // each later section builds its own spacing the same way from paddingSmall or
            // paddingStandard.
            Arrangement.HorizontalOrVertical rootSpacing = s0.i_2.a(CommonViewKt.dimens.getPaddingStandard());
            final Modifier.Companion modifier = Modifier.Companion;
            // The root fills the available size and scrolls vertically. rememberScrollState starts
            // at offset 0 and keeps the offset across recompositions at this call site, so the
            // screen stays where the user scrolled when the member data changes.
            Modifier rootModifier = ScrollKt.verticalScroll(
                    SizeKt.fillMaxSize(o0.l_2.O(modifier, 0.0F, CommonViewKt.dimens.getPaddingStandard(), 0.0F, 0.0F, 13), 1.0F),
                    ScrollKt.rememberScrollState(0, $composer, 0, 1), true, null, false);
            // Fields are copied into locals once so the nested blocks and the remembered callbacks
            // below all see the same values during this pass.
            final MemberDetailsModel.ViewState memberState = this.member;
            final MissionActions actions = this.colors;
            final int rowChanged = this.changed;
            final Function1<MemberAction, Unit> onEventLocal = this.onEvent;
            // Opens the root column. Key -483455358 opens every column block in renderContent,
            // 693286680 every row and 733328855 the single box; each block is closed by
            // endReplaceableGroup calls around its endNode, so groups and nodes must stay nested
            // in the order they are opened.
            $composer.startReplaceableGroup(-483455358);
            final Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
            // Column measurement places the root children with rootSpacing between them and start
            // alignment; the same columnAlignment is reused by the info column and the later
            // sections.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(rootSpacing, columnAlignment, $composer, 0);
            // Layout inputs for the node: density here, then layout direction and view
            // configuration read from composition locals; all three go into the node update below.
            Density density = y_2.a($composer, -1323940314);
            LayoutDirection layoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration viewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            // Factory for the layout node, used only when the composer is inserting.
            Function0<ComposeUiNode> factory = nodeCompanion.getConstructor();
            // Wraps rootModifier so the modifier chain is applied to the node when the
            // materializer is invoked with the update object.
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> materializer = LayoutKt.materializerOf(rootModifier);
            // If ComposablesKt.invalidApplier() returns, throw null raises a NullPointerException. Drawing therefore
            // continues past this point only when u() is a d1.d_2. Every layout block below
            // repeats the check.
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            // On the first composition of this spot the composer is inserting and createNode
            // builds a new node from factory; on later passes useNode takes the node already in
            // place, so the tree is reused instead of rebuilt. Every layout block below repeats
            // this choice.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(factory);
            } else {
                $composer.useNode();
            }
            // The returned object is the updater handed to the materializer next; it is built from
            // the measure policy, density, layout direction and view configuration gathered above.
            Object update = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer, measurePolicy,
                    $composer, density, $composer, layoutDirection, $composer, viewConfiguration, $composer, $composer);
            // Zero flags go to the materializer here, as in every layout block below.
            Integer rootGroup = 0;
            ((Function3) materializer).invoke(update, $composer, rootGroup);
            // Two groups opened before the children; they are closed together with endNode and the
            // outer two groups only after the biography section, at the end of renderContent.
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            final ColumnScope columnScope = ColumnScopeInstance.INSTANCE;
            // The header spans the full width, wraps its height centered vertically, and is
            // centered horizontally inside the root column.
            Modifier headerBase = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F);
            final Alignment.Horizontal itemAlignment = Alignment.Companion.getCenterHorizontally();
            Modifier headerModifier = o0.l_2.M(columnScope.align(headerBase, itemAlignment),
                    CommonViewKt.dimens.getPaddingStandard(), 0.0F, 2);
            // Header row: children start from the leading edge and are centered vertically; its
            // only child is the info column.
            $composer.startReplaceableGroup(693286680);
            Arrangement.Horizontal rowArrangement = Arrangement.INSTANCE.getStart();
            final Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy headerMeasurePolicy = RowKt.rowMeasurePolicy(rowArrangement, rowAlignment, $composer, 0);
            Density headerDensity = y_2.a($composer, -1323940314);
            LayoutDirection headerLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration headerViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> headerFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> headerMaterializer = LayoutKt.materializerOf(headerModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(headerFactory);
            } else {
                $composer.useNode();
            }
            Object headerUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    headerMeasurePolicy, $composer, headerDensity, $composer, headerLayoutDirection, $composer,
                    headerViewConfiguration, $composer, $composer);
            Integer headerGroup = 0;
            ((Function3) headerMaterializer).invoke(headerUpdate, $composer, headerGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-678309503);
            final RowScope rowScope = RowScopeInstance.INSTANCE;
            // The info column fills the row's width and is vertically centered within it.
            Modifier infoModifier = rowScope.align(SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), 1.0F), rowAlignment);
            $composer.startReplaceableGroup(-483455358);
            // The info column stacks children from the top with no extra spacing and start
            // alignment; each child overrides the horizontal placement with columnScope.align and
            // the center alignment.
            MeasurePolicy infoMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, $composer, 0);
            Density infoDensity = y_2.a($composer, -1323940314);
            LayoutDirection infoLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration infoViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> infoFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> infoMaterializer = LayoutKt.materializerOf(infoModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(infoFactory);
            } else {
                $composer.useNode();
            }
            Object infoUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    infoMeasurePolicy, $composer, infoDensity, $composer, infoLayoutDirection, $composer,
                    infoViewConfiguration, $composer, $composer);
            Integer infoGroup = 0;
            ((Function3) infoMaterializer).invoke(infoUpdate, $composer, infoGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            // Avatar for the member together with its presence; the avatar size comes from dimens,
            // and the flags combine the shifted changed bits with 0xc40 as traced at the changed
            // field.
            AvatarComposeViewKt.MemberAvatarWithPresence(
                    memberState.getMissionMember(),
                    memberState.getPresence(),
                    actions,
                    CommonViewKt.dimens.avatarSize,
                    0L,
                    columnScope.align(modifier, itemAlignment),
                    $composer,
                    rowChanged >> 3 & 0x380 | 0xc40,
                    16
            );
            // The full name is drawn through x4.c in the title size and semibold weight, centered
            // in the info column.
            String userName = memberState.getMissionMember().getFullName();
            long userNameColor = ColorTokens.resolveColorDefault(MaterialTheme.INSTANCE.getColors($composer, 0));
            long userNameSize = CommonViewKt.dimens.getFontSizeTitle();
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight titleWeight = fontWeights.getSemiBold();
            x4.c(userName,
                    columnScope.align(o0.l_2.O(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), 0.0F, CommonViewKt.dimens.paddingSmall,
                            0.0F, 0.0F, 13), itemAlignment),
                    userNameColor, userNameSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, null, null,
                    $composer, 199680, 0, 65488);
            // Role lookup: with no details, or with details whose role is null, roleIndex ends as
            // -1.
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
                // WhenMappings gives 1, 2 or 3 for role ordinals 0, 1 and 2; any further ordinal
                // hits an untouched array slot and gives 0.
                roleIndex = WhenMappings.$SwitchMap$app$mission$MemberRole[memberRole.ordinal()];
            }
            // mission_member is the default and is kept for roleIndex 1, -1 and 0. Case 2 (ordinal
            // 1) picks mission_lead and case 3 (ordinal 2) picks mission_owner; for example a role
            // with ordinal 2 gives roleIndex 3 and the owner string.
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
            // Role row: the role text followed by the presence icons, spaced by paddingSmall and
            // centered horizontally under the name.
            Arrangement.HorizontalOrVertical roleSpacing = s0.i_2.a(CommonViewKt.dimens.paddingSmall);
            Modifier roleModifier = columnScope.align(o0.l_2.O(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), 0.0F,
                    CommonViewKt.dimens.paddingVerySmall, 0.0F, 0.0F, 13), itemAlignment);
            $composer.startReplaceableGroup(693286680);
            MeasurePolicy roleMeasurePolicy = RowKt.rowMeasurePolicy(roleSpacing, rowAlignment, $composer, 0);
            Density roleDensity = y_2.a($composer, -1323940314);
            LayoutDirection roleLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration roleViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> roleFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> roleMaterializer = LayoutKt.materializerOf(roleModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(roleFactory);
            } else {
                $composer.useNode();
            }
            Object roleUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    roleMeasurePolicy, $composer, roleDensity, $composer, roleLayoutDirection, $composer,
                    roleViewConfiguration, $composer, $composer);
            Integer roleGroup = 0;
            ((Function3) roleMaterializer).invoke(roleUpdate, $composer, roleGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-678309503);
            // The chosen resource id becomes the role text, drawn in outlineColor and normal
            // weight at the same size as the name.
            String roleName = StringResources_androidKt.stringResource(string, $composer, 0);
            long roleColor = ColorTokens.outlineColor(MaterialTheme.INSTANCE.getColors($composer, 0));
            long roleSize = CommonViewKt.dimens.getFontSizeTitle();
            FontWeight roleWeight = fontWeights.getNormal();
            x4.c(roleName, rowScope.align(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), rowAlignment), roleColor, roleSize, null, roleWeight, null, 0L, null, null,
                    0L, 0, false, 0, null, null, $composer, 199680, 0, 65488);
            // Presence icon(s) depend on how the member is connected
            int ordinal = memberState.getPresence().getMemberType().ordinal();
            Painter painter;
            String description;
            int defaults;
            androidx.compose.ui.graphics.ColorFilter tint;
            Modifier iconModifier;
            ContentScale contentScale;
            // Picks presence icons by the member type's ordinal, read directly rather than through
            // WhenMappings: 0 shows ic_mobile_device, 1 shows ic_computer_monitor, 2 shows both in
            // that order, 3 shows ic_cloud_no_network tinted with iconColor, and any other value
            // draws nothing. Each branch opens its own group key, so a change of type replaces the
            // icon slots instead of reusing those of the previous branch.
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        if (ordinal != 3) {
                            // Empty group keeps the start and end calls balanced for ordinals past
                            // 3.
                            $composer.startReplaceableGroup(1779294741);
                            $composer.endReplaceableGroup();
                        } else {
                            $composer.startReplaceableGroup(1779293850);
                            painter = PainterResources_androidKt.painterResource(R.drawable.ic_cloud_no_network, $composer, 0);
                            long offlineColor = ColorTokens.iconColor(MaterialTheme.INSTANCE.getColors($composer, 0));
                            // From API level Q the tint filter is built by t1.j_2.a.a; older
                            // versions build a PorterDuffColorFilter from the converted color.
                            // Both paths receive the same color and the same argument 5, and
                            // asComposeColorFilter wraps the result for ImageKt.Image.
                            ColorFilter offlineFilter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(offlineColor, 5)
                                    : new PorterDuffColorFilter(n_2.P(offlineColor), d0.c_2.c(5));
                            tint = AndroidColorFilter_androidKt.asComposeColorFilter(offlineFilter);
                            description = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                            contentScale = ContentScale.Companion.getFillWidth();
                            iconModifier = rowScope.align(q1_2.i(modifier, CommonViewKt.dimens.getPaddingMedium()), rowAlignment);
                            defaults = 40;
                            ImageKt.Image(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer,
                                    24584, defaults);
                            $composer.endReplaceableGroup();
                        }
                    } else {
                        $composer.startReplaceableGroup(1779292521);
                        // The combined case draws the mobile icon first, then the same monitor
                        // icon as case 1 through the shared locals.
                        Painter mobilePainter = PainterResources_androidKt.painterResource(R.drawable.ic_mobile_device, $composer, 0);
                        String mobileDescription = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                        contentScale = ContentScale.Companion.getFillWidth();
                        ImageKt.Image(mobilePainter, mobileDescription,
                                rowScope.align(q1_2.i(modifier, CommonViewKt.dimens.getPaddingMedium()), rowAlignment), null,
                                contentScale, 0.0F, null, $composer, 24584, 104);
                        painter = PainterResources_androidKt.painterResource(R.drawable.ic_computer_monitor, $composer, 0);
                        description = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                        iconModifier = rowScope.align(q1_2.i(modifier, CommonViewKt.dimens.getPaddingMedium()), rowAlignment);
                        defaults = 104;
                        tint = null;
                        ImageKt.Image(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer, 24584,
                                defaults);
                        $composer.endReplaceableGroup();
                    }
                } else {
                    $composer.startReplaceableGroup(1779291800);
                    painter = PainterResources_androidKt.painterResource(R.drawable.ic_computer_monitor, $composer, 0);
                    description = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                    contentScale = ContentScale.Companion.getFillWidth();
                    iconModifier = rowScope.align(q1_2.i(modifier, CommonViewKt.dimens.getPaddingMedium()), rowAlignment);
                    defaults = 104;
                    tint = null;
                    ImageKt.Image(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer, 24584,
                            defaults);
                    $composer.endReplaceableGroup();
                }
            } else {
                $composer.startReplaceableGroup(1779291079);
                painter = PainterResources_androidKt.painterResource(R.drawable.ic_mobile_device, $composer, 0);
                description = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                contentScale = ContentScale.Companion.getFillWidth();
                iconModifier = rowScope.align(q1_2.i(modifier, CommonViewKt.dimens.getPaddingMedium()), rowAlignment);
                tint = null;
                defaults = 104;
                ImageKt.Image(painter, description, iconModifier, null, contentScale, 0.0F, tint, $composer, 24584,
                        defaults);
                $composer.endReplaceableGroup();
            }
            // Closes the two inner groups, the node and the two outer groups of the role row, in
            // that order.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // Id row: the user name, then the call sign when present, spaced by paddingSmall and
            // centered under the role row.
            Arrangement.HorizontalOrVertical idSpacing = s0.i_2.a(CommonViewKt.dimens.paddingSmall);
            Modifier idModifier = columnScope.align(o0.l_2.O(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), 0.0F,
                    CommonViewKt.dimens.paddingVerySmall, 0.0F, 0.0F, 13), itemAlignment);
            $composer.startReplaceableGroup(693286680);
            MeasurePolicy idMeasurePolicy = RowKt.rowMeasurePolicy(idSpacing, rowAlignment, $composer, 0);
            Density idDensity = y_2.a($composer, -1323940314);
            LayoutDirection idLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration idViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> idFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> idMaterializer = LayoutKt.materializerOf(idModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(idFactory);
            } else {
                $composer.useNode();
            }
            Object idUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    idMeasurePolicy, $composer, idDensity, $composer, idLayoutDirection, $composer,
                    idViewConfiguration, $composer, $composer);
            Integer idGroup = 0;
            ((Function3) idMaterializer).invoke(idUpdate, $composer, idGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-678309503);
            // getUserName supplies this row's text, distinct from the full name drawn above.
            String memberId = memberState.getMissionMember().getUserName();
            long idColor = ColorTokens.outlineColor(MaterialTheme.INSTANCE.getColors($composer, 0));
            long idSize = CommonViewKt.dimens.getFontSizeTitle();
            FontWeight idWeight = fontWeights.getNormal();
            x4.c(memberId, rowScope.align(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), rowAlignment), idColor, idSize, null, idWeight, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, $composer, 199680, 0, 65488);
            // Group around the optional call sign, so its presence or absence does not shift the
            // slots that follow.
            $composer.startReplaceableGroup(442684202);
            MemberDetails details2 = memberState.getMemberDetails();
            // Both the details and their call sign must be non-null. A blank call sign is not
            // filtered out, so an empty string still draws the separator followed by empty text.
            if ((details2 != null ? details2.getCallSign() : null) != null) {
                long separatorColor = ColorTokens.outlineColor(MaterialTheme.INSTANCE.getColors($composer, 0));
                long separatorSize = CommonViewKt.dimens.getFontSizeTitle();
                FontWeight separatorWeight = fontWeights.getNormal();
                // The separator uses the same color, size and weight as the user name beside it.
                x4.c("|", rowScope.align(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), rowAlignment), separatorColor, separatorSize, null, separatorWeight, null,
                        0L, null, null, 0L, 0, false, 0, null, null, $composer, 199686, 0, 65488);
                // getMemberDetails() is read again and must still return the non-null value
                // checked through details2, otherwise getCallSign is called on null.
                String callSign = memberState.getMemberDetails().getCallSign();
                long callSignColor = ColorTokens.outlineColor(MaterialTheme.INSTANCE.getColors($composer, 0));
                long callSignSize = CommonViewKt.dimens.getFontSizeTitle();
                FontWeight callSignWeight = fontWeights.getNormal();
                x4.c(callSign, rowScope.align(SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), rowAlignment), callSignColor, callSignSize, null, callSignWeight, null,
                        0L, null, null, 0L, 0, false, 0, null, null, $composer, 199680, 0, 65488);
            }
            // Closes the call-sign group, then the groups and node of the id row.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // Closes the info column.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // Closes the header row; the next child of the root column is the action box.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // Action box: wraps its content, is centered horizontally in the root column, and
            // places its single row at the top-start.
            Modifier boxModifier = columnScope.align(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), itemAlignment);
            $composer.startReplaceableGroup(733328855);
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, $composer, 0);
            Density boxDensity = y_2.a($composer, -1323940314);
            LayoutDirection boxLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration boxViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> boxFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> boxMaterializer = LayoutKt.materializerOf(boxModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(boxFactory);
            } else {
                $composer.useNode();
            }
            Object boxUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    boxMeasurePolicy, $composer, boxDensity, $composer, boxLayoutDirection, $composer,
                    boxViewConfiguration, $composer, $composer);
            Integer boxGroup = 0;
            ((Function3) boxMaterializer).invoke(boxUpdate, $composer, boxGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-2137368960);
            // Action row: icons spaced by paddingStandard and vertically centered; the optional
            // icons come first and the chat icon last.
            Arrangement.HorizontalOrVertical actionSpacing = s0.i_2.a(CommonViewKt.dimens.getPaddingStandard());
            Modifier actionModifier = SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false);
            $composer.startReplaceableGroup(693286680);
            MeasurePolicy actionMeasurePolicy = RowKt.rowMeasurePolicy(actionSpacing, rowAlignment, $composer, 0);
            // Here density is obtained inline by opening group -1323940314 and consuming
            // LocalDensity directly, where the other blocks pass the same key to y_2.a.
            $composer.startReplaceableGroup(-1323940314);
            Density actionDensity = $composer.consume(CompositionLocalsKt.getLocalDensity());
            LayoutDirection actionLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration actionViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> actionFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> actionMaterializer = LayoutKt.materializerOf(actionModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(actionFactory);
            } else {
                $composer.useNode();
            }
            Object actionUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    actionMeasurePolicy, $composer, actionDensity, $composer, actionLayoutDirection, $composer,
                    actionViewConfiguration, $composer, $composer);
            Integer actionGroup = 0;
            ((Function3) actionMaterializer).invoke(actionUpdate, $composer, actionGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-678309503);
            // Each optional icon sits in its own group (-935740635 location, -935739686 phone,
            // -935738743 email), so an icon appearing or disappearing does not move the remembered
            // callbacks of the icons after it.
            $composer.startReplaceableGroup(-935740635);
            // The location icon appears only when the presence has a location track. Tapping it
            // sends CloseAction (the member on the map) through onEvent.
            if (memberState.getPresence().getLocationTrack() != null) {
                Painter painterResource4 = PainterResources_androidKt.painterResource(R.drawable.ic_edit_location, $composer, 0);
                String stringResource42 = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                // Icons in this row are tinted with shadowColor through the same API-level filter
                // choice as the offline icon.
                long tintColor = ColorTokens.shadowColor(MaterialTheme.INSTANCE.getColors($composer, 0));
                ColorFilter locationFilter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(tintColor, 5)
                        : new PorterDuffColorFilter(n_2.P(tintColor), d0.c_2.c(5));
                androidx.compose.ui.graphics.ColorFilter locationTint = AndroidColorFilter_androidKt.asComposeColorFilter(locationFilter);
                Modifier locationIconModifier = rowScope.align(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), rowAlignment);
                // A new CloseActionCallback is created on the first pass or when onEvent differs
                // from the one recorded last time; otherwise the stored instance is reused, so the
                // clickable modifier receives the same object across recompositions.
                $composer.startReplaceableGroup(1157296644);
                boolean invalid42 = $composer.changed(onEventLocal);
                Object obj42 = $composer.rememberedValue();
                if (invalid42 || obj42 == Composer.Companion.getEmpty()) {
                    obj42 = new CloseActionCallback(onEventLocal);
                    $composer.updateRememberedValue(obj42);
                }
                $composer.endReplaceableGroup();
                // The remembered callback is attached to the aligned modifier through
                // CommonViewKt.debouncedClickable.
                ImageKt.Image(painterResource4, stringResource42,
                        CommonViewKt.debouncedClickable(locationIconModifier, (Function0<Unit>) obj42, $composer, 0), null, null,
                        0.0F, locationTint, $composer, 8, 56);
            }
            $composer.endReplaceableGroup();
            $composer.startReplaceableGroup(-935739686);
            MemberDetails details3 = memberState.getMemberDetails();
            // With no details the number is null. StringsKt.isBlank is true for empty or
            // whitespace-only text, so "" and "   " hide the phone icon just as null does.
            String phoneNumber;
            if (details3 != null) {
                phoneNumber = details3.getPhoneNumber();
            } else {
                phoneNumber = null;
            }
            // The phone icon needs a non-null number for which Y0 returns false. Tapping it sends
            // RetryAction (the dialer with the number).
            if (phoneNumber != null && !StringsKt.isBlank(phoneNumber)) {
                Painter painterResource3 = PainterResources_androidKt.painterResource(R.drawable.ic_phone, $composer, 0);
                String eaftype3 = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                long argb23 = ColorTokens.shadowColor(MaterialTheme.INSTANCE.getColors($composer, 0));
                ColorFilter phoneFilter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(argb23, 5)
                        : new PorterDuffColorFilter(n_2.P(argb23), d0.c_2.c(5));
                androidx.compose.ui.graphics.ColorFilter phoneTint = AndroidColorFilter_androidKt.asComposeColorFilter(phoneFilter);
                Modifier phoneIconModifier = rowScope.align(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), rowAlignment);
                // Same remember pattern as the location icon, here producing a
                // RetryActionCallback.
                $composer.startReplaceableGroup(1157296644);
                boolean currentColorScheme3 = $composer.changed(onEventLocal);
                Object obj32 = $composer.rememberedValue();
                if (currentColorScheme3 || obj32 == Composer.Companion.getEmpty()) {
                    obj32 = new RetryActionCallback(onEventLocal);
                    $composer.updateRememberedValue(obj32);
                }
                $composer.endReplaceableGroup();
                ImageKt.Image(painterResource3, eaftype3,
                        CommonViewKt.debouncedClickable(phoneIconModifier, (Function0<Unit>) obj32, $composer, 0), null, null,
                        0.0F, phoneTint, $composer, 8, 56);
            }
            $composer.endReplaceableGroup();
            $composer.startReplaceableGroup(-935738743);
            MemberDetails details5 = memberState.getMemberDetails();
            // The email follows the phone rule: null details, a null address or blank text leave
            // the icon out.
            String email;
            if (details5 != null) {
                email = details5.getEmail();
            } else {
                email = null;
            }
            // The email icon needs a non-null address for which Y0 returns false. Tapping it sends
            // SelectMemberAction (the mail with the address).
            if (email != null && !StringsKt.isBlank(email)) {
                Painter emailPainter = PainterResources_androidKt.painterResource(R.drawable.ic_email, $composer, 0);
                String emailDescription = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
                long emailColor = ColorTokens.shadowColor(MaterialTheme.INSTANCE.getColors($composer, 0));
                ColorFilter emailFilter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(emailColor, 5)
                        : new PorterDuffColorFilter(n_2.P(emailColor), d0.c_2.c(5));
                androidx.compose.ui.graphics.ColorFilter emailTint = AndroidColorFilter_androidKt.asComposeColorFilter(emailFilter);
                Modifier emailIconModifier = rowScope.align(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), rowAlignment);
                // Remembered SelectMemberActionCallback, rebuilt only when onEvent changes or
                // nothing is stored yet.
                $composer.startReplaceableGroup(1157296644);
                boolean emailChanged = $composer.changed(onEventLocal);
                Object emailClick = $composer.rememberedValue();
                if (emailChanged || emailClick == Composer.Companion.getEmpty()) {
                    emailClick = new SelectMemberActionCallback(onEventLocal);
                    $composer.updateRememberedValue(emailClick);
                }
                $composer.endReplaceableGroup();
                ImageKt.Image(emailPainter, emailDescription,
                        CommonViewKt.debouncedClickable(emailIconModifier, (Function0<Unit>) emailClick, $composer, 0), null, null,
                        0.0F, emailTint, $composer, 8, 56);
            }
            $composer.endReplaceableGroup();
            // The chat icon is drawn in every state, with no condition. Tapping it sends
            // EditAction (the conversation).
            Painter painterResource2 = PainterResources_androidKt.painterResource(R.drawable.ic_chat, $composer, 0);
            String eaftype2 = StringResources_androidKt.stringResource(R.string.eaf_type, $composer, 0);
            long argb22 = ColorTokens.shadowColor(MaterialTheme.INSTANCE.getColors($composer, 0));
            ColorFilter chatFilter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(argb22, 5)
                    : new PorterDuffColorFilter(n_2.P(argb22), d0.c_2.c(5));
            androidx.compose.ui.graphics.ColorFilter chatTint = AndroidColorFilter_androidKt.asComposeColorFilter(chatFilter);
            Modifier chatIconModifier = rowScope.align(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), rowAlignment);
            // The chat callback is remembered the same way, as an EditActionCallback.
            $composer.startReplaceableGroup(1157296644);
            boolean currentColorScheme2 = $composer.changed(onEventLocal);
            Object obj2 = $composer.rememberedValue();
            if (currentColorScheme2 || obj2 == Composer.Companion.getEmpty()) {
                obj2 = new EditActionCallback(onEventLocal);
                $composer.updateRememberedValue(obj2);
            }
            $composer.endReplaceableGroup();
            ImageKt.Image(painterResource2, eaftype2,
                    CommonViewKt.debouncedClickable(chatIconModifier, (Function0<Unit>) obj2, $composer, 0), null, null, 0.0F,
                    chatTint, $composer, 8, 56);
            // Closes the action row and then the box.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // Group around the location cards, opened whether or not there is a track, so the
            // sections after it keep stable slots.
            $composer.startReplaceableGroup(442689771);
            // The track is checked again here, separately from the location icon; every
            // getLocationTrack() call inside this block relies on it still returning a non-null
            // track.
            if (memberState.getPresence().getLocationTrack() != null) {
                Arrangement.HorizontalOrVertical locationSpacing = s0.i_2.a(CommonViewKt.dimens.paddingSmall);
                // The location row fills the width; its two cards each get weight 1 with fill, so
                // they split the row width equally.
                Modifier locationModifier = o0.l_2.M(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.getPaddingStandard(),
                        0.0F, 2);
                $composer.startReplaceableGroup(693286680);
                MeasurePolicy locationMeasurePolicy = RowKt.rowMeasurePolicy(locationSpacing, rowAlignment, $composer, 0);
                Density locationDensity = y_2.a($composer, -1323940314);
                LayoutDirection locationLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration locationViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> locationFactory = nodeCompanion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> locationMaterializer = LayoutKt.materializerOf(locationModifier);
                if (!($composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(locationFactory);
                } else {
                    $composer.useNode();
                }
                Object locationUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                        locationMeasurePolicy, $composer, locationDensity, $composer, locationLayoutDirection,
                        $composer, locationViewConfiguration, $composer, $composer);
                Integer locationGroup = 0;
                ((Function3) locationMaterializer).invoke(locationUpdate, $composer, locationGroup);
                $composer.startReplaceableGroup(2058660585);
                $composer.startReplaceableGroup(-678309503);
                // First card: ic_edit_location with the location title, and the formatted latitude
                // and formatted longitude as its two lines of text.
                MemberScreensKt.MemberCard(
                        rowScope.weight(modifier, 1.0F, true),
                        R.drawable.ic_edit_location,
                        StringResources_androidKt.stringResource(R.string.location, $composer, 0),
                        FormatUtilsKt.formatLatitude(
                                memberState.getPresence().getLocationTrack().getLocation().getLatitude(), $composer),
                        FormatUtilsKt.formatLongitude(
                                memberState.getPresence().getLocationTrack().getLocation().getLongitude(), $composer),
                        $composer,
                        0
                );
                Modifier timeModifier = rowScope.weight(modifier, 1.0F, true);
                String timeTitle = StringResources_androidKt.stringResource(R.string.last_known_location_time, $composer, 0);
                // Time of the last fix as a medium localized time in the default locale, after
                // withZone converts the timestamp to the device's zone. The date line below
                // formats the same timestamp with ofLocalizedDate, the same locale and the same
                // zone, so time and date agree.
                String format = DateTimeFormatter.ofLocalizedTime(FormatStyle.MEDIUM).withLocale(Locale.getDefault())
                        .withZone(ZoneId.systemDefault())
                        .format(memberState.getPresence().getLocationTrack().getTimestamp());
                d1_2.g(format, "ofLocalizedTime(FormatSt\u2026.locationTrack.timestamp)");
                // The second card gets the time as its first line and the date as its second.
                MemberScreensKt.MemberCard(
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
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                $composer.endNode();
                $composer.endReplaceableGroup();
                $composer.endReplaceableGroup();
                // Stats row: speed, course and battery cards, each weighted 1, so each takes a
                // third of the width.
                Arrangement.HorizontalOrVertical statsSpacing = s0.i_2.a(CommonViewKt.dimens.paddingSmall);
                Modifier statsModifier = o0.l_2.M(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.getPaddingStandard(),
                        0.0F, 2);
                $composer.startReplaceableGroup(693286680);
                MeasurePolicy statsMeasurePolicy = RowKt.rowMeasurePolicy(statsSpacing, rowAlignment, $composer, 0);
                Density statsDensity = y_2.a($composer, -1323940314);
                LayoutDirection statsLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
                ViewConfiguration statsViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
                Function0<ComposeUiNode> statsFactory = nodeCompanion.getConstructor();
                Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> statsMaterializer = LayoutKt.materializerOf(statsModifier);
                if (!($composer.getApplier() instanceof Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                $composer.startReusableNode();
                if ($composer.getInserting()) {
                    $composer.createNode(statsFactory);
                } else {
                    $composer.useNode();
                }
                Object statsUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                        statsMeasurePolicy, $composer, statsDensity, $composer, statsLayoutDirection, $composer,
                        statsViewConfiguration, $composer, $composer);
                Integer statsGroup = 0;
                ((Function3) statsMaterializer).invoke(statsUpdate, $composer, statsGroup);
                $composer.startReplaceableGroup(2058660585);
                $composer.startReplaceableGroup(-678309503);
                Modifier speedModifier = rowScope.weight(modifier, 1.0F, true);
                String speedText;
                // Speed is formatted with units_mps when present and shown as unknown otherwise.
                // Each branch opens its own group key, and the single endReplaceableGroup after
                // the if closes whichever one ran.
                if (memberState.getPresence().getLocationTrack().getSpeed() != null) {
                    $composer.startReplaceableGroup(1748777127);
                    speedText = StringResources_androidKt.stringResource(R.string.units_mps,
                            new Object[]{memberState.getPresence().getLocationTrack().getSpeed()}, $composer, 0);
                } else {
                    $composer.startReplaceableGroup(1748777277);
                    speedText = StringResources_androidKt.stringResource(R.string.unknown, $composer, 0);
                }
                $composer.endReplaceableGroup();
                // Speed card with the speed text and no second line.
                MemberScreensKt.MemberCard(speedModifier, R.drawable.ic_speedometer, "Speed", speedText,
                        null, $composer, 24960);
                Modifier courseModifier = rowScope.weight(modifier, 1.0F, true);
                String courseTitle = StringResources_androidKt.stringResource(R.string.course, $composer, 0);
                String courseText;
                // Course follows the same rule with units_bearing: a course of 90 becomes the
                // format argument, and null gives unknown.
                if (memberState.getPresence().getLocationTrack().getCourse() != null) {
                    $composer.startReplaceableGroup(1748777818);
                    courseText = StringResources_androidKt.stringResource(R.string.units_bearing,
                            new Object[]{memberState.getPresence().getLocationTrack().getCourse()}, $composer, 0);
                } else {
                    $composer.startReplaceableGroup(1748777973);
                    courseText = StringResources_androidKt.stringResource(R.string.unknown, $composer, 0);
                }
                $composer.endReplaceableGroup();
                MemberScreensKt.MemberCard(courseModifier, R.drawable.ic_course_direction, courseTitle,
                        courseText, null, $composer, 24576);
                // Battery icon by thresholds checked top down: above 75 gives
                // ic_battery_100_percent, above 50 ic_battery_75_percent, above 20
                // ic_battery_50_percent, anything else ic_battery_20_percent. The text is
                // formatPercent of the value when above 0, otherwise unknown. For 60 the card
                // shows the 75 icon and formatPercent(60); for 0 it shows the 20 icon and unknown.
                MemberScreensKt.MemberCard(
                        rowScope.weight(modifier, 1.0F, true),
                        memberState.getPresence().getLocationTrack().getBatteryPercentage() > 75
                                ? R.drawable.ic_battery_100_percent
                                : memberState.getPresence().getLocationTrack().getBatteryPercentage() > 50
                                ? R.drawable.ic_battery_75_percent
                                : memberState.getPresence().getLocationTrack().getBatteryPercentage() > 20
                                ? R.drawable.ic_battery_50_percent
                                : R.drawable.ic_battery_20_percent,
                        StringResources_androidKt.stringResource(R.string.battery, $composer, 0),
                        memberState.getPresence().getLocationTrack().getBatteryPercentage() > 0
                                ? FormatUtilsKt.formatPercent(memberState.getPresence().getLocationTrack().getBatteryPercentage())
                                : StringResources_androidKt.stringResource(R.string.unknown, $composer, 0),
                        null,
                        $composer,
                        24576
                );
                m_2.a($composer);
            }
            // Closes the location group in both cases.
            $composer.endReplaceableGroup();
            // f0_2.a with primaryColor and a full-width modifier is placed between the location
            // part and the qualifications; the same call appears again before the teams and before
            // the biography.
            long dividerColor = ColorTokens.primaryColor(MaterialTheme.INSTANCE.getColors($composer, 0));
            f0_2.a(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.getPaddingSmall()), dividerColor, 0.0F, 0.0F,
                    $composer, 6, 12);
            Arrangement.HorizontalOrVertical qualificationsSpacing = s0.i_2.a(CommonViewKt.dimens.getPaddingStandard());
            // Qualifications column: a title, then chips or an empty-state text, spaced by
            // paddingStandard.
            Modifier qualificationsModifier = o0.l_2.M(modifier, CommonViewKt.dimens.getPaddingStandard(), 0.0F, 2);
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy rowMeasurePolicy = ColumnKt.columnMeasurePolicy(qualificationsSpacing, columnAlignment, $composer, 0);
            Density qualificationsDensity = y_2.a($composer, -1323940314);
            LayoutDirection qualificationsLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration qualificationsViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> qualificationsFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> qualificationsMaterializer = LayoutKt.materializerOf(qualificationsModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(qualificationsFactory);
            } else {
                $composer.useNode();
            }
            Object qualificationsUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    rowMeasurePolicy, $composer, qualificationsDensity, $composer, qualificationsLayoutDirection,
                    $composer, qualificationsViewConfiguration, $composer, $composer);
            Integer qualificationsGroup = 0;
            ((Function3) qualificationsMaterializer).invoke(qualificationsUpdate, $composer, qualificationsGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            String qualificationsTitle = StringResources_androidKt.stringResource(R.string.title_qualifications, $composer, 0);
            long qualificationsTitleColor = ColorTokens.resolveColorDefault(MaterialTheme.INSTANCE.getColors($composer, 0));
            long qualificationsTitleSize = CommonViewKt.dimens.getFontSizeSubtitle();
            FontWeight qualificationsTitleWeight = fontWeights.getSemiBold();
            x4.c(qualificationsTitle, SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), qualificationsTitleColor, qualificationsTitleSize, null,
                    qualificationsTitleWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 199728,
                    0, 65488);
            String bio;
            // Chips are drawn only when details exist and hold at least one qualification;
            // getQualifications() must be non-null once details exist.
            if (memberState.getMemberDetails() != null
                    && !memberState.getMemberDetails().getQualifications().isEmpty()) {
                $composer.startReplaceableGroup(1748780584);
                // sorted returns a new list in natural String order, which is case-sensitive:
                // ["Medic", "CPR", "boat"] becomes ["CPR", "Medic", "boat"] because upper-case
                // letters come before lower-case ones. The flow row receives m.size() as its count
                // and QualificationItemContent reads from the same sorted list, so count and list
                // stay in step.
                List m = kotlin.collections.CollectionsKt.sorted(memberState.getMemberDetails().getQualifications());
                FlowRow.FlowRowLayout(SizeKt.wrapContentSize(modifier, Alignment.Companion.getCenter(), false), CommonViewKt.dimens.paddingSmall,
                        m.size(), (Function3) ComposableLambdaKt.composableLambda($composer, -1219571788, true, new QualificationItemContent(m)), $composer,
                        3126, 0);
                $composer.endReplaceableGroup();
                // bio starts as null in both branches; it is set only in the biography section
                // below.
                bio = null;
            } else {
                bio = null;
                $composer.startReplaceableGroup(1748782575);
                // Empty-state text shown when there are no details or no qualifications.
                String noQualifications = StringResources_androidKt.stringResource(R.string.no_qualifications_provided, $composer, 0);
                long noQualificationsColor = ColorTokens.resolveColorDefault(MaterialTheme.INSTANCE.getColors($composer, 0));
                long noQualificationsSize = CommonViewKt.dimens.getFontSizeSubtitle();
                FontWeight noQualificationsWeight = fontWeights.getNormal();
                x4.c(noQualifications, SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), noQualificationsColor, noQualificationsSize, null,
                        noQualificationsWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer, 199728,
                        0, 65488);
                $composer.endReplaceableGroup();
            }
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            long teamsDividerColor = ColorTokens.primaryColor(MaterialTheme.INSTANCE.getColors($composer, 0));
            f0_2.a(q1_2.i(SizeKt.fillMaxWidth(modifier, 1.0F), CommonViewKt.dimens.getPaddingSmall()), teamsDividerColor, 0.0F, 0.0F,
                    $composer, 6, 12);
            // Teams column: a title, then one TeamHeader per team in iteration order, or an
            // empty-state text.
            Arrangement.HorizontalOrVertical teamsSpacing = s0.i_2.a(CommonViewKt.dimens.paddingSmall);
            Modifier teamsModifier = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(o0.l_2.M(modifier, CommonViewKt.dimens.getPaddingStandard(),
                    0.0F, 2), Alignment.Companion.getCenterVertically(), false), 1.0F);
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy rowMeasurePolicy2 = ColumnKt.columnMeasurePolicy(teamsSpacing, columnAlignment, $composer, 0);
            Density teamsDensity = y_2.a($composer, -1323940314);
            LayoutDirection teamsLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration teamsViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            Function0<ComposeUiNode> teamsFactory = nodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> teamsMaterializer = LayoutKt.materializerOf(teamsModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(teamsFactory);
            } else {
                $composer.useNode();
            }
            Object teamsUpdate = ComposeHelpers.createComposable($composer, $composer, nodeCompanion, $composer,
                    rowMeasurePolicy2, $composer, teamsDensity, $composer, teamsLayoutDirection, $composer,
                    teamsViewConfiguration, $composer, $composer);
            Integer teamsGroup = 0;
            ((Function3) teamsMaterializer).invoke(teamsUpdate, $composer, teamsGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            String teamsTitle = StringResources_androidKt.stringResource(R.string.teams, $composer, 0);
            long teamsTitleColor = ColorTokens.resolveColorDefault(MaterialTheme.INSTANCE.getColors($composer, 0));
            long teamsTitleSize = CommonViewKt.dimens.getFontSizeSubtitle();
            FontWeight teamsTitleWeight = fontWeights.getSemiBold();
            x4.c(teamsTitle, SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), teamsTitleColor, teamsTitleSize, null, teamsTitleWeight, null, 0L,
                    null, null, 0L, 0, false, 0, null, null, $composer, 199728, 0, 65488);
            // getTeams() must not be null; an empty list shows no_teams_for_member instead of
            // headers.
            if (!memberState.getTeams().isEmpty()) {
                $composer.startReplaceableGroup(1748784269);
                Iterator<Team> iterator = memberState.getTeams().iterator();
                while (iterator.hasNext()) {
                    MemberScreensKt.TeamHeader(iterator.next(), $composer, 8);
                }
            } else {
                $composer.startReplaceableGroup(1748784464);
                String noTeams = StringResources_androidKt.stringResource(R.string.no_teams_for_member, $composer, 0);
                long noTeamsColor = ColorTokens.resolveColorDefault(MaterialTheme.INSTANCE.getColors($composer, 0));
                long noTeamsSize = CommonViewKt.dimens.getFontSizeSubtitle();
                FontWeight noTeamsWeight = fontWeights.getNormal();
                x4.c(noTeams, SizeKt.wrapContentHeight(modifier, Alignment.Companion.getCenterVertically(), false), noTeamsColor, noTeamsSize, null, noTeamsWeight, null, 0L, null, null,
                        0L, 0, false, 0, null, null, $composer, 199728, 0, 65488);
            }
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            // From here the colors are read by consuming ColorsKt.getLocalColors() directly, not
            // through MaterialTheme.INSTANCE.getColors.
            ProvidableCompositionLocal localColorScheme = ColorsKt.getLocalColors();
            long bioDividerColor = ColorTokens.primaryColor((Colors) $composer.consume(localColorScheme));
            Modifier.Companion bioBase = Modifier.Companion;
            f0_2.a(q1_2.i(SizeKt.fillMaxWidth(bioBase, 1.0F), CommonViewKt.dimens.getPaddingSmall()), bioDividerColor, 0.0F, 0.0F,
                    $composer, 6, 12);
            Arrangement.HorizontalOrVertical bioSpacing = s0.i_2.a(CommonViewKt.dimens.paddingSmall);
            // Biography column, start-aligned and spaced by paddingSmall.
            Modifier bioModifier = SizeKt.fillMaxWidth(SizeKt.wrapContentHeight(o0.l_2.M(bioBase, CommonViewKt.dimens.getPaddingStandard(), 0.0F,
                    2), Alignment.Companion.getCenterVertically(), false), 1.0F);
            $composer.startReplaceableGroup(-483455358);
            MeasurePolicy rowMeasurePolicy3 = ColumnKt.columnMeasurePolicy(bioSpacing, Alignment.Companion.getStart(), $composer, 0);
            Density bioDensity = y_2.a($composer, -1323940314);
            LayoutDirection bioLayoutDirection = $composer.consume(CompositionLocalsKt.getLocalLayoutDirection());
            ViewConfiguration bioViewConfiguration = $composer.consume(CompositionLocalsKt.getLocalViewConfiguration());
            ComposeUiNode.Companion bioNodeCompanion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> bioFactory = bioNodeCompanion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> bioMaterializer = LayoutKt.materializerOf(bioModifier);
            if (!($composer.getApplier() instanceof Applier)) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(bioFactory);
            } else {
                $composer.useNode();
            }
            Object bioUpdate = ComposeHelpers.createComposable($composer, $composer, bioNodeCompanion, $composer,
                    rowMeasurePolicy3, $composer, bioDensity, $composer, bioLayoutDirection, $composer,
                    bioViewConfiguration, $composer, $composer);
            Integer bioGroup = 0;
            ((Function3) bioMaterializer).invoke(bioUpdate, $composer, bioGroup);
            $composer.startReplaceableGroup(2058660585);
            $composer.startReplaceableGroup(-1163856341);
            String bioTitle = StringResources_androidKt.stringResource(R.string.title_user_biography, $composer, 0);
            long bioTitleColor = ColorTokens.resolveColorDefault((Colors) $composer.consume(localColorScheme));
            long bioTitleSize = CommonViewKt.dimens.getFontSizeSubtitle();
            FontWeight.Companion bioFontWeights = FontWeight.Companion;
            FontWeight bioTitleWeight = bioFontWeights.getSemiBold();
            x4.c(bioTitle, SizeKt.wrapContentHeight(bioBase, Alignment.Companion.getCenterVertically(), false), bioTitleColor, bioTitleSize, null, bioTitleWeight, null, 0L, null, null,
                    0L, 0, false, 0, null, null, $composer, 199728, 0, 65488);
            // bio takes userBio only when it is non-null and not blank; "  " or missing details
            // leave bio null.
            MemberDetails bioDetails = memberState.getMemberDetails();
            if (bioDetails != null) {
                String userBio = bioDetails.getUserBio();
                if (userBio != null && !StringsKt.isBlank(userBio)) {
                    bio = userBio;
                }
            }
            // The group wraps the fallback lookup, which runs only when bio is null and yields
            // no_biography_for_member.
            $composer.startReplaceableGroup(1748786177);
            String bioText = bio == null ? StringResources_androidKt.stringResource(R.string.no_biography_for_member, $composer, 0) : bio;
            $composer.endReplaceableGroup();
            long bioColor = ColorTokens.resolveColorDefault((Colors) $composer.consume(localColorScheme));
            long bioSize = CommonViewKt.dimens.getFontSizeSubtitle();
            FontWeight bioWeight = bioFontWeights.getNormal();
            x4.c(bioText, o0.l_2.O(SizeKt.wrapContentHeight(bioBase, Alignment.Companion.getCenterVertically(), false), 0.0F, 0.0F, 0.0F, CommonViewKt.dimens.getPaddingStandard(), 7),
                    bioColor, bioSize, null, bioWeight, null, 0L, null, null, 0L, 0, false, 0, null, null, $composer,
                    199728, 0, 65488);
            // Closes the biography column, then the root column opened at the top of
            // renderContent.
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
        }
    }

    /**
     * Lookup table indexed by MemberRole ordinal, filled once when the class is initialized.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$app$mission$MemberRole;

        static {
            // Sized to the number of roles: ordinals 0, 1 and 2 get 1, 2 and 3, and any further
            // ordinal stays 0, which renderContent treats as the member default.
            int[] roleMapping = new int[MemberRole.values().length];
            roleMapping[0] = 1;
            roleMapping[1] = 2;
            roleMapping[2] = 3;
            $SwitchMap$app$mission$MemberRole = roleMapping;
            int[] authenticationTypeMapping = new int[MemberPresence.MemberType.values().length];
            authenticationTypeMapping[0] = 1;
            authenticationTypeMapping[1] = 2;
            authenticationTypeMapping[2] = 3;
            authenticationTypeMapping[3] = 4;
        }
    }

    /**
     * Tap target for the chat icon. Each call sends MemberAction.EditAction to onEvent.
     */
    public static final class EditActionCallback extends Lambda implements Function0 {
        /**
         * The onEvent in place when this callback was remembered; renderContent builds a
         * replacement when $composer.changed reports a new onEvent.
         */
        public final Function1<MemberAction, Unit> onEvent;

        @Override
        public final Object invoke() {
            // Returns Unit.INSTANCE because Function0's invoke returns Object; the callback itself
            // has no result.
            onEvent.invoke(MemberAction.EditAction.INSTANCE);
            return Unit.INSTANCE;
        }

        public EditActionCallback(Function1<? super MemberAction, Unit> onEvent) {
            // Arity 0 matches the no-argument invoke.
            super(0);
            this.onEvent = (Function1<MemberAction, Unit>) onEvent;
        }
    }

    /**
     * Tap target for the email icon. Each call sends MemberAction.SelectMemberAction to onEvent.
     */
    public static final class SelectMemberActionCallback extends Lambda implements Function0 {
        /**
         * Same capture rule as EditActionCallback: replaced only when the remember check sees a
         * new onEvent.
         */
        public final Function1<MemberAction, Unit> onEvent;

        @Override
        public final Object invoke() {
            onEvent.invoke(MemberAction.SelectMemberAction.INSTANCE);
            return Unit.INSTANCE;
        }

        public SelectMemberActionCallback(Function1<? super MemberAction, Unit> onEvent) {
            // Arity 0 matches the no-argument invoke.
            super(0);
            this.onEvent = (Function1<MemberAction, Unit>) onEvent;
        }
    }

    /**
     * Tap target for the phone icon. Each call sends MemberAction.RetryAction to onEvent.
     */
    public static final class RetryActionCallback extends Lambda implements Function0 {
        /**
         * Held so that the remembered instance keeps sending to the onEvent it was built with
         * until a new one arrives.
         */
        public final Function1<MemberAction, Unit> onEvent;

        @Override
        public final Object invoke() {
            onEvent.invoke(MemberAction.RetryAction.INSTANCE);
            return Unit.INSTANCE;
        }

        public RetryActionCallback(Function1<? super MemberAction, Unit> onEvent) {
            // Arity 0 matches the no-argument invoke.
            super(0);
            this.onEvent = (Function1<MemberAction, Unit>) onEvent;
        }
    }

    /**
     * Tap target for the location icon. Each call sends MemberAction.CloseAction to onEvent.
     */
    public static final class CloseActionCallback extends Lambda implements Function0 {
        /**
         * Captured onEvent; the remembered instance is rebuilt when onEvent changes.
         */
        public final Function1<MemberAction, Unit> onEvent;

        @Override
        public final Object invoke() {
            onEvent.invoke(MemberAction.CloseAction.INSTANCE);
            return Unit.INSTANCE;
        }

        public CloseActionCallback(Function1<? super MemberAction, Unit> onEvent) {
            // Arity 0 matches the no-argument invoke.
            super(0);
            this.onEvent = (Function1<MemberAction, Unit>) onEvent;
        }
    }

    /** Renders one qualification chip of the flow row by its index. */
    public static final class QualificationItemContent extends Lambda implements Function3 {
        /**
         * The sorted qualification list; the flow row passes indexes into it.
         */
        public final List<String> qualifications;

        @Override
        public final Object invoke(Object object, Object composer, Object bits) {
            int index = ((Number) object).intValue();
            Composer chipComposer = (Composer) composer;
            int changedFlags = ((Number) bits).intValue();
            // When bits 0xe of the flags are clear, the index's change state is folded in from
            // chipComposer.changed (4 if changed, 2 if not). The chip is skipped only when the
            // result masked with 0x5b equals 18 and the composer can skip. For flags 16 and an
            // unchanged index: 16 | 2 = 18 and 18 & 0x5b = 18, so it skips; with a changed index,
            // 16 | 4 = 20 and 20 & 0x5b = 16, so it is drawn again.
            if ((((changedFlags & 0xe) == 0 ? changedFlags | (chipComposer.changed(index) ? 4 : 2) : changedFlags) & 0x5b) == 18
                    && chipComposer.getSkipping()) {
                chipComposer.skipToGroupEnd();
            } else {
                List list = qualifications;
                // An index outside 0 to CollectionsKt.getLastIndex(list) inclusive shows the text "??" instead of
                // throwing. A count larger than the list therefore still draws, with placeholder
                // chips.
                String s = (String) (index >= 0 && index <= kotlin.collections.CollectionsKt.getLastIndex(list) ? list.get(index) : "??");
                // Corner radius, horizontal padding and border width all come from the shared
                // dimens object.
                StandardValues standardValues = CommonViewKt.dimens;
                RoundedCornerShape shape = x0.f_2.a(standardValues.cornerRadius);
                Modifier chipModifier = o0.l_2.M(SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), false), standardValues.chipHorizontalPadding,
                        0.0F, 2);
                ProvidableCompositionLocal localColorScheme = ColorsKt.getLocalColors();
                // The border uses primaryColor and the background comes from
                // ColorExtensions.background, both read from the local colors on this composer.
                long borderColor = ColorTokens.primaryColor((Colors) chipComposer.consume(localColorScheme));
                BorderStroke border = androidx.activity.n_2.b(standardValues.borderWidth, borderColor);
                // The chip's inner content is created through ComposableLambdaKt.composableLambda
                // with key -673182671 around MemberDetailScreen built from the chip text s.
                n_2.a(chipModifier, shape, theme.ColorExtensions.background((Colors) chipComposer.consume(localColorScheme)), border, 0,
                        (Function2) ComposableLambdaKt.composableLambda(chipComposer, -673182671, true, new MemberDetailScreen(s)), chipComposer, 1769478, 8);
            }
            return Unit.INSTANCE;
        }

        public QualificationItemContent(List<String> list) {
            // Arity 3: index, composer and flags, as invoke unboxes them.
            super(3);
            qualifications = list;
        }
    }
}
