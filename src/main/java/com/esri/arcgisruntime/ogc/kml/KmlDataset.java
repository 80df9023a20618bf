package com.esri.arcgisruntime.ogc.kml;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreKMLDataset;
import com.esri.arcgisruntime.internal.jni.CoreKMLNetworkLink;
import com.esri.arcgisruntime.internal.jni.CoreKMLNode;
import com.esri.arcgisruntime.internal.jni.CoreOnKMLNetworkLinkMessageReceivedCallbackListener;
import com.esri.arcgisruntime.internal.jni.CoreOnKMLNodeBalloonVisibilityChangedCallbackListener;
import com.esri.arcgisruntime.internal.jni.CoreOnKMLNodeRefreshStatusChangedCallbackListener;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.loadable.LoadableDelegate;
import com.esri.arcgisruntime.internal.mapping.view.ListenerRunner;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;


/**
 * Representation of a set of KML nodes.
 */
public final class KmlDataset implements Loadable, RemoteResource {

    private static final InternalWrapperCache.WrapperCallback<CoreKMLDataset, KmlDataset> WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreKMLDataset, KmlDataset>() {
        @Override
        public KmlDataset create(CoreKMLDataset coreKMLDataset) {
            return KmlDataset.a(coreKMLDataset);
        }
    };
    private static final InternalWrapperCache<CoreKMLDataset, KmlDataset> WRAPPER_CACHE = new InternalWrapperCache<CoreKMLDataset, KmlDataset>(
        WRAPPER_CALLBACK);

    private Credential mCredential;
    private List<KmlNode> mKmlRootNodes;
    private RequestConfiguration mRequestConfiguration;
    private final RequestDispatcher mRequestHandler = new RequestDispatcher();
    /**
     * Copy-on-write lists let listeners be added or removed while an event is being dispatched.
     * Each dispatch iterates a snapshot, so a listener removed mid-dispatch can still receive that
     * event.
     */
    private final List<ListenerRunner<KmlNetworkLinkMessageReceivedListener, KmlNetworkLinkMessageReceivedEvent>> mKmlNetworkLinkMessageReceivedListenerRunners = new CopyOnWriteArrayList<>();
    private final CoreOnKMLNetworkLinkMessageReceivedCallbackListener mCoreOnKMLMessageEventCallbackListener = new CoreOnKMLNetworkLinkMessageReceivedCallbackListener() {

        @Override
        public void a(CoreKMLNetworkLink kmlNetworkLink, String message) {
            // Skips building the event when no listener is registered. The same event object goes
            // to every listener in registration order.
            if (!mKmlNetworkLinkMessageReceivedListenerRunners.isEmpty()) {
                KmlNetworkLinkMessageReceivedEvent event = new KmlNetworkLinkMessageReceivedEvent(KmlDataset.this,
                                                                                                  KmlNetworkLink.createFromInternal(kmlNetworkLink),
                                                                                                  message);
                for (ListenerRunner<KmlNetworkLinkMessageReceivedListener, KmlNetworkLinkMessageReceivedEvent> listenerRunner : mKmlNetworkLinkMessageReceivedListenerRunners) {
                    listenerRunner.dispatch(event);
                }
            }
        }
    };

