package com.esri.arcgisruntime.arcade;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.FeatureTable;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreArcadeEvaluator;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableInner;
import com.esri.arcgisruntime.internal.requestable.RequestHandler;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.GeoElement;

import java.util.List;
import java.util.Map;

/**
 * An Arcade Evaluator is used to evaluate Arcade expressions.
 */
public class ArcadeEvaluator implements Loadable {
  
  private final CoreArcadeEvaluator mCoreArcadeEvaluator;
  private final LoadableInner mLoadableInner;
  private final RequestHandler mRequestHandler = new RequestHandler();
  
  private ArcadeExpression mExpression;
  private List<String> mProfileVariablesUsed;
  
  /**
   * Wraps an existing core evaluator and leaves mExpression null, so getExpression builds the
   * wrapper from the core expression on first use.
   */
  private ArcadeEvaluator(CoreArcadeEvaluator coreArcadeEvaluator) {
    mCoreArcadeEvaluator = coreArcadeEvaluator;
    // The kind 0 passed here is what RequestDispatcher matches to send core requests back to this
    // evaluator through dispatchRequest. Changing it routes requests to a different owner type,
    // and the cast in that switch then fails.
    mLoadableInner = new LoadableInner(this, mCoreArcadeEvaluator, new RequestDispatcher(this, 0)); 
  }
  
  /**
   * Creates a evaluator with the provided expression and profile.
   * 
   * @param expression to be evaluated
   * @param profile to use for this expression
   */
  public ArcadeEvaluator(ArcadeExpression expression, ArcadeProfile profile) {
    // The core evaluator has to be built in a static helper because this(...) must come first in
    // the constructor. The null checks on expression and profile therefore live in
    // createCoreEvaluator.
    this(createCoreEvaluator(expression, profile));
    // Keeps the caller's expression object, so getExpression returns this same instance instead of
    // wrapping the core expression again.
    mExpression = expression;
  }
  
  /**
   * Create a core evaluator using the provided expression and profile.
   */
  private static CoreArcadeEvaluator createCoreEvaluator(ArcadeExpression expression, ArcadeProfile profile) {
    ArgumentChecks.checkNotNull(expression, "expression");
    ArgumentChecks.checkNotNull(profile, "profile");
    return new CoreArcadeEvaluator(expression.getInternal(), CoreTypeConverter.toCoreArcadeProfile(profile));
  }
  
  /**
   * Handles a core request raised for the given evaluator.
   */
  public static void dispatchRequest(ArcadeEvaluator evaluator, CoreRequest request) {
    // Static entry point that RequestDispatcher calls for kind 0.
    evaluator.handleRequest(request);
  }
  
  /**
   * Creates an evaluator from an internal core evaluator.
   */
  public static ArcadeEvaluator createFromInternal(CoreArcadeEvaluator coreArcadeEvaluator) {
    // A null core evaluator gives null rather than a wrapper.
    return coreArcadeEvaluator != null ? new ArcadeEvaluator(coreArcadeEvaluator) : null;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void addDoneLoadingListener(Runnable runnable) {
    mLoadableInner.addDoneLoadingListener(runnable);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }
  
  /**
   * Evaluates this expression with the provided variables.
   * 
   * @param variables for this evaluation
   * @return the evaluation result in a future
   */
  public ListenableFuture<ArcadeEvaluationResult> evaluateAsync(Map<String, Object> variables) {
    // A null map is rejected before the core call; the reported argument name is
    // "profileVariables".
    ArgumentChecks.checkNotNull(variables, "profileVariables");
    return new CoreResultFuture<ArcadeEvaluationResult>(mCoreArcadeEvaluator.evaluateAsync(CoreElementMapper.toCoreDictionary(variables, String.class, Object.class))) {
      @Override
      public ArcadeEvaluationResult convertResult(CoreElement result) {
        // Runs when the core future completes and turns its element into an
        // ArcadeEvaluationResult.
        return ArcadeEvaluationResult.createFromInternal(result.getArcadeEvaluationResult());
      }
    };
  }
  
  /**
   * This method retrieves a list of available attribute names, given a specified profile variable name and a data source to get the attributes for.
   * 
   * @param variableName name of the variable in the active {@link ArcadeProfile}
   * @param attributeNameSource the source where to pull the available attributes from
   * @return a future which on resolution provides the list of available fields for which the
   * {@code variableName} can be evaluated
   */
  public ListenableFuture<List<String>> getAttributesAsync(String variableName, FeatureTable attributeNameSource) {
    ArgumentChecks.checkNotNull(variableName, "variableName");
    ArgumentChecks.checkNotNull(attributeNameSource, "attributeNameSource");
    
    return new CoreResultFuture<List<String>>(mCoreArcadeEvaluator.getAttributesFromTableAsync(variableName, attributeNameSource
        .getInternal())) {
      @Override
      public List<String> convertResult(CoreElement result) {
        return ResultListConverter.toList(result.getVector());
      }
    };
  }
  
  /**
   * Same as the FeatureTable overload, but reads the available attribute names from a single
   * GeoElement; both arguments must be non-null.
   */
  public ListenableFuture<List<String>> getAttributesAsync(String variableName, GeoElement attributeNameSource) {
    ArgumentChecks.checkNotNull(variableName, "variableName");
    ArgumentChecks.checkNotNull(attributeNameSource, "attributeNameSource");
    
    return new CoreResultFuture<List<String>>(
        mCoreArcadeEvaluator.getAttributesFromGeoElementAsync(variableName, CoreElementMapper.toCoreGeoElement(attributeNameSource))) {
      @Override
      public List<String> convertResult(CoreElement result) {
        return ResultListConverter.toList(result.getVector());
      }
    };
  }
  
  /**
   * Getter for the expression used in this evaluator.
   */
  public ArcadeExpression getExpression() {
    // Built once and cached; later calls return the same wrapper.
    if (mExpression == null) {
      mExpression = ArcadeExpression.createFromInternal(mCoreArcadeEvaluator.getExpression());
    }
    return mExpression;
  }
  
  public CoreArcadeEvaluator getInternal() {
    return mCoreArcadeEvaluator;
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }
  
  /**
   * Getter for the profile used in this evaluator.
   */
  public ArcadeProfile getProfile() {
    // Not cached: each call converts the core profile again.
    return CoreTypeConverter.toArcadeProfile(mCoreArcadeEvaluator.getProfile());
  }
  
  /**
   * Returns the profile variables used by this evaluator.
   */
  public List<String> getProfileVariablesUsed() {
    // Converted on first call only; every later call returns the same list object.
    if (mProfileVariablesUsed == null) {
      mProfileVariablesUsed =
          ResultListConverter.toList(mCoreArcadeEvaluator.getProfileVariablesUsed());
    }
    return mProfileVariablesUsed;
  }
  
  /**
   * Returns true if the expression is stable.
   */
  public boolean isStable() {
    // Not cached; each call asks the core evaluator.
    return mCoreArcadeEvaluator.isStable();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable runnable) {
    return mLoadableInner.removeDoneLoadingListener(runnable);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
    return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }
  
  private void handleRequest(CoreRequest coreRequest) {
    // The challenge info carries only the request URI; the other two arguments are passed as null.
    mRequestHandler.submit(coreRequest, new AuthChallengeInfo(coreRequest.getUri(), null, null));
  }
}
