package com.esri.arcgisruntime.internal.portal;

import java.util.Locale;

/**
 * The image formats a portal takes as thumbnails: their file extension and MIME type, found from
 * a file name or from the first bytes of the image.
 */
public enum ImageFormat {
  PNG("png", "image/png"),
  JPEG("jpg", "image/jpeg"),
  GIF("gif", "image/gif"),
  BMP("bmp", "image/bmp");

  private final String mExtension;
  private final String mMimeType;

  ImageFormat(String extension, String mimeType) {
    mExtension = extension;
    mMimeType = mimeType;
  }

  public String getExtension() {
    return mExtension;
  }

  public String getMimeType() {
    return mMimeType;
  }

  /** The format named by the file's extension, or null when it is none of these. */
  public static ImageFormat fromFileName(String fileName) {
    int dot = fileName != null ? fileName.lastIndexOf('.') : -1;
    if (dot < 0) {
      return null;
    }
    String extension = fileName.substring(dot + 1).toLowerCase(Locale.ROOT);
    if (extension.equals("jpeg")) {
      return JPEG;
    }
    for (ImageFormat format : values()) {
      if (format.mExtension.equals(extension)) {
        return format;
      }
    }
    return null;
  }

  /** The format whose signature the data starts with; PNG when none matches. */
  public static ImageFormat fromBytes(byte[] data) {
    if (startsWith(data, 0xFF, 0xD8, 0xFF)) {
      return JPEG;
    }
    if (startsWith(data, 'G', 'I', 'F', '8')) {
      return GIF;
    }
    if (startsWith(data, 'B', 'M')) {
      return BMP;
    }
    return PNG;
  }

  private static boolean startsWith(byte[] data, int... signature) {
    if (data == null || data.length < signature.length) {
      return false;
    }
    for (int i = 0; i < signature.length; i++) {
      if ((data[i] & 0xFF) != signature[i]) {
        return false;
      }
    }
    return true;
  }
}
