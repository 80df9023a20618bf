package com.esri.arcgisruntime.mapping.popup;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.Attachment;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.ConcurrentUtils;
import com.esri.arcgisruntime.internal.jni.CoreRequest;
import com.esri.arcgisruntime.internal.jni.RequestRequiredListener;
import com.esri.arcgisruntime.internal.loadable.LoadableHelper;
import com.esri.arcgisruntime.internal.mapping.popup.CorePopupAttachment;
import com.esri.arcgisruntime.internal.requestable.RequestUtils;
import com.esri.arcgisruntime.internal.util.FileUtils;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * PopupAttachment is a wrapper class for Attachment meant for displaying/editing in Popup.
 * Along with other properties of a Attachment, It has a filePath friendly for displaying/creating Bitmap.
 */
public final class PopupAttachment implements Loadable {

  // Member variables.
  private final List<CoreRequest> mPendingRequests;
  private final CorePopupAttachment mCorePopupAttachment = new CorePopupAttachment();
  private final LoadableHelper mLoadableInner;
  private String mContentType;
  private Attachment mAttachment;
  private String mName;
  private int mSize;
  private String mFilePath;
  // Stores temporary file paths of the fetched attachment data.
  private final static Map<Attachment, String> sFilepaths = new HashMap<>();
  // The last known edit state of this attachment.
  private EditState mEditState;


  /**
   * Sets up the pending request list and the loadable helper backed by the core popup attachment.
   */
  private PopupAttachment() {
    mPendingRequests = new ArrayList<>();
    RequestRequiredListener requestRequiredListenerInner = new RequestRequiredListener() {
      @Override
      public void onRequestRequired(final CoreRequest request) {
        ListenableFuture<Void> future = startFetch(PopupAttachment.this);
        if (future != null) {
          RequestUtils.trackRequest(request, future, PopupAttachment.this.getPendingRequests(PopupAttachment.this));
        }
      }
    };
    mLoadableInner = new LoadableHelper(this, mCorePopupAttachment, requestRequiredListenerInner);
  }

  /**
   * PopupAttachment created from a Attachment object received from server.
   * Has the underlying attachment to perform server side edits, like delete/fetch.
   * Use this constructor for PopupAttachments meant for display.
   *
   * @param attachment the Attachment to be used while editing.
   */
  public PopupAttachment(Attachment attachment) {
    this();
    mAttachment = attachment;
    mEditState = EditState.ORIGINAL;
  }

  /**
   * Create a new PopupAttachment with given parameters.
   * Used while adding new attachments.
   *
   * @param data        byte[] that represents the data to be added.
   * @param name        name of the attachment including the extension.
   * @param contentType MIME content type of the attachment.
   * @throws IOException if the data could not be written to a temporary file.
   */
  public PopupAttachment(byte[] data, String name, String contentType) throws IOException {
    this();
    mSize = data.length;
    mName = name;
    mContentType = contentType;
    mEditState = EditState.ADDED;
    // Write data to a temporary file.
    mFilePath = writeToTempFile(data, mName, FileUtils.getExtensionFromMimeType(mContentType));
  }

  public static ListenableFuture<Void> startFetch(PopupAttachment ca) {
    return ca.fetchFileAsync();
  }

  /**
   * Write a byte[] to a temporary file.
   *
   * @param bytes     byte[] to be written.
   * @param fileName  name of the file during write operation.
   * @param extension extension of the file during write operation.
   * @return file path of the generated file after the write operation is complete.
   * @throws IOException if the file could not be created or written.
   */
  private String writeToTempFile(byte[] bytes, String fileName, String extension) throws IOException {
    FileOutputStream outputStream = null;
    String newFilePath = null;
    boolean retry = true;
    int tries = 0;
    // Tries up to five times to create a new temporary directory.
    try {
      do {
        String baseTmpFolder = FileUtils.getTempDirectory();
        int randomInt = new Random().nextInt(1000);
        File tmpFilePath = new File(baseTmpFolder, Long.toString(System.currentTimeMillis()) + randomInt);
        if (tmpFilePath.mkdirs()) {
          String fName = fileName.contains(".") ? fileName.substring(0, fileName.indexOf(".")) : fileName;
          File imageFile = new File(tmpFilePath, String.format("%s.%s", fName, extension));
          imageFile.createNewFile();
          newFilePath = imageFile.getAbsolutePath();
          retry = false;
        }
      } while (retry && ++tries < 5);
      if (newFilePath == null) {
        throw new IOException("Could not create temporary directory");
      }
      outputStream = new FileOutputStream(newFilePath);
      outputStream.write(bytes);
    } finally {
      if (outputStream != null) {
        try {
          outputStream.close();
        } catch (IOException e) {
        }
      }
    }
    return newFilePath;
  }

