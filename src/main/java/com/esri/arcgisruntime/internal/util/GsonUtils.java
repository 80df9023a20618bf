package com.esri.arcgisruntime.internal.util;

import com.google.gson.FieldNamingStrategy;

import java.lang.reflect.Field;

/**
 * Gson settings shared by the SDK's JSON adapters.
 */
public final class GsonUtils {

  private GsonUtils() {
  }

  /**
   * Names JSON keys after the SDK's field names without their member prefix: "mBingKey" is read
   * and written as "bingKey", "mIsReadOnly" as "isReadOnly"; other names stay as they are.
   */
  public static final class NamingStrategy implements FieldNamingStrategy {

    @Override
    public String translateName(Field field) {
      String name = field.getName();
      if (name.length() > 1 && name.charAt(0) == 'm' && Character.isUpperCase(name.charAt(1))) {
        return Character.toLowerCase(name.charAt(1)) + name.substring(2);
      }
      return name;
    }
  }
}