    private final List<ListenerRunner<KmlNodeRefreshStatusChangedListener, KmlNodeRefreshStatusChangedEvent>> mKmlNodeRefreshStatusChangedListenerRunners = new CopyOnWriteArrayList<>();
    private final CoreOnKMLNodeRefreshStatusChangedCallbackListener mCoreOnKMLRefreshStatusChangedEventCallbackListener = new CoreOnKMLNodeRefreshStatusChangedCallbackListener() {

        @Override
        public void a(CoreKMLNode coreKmlNode, com.esri.arcgisruntime.internal.jni.KmlRefreshStatus kmlRefreshStatus) {
            KmlNode kmlNode = com.esri.arcgisruntime.internal.util.CoreTypeConverter.toKmlNode(coreKmlNode);
            // Clears the node's cached state before listeners see the event, so a listener
            // that reads child nodes gets fresh ones.
            kmlNode.onRefresh();
            if (!mKmlNodeRefreshStatusChangedListenerRunners.isEmpty()) {
                // Runs only when the list is non-empty. Without a refresh listener, only the
                // event is skipped; the node's cached children are cleared above.
                KmlNodeRefreshStatusChangedEvent event = new KmlNodeRefreshStatusChangedEvent(KmlDataset.this,
                                                                                              kmlNode,
                                                                                              com.esri.arcgisruntime.internal.util.j_2.a(
                                                                                                  kmlRefreshStatus));
                for (ListenerRunner<KmlNodeRefreshStatusChangedListener, KmlNodeRefreshStatusChangedEvent> listenerRunner : mKmlNodeRefreshStatusChangedListenerRunners) {
                    listenerRunner.dispatch(event);
                }
            }
        }
    };

    private final List<ListenerRunner<KmlNodeBalloonVisibilityChangedListener, KmlNodeBalloonVisibilityChangedEvent>> mKmlNodeBalloonVisibilityChangedListenerRunners = new CopyOnWriteArrayList<>();
    /**
     * Forwards to the private a(CoreKMLNode, boolean), which builds and dispatches the event.
     */
    private final CoreOnKMLNodeBalloonVisibilityChangedCallbackListener mKmlNodeBalloonVisibilityChangedCallbackListener = (kmlNode, shouldShowBalloon) -> a(
        kmlNode, shouldShowBalloon);

    private final CoreKMLDataset mCoreKMLDataset;
    private final LoadableDelegate mLoadableInner;
    /**
     * Field initializers run before this body. The three core listeners and the request handler
     * therefore already exist when they are used below.
     */
    private KmlDataset(CoreKMLDataset coreKMLDataset, boolean shouldCache) {

        mCoreKMLDataset = coreKMLDataset;

        // initialize the loadable delegate that will handle loading of the KML Dataset
        mLoadableInner = new LoadableDelegate(this, coreKMLDataset, (r) -> {
            KmlDataset.forwardRequest(this, r); });
        mCoreKMLDataset.setNetworkLinkMessageReceivedCallback(mCoreOnKMLMessageEventCallbackListener);
        mCoreKMLDataset.setNodeRefreshStatusChangedCallback(mCoreOnKMLRefreshStatusChangedEventCallbackListener);
        mCoreKMLDataset.setNodeBalloonVisibilityChangedCallback(mKmlNodeBalloonVisibilityChangedCallbackListener);
        // Only the public constructors pass true. Wrappers made through c(...) are never
        // registered in WRAPPER_CACHE.
        if(shouldCache) {
            WRAPPER_CACHE.a(this, coreKMLDataset);
        }
    }

    /**
     * Creates a KML Dataset object with the given KML node.
     *
     * @param kmlNode The KML node.
     */
    public KmlDataset(KmlNode kmlNode) {
        // The node is checked inside a static helper because this(...) must be the first statement
        // of a constructor.
        this(a(kmlNode), true);
    }

    /**
     * Creates a KML Dataset with the given URL.
     *
     * @param url the url of the kml package
     */
    public KmlDataset(String url) {
        // The url is checked inside a static helper because this(...) must be the first statement
        // of a constructor.
        this(a(url), true);
    }

    private static CoreKMLDataset a(KmlNode kmlNode) {
        ArgumentChecks.checkNotNull(kmlNode, "kmlNode");
        // Builds a new core dataset around the node's own core object.
        return new CoreKMLDataset(kmlNode.getInternal());
    }

    private static CoreKMLDataset a(String url) {
        ArgumentChecks.checkNotEmpty(url, "url");
        return new CoreKMLDataset(url);
    }
    private static KmlDataset a(CoreKMLDataset coreKMLDataset) {
        return new KmlDataset(coreKMLDataset, false);

    }


