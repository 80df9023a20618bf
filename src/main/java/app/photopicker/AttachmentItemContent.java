package app.photopicker;

import a1.i2_2;
import a1.t3_2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.compose.ui.platform.b2_2;

import app.entity.data.Attachment2;
import app.map.request.MapRequest;
import app.mission5.MissionActions;

import d1.g_2$a_2$a;
import d1.j2_2;
import d1.n2_2;
import d1.w1_2;

import j2.a_2$a_3$a;
import j2.a_2$a_3$b;
import j2.a_2$a_3$c;
import j2.a_2$a_3$e;
import j2.j_2$a;

import java.util.List;

import p0.i1_2;

import app.ui.boxlayout.q1_2;

import theme.ColorTokens;

/**
 * Content for one entry of items, chosen by the index argument: a thumbnail box, a request-state
 * overlay and an optional corner badge.
 */
public final class AttachmentItemContent extends gd.j_2 implements fd.r_2 {
    public final fd.l_2 onAttachmentClick;
    public final List<Attachment2> items;
    public final boolean readOnly;
    public final int flags;
    public final MissionActions controller;
    /**
     * changedFlags is read only where ThumbnailFileImage is called, shifted and masked there.
     */
    public AttachmentItemContent(List<Attachment2> list, fd.l_2 onClick, boolean isReadOnly, int changedFlags, MissionActions missionActions) {
        super(4);
        items = list;
        onAttachmentClick = onClick;
        readOnly = isReadOnly;
        flags = changedFlags;
        controller = missionActions;
    }

