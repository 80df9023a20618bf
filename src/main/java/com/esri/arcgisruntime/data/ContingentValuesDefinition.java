/*
 * Exposes a native contingent values definition as a Loadable. Load status, load errors,
 * listeners, cancel and retry are all passed to a LoadableDelegate that is created in the
 * constructor. Network requests raised by the native side enter through forwardRequest, pass
 * through dispatchRequest and sendRequest, and are submitted to a dispatcher owned by this
 * instance. Field groups are converted on first use and then kept.
 * ArcGISFeatureTable.getContingentValuesDefinition stores the first instance it builds and returns
 * that same one afterwards.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.arcade.RequestCallback;
import com.esri.arcgisruntime.internal.io.AuthChallengeInfo;
import com.esri.arcgisruntime.internal.jni.CoreContingentValuesDefinition;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.util.List;

/**
 * The contingent values definition of a feature table.
 */
public class ContingentValuesDefinition implements Loadable {

    private final CoreContingentValuesDefinition mCoreContingentValuesDefinition;

    /**
     * Each definition creates its own dispatcher, so requests from different definitions go
     * through separate dispatchers.
     */
    private final RequestDispatcher mRequestHandler = new RequestDispatcher();

    /**
     * The field groups.
     */
    private List<FieldGroup> mFieldGroups;

    private final LoadableDelegate mLoadableInner;

    private ContingentValuesDefinition(CoreContingentValuesDefinition coreContingentValuesDefinition) {
        mCoreContingentValuesDefinition = coreContingentValuesDefinition;
        // The delegate is built here, before any Loadable method can run, so every forwarding
        // method below finds it set. The RequestCallback is given this instance.
        mLoadableInner = new LoadableDelegate(this, coreContingentValuesDefinition, new RequestCallback(this, 1));
    }

    /**
     * This static entry hands a native request to the given definition's private dispatch path. A
     * null definition throws NullPointerException here.
     */
    public static void forwardRequest(ContingentValuesDefinition contingentValuesDefinition,
                                      CoreRequest request) {
        contingentValuesDefinition.dispatchRequest(request);
    }

    private void dispatchRequest(CoreRequest request) {
        sendRequest(request);
    }

    private void sendRequest(CoreRequest request) {
        // The AuthChallengeInfo carries only the request URL; both of its other arguments are
        // null.
        mRequestHandler.submit(request, new AuthChallengeInfo(request.getUrl(), null, null));
    }

    public static ContingentValuesDefinition createFromInternal(CoreContingentValuesDefinition coreContingentValuesDefinition) {
        // No cache is consulted here, unlike in the contingent value wrappers. Each non-null
        // handle gets a fresh wrapper with its own loader and dispatcher.
        return (coreContingentValuesDefinition == null) ? null : new ContingentValuesDefinition(coreContingentValuesDefinition);
    }

    @Override
    public void addDoneLoadingListener(Runnable runnable) {
        mLoadableInner.addDoneLoadingListener(runnable);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        mLoadableInner.addLoadStatusChangedListener(loadStatusChangedListener);
    }

    @Override
    public void cancelLoad() {
        mLoadableInner.cancelLoad();
    }

    /**
     * Returns the field groups of this contingent values definition.
     *
     * @return field groups
     */
    public List<FieldGroup> getFieldGroups() {
        // Once the field is set, the list is returned without asking the native object again. A
        // null conversion result leaves the field null, so the next call retries.
        if (mFieldGroups != null) {
            return mFieldGroups;
        }

        mFieldGroups = ResultListConverter.toList(
                mCoreContingentValuesDefinition.getFieldGroups()
        );

        return mFieldGroups;
    }

    public CoreContingentValuesDefinition getInternal() {
        return mCoreContingentValuesDefinition;
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return mLoadableInner.getLoadError();
    }

    @Override
    public LoadStatus getLoadStatus() {
        return mLoadableInner.getLoadStatus();
    }

    @Override
    public void loadAsync() {
        mLoadableInner.loadAsync();
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable runnable) {
        return mLoadableInner.removeDoneLoadingListener(runnable);
    }

    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        return mLoadableInner.removeLoadStatusChangedListener(loadStatusChangedListener);
    }

    @Override
    public void retryLoadAsync() {
        mLoadableInner.retryLoadAsync();
    }

}