    /**
     * Same pattern as the other callbacks: no node wrapper or event is built unless a listener is
     * registered.
     */
    private void a(CoreKMLNode internalNode, boolean shouldShowBalloon) {
        if (!mKmlNodeBalloonVisibilityChangedListenerRunners.isEmpty()) {
            KmlNode kmlNode = com.esri.arcgisruntime.internal.util.CoreTypeConverter.toKmlNode(internalNode);
            KmlNodeBalloonVisibilityChangedEvent event = new KmlNodeBalloonVisibilityChangedEvent(KmlDataset.this,
                                                                                                  kmlNode,
                                                                                                  shouldShowBalloon);
            for (ListenerRunner<KmlNodeBalloonVisibilityChangedListener, KmlNodeBalloonVisibilityChangedEvent> listenerRunner : mKmlNodeBalloonVisibilityChangedListenerRunners) {
                listenerRunner.dispatch(event);
            }
        }
    }

    private void a(CoreRequest request) {
        b(request);
    }

    /**
     * Passes a request of the given dataset on to its request handler.
     *
     * @param dataset the dataset the request belongs to
     * @param request the request
     */
    public static void forwardRequest(KmlDataset dataset, CoreRequest request) {
        dataset.a(request);
    }

    private void b(CoreRequest request) {
        mRequestHandler.submit(request, this);
    }

    /**
     * Creates an uncached KmlDataset from the internal type.
     *
     * @param coreKMLDataset internal type to wrap
     * @return a new, uncached KmlDataset
     */
    public static KmlDataset c(CoreKMLDataset coreKMLDataset) {
        return a(coreKMLDataset);
    }

    /**
     * For internal use only. Gets the KmlDataset wrapping the given internal dataset.
     *
     * @param coreKMLDataset the internal dataset
     * @return the wrapping {@code KmlDataset}, or {@code null} if the input is {@code null}
     */
    public static KmlDataset createFromInternal(CoreKMLDataset coreKMLDataset) {
        // Null returns null without a cache lookup.
        return coreKMLDataset == null ? null : WRAPPER_CACHE.a(coreKMLDataset);
    }

    @Override
    public void addDoneLoadingListener(Runnable listener) {
        mLoadableInner.addDoneLoadingListener(listener);
    }

    /**
     * Adds a listener that gets notified when KML messages are carried via the KML network links.
     *
     * @param listener network link message received listener
     */
    public void addKmlNetworkLinkMessageReceivedListener(KmlNetworkLinkMessageReceivedListener listener){
        ArgumentChecks.checkNotNull(listener, "listener");
        // There is no duplicate check. Adding the same listener twice adds two runners, and the
        // listener then receives each event twice.
        mKmlNetworkLinkMessageReceivedListenerRunners.add(new ListenerRunner<KmlNetworkLinkMessageReceivedListener, KmlNetworkLinkMessageReceivedEvent>(listener) {
            @Override
            public void onEvent(KmlNetworkLinkMessageReceivedEvent event) {
                listener.onKmlNetworkLinkMessageReceived(event);
            }
        });
    }

    /**
     * Adds a listener that gets notified when the visibility of a KML node balloon changes.
     *
     * @param listener kml node balloon visibility changed listener
     */
    public void addKmlNodeBalloonVisibilityChangedListener(KmlNodeBalloonVisibilityChangedListener listener){
        ArgumentChecks.checkNotNull(listener, "listener");
        // There is no duplicate check. The same listener added twice is called twice per event.
        mKmlNodeBalloonVisibilityChangedListenerRunners.add(new ListenerRunner<KmlNodeBalloonVisibilityChangedListener, KmlNodeBalloonVisibilityChangedEvent>(listener) {
            @Override
            public void onEvent(KmlNodeBalloonVisibilityChangedEvent event) {
                listener.kmlNodeBalloonVisibilityChanged(event);
            }
        });
    }

