/*
 * Wraps a native map sublayer source identified by an integer sublayer id and forwards id and
 * geodatabase version access to it.
 */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.internal.jni.CoreMapSublayerSource;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;

public final class MapSublayerSource extends SublayerSource {
   private CoreMapSublayerSource mCoreMapSublayerSource;

   /**
    * The id is passed to ArgumentChecks.checkArgument under the name id before the native source
    * is created.
    */
   public MapSublayerSource(int i) {
      this(createCoreSource(i));
   }

   private MapSublayerSource(CoreMapSublayerSource coreMapSublayerSource) {
      super(coreMapSublayerSource);
      this.mCoreMapSublayerSource = coreMapSublayerSource;
   }

   private static CoreMapSublayerSource createCoreSource(int i) {
      ArgumentChecks.checkArgument(i, "id");
      return new CoreMapSublayerSource(i);
   }

   /**
    * No wrapper cache is used, so each call makes a new Java object and two wrappers of one native
    * source are different instances; null in gives null out.
    */
   public static MapSublayerSource createFromInternal(CoreMapSublayerSource coreMapSublayerSource) {
      if (coreMapSublayerSource != null) {
         return new MapSublayerSource(coreMapSublayerSource);
      }
      return null;
   }

   public String getGeodatabaseVersion() {
      return this.mCoreMapSublayerSource.getGeodatabaseVersion();
   }

   public CoreMapSublayerSource getInternal() {
      return this.mCoreMapSublayerSource;
   }

   /**
    * Read from the native source and returned as a long, while the public constructor takes an
    * int.
    */
   public long getMapSublayerId() {
      return this.mCoreMapSublayerSource.getMapSublayerId();
   }

   /**
    * Written straight to the native source; no Java copy is kept.
    */
   public void setGeodatabaseVersion(String str) {
      this.mCoreMapSublayerSource.setGeodatabaseVersion(str);
   }
}
