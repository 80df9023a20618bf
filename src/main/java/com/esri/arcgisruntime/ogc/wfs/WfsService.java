/*
 * Wraps a native WFS service object for Java callers. Loading (start, retry, cancel, status and
 * listeners) is handed to a LoadableDelegate. Network requests the native side raises go through a
 * per-instance RequestDispatcher, with this service passed as the requesting resource. Service
 * info and custom parameters are wrapped on first access and then reused. Credential and request
 * configuration are plain fields kept on the Java side.
 */
package com.esri.arcgisruntime.ogc.wfs;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreWFSService;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.Map;

/**
 * A web service that works with OGC WFS.
 */
public final class WfsService implements Loadable, RemoteResource {

    private final CoreWFSService mCoreWfsService;
    private final LoadableDelegate mLoadableImpl;
    /**
     * Each service owns its own dispatcher; both the delegate callback and the static
     * onRequestRequired end up here.
     */
    private final RequestDispatcher mRequestHandler = new RequestDispatcher();
    private Credential mCredential;
    /**
     * Null until getCustomParameters is first called; it then wraps the map returned by the native
     * service and is reused afterwards.
     */
    private CoreMapWrapper<String, String> mCustomParameters;
    private RequestConfiguration mRequestConfiguration;
    /**
     * Null until getServiceInfo is first called; the wrapper made then is returned on every later
     * call.
     */
    private WfsServiceInfo mWfsServiceInfo;

    /**
     * Constructs a WfsService object from the given url to a WfsService.
     *
     * @param url to WFS Service to connect to
     */
    public WfsService(String url) {
        // Validation sits in a static helper because Java requires this(...) to be the first
        // statement of a constructor.
        this(createCoreService(url));
    }

    private static CoreWFSService createCoreService(String url) {
        // Rejects an empty url before any native service object is built.
        ArgumentChecks.checkNotEmpty(url, "url");
        return new CoreWFSService(url);
    }

    private WfsService(CoreWFSService coreWfsService) {
        mCoreWfsService = coreWfsService;
        // The lambda is the callback the delegate uses when the native service needs a request
        // made. It routes into dispatchRequest, so loading traffic uses this service's dispatcher.
        mLoadableImpl = new LoadableDelegate(this, coreWfsService, req -> dispatchRequest(req));
    }

    private void dispatchRequest(CoreRequest req) {
            // Hands the request to this service's dispatcher together with this service as the
            // resource.
            mRequestHandler.submit(req, this);
    }

    /**
     * Static route into the same dispatch path the delegate uses. A null service fails with a
     * NullPointerException.
     */
    public static void onRequestRequired(WfsService service, CoreRequest req) {
        service.dispatchRequest(req);
    }


    /**
     * Creates a WfsService from an existing internal representation.
     *
     * @param coreWfsService an existing instance of CoreWFSService
     * @return the WfsService
     */
    public static WfsService createFromInternal(CoreWFSService coreWfsService) {
        if (coreWfsService != null) {
            // A new wrapper is made on each call, because there is no wrapper cache here. Two
            // calls with the same native object give two distinct WfsService instances, each with
            // its own delegate and dispatcher.
            return new WfsService(coreWfsService);
        } else {
            return null;
        }
    }

    @Override
    public void addDoneLoadingListener(Runnable runnable) {
        mLoadableImpl.addDoneLoadingListener(runnable);
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener loadStatusChangedListener) {
        mLoadableImpl.addLoadStatusChangedListener(loadStatusChangedListener);
    }

    @Override
    public void cancelLoad() {
        mLoadableImpl.cancelLoad();
    }

    @Override public Credential getCredential() {
        return mCredential;
    }

    /**
     * Gets the custom parameters of this service.
     *
     * @return the custom parameters
     */
    public Map<String, String> getCustomParameters(){
        if (mCustomParameters == null) {
            // Created only once; later calls return this same wrapper.
            mCustomParameters = new CoreMapWrapper<>(mCoreWfsService.getCustomParameters());
        }
        return mCustomParameters;
    }

    @Override
    public ArcGISRuntimeException getLoadError() {
        return mLoadableImpl.getLoadError();
    }

    @Override
    public LoadStatus getLoadStatus() {
        return mLoadableImpl.getLoadStatus();
    }

    @Override public RequestConfiguration getRequestConfiguration() {
        return mRequestConfiguration;
    }

    /**
     * Gets the WfsServiceInfo for this service.
     *
     * @return the WfsServiceInfo for this service
     */
    public WfsServiceInfo getServiceInfo() {

        if (mWfsServiceInfo == null) {
            mWfsServiceInfo = WfsServiceInfo.createFromInternal(mCoreWfsService.getServiceInfo());
        }

        return mWfsServiceInfo;
    }

    @Override
    public String getUri() {
        return mCoreWfsService.getUri();
    }

    @Override
    public void loadAsync() {
        mLoadableImpl.loadAsync();
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable runnable) {
        return mLoadableImpl.removeDoneLoadingListener(runnable);
    }

    @Override public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return mLoadableImpl.removeLoadStatusChangedListener(listener);
    }

    @Override
    public void retryLoadAsync() {
        mLoadableImpl.retryLoadAsync();
    }

    @Override
    public void setCredential(Credential credential) {
        // Only stored here; this class does not pass it to the native service.
        mCredential = credential;
    }

    @Override public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        mRequestConfiguration = requestConfiguration;
    }
}
