package dimens

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import app.photopicker.dimens

/**
 * The basemap picker's dimensions as Compose units, read from the app's StandardValues
 * (app.photopicker.dimens); the selected border is the medium outline, the default thumbnail
 * drawable the very large icon size, the item text the subtitle size.
 */
object standardValues {
    val paddingMedium = dimens.paddingMedium.dp
    val borderWidth = dimens.borderWidth.dp
    val selectedBorderWidth = dimens.outlineMedium.dp
    val thumbnailSize = dimens.thumbnailSize.dp
    val defaultThumbnailSize = dimens.iconVeryLarge.dp
    val cornerRadius = dimens.cornerRadius.dp
    val textSize = TextUnit(Float.fromBits(dimens.fontSizeSubtitle.toInt()), TextUnitType.Sp)
}
