/*
 * Both toList overloads do the work, and every other method forwards to one of them, so a change
 * to toList reaches all callers. Elements keep their index order: index 0 of the array or vector
 * becomes index 0 of the list.
 */
package com.esri.arcgisruntime.internal.util;

import com.esri.arcgisruntime.internal.jni.CoreArray;
import com.esri.arcgisruntime.internal.jni.CoreVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Turns the arrays and vectors that the core returns as results into unmodifiable Java lists of the elements'
 * Java values (see {@link CoreElementMapper}). A missing array gives an empty list.
 */
public final class ResultListConverter {

  private ResultListConverter() {
  }

  @SuppressWarnings("unchecked")
  public static <T> List<T> toList(CoreArray array) {
    if (array == null) {
      return Collections.emptyList();
    }
    // getSize returns a long, which is narrowed to int here only to size the list's starting
    // capacity.
    long size = array.getSize();
    List<T> list = new ArrayList<>((int) size);
    for (int i = 0; i < size; i++) {
      // The cast to T is unchecked because of erasure, so an element of another type surfaces as a
      // ClassCastException only where the caller reads it.
      list.add((T) CoreElementMapper.fromCoreElement(array.getElement(i)));
    }
    return Collections.unmodifiableList(list);
  }

  @SuppressWarnings("unchecked")
  public static <T> List<T> toList(CoreVector vector) {
    if (vector == null) {
      return Collections.emptyList();
    }
    long size = vector.getSize();
    List<T> list = new ArrayList<>((int) size);
    // A vector is read with at and a long index, while an array is read with getElement and an int
    // index.
    for (long i = 0; i < size; i++) {
      list.add((T) CoreElementMapper.fromCoreElement(vector.at(i)));
    }
    return Collections.unmodifiableList(list);
  }

  /**
   * All the methods from here down are aliases with no logic of their own; for example, a(array)
   * and toEditResults(array) return the same list as toList(array).
   */
  public static <T> List<T> toJavaList(CoreArray array) {
    return toList(array);
  }

  public static <T> List<T> toJavaList(CoreVector vector) {
    return toList(vector);
  }

  public static <T> List<T> convert(CoreArray array) {
    return toList(array);
  }

  public static <T> List<T> convert(CoreVector vector) {
    return toList(vector);
  }

  public static <T> List<T> a(CoreArray array) {
    return toList(array);
  }

  public static <T> List<T> a(CoreVector vector) {
    return toList(vector);
  }

  public static <T> List<T> toEditResults(CoreArray array) {
    return toList(array);
  }
}
