package com.esri.arcgisruntime.internal.symbology;

/**
 * Hands a picture symbol the bytes of its image.
 */
public interface ImageDataSource {

  byte[] getImageData();
}
