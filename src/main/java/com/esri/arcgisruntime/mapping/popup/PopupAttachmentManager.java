package com.esri.arcgisruntime.mapping.popup;

import android.graphics.Bitmap;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.Attachment;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * An PopupAttachmentManager object is used in conjunction with the Popup class to manage the attachments of
 * ArcGISFeature child objects of the ArcGISFeature associated with a Popup.
 * <p>
 * You can create a PopupAttachmentManager object by calling PopupAttachmentManager(ArcGISFeature) and supplying it with
 * an ArcGISFeature object with attachments.
 */
public final class PopupAttachmentManager {

  private ArcGISFeature mArcGISFeature;
  private List<PopupAttachment> mMutableAttachments;
  private List<PopupAttachment> mDeletedAttachments;

  /**
   * Initializes a new PopupAttachmentManager object given feature.
   *
   * @param arcGISFeature an ArcGISFeature associated with a Popup.
   */
  public PopupAttachmentManager(ArcGISFeature arcGISFeature) {
    mMutableAttachments = new ArrayList<>();
    mDeletedAttachments = new ArrayList<>();
    ArgumentChecks.checkNotNull(arcGISFeature, "arcGISFeature");
    mArcGISFeature = arcGISFeature;
  }

  
  public static ArcGISFeature getArcGISFeature( PopupAttachmentManager popupAttachmentManager) {
        return popupAttachmentManager.mArcGISFeature;
    }
  
  private void addMutableAttachment( PopupAttachment attachment) {
        synchronized (mMutableAttachments) {
          mMutableAttachments.add(attachment);
        }
    }

  private List<PopupAttachment> copyMutableAttachments() {
    synchronized (mMutableAttachments) {
      return new ArrayList<>(mMutableAttachments);
    }
  }
  
  public static List getMutableAttachments( PopupAttachmentManager popupAttachmentManager) {
        return popupAttachmentManager.mMutableAttachments;
    }
  
  public static List getDeletedAttachments( PopupAttachmentManager popupAttachmentManager) {
        return popupAttachmentManager.mDeletedAttachments;
    }

  /**
   * Creates a PopupAttachment from a Bitmap and adds it to the list of attachments.
   * Attachment will be uploaded to the server when applyChangesAsync() is called.
   *
   * @param name   name of the attachment.
   * @param image  a Bitmap instance used to create the attachment.
   * @param format format of the image.
   * @return PopupAttachment that was created from the Bitmap.
   * @throws IOException Throws if I/O error occurs while writing bitmap to a temporary file.
   */
  public PopupAttachment addAttachment(String name, Bitmap image, Bitmap.CompressFormat format)
      throws IOException {
    ArgumentChecks.checkNotNull(image, "image");
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    image.compress(format, 100, stream);
    String contentType = format == Bitmap.CompressFormat.PNG ? "image/png"
        : format.name().startsWith("WEBP") ? "image/webp" : "image/jpeg";
    PopupAttachment attachment = new PopupAttachment(stream.toByteArray(), name, contentType);
    addMutableAttachment(attachment);
    return attachment;
  }

  /**
   * Creates a PopupAttachment from an InputStream and adds it to the list of attachments.
   * Attachment will be uploaded to the server when applyChangesAsync() is called.
   *
   * @param name        name of the attachment including the extension.
   * @param contentType the MIME content type of the attachment.
   * @param inputStream the input stream "piped" into the attachment.
   * @return a managed PopupAttachment that was created from the input stream.
   * @throws IOException Throws if I/O error occurs while writing input stream to a temporary file.
   */
  public PopupAttachment addAttachment(String name, String contentType, InputStream inputStream) throws IOException {
    byte[] bytes = FileUtils.readStream(inputStream);
    PopupAttachment attachment = new PopupAttachment(bytes, name, contentType);
    addMutableAttachment(attachment);
    return attachment;
  }

