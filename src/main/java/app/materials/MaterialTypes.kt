package app.materials

import app.mission.ExportFileType
import app.mission.model.Material
import category.MaterialCategory.MaterialType

/**
 * The materials category a file type is listed under: images, documents (PDF, CSV, office files,
 * text) or the two field-app projects; ANY and UNKNOWN fall under none.
 */
fun ExportFileType.typeOf(): MaterialType? = when (this) {
    ExportFileType.IMAGE_JPG, ExportFileType.IMAGE_JPEG, ExportFileType.IMAGE_TIF,
    ExportFileType.IMAGE_TIFF, ExportFileType.IMAGE_PNG -> MaterialType.IMAGE
    ExportFileType.ARCGIS_SURVEY_123_FORM -> MaterialType.ARCGIS_SURVEY_123
    ExportFileType.ARCGIS_QUICK_CAPTURE -> MaterialType.ARCGIS_QUICK_CAPTURE
    ExportFileType.ANY, ExportFileType.UNKNOWN -> null
    else -> MaterialType.DOCUMENT
}

fun Material.typeOf(): MaterialType? = type.typeOf()

object MaterialTypes {
    @JvmStatic
    fun typeOf(material: Material): MaterialType? = material.typeOf()
}
