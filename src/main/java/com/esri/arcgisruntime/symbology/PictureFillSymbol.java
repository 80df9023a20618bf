package com.esri.arcgisruntime.symbology;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreFillSymbol;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbol;
import com.esri.arcgisruntime.internal.symbology.PictureFillSymbolImpl;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.DrawableConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.concurrent.Callable;

/**
 * An image based fill symbol, defined by a URI or image.
 */
public final class PictureFillSymbol extends FillSymbol implements RemoteResource, Loadable {

	/**
	 * Every loading, remote-resource and property call goes through this object.
	 */
	private final PictureFillSymbolImpl mPictureFillSymbolImpl;
	/**
	 * Null until createAsync supplies a drawable or getImage builds one. Once set, it is reused.
	 */
	private BitmapDrawable mBitmapDrawable;

	/**
	 * Create an instance of this class from a URI.
	 *
	 * @param uri the URI
	 */
	public PictureFillSymbol(String uri) {
	    // A symbol made from a URI has no drawable yet, so its opacity is not taken from one.
	    this(new PictureFillSymbolImpl(uri));
	}

	/**
	 * Create an instance of this class from an implementation instance.
	 *
	 * @param impl the implementation
	 */
	private PictureFillSymbol(PictureFillSymbolImpl impl) {
		// The super call must come first, so the impl is built before it and its core is cast to
		// the fill symbol core.
		super((CoreFillSymbol) impl.getInternal());
	    mBitmapDrawable = null;
	    mPictureFillSymbolImpl = impl;
	}

	/**
	 * Create an instance of this class from an implementation instance and an image drawable.
	 *
	 * @param impl     the implementation
	 * @param drawable the drawable belonging to the source image
	 */
	private PictureFillSymbol(PictureFillSymbolImpl impl, BitmapDrawable drawable) {
	    // this(impl) leaves the drawable null. It is replaced straight after.
	    this(impl);
	    mBitmapDrawable = drawable;
	    // This constructor accepts null. createAsync never passes null, because it checks the
	    // drawable first.
	    if (mBitmapDrawable != null) {
	        // Runs after the impl field is set, because setOpacity uses it.
	        applyOpacityFromDrawable(mBitmapDrawable);
	    }
	}

    /**
     * Creates a new PictureFillSymbol from a bitmap drawable.
     *
     * @param drawable Bitmap drawable
     * @return a newly created PictureFillSymbol
     */
    public static ListenableFuture<PictureFillSymbol> createAsync(final BitmapDrawable drawable) {
	    // Checked on the caller's thread, so a null drawable throws at once instead of failing the
	    // future.
	    ArgumentChecks.checkNotNull(drawable, "drawable");
	    final CallableListenableFuture<PictureFillSymbol> future = new CallableListenableFuture<>(new Callable<PictureFillSymbol>() {
	        @Override
	        public PictureFillSymbol call() {
	            // Encoding the drawable to image bytes happens on the background thread, not the
	            // caller's.
	            final CoreImage coreImage = new CoreImage(DrawableConverter.toImageBytes(drawable));
	            // The finally releases the temporary image whether building the symbol succeeds or
	            // throws.
	            try {
	                return new PictureFillSymbol(new PictureFillSymbolImpl(new CorePictureFillSymbol(coreImage)),drawable);
	            } finally {
	                coreImage.dispose();
	            }
	        }
	    });
	    // The future is returned at once. The symbol, or any exception from call(), is delivered
	    // through it.
	    BackgroundExecutor.getExecutor().submit(future);
	    return future;

	}

