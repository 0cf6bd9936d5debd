/*
 * Declares asynchronous access to a Firebase installation auth token, with an optional forced
 * refresh, and to the installation ID.
 */
package installations;

import com.google.android.gms.tasks.Task;

import com.google.firebase.installations.InstallationTokenResult;

public interface InstallationsApi {

  Task<InstallationTokenResult> getToken(boolean forceRefresh);


  Task<String> getId();
}
