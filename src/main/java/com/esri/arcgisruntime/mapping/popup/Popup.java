package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ServiceFeatureTable;
import com.esri.arcgisruntime.internal.concurrent.CoreResultFuture;
import com.esri.arcgisruntime.internal.jni.CoreArrayObservable;
import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.CorePopup;
import com.esri.arcgisruntime.internal.jni.CorePopupDefinition;
import com.esri.arcgisruntime.internal.jni.CorePopupField;
import com.esri.arcgisruntime.internal.jni.CoreSymbol;
import com.esri.arcgisruntime.internal.jni.p1_2;
import com.esri.arcgisruntime.internal.jni.ElementType;
import com.esri.arcgisruntime.internal.util.f0_2;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.ResultListConverter;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.j_2;
import com.esri.arcgisruntime.loadable.Loadable;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.portal.Portal;
import com.esri.arcgisruntime.portal.PortalItem;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Popup built from a {@link #getPopupDefinition() PopupDefinition} and a {@link #getGeoElement() geo-element}. Its
 * content is given by a {@link #getTitle() title}, a {@link #getDescription() description} and
 * {@link #getEvaluatedElements() evaluated elements}.
 */
public final class Popup {

  private final CorePopup mCorePopup;

  private PopupDefinition mPopupDefinition;
  private final GeoElement mGeoElement;
  /**
   * This keeps the observable list on which the listeners were registered, so the registration
   * stays tied to this popup.
   */
  private CoreArrayObservable mRequestables;

  /**
   * Loadables mirroring the requestables of the internal popup.
   */
  private final List<Loadable> mRequestLoadable = new CopyOnWriteArrayList<>();

  /**
   * The geo element is taken from the core popup and cast. A ClassCastException follows if it is
   * not a GeoElement.
   */
  private Popup(CorePopup corePopup) {
    mCorePopup = corePopup;
    mGeoElement = (GeoElement) CoreElementMapper.fromCoreElement(mCorePopup.d());
    // registerListeners reads mCorePopup, so it must run after the core popup is assigned, in
    // every constructor.
    registerListeners();
  }

  /**
   * Constructs an instance of a Popup.
   *
   * @param geoElement  element associated with the Popup
   */
  public Popup(GeoElement geoElement) {
    ArgumentChecks.checkNotNull(geoElement, "geoElement");
    mGeoElement = geoElement;
    // Each public constructor builds its own core popup from the element.
    mCorePopup = createCorePopup(geoElement);
    registerListeners();
  }

  /**
   * Constructs an instance of a Popup.
   *
   * @param geoElement  the element whose attributes are shown in the Popup
   * @param popupDefinition  the definition to use, may be null
   */
  public Popup(GeoElement geoElement, PopupDefinition popupDefinition) {
    ArgumentChecks.checkNotNull(geoElement, "geoElement");
    mGeoElement = geoElement;
    mCorePopup = createCorePopup(geoElement, popupDefinition);
    registerListeners();
  }

  private static CorePopup createCorePopup(GeoElement geoElement) {
    ArgumentChecks.checkNotNull(geoElement, "geoElement");
    CoreElement coreElement = CoreElementMapper.toCoreElement(geoElement);
    return CorePopup.a(coreElement);
  }

  private static CorePopup createCorePopup(GeoElement geoElement, PopupDefinition popupDefinition) {
    ArgumentChecks.checkNotNull(geoElement, "geoElement");
    CoreElement coreElement = CoreElementMapper.toCoreElement(geoElement);
    // A null definition passes a null core definition through.
    CorePopupDefinition corePopupDefinition = popupDefinition != null ? popupDefinition.getInternal() : null;
    return new CorePopup(coreElement, corePopupDefinition);
  }

  // Keeps mRequestLoadable in step with the internal list of requestables.
  private void registerListeners() {
    mRequestables = mCorePopup.g();
    mRequestables.a(new a_2(this, 0));
    // Removals go to removeRequestable, which keeps mRequestLoadable at the same positions as the
    // core list.
    mRequestables.a((p1_2) (index, coreElement) -> removeRequestable(index, coreElement));
  }

  /**
   * The index is a position in the core list. After the cast to int it must lie between 0 and the
   * current size, or List.add throws IndexOutOfBoundsException.
   */
  private void insertRequestable(long index, CoreElement coreElement) {
    // A null element adds nothing to the list.
    if (coreElement == null) {
      return;
    }
    ElementType type = coreElement.d();
    Object requestable;
    // Only service feature tables, portal items and portals are mapped. Any other type throws
    // UnsupportedOperationException.
    if (type.equals(ElementType.SERVICEFEATURETABLE)) {
      requestable = ServiceFeatureTable.createFromInternal(coreElement.a2());
    } else if (type.equals(ElementType.PORTALITEM)) {
      requestable = PortalItem.createFromInternal(coreElement.G1());
    } else if (type.equals(ElementType.PORTAL)) {
      requestable = Portal.createFromInternal(coreElement.F1());
    } else {
      throw new UnsupportedOperationException(type + " not supported yet");
    }
    // Iterators of this copy-on-write list see a snapshot, so inserts from callbacks do not
    // disturb a loop already running.
    mRequestLoadable.add((int) index, (Loadable) requestable);
  }

  @SuppressWarnings("unused")
  private void removeRequestable(long index, CoreElement coreElement) {
    // Removal goes by position only. The element argument is not consulted.
    mRequestLoadable.remove((int) index);
  }

  // Called when a requestable is added to the internal popup.
  public static void forwardRequestable(Popup popup, long index, CoreElement coreElement) {
    // popup must not be null, or this throws NullPointerException.
    popup.insertRequestable(index, coreElement);
  }

  public static Popup createFromInternal(CorePopup corePopup) {
    if (corePopup == null) {
      return null;
    }
    // A new wrapper is created on every call; nothing is cached for core popups.
    return new Popup(corePopup);
  }

  /**
   * Replaces the substitution expressions in the given text with values from this Popup.
   *
   * @param expression to be substituted with values on this Popup
   * @return the substituted text, or the input itself if it is null or empty
   */
  public String evaluateText(String expression) {

    if (f0_2.b(expression)) {
      return expression;
    }
    
    String result = mCorePopup.a(expression);
    return result;
  }

  /**
   * Evaluates the expressions of this Popup.
   *
   * @return The list of evaluations.
   */
  public ListenableFuture<List<PopupExpressionEvaluation>> evaluateExpressionsAsync() {
    // Each call yields a new future. The override turns the core result into the Java list of
    // evaluations.
    return new CoreResultFuture<List<PopupExpressionEvaluation>>(mCorePopup.b()){
      @Override
      public List<PopupExpressionEvaluation> convertResult(CoreElement coreInstance) {
        return ResultListConverter.toList(coreInstance.k());
      }
    };
  }

  /**
   * Returns the description of the {@link PopupDefinition} with its substitution expressions evaluated.
   *
   * @return evaluated description
   */
  public String getDescription() {
    // The same substitution as evaluateText, but without its guard for null or empty text.
    String description = getPopupDefinition().getDescription();
    String substitutedDescription = mCorePopup.a(description);

    return substitutedDescription;

  }

  /**
   * Returns the evaluated elements of this Popup.
   * 
   * @return evaluated elements on this Popup
   */
  public List<PopupElement> getEvaluatedElements() {
    // A new list is converted on each call.
    List<PopupElement> evaluatedFields = ResultListConverter.toList(mCorePopup.c());

    return evaluatedFields;
  }

  /**
   * Returns the formatted String representation for the PopupField.
   * 
   * @param field on the Popup
   * @return formatted String representation for the PopupField
   */
  public String getFormattedValue(PopupField field) {

    CorePopupField corePopupFormat = null;
    // A null field passes a null core field to the formatter.
    if (field != null) {
      corePopupFormat = field.getInternal();
    }

    String FormattedValue = mCorePopup.b(corePopupFormat);

    return FormattedValue;
  }

  /**
   * Returns the GeoElement associated with the Popup
   * 
   * @return GeoElement associated with the Popup
   */
  public GeoElement getGeoElement() {
    return mGeoElement;
  }

  /**
   * Returns the underlying Core instance.
   * 
   * @return internal core instance
   */
  public CorePopup getInternal() {
    return mCorePopup;
  }

  /**
   * Returns <code>PopupDefinition</code> for this Popup.
   * 
   * @return the popupDefinition used by this Popup.
   */
  public PopupDefinition getPopupDefinition() {
    // The definition is kept after the first non-null result. A null result is looked up again on
    // the next call.
    if (mPopupDefinition == null) {
      mPopupDefinition = PopupDefinition.createFromInternal(mCorePopup.f());
    }
    return mPopupDefinition;
  }

  /**
   * Returns the <code>Symbol</code> of this Popup.
   * 
   * @return symbol of this Popup.
   */
  public Symbol getSymbol() {
    // The symbol is converted on every call; nothing is cached.
    CoreSymbol coreSymbol = mCorePopup.h();
    Symbol esriSymbol = j_2.a(coreSymbol);

    return esriSymbol;
  }

  /**
   * Returns this Popup's title.
   * 
   * @return title
   */
  public String getTitle() {
    // The title is read from the core popup each time, so it follows attribute changes.
    String title = mCorePopup.i();

    return title;
  }
}