  /**
   * Asynchronously applies all the managed edits such as attachment additons/deletions
   * to the server-side row.
   */
  public ListenableFuture<Void> applyChangesAsync() {

    final CallableListenableFuture<Void> future = new CallableListenableFuture<>(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        Exception lastError = null;
        for (PopupAttachment attachment : copyMutableAttachments()) {
          switch (attachment.getEditState()) {
            case ADDED:
              byte[] data = null;
              try {
                data = FileUtils.readFile(new File(attachment.getFilePath()));
              } catch (IOException e) {
                lastError = e;
              }
              if (data != null) {
                // Add the attachment and retrieve the corresponding attachment instance.
                Future<Attachment> addAttachmentFuture = getArcGISFeature(PopupAttachmentManager.this).addAttachmentAsync(data,
                                    attachment.getContentType(), attachment.getName());
                try {
                  attachment.setAttachment(addAttachmentFuture.get());
                  attachment.setEditState(PopupAttachment.EditState.ORIGINAL);
                }
                catch (ExecutionException e) {
                  lastError = e;
                }
              }
              break;
            case ORIGINAL:
            case DELETED:
              break;
          }
        }
        ArrayList<Attachment> realDeletedAttachments = new ArrayList<>();
        final ArrayList<PopupAttachment> sentDeletedAttachments = new ArrayList<>();
        synchronized (getMutableAttachments(PopupAttachmentManager.this)) {
          for (PopupAttachment attachment : (List<PopupAttachment>) getDeletedAttachments(PopupAttachmentManager.this)) {
            if (attachment.getEditState() == PopupAttachment.EditState.DELETED && attachment.getAttachment() != null) {
              realDeletedAttachments.add(attachment.getAttachment());
              sentDeletedAttachments.add(attachment);
            }
          }
        }
        if (!realDeletedAttachments.isEmpty()) {
          Future<Void> deleteAttachmentsFuture = getArcGISFeature(PopupAttachmentManager.this).deleteAttachmentsAsync(realDeletedAttachments);
          try {
            deleteAttachmentsFuture.get();
            synchronized (getMutableAttachments(PopupAttachmentManager.this)) {
              getDeletedAttachments(PopupAttachmentManager.this).removeAll(sentDeletedAttachments);
            }
          } catch (ExecutionException e) {
            lastError = e;
          }
        }
        if (lastError != null) {
          throw lastError;
        }
        return null;
      }
    });

    BackgroundExecutor.getExecutor().execute(future);

    return future;
  }

  /**
   * Deletes a PopupAttachment from the list of attachments.
   * If the attachment represents an instance on the server, then it is deleted when applyChangesAsync() is called.
   *
   * @param attachment the attachment to be deleted.
   */
  public void deleteAttachment(PopupAttachment attachment) {
    synchronized (mMutableAttachments) {
      if (attachment == null || !mMutableAttachments.contains(attachment)) {
        return;
      }
      if (attachment.getEditState() != PopupAttachment.EditState.ADDED) {
        mDeletedAttachments.add(attachment);
      }
      attachment.setEditState(PopupAttachment.EditState.DELETED);
      mMutableAttachments.remove(attachment);
    }
  }

  /**
   * Asynchronously retrieves and adds the attachments under the PopupAttachmentManager.
   */
  public ListenableFuture<List<PopupAttachment>> fetchAttachmentsAsync() {

    final CallableListenableFuture<List<PopupAttachment>> future = new CallableListenableFuture<>(new Callable<List<PopupAttachment>>() {
      @Override
      public List<PopupAttachment> call() throws InterruptedException, ExecutionException {
        Future<List<Attachment>> getAttachments = getArcGISFeature(PopupAttachmentManager.this).fetchAttachmentsAsync();
        List<Attachment> attachments = getAttachments.get();
        synchronized (getMutableAttachments(PopupAttachmentManager.this)) {
          if (getMutableAttachments(PopupAttachmentManager.this).size() == 0) {
            for (Attachment att : attachments) {
              getMutableAttachments(PopupAttachmentManager.this).add(new PopupAttachment(att));
            }
          } else {
            for (Attachment att : attachments) {
              boolean isAttPresent = false;
              for (PopupAttachment attach : (List<PopupAttachment>) getMutableAttachments(PopupAttachmentManager.this)) {
                if (attach.getAttachment() != null && att.getId() == attach.getAttachment().getId()) {
                  isAttPresent = true;
                  break;
                }
              }
              if (!isAttPresent) {
                getMutableAttachments(PopupAttachmentManager.this).add(new PopupAttachment(att));
              }
            }
          }
        }
        return getMutableAttachments(PopupAttachmentManager.this);
      }
    });

    BackgroundExecutor.getExecutor().execute(future);

    return future;
  }

  /**
   * Returns a list of PopupAttachments filtered on the basis of whether the content type
   * of the attachment represents an image, a video or a document type, and sorts it alphabetically.
   *
   * @return a list of PopupAttachments filtered on the basis of whether the content type
   * of the attachment represents an image, a video or a document type, and sorts it alphabetically
   */
  public List<PopupAttachment> filterAttachments() {
    List<PopupAttachment> filteredAttachments = new ArrayList<>();
    for (PopupAttachment attachment : new CopyOnWriteArrayList<>(mMutableAttachments)) {
      if (attachment.getContentType().equals("image/jpg") ||
          attachment.getContentType().equals("image/jpeg") ||
          attachment.getContentType().equals("image/pjpeg") ||
          attachment.getContentType().equals("image/png") ||
          attachment.getContentType().equals("image/gif") ||
          attachment.getContentType().equals("image/webp") ||
          attachment.getContentType().equals("video/quicktime") ||
          attachment.getType() == PopupAttachment.Type.DOCUMENT) {
        filteredAttachments.add(attachment);
      }
    }
    Collections.sort(filteredAttachments, new Comparator<PopupAttachment>() {
      @Override
      public int compare(PopupAttachment lhs, PopupAttachment rhs) {
        return lhs.getName().compareTo(rhs.getName());
      }
    });
    return filteredAttachments;
  }
  
  /**
   * Retrieves a list of managed attachments, which consist of PopupAttachment objects
   * (that hold attachment data such as the attachment name, content type, byte size,
   * and so on).
   * @return a list of managed attachments, which consist of PopupAttachment objects
   * (that hold attachment data such as the attachment name, content type, byte size,
   * and so on)
   */
  public List<PopupAttachment> getAttachments() {
    return new CopyOnWriteArrayList<>(mMutableAttachments);
  }

  /**
   * Reverts any managed attachment changes.
   */
  public void revertChanges() {

    CopyOnWriteArrayList<PopupAttachment> tempAtts = new CopyOnWriteArrayList<>(mMutableAttachments);
    mMutableAttachments.clear();

    for (PopupAttachment attach : tempAtts) {
      if (attach.getEditState() == PopupAttachment.EditState.ORIGINAL) {
        mMutableAttachments.add(attach);
      }
    }

    CopyOnWriteArrayList<PopupAttachment> tempDelAtts = new CopyOnWriteArrayList<>(mDeletedAttachments);
    mDeletedAttachments.clear();

    for (PopupAttachment patt : tempDelAtts) {
      patt.setEditState(PopupAttachment.EditState.ORIGINAL);
      mMutableAttachments.add(patt);
    }
  }
}
