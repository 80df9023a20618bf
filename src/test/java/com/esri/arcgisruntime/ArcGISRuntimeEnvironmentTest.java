package com.esri.arcgisruntime;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The licence check stays in force under the native stand-in: no licence string is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class ArcGISRuntimeEnvironmentTest {

  @Test
  public void emptyLicenseStringIsInvalidAndGrantsNothing() {
    LicenseResult result = ArcGISRuntimeEnvironment.setLicense("");

    assertEquals(LicenseStatus.INVALID, result.getLicenseStatus());
    assertEquals(LicenseStatus.INVALID, ArcGISRuntimeEnvironment.getLicense().getLicenseStatus());
    assertEquals(LicenseLevel.DEVELOPER, ArcGISRuntimeEnvironment.getLicense().getLicenseLevel());
  }
}