  private void fetchLocalFile() throws IOException {
    if (mAttachment != null) {
      if (mAttachment.hasFetchedData()) {
        mFilePath = sFilepaths.get(mAttachment);
      }
      if (!mAttachment.hasFetchedData() || StringUtils.isEmpty(mFilePath)) {
        Future<InputStream> attachmentFuture = mAttachment.fetchDataAsync();
        try {
          InputStream inputStream = attachmentFuture.get();
          byte[] byt = FileUtils.readStream(inputStream);
          String filePath = writeToTempFile(byt, getName(), FileUtils.getExtensionFromMimeType(getContentType()));
          mFilePath = filePath;
          sFilepaths.put(mAttachment, filePath);
        } catch (Exception e) {
          throw new IOException(e instanceof ExecutionException ? e.getCause() : e);
        }
      }
    }
    ConcurrentUtils.flush();
  }

  private ListenableFuture<Void> fetchFileAsync() {

    final CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
      @Override
      public Void call() throws IOException {
        fetchFile(PopupAttachment.this);
        return null;
      }
    });

    future.addDoneListener(new Runnable() {
      @Override
      public void run() {
        Throwable e = null;
        try {
          future.get();
        } catch (Exception ex) {
          e = ex;
          if (ex instanceof ExecutionException) {
            e = ex.getCause();
          }
        }
        getCorePopupAttachment(PopupAttachment.this).completeFetch(e);
      }
    });

    BackgroundExecutor.getExecutor().execute(future);

    return future;
  }
  
  public static List getPendingRequests( PopupAttachment popupAttachment) {
        return popupAttachment.mPendingRequests;
    }
  
  public static String getFilePathOf( PopupAttachment popupAttachment) {
        return popupAttachment.mFilePath;
    }
  
  public static void fetchFile( PopupAttachment popupAttachment) throws IOException {
        popupAttachment.fetchLocalFile();
    }
  
  public static CorePopupAttachment getCorePopupAttachment( PopupAttachment popupAttachment) {
        final CorePopupAttachment corePopupAttachment = popupAttachment.mCorePopupAttachment;
        return corePopupAttachment;
    }

  /**
   * Adds a {@link Runnable} to the list of listeners to invoke when {@link #getLoadStatus()} has
   * changed to LoadStatus.LOADED.
   * <p>
   * The callbacks will run on a UI thread.
   * <p>
   * If the load status is already LoadStatus.LOADED, the runnable will be invoked immediately.
   * <p>
   * If {@link #getLoadStatus() loadStatus} set to LoadStatus.FAILED_TO_LOAD, then the runnable
   * will be invoked after {@link #loadAsync()} fails. If the load succeeds, the {@link Runnable}
   * will not be invoked.
   *
   * @param listener to register
   */
  @Override
  public void addDoneLoadingListener(Runnable listener) {
    mLoadableInner.addDoneLoadingListener(listener);
  }

  /**
   * Adds a {@link LoadStatusChangedListener}
   *
   * @param listener to register
   */
  @Override
  public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
    mLoadableInner.addLoadStatusChangedListener(listener);
  }

  /**
   * If load status is LoadStatus.LOADING and the loading is cancellable, loading is
   * cancelled. Otherwise does nothing.
   */
  @Override
  public void cancelLoad() {
    mLoadableInner.cancelLoad();
  }

  /**
   * Creates a Bitmap from this attachment.
   *
   * @return Bitmap representing this attachment.
   * @throws IllegalStateException         if there is no path to the temporary file.
   * @throws UnsupportedOperationException if the type of the attachment is not Type.IMAGE.
   */
  public ListenableFuture<Bitmap> createFullImageAsync() {
    if (mFilePath == null) {
      throw new IllegalStateException("Null path to temporary file");
    }
    if (getType() != Type.IMAGE) {
      throw new UnsupportedOperationException("Thumbnail creation can only be done to attachments of type IMAGE");
    }
    CallableListenableFuture<Bitmap> future = new CallableListenableFuture<>(new Callable<Bitmap>() {
      public Bitmap call() {
        return BitmapFactory.decodeFile(getFilePathOf(PopupAttachment.this));
      }
    });
    BackgroundExecutor.getExecutor().execute(future);
    return future;
  }

  /**
   * Creates a Bitmap of desired size from this attachment and persists it.
   * <p>
   * The returned future fails with an IOException if an error occurs while writing the thumbnail file,
   * with an IllegalStateException if there is no path to the temporary file, and with an
   * UnsupportedOperationException if the type of the attachment is neither Type.VIDEO nor Type.IMAGE.
   *
   * @param width  the width of the desired thumbnail.
   * @param height the height of the desired thumbnail.
   * @return Bitmap representing this attachment.
   */
  public ListenableFuture<Bitmap> createThumbnailAsync(final int width, final int height) {
    CallableListenableFuture<Bitmap> future = new CallableListenableFuture<>(new Callable<Bitmap>() {
      public Bitmap call() throws IOException {
        Type type = getType();
        if (getFilePathOf(PopupAttachment.this) == null) {
          throw new IllegalStateException("Null path to temporary file");
        }
        if (type != Type.IMAGE && type != Type.VIDEO) {
          throw new UnsupportedOperationException("Thumbnail creation can only be done to attachments of type IMAGE or VIDEO");
        }
        // Check if thumbnail exists.
        File tmpFile = new File(getFilePathOf(PopupAttachment.this));
        File tmpFileDirectory = tmpFile.getParentFile();
        String fileName = tmpFile.getName();
        String baseFileName = fileName.substring(0, fileName.indexOf("."));
        String extension = fileName.substring(fileName.indexOf(".") + 1, fileName.length());
        File thumbnailFilePath = new File(tmpFileDirectory, String.format("%s_%dx%d.%s", baseFileName, width, height, extension));
        if (thumbnailFilePath.exists()) {
          return BitmapFactory.decodeFile(thumbnailFilePath.getAbsolutePath());
        }

        Bitmap thumbnail = null;
        if (getType() == Type.IMAGE) {
          Bitmap originalBitmap = BitmapFactory.decodeFile(getFilePathOf(PopupAttachment.this));
          thumbnail = ThumbnailUtils.extractThumbnail(originalBitmap, width, height);
        } else {
          int kind = 3;
          if (width != height && (width > 96 || height > 96)) {
            kind = 1;
          }
          thumbnail = ThumbnailUtils.createVideoThumbnail(getFilePathOf(PopupAttachment.this), kind);
        }
        // Persist this bitmap.
        if (thumbnail != null) {
          if (thumbnailFilePath.createNewFile()) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            Bitmap.CompressFormat format = extension.equalsIgnoreCase("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            thumbnail.compress(format, 100, bos);
            FileOutputStream fos = new FileOutputStream(thumbnailFilePath);
            try {
              fos.write(bos.toByteArray());
            } finally {
              fos.close();
            }
          }
        }
        return thumbnail;
      }
    });
    BackgroundExecutor.getExecutor().execute(future);
    return future;
  }

  /**
   * Returns the attachment with which this PopupAttachment was created.
   *
   * @return the attachment with which this PopupAttachment was created.
   */
  public Attachment getAttachment() {
    return mAttachment;
  }

  /**
   * Returns the MIME content type of the attachment.
   *
   * @return MIME content type of the attachment.
   */
  public String getContentType() {
    if (mAttachment != null) {
      return mAttachment.getContentType();
    }
    return mContentType;
  }

  /**
   * Returns the {@link EditState} of the attachment.
   *
   * @return the {@link EditState} of the attachment.
   */
  public EditState getEditState() {
    return mEditState;
  }

  /**
   * Returns the temporary file path on the device.
   *
   * @return the temporary file path on the device.
   */
  public String getFilePath() {
    return mFilePath;
  }

  /**
   * Returns the error which occurred while loading. Returns null if no error occurred.
   * <p>
   * Will not be <code>null</code> if {@link #getLoadStatus()} returns LoadStatus.FAILED_TO_LOAD.
   *
   * @return error which occurred. May be <code>null</code> if no error occurred
   */
  @Override
  public ArcGISRuntimeException getLoadError() {
    return mLoadableInner.getLoadError();
  }

  /**
   * Returns the {@link LoadStatus} representing the current load state of this object.
   *
   * @return load status
   */
  @Override
  public LoadStatus getLoadStatus() {
    return mLoadableInner.getLoadStatus();
  }

  /**
   * Returns name of the attachment.
   *
   * @return name of the attachment.
   */
  public String getName() {
    if (mAttachment != null) {
      return mAttachment.getName();
    }
    return mName;
  }

  /**
   * Returns the size of the attachment in bytes.
   *
   * @return size of the attachment in bytes.
   */
  public long getSize() {
    if (mAttachment != null) {
      return mAttachment.getSize();
    }
    return mSize;
  }

  /**
   * Returns the type of this attachment.
   *
   * @return the type of the attachment.
   */
  public Type getType() {
    String contentType = getContentType().toLowerCase();
    if (contentType.startsWith("image")) {
      return Type.IMAGE;
    } else if (contentType.startsWith("video")) {
      return Type.VIDEO;
    } else if (contentType.equals("application/pdf") ||
        contentType.equals("application/vnd.ms-excel") ||
        contentType.equals("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet") ||
        contentType.equals("application/msword") ||
        contentType.equals("application/vnd.openxmlformats-officedocument.wordprocessingml.document") ||
        contentType.equals("application/vnd.ms-powerpoint") ||
        contentType.equals("application/vnd.openxmlformats-officedocument.presentationml.presentation") ||
        contentType.equals("text/html")) {
      return Type.DOCUMENT;
    }
    return Type.OTHER;
  }

  /**
   * Returns true if the data is available on the device.
   *
   * @return true if the data is available on the device.
   */
  public boolean isLocal() {
    return mAttachment == null || mAttachment.hasFetchedData();
  }

  /**
   * Loads the object asynchronously.
   * Successful authentication is a prerequisite for loading the object if a secured resource
   * is being accessed. Initiating authentication can be explicitly performed by an application
   * at the time and place of its own choosing (loadAsync() is not the only way to initiate
   * authentication when necessary).
   */
  @Override
  public void loadAsync() {
    mLoadableInner.loadAsync();
  }

  /**
   * Removes the specified {@link Runnable} from the list of listeners that is invoked when
   * {@link #getLoadStatus() loadStatus} changes to LoadStatus.LOADED or LoadStatus.FAILED_TO_LOAD.
   *
   * @param listener to remove
   * @return true if the listener was removed
   */
  @Override
  public boolean removeDoneLoadingListener(Runnable listener) {
    return mLoadableInner.removeDoneLoadingListener(listener);
  }

  /**
   * Removes the specified {@link LoadStatusChangedListener} so it is no longer notified when the
   * load status has changed.
   *
   * @param listener to remove
   * @return true if the listener was removed
   */
  @Override
  public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
    return mLoadableInner.removeLoadStatusChangedListener(listener);
  }

  /**
   * Retries loading this object asynchronously. This method will delegate to the wrapped
   * object to load.
   */
  @Override
  public void retryLoadAsync() {
    mLoadableInner.retryLoadAsync();
  }

  /**
   * Sets the {@link #getAttachment} instance with the attachment created after persisting to the server.
   *
   * @param attachment the persisted attachment instance to be used while editing.
   */
  public void setAttachment(Attachment attachment) {
    mAttachment = attachment;
  }

  /**
   * Sets the {@link #getEditState} property.
   *
   * @param editState the EditState to be set.
   */
  public void setEditState(EditState editState) {
    mEditState = editState;
  }

  /**
   * Represents the edit state of the attachment.
   */
  public enum EditState {
    /**
     * Attachment represent a unmodified instance on the server.
     */
    ORIGINAL,
    /**
     * Attachment has been added to the container.
     */
    ADDED,
    /**
     * Attachment has been deleted from the container.
     */
    DELETED
  }

  /**
   * Represents the type of the attachment.
   */
  public enum Type {
    IMAGE,
    VIDEO,
    DOCUMENT,
    OTHER
  }
}
