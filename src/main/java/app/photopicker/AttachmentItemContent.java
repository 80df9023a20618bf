/*
 * Renders one entry of a lazy row of attachments as a bordered thumbnail with an optional corner
 * badge. The lambda gets the LazyItemScope, the item index, the Composer and the change flags, and
 * looks up items.get(index). It builds an outer Box holding an inner clipped Box. The inner Box
 * has a gesture detector that is handed two controller actions, and it draws a file image for
 * local sources or a remote thumbnail with a state overlay otherwise. Two remembered MutableStates
 * tie the parts together. One is the image request state, filled by a LaunchedEffect that calls
 * AttachmentsRowLoader.load with the controller. The other is a busy flag, read to choose which
 * badge, if any, is drawn.
 */
package app.photopicker;

import a1.i2_2;
import a1.t3_2;

import android.graphics.ColorFilter;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.ColorsKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.AndroidImageBitmap_androidKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.core.graphics.drawable.DrawableKt;

import app.entity.data.Attachment;
import app.map.request.MapRequest;
import app.mission5.MissionActions;

import androidx.compose.runtime.ProvidableCompositionLocal;
import d1.n2_2;
import androidx.compose.runtime.SkippableUpdater;


import java.util.List;

import app.ui.boxlayout.q1_2;

import theme.ColorTokens;

/**
 * Holds the values captured from the enclosing list composable; each call of invoke composes one
 * item and reads these fields without changing them.
 */
