/*
 * Downloads e-paper pages one at a time from the queue held by PageStore and unpacks each zipped
 * page into its page directory. onCreate marks the store active and starts a chain:
 * downloadNextPage asks the store for the next page on a single background thread, then skips,
 * marks or fetches it. Each outcome is posted to the main thread, which records it in the store
 * and calls downloadNextPage again, so pages are handled strictly in sequence. The chain stops the
 * service when no page is left or a step throws, and onDestroy marks the store inactive and shuts
 * the thread down.
 */
package com.ixvevel.np.shared.epaper;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import logging.Logger;
import com.ixvevel.np.session.UserSession;
import com.ixvevel.np.shared.manager.PageStore;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class DownloadEpaperPageService extends Service {
	
	private PageStore pageStore;
	/**
	 * Tasks on this single-thread executor run in the order they are submitted. That keeps one
	 * download at a time and lets the fixed Temp.zip file be reused.
	 */
	private ExecutorService executor;
	private UserSession session;
	/**
	 * onCreate creates this handler on the main thread, so stopSelf runs there when it is posted.
	 */
	private Handler handler;
	
	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("Epaper", "DownloadEpaperPageService onCreate");
		pageStore = PageStore.getInstance(getApplicationContext());
		handler = new Handler();
		session = UserSession.getInstance();
		executor = Executors.newSingleThreadExecutor();
		pageStore.setActive(true);
		// This first call starts the chain; every later page is requested from the main-thread
		// callbacks.
		downloadNextPage();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	public void downloadNextPage() {
		// After onDestroy shuts the executor down, callbacks still posted to the main thread
		// arrive here. They end the chain instead of throwing RejectedExecutionException from
		// submit.
		if (executor.isShutdown()) {
			return;
		}
		executor.submit((new Runnable() {
			@Override
			public void run() {
				try {
					Logger.log("Epaper", "DownloadEpaperPageService prepareNextDownload getnextpage");
					// A null page means the queue is empty, so the service stops itself.
					DownloadPage downloadPage = pageStore.nextPage();
					if (downloadPage != null) {
						if (shouldDownloadFromServer(downloadPage)) {
							downloadPage(downloadPage);
						}else{
							// A page that may not be fetched is recorded as failed, which also
							// moves on to the next page.
							markPageFailed(downloadPage);
						}
					} else {
						stopServiceSafely();
					}
				} catch (Exception e) {
					Logger.log("Epaper", "prepareNextDownload exception");
					e.printStackTrace();
					// An exception stops the whole service, not just the current page.
					stopServiceSafely();
				}
			}
		}));
		
	}
	
	private boolean shouldDownloadFromServer(DownloadPage downloadPage) {
		// A missing session counts as logged out.
		boolean loggedIn = session == null ? false : session.isLoggedIn();
		
		if(!loggedIn) {
			return false;
		}
		
		// Only pages that need a server check also require a connection; the other pages need only
		// a logged-in user.
		if (downloadPage.needsServerCheck()) {
			//To download from server logged in and online
			return EpaperUtils.isOnline(this) && loggedIn;
		} else {
			return loggedIn;
		}
	}
	
	private void notifyPageReady(final DownloadPage downloadPage) {
		Logger.log("Epaper", "DownloadEpaperPageService notifyForPageDownload");
		// Posting to the main looper keeps all store updates on one thread. The next page is
		// requested only after this one is recorded.
		new Handler(getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pageStore.setPageReady(new PageInfo(downloadPage.getPageInfo()), downloadPage);
				downloadNextPage();
			}
		});
	}
	
	private void stopServiceSafely() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				stopSelf();
			}
		});
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private void downloadPage(final DownloadPage downloadPage) {
		
		// A page whose directory already exists counts as done and skips the network. Otherwise
		// the fetch is queued behind the running task on the same thread, so it starts right after
		// that task finishes.
		if (!isPageDownloaded(downloadPage)) {
			executor.submit(new Runnable() {
				@Override
				public void run() {
					boolean success = downloadZip(downloadPage);
					if (success) {
						markPageDownloaded(downloadPage);
						Logger.log("Epaper", "setPageDownloaded true");
					} else {
						onPageDownloadFailed(downloadPage);
						Logger.log("Epaper", "setPageDownloaded false");
					}
				}
			});
		} else {
			Logger.log("Epaper", "setpageDownloaded: alreadydownloaded "+ downloadPage.getPageInfo().getPageName() +" "+ downloadPage.getIndex());
			markPageDownloaded(downloadPage);
		}
		
	}
	
	private boolean isPageDownloaded(DownloadPage downloadPage) {
		File pageDir = new File(EpaperUtils.getPageDir(this, downloadPage.getPageInfo())
				+ File.separator
				+ downloadPage.getFileName());
		
		// The only test is whether the unzipped directory exists. unzipPage deletes that directory
		// on failure, so a partial extraction is not taken as complete.
		return pageDir.exists();
	}
	
	private void onPageDownloadFailed(DownloadPage downloadPage) {
		Logger.log("Epaper", "DownloadEpaperPageService setPageDownloadFailed");
		markPageFailed(downloadPage);
	}
	
	private void markPageFailed(final DownloadPage downloadPage) {
		new Handler(getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				pageStore.setPageFailed(new PageInfo(downloadPage.getPageInfo()), downloadPage);
				// The failure is reported after the store is updated and before the next page is
				// requested.
				reportDownloadFailure(downloadPage);
				downloadNextPage();
			}
		});
	}
	
	private void reportDownloadFailure(DownloadPage downloadPage) {
		String source;
		boolean isLoggedIn = session.isLoggedIn();
		PageInfo pageInfo = downloadPage.getPageInfo();
		// The source label depends only on the current login state: logged in gives "server",
		// otherwise "network".
		if (isLoggedIn) {
			source = "server";
		} else {
			source = "network";
		}
		
		// For example, an epaper id of 12 and a user id of 7 give the category "12-7"; the label
		// joins date and edition in the same way.
		String cat = pageInfo.getEpaperId() + "-" + session.getUserId();
		String action = "downloadfail-" + source;
		String lbl = pageInfo.getDate() + "-" + pageInfo.getEdition();
		
		EpaperUtils.trackEvent(this, cat, action, lbl);
	}
	
	private boolean downloadZip(DownloadPage downloadPage) {
		HttpURLConnection urlConnection = null;
		FileOutputStream fileOutput = null;
		InputStream inputStream = null;
		try {
			URL url = new URL(downloadPage.getUrl());
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			// Connecting and reading are each capped at 60 seconds. A timeout throws, and the
			// method then returns false.
			urlConnection.setConnectTimeout(60000);
			urlConnection.setReadTimeout(60000);
			urlConnection.connect();
			
			// One fixed temp file in the app's files directory is reused for every page. Deleting
			// it first keeps leftovers from an earlier run out of this download.
			File tempFile = new File(getApplicationContext().getFilesDir(), "Temp.zip");
			if (tempFile.exists()) {
				tempFile.delete();
			}
			
			fileOutput = new FileOutputStream(tempFile);
			inputStream = urlConnection.getInputStream();
			byte[] buffer = new byte[1024];
			int bufferLength = 0;
			while ((bufferLength = inputStream.read(buffer)) != -1) {
				fileOutput.write(buffer, 0, bufferLength);
			}
			urlConnection.disconnect();
			// The result then depends only on extraction; any error before this point reaches the
			// catch and returns false.
			return unzipPage(tempFile, downloadPage);
		} catch (Exception e) {
			Logger.log("Epaper", "Exception sendDownloadRequest false");
			e.printStackTrace();
		} finally { //Close all
			// The finally block also runs after the return above, so the streams close once
			// unzipPage has finished.
			try {
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
				if (fileOutput != null) {
					fileOutput.flush();
					fileOutput.close();
				}
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				Logger.log("Epaper", "Exception sendDownloadRequest finally false");
			}
		}
		return false;
	}
	
	private boolean unzipPage(File tempFile, DownloadPage downloadPage) {
		
		InputStream fileInput = null;
		ZipInputStream zipStream = null;
		boolean success = false;
		PageInfo info = downloadPage.getPageInfo();
		try {
			String filename;
			// The archive is reopened by the same fixed path that downloadZip wrote to.
			fileInput = new FileInputStream(getApplicationContext().getFilesDir()
					+ File.separator + "Temp.zip");
			zipStream = new ZipInputStream(new BufferedInputStream(fileInput));
			ZipEntry entry;
			byte[] buffer = new byte[1024];
			int count;
			File unzipDir = new File(EpaperUtils.getPageDir(getApplicationContext(), info)
					+ File.separator
					+ downloadPage.getFileName());
			
			unzipDir.mkdirs();
			while ((entry = zipStream.getNextEntry()) != null) {
				filename = entry.getName();
				// Skip entries that would resolve outside the page directory
				File target = new File(unzipDir, filename);
				// Comparing canonical paths with a trailing separator rejects entries such as
				// "../x" that would land outside unzipDir, and also entries naming unzipDir
				// itself. Such entries are skipped silently.
				if (!target.getCanonicalPath().startsWith(unzipDir.getCanonicalPath() + File.separator)) {
					continue;
				}
				if (entry.isDirectory()) {
					File dir = new File(EpaperUtils.getPageDir(getApplicationContext(), info)
							+ File.separator
							+ downloadPage.getFileName()
							+ File.separator
							+ filename);
					
					dir.mkdirs();
					continue;
				}
				
				String destDir = EpaperUtils.getPageDir(getApplicationContext(), info)
						+ File.separator
						+ downloadPage.getFileName()
						+ File.separator
						+ filename;
				FileOutputStream destStream = new FileOutputStream(destDir);
				try {
					// Each read stops at the end of the current entry, not the end of the archive;
					// the file is then closed before the next entry.
					while ((count = zipStream.read(buffer)) != -1) {
						destStream.write(buffer, 0, count);
					}
				} finally {
					destStream.close();
				}
				zipStream.closeEntry();
			}
			// This is reached only after every entry is processed, so the temp archive is removed
			// only on success.
			success = true;
			if (tempFile.exists()) {
				tempFile.delete();
			}
		} catch (IOException e) {
			Logger.log("Epaper", "Exception unzipFile false");
			e.printStackTrace();
			// Removing the partly filled page directory keeps isPageDownloaded from later treating
			// this page as present.
			deleteDir(new File(EpaperUtils.getPageDir(getApplicationContext(), info)
					+ File.separator
					+ downloadPage.getFileName()));
		} finally {
			if (fileInput != null) {
				try {
					fileInput.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (zipStream != null) {
				try {
					zipStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return success;
	}
	
	private void markPageDownloaded(DownloadPage downloadPage) {
		// Pages found already on disk and freshly downloaded pages follow the same ready path.
		notifyPageReady(downloadPage);
	}
	
	/**
	 * Deletion is depth-first: children go before their parent, because delete fails on a
	 * directory that is not empty. listFiles returns null for a plain file, which ends the
	 * recursion.
	 */
	private void deleteDir(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		dir.delete();
	}
	
	@Override
	public void onDestroy() {
		Logger.log("Epaper", "DownloadEpaperPageService on destroy");
		pageStore.setActive(false);
		// shutdownNow interrupts the running task and drops queued ones, so later downloadNextPage
		// calls return early.
		executor.shutdownNow();
		super.onDestroy();
	}
	
}
