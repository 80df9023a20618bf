package com.esri.arcgisruntime.io;

import java.util.Map;

/**
 * An object that can be written to JSON, keeping the JSON it read but did not understand.
 */
public interface JsonSerializable {

  String toJson();

  Map<String, Object> getUnknownJson();

  Map<String, Object> getUnsupportedJson();
}
