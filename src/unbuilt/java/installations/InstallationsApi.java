package installations;

import app.tasks.ResultTask;

import com.google.firebase.installations.InstallationTokenResult;

/**
 * Asynchronous access to the installation ID and an installation token.
 */
public interface InstallationsApi {

  ResultTask<InstallationTokenResult> getToken(boolean forceRefresh);


  ResultTask<String> getId();
}
