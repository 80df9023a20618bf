package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;

import java.util.List;

/**
 * Lists of numbers read from core arrays.
 */
public final class i0_2 {

  private i0_2() {
  }

  /**
   * The array's integers as an unmodifiable list; an empty list for a missing array.
   */
  public static List<Integer> a(CoreArray array) {
    return ResultListConverter.toList(array);
  }
}
