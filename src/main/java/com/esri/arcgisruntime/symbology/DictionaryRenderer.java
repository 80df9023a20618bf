package com.esri.arcgisruntime.symbology;

import com.esri.arcgisruntime.arcade.ArcadeExpression;
import com.esri.arcgisruntime.data.Feature;
import com.esri.arcgisruntime.internal.jni.CoreDictionaryRenderer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.mapping.view.Graphic;

import java.util.Map;

/**
 * Declares a feature renderer that draws features using a dictionary style.
 */
public final class DictionaryRenderer extends Renderer {

  /**
   * Same core instance as the base Renderer holds.
   */
  private final CoreDictionaryRenderer mCoreDictionaryRenderer;
  /**
   * Lazily built wrapper caches. The constructors and setters fill mDictionarySymbolStyle and
   * mScaleExpression directly.
   */
  private DictionarySymbolStyle mDictionarySymbolStyle;
  private Map<String, String> mSymbologyFieldOverrides;
  private Map<String, String> mTextFieldOverrides;
  private ArcadeExpression mScaleExpression;

  /**
   * Initializes a DictionaryRenderer with an internal instance of CoreDictionaryRenderer.
   *
   * @param coreDictionaryRenderer An instance of CoreDictionaryRenderer.
   */
  private DictionaryRenderer(CoreDictionaryRenderer coreDictionaryRenderer) {
    super(coreDictionaryRenderer);
    mCoreDictionaryRenderer = coreDictionaryRenderer;
  }

  /**
   * Initializes a DictionaryRenderer to display features using a dictionary symbol style.
   *
   * @param dictionarySymbolStyle An instance of DictionarySymbolStyle.
   */
  public DictionaryRenderer(DictionarySymbolStyle dictionarySymbolStyle) {
    // The style is checked for null inside the helper, before the core renderer is built. It is
    // then cached so the getter returns the caller's instance.
    this(createCoreRenderer(dictionarySymbolStyle));
    mDictionarySymbolStyle = dictionarySymbolStyle;
  }

  /**
   * Initializes a DictionaryRenderer to display features using a dictionary symbol style, along with symbology field
   * overrides and text field overrides.
   *
   * @param dictionarySymbolStyle An instance of DictionarySymbolStyle.
   * @param symbologyFieldOverrides A map of the symbology field overrides.
   * @param textFieldOverrides A map of the text field overrides.
   */
  public DictionaryRenderer(DictionarySymbolStyle dictionarySymbolStyle,
      Map<String, String> symbologyFieldOverrides, Map<String, String> textFieldOverrides) {
    // All three arguments must be non-null. Empty override maps are accepted.
    this(createCoreRendererWithOverrides(dictionarySymbolStyle, symbologyFieldOverrides, textFieldOverrides));
    mDictionarySymbolStyle = dictionarySymbolStyle;
  }

  private static CoreDictionaryRenderer createCoreRenderer(DictionarySymbolStyle dictionarySymbolStyle) {
    ArgumentChecks.checkNotNull(dictionarySymbolStyle, "dictionarySymbolStyle");
    return new CoreDictionaryRenderer(dictionarySymbolStyle.getInternal());
  }

  private static CoreDictionaryRenderer createCoreRendererWithOverrides(
      DictionarySymbolStyle dictionarySymbolStyle, Map<String, String> symbologyFieldOverrides,
      Map<String, String> textFieldOverrides) {
    ArgumentChecks.checkNotNull(dictionarySymbolStyle, "dictionarySymbolStyle");
    ArgumentChecks.checkNotNull(symbologyFieldOverrides, "symbologyFieldOverrides");
    ArgumentChecks.checkNotNull(textFieldOverrides, "textFieldOverrides");
    // Both maps are converted to core maps of String to String before the renderer is created.
    return new CoreDictionaryRenderer(dictionarySymbolStyle.getInternal(),
        CoreElementMapper.toCoreMap(symbologyFieldOverrides, String.class, String.class),
        CoreElementMapper.toCoreMap(textFieldOverrides, String.class, String.class));
  }

  /**
   * Returns a DictionaryRenderer wrapping the parameter, or null if the parameter is null.
   *
   * @param mCoreDictionaryRenderer Wrapped as a CoreDictionaryRenderer.
   * @return A DictionaryRenderer.
   */
  public static DictionaryRenderer createFromInternal(CoreDictionaryRenderer mCoreDictionaryRenderer) {
    // Creates a new wrapper on every call. Its caches are filled from the core on first access.
    return mCoreDictionaryRenderer != null ? new DictionaryRenderer(mCoreDictionaryRenderer) : null;
  }

  /**
   * Gets the dictionary symbol style.
   *
   * @return The dictionary symbol style.
   */
  public DictionarySymbolStyle getDictionarySymbolStyle() {
    // Lazily wrapped. A null core style is not cached, so the core is asked again on the next
    // call.
    if (mDictionarySymbolStyle == null) {
      mDictionarySymbolStyle = DictionarySymbolStyle.createFromInternal(mCoreDictionaryRenderer.getDictionarySymbolStyle());
    }
    return mDictionarySymbolStyle;
  }

  /**
   * Get the implementation details of this class. For internal use only.
   *
   * @return The internal core object for this instance.
   */
  @Override
  public CoreDictionaryRenderer getInternal() {

    return mCoreDictionaryRenderer;
  }

