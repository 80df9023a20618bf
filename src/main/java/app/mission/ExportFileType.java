/*
 * File types with the text each holds, which for most is a bare extension without a dot;
 * QuickCapture's value is a phrase with a space, and ANY holds an asterisk.
 */
package app.mission;

public enum ExportFileType {

    IMAGE_JPG("jpg"),
    IMAGE_JPEG("jpeg"),
    IMAGE_TIF("tif"),
    IMAGE_TIFF("tiff"),
    IMAGE_PNG("png"),
    PDF("pdf"),
    CSV("csv"),
    MICROSOFT_WORD_2003("doc"),
    MICROSOFT_WORD("docx"),
    MICROSOFT_EXCEL_2003("xls"),
    MICROSOFT_EXCEL("xlsx"),
    MICROSOFT_POWERPOINT_2003("ppt"),
    MICROSOFT_POWERPOINT("pptx"),
    ARCGIS_SURVEY_123_FORM("form"),
    ARCGIS_QUICK_CAPTURE("QuickCapture Project"),
    TEXT("txt"),
    ANY("*"),
    UNKNOWN("");

    public final String extension;

    ExportFileType(String extension) {
        this.extension = extension;
    }
}
