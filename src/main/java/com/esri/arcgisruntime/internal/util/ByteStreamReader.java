/*
 * Reads a whole input stream into one byte array by delegating to FileUtils.readStream.
 */
package com.esri.arcgisruntime.internal.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole streams into byte arrays.
 */
public final class ByteStreamReader {

  private ByteStreamReader() {
  }

  public static byte[] readBytes(InputStream inputStream) throws IOException {
    return FileUtils.readStream(inputStream);
  }
}
