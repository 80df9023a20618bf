package com.esri.arcgisruntime.geometry;

import com.esri.arcgisruntime.internal.jni.CoreMultipart;

/**
 * Multipart is an abstract class which is used to represent all multipart geometry.
 * Multipart geometries consist of one or more sub-geometries called Parts. A part is
 * made up of segments or Control Points that are connected together.
 */
public abstract class Multipart extends Geometry {

    /**
     * This is null when the builder is null or builds no geometry, and getParts needs it non-null.
     */
    public final CoreMultipart mCoreMultipart;

    private ImmutablePartCollection mParts;

    /** Creates a Multipart with the provided MultipartBuilder.
     *
     * @param multipartBuilder The builder used to create a Multipart
     */
    public Multipart(MultipartBuilder multipartBuilder) {
        // The core comes from the geometry the builder produces; without one, mCoreGeometry is
        // left unset.
        if (multipartBuilder != null) {
            Geometry geometry = multipartBuilder.toGeometry();
            if (geometry != null) {
                mCoreGeometry = geometry.getInternal();
                mCoreMultipart = (CoreMultipart)(mCoreGeometry);
                return;
            }
        }
        mCoreMultipart = null;
    }

    public Multipart(CoreMultipart coreMultipart) {
        mCoreGeometry = coreMultipart;
        mCoreMultipart = coreMultipart;
    }

    @Override
    public CoreMultipart getInternal() {
        return (CoreMultipart) super.getInternal();
    }

    /** Provides access to the parts in a Multipart geometry.
     *
     * @return Returns an ImmutablePartCollection that provides access the parts of the Multipart geometry.
     */
    public ImmutablePartCollection getParts() {
        // Created on first use; later calls return the same collection.
        if (mParts == null) {
            mParts = new ImmutablePartCollection(mCoreMultipart.getParts());
        }
        return mParts;
    }
}
