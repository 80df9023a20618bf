package com.esri.arcgisruntime.security;

import callbacks.CredentialChangeForwarder;
import com.esri.arcgisruntime.internal.security.CertificateCredentialImpl;
import com.esri.arcgisruntime.internal.security.ServerToken;
import com.esri.arcgisruntime.internal.util.JsonUtils;

import java.security.PrivateKey;
import java.security.cert.Certificate;

public final class CertificateCredential extends Credential implements TokenCredential {

  private final CertificateCredentialImpl mCertificateCredentialImpl;

  /**
   * Used by parseJson and copy. It registers the forwarder like the public constructors, so every
   * instance passes on changes of its wrapped credential.
   */
  private CertificateCredential(CertificateCredentialImpl impl) {
    mCertificateCredentialImpl = impl;

    // Every constructor must call this. Without it, changes in the wrapped credential would never
    // reach this credential's listeners.
    registerChangeListener();
  }

  /**
   * Creates a CertificateCredential containing the location and password of a certificate store on a local file system
   * which will be used for authentication at runtime.
   *
   * @param certificateFilePath the path to the file containing your certificate chain and private key
   * @param certificatePassword the password for the private key
   */
  public CertificateCredential(String certificateFilePath, String certificatePassword) {
    mCertificateCredentialImpl = new CertificateCredentialImpl(certificateFilePath, certificatePassword);

    registerChangeListener();
  }

  /**
   * Creates a CertificateCredential containing the certificate chain and private key which will be used for
   * authentication at runtime.
   *
   * @param username   the username for this certificate
   * @param privateKey the private key for this certificate
   * @param chain      the certificate chain for this certificate
   */
  public CertificateCredential(String username, PrivateKey privateKey, Certificate[] chain) {
    mCertificateCredentialImpl = new CertificateCredentialImpl(username, privateKey, chain);
    registerChangeListener();
  }

  public static CertificateCredential parseJson(String json) {
    // JSON is mapped onto the wrapped type, not onto this class, because all state lives there.
    // The result is then wrapped.
    CertificateCredentialImpl impl = JsonUtils.fromJson(json, CertificateCredentialImpl.class);
    return new CertificateCredential(impl);
  }

  private void registerChangeListener() {
    // Changes of the wrapped credential are passed on to the listeners of this one
    mCertificateCredentialImpl.addCredentialChangedListener(
        new CredentialChangeForwarder(this, 14));
  }

  /**
   * Forwards a change of the wrapped credential to the given credential.
   *
   * @param credential the publicly-accessible credential
   * @param event      the credential change event to forward
   */
  public static void forwardCredentialChanged(CertificateCredential credential, CredentialChangedEvent event) {
    // Static entry point that lets the forwarder reach the private handler.
    credential.onCredentialChangedEvent(event);
  }

  private void onCredentialChangedEvent(CredentialChangedEvent event) {
    // The incoming event is dropped and a new one is sent with this credential as its source, so
    // listeners never see the wrapped object.
    notifyCredentialChanged();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public CertificateCredential copy() {
    // The copy gets its own wrapped credential and forwarder but starts with no listeners;
    // listeners registered here are not carried over.
    return new CertificateCredential(mCertificateCredentialImpl.copy());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean equals(Object obj) {
    if (obj instanceof CertificateCredential) {
      // Equality and hashCode both delegate to the wrapped credential, which keeps them
      // consistent. Listeners are not compared.
      return mCertificateCredentialImpl.equals(((CertificateCredential) obj).mCertificateCredentialImpl);
    }

    return false;
  }

  /**
   * The certificate alias (username) used to access the certificate store.
   *
   * @return certificate alias associated with this credential
   */
  public String getAlias() {
    return mCertificateCredentialImpl.getAlias();
  }

  /**
   * The certificate chain of this credential.
   *
   * @return the certificate chain for this certificate
   */
  public Certificate[] getCertificateChain() {
    return mCertificateCredentialImpl.getCertificateChain();
  }

  public CertificateCredentialImpl getInternal() {
    return mCertificateCredentialImpl;
  }

  /**
   * The password for the certificate store
   *
   * @return certificate password associated with this credential
   */
  public String getPassword() {
    return mCertificateCredentialImpl.getPassword();
  }

  /**
   * The path to the certificate store
   *
   * @return path to credential
   */
  public String getPath() {
    return mCertificateCredentialImpl.getPath();
  }

  /**
   * The private key for this certificate
   *
   * @return private key for this certificate
   */
  public PrivateKey getPrivateKey() {
    return mCertificateCredentialImpl.getPrivateKey();
  }

  @Override
  public ServerToken getToken() {
    return mCertificateCredentialImpl.getToken();
  }

  @Override
  public String getUsername() {
    return mCertificateCredentialImpl.getUsername();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public int hashCode() {
    return mCertificateCredentialImpl.hashCode();
  }

  @Override
  public void setToken(ServerToken token) {
    mCertificateCredentialImpl.setToken(token);
  }

  @Override
  public String toJson() {
    // Serializes the wrapped credential rather than this wrapper, which matches the form parseJson
    // reads.
    return JsonUtils.toJson(mCertificateCredentialImpl);
  }

}
