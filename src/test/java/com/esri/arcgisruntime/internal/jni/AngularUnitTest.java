package com.esri.arcgisruntime.internal.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * Native unit codes map to constants by value, not by ordinal, and a code the enum lacks throws.
 */
public class AngularUnitTest {

  @Test
  public void codesMapByValueAndUnknownCodesThrow() {
    assertEquals(AngularUnit.OTHER, AngularUnit.fromValue(0));
    assertEquals(AngularUnit.DEGREES, AngularUnit.fromValue(9102));

    UnsupportedOperationException e =
        assertThrows(UnsupportedOperationException.class, () -> AngularUnit.fromValue(1));
    assertEquals("Value 1 not found in CoreAngularUnitId.values()", e.getMessage());
  }
}
