package com.esri.arcgisruntime.internal.jni;

/**
 * A native peer with an instance id, boxed so that null is a possible result (the obfuscated name
 * under which some peers declare it).
 */
public interface a4_2 {

  Long d();
}
