package com.esri.arcgisruntime.internal.security;

import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.security.Credential;
import com.esri.arcgisruntime.security.TokenCredential;
import com.google.gson.annotations.SerializedName;

import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Objects;

/**
 * The state of a CertificateCredential: either a certificate file (path and password) or a key
 * and chain taken from the device's key chain under an alias. Only the file form and the alias go
 * into JSON; the key and chain stay on the device.
 */
public final class CertificateCredentialImpl extends Credential implements TokenCredential {

  @SerializedName("certificate_path")
  private String mPath;
  @SerializedName("password")
  private String mPassword;
  @SerializedName("certificate_alias")
  private String mAlias;
  private transient PrivateKey mPrivateKey;
  private transient Certificate[] mCertificateChain;
  private transient ServerToken mToken;

  public CertificateCredentialImpl(String path, String password) {
    ArgumentChecks.checkNotEmpty(path, "certificateFilePath");
    ArgumentChecks.checkNotNull(password, "certificatePassword");
    mPath = path;
    mPassword = password;
  }

  /** The key-chain form: the alias the key and chain were chosen under doubles as the user name. */
  public CertificateCredentialImpl(String alias, PrivateKey privateKey, Certificate[] chain) {
    ArgumentChecks.checkNotEmpty(alias, "username");
    ArgumentChecks.checkNotNull(privateKey, "privateKey");
    ArgumentChecks.checkNotNull(chain, "chain");
    mAlias = alias;
    mUsername = alias;
    mPrivateKey = privateKey;
    mCertificateChain = chain;
  }

  @Override
  public CertificateCredentialImpl copy() {
    CertificateCredentialImpl copy = mPath != null
        ? new CertificateCredentialImpl(mPath, mPassword)
        : new CertificateCredentialImpl(mAlias, mPrivateKey, mCertificateChain);
    copy.mUsername = mUsername;
    return copy;
  }

  public String getAlias() {
    return mAlias;
  }

  public Certificate[] getCertificateChain() {
    return mCertificateChain;
  }

  public String getPassword() {
    return mPassword;
  }

  public String getPath() {
    return mPath;
  }

  public PrivateKey getPrivateKey() {
    return mPrivateKey;
  }

  @Override
  public ServerToken getToken() {
    return mToken;
  }

  @Override
  public void setToken(ServerToken token) {
    mToken = token;
    notifyCredentialChanged();
  }

  public void setUsername(String username) {
    mUsername = username;
    notifyCredentialChanged();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof CertificateCredentialImpl)) {
      return false;
    }
    CertificateCredentialImpl that = (CertificateCredentialImpl) object;
    return Objects.equals(mPath, that.mPath) && Objects.equals(mPassword, that.mPassword)
        && Objects.equals(mAlias, that.mAlias) && Arrays.equals(mCertificateChain, that.mCertificateChain);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mPath, mPassword, mAlias);
  }
}
