/*
 * Wraps a core service geodatabase as a remote resource. The URI is read from the core object on
 * each call, while the credential and request configuration are kept only on this wrapper. When
 * the core side raises a network request, handleRequest gives it to this instance's own dispatcher
 * together with the instance itself. A credential or configuration set after a request is
 * submitted does not apply to that request.
 */
package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.CoreServiceGeodatabase;
import com.esri.arcgisruntime.internal.requestable.RequestDispatcher;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.security.Credential;

/**
 * The feature service that a service feature table belongs to, holding the tables that are edited
 * together.
 */
public final class ServiceGeodatabase implements RemoteResource {

  private final CoreServiceGeodatabase mCoreServiceGeodatabase;
  /**
   * Each wrapper gets its own dispatcher. createFromInternal builds a new wrapper on every call,
   * so two wrappers of one core object have separate dispatchers, credentials and configurations.
   */
  private final RequestDispatcher mRequestHandler = new RequestDispatcher();
  /**
   * Starts as null, and the setter only stores it here; it is not passed to the core object.
   */
  private Credential mCredential;
  private RequestConfiguration mRequestConfiguration;

  private ServiceGeodatabase(CoreServiceGeodatabase coreServiceGeodatabase) {
    mCoreServiceGeodatabase = coreServiceGeodatabase;
  }

  public static ServiceGeodatabase createFromInternal(CoreServiceGeodatabase coreServiceGeodatabase) {
    return coreServiceGeodatabase != null ? new ServiceGeodatabase(coreServiceGeodatabase) : null;
  }

  /**
   * Submits a request that the core service geodatabase raised, with this geodatabase's credential
   * and request configuration.
   */
  public static void handleRequest(ServiceGeodatabase serviceGeodatabase, CoreRequest coreRequest) {
    // Reads the field before anything else, so a null serviceGeodatabase throws
    // NullPointerException.
    serviceGeodatabase.mRequestHandler.submit(coreRequest, serviceGeodatabase);
  }

  @Override
  public String getUri() {
    return mCoreServiceGeodatabase.getServiceUri();
  }

  @Override
  public Credential getCredential() {
    return mCredential;
  }

  @Override
  public void setCredential(Credential credential) {
    mCredential = credential;
  }

  @Override
  public RequestConfiguration getRequestConfiguration() {
    return mRequestConfiguration;
  }

  @Override
  public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    mRequestConfiguration = requestConfiguration;
  }

  public CoreServiceGeodatabase getInternal() {
    return mCoreServiceGeodatabase;
  }
}
