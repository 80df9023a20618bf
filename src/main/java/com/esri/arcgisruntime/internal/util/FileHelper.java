package com.esri.arcgisruntime.internal.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The runtime's file helpers: the temporary directory set when the runtime initializes, and the
 * output streams and copies its downloads write through.
 */
public final class FileHelper {

  private static volatile String sTempDirectory;

  private FileHelper() {
  }

  public static void setTempDirectory(String tempDirectory) {
    sTempDirectory = tempDirectory;
  }

  /** The directory set by the runtime's initialization, or the JVM's temporary directory before that. */
  public static String getTempDirectory() {
    String directory = sTempDirectory;
    return directory != null ? directory : System.getProperty("java.io.tmpdir");
  }

  /** A stream that writes the file from its start, creating its parent directories first. */
  public static FileOutputStream openOutputStream(File file) throws FileNotFoundException {
    File parent = file.getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    return new FileOutputStream(file);
  }

  /** Copies the source file over the target file. */
  public static void copyFile(File source, File target) throws IOException {
    try (InputStream in = new FileInputStream(source); FileOutputStream out = openOutputStream(target)) {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
    }
  }
}
