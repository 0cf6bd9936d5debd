/*
 * Content provider that shares the file tgid_file.txt from the app's private files directory with
 * other packages. openFile looks up the caller's package from the binder UID and checks the
 * request path. It returns a read-write descriptor only when the package passes
 * SsoErrors.isPackageAllowed. Insert, query, delete and update change nothing and return null or
 * zero. getType maps the .txt suffix to text/plain.
 */
package com.login.nativesso.provider;

import app.sso.Logger;
import app.sso.SsoErrors;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;

import com.login.nativesso.exception.ServerException;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

public class TgidSaver extends ContentProvider {

    /**
     * Suffix-to-MIME table for getType; only .txt is registered, so every other URI gets a null
     * type.
     */
    private static final HashMap<String, String> mimeTypes
            = new HashMap<String, String>();
    private Context context;

    static {
        mimeTypes.put(".txt", "text/plain");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        String path = uri.toString();
        // For example, a URI ending in /tgid_file.txt ends with .txt and gets text/plain.
        for (String extension: mimeTypes.keySet()) {
            if (path.endsWith(extension)) {
                return(mimeTypes.get(extension));
            }
        }
        return(null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        // Kept so openFile can reach the package manager and this app's package name.
        context = getContext();
        File file = new File(getContext().getFilesDir(), "tgid_file.txt");
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // During an IPC call this is the remote caller's UID, not this app's.
        int uid = Binder.getCallingUid();
        final PackageManager packageManager = context.getPackageManager();
        String packageName = packageManager.getNameForUid(uid);
        // The URI path is taken relative to the files directory, so /tgid_file.txt becomes
        // filesDir/tgid_file.txt.
        File file=new File(getContext().getFilesDir(), uri.getPath());

        Logger.logDebug("Tgid binder Package: "+packageName);
        Logger.logDebug("Tgid Owner Package: "+context.getPackageName());
        // The file must exist, the path must end in tgid_file.txt and contain no /../ segment, or
        // FileNotFoundException follows.
        if(file.exists() && uri.getPath().endsWith("tgid_file.txt") && !uri.getPath().contains("/../")) {
            // only callers accepted for this package may open the file
            if(SsoErrors.isPackageAllowed(context, packageName)){
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
            }
            // A caller that is not allowed gets ServerException rather than FileNotFoundException,
            // so it can tell a denial from a missing file.
            throw new ServerException("SERVER_ERROR");
        }

        throw new FileNotFoundException(uri.getPath());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // The request is only logged, and zero rows are reported as changed.
        Logger.logDebug("Needs Update " + uri);
        return 0;
    }
}
