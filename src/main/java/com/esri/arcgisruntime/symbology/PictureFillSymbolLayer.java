package com.esri.arcgisruntime.symbology;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.jni.CoreImage;
import com.esri.arcgisruntime.internal.jni.CorePictureFillSymbolLayer;
import com.esri.arcgisruntime.internal.symbology.PictureFillSymbolLayerImpl;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.DrawableConverter;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.io.RemoteResource;
import com.esri.arcgisruntime.io.RequestConfiguration;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.loadable.LoadStatusChangedListener;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.security.Credential;

import java.util.concurrent.Callable;

/**
 * An image-based fill symbol layer, defined by a URI or image.
 */
public final class PictureFillSymbolLayer extends FillSymbolLayer implements RemoteResource, Loadable {

    /**
     * Every loading, remote-resource and tint call goes through this object.
     */
    private final PictureFillSymbolLayerImpl mPictureFillSymbolLayerImpl;
    /**
     * May be null. It is then built on the first getImage call and reused after that.
     */
    private BitmapDrawable mBitmapDrawable;

    /**
     * Create an instance of this class from a URI.
     *
     * @param uri the URI
     */
    public PictureFillSymbolLayer(String uri) {
        // A layer made from a URI has no drawable until getImage builds one.
        this(new PictureFillSymbolLayerImpl(uri), null);
    }

    /**
     * Create an instance of this class from an implementation instance and a drawable.
     *
     * @param impl     the implementation
     * @param drawable a drawable
     */
    private PictureFillSymbolLayer(PictureFillSymbolLayerImpl impl, BitmapDrawable drawable) {
        // The super call must come first, so the impl is built before it and its core is passed
        // up.
        super(impl.getInternal());
        mPictureFillSymbolLayerImpl = impl;
        // Unlike PictureFillSymbol, the drawable's alpha is not applied as opacity here.
        mBitmapDrawable = drawable;
    }

    /**
     * Creates a PictureFillSymbolLayer from a Drawable.
     *
     * @param drawable the bitmap drawable
     * @return the PictureFillSymbolLayer for the given input.
     */
    public static ListenableFuture<PictureFillSymbolLayer> createAsync(final BitmapDrawable drawable) {
        // Checked on the caller's thread, so a null drawable throws at once instead of failing the
        // future.
        ArgumentChecks.checkNotNull(drawable, "drawable");
        final CallableListenableFuture<PictureFillSymbolLayer> future = new CallableListenableFuture<>(new Callable<PictureFillSymbolLayer>() {
            @Override
            public PictureFillSymbolLayer call() {
                // Encoding the drawable to image bytes happens on the background thread, not the
                // caller's.
                final CoreImage coreImage = new CoreImage(DrawableConverter.toImageBytes(drawable));
                // The finally releases the temporary image whether building the layer succeeds or
                // throws.
                try {
                    return new PictureFillSymbolLayer(new PictureFillSymbolLayerImpl(new CorePictureFillSymbolLayer(coreImage)), drawable);
                } finally {
                    coreImage.dispose();
                }
            }
        });
        // The future is returned at once. The layer, or any exception from call(), is delivered
        // through it.
        BackgroundExecutor.getExecutor().submit(future);
        return future;

    }

    /**
     * Creates a PictureFillSymbolLayer from the internal core object.
     *
     * @param core The core PictureFillSymbolLayer object.
     * @return the newly created PictureFillSymbolLayer for the given input.
     */
    public static PictureFillSymbolLayer createFromInternal(CorePictureFillSymbolLayer core) {
        // Each call builds a new wrapper with no drawable.
        return new PictureFillSymbolLayer(PictureFillSymbolLayerImpl.wrap(core), null);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addDoneLoadingListener(Runnable listener) {
        mPictureFillSymbolLayerImpl.addDoneLoadingListener(listener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void addLoadStatusChangedListener(LoadStatusChangedListener listener) {
        this.mPictureFillSymbolLayerImpl.addLoadStatusChangedListener(listener);
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void cancelLoad() {
		mPictureFillSymbolLayerImpl.cancelLoad();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Credential getCredential() {
		return this.mPictureFillSymbolLayerImpl.getCredential();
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
			// Get the bitmap for the image data buffer and return it.
			mBitmapDrawable = DrawableConverter.toDrawable(mPictureFillSymbolLayerImpl.getImageData(), resources);
		}
	    return mBitmapDrawable;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ArcGISRuntimeException getLoadError() {
		return this.mPictureFillSymbolLayerImpl.getLoadError();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LoadStatus getLoadStatus() {
		return mPictureFillSymbolLayerImpl.getLoadStatus();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public RequestConfiguration getRequestConfiguration() {
		return this.mPictureFillSymbolLayerImpl.getRequestConfiguration();
	}

    /**
     * Gets color to tint the image. The color is specified
     * as an int, using <code>android.graphics.Color</code>.
     *
     * @return The color used to tint the image.
     */
    public int getTintColor() {
        // Converts the core color to an Android color int.
        return CoreTypeConverter.fromCoreColor(mPictureFillSymbolLayerImpl.getTintColor());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUri() {
        return mPictureFillSymbolLayerImpl.getUri();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void loadAsync() {
        this.mPictureFillSymbolLayerImpl.loadAsync();
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean removeDoneLoadingListener(Runnable listener) {
		return this.mPictureFillSymbolLayerImpl.removeDoneLoadingListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean removeLoadStatusChangedListener(LoadStatusChangedListener listener) {
		return this.mPictureFillSymbolLayerImpl.removeLoadStatusChangedListener(listener);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void retryLoadAsync() {
		this.mPictureFillSymbolLayerImpl.retryLoadAsync();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setCredential(Credential credential) {
		this.mPictureFillSymbolLayerImpl.setCredential(credential);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setRequestConfiguration(RequestConfiguration configuration) {
		this.mPictureFillSymbolLayerImpl.setRequestConfiguration(configuration);
	}

    /**
     * Set color to tint the image.
     *
     * @param color The color
     */
    public void setTintColor(int color) {
        // Converts the Android color int to the core's color form before storing it.
        mPictureFillSymbolLayerImpl.setTintColor(CoreTypeConverter.toCoreColor(color));
    }
}
