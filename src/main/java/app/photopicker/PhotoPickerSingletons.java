/*
 * Holds the photo picker's fixed composable pieces as shared ComposableLambda singletons. Two are
 * dropdown row contents, for choosing from the gallery and for taking a photo, each showing a
 * string resource as medium-weight text. The other two are the camera and delete icons, each drawn
 * with CommonViewKt.dimens.iconStandard and padding of 2. The static initializer wraps each
 * stateless Lambda in a ComposableLambdaImpl with its own fixed key, so callers reuse the same
 * objects on every composition. The delete icon's vector is built on its first draw and kept in
 * DeleteIconCache.cache for later draws.
 */
package app.photopicker;

import androidx.compose.material.Colors;
import androidx.compose.material.ColorsKt;
import a1.IconKt;
import a1.x4;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PhotoCameraKt;
import b1.DeleteIconCache;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.res.StringResources_androidKt;
import o0.ModifierKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import app.ui.boxlayout.q1_2;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.SolidColor;
import b1.VectorSteps;
import kotlin.Unit;
import theme.ColorTokens;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.PathNode;
import androidx.compose.ui.graphics.vector.VectorKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PhotoPickerSingletons {
    public static final PhotoPickerSingletons INSTANCE = new PhotoPickerSingletons();
    /**
     * Row content for the choose-from-gallery menu entry, assigned in the static initializer.
     */
    public static ComposableLambda chooseFromGalleryItem;
    /**
     * Row content for the take-photo menu entry, assigned in the static initializer.
     */
    public static ComposableLambda takePhotoItem;
    /**
     * Camera icon content, assigned in the static initializer.
     */
    public static ComposableLambda imageIcon;
    /**
     * Delete icon content, assigned in the static initializer.
     */
    public static ComposableLambda deleteIcon;

    /**
     * Stateless row content for the choose-from-gallery entry. Its single INSTANCE is the one
     * wrapped in chooseFromGalleryItem.
     */
    public static final class ChooseFromGalleryItem extends Lambda implements Function3 {
        public static final ChooseFromGalleryItem INSTANCE = new ChooseFromGalleryItem();

        @Override
        public final Object invoke(Object o2, Object o3, Object o4) {
            RowScope rowScope = (RowScope) o2;
            Composer composer = (Composer) o3;
            int intValue = ((Number) o4).intValue();
            Intrinsics.checkNotNullParameter(rowScope, "$this$DropdownMenuItem");
            // When the composer is skipping and the mask shows the inputs unchanged, the row is
            // skipped. The row scope is checked for null but not otherwise used.
            if ((intValue & 0x51) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // The text comes from an Android string resource, so it follows the device's
                // configured language.
                String text = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.choose_from_gallery,
                        composer, 0);
                // The text colour is derived from the current theme Colors through
                // ColorTokens.shadowColor, so it follows the active palette.
                long color = ColorTokens.shadowColor((Colors) composer.consume(ColorsKt.getLocalColors()));
                long fontSize = CommonViewKt.dimens.fontSizeSubtitle;
                FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
                FontWeight fontWeight = FontWeight.Companion.getMedium();
                // The label goes to x4.c with a centred wrapContentSize modifier, the subtitle
                // font size from dimens and medium weight.
                x4.c(text, SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), false), color, fontSize, null,
                        fontWeight, null, 0L, null, null, 0L, 2, false, 1, null, null, composer, 199728, 3120, 55248);
            }
            return Unit.INSTANCE;
        }

        public ChooseFromGalleryItem() {
            super(3);
        }
    }

    /**
     * Same layout as ChooseFromGalleryItem, differing only in its string resource. Its INSTANCE is
     * wrapped in takePhotoItem.
     */
    public static final class TakePhotoItem extends Lambda implements Function3 {
        public static final TakePhotoItem INSTANCE = new TakePhotoItem();

        @Override
        public final Object invoke(Object o2, Object o3, Object o4) {
            RowScope rowScope = (RowScope) o2;
            Composer composer = (Composer) o3;
            int intValue = ((Number) o4).intValue();
            Intrinsics.checkNotNullParameter(rowScope, "$this$DropdownMenuItem");
            if ((intValue & 0x51) == 16 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // Only the resource id differs from the gallery row. A styling change must be made
                // in both classes to keep the two menu entries alike.
                String text = StringResources_androidKt.stringResource(com.esri.responder.elevenone.R.string.take_photo,
                        composer, 0);
                long color = ColorTokens.shadowColor((Colors) composer.consume(ColorsKt.getLocalColors()));
                long fontSize = CommonViewKt.dimens.fontSizeSubtitle;
                FontWeight.Companion fontWeightCompanion = FontWeight.Companion;
                FontWeight fontWeight = FontWeight.Companion.getMedium();
                x4.c(text, SizeKt.wrapContentSize(Modifier.Companion, Alignment.Companion.getCenter(), false), color, fontSize, null,
                        fontWeight, null, 0L, null, null, 0L, 2, false, 1, null, null, composer, 199728, 3120, 55248);
            }
            return Unit.INSTANCE;
        }

        public TakePhotoItem() {
            super(3);
        }
    }

    /**
     * Draws the filled PhotoCamera vector from the Material icon set. Its INSTANCE is wrapped in
     * imageIcon.
     */
    public static final class ImageIconContent extends Lambda implements Function2 {
        public static final ImageIconContent INSTANCE = new ImageIconContent();

        @Override
        public final Object invoke(Object o, Object o2) {
            Composer composer = (Composer) o;
            if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                ImageVector imageVector = PhotoCameraKt.getPhotoCamera(Icons.Filled.INSTANCE);
                Color.Companion colorCompanion = Color.Companion;
                // The tint is read from t1.q_2.h. The delete icon uses the same value, so the two
                // icons match.
                long tint = t1.q_2.h;
                // The modifier comes from passing Modifier.Companion and dimens.iconStandard to
                // q1_2.k, then ModifierKt.padding with 2. The content description is empty.
                IconKt.Icon(imageVector, "",
                        ModifierKt.padding(q1_2.k(Modifier.Companion, CommonViewKt.dimens.iconStandard), 2),
                        tint, composer, 3504);
            }
            return Unit.INSTANCE;
        }

        public ImageIconContent() {
            super(2);
        }
    }

    /**
     * Draws a delete icon that is built from path data rather than taken from the icon library. It
     * uses the same tint and modifier as the camera icon, and its INSTANCE is wrapped in
     * deleteIcon.
     */
    public static final class DeleteIconContent extends Lambda implements Function2 {
        public static final DeleteIconContent INSTANCE = new DeleteIconContent();

        @Override
        public final Object invoke(Object o, Object o2) {
            Composer composer = (Composer) o;
            if ((((Number) o2).intValue() & 0xb) == 2 && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                // DeleteIconCache.cache is a static slot shared by every draw. Once it is set,
                // each later draw reuses the same ImageVector.
                ImageVector cachedImageVector = DeleteIconCache.cache;
                // Build the delete icon once and cache it
                if (cachedImageVector == null) {
                    // The builder is named Filled.Delete. The path is filled with a solid colour
                    // made from ColorTokens.black.
                    ImageVector.Builder builder = VectorSteps.builder("Filled.Delete");
                    int fillType = VectorKt.getDefaultFillType();
                    Color.Companion colorCompanion = Color.Companion;
                    long black = theme.ColorTokens.black;
                    SolidColor fill = VectorSteps.solidColor(black);
                    PathBuilder path = new PathBuilder();
                    // First subpath, a body spanning x 6 to 18 and y 7 to 21 with rounded bottom
                    // corners. It starts at (6,19), curves to (8,21), runs 8 across to (16,21),
                    // curves to (18,19), rises to y 7, runs back to x 6 and drops 12 to (6,19).
                    path.moveTo(6.0F, 19.0F);
                    path.curveToRelative(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
                    path.horizontalLineToRelative(8.0F);
                    path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
                    path.verticalLineTo(7.0F);
                    path.horizontalLineTo(6.0F);
                    path.verticalLineToRelative(12.0F);
                    path.close();
                    // Second subpath, a lid. It starts at (19,4), runs left 3.5 to (15.5,4), steps
                    // diagonally to (14.5,3), runs left 5 to (9.5,3), steps to (8.5,4) and
                    // continues to (5,4). It then drops 2 to (5,6), runs right 14 to (19,6) and
                    // rises back to (19,4).
                    path.moveTo(19.0F, 4.0F);
                    path.horizontalLineToRelative(-3.5F);
                    path.lineToRelative(-1.0F, -1.0F);
                    path.horizontalLineToRelative(-5.0F);
                    path.lineToRelative(-1.0F, 1.0F);
                    path.horizontalLineTo(5.0F);
                    path.verticalLineToRelative(2.0F);
                    path.horizontalLineToRelative(14.0F);
                    path.verticalLineTo(4.0F);
                    path.close();
                    // Both subpaths go into one node list, so the single solid fill covers both
                    // shapes.
                    VectorSteps.addPath(builder, path.getNodes(), fill);
                    cachedImageVector = builder.build();
                    // The vector is stored before drawing, so the next composition skips the path
                    // building entirely.
                    DeleteIconCache.cache = cachedImageVector;
                }
                Color.Companion colorCompanion = Color.Companion;
                long tint = t1.q_2.h;
                IconKt.Icon(cachedImageVector, "",
                        ModifierKt.padding(q1_2.k(Modifier.Companion, CommonViewKt.dimens.iconStandard), 2),
                        tint, composer, 3504);
            }
            return Unit.INSTANCE;
        }

        public DeleteIconContent() {
            super(2);
        }
    }

    static {
        ChooseFromGalleryItem chooseFromGallery = ChooseFromGalleryItem.INSTANCE;
        // Each singleton is wrapped with a distinct fixed key and tracking turned off. update
        // installs the Function as the block the wrapper calls.
        ComposableLambdaImpl composableLambda = new ComposableLambdaImpl(-1046024545, false, null);
        composableLambda.update(chooseFromGallery);
        chooseFromGalleryItem = composableLambda;
        TakePhotoItem takePhoto = TakePhotoItem.INSTANCE;
        // The key must differ from the other three so the composer can tell the four groups apart.
        ComposableLambdaImpl composableLambda2 = new ComposableLambdaImpl(-1539882346, false, null);
        composableLambda2.update(takePhoto);
        takePhotoItem = composableLambda2;
        ImageIconContent imageIconContent = ImageIconContent.INSTANCE;
        ComposableLambdaImpl composableLambda3 = new ComposableLambdaImpl(-144376175, false, null);
        composableLambda3.update(imageIconContent);
        imageIcon = composableLambda3;
        DeleteIconContent deleteIconContent = DeleteIconContent.INSTANCE;
        ComposableLambdaImpl composableLambda4 = new ComposableLambdaImpl(-1725614336, false, null);
        composableLambda4.update(deleteIconContent);
        deleteIcon = composableLambda4;
    }
}
