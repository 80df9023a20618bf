package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreAttachment;
import com.esri.arcgisruntime.internal.jni.CoreElement;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * An attachment belonging to a feature.
 */
public final class Attachment {

    private final CoreAttachment mCoreAttachment;

    /**
     * Private. Instances come only from createFromInternal, which maps a null core attachment to
     * null.
     */
    private Attachment(CoreAttachment coreAttachment) {
        mCoreAttachment = coreAttachment;
    }

    /**
     * Creates the Attachment object from the internal core construct.
     *
     * @param coreAttachment the managed core attachment object
     * @return the public attachment object, or null if coreAttachment is null
     */
    public static Attachment createFromInternal(CoreAttachment coreAttachment) {
        // No cache. Each call returns a new Attachment even for the same core object, so identity
        // comparison does not match equal attachments.
        return (coreAttachment != null) ? new Attachment(coreAttachment) : null;
    }

    /**
     * Asynchronously fetches the attachment data.
     *
     * @return a future providing the attachment data as an input stream
     */
    public ListenableFuture<InputStream> fetchDataAsync() {
        return new CoreResultFuture<InputStream>(mCoreAttachment.fetchDataAsync()) {
            @Override
            public InputStream convertResult(CoreElement coreElement) {
                // The whole attachment is held in memory as a byte array. Each completed fetch
                // yields a fresh stream positioned at its start.
                return new ByteArrayInputStream(
                        coreElement.getByteArray()
                );
            }
        };
    }

    /**
     * Returns the content type of the attachment.
     *
     * @return the content type of the attachment
     */
    public String getContentType() {
        return mCoreAttachment.getContentType();
    }

    /**
     * Returns the ID of the Attachment.
     *
     * @return the ID of the Attachment
     */
    public long getId() {
        return mCoreAttachment.getId();
    }

    public CoreAttachment getInternal() {
        return mCoreAttachment;
    }

    /**
     * Returns the name of the attachment.
     *
     * @return the name of the attachment
     */
    public String getName() {
        return mCoreAttachment.getName();
    }

    /**
     * Returns the size of the attachment.
     *
     * @return the size of the attachment
     */
    public long getSize() {
        return mCoreAttachment.getSize();
    }

    /**
     * Returns whether or not the data for this attachment has been fetched.
     *
     * @return true if the data for this attachment has been fetched
     */
    public boolean hasFetchedData() {
        return mCoreAttachment.hasFetchedData();
    }

}
