package com.esri.arcgisruntime.internal.jni;

/**
 * A native peer with an instance id, boxed so that null is a possible result. Absent from the
 * first commit; written from its implementers.
 */
public interface InstanceIdentifiable {

  Long getValue();
}
