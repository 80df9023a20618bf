/*
 * Downloads a remote resource to a local file path, first as a series of chunk requests and, if
 * that path cannot deliver, as one streamed request. Either path writes into a temporary file in
 * the helper's temp directory. That file is then renamed or copied onto the target and deleted.
 * Both paths set mDownloadSize, which the optional ProgressListener receives as the total
 * alongside a running byte count. downloadAsync runs the whole sequence on the background
 * executor, runDownload runs it on the calling thread, and each loop checks for thread
 * interruption between reads or chunks.
 */
package com.esri.arcgisruntime.internal.io.util;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.io.handler.request.ChunkRequest;
import com.esri.arcgisruntime.internal.io.handler.request.ChunkResponse;
import com.esri.arcgisruntime.internal.io.handler.request.StreamRequest;
import com.esri.arcgisruntime.internal.io.handler.request.ResponseUtils;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.FileHelper;
import com.esri.arcgisruntime.io.RemoteResource;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Callable;

public final class FileDownloader {

	/**
	 * Read buffer size for the streamed path; each read copies at most this many bytes before
	 * writing and reporting progress.
	 */
	private static final int DEFAULT_BUFFER_SIZE = 4096;
	private static final int EOF = -1;

	private final CoreRequest mCoreRequest;
	private RemoteResource mRemoteResource;
	private String mRequestUrl;
	private Map<String,String> mRequestParameters;
	private String mFilePath;
	private String mFileName;
	private ProgressListener mProgressListener;
	/**
	 * Total passed as the second progress argument. It is volatile because the download thread
	 * writes it, from chunk totals or from the streamed response, and reportProgress reads it.
	 */
	private volatile long mDownloadSize;

	public FileDownloader(CoreRequest cr, RemoteResource remoteResource, String requestUrl, Map<String,String> parameters, String filePath) {
		mCoreRequest = cr;
		mRequestUrl= requestUrl;
		mRequestParameters = parameters;
		mFilePath = filePath;
		mRemoteResource = remoteResource;
	}
	
	private long downloadTo(File file) throws IOException, InterruptedException {
		long downloadSize = 0;
		// The method reference lets the request hand its Response to readDownloadSize, which fills
		// mDownloadSize from that response.
		StreamRequest request = new StreamRequest(mCoreRequest, mRemoteResource, mRequestUrl, mRequestParameters, false, this::readDownloadSize);
		try (FileOutputStream fos = FileHelper.openOutputStream(file); InputStream fis = request.execute()) {
			ArgumentChecks.throwIfInterrupted(Thread.currentThread(), "Thread has been interrupted during file download.");
			byte[] data = new byte[DEFAULT_BUFFER_SIZE];
			int count;
			// Progress is cumulative: if reads return 4096, 4096 and 1808 bytes, the listener sees
			// 4096, 8192 and 10000 against the same total.
			while(-1 != (count = fis.read(data))) {
				ArgumentChecks.throwIfInterrupted(Thread.currentThread(), "Thread has been interrupted during file download.");
				downloadSize += count;
				fos.write(data, 0, count);
				reportProgress(downloadSize);
			}
		}
		return downloadSize;
	}
	
	private Long download() throws IOException, InterruptedException {
		// The target's name becomes the temp file prefix, and File.createTempFile throws
		// IllegalArgumentException for a prefix shorter than three characters.
		File targetFile = new File(mFilePath);
		mFileName = targetFile.getName();
		File tempFile = File.createTempFile(mFileName, null, new File(FileHelper.getTempDirectory()));
		long downloadSize = 0;
		try {
			// try to download the file in chunks first
			downloadSize = downloadInChunks(tempFile);
			// if the file download (via chunks) was not possible then download the whole file at once
			if (downloadSize < 0) {
				// Reached when the chunked path returned -1, either because a chunk was
				// unavailable or because an IOException occurred; the streamed download then
				// writes into the same temp file.
				downloadSize = downloadTo(tempFile);
			}
			// renameTo can fail, for example across file systems, so the bytes are copied instead;
			// the finally block removes the temp file in every case.
			if (!tempFile.renameTo(targetFile)) {
				FileHelper.copyFile(tempFile, targetFile);
			}
		} finally {
			tempFile.delete();
		}
		return downloadSize;
	}
	
	/**
	 * Runs the download synchronously on the caller's thread and returns the number of bytes
	 * written.
	 */
	public static Long runDownload(FileDownloader downloader) throws IOException, InterruptedException {
		return downloader.download();
	}
	
	private void reportProgress(long progress) {
		// Copying the field into a local keeps the null check and the call on the same listener,
		// even if setProgressListener replaces it concurrently.
		ProgressListener listener = mProgressListener;
		if (listener != null) {
			listener.onProgress(progress, mDownloadSize);
		}
	}
	
	/**
	 * Sets the handler for the download progress.
	 * 
	 * @param listener progress handler
	 */
	public void setProgressListener(ProgressListener listener) {
		this.mProgressListener = listener;
	}
	
	private long downloadInChunks(File file) throws InterruptedException {
		// -1 asks the caller for the whole-file fallback; any other value is the total bytes
		// written across all chunks. InterruptedException is not caught, so an interruption stops
		// the download instead of triggering the fallback.
		long result = -1;
		long downloadSize = 0;
		try (FileOutputStream fos = FileHelper.openOutputStream(file)) {
			boolean pullNext = true;
			long offset = 0;
			while (pullNext) {
				ArgumentChecks.throwIfInterrupted(Thread.currentThread(), "Thread has been interrupted during file download.");
				// Each request starts at the offset reported by the previous chunk, beginning at
				// 0, and the loop ends when a chunk reports no more chunks.
				ChunkRequest request = new ChunkRequest(mCoreRequest, mRemoteResource, mRequestUrl, mRequestParameters, false, offset);
				ChunkResponse chunk = request.execute();
				pullNext = chunk.hasMoreChunks();
				offset = chunk.getNextOffset();
				if (chunk.isChunkAvailable()) {
					// The total is refreshed from every chunk, so the listener receives the
					// reported overall size alongside the running count.
					mDownloadSize = chunk.getTotalSize();
					downloadSize += chunk.getLength();
					fos.write(chunk.getData());
					reportProgress(downloadSize);
				} else {
					// a negative size makes the caller download the whole file at once
					downloadSize = -1;
					break;
				}
			}
			result = downloadSize;
		} catch (IOException e) {
			result = -1;
		}
		return result;
	}
	
	/**
	 * Downloads the file asynchronously to the file path of this downloader.
	 * 
	 * @return a listenable future representing the asynchronous download
	 */
	public ListenableFuture<?> downloadAsync() {
		// With a Void result, the future only signals completion or failure; the byte count from
		// runDownload is discarded.
		CallableListenableFuture<?> task = new CallableListenableFuture<Void>(new Callable<Void>() {

			@Override
			public Void call() throws IOException, InterruptedException {
				FileDownloader.runDownload(FileDownloader.this);
				return null;
			}
		});

		// Starts the task on the shared background executor and returns it at once, so the caller
		// can attach listeners.
		BackgroundExecutor.getInstance().execute(task);
		return task;
	}
	
	/**
	 * Reads the total download size from the given response.
	 */
	private void readDownloadSize(Response response) {
		mDownloadSize = ResponseUtils.getDownloadSize(response);
	}
	
	public interface ProgressListener {
		
		/**
		 * @param progress current progress value
		 * @param size total progress value
		 */
		void onProgress(long progress, long size);
	}
	
}
