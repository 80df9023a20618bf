package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreDictionarySymbolStyle;
import com.esri.arcgisruntime.internal.symbology.DictionarySymbolStyleImpl;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.portal.PortalItem;

import java.util.List;
import java.util.Map;

/**
 * Every operation is delegated to the DictionarySymbolStyleImpl. The base SymbolStyle wraps the adapter's
 * core object.
 */
public class DictionarySymbolStyle extends SymbolStyle {

  /**
   * Holds the adapter that backs every method in this class.
   */
  private DictionarySymbolStyleImpl mDictionarySymbolStyleImpl;

  /**
   * Initializes a DictionarySymbolStyle.
   *
   * @param dictionarySymbolStyleImpl The internal implementation of DictionarySymbolStyle.
   */
  private DictionarySymbolStyle(DictionarySymbolStyleImpl dictionarySymbolStyleImpl) {
    // The base class gets the adapter's core object, the same one getInternal returns.
    super(dictionarySymbolStyleImpl.getInternal());
    mDictionarySymbolStyleImpl = dictionarySymbolStyleImpl;
  }

  /**
   * Initializes a DictionarySymbolStyle from a portal item.
   *
   * @param portalItem An instance of PortalItem used as the source of the dictionary symbol style.
   */
  public DictionarySymbolStyle(PortalItem portalItem) {
    // After the adapter is built from the portal item, the item is also handed to the base class
    // through setPortalItem.
    this(new DictionarySymbolStyleImpl(portalItem));
    this.setPortalItem(portalItem);
  }

  /**
   * Initializes a DictionarySymbolStyle using the provided dictionary item id and classification schema.
   *
   * @param dictionaryItemId The dictionary item ID.
   * @param classificationSchemaItemId The classification schema item ID.
   */
  @Deprecated
  public DictionarySymbolStyle(String dictionaryItemId, String classificationSchemaItemId) {
    // Unlike the portal-item constructor, this one does not call setPortalItem.
    this(new DictionarySymbolStyleImpl(dictionaryItemId, classificationSchemaItemId));
  }

  /**
   * Creates a dictionary symbol style from a web-style URL.
   *
   * @param webStyleUrl The web style URL for the dictionary symbol style.
   */
  public static DictionarySymbolStyle createDictionarySymbolStyleFromUrl(String webStyleUrl) {
    // The URL is checked before the adapter is created from it.
    ArgumentChecks.checkNotEmpty(webStyleUrl, "webStyleUrl");
    return new DictionarySymbolStyle(DictionarySymbolStyleImpl.fromUrl(webStyleUrl));
  }

  /**
   * Creates a dictionary symbol style from a style resource file.
   *
   * @param styleResourceFilePath The file path to the style resource file.
   */
  public static DictionarySymbolStyle createFromFile(String styleResourceFilePath) {
    // No argument check is made here. The path goes straight to the adapter.
    return new DictionarySymbolStyle(DictionarySymbolStyleImpl.fromFile(styleResourceFilePath));
  }

  /**
   * Gets a DictionarySymbolStyle wrapping the parameter, or null if the parameter is null.
   *
   * @param coreDictionarySymbolStyle An instance of CoreDictionarySymbolStyle.
   * @return A DictionarySymbolStyle instance.
   */
  public static DictionarySymbolStyle createFromInternal(CoreDictionarySymbolStyle coreDictionarySymbolStyle) {
    // Null in gives null out. Otherwise a new wrapper and a new adapter are created on every call.
    return coreDictionarySymbolStyle != null ?
        new DictionarySymbolStyle(DictionarySymbolStyleImpl.fromInternal(coreDictionarySymbolStyle)) :
        null;
  }

  /**
   * Gets the dictionary configuration properties collection.
   *
   * @return the dictionary configuration properties collection.
   */
  @Deprecated
  public Map<String, String> getConfigurationProperties() {
    return mDictionarySymbolStyleImpl.getConfigurationProperties();
  }

  /**
   * Gets the configurations associated with the dictionary.
   *
   * @return The configurations associated with the dictionary.
   */
  public List<DictionarySymbolStyleConfiguration> getConfigurations() {
    return mDictionarySymbolStyleImpl.getConfigurations();
  }

  /**
   * Gets the dictionary symbol style name.
   *
   * @return the dictionary symbol style name.
   */
  public String getDictionaryName() {
    return mDictionarySymbolStyleImpl.getDictionaryName();
  }

  /**
   * Gets the internal DictionarySymbolStyle implementation.
   *
   * @return the internal DictionarySymbolStyle.
   */
  @Override
  public CoreDictionarySymbolStyle getInternal() {
    // Overridden to return the adapter's core object, which is typed as CoreDictionarySymbolStyle.
    return mDictionarySymbolStyleImpl.getInternal();
  }

  /**
   * Gets the dictionary symbol specification type.
   *
   * @return The dictionary symbol specification type.
   */
  @Deprecated
  public String getSpecificationType() {
    return mDictionarySymbolStyleImpl.getSpecificationType();
  }

  /**
   * Gets the symbol for a map of symbol attributes.
   *
   * @param symbolAttributes The dictionary symbolization attributes.
   * @return A listenable future that resolves to a Symbol.
   */
  public ListenableFuture<Symbol> getSymbolAsync(Map<String, Object> symbolAttributes) {
    // The attribute map goes to the adapter unchecked. The symbol arrives through the returned
    // future.
    return mDictionarySymbolStyleImpl.getSymbolAsync(symbolAttributes);
  }

  /**
   * Gets the available symbology field names.
   *
   * @return the available symbology field names.
   */
  public List<String> getSymbologyFieldNames() {
    return mDictionarySymbolStyleImpl.getSymbologyFieldNames();
  }

  /**
   * Gets the available text field names for the style.
   *
   * @return the available text field names for the style.
   */
  public List<String> getTextFieldNames() {
    return mDictionarySymbolStyleImpl.getTextFieldNames();
  }
}
