/*
 * Wraps a native renderer object and forwards description, label and symbol reads and writes to
 * it. The symbol-taking constructor and setSymbol store the passed symbol in a field, and
 * getSymbol fills that field from the native object only while it is null. The feature and graphic
 * overloads of getSymbol skip this field and convert a new native result on each call.
 */
package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.internal.jni.CoreSimpleRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.mapping.view.Graphic;

public final class SimpleRenderer extends Renderer {

  private final CoreSimpleRenderer mCoreSimpleRenderer;
  private Symbol mSymbol;

  public SimpleRenderer() {
    this(new CoreSimpleRenderer());
  }

  private SimpleRenderer(CoreSimpleRenderer coreSimpleRenderer) {
    super(coreSimpleRenderer);
    mCoreSimpleRenderer = coreSimpleRenderer;
  }

  public SimpleRenderer(Symbol symbol) {
    // A null symbol is not rejected; it is passed on as a null native symbol.
    this(new CoreSimpleRenderer((symbol == null) ? null : symbol.getInternal()));
    mSymbol = symbol;
  }

  /**
   * Null input yields null instead of a wrapper.
   */
  public static SimpleRenderer createFromInternal(CoreSimpleRenderer coreRenderer) {
    return coreRenderer != null ? new SimpleRenderer(coreRenderer) : null;
  }

  public String getDescription() {
    return mCoreSimpleRenderer.getDescription();
  }

  @Override
  public CoreSimpleRenderer getInternal() {
    return mCoreSimpleRenderer;
  }

  public String getLabel() {
    return mCoreSimpleRenderer.getLabel();
  }

  public Symbol getSymbol() {
    // After a null symbol is set, the field stays null, so each call asks the native object again.
    if (mSymbol == null) {
      mSymbol = CoreTypeConverter.fromCoreSymbol(mCoreSimpleRenderer.getSymbol());
    }
    return mSymbol;
  }

  @Override
  public Symbol getSymbol(Feature feature) {
    ArgumentChecks.checkNotNull(feature, "feature");
    return CoreTypeConverter.fromCoreSymbol(mCoreSimpleRenderer.getSymbol(feature.getInternal()));
  }

  @Override
  public Symbol getSymbol(Graphic graphic) {
    ArgumentChecks.checkNotNull(graphic, "graphic");
    return CoreTypeConverter.fromCoreSymbol(mCoreSimpleRenderer.getSymbol(graphic.getInternal()));
  }

  public void setDescription(String description) {
    mCoreSimpleRenderer.setDescription(description);
  }

  public void setLabel(String label) {
    mCoreSimpleRenderer.setLabel(label);
  }

  public void setSymbol(Symbol symbol) {
    // The native side is updated before the field, so getSymbol then returns this same instance.
    mCoreSimpleRenderer.setSymbol((symbol == null) ? null : symbol.getInternal());
    mSymbol = symbol;
  }
}
