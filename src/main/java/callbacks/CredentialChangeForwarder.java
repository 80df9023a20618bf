package callbacks;

import com.esri.arcgisruntime.security.CertificateCredential;
import com.esri.arcgisruntime.security.Credential;

/**
 * R8's merged credential-changed lambdas: the index says which one. 14 passes a change of a
 * certificate credential's wrapped credential on to that certificate credential.
 */
public final class CredentialChangeForwarder implements Credential.CredentialChangedListener {

  private final Object mTarget;
  private final int mIndex;

  public CredentialChangeForwarder(Object target, int index) {
    mTarget = target;
    mIndex = index;
  }

  @Override
  public void credentialChanged(Credential.CredentialChangedEvent event) {
    if (mIndex == 14) {
      CertificateCredential.forwardCredentialChanged((CertificateCredential) mTarget, event);
    } else {
      throw new IllegalStateException("No credential-changed lambda " + mIndex);
    }
  }
}
