package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.internal.util.ArgumentChecks;

import java.io.File;

/**
 * Represents the content to be used in a portal item.
 * <p>
 * Instances are created with {@link #createFileContent(File, String)}, {@link #createJsonContent(String)} or
 * {@link #createUrlContent(String)}.
 */
public final class PortalItemContentParameters {
  /**
   * Exactly one payload is set per instance, matching mType: file and file name for FILE, the text
   * for JSON, the url for URL. The other fields stay null.
   */
  private final PortalItemContentType mType;
  private final File mFile;
  private final String mFileName;
  private final String mJsonText;
  private final String mUrl;
  
  /**
   * Represents the different types of content that can be used for a portal item.
   */
  public enum PortalItemContentType {
    /**
     * Data provided as a file.
     */
    FILE, /**
     * Data provided as textual String in JSON format.
     */
    JSON,
    /**
     * No factory in this class creates SERVICE_URL content.
     */
    @Deprecated
    SERVICE_URL, /**
     * Data provided as a URL.
     */
    URL;
  }

  /**
   * Create a new {@link PortalItemContentParameters} payload
   *
   * @param file     a File object that has valid resources for the {@link PortalItem}
   * @param fileName the name of the file associated
   */
  public static PortalItemContentParameters createFileContent(File file, String fileName) {
    // A file always comes with a non-empty name, and both are checked before construction.
    ArgumentChecks.requireNonNull(file, "file");
    ArgumentChecks.requireNonEmpty(fileName, "fileName");
    return new PortalItemContentParameters(PortalItemContentType.FILE, file, fileName, null, null);
  }

  /**
   * Create a new {@link PortalItemContentParameters} payload
   *
   * @param jsonText a textual JSON representation that has valid resources for the {@link PortalItem}
   */
  public static PortalItemContentParameters createJsonContent(String jsonText) {
    ArgumentChecks.requireNonEmpty(jsonText, "jsonText");
    return new PortalItemContentParameters(PortalItemContentType.JSON, null, null, jsonText, null);
  }

  /**
   * Create a new {@link PortalItemContentParameters} payload
   *
   * @param url a URL that has valid resources for the {@link PortalItem}
   */
  public static PortalItemContentParameters createUrlContent(String url) {
    ArgumentChecks.requireNonEmpty(url, "url");
    return new PortalItemContentParameters(PortalItemContentType.URL, null, null, null, url);
  }

  /**
   * The constructor is private so that the factories' argument checks always run and the type
   * always matches the field that is set.
   */
  private PortalItemContentParameters(PortalItemContentType type, File file, String fileName,
      String jsonText, String url) {
    mType = type;
    mFile = file;
    mFileName = fileName;
    mJsonText = jsonText;
    mUrl = url;
  }

  /**
   * Get File Object
   *
   * @return the {@link File} object data
   */
  public File getFile() {
    return mFile;
  }

  /**
   * Get File name
   *
   * @return the file name
   */
  public String getFileName() {
    return mFileName;
  }

  /**
   * Get JSON Text
   *
   * @return the JSON text
   */
  public String getJsonText() {
    return mJsonText;
  }

  /**
   * Get Portal Item Content Type
   *
   * @return the {@link PortalItemContentType} can be file, JSON text, or URL
   */
  public PortalItemContentType getType() {
    return mType;
  }

  /**
   * Get URL
   *
   * @return the URL
   */
  public String getUrl() {
    return mUrl;
  }
}