    /**
     * Adds a listener that gets notified when a KML Node's refresh status changes.
     *
     * @param listener kml node refresh status changed listener
     */
    public void addKmlNodeRefreshStatusChangedListener(KmlNodeRefreshStatusChangedListener listener){
        ArgumentChecks.checkNotNull(listener, "listener");
        // There is no duplicate check. The same listener added twice is called twice per event.
        mKmlNodeRefreshStatusChangedListenerRunners.add(new ListenerRunner<KmlNodeRefreshStatusChangedListener, KmlNodeRefreshStatusChangedEvent>(listener) {
            @Override
            public void onEvent(KmlNodeRefreshStatusChangedEvent event) {
                listener.onKmlNodeRefreshStatusChanged(event);
            }
        });
    }

    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        mLoadableInner.addLoadStatusChangedListener( listener);
    }

    @Override
    public void cancelLoad() {
        mLoadableInner.cancelLoad();
    }

    @Override
    public Credential getCredential() {
        return mCredential;
    }

    public CoreKMLDataset getInternal() {
        return mCoreKMLDataset;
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
    public RequestConfiguration getRequestConfiguration() {
        return  mRequestConfiguration;
    }

    /**
     * Gets a list of the root KmlNodes contained in the KmlDataset.
     */
    public List<KmlNode> getRootNodes() {
        // Read once and kept. A result taken before loading completes is never refreshed by later
        // calls.
        if (mKmlRootNodes == null) {
            mKmlRootNodes = ResultListConverter.toList(mCoreKMLDataset.getRootNodes());
        }
        return mKmlRootNodes;
    }

    /**
     * Gets the URI of this dataset.
     */
    @Override
    public String getUri() {
        // Read from the core dataset on every call; not cached.
        return mCoreKMLDataset.getUri();
    }

    @Override
    public void loadAsync() {
        mLoadableInner.loadAsync();
    }

    @Override
    public boolean removeDoneLoadingListener(Runnable listener) {
        return mLoadableInner.removeDoneLoadingListener( listener);
    }

    /**
     * Removes a listener for network link message received events.
     *
     * @param listener network link message received listener
     * @return {@code true} if the listener was removed, {@code false} otherwise
     */
    public boolean removeKmlNetworkLinkMessageReceivedListener(
        KmlNetworkLinkMessageReceivedListener listener) {
        return ListenerRunner.removeListener(mKmlNetworkLinkMessageReceivedListenerRunners, listener);
    }

    /**
     * Removes a listener for kml node balloon visibility changed events.
     *
     * @param listener kml node balloon visibility changed listener
     * @return {@code true} if the listener was removed, {@code false} otherwise
     */
    public boolean removeKmlNodeBalloonVisibilityChangedListener(
        KmlNodeBalloonVisibilityChangedListener listener) {
        return ListenerRunner.removeListener(mKmlNodeBalloonVisibilityChangedListenerRunners, listener);
    }

    /**
     * Removes a listener for kml node refresh status changed events.
     *
     * @param listener kml node refresh status changed listener
     * @return {@code true} if the listener was removed, {@code false} otherwise
     */
    public boolean removeKmlNodeRefreshStatusChangedListener(
        KmlNodeRefreshStatusChangedListener listener) {
        return ListenerRunner.removeListener(mKmlNodeRefreshStatusChangedListenerRunners, listener);
    }
    @Override
    public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
        return mLoadableInner.removeLoadStatusChangedListener( listener);
    }

    @Override
    public void retryLoadAsync() {
        mLoadableInner.retryLoadAsync();
    }

    @Override
    public void setCredential(Credential credential) {
        // Held on this wrapper only. Nothing is passed to the core dataset here.
        mCredential = credential;
    }

    @Override
    public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        // Held on this wrapper only. Nothing is passed to the core dataset here.
        mRequestConfiguration = requestConfiguration;
    }


}
