package com.esri.arcgisruntime.mapping.popup;

import callbacks.PopupExpressionCallbacks;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CorePopupExpression;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

/**
 * A named expression that can be used within a popup.
 */
public final class PopupExpression {
  /**
   * Maps each core expression to a single Java wrapper, so createFromInternal hands back the same
   * PopupExpression for the same core object instead of a new one each time.
   */
  private static final InternalWrapperCache.WrapperCallback<CorePopupExpression, PopupExpression> WRAPPER_CALLBACK = PopupExpressionCallbacks.WRAPPER;
  private static final InternalWrapperCache<CorePopupExpression, PopupExpression> WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);
  private final CorePopupExpression mCorePopupExpression;

  /**
   * Constructs a PopupExpression with no properties set.
   */
  public PopupExpression() {
    this(createCoreExpression(), true);
  }

  /**
   * hasCache decides whether this wrapper is registered in WRAPPER_CACHE. The public constructor
   * registers it; wrapInternal does not.
   */
  private PopupExpression(CorePopupExpression corePopupExpression, boolean hasCache) {
    mCorePopupExpression = corePopupExpression;

    if (hasCache) {
      WRAPPER_CACHE.put(this, corePopupExpression);
    }
  }

  /**
   * Constructs a new core expression.
   *
   * @return the new CorePopupExpression
   */
  private static CorePopupExpression createCoreExpression() {
    return new CorePopupExpression();
  }

  private static PopupExpression wrapUncached(CorePopupExpression corePopupExpression) {
    return new PopupExpression(corePopupExpression, false);
  }

  /**
   * Wraps the given core object in a new PopupExpression that is not added to the cache.
   *
   * @return the new PopupExpression
   */
  public static PopupExpression wrapInternal(CorePopupExpression corePopupExpression) {
    // Not registered in the cache, so repeated calls for the same core object give separate
    // wrappers.
    return wrapUncached(corePopupExpression);
  }

  public static PopupExpression createFromInternal(CorePopupExpression corePopupExpression) {
    // Null in gives null out. Otherwise the lookup goes through WRAPPER_CACHE.
    return corePopupExpression == null ? null : WRAPPER_CACHE.get(corePopupExpression);
  }

  /**
   * Gets the expression that defines the token's value.
   *
   * @return the popup expression
   */
  public String getExpression() {
    return mCorePopupExpression.getExpression();
  }

  public CorePopupExpression getInternal() {
    return mCorePopupExpression;
  }

  /**
   * Gets the token name of the expression.
   *
   * @return the token name
   */
  public String getName() {
    return mCorePopupExpression.getName();
  }

  /**
   * Gets the PopupExpression ReturnType.
   *
   * @return the PopupExpression ReturnType
   */
  public ReturnType getReturnType() {
    return CoreTypeConverter.toReturnType(mCorePopupExpression.getReturnType());
  }

  /**
   * Gets the expression title.
   *
   * @return the expression title
   */
  public String getTitle() {
    return mCorePopupExpression.getTitle();
  }

  /**
   * Sets an expression that defines the token's value.
   *
   * @param arcadeExpression to define the token's value
   */
  public void setExpression(String arcadeExpression) {
    mCorePopupExpression.setExpression(arcadeExpression);
  }

  /**
   * Sets the token name of the expression.
   *
   * @param tokenName the token name
   */
  public void setName(String tokenName) {
    mCorePopupExpression.setName(tokenName);
  }

  /**
   * Sets PopupExpression ReturnType.
   *
   * @param returnType to set for this PopupExpression
   */
  public void setReturnType(ReturnType returnType) {
    // Null is rejected before conversion, so the core object never receives a converted null.
    ArgumentChecks.checkNotNull(returnType, "returnType");
    mCorePopupExpression.setReturnType(CoreTypeConverter.toCoreReturnType(returnType));
  }

  /**
   * Sets the new expression title.
   *
   * @param title for this expression
   */
  public void setTitle(String title) {
    mCorePopupExpression.setTitle(title);
  }

  /**
   * An enumeration of potential types that are allowed to be returned from an expression.
   */
  public enum ReturnType {
    /**
     * Expression returns a string.
     */
    STRING,

    /**
     * Expression returns a number.
     */
    NUMBER,

    /**
     * Expression returns a dictionary.
     */
    DICTIONARY
  }
}