public final class AttachmentItemContent extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
    /**
     * May be null; when it is, the badge drawn while not busy is never shown.
     */
    public final kotlin.jvm.functions.Function1 onAttachmentClick;
    public final List<Attachment> items;
    /**
     * When true, the badge drawn while not busy is suppressed even for local attachments.
     */
    public final boolean readOnly;
    /**
     * Only the bits selected by flags >> 6 & 112 are forwarded, to ThumbnailFileImage.
     */
    public final int flags;
    /**
     * Shared by the loader effect, the gesture actions, the thumbnail image and the busy-badge
     * remove action.
     */
    public final MissionActions controller;
    public AttachmentItemContent(List<Attachment> list, kotlin.jvm.functions.Function1 onClick, boolean isReadOnly, int changedFlags, MissionActions missionActions) {
        // Arity 4 matches the four arguments unpacked in invoke.
        super(4);
        items = list;
        onAttachmentClick = onClick;
        readOnly = isReadOnly;
        flags = changedFlags;
        controller = missionActions;
    }

    @Override
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        y0.d1_2.h(itemScope, "$this$items");
        // If the scope slot (mask 14) of changed is empty, the composer is asked about itemScope
        // and 4 (changed) or 2 (unchanged) is OR-ed in; otherwise changed is kept as given.
        int dirty = (changed & 14) == 0 ? changed | (composer.changed(itemScope) ? 4 : 2) : changed;
        if ((changed & 0x70) == 0) {
            // Same for the index slot (mask 0x70): 32 if it changed, 16 if not. With changed 0 and
            // neither argument changed, dirty becomes 2 | 16 = 18.
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body is skipped only when the masked bits equal 146 and the composer is skipping. In
        // the example, 18 & 731 = 18, so the item is composed.
        if ((dirty & 731) != 146 || !composer.getSkipping()) {
            // Throws if index is outside items; the lazy list supplies the index.
            final Attachment item = items.get(index);
            // itemDirty keeps only the scope bits, so its 0x70 slot is always zero and the test
            // below always asks the composer whether item changed.
            int itemDirty = dirty & 14;

            // Skip when the attachment itself did not change
            if ((((itemDirty & 0x70) == 0 ? itemDirty | (!composer.changed(item) ? 16 : 32) : itemDirty) & 721) != 144 || !composer.getSkipping()) {
                androidx.compose.ui.Modifier.Companion baseModifier = androidx.compose.ui.Modifier.Companion;
                // The outer Box is 8 larger than the thumbnailSize used for the inner Box.
                androidx.compose.ui.Modifier outerModifier = q1_2.k(baseModifier, CommonViewKt.dimens.thumbnailSize + 8);
                composer.startReplaceableGroup(733328855);
                Alignment contentAlignment = Alignment.Companion.getTopStart();
                androidx.compose.ui.layout.MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                ProvidableCompositionLocal localDensity = CompositionLocalsKt.getLocalDensity();
                androidx.compose.ui.unit.Density density = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
                ProvidableCompositionLocal localLayoutDirection = CompositionLocalsKt.getLocalLayoutDirection();
                androidx.compose.ui.unit.LayoutDirection layoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
                ProvidableCompositionLocal localViewConfiguration = CompositionLocalsKt.getLocalViewConfiguration();
                ViewConfiguration viewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                // The same node factory is reused when the inner Box's node is created.
                kotlin.jvm.functions.Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> content = LayoutKt.materializerOf(outerModifier);
                // Throws unless composer.u() is a androidx.compose.runtime.Applier; ComposablesKt.invalidApplier() is called before the throw.
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                // On first insertion a new layout node is created; on recomposition the node
                // already at this position is reused.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                composer.disableReusing();
                kotlin.jvm.functions.Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                // The measure policy, density, layout direction and view configuration consumed
                // above are pushed into the node before its modifier content is invoked.
                n2_2.a(composer, measurePolicy, setMeasurePolicy);
                kotlin.jvm.functions.Function2 setDensity = ComposeUiNode.Companion.getSetDensity();
                n2_2.a(composer, density, setDensity);
                kotlin.jvm.functions.Function2 setLayoutDirection = ComposeUiNode.Companion.getSetLayoutDirection();
                n2_2.a(composer, layoutDirection, setLayoutDirection);
                kotlin.jvm.functions.Function2 setViewConfiguration = ComposeUiNode.Companion.getSetViewConfiguration();
                SkippableUpdater skippableUpdater = androidx.activity.k_2.a(composer, viewConfiguration, setViewConfiguration, composer);
                content.invoke(skippableUpdater, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-2137368960);
                androidx.compose.foundation.layout.BoxScope boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
                // One AttachmentEdit per composition wraps the current item; the loader, the
                // gesture actions and the remove action all receive it.
                final MissionActions.MissionAction.MissionEdit.AttachmentEdit attEdit = new MissionActions.MissionAction.MissionEdit.AttachmentEdit(item);
                composer.startReplaceableGroup(-492369756);
                Object o5 = composer.rememberedValue();
                Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
                // rememberedValue returns Composer.Empty only on first composition, so the
                // null-initialised state is created once and the same MutableState survives
                // recompositions of this item.
                if (o5 == empty) {
                    o5 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(o5);
                }
                composer.endReplaceableGroup();
                final androidx.compose.runtime.MutableState bitmap = (androidx.compose.runtime.MutableState) o5;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                // Keyed on Unit, the effect launches once while the item stays composed. A later
                // change of item does not restart it, so the loader keeps the attEdit captured at
                // launch and writes its result into bitmap.
                EffectsKt.LaunchedEffect(unit, (kotlin.jvm.functions.Function2<Object, kotlin.coroutines.Continuation<? super kotlin.Unit>, Object>) (scope, cont) -> new AttachmentsRowLoader().load(controller, attEdit, bitmap, cont), composer, 0);
                composer.startReplaceableGroup(-492369756);
                Object o6 = composer.rememberedValue();
                if (o6 == empty) {
                    // The busy flag starts false, which selects the not-busy badge path below.
                    o6 = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(o6);
                }
                composer.endReplaceableGroup();
                final androidx.compose.runtime.MutableState busy = (androidx.compose.runtime.MutableState) o6;

                // The thumbnail is thumbnailSize square and clipped to the shape built from
                // cornerRadius; the same shape value is passed again with borderWidth and
                // borderColor.
                androidx.compose.ui.Modifier clippedModifier = ClipKt.clip(q1_2.k(baseModifier, CommonViewKt.dimens.thumbnailSize), x0.f_2.a(CommonViewKt.dimens.cornerRadius));
                float borderWidth = CommonViewKt.dimens.borderWidth;
                ProvidableCompositionLocal localColors = ColorsKt.getLocalColors();
                androidx.compose.material.Colors borderColors = (androidx.compose.material.Colors) composer.consume(localColors);
                long borderColor = ColorTokens.primaryColor(borderColors);
                androidx.compose.ui.Modifier borderedModifier = p0.i_2.b(clippedModifier, borderWidth, borderColor, x0.f_2.a(CommonViewKt.dimens.cornerRadius));
                androidx.compose.material.Colors colors = (androidx.compose.material.Colors) composer.consume(localColors);
                y0.d1_2.h(colors, "<this>");
                // thumbnailBackground is used when colors.isLight() is true, thumbnailBackgroundAlt
                // otherwise.
                androidx.compose.ui.Modifier backgroundModifier = boxScope.align(e.c_2.j(borderedModifier, colors.isLight() ? ColorTokens.thumbnailBackground : ColorTokens.thumbnailBackgroundAlt), androidx.compose.ui.Alignment.Companion.getBottomStart());
                ItemActionClickAction gestureAction = new ItemActionClickAction(controller, attEdit, bitmap);
                // Shares controller, attEdit and bitmap with the other action and also receives
                // busy; both go to AttachmentGestureDetector, busyGestureAction first.
                ToggleExpandAction busyGestureAction = new ToggleExpandAction(controller, attEdit, bitmap, busy);
                y0.d1_2.h(backgroundModifier, "<this>");
                composer.startReplaceableGroup(363089679);
                // pointerInput is keyed on Unit, so the detector is not restarted by recomposition
                // and keeps the actions created on first composition.
                androidx.compose.ui.Modifier gestureModifier = SuspendingPointerInputFilterKt.pointerInput(backgroundModifier, unit, new AttachmentGestureDetector(busyGestureAction, gestureAction, null));
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(733328855);
                androidx.compose.ui.layout.MeasurePolicy innerMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composer, 0);
                composer.startReplaceableGroup(-1323940314);

                androidx.compose.ui.unit.Density innerDensity = (androidx.compose.ui.unit.Density) composer.consume(localDensity);
                androidx.compose.ui.unit.LayoutDirection innerLayoutDirection = (androidx.compose.ui.unit.LayoutDirection) composer.consume(localLayoutDirection);
                ViewConfiguration innerViewConfiguration = (ViewConfiguration) composer.consume(localViewConfiguration);
                kotlin.jvm.functions.Function3<SkippableUpdater<androidx.compose.ui.node.ComposeUiNode>, androidx.compose.runtime.Composer, Integer, kotlin.Unit> innerContent = LayoutKt.materializerOf(gestureModifier);
                if (!(composer.getApplier() instanceof androidx.compose.runtime.Applier)) {
                    ComposablesKt.invalidApplier();
                    throw null;
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                // Sets up the inner Box's node the same way as the outer one, with the gesture
                // modifier as its content.
                SkippableUpdater innerUpdater = a1.a_2.a(composer, composer, innerMeasurePolicy, setMeasurePolicy, composer, innerDensity, setDensity, composer, innerLayoutDirection, setLayoutDirection, composer, innerViewConfiguration, setViewConfiguration, composer);
                innerContent.invoke(innerUpdater, composer, 0);
                composer.startReplaceableGroup(2058660585);
                composer.startReplaceableGroup(-2137368960);
                // Local sources are decoded here from their file path; every other source goes
                // through ThumbnailFileImage and the request-state overlay.
                if (item.getSource() instanceof Attachment.Source.Local) {
                    composer.startReplaceableGroup(-1876086997);
                    // Converts 24 dp to pixels and truncates; at density 2.75 this gives (int)
                    // 66.0 = 66.
                    int sizePx = (int) (24 * ((androidx.compose.ui.unit.Density) composer.consume(localDensity)).getDensity());
                    // Returns null when the path cannot be decoded as a drawable, which leaves
                    // imagePainter null.
                    Drawable drawable = Drawable.createFromPath(((Attachment.Source.Local) item.getSource()).getFilePath());
                    androidx.compose.ui.graphics.painter.Painter imagePainter = null;
                    if (drawable != null) {
                        // The drawable is rasterised to a sizePx square, so the image is decoded
                        // at 24 dp whatever the thumbnail size.
                        androidx.compose.ui.graphics.ImageBitmap imageBitmap = AndroidImageBitmap_androidKt.asImageBitmap(DrawableKt.toBitmap(drawable, sizePx, sizePx, null));
                        imagePainter = w1.a_2.a(imageBitmap);
                    }
                    androidx.compose.ui.Modifier sizeModifier;
                    // A decoded image fills the box; the placeholder icon is only wrapped and
                    // centred.
                    if (imagePainter != null) {
                        sizeModifier = SizeKt.fillMaxSize(baseModifier, 1f);
                    } else {
                        sizeModifier = SizeKt.wrapContentSize(baseModifier, Alignment.Companion.getCenter(), false);
                    }
                    androidx.compose.ui.Modifier imageModifier = boxScope.align(sizeModifier, Alignment.Companion.getCenter());
                    composer.startReplaceableGroup(-1876086119);
                    androidx.compose.ui.graphics.painter.Painter painter = imagePainter;
                    if (imagePainter == null) {
                        // The attachment-image drawable resource is used as a placeholder when the
                        // file gave no drawable.
                        painter = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_attachment_image, composer, 0);
                    }
                    composer.endReplaceableGroup();
                    ImageKt.Image(painter, "", imageModifier, null, null, 0.0f, null, composer, 56, 120);
                    composer.endReplaceableGroup();
                } else {
                    composer.startReplaceableGroup(-1876085930);
                    // Remote sources are referenced through AttachmentRef and drawn by
                    // ThumbnailFileImage with the attachment-image drawable as a placeholder.
                    MissionActions.MissionAction.MissionTarget.AttachmentRef attachmentRef = new MissionActions.MissionAction.MissionTarget.AttachmentRef(item);
                    MissionActions controller2 = controller;
                    androidx.compose.ui.graphics.painter.Painter ic_attachment_image = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_attachment_image, composer, 0);
                    androidx.compose.ui.Modifier wrapModifier = SizeKt.wrapContentSize(baseModifier, Alignment.Companion.getCenter(), false);
                    Alignment center = Alignment.Companion.getCenter();
                    // flags >> 6 & 112 | 512: with flags 7168 this is 112 | 512 = 624; with flags
                    // 0 it is 512.
                    CommonViewKt.ThumbnailFileImage(attachmentRef, controller2, ic_attachment_image, boxScope.align(wrapModifier, center), null, boxScope.align(SizeKt.fillMaxSize(baseModifier, 1f), center), null, null, 0.0f, null, composer, flags >> 6 & 112 | 512, 976);
                    // The state written by the loader decides the overlay drawn over the
                    // thumbnail.
                    MapRequest mapRequest = LazyRowContent.readImageState(bitmap);
                    // A FileKeyedRequest gets no overlay; the empty group keeps the group
                    // structure stable between branches.
                    if (mapRequest instanceof MapRequest.FileKeyedRequest) {
                        composer.startReplaceableGroup(-1876085102);
                        composer.endReplaceableGroup();
                    } else {
                        // An IndexedRequest draws i2_2.a in a centred progressSize square, in the
                        // colour from resolveColor.
                        if (mapRequest instanceof MapRequest.IndexedRequest) {
                            composer.startReplaceableGroup(-1876085039);
                            long progressColor = ColorTokens.resolveColor((androidx.compose.material.Colors) composer.consume(localColors));
                            i2_2.a(boxScope.align(q1_2.k(baseModifier, CommonViewKt.dimens.progressSize), center), progressColor, 0.0f, composer, 0, 4);
                        } else if (mapRequest instanceof MapRequest.KeyedRequest || mapRequest instanceof MapRequest.FileRequest) {
                            composer.startReplaceableGroup(-1876084508);
                            androidx.compose.ui.graphics.painter.Painter keyVariant = PainterResources_androidKt.painterResource(com.esri.responder.elevenone.R.drawable.ic_download_arrow, composer, 0);
                            long tint = ColorTokens.resolveColor((androidx.compose.material.Colors) composer.consume(localColors));
                            // On API 29 (Q) and later, the filter comes from t1.j_2.a.a; earlier
                            // versions build a PorterDuffColorFilter from the converted tint and
                            // mode.
                            ColorFilter filter = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? t1.j_2.a.a(tint, 5) : new PorterDuffColorFilter(lg.n_2.P(tint), d0.c_2.c(5));
                            androidx.compose.ui.graphics.ColorFilter tintFilter = androidx.compose.ui.graphics.AndroidColorFilter_androidKt.asComposeColorFilter(filter);
                            androidx.compose.ui.Modifier iconModifier = q1_2.k(baseModifier, CommonViewKt.dimens.progressSize);
                            ImageKt.Image(keyVariant, "", boxScope.align(iconModifier, center), null, null, 0.0f, tintFilter, composer, 56, 56);
                        } else {
                            // Any other state, including EmptyRequest or null, opens an empty
                            // group whose key depends on whether it is EmptyRequest or null.
                            // Nothing is drawn, and the shared end call below closes whichever
                            // group was opened.
                            composer.startReplaceableGroup(y0.d1_2.b(mapRequest, MapRequest.EmptyRequest.instance) || mapRequest == null ? -1876083767 : -1876083710);
                        }
                        composer.endReplaceableGroup();
                    }
                    composer.endReplaceableGroup();
                }
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(1506620699);
                // The not-busy badge needs all four conditions: busy false, a non-null callback, a
                // local source and readOnly false.
                if (!LazyRowContent.readFlag(busy)) {
                    if (onAttachmentClick != null) {
                        if (item.getSource() instanceof Attachment.Source.Local) {
                            if (!readOnly) {
                                // Badge colour follows the theme's lightness, like the thumbnail
                                // background.
                                long badgeColor = ((androidx.compose.material.Colors) composer.consume(localColors)).isLight() ? ColorTokens.badgeBackground : ColorTokens.badgeBackgroundAlt;
                                androidx.compose.foundation.shape.RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
                                androidx.compose.ui.Modifier badgeSize = q1_2.k(baseModifier, 20);
                                composer.startReplaceableGroup(511388516);
                                // The click lambda is rebuilt only when the callback or the item
                                // changes, so a click always passes the current item to
                                // onAttachmentClick.
                                boolean boo = composer.changed(onAttachmentClick);
                                boo = boo | composer.changed(item);
                                Object o8 = composer.rememberedValue();
                                if (boo || o8 == empty) {
                                    o8 = new InvokeWithArgAction(onAttachmentClick, item);
                                    composer.updateRememberedValue(o8);
                                }
                                composer.endReplaceableGroup();
                                // The 20-size badge area is made clickable through
                                // debouncedClickable with the remembered lambda.
                                androidx.compose.ui.Modifier clickableModifier = CommonViewKt.debouncedClickable(badgeSize, (kotlin.jvm.functions.Function0) o8, composer, 0);
                                androidx.compose.material.Colors badgeColors = (androidx.compose.material.Colors) composer.consume(localColors);

                                // The border value built from 1 and badgeBorderColor uses the
                                // circle shape, and the badge is aligned to the top end of the
                                // outer Box.
                                androidx.compose.ui.Modifier badgeModifier = boxScope.align(BorderKt.border(clickableModifier, androidx.activity.n_2.b(1, ColorTokens.badgeBorderColor(badgeColors)), circleShape), Alignment.Companion.getTopEnd());
                                t3_2.a(badgeModifier, circleShape, badgeColor, 0L, null, 0.0f, (kotlin.jvm.functions.Function2) AttachmentBadgeSingletons.clickBadgeContent, composer, 1572864, 56);
                            }
                        }
                    }
                }
                composer.endReplaceableGroup();
                // This badge needs busy to be true, so at most one of the two badges is ever
                // drawn.
                if (LazyRowContent.readFlag(busy)) {
                    MapRequest mapRequest2 = LazyRowContent.readImageState(bitmap);
                    // The busy badge appears only when the loader state is a FileKeyedRequest or a
                    // FileRequest.
                    if (mapRequest2 instanceof MapRequest.FileKeyedRequest || mapRequest2 instanceof MapRequest.FileRequest) {
                        long badgeColor = ((androidx.compose.material.Colors) composer.consume(localColors)).isLight() ? ColorTokens.badgeBackground : ColorTokens.badgeBackgroundAlt;
                        androidx.compose.foundation.shape.RoundedCornerShape circleShape = RoundedCornerShapeKt.getCircleShape();
                        androidx.compose.ui.Modifier badgeSize = q1_2.k(baseModifier, 20);
                        // RemoveItemAction is created on every composition, not remembered, and
                        // receives busy along with controller and attEdit.
                        androidx.compose.ui.Modifier clickableModifier = CommonViewKt.debouncedClickable(badgeSize, new RemoveItemAction(controller, attEdit, busy), composer, 0);
                        androidx.compose.material.Colors badgeColors = (androidx.compose.material.Colors) composer.consume(localColors);
                        androidx.compose.ui.Modifier badgeModifier = boxScope.align(BorderKt.border(clickableModifier, androidx.activity.n_2.b(1, ColorTokens.badgeBorderColor(badgeColors)), circleShape), Alignment.Companion.getTopEnd());
                        t3_2.a(badgeModifier, circleShape, badgeColor, 0L, null, 0.0f, (kotlin.jvm.functions.Function2) AttachmentBadgeSingletons.busyBadgeContent, composer, 1572864, 56);
                    }
                }
                androidx.activity.m_2.a(composer);
            } else
                composer.skipToGroupEnd();
        } else
            composer.skipToGroupEnd();
        // Function4 must return a value, so Unit is returned whether the item was composed or
        // skipped.
        return kotlin.Unit.INSTANCE;
    }
}
