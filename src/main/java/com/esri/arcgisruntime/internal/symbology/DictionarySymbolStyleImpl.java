/*
 * Wraps one core dictionary symbol style and turns its core results into API types. Every public
 * constructor and static factory builds or receives a core style and hands it to the private
 * constructor, the only place the core field is set. The getters forward to the core style. List
 * results come back through ResultListConverter as read-only lists, and the configuration-property
 * map is wrapped on first use and then reused. Symbol lookup runs asynchronously, and the core
 * element is converted into a Symbol when the core task finishes.
 */
package com.esri.arcgisruntime.internal.symbology;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreDictionarySymbolStyle;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.symbology.DictionarySymbolStyleConfiguration;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The working part of a dictionary symbol style, over its core style.
 */
public final class DictionarySymbolStyleImpl {

  /**
   * The core style that every method reads; it is set once and never replaced.
   */
  private final CoreDictionarySymbolStyle mCoreDictionarySymbolStyle;
  /**
   * Built on the first call to getConfigurationProperties and reused afterwards, so every caller
   * gets the same map object.
   */
  private Map<String, String> mConfigurationProperties;

  /**
   * All public constructors and factories end here, so this is the only place the core style is
   * assigned.
   */
  private DictionarySymbolStyleImpl(CoreDictionarySymbolStyle coreDictionarySymbolStyle) {
    mCoreDictionarySymbolStyle = coreDictionarySymbolStyle;
  }

  public DictionarySymbolStyleImpl(PortalItem portalItem) {
    this(new CoreDictionarySymbolStyle(portalItem.getInternal()));
  }

  public DictionarySymbolStyleImpl(String dictionaryItemId, String classificationSchemaItemId) {
    this(new CoreDictionarySymbolStyle(dictionaryItemId, classificationSchemaItemId));
  }

  /**
   * Unlike the public constructors, the factories obtain their core style from a static core
   * factory or take one that already exists.
   */
  public static DictionarySymbolStyleImpl fromFile(String styleResourceFilePath) {
    return new DictionarySymbolStyleImpl(CoreDictionarySymbolStyle.createFromFile(styleResourceFilePath));
  }

  /**
   * Wraps an existing core style without creating a new one.
   */
  public static DictionarySymbolStyleImpl fromInternal(CoreDictionarySymbolStyle coreDictionarySymbolStyle) {
    return new DictionarySymbolStyleImpl(coreDictionarySymbolStyle);
  }

  public static DictionarySymbolStyleImpl fromUrl(String webStyleUrl) {
    return new DictionarySymbolStyleImpl(CoreDictionarySymbolStyle.fromURL(webStyleUrl));
  }

  public CoreDictionarySymbolStyle getInternal() {
    return mCoreDictionarySymbolStyle;
  }

  /**
   * Unlike the list getters, this map is not wrapped in an unmodifiable view.
   */
  public Map<String, String> getConfigurationProperties() {
    if (mConfigurationProperties == null) {
      mConfigurationProperties = new CoreMapWrapper<>(mCoreDictionarySymbolStyle.getConfigurationProperties());
    }
    return mConfigurationProperties;
  }

  /**
   * Each call builds a fresh list from the core result, and the unmodifiable wrapper makes add or
   * remove on it throw UnsupportedOperationException.
   */
  public List<DictionarySymbolStyleConfiguration> getConfigurations() {
    return Collections.unmodifiableList(ResultListConverter.<DictionarySymbolStyleConfiguration>toList(
        mCoreDictionarySymbolStyle.getConfigurations()));
  }

  public String getDictionaryName() {
    return mCoreDictionarySymbolStyle.getDictionaryName();
  }

  public String getSpecificationType() {
    return mCoreDictionarySymbolStyle.getSpecificationType();
  }

  public ListenableFuture<Symbol> getSymbolAsync(Map<String, Object> symbolAttributes) {
    // The attributes become a core dictionary with String keys and Object values before the core
    // call. The returned future completes with the core task, and convertResult then turns the
    // element's core symbol into an API Symbol.
    return new CoreResultFuture<Symbol>(mCoreDictionarySymbolStyle.getSymbolAsync(
        CoreElementMapper.toCoreDictionary(symbolAttributes, String.class, Object.class))) {
      @Override
      public Symbol convertResult(CoreElement coreElement) {
        return CoreTypeConverter.toSymbol(coreElement.getSymbol());
      }
    };
  }

  /**
   * The field-name getters follow the same fresh, read-only list pattern as getConfigurations.
   */
  public List<String> getSymbologyFieldNames() {
    return Collections.unmodifiableList(ResultListConverter.<String>toList(mCoreDictionarySymbolStyle.getSymbologyFieldNames()));
  }

  public List<String> getTextFieldNames() {
    return Collections.unmodifiableList(ResultListConverter.<String>toList(mCoreDictionarySymbolStyle.getTextFieldNames()));
  }
}
