/*
 * Stand-in for the map runtime's native core: the fields of a native item, read from the JSON
 * that ShadowCorePortalItem keeps under the item's handle (null where the JSON has none).
 */
package runtimecore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.esri.arcgisruntime.internal.jni.CoreItem")
public class ShadowCoreItem {

  static String string(long handle, String name) {
    JsonObject item = ShadowCorePortalItem.ITEMS.get(handle);
    JsonElement value = item == null ? null : item.get(name);
    return value == null || value.isJsonNull() ? null : value.getAsString();
  }

  private static List<String> strings(long handle, String name) {
    JsonObject item = ShadowCorePortalItem.ITEMS.get(handle);
    if (item == null || !item.has(name)) {
      return null;
    }
    List<String> list = new ArrayList<>();
    item.getAsJsonArray(name).forEach(e -> list.add(e.getAsString()));
    return list;
  }

  @Implementation
  protected static String nativeGetItemId(long handle) {
    return string(handle, "id");
  }

  @Implementation
  protected static String nativeGetTitle(long handle) {
    return string(handle, "title");
  }

  @Implementation
  protected static String nativeGetDescription(long handle) {
    return string(handle, "description");
  }

  @Implementation
  protected static String nativeGetSnippet(long handle) {
    return string(handle, "snippet");
  }

  @Implementation
  protected static List<String> nativeGetTags(long handle) {
    return strings(handle, "tags");
  }

  @Implementation
  protected static List<String> nativeGetTypeKeywords(long handle) {
    return strings(handle, "typeKeywords");
  }
}