	/**
	 * Creates a PictureFillSymbol from the internal core object.
	 *
	 * @param core internal implementation of a PictureFillSymbol
	 * @return a newly created PictureFillSymbol
	 */
	public static PictureFillSymbol createFromInternal(CorePictureFillSymbol core) {
		// Each call builds a new wrapper with no drawable, so the core's opacity is left as it is.
		return new PictureFillSymbol(PictureFillSymbolImpl.wrap(core));
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addDoneLoadingListener(Runnable listener) {
		mPictureFillSymbolImpl.addDoneLoadingListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
		mPictureFillSymbolImpl.addLoadStatusChangedListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void cancelLoad() {
		mPictureFillSymbolImpl.cancelLoad();
	}

	/**
	 * Gets the rotation angle of the picture (symbol).
	 *
	 * @return The rotation angle of the picture (symbol).
	 */
	public double getAngle() {
		return mPictureFillSymbolImpl.getAngle();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Credential getCredential() {
		return mPictureFillSymbolImpl.getCredential();
	}

	/**
	 * Gets the height of the bitmap.
	 *
	 * @return The height of the bitmap
	 */
	public float getHeight() {
		return mPictureFillSymbolImpl.getHeight();
	}

	/**
	 * Create an Android Drawable from this object.
	 *
	 * @param resources an application resources object
	 * @return a BitmapDrawable
	 */
	public BitmapDrawable getImage(Resources resources) {
		// Built only on the first call, and only when no drawable was given. Later calls return
		// the cached one and ignore the resources argument.
		if (mBitmapDrawable == null) {
			// Get the bitmap from the image data of the symbol.
			mBitmapDrawable = DrawableConverter.toDrawable(mPictureFillSymbolImpl.getImageData(), resources);
		}
	    return mBitmapDrawable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ArcGISRuntimeException getLoadError() {
		return mPictureFillSymbolImpl.getLoadError();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LoadStatus getLoadStatus() {
		return mPictureFillSymbolImpl.getLoadStatus();
	}

	/**
	 * Gets the opacity for the symbol, from 0.0 (transparent) to 1.0 (opaque).
	 *
	 * @return Opacity of the symbol.
	 */
	public float getOpacity() {
		return mPictureFillSymbolImpl.getOpacity();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RequestConfiguration getRequestConfiguration() {
		return mPictureFillSymbolImpl.getRequestConfiguration();
	}

	/**
	 * Gets the scale factor in the X direction.
	 *
	 * @return The scale factor in the X direction.
	 */
	public double getScaleX() {
		return mPictureFillSymbolImpl.getScaleX();
	}

	/**
	 * Gets the scale factor in the Y direction.
	 *
	 * @return The scale factor in the Y direction.
	 */
	public double getScaleY() {
		return mPictureFillSymbolImpl.getScaleY();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getUri() {
		return mPictureFillSymbolImpl.getUri();
	}

	/**
	 * Gets the width of the bitmap.
	 *
	 * @return The width of the bitmap
	 */
	public float getWidth() {
		return mPictureFillSymbolImpl.getWidth();
	}

	/**
	 * Loads the symbol asynchronously.
	 */
	@Override
	public void loadAsync() {
		mPictureFillSymbolImpl.loadAsync();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean removeDoneLoadingListener(Runnable listener) {
		return mPictureFillSymbolImpl.removeDoneLoadingListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
		return mPictureFillSymbolImpl.removeLoadStatusChangedListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void retryLoadAsync() {
		mPictureFillSymbolImpl.retryLoadAsync();
	}

	/**
	 * Set the rotation angle of the picture (symbol).
	 *
	 * @param angle The rotation angle of the picture (symbol).
	 */
	public void setAngle(double angle) {
		mPictureFillSymbolImpl.setAngle(angle);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCredential(Credential credential) {
		mPictureFillSymbolImpl.setCredential(credential);
	}

	/**
	 * Sets the height of the bitmap.
	 *
	 * @param height height of the bitmap
	 */
	public void setHeight(float height) {
		mPictureFillSymbolImpl.setHeight(height);
	}

	/**
	 * Sets the opacity for the symbol, from 0.0 (transparent) to 1.0 (opaque).
	 *
	 * @param opacity Opacity of the symbol.
	 */
	public void setOpacity(float opacity) {
		mPictureFillSymbolImpl.setOpacity(opacity);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setRequestConfiguration(RequestConfiguration configuration) {
		mPictureFillSymbolImpl.setRequestConfiguration(configuration);
	}

	/**
	 * Sets the scale factor in the X direction.
	 *
	 * @param scale factor in the X direction
	 */
	public void setScaleX(double scale) {
		mPictureFillSymbolImpl.setScaleX(scale);
	}

	/**
	 * Sets the scale factor in the Y direction.
	 *
	 * @param scale factor in the Y direction
	 */
	public void setScaleY(double scale) {
		mPictureFillSymbolImpl.setScaleY(scale);
	}

	/**
	 * Sets a width for the bitmap.
	 *
	 * @param width width of the bitmap
	 */
	public void setWidth(float width) {
		mPictureFillSymbolImpl.setWidth(width);
	}

	/**
	 * Converts this symbol into a MultilayerPolygonSymbol.
	 *
	 * @return a MultilayerPolygonSymbol
	 */
	public MultilayerPolygonSymbol toMultilayerSymbol() {
		return mPictureFillSymbolImpl.toMultilayerSymbol();
	}

	// Takes the opacity of the symbol from the alpha of the drawable.
	@SuppressLint("NewApi")
	private void applyOpacityFromDrawable(BitmapDrawable drawable) {
		// Maps the 0..255 alpha to 0.0..1.0 opacity: 255 gives 1.0 and 128 gives about 0.502.
		// Dividing by a float avoids integer division, which would give 0 for every alpha below
		// 255.
		setOpacity(drawable.getAlpha() / 255.0f);
	}
}