  /**
   * Gets the Arcade expression for scale to use for feature size.
   *
   * @return The Arcade expression for scale to use for feature size.
   */
  public ArcadeExpression getScaleExpression() {
    if (mScaleExpression == null) {
      // A null core expression gives a null result that is not cached. The core is asked again on
      // the next call.
      mScaleExpression = ArcadeExpression.createFromInternal(mCoreDictionaryRenderer.getScaleExpression());
    }
    return mScaleExpression;
  }

  /**
   * Not implemented and unsupported for DictionaryRenderer.
   *
   * @throws UnsupportedOperationException getSymbol is not supported for DictionaryRenderer.
   *
   * @param feature The feature for which to get a symbol.
   */
  @Override
  public Symbol getSymbol(Feature feature) {

    // Always throws, whatever the argument.
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Not implemented and unsupported for DictionaryRenderer.
   *
   * @throws UnsupportedOperationException getSymbol is not supported for DictionaryRenderer.
   *
   * @param graphic The Graphic to be symbolized
   */
  @Override
  public Symbol getSymbol(Graphic graphic) {

    // Always throws, whatever the argument.
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Gets a map of symbology field overrides.
   *
   * @return A map of symbology field overrides.
   */
  public Map<String, String> getSymbologyFieldOverrides() {
    if (mSymbologyFieldOverrides == null) {
      // Built once from the core's overrides. Unlike the ClassBreak JSON maps, it is not wrapped
      // as unmodifiable.
      mSymbologyFieldOverrides = new CoreMapWrapper<>(mCoreDictionaryRenderer.getSymbologyFieldOverrides());
    }
    return mSymbologyFieldOverrides;
  }

  /**
   * Gets a map of text field overrides.
   *
   * @return A map of text field overrides.
   */
  public Map<String, String> getTextFieldOverrides() {

    if (mTextFieldOverrides == null) {

      // Built once from the core's text overrides and returned as the same instance afterwards.
      mTextFieldOverrides = new CoreMapWrapper<>(mCoreDictionaryRenderer.getTextFieldOverrides());
    }
    return mTextFieldOverrides;
  }

  /**
   * Gets the scale, measured as the denominator of the representative fraction, at or above which text labels are no
   * longer visible.
   *
   * @return The scale, measured as the denominator of the representative fraction, at or above which text labels are no
   *     longer visible.
   */
  @Deprecated
  public double getTextVisibilityMaxScale() {

    return mCoreDictionaryRenderer.getTextVisibilityMaxScale();
  }

  /**
   * Gets the scale, measured as the denominator of the representative fraction, at or below which text labels are no
   * longer visible.
   *
   * @return The scale, measured as the denominator of the representative fraction, at or below which text labels are no
   *     longer visible.
   */
  @Deprecated
  public double getTextVisibilityMinScale() {

    return mCoreDictionaryRenderer.getTextVisibilityMinScale();
  }

  /**
   * Gets the value indicating whether the text labels are visible.
   *
   * @return The value indicating whether the text labels are visible.
   */
  @Deprecated
  public boolean isTextVisible() {

    return mCoreDictionaryRenderer.getTextVisible();
  }

  /**
   * Sets the dictionary symbol style.
   *
   * @param dictionarySymbolStyle The dictionary symbol style.
   */
  public void setDictionarySymbolStyle(DictionarySymbolStyle dictionarySymbolStyle) {
    // Null is rejected. The cache is updated before the core, so the cache changes even if the
    // core call throws.
    ArgumentChecks.checkNotNull(dictionarySymbolStyle, "dictionarySymbolStyle");
    mDictionarySymbolStyle = dictionarySymbolStyle;
    mCoreDictionaryRenderer.setDictionarySymbolStyle(dictionarySymbolStyle.getInternal());
  }

  /**
   * Sets the Arcade expression for scale for feature size.
   *
   * @param arcadeExpression The Arcade expression for scale for feature size.
   */
  public void setScaleExpression(ArcadeExpression arcadeExpression) {
    // Null is allowed. It clears both the cached expression and the core's expression.
    mScaleExpression = arcadeExpression;
    mCoreDictionaryRenderer.setScaleExpression(arcadeExpression == null ? null : arcadeExpression.getInternal());
  }

  /**
   * Sets the scale, measured as the denominator of the representative fraction, at or above which text labels are no
   * longer visible.
   *
   * @param scale The scale, measured as the denominator of the representative fraction, at or above which text labels
   *     are no longer visible.
   */
  @Deprecated
  public void setTextVisibilityMaxScale(double scale) {

    mCoreDictionaryRenderer.setTextVisibilityMaxScale(scale);
  }

  /**
   * Sets the scale, measured as the denominator of the representative fraction, at or below which text labels are no
   * longer visible.
   *
   * @param scale The scale, measured as the denominator of the representative fraction, at or below which text labels
   *     are no longer visible.
   */
  @Deprecated
  public void setTextVisibilityMinScale(double scale) {

    mCoreDictionaryRenderer.setTextVisibilityMinScale(scale);
  }

  /**
   * Sets a flag indicating whether the text labels are visible.
   *
   * @param visible The flag indicating whether the text labels are visible.
   */
  @Deprecated
  public void setTextVisible(boolean visible) {

    mCoreDictionaryRenderer.setTextVisible(visible);
  }
}
