/*
 * Wraps a Google sign-in outcome as a Play services Result that exposes its status and signed-in
 * account.
 */
package signin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

@Deprecated
public class SignInResult implements Result {
  private Status status;
  private GoogleSignInAccount account;

  public GoogleSignInAccount getAccount() {
    return account;
  }

  @Override public Status getStatus() {
    return status;
  }
}
