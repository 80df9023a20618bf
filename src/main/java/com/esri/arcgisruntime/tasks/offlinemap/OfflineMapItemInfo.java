/*
 * Wraps a native item-info object: the title, description, snippet, access and terms-of-use
 * strings pass straight through to it, while tags and thumbnail bytes are cached on the Java side.
 * The tag list is built once over the native tag vector, and the thumbnail bytes are converted
 * once from the native image and then reused.
 */
package com.esri.arcgisruntime.tasks.offlinemap;

import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CoreOfflineMapItemInfo;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreVectorList;
import com.esri.arcgisruntime.internal.util.ImageBytesConverter;

import java.util.List;

/**
 * Supplies information about the offline map item (such as title, description and so on) when the offline map is saved as an item in a portal.
 */
public final class OfflineMapItemInfo {

    /**
     * Created on the first getTags call and returned by every later call.
     */
    private List<String> mTags;
    /**
     * Filled either by setThumbnailData or by the first getThumbnailData that finds a native
     * image.
     */
    private byte[] mThumbnailData;
    private CoreOfflineMapItemInfo mCoreOfflineMapItemInfo;

    /**
     * Creates an empty metadata document.
     */
    public OfflineMapItemInfo() {
        this(new CoreOfflineMapItemInfo());
    }

    private OfflineMapItemInfo(CoreOfflineMapItemInfo coreOfflineMapItemInfo) {
        mCoreOfflineMapItemInfo = coreOfflineMapItemInfo;
    }

    /**
     * Null input gives null, so a missing native value passes through unchanged.
     */
    public static OfflineMapItemInfo createFromInternal(CoreOfflineMapItemInfo coreOfflineMapItemInfo) {
        return coreOfflineMapItemInfo != null ? new OfflineMapItemInfo(coreOfflineMapItemInfo) : null;
    }

    public String getAccessInformation() {
        return mCoreOfflineMapItemInfo.getAccessInformation();
    }

    public String getDescription() {
        return mCoreOfflineMapItemInfo.getDescription();
    }

    public CoreOfflineMapItemInfo getInternal() {
        return mCoreOfflineMapItemInfo;
    }

    public String getSnippet() {
        return mCoreOfflineMapItemInfo.getSnippet();
    }

    public List<String> getTags() {
        if (mTags == null) {
            mTags = new CoreVectorList<>(mCoreOfflineMapItemInfo.getTags());
        }
        return mTags;
    }

    public String getTermsOfUse() {
        return mCoreOfflineMapItemInfo.getTermsOfUse();
    }

    /**
     * Returns the thumbnail of the item in the portal.
     *
     * @return thumbnail of the item
     */
    public byte[] getThumbnailData() {
        // While no thumbnail exists natively, the cache stays null and each call asks the native
        // object again.
        if (mThumbnailData == null) {
            CoreImage thumbnail = mCoreOfflineMapItemInfo.getThumbnail();
            if (thumbnail != null) {
                mThumbnailData = ImageBytesConverter.toBytes(thumbnail);
                // Only the converted bytes are kept, so the native image is disposed right after
                // conversion.
                thumbnail.dispose();
            }
        }
        return mThumbnailData;
    }

    public String getTitle() {
        return mCoreOfflineMapItemInfo.getTitle();
    }

    public void setAccessInformation(String accessInformation) {
        mCoreOfflineMapItemInfo.setAccessInformation(accessInformation);
    }

    public void setDescription(String description) {
        mCoreOfflineMapItemInfo.setDescription(description);
    }

    public void setSnippet(String snippet) {
        mCoreOfflineMapItemInfo.setSnippet(snippet);
    }

    public void setTermsOfUse(String termsOfUse) {
        mCoreOfflineMapItemInfo.setTermsOfUse(termsOfUse);
    }

    /**
     * Sets the thumbnail of the item in the portal.
     *
     * @param thumbnailData thumbnail data of the item
     */
    public void setThumbnailData(byte[] thumbnailData) {
        // Null or empty arrays are rejected before the cache or the native object changes, which
        // keeps the two in step.
        ArgumentChecks.checkNotEmpty(thumbnailData, "thumbnailData");
        mThumbnailData = thumbnailData;
        mCoreOfflineMapItemInfo.setThumbnail(new CoreImage(thumbnailData));
    }

    public void setTitle(String title) {
        mCoreOfflineMapItemInfo.setTitle(title);
    }
}
