/*
 * Checks CoreTypeConverter's mappings between core and public enums. CoreFieldType constants
 * become Field.Type constants named by bit width. PreplannedUpdateMode converts to
 * PreplannedUpdateMode2 and back again, and the core constant carries an integer code.
 */
package com.esri.arcgisruntime.internal.util;

import static org.junit.Assert.assertEquals;

import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.internal.jni.CoreFieldType;
import com.esri.arcgisruntime.internal.jni.PreplannedUpdateMode2;
import com.esri.arcgisruntime.tasks.offlinemap.PreplannedUpdateMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoreTypeConverterDataTest {

  @Test
  public void fieldTypesOfTheCoreAreNamedByWidth() {
    // 16-bit integers become SHORT and 32-bit integers INTEGER. Likewise 32-bit floats become
    // FLOAT and 64-bit floats DOUBLE.
    assertEquals(Field.Type.SHORT, CoreTypeConverter.toFieldType(CoreFieldType.INT16));
    assertEquals(Field.Type.INTEGER, CoreTypeConverter.toFieldType(CoreFieldType.INT32));
    assertEquals(Field.Type.FLOAT, CoreTypeConverter.toFieldType(CoreFieldType.FLOAT32));
    assertEquals(Field.Type.DOUBLE, CoreTypeConverter.toFieldType(CoreFieldType.FLOAT64));
    assertEquals(Field.Type.GLOBALID, CoreTypeConverter.toFieldType(CoreFieldType.GLOBALID));
    assertEquals(Field.Type.TEXT, CoreTypeConverter.toFieldType(CoreFieldType.TEXT));
  }

  @Test
  public void preplannedUpdateModeReachesTheCoreAsItsCode() {
    // The offline map download sets SYNC_WITH_FEATURE_SERVICES; the core knows it as code 1.
    PreplannedUpdateMode2 core = CoreTypeConverter.convert(PreplannedUpdateMode.SYNC_WITH_FEATURE_SERVICES);
    // getValue exposes the core's integer code, which is 1 for this mode.
    assertEquals(1, core.getValue());
    // Converting the core constant back gives the original public constant, so the mapping
    // round-trips.
    assertEquals(PreplannedUpdateMode.SYNC_WITH_FEATURE_SERVICES, CoreTypeConverter.convert(core));
    // fromValue(3) builds the core constant from its code, and that converts to
    // DOWNLOAD_SCHEDULED_UPDATES_AND_UPLOAD_NEW_FEATURES.
    assertEquals(PreplannedUpdateMode.DOWNLOAD_SCHEDULED_UPDATES_AND_UPLOAD_NEW_FEATURES,
        CoreTypeConverter.convert(PreplannedUpdateMode2.fromValue(3)));
  }
}