    @Override
    public final Object Q(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        t0.f_2 itemScope = (t0.f_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        d1.g_2 composer = (d1.g_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        y0.d1_2.h(itemScope, "$this$items");
        // Bits 1–3 describe itemScope and bits 5–7 the index; each group is filled only when the
        // caller left it at zero.
        int dirty = (changed & 14) == 0 ? changed | (composer.M(itemScope) ? 4 : 2) : changed;
        if ((changed & 0x70) == 0) {
            dirty |= composer.i(index) ? 32 : 16;
        }
        // 146 is 2 | 16 | 128; when the masked flags equal it and composer.s() holds, the item is
        // not redrawn and the outer else branch runs instead.
        if ((dirty & 731) != 146 || !composer.s()) {
            // index must lie within items, or List.get throws IndexOutOfBoundsException.
            final Attachment2 item = items.get(index);
            int itemDirty = dirty & 14;

            // Skip when the attachment itself did not change
            if ((((itemDirty & 0x70) == 0 ? itemDirty | (!composer.M(item) ? 16 : 32) : itemDirty) & 721) != 144 || !composer.s()) {
                o1.h_2.a_2 baseModifier = o1.h_2.a_2.a;
                // The outer box is thumbnailSize + 8, so it is 8 larger than the thumbnail box
                // sized below.
                o1.h_2 outerModifier = q1_2.k(baseModifier, CommonViewKt.dimens.thumbnailSize + 8);
                composer.e(733328855);
                o1.b_2 contentAlignment = o1.a_2.a_3.b;
                h2.x_2 measurePolicy = s0.h_2.d(contentAlignment, false, composer);
                composer.e(-1323940314);
                j2_2 localDensity = androidx.compose.ui.platform.q0_2.e_4;
                d3.b_2 density = (d3.b_2) composer.N(localDensity);
                j2_2 localLayoutDirection = androidx.compose.ui.platform.q0_2.k_3;
                d3.j_2 layoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                j2_2 localViewConfiguration = androidx.compose.ui.platform.q0_2.o_3;
                b2_2 viewConfiguration = (b2_2) composer.N(localViewConfiguration);
                j_2$a nodeFactory = j2.a_2.a_3.b_5;
                fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> content = h2.p_2.b(outerModifier);
                // Throws unless composer.u() is a d1.d_2; e.d_2.I() is called before the throw.
                if (!(composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(nodeFactory);
                } else {
                    composer.C();
                }
                composer.t();
                a_2$a_3$c setMeasurePolicy = j2.a_2.a_3.e_4;
                n2_2.a(composer, measurePolicy, setMeasurePolicy);
                a_2$a_3$a setDensity = j2.a_2.a_3.d_5;
                n2_2.a(composer, density, setDensity);
                a_2$a_3$b setLayoutDirection = j2.a_2.a_3.f;
                n2_2.a(composer, layoutDirection, setLayoutDirection);
                a_2$a_3$e setViewConfiguration = j2.a_2.a_3.g;
                w1_2 skippableUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
                ((k1.b_2) (Object) content).F(skippableUpdater, composer, 0);
                composer.e(2058660585);
                composer.e(-2137368960);
                s0.k_2 boxScope = s0.k_2.a;
                final MissionActions.MissionAction.MissionEdit.AttachmentEdit attEdit = new MissionActions.MissionAction.MissionEdit.AttachmentEdit(item);
                composer.e(-492369756);
                // The holder is created only when the slot still holds the empty marker; later
                // passes reuse the stored one, so the loaded image state persists.
                Object o5 = composer.f();
                g_2$a_2$a empty = d1.g_2.a_2.b;
                if (o5 == empty) {
                    o5 = lg.n_2.H(null);
                    composer.E(o5);
                }
                composer.J();
                final d1.v0_2 bitmap = (d1.v0_2) o5;
                tc.t_2 unit = tc.t_2.a;
                // The key passed is the constant unit, so it never differs between passes.
                a1.u_2.c(unit, new AttachmentsRowLoader(controller, attEdit, bitmap, null), composer);
                composer.e(-492369756);
                Object o6 = composer.f();
                if (o6 == empty) {
                    // busy starts false; only the badge and gesture actions given this holder can
                    // change it.
                    o6 = lg.n_2.H(Boolean.FALSE);
                    composer.E(o6);
                }
                composer.J();
                final d1.v0_2 busy = (d1.v0_2) o6;

                o1.h_2 clippedModifier = lg.n_2.o(q1_2.k(baseModifier, CommonViewKt.dimens.thumbnailSize), x0.f_2.a(CommonViewKt.dimens.cornerRadius));
                float borderWidth = CommonViewKt.dimens.borderWidth;
                j2_2 localColors = a1.r_2.a_6;
                a1.q_2 borderColors = (a1.q_2) composer.N(localColors);
                long borderColor = ColorTokens.primaryColor(borderColors);
                o1.h_2 borderedModifier = p0.i_2.b(clippedModifier, borderWidth, borderColor, x0.f_2.a(CommonViewKt.dimens.cornerRadius));
                a1.q_2 colors = (a1.q_2) composer.N(localColors);
                y0.d1_2.h(colors, "<this>");
                // thumbnailBackground is used when colors.m() is true, thumbnailBackgroundAlt
                // otherwise.
                o1.h_2 backgroundModifier = boxScope.a(e.c_2.j(borderedModifier, colors.m() ? ColorTokens.thumbnailBackground : ColorTokens.thumbnailBackgroundAlt), o1.a_2.a_3.g);
                AttachmentGestureAction gestureAction = new AttachmentGestureAction(controller, attEdit, bitmap);
                // Both gesture actions share attEdit and bitmap; only the busy variant also
                // receives the busy holder.
                AttachmentBusyGestureAction busyGestureAction = new AttachmentBusyGestureAction(controller, attEdit, bitmap, busy);
                y0.d1_2.h(backgroundModifier, "<this>");
                composer.e(363089679);
                o1.h_2 gestureModifier = e2.e0_2.a(backgroundModifier, unit, new AttachmentGestureDetector(busyGestureAction, gestureAction, null));
                composer.J();
                composer.e(733328855);
                h2.x_2 innerMeasurePolicy = s0.h_2.d(contentAlignment, false, composer);
                composer.e(-1323940314);

                d3.b_2 innerDensity = (d3.b_2) composer.N(localDensity);
                d3.j_2 innerLayoutDirection = (d3.j_2) composer.N(localLayoutDirection);
                b2_2 innerViewConfiguration = (b2_2) composer.N(localViewConfiguration);
                fd.q_2<w1_2<j2.a_2>, d1.g_2, Integer, tc.t_2> innerContent = h2.p_2.b(gestureModifier);
                if (!(composer.u() instanceof d1.d_2)) {
                    e.d_2.I();
                    throw null;
                }
                composer.r();
                if (composer.l()) {
                    composer.F(nodeFactory);
                } else {
                    composer.C();
                }
                w1_2 innerUpdater = a1.a_2.a(composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer);
                ((k1.b_2) (Object) innerContent).F(innerUpdater, composer, 0);
                composer.e(2058660585);
                composer.e(-2137368960);
                // Local sources are decoded straight from their path; every other source goes
                // through ThumbnailFileImage plus the request-state overlay.
                if (item.getSource() instanceof Attachment2.Source.Local) {
                    composer.e(-1876086997);
                    // 24 is converted through the current density and truncated to int; the same
                    // value is used for width and height.
                    int sizePx = (int) ((d3.b_2) composer.N(localDensity)).i0(24);
                    Drawable drawable = Drawable.createFromPath(((Attachment2.Source.Local) item.getSource()).getPath());
                    w1.a_2 imagePainter = null;
                    // Drawable.createFromPath returns null when the file cannot be read or
                    // decoded; the placeholder icon and wrap size are then used instead of filling
                    // the box.
                    if (drawable != null) {
                        t1.v_2 imageBitmap = i7.c_2.b(da.c_2.o(drawable, sizePx, sizePx, 4));
                        imagePainter = new w1.a_2(imageBitmap);
                    }
                    o1.h_2 sizeModifier;
                    if (imagePainter != null) {
                        sizeModifier = q1_2.f(baseModifier);
                    } else {
                        sizeModifier = q1_2.q(baseModifier, null, 3);
                    }
                    o1.h_2 imageModifier = boxScope.a(sizeModifier, o1.a_2.a_3.e);
                    composer.e(-1876086119);
                    w1.b_2 painter = imagePainter;
                    if (imagePainter == null) {
                        painter = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_attachment_image, composer);
                    }
                    composer.J();
                    i1_2.a(painter, "", imageModifier, null, null, 0.0f, null, composer, 56, 120);
                    composer.J();
                } else {
                    composer.e(-1876085930);
                    MissionActions.MissionAction.MissionTarget.AttachmentRef attachmentRef = new MissionActions.MissionAction.MissionTarget.AttachmentRef(item);
                    MissionActions controller2 = controller;
                    w1.b_2 ic_attachment_image = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_attachment_image, composer);
                    o1.h_2 wrapModifier = q1_2.q(baseModifier, null, 3);
                    o1.b_2 center = o1.a_2.a_3.e;
                    // flags >> 6 & 112 moves the caller's bits 10–12 into bits 4–6, then 512 is
                    // added; e.g. flags 7168 gives 112, then 624.
                    CommonViewKt.ThumbnailFileImage(attachmentRef, controller2, ic_attachment_image, boxScope.a(wrapModifier, center), null, boxScope.a(q1_2.f(baseModifier), center), null, null, 0.0f, null, composer, flags >> 6 & 112 | 512, 976);
                    MapRequest mapRequest = LazyRowContent.readImageState(bitmap);
                    // FileKeyedRequest draws no overlay, IndexedRequest a progress indicator,
                    // KeyedRequest or FileRequest a tinted download arrow; EmptyRequest, null or
                    // anything else draws nothing.
                    if (mapRequest instanceof MapRequest.FileKeyedRequest) {
                        composer.e(-1876085102);
                        composer.J();
                    } else {
                        if (mapRequest instanceof MapRequest.IndexedRequest) {
                            composer.e(-1876085039);
                            long progressColor = ColorTokens.resolveColor((a1.q_2) composer.N(localColors));
                            i2_2.a(boxScope.a(q1_2.k(baseModifier, CommonViewKt.dimens.progressSize), center), progressColor, 0.0f, composer, 0, 4);
                        } else if (mapRequest instanceof MapRequest.KeyedRequest || mapRequest instanceof MapRequest.FileRequest) {
                            composer.e(-1876084508);
                            w1.b_2 keyVariant = e.d_2.S(com.esri.responder.elevenone.R.drawable.ic_download_arrow, composer);
                            long tint = ColorTokens.resolveColor((a1.q_2) composer.N(localColors));
                            // SDK 29 and later take the t1.j_2 path, older versions a
                            // PorterDuffColorFilter; both use the same tint and mode 5.
                            ColorFilter filter = Build.VERSION.SDK_INT >= 29 ? t1.j_2.a.a(tint, 5) : new PorterDuffColorFilter(lg.n_2.P(tint), d0.c_2.c(5));
                            t1.r_2 tintFilter = new t1.r_2(filter);
                            o1.h_2 iconModifier = q1_2.k(baseModifier, CommonViewKt.dimens.progressSize);
                            i1_2.a(keyVariant, "", boxScope.a(iconModifier, center), null, null, 0.0f, tintFilter, composer, 56, 56);
                        } else {
                            // Empty or null requests get a different group key from unknown
                            // request types, though neither draws anything.
                            composer.e(y0.d1_2.b(mapRequest, MapRequest.EmptyRequest.instance) || mapRequest == null ? -1876083767 : -1876083710);
                        }
                        composer.J();
                    }
                    composer.J();
                }
                // These calls close, in reverse order, the groups and nodes opened above; adding
                // or removing one on either side breaks the pairing.
                composer.J();
                composer.J();
                composer.K();
                composer.J();
                composer.J();
                composer.e(1506620699);
                // The remove badge shows only when not busy, a click callback exists, the source
                // is Local and the list is not read-only.
                if (!LazyRowContent.readFlag(busy)) {
                    if (onAttachmentClick != null) {
                        if (item.getSource() instanceof Attachment2.Source.Local) {
                            if (!readOnly) {
                                long badgeColor = ((a1.q_2) composer.N(localColors)).m() ? ColorTokens.badgeBackground : ColorTokens.badgeBackgroundAlt;
                                x0.e_2 circleShape = x0.f_2.a;
                                // The badge is 20 square, drawn as a circle with a 1-wide border.
                                o1.h_2 badgeSize = q1_2.k(baseModifier, 20);
                                composer.e(511388516);
                                boolean boo = composer.M(onAttachmentClick);
                                boo = boo | composer.M(item);
                                Object o8 = composer.f();
                                // The click action is rebuilt only when onAttachmentClick or item
                                // changed or the slot is empty; otherwise the stored instance is
                                // passed again.
                                if (boo || o8 == empty) {
                                    o8 = new AttachmentClickAction(onAttachmentClick, item);
                                    composer.E(o8);
                                }
                                composer.J();
                                o1.h_2 clickableModifier = CommonViewKt.debouncedClickable(badgeSize, (fd.a_2) o8, composer);
                                a1.q_2 badgeColors = (a1.q_2) composer.N(localColors);

                                o1.h_2 badgeModifier = boxScope.a(p0.i_2.a(clickableModifier, androidx.activity.n_2.b(1, ColorTokens.badgeBorderColor(badgeColors)), circleShape), o1.a_2.a_3.c);
                                t3_2.a(badgeModifier, circleShape, badgeColor, 0L, null, 0.0f, (fd.p_2) AttachmentBadgeSingletons.clickBadgeContent, composer, 1572864, 56);
                            }
                        }
                    }
                }
                composer.J();
                // While busy, a badge wired to AttachmentBusyAction appears only for
                // FileKeyedRequest or FileRequest states; other states show no badge.
                if (LazyRowContent.readFlag(busy)) {
                    MapRequest mapRequest2 = LazyRowContent.readImageState(bitmap);
                    if (mapRequest2 instanceof MapRequest.FileKeyedRequest || mapRequest2 instanceof MapRequest.FileRequest) {
                        long badgeColor = ((a1.q_2) composer.N(localColors)).m() ? ColorTokens.badgeBackground : ColorTokens.badgeBackgroundAlt;
                        x0.e_2 circleShape = x0.f_2.a;
                        o1.h_2 badgeSize = q1_2.k(baseModifier, 20);
                        o1.h_2 clickableModifier = CommonViewKt.debouncedClickable(badgeSize, new AttachmentBusyAction(controller, attEdit, busy), composer);
                        a1.q_2 badgeColors = (a1.q_2) composer.N(localColors);
                        o1.h_2 badgeModifier = boxScope.a(p0.i_2.a(clickableModifier, androidx.activity.n_2.b(1, ColorTokens.badgeBorderColor(badgeColors)), circleShape), o1.a_2.a_3.c);
                        t3_2.a(badgeModifier, circleShape, badgeColor, 0L, null, 0.0f, (fd.p_2) AttachmentBadgeSingletons.busyBadgeContent, composer, 1572864, 56);
                    }
                }
                androidx.activity.m_2.a(composer);
            } else
                composer.x();
        } else
            composer.x();
        return tc.t_2.a;
    }
}
