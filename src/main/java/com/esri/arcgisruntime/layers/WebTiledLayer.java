package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.internal.concurrent.InternalWrapperCache;
import com.esri.arcgisruntime.internal.jni.CoreWebTiledLayer;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.ResultListConverter;

import java.util.List;

/**
 * A tiled layer whose tile images are retrieved from a web service by means of a URI template.
 */
public class WebTiledLayer extends ServiceImageTiledLayer {

	/**
	 * Used by the wrapper cache to build a wrapper for a core layer it has no wrapper for. It
	 * passes false so the constructor does not add to the cache again.
	 */
	private static final InternalWrapperCache.WrapperCallback<CoreWebTiledLayer, WebTiledLayer>
	WRAPPER_CALLBACK = new InternalWrapperCache.WrapperCallback<CoreWebTiledLayer, WebTiledLayer>() {
		@Override
		public WebTiledLayer create(CoreWebTiledLayer coreObject) {
			return new WebTiledLayer(coreObject, false);
		}
	};
	/**
	 * Must stay declared after WRAPPER_CALLBACK. Static fields initialize in text order, so
	 * declaring this first would hand the cache a null callback.
	 */
	private static final InternalWrapperCache<CoreWebTiledLayer, WebTiledLayer>
	WRAPPER_CACHE = new InternalWrapperCache<>(WRAPPER_CALLBACK);

	private List<String> mSubDomains;
	private final CoreWebTiledLayer mCoreWebTiledLayer;

	/**
	 * The constructors here pass true after creating a fresh core layer. The cache callback passes
	 * false.
	 */
	public WebTiledLayer(CoreWebTiledLayer coreLayer, boolean addToCache) {
		super(coreLayer, false);
		mCoreWebTiledLayer = coreLayer;

		if (addToCache) {
			WRAPPER_CACHE.add(this, coreLayer);
		}
	}

	/**
	 * Constructs a WebTiledLayer with a URI template.
	 * @param templateUri the URI template used to construct a TiledLayer.
	 */
	public WebTiledLayer(String templateUri) {
		this(createCoreLayer(templateUri), true);
	}

	/**
	 * Constructs a WebTiledLayer with a URI template, TileInfo, and Envelope.
	 * @param templateUri the URI template used to construct a TiledLayer.
	 * @param tileInfo the TileInfo used to construct a TiledLayer.
	 * @param fullExtent the Envelope as the external full extent.
	 */
	public WebTiledLayer(String templateUri, TileInfo tileInfo, Envelope fullExtent) {
		this(createCoreLayer(templateUri, tileInfo, fullExtent), true);
	}

	/**
	 * Constructs a WebTiledLayer with a URI template and a list of subDomains.
	 * @param templateUri the URI template used to construct a TiledLayer.
	 * @param subDomains a list of subdomains used to construct a TiledLayer.
	 */
	public WebTiledLayer(String templateUri, Iterable<String> subDomains) {
		this(createCoreLayer(templateUri, subDomains), true);
	}

	/**
	 * Constructs a WebTiledLayer with a URI template, a list of subDomains, TileInfo and Envelope.
	 * @param templateUri the URI template used to construct a TiledLayer.
	 * @param subDomains a list of subdomains used to construct a TiledLayer.
	 * @param tileInfo the TileInfo used to construct a TiledLayer.
	 * @param fullExtent the Envelope as the external full extent.
	 */
	public WebTiledLayer(String templateUri, Iterable<String> subDomains, TileInfo tileInfo, Envelope fullExtent) {
		this(createCoreLayer(templateUri, subDomains, tileInfo, fullExtent), true);
	}

	private static CoreWebTiledLayer createCoreLayer(String templateUri) {
		ArgumentChecks.checkStringNotEmpty(templateUri, "templateUri");
		return new CoreWebTiledLayer(templateUri);
	}

	/**
	 * Only templateUri must be non-empty. A null tileInfo or fullExtent is passed to the core as
	 * null rather than rejected.
	 */
	private static CoreWebTiledLayer createCoreLayer(String templateUri, TileInfo tileInfo, Envelope fullExtent) {
		ArgumentChecks.checkStringNotEmpty(templateUri, "templateUri");
		return new CoreWebTiledLayer(templateUri, tileInfo == null ? null : tileInfo.getInternal(),
				fullExtent != null ? fullExtent.getInternal() : null);
	}

	/**
	 * subDomains is not checked here and goes straight to the core array conversion.
	 */
	private static CoreWebTiledLayer createCoreLayer(String templateUri, Iterable<String> subDomains) {
		ArgumentChecks.checkStringNotEmpty(templateUri, "templateUri");
		return new CoreWebTiledLayer(templateUri, CoreElementMapper.toCoreArray(subDomains, String.class));
	}

	private static CoreWebTiledLayer createCoreLayer(String templateUri, Iterable<String> subDomains,
			TileInfo tileInfo, Envelope fullExtent) {
		ArgumentChecks.checkStringNotEmpty(templateUri, "templateUri");
		return new CoreWebTiledLayer(templateUri, CoreElementMapper.toCoreArray(subDomains, String.class),
				tileInfo == null ? null : tileInfo.getInternal(),
				fullExtent != null ? fullExtent.getInternal() : null);
	}

	/**
	 * Returns the wrapper for the given core layer, or null if the core layer is null.
	 */
	public static WebTiledLayer createFromInternal(CoreWebTiledLayer coreObject) {
		return coreObject != null ? WRAPPER_CACHE.get(coreObject) : null;
	}

	/**
	 * The clone is a new core object, so createFromInternal gives a new wrapper for it. copyTo
	 * then carries over the state kept in the superclass.
	 */
	public WebTiledLayer copy() {
		WebTiledLayer webTiledLayer = createFromInternal((CoreWebTiledLayer) mCoreWebTiledLayer.clone());
		super.copyTo(webTiledLayer);
		return webTiledLayer;
	}

	@Override
	public CoreWebTiledLayer getInternal() {
		return mCoreWebTiledLayer;
	}

	/**
	 * Gets the subdomains of the WebTiledLayer.
	 *
	 * @return The subdomains of the WebTiledLayer.
	 */
	public List<String> getSubDomains() {
		// Read from the core on the first call and reused after that.
		if (mSubDomains == null) {
			mSubDomains = ResultListConverter.toList(mCoreWebTiledLayer.getSubDomains());
		}
		return mSubDomains;
	}

	/**
	 * Gets the URI template used to create the WebTiledLayer.
	 *
	 * @return the URI template used to create the WebTiledLayer.
	 */
	public String getTemplateUri() {
		return mCoreWebTiledLayer.getTemplateURI();
	}

	/**
	 * Not supported by this layer.
	 */
	@Override
	public String getTileUrl(TileKey tileKey) {
		throw new UnsupportedOperationException("Not implemented");
	}

	@Override
	public String getUri() {
		// Always null for this layer. The template is available from getTemplateUri.
		return null;
	}

	/**
	 * Specifies the label for the attribution of the WebTiledLayer.
	 * @param attribution The copyright text associated with the underlying data displayed in
	 * the WebTiledLayer.
	 */
	public void setAttribution(String attribution) {
		mCoreWebTiledLayer.setAttribution(attribution);
	}
}
