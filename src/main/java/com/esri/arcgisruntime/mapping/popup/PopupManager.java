package com.esri.arcgisruntime.mapping.popup;

import android.content.Context;

import com.esri.arcgisruntime.ArcGISRuntimeException;
import com.esri.arcgisruntime.R;
import com.esri.arcgisruntime.arcgisservices.EditFieldsInfo;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.data.ArcGISFeature;
import com.esri.arcgisruntime.data.ArcGISFeatureTable;
import com.esri.arcgisruntime.data.CodedValue;
import com.esri.arcgisruntime.data.CodedValueDomain;
import com.esri.arcgisruntime.data.ContingencyConstraintViolation;
import com.esri.arcgisruntime.data.ContingencyConstraintViolationType;
import com.esri.arcgisruntime.data.ContingentRangeValue;
import com.esri.arcgisruntime.data.ContingentValue;
import com.esri.arcgisruntime.data.ContingentValuesResult;
import com.esri.arcgisruntime.data.Domain;
import com.esri.arcgisruntime.data.FeatureSubtype;
import com.esri.arcgisruntime.data.FeatureTemplate;
import com.esri.arcgisruntime.data.FeatureType;
import com.esri.arcgisruntime.data.Field;
import com.esri.arcgisruntime.data.FieldGroup;
import com.esri.arcgisruntime.data.InheritedDomain;
import com.esri.arcgisruntime.data.RangeDomain;
import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.geometry.GeometryBuilder;
import com.esri.arcgisruntime.internal.concurrent.BackgroundExecutor;
import com.esri.arcgisruntime.internal.concurrent.CallableListenableFuture;
import com.esri.arcgisruntime.internal.util.NumberUtils;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreElementMapper;
import com.esri.arcgisruntime.internal.util.StringUtils;
import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.mapping.ArcGISMap;
import com.esri.arcgisruntime.mapping.GeoElement;
import com.esri.arcgisruntime.symbology.Symbol;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Wraps one Popup for viewing and editing. Table-based behaviour (field map, feature types,
 * contingent values, attachments, saving) applies only when the geo-element is an ArcGISFeature.
 * For any other geo-element the table and feature stay null and those checks are skipped.
 */
public final class PopupManager {
  private static final String PREFIX_FOR_EXPRESSION_FIELDS = "expression/";
  private static final int SYMBOL_SIZE = 192;
  private static final int DPI_DIVISOR = 2;

  private final Popup mPopup;
  private final ArcGISFeature mArcGISFeature;
  private final ArcGISFeatureTable mArcGISFeatureTable;
  /**
   * Holds field-level errors only, keyed by popup field. Contingency errors live in the field
   * group maps, so an empty map here does not by itself make the geo-element valid.
   */
  private final Map<PopupField, ArcGISRuntimeException> mFieldValidationErrors = new HashMap<>();
  /**
   * Snapshot of all attributes taken by startEditing. cancelEditing restores from it, and it is
   * cleared whenever editing stops.
   */
  private final Map<String, Object> mOriginalAttributes = new HashMap<>();
  private final Map<String, Field> mFieldMap = new HashMap<>();
  private final Map<String, PopupField> mPopupFieldMap = new HashMap<>();
  private final Map<String, ArcGISRuntimeException> mFieldGroupValidationErrors = new HashMap<>();
  private final Map<String, ArcGISRuntimeException> mFieldGroupValidationWarnings = new HashMap<>();
  private final Map<String, ArcGISRuntimeException> mGeoElementValidationWarnings = new HashMap<>();

  private GeoElementWarningsChangedListener mGeoElementWarningsChangedListener;
  private GeoElementContingencyValidationErrorsChangedListener mContingencyValidationErrorsChangedListener;
  private GeoElementContingencyValidationWarningsChangedListener mContingencyValidationWarningsChangedListener;
  private FeatureTypeChangedListener mFeatureTypeChangedListener;
  private GeoElementValidityChangedListener mValidityChangedListener;
  /**
   * Null until first requested, then cached for the life of the manager.
   */
  private List<PopupField> mEditableFields = null;
  private List<PopupField> mDisplayFields = null;
  private boolean mIsEditing;
  private Context mContext;
  private PopupAttachmentManager mAttachmentManager;
  private FeatureType mFeatureType;
  /**
   * Null until a field group lookup first happens with contingent values loaded; built at most
   * once.
   */
  private Map<String, List<FieldGroup>> mFieldGroupsForFieldCache;

  public PopupManager(Context context, Popup popup) {
    ArgumentChecks.notNull(context, "context");
    ArgumentChecks.notNull(popup, "popup");
    // Keeping the application context instead of the one passed in means the manager never holds
    // on to an Activity.
    mContext = context.getApplicationContext();
    mPopup = popup;
    final GeoElement geoElement = mPopup.getGeoElement();
    if (geoElement instanceof ArcGISFeature) {
      mArcGISFeature = (ArcGISFeature) geoElement;
      mArcGISFeatureTable = mArcGISFeature.getFeatureTable();
    } else {
      mArcGISFeature = null;
      mArcGISFeatureTable = null;
    }

    if (mArcGISFeature != null && mArcGISFeatureTable.hasAttachments()) {
      mAttachmentManager = new PopupAttachmentManager(mArcGISFeature);
    }

    // Field map enable lookups based on field name rather than field alias.
    if (mArcGISFeatureTable != null) {
      // This cast holds because the table is non-null only when the geo-element is an
      // ArcGISFeature.
      FeatureSubtype featureSubtype = ((ArcGISFeature) mPopup.getGeoElement()).getFeatureSubtype();

      // Use field overrides (if present) defined on subtype in the field map
      if (featureSubtype != null && !featureSubtype.getFieldOverrides().isEmpty()) {
        // Subtype overrides replace the layer's fields entirely rather than merging with them. A
        // layer field missing from the overrides is then unknown to getField and is treated as
        // having no field.
        for (Field field : featureSubtype.getFieldOverrides()) {
          mFieldMap.put(field.getName(), field);
        }
      } else { // otherwise use fields defined on the layer
        for (Field field : mArcGISFeatureTable.getFields()) {
          mFieldMap.put(field.getName(), field);
        }
      }

      if (StringUtils.isNotEmpty(mArcGISFeatureTable.getTypeIdField())) {

        // Matching uses equals on the boxed values, so the attribute must have the same Java type
        // as the type id. For example, a Short 1 never equals an Integer 1. With no match
        // mFeatureType stays null and domains come from the fields alone.
        Object typeIdValue = geoElement.getAttributes().get(mArcGISFeatureTable.getTypeIdField());
        for (FeatureType featureType : mArcGISFeatureTable.getFeatureTypes()) {
          final Object id = featureType.getId();
          if (id != null && id.equals(typeIdValue)) {
            mFeatureType = featureType;
            break;
          }
        }
      }
    }
    if (mPopup.getPopupDefinition() != null) {
      for (PopupField popupField : mPopup.getPopupDefinition().getFields()) {
        // Keyed by field name; if two popup fields share a name, the later one wins.
        mPopupFieldMap.put(popupField.getFieldName(), popupField);
      }
    }

    // Must run last, since validation reads the field map, the popup field map and the feature
    // type set above.
    validateAllFields();
  }

  /**
   * Validates a single numeric field. String fields should be handle by the caller.
   * CodedValueDomains are handled as warnings and should be handled in conjunction with
   * any errors.
   *
   * @param fieldType field type
   * @param value field value
   * @return ArcGISRuntimeException if invalid
   */
  private ArcGISRuntimeException checkNumericRange(Field.Type fieldType, Object value) {
    // Only SHORT, INTEGER, FLOAT and DOUBLE have limits; every other type passes this check.
    boolean bounded = false;
    double minValue = 0;
    double maxValue = 0;
    switch (fieldType) {
      case SHORT:
        bounded = true;
        minValue = Short.MIN_VALUE;
        maxValue = Short.MAX_VALUE;
        break;
      case INTEGER:
        bounded = true;
        minValue = Integer.MIN_VALUE;
        maxValue = Integer.MAX_VALUE;
        break;
      case FLOAT:
        bounded = true;
        // Float.MIN_VALUE is the smallest positive float, so the lower bound is the negated
        // maximum. The same applies to DOUBLE below.
        minValue = -Float.MAX_VALUE;
        maxValue = Float.MAX_VALUE;
        break;
      case DOUBLE:
        bounded = true;
        minValue = -Double.MAX_VALUE;
        maxValue = Double.MAX_VALUE;
        break;
    }
    if (bounded) {
      if (NumberUtils.isNumeric(value)) {
        double number = NumberUtils.toDouble(value);
        // Example: 40000 in a SHORT field is above 32767 and is rejected. Limits are compared as
        // doubles, so INTEGER bounds are exact.
        if (number < minValue || number > maxValue) {
          String errorMessage = String
              .format(mContext.getString(R.string.arcgisruntime_error_out_of_range),
                  Double.toString(minValue),
                  Double.toString(maxValue));
          return new ArcGISRuntimeException(ErrorCode.VALUE_OUT_OF_RANGE.getValue(),
              ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
              errorMessage, null, null);
        }
      } else {
        // A non-numeric value in a numeric field reports the out-of-range code, but with the "must
        // be numeric" message.
        return new ArcGISRuntimeException(ErrorCode.VALUE_OUT_OF_RANGE.getValue(),
            ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
            mContext.getString(R.string.arcgisruntime_error_field_must_be_numeric), null, null);
      }
    }
    return null;
  }

  /**
   * Returns one exception naming every field group of this field that has an entry in the error or
   * warning map, or null if none do.
   */
  private ArcGISRuntimeException getContingencyError(PopupField popupField,
      ContingencyConstraintViolationType errorType) {
    List<FieldGroup> fieldGroups = getFieldGroupsForField(popupField);

    // bail if nothing to do
    if (fieldGroups.isEmpty()) {
      return null;
    }

    // Pick the error or warning. Then check each field group associated with this field.
    final Map<String, ArcGISRuntimeException> targetMap = errorType == ContingencyConstraintViolationType.ERROR
        ? mFieldGroupValidationErrors
        : mFieldGroupValidationWarnings;
    return collectContingencyErrors(targetMap, fieldGroups);
  }

  private ArcGISRuntimeException createGroupContingencyError(String fieldGroupName) {
    final String s = mContext.getResources()
        .getQuantityString(R.plurals.arcgisruntime_contingency_validation_for_field_group, 1, fieldGroupName);
    return new ArcGISRuntimeException(ErrorCode.CONTINGENCY_VALIDATION_FAILURE.getValue(),
        ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, s, null, null);
  }

  private ArcGISRuntimeException createGroupsContingencyError(List<String> fieldGroupNames) {
    //if single name, delegate to single name variant
    if (fieldGroupNames.size() == 1) {
      return createGroupContingencyError(fieldGroupNames.get(0));
    }

    // Example: groups "A" and "B" give the text "A,B" with quantity 2, which selects the plural
    // form.
    String groupNames = StringUtils.join(fieldGroupNames, ",");
    final String s = mContext.getResources()
        .getQuantityString(R.plurals.arcgisruntime_contingency_validation_for_field_group, fieldGroupNames.size(),
            groupNames);
    return new ArcGISRuntimeException(ErrorCode.CONTINGENCY_VALIDATION_FAILURE.getValue(),
        ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME, s, null, null);
  }

  private ArcGISRuntimeException collectContingencyErrors(
      Map<String, ArcGISRuntimeException> contingencyErrorsMap,
      List<FieldGroup> fieldGroups) {
    // Keeps the order of fieldGroups, which is the definition order from buildFieldGroupCache.
    ArrayList<String> fieldGroupNames = new ArrayList<>(fieldGroups.size());
    for (FieldGroup fieldGroup : fieldGroups) {
      ArcGISRuntimeException existingGroupError = contingencyErrorsMap.get(fieldGroup.getName());
      if (existingGroupError != null) {
        fieldGroupNames.add(fieldGroup.getName());
      }
    }

    if (fieldGroupNames.size() > 0) {
      return createGroupsContingencyError(fieldGroupNames);
    }
    return null;
  }

  /*
   * Resolves the contingent range value of a field. If the field is in a single field group, the first contingent
   * value of that field group is used. If the field is in multiple field groups, the first of the contingent values for
   * all field groups is used. Returns null if that value is not a range.
   */
  private ContingentRangeValue getContingentRangeValue(PopupField popupField) {

    // get contingent values
    ContingentValuesResult contingentValuesResult = getContingentValuesForField(popupField);
    List<FieldGroup> fieldGroups = getFieldGroupsForField(popupField);
    // if field is part of one or more field groups
    if (fieldGroups.size() > 0) {
      List<ContingentValue> contingentValues;
      // it's part of a single field group...
      if (fieldGroups.size() == 1) {
        // find the contingent values for this field group
        FieldGroup fieldGroup = fieldGroups.get(0);
        // Unchecked cast on the per-group map value. Only the first contingent value is
        // considered, and anything other than a range yields null.
        contingentValues = (List<ContingentValue>) contingentValuesResult.getContingentValuesByFieldGroup()
            .get(fieldGroup.getName());
        ContingentValue contingentValue = contingentValues == null || contingentValues.isEmpty()
            ? null
            : contingentValues.get(0);
        return contingentValue instanceof ContingentRangeValue ? (ContingentRangeValue) contingentValue : null;
      } else { // ...it's part of multiple field groups
        // use the contingent values for all field groups
        contingentValues = contingentValuesResult.getContingentValuesAllGroups();
        ContingentValue contingentValue = contingentValues == null || contingentValues.isEmpty()
            ? null
            : contingentValues.get(0);
        return contingentValue instanceof ContingentRangeValue ? (ContingentRangeValue) contingentValue : null;
      }
    }
    return null;
  }

  private Domain getDomainForType(PopupField popupField, FeatureType featureType) {

    Domain domain = null;
    // First, check if current feature type defines a domain applied to the popup field.
    // An InheritedDomain is ignored here, the field's own domain is used instead
    if (featureType != null) {
      domain = featureType.getDomains().get(popupField.getFieldName());
      // An InheritedDomain defers to the field's own domain, so it is dropped here to trigger the
      // fallback below.
      if (domain instanceof InheritedDomain) {
        domain = null;
      }
    }

    // if there's no domain on the feature type for this field then ask the layer...
    if (domain == null) {
      Field field = getField(popupField);
      if (field != null) {
        domain = field.getDomain();
      }
    }

    return domain;
  }

  private Object getFieldAttributeValue(Field field) {
    return field != null ? getAttribute(field.getName()) : null;
  }

  /**
   * Use the field type to localize the formatted text.
   *
   * @param popupField field
   * @param format format
   * @return the formatted
   */
  private String formatRangeText(PopupField popupField, String format) {
    // Stays empty when the domain is not a RangeDomain, when either bound is null, or when the
    // field is unknown.
    String rangeText = "";
    Field field = getField(popupField);
    Domain domain = getDomain(popupField);

    // A contingent range replaces the domain bounds only for fields that belong to a field group.
    ContingentRangeValue contingentRangeValue =
        isFieldInFieldGroup(popupField) ? getContingentRangeValue(popupField) : null;

    if (domain instanceof RangeDomain) {
      RangeDomain rangeDomain = (RangeDomain) domain;
      //Range contingentRangeValue takes precedence over rangeDomain
      Object minValue =
          contingentRangeValue != null ? contingentRangeValue.getMinValue() : rangeDomain.getMinValue();
      Object maxValue =
          contingentRangeValue != null ? contingentRangeValue.getMaxValue() : rangeDomain.getMaxValue();
      // The format string is expected to take two arguments, the minimum and then the maximum.
      if (minValue != null && maxValue != null && field != null) {
        if (field.getFieldType() == Field.Type.DATE) {
          Calendar minDateTime = (Calendar) minValue;
          Calendar maxDateTime = (Calendar) maxValue;
          // The popup field's own date format wins; SHORT_DATE is the fallback. The formatter is
          // assumed to be a SimpleDateFormat.
          SimpleDateFormat dateTimeFormat = (SimpleDateFormat)
              (popupField.getFormat() == null || popupField.getFormat().getDateFormat() == null
                  ? PopupFieldFormat.DateFormat.SHORT_DATE
                  : popupField.getFormat().getDateFormat()).getFormatter();
          rangeText = String
              .format(format, dateTimeFormat.format(minDateTime.getTime()),
                  dateTimeFormat.format(maxDateTime.getTime()));
        } else {
          rangeText = String.format(format, formatValue(minValue, field), formatValue(maxValue, field));
        }
      }
    }
    return rangeText;
  }

  private String getCodedValueName(Object value, CodedValueDomain codedValueDomain) {
    List<CodedValue> codedValues = codedValueDomain.getCodedValues();
    for (CodedValue codedValue : codedValues) {
      // Comparison uses equals on the value, so the code and the value must be the same boxed
      // type. Callers must not pass null.
      if (value.equals(codedValue.getCode())) {
        return codedValue.getName();
      }
    }
    // Null signals "not in the domain" and is what raises the coded-value warning.
    return null;
  }

  /**
   * Format the String value based on the field type.
   *
   * @param value the value to be formatted
   * @param field the field
   */
  private String formatValue(Object value, Field field) {
    NumberFormat numberFormat;
    Field.Type type = field.getFieldType();
    // The field must have a popup field with the same name, since the format is read from it
    // without a null check.
    PopupFieldFormat format = mPopupFieldMap.get(field.getName()).getFormat();
    switch (type) {
      case SHORT:
      case INTEGER:
        numberFormat = NumberFormat.getIntegerInstance();
        if (format != null) {
          numberFormat.setGroupingUsed(format.isUseThousandsSeparator());
        }
        break;
      case FLOAT:
      case DOUBLE:
        // Uses the default locale. Example: with 2 decimal places and grouping on, 1234.5 becomes
        // "1,234.50" in an English locale.
        numberFormat = NumberFormat.getNumberInstance();
        if (format != null) {
          numberFormat.setGroupingUsed(format.isUseThousandsSeparator());
          int nbrDecimals = (int) format.getDecimalPlaces();
          numberFormat.setMinimumFractionDigits(nbrDecimals);
          numberFormat.setMaximumFractionDigits(nbrDecimals);
        }
        break;
      case DATE:
        // Dates are rendered as raw epoch milliseconds, not as a readable date.
        return String.valueOf(((Calendar) value).getTimeInMillis());
      case OID:
      case BLOB:
      case TEXT:
      case GLOBALID:
      case GEOMETRY:
      case GUID:
      case RASTER:
      case UNKNOWN:
      case XML:
      default:
        return "";
    }
    return numberFormat.format(value);
  }

  /**
   * Find a field name using a case-insensitive comparison.
   *
   * @param targetFieldName field name to be found
   * @param fields list of fields to be search
   * @return the field name, using the capitalization as found in the list
   */
  private String findFieldName(String targetFieldName, List<Field> fields) {
    for (Field field : fields) {
      if (field.getName().equalsIgnoreCase(targetFieldName)) {
        return field.getName();
      }
    }
    // When no match is found, the caller's spelling comes back unchanged, so the following
    // attribute lookup uses it as given.
    return targetFieldName;
  }

  /**
   * Times are in epoch milliseconds and the difference is in whole seconds, truncated. An editTime
   * of 0 means "no time known". An edit time later than now gives a negative difference and lands
   * in the seconds bucket.
   */
  private String buildEditSummaryText(boolean isEdit, String name, long now, long editTime) {
    String displayText;
    String info = null;
    long timeDiff = (now - editTime) / 1000;
    // With no time, the "by" string is used even when name is empty.
    if (editTime == 0) {
      displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by)
          : mContext.getString(R.string.arcgisruntime_created_by);
      info = String.format(displayText, name);
    } else {

      if (timeDiff < 60) {
        if (StringUtils.isNotEmpty(name)) {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by_seconds)
              : mContext.getString(R.string.arcgisruntime_created_by_seconds);
          info = String.format(displayText, name);
        } else {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_seconds)
              : mContext.getString(R.string.arcgisruntime_created_seconds);
          info = displayText;
        }
      } else if (timeDiff < 120) {
        if (StringUtils.isNotEmpty(name)) {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by_minute)
              : mContext.getString(R.string.arcgisruntime_created_by_minute);
          info = String.format(displayText, name);
        } else {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_minute)
              : mContext.getString(R.string.arcgisruntime_created_minute);
          info = displayText;
        }
      } else if (timeDiff < 3600) {
        // Truncates; for example, 150 s gives 2 minutes and 3599 s gives 59.
        int minutes = (int) (timeDiff / 60);
        if (StringUtils.isNotEmpty(name)) {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by_minutes)
              : mContext.getString(R.string.arcgisruntime_created_by_minutes);
          info = String.format(displayText, name, minutes);
        } else {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_minutes)
              : mContext.getString(R.string.arcgisruntime_created_minutes);
          info = String.format(displayText, minutes);
        }
      } else if (timeDiff < 7200) {
        if (StringUtils.isNotEmpty(name)) {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by_hour)
              : mContext.getString(R.string.arcgisruntime_created_by_hour);
          info = String.format(displayText, name);
        } else {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_hour)
              : mContext.getString(R.string.arcgisruntime_created_hour);
          info = displayText;
        }
      } else if (timeDiff < 86400) {
        // Example: 10800 s gives 3 hours; 86399 s still gives 23.
        int hours = (int) (timeDiff / 3600);
        if (StringUtils.isNotEmpty(name)) {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by_hours)
              : mContext.getString(R.string.arcgisruntime_created_by_hours);
          info = String.format(displayText, name, hours);
        } else {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_hours)
              : mContext.getString(R.string.arcgisruntime_created_hours);
          info = String.format(displayText, hours);
        }
      } else if (timeDiff < 604800) {
        Date date = new Date(editTime);
        // "EEEE" gives the full weekday name in the default locale.
        SimpleDateFormat dayTimeFormat = new SimpleDateFormat("EEEE");
        String day = dayTimeFormat.format(date);
        DateFormat shortTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        String dateTime = shortTimeFormat.format(date);
        if (StringUtils.isNotEmpty(name)) {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by_day)
              : mContext.getString(R.string.arcgisruntime_created_by_day);
          info = String.format(displayText, name, day, dateTime);
        } else {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_day)
              : mContext.getString(R.string.arcgisruntime_created_day);
          info = String.format(displayText, day, dateTime);
        }
      } else { // a week or more: show the full date and time
        Date date = new Date(editTime);
        DateFormat shortDateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        String dateString = shortDateFormat.format(date);
        DateFormat shortTimeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        String timeString = shortTimeFormat.format(date);
        if (StringUtils.isNotEmpty(name)) {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_by_full)
              : mContext.getString(R.string.arcgisruntime_created_by_full);
          info = String.format(displayText, name, dateString, timeString);
        } else {
          displayText = isEdit ? mContext.getString(R.string.arcgisruntime_edited_full)
              : mContext.getString(R.string.arcgisruntime_created_full);
          info = String.format(displayText, dateString, timeString);
        }
      }
    }
    return info;
  }

  /**
   * Static accessors like this one are used by the anonymous Callable in finishEditingAsync.
   */
  public static boolean isManagerEditing(PopupManager popupManager) {
    return popupManager.mIsEditing;
  }

  private long getTimeValue(String fieldName) {
    fieldName = findFieldName(fieldName, mArcGISFeatureTable.getFields());
    Object dateObj = getAttribute(fieldName);
    if (dateObj == null) {
      return 0;
    }
    // Any type other than Date or Calendar is cast to Long, so the attribute must be one of those
    // three. A missing value yields 0, which buildEditSummaryText reads as no time.
    return dateObj instanceof Date ? ((Date) dateObj).getTime() :
        dateObj instanceof Calendar ? ((Calendar) dateObj).getTimeInMillis() : (Long) dateObj;
  }

  public static Context getContext(PopupManager popupManager) {
    return popupManager.mContext;
  }

  private String getExpressionTitle(PopupField popupField) {
    String title = null;
    // Only names beginning with "expression/" are matched against expressions. Matching uses
    // endsWith, so one expression name that is a suffix of another can match as well.
    if (popupField.getFieldName().startsWith(PREFIX_FOR_EXPRESSION_FIELDS)) {
      // the last matching expression wins
      for (PopupExpression exp : mPopup.getPopupDefinition().getExpressions()) {
        if (popupField.getFieldName().endsWith(exp.getName())) {
          title = exp.getTitle();
        }
      }
    }
    return title;
  }

  public static ArcGISFeatureTable getArcGISFeatureTable(PopupManager popupManager) {
    return popupManager.mArcGISFeatureTable;
  }

  private Object getAttribute(String fieldName) {
    return mPopup.getGeoElement().getAttributes().get(fieldName);
  }

  /*
   * Ensures the field group cache is built if the popup field has contingent values.
   *
   * @param popupField
   * @return the field groups containing the field, or an empty list
   */
  private List<FieldGroup> getFieldGroupsForField(PopupField popupField) {
    List<FieldGroup> fieldGroups = null;

    // Empty for a null field or when no contingent values definition is loaded.
    if (popupField != null && hasContingentValues()) {
      // populate field group cache if necessary. This should happen only once.
      if (mFieldGroupsForFieldCache == null) {
        buildFieldGroupCache();
      }
      // Returns the cache's own list, so callers must not modify it.
      fieldGroups = mFieldGroupsForFieldCache.get(popupField.getFieldName());
    }

    return fieldGroups == null ? Collections.<FieldGroup>emptyList() : fieldGroups;
  }

  private void notifyGeoElementWarningsChanged(Map<String, ArcGISRuntimeException> oldWarnings) {
    // Only the set of field names is compared, so a changed message for the same field sends no
    // event.
    if (mGeoElementWarningsChangedListener != null
        && !mGeoElementValidationWarnings.keySet().equals(oldWarnings.keySet())) {
      mGeoElementWarningsChangedListener.geoElementWarningsChanged(new GeoElementWarningsChangedEvent(this));
    }
  }

  private boolean hasNoGeometry() {
    // False when there is no table, so a non-feature geo-element counts as having geometry.
    return mArcGISFeatureTable != null && !mArcGISFeatureTable.hasGeometry();
  }

  public static ArcGISFeature getFeature(PopupManager popupManager) {
    return popupManager.mArcGISFeature;
  }

  /*
   * Updates the contingency errors and warnings.
   */
  private void updateContingencyValidation() {
    if (!hasContingentValues()) {
      return;
    }

    // Re-validates the whole feature on every call.
    List<ContingencyConstraintViolation> violations = mArcGISFeatureTable.validateContingencyConstraints(mArcGISFeature);

    // cache current groups for later comparison
    Map<String, ArcGISRuntimeException> oldErrors = new HashMap<>(mFieldGroupValidationErrors);
    Map<String, ArcGISRuntimeException> oldWarnings = new HashMap<>(mFieldGroupValidationWarnings);

    // clear the current list of errors and warnings
    mFieldGroupValidationErrors.clear();
    mFieldGroupValidationWarnings.clear();

    // rebuild error and warning maps
    for (ContingencyConstraintViolation violation : violations) {
      // One entry per group and type; a later violation for the same group replaces the earlier
      // one. A group can appear in both the error and the warning maps.
      String fieldGroupName = violation.getFieldGroup().getName();
      ArcGISRuntimeException e = createGroupContingencyError(fieldGroupName);
      Map<String, ArcGISRuntimeException> targetMap = violation.getType() == ContingencyConstraintViolationType.ERROR
          ? mFieldGroupValidationErrors
          : mFieldGroupValidationWarnings;
      targetMap.put(fieldGroupName, e);
    }

    notifyContingencyErrorsChanged(oldErrors);
    notifyContingencyWarningsChanged(oldWarnings);
  }

  private boolean isEditableField(String fieldName) {
    if (!StringUtils.isEmpty(fieldName)) {
      // Linear scan over the cached editable fields.
      for (PopupField popupField : getEditableFields()) {
        if (fieldName.equals(popupField.getFieldName())) {
          return true;
        }
      }
    }
    return false;
  }

  private void notifyContingencyErrorsChanged(Map<String, ArcGISRuntimeException> oldErrorsMap) {
    if (mContingencyValidationErrorsChangedListener != null && !mFieldGroupValidationErrors.keySet()
        .equals(oldErrorsMap.keySet())) {
      mContingencyValidationErrorsChangedListener.geoElementContingencyValidationErrorsChanged(
          new GeoElementContingencyValidationErrorsChangedEvent(this));
    }
  }

  private void notifyContingencyWarningsChanged(Map<String, ArcGISRuntimeException> oldWarningsMap) {
    if (mContingencyValidationWarningsChangedListener != null && !mFieldGroupValidationWarnings.keySet()
        .equals(oldWarningsMap.keySet())) {
      mContingencyValidationWarningsChangedListener.geoElementContingencyValidationWarningsChanged(
          new GeoElementContingencyValidationWarningsChangedEvent(this));
    }
  }

  /*
   * True if the geo-element is a feature whose table has a loaded contingent values definition.
   */
  private boolean hasContingentValues() {
    return mArcGISFeature != null && mArcGISFeatureTable != null
        && mArcGISFeatureTable.getContingentValuesDefinition().getLoadStatus() == LoadStatus.LOADED;
  }

  /*
   * Clears the field validation errors, updates the contingency validation and validates the popup fields.
   */
  private void validateAllFields() {
    // Clearing first stops errors from earlier checks from lingering.
    mFieldValidationErrors.clear();
    // Must come before the field checks, because getValidationError reads the field group error
    // map.
    updateContingencyValidation();
    for (PopupField popupField : mPopup.getPopupDefinition().getFields()) {
      Field field = getField(popupField);
      if (field != null) {
        Field.Type fieldType = field.getFieldType();
        if (fieldType != Field.Type.OID && fieldType != Field.Type.BLOB && fieldType != Field.Type.GLOBALID
            && fieldType != Field.Type.RASTER && fieldType != Field.Type.GUID
            && (mArcGISFeatureTable == null
            || !field.getName().equalsIgnoreCase(mArcGISFeatureTable.getObjectIdField()))) {
          // Called for its side effects: it records the error and may notify the validity
          // listener.
          getValidationError(popupField);
        }
      }
    }
  }

  /**
   * Returns the manager for managing attachments to the feature.
   *
   * @return attachment manager or null if there are not attachments
   */
  public static PopupAttachmentManager getManagerAttachments(PopupManager popupManager) {
    return popupManager.mAttachmentManager;
  }

  /**
   * Stops editing.
   */
  private void stopEditing() {
    if (mIsEditing) {
      // Drops the snapshot without restoring it, so edits are kept.
      mOriginalAttributes.clear();
      mIsEditing = false;
    }
  }

  public static void endEditing(PopupManager popupManager) {
    popupManager.stopEditing();
  }

  /**
   * Cancels editing, restoring the original values of the editable fields and reverting attachment changes.
   */
  public void cancelEditing() {
    if (mIsEditing) {
      for (Map.Entry<String, Object> entry : mOriginalAttributes.entrySet()) {
        // Only editable fields are restored. Attributes added during editing that were absent at
        // the start are left in place.
        if (isEditableField(entry.getKey())) {
          mPopup.getGeoElement().getAttributes().put(entry.getKey(), entry.getValue());
        }
      }
      if (mAttachmentManager != null) {
        mAttachmentManager.revertChanges();
      }
      stopEditing();
    }
  }

  /**
   * Indicates whether a template will require a user to be asked if they wish to set new default values for the
   * associated fields.
   */
  public boolean doesChangeRequireNotification(FeatureTemplate featureTemplate) {
    // A dry run that leaves attributes, the feature type and listeners untouched. It always uses
    // RESET_TO_DEFAULTS, because only that mode changes values.
    return applyFeatureTemplate(featureTemplate, FeatureTypeChangeMode.RESET_TO_DEFAULTS, false);
  }

  /**
   * Ends the editing process, saving the feature to its table and applying attachment changes.
   *
   * @return a listenable future that yields an error if the geo-element is invalid, otherwise null
   */
  public ListenableFuture<ArcGISRuntimeException> finishEditingAsync() {
    //this method needs a background thread because it may submit to the service
    Callable<ArcGISRuntimeException> callable = new Callable<ArcGISRuntimeException>() {
      @Override
      public ArcGISRuntimeException call() throws Exception {
        // When not editing, nothing happens and the result is null.
        if (isManagerEditing(PopupManager.this)) {
          if (!isGeoElementValid()) {
            String invalidFeature = getContext(PopupManager.this)
                .getString(R.string.arcgisruntime_error_invalid_geoelement);
            // An invalid geo-element is reported through the result value; the future itself does
            // not fail.
            return new ArcGISRuntimeException(ErrorCode.INVALID_GEO_ELEMENT.getValue(),
                ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
                invalidFeature, null, null);
          }

          if (getArcGISFeatureTable(PopupManager.this) != null) {
            Future future;
            // A feature already in the table is updated; a new one is added.
            if (getFeature(PopupManager.this).getInternal().isInTable()) {
              future = getArcGISFeatureTable(PopupManager.this).updateFeatureAsync(getFeature(PopupManager.this));
            } else {
              future = getArcGISFeatureTable(PopupManager.this).addFeatureAsync(getFeature(PopupManager.this));
            }

            try {
              // Blocking here is acceptable because this runs on the background executor.
              Object error = future.get();
              if (error == null) {
                // Attachments are applied only after the feature save reports no error. Editing
                // ends only after both steps.
                if (getManagerAttachments(PopupManager.this) != null) {
                  getManagerAttachments(PopupManager.this).applyChangesAsync().get();
                }
                endEditing(PopupManager.this);
              }
            } catch (ExecutionException e) {
              // Unwrapping rethrows the save failure's cause, so the returned future fails with
              // it.
              throw new Exception(e.getCause());
            }
          } else {
            endEditing(PopupManager.this);
          }
        }
        return null;
      }
    };
    CallableListenableFuture<ArcGISRuntimeException> listenableFuture = new CallableListenableFuture<ArcGISRuntimeException>(
        callable);
    BackgroundExecutor.getInstance().execute(listenableFuture);
    return listenableFuture;
  }

  /**
   * Gets a manager for editing the attachments. If the backing ArcGISFeatureTable has no attachments, then a null
   * value will be returned.
   *
   * @return The attachment manager.
   */
  public PopupAttachmentManager getAttachmentManager() {
    return mAttachmentManager;
  }

  /**
   * Returns all contingency validation errors present for this feature.
   *
   * @return map of error messages, keyed by the field group name
   * @see PopupManager#setGeoElementContingencyValidationErrorsChangedListener(GeoElementContingencyValidationErrorsChangedListener)
   * @see PopupManager#getContingencyValidationWarnings()
   * @see PopupManager#setGeoElementContingencyValidationWarningsChangedListener(GeoElementContingencyValidationWarningsChangedListener)
   */
  public Map<String, ArcGISRuntimeException> getContingencyValidationErrors() {
    // A read-only view, so it reflects later contingency updates.
    return Collections.unmodifiableMap(mFieldGroupValidationErrors);
  }

  /**
   * Returns all contingency validation warnings present for this feature.
   *
   * @return map of warning messages, keyed by the field group name
   * @see PopupManager#setGeoElementContingencyValidationWarningsChangedListener(GeoElementContingencyValidationWarningsChangedListener)
   * @see PopupManager#getContingencyValidationErrors()
   * @see PopupManager#setGeoElementContingencyValidationErrorsChangedListener(GeoElementContingencyValidationErrorsChangedListener)
   */
  public Map<String, ArcGISRuntimeException> getContingencyValidationWarnings() {
    return Collections.unmodifiableMap(mFieldGroupValidationWarnings);
  }

  /*
   * Build the field group cache. This is significantly faster than iterating through field groups each
   * time we try to find the associated field groups for a given field.
   */
  private void buildFieldGroupCache() {
    // Maps each field name to every group that lists it, in definition order. For example, a field
    // in groups A and B maps to [A, B].
    mFieldGroupsForFieldCache = new HashMap<String, List<FieldGroup>>();
    for (FieldGroup fieldGroup : mArcGISFeatureTable.getContingentValuesDefinition().getFieldGroups()) {
      for (String fieldName : fieldGroup.getFields()) {
        List<FieldGroup> fieldGroups = mFieldGroupsForFieldCache.get(fieldName);
        if (null == fieldGroups) {
          fieldGroups = new ArrayList<FieldGroup>();
          fieldGroups.add(fieldGroup);
          mFieldGroupsForFieldCache.put(fieldName, fieldGroups);
        } else {
          fieldGroups.add(fieldGroup);
        }
      }
    }
  }

  /**
   * Get the contingent values of the given field.
   *
   * @param popupField the popup field
   * @return contingent values, or null if there are none to resolve
   */
  public ContingentValuesResult getContingentValuesForField(PopupField popupField) {
    // Null when the field is unknown or contingent values are not loaded.
    if (popupField != null && getField(popupField) != null && hasContingentValues()) {
      return mArcGISFeatureTable.getContingentValues(mArcGISFeature, getField(popupField).getName());
    } else {
      return null;
    }
  }

  /**
   * Returns the custom HTML description of the popup. If no custom HTML description is present null is returned.
   *
   * @return the descriptive text
   * @see PopupManager#isShowCustomHtmlDescription()
   */
  public String getCustomHtmlDescription() {
    String description = mPopup.getDescription();
    return StringUtils.isEmpty(description) ? null : description;
  }

  /**
   * Returns the popup fields that are set to be displayed.
   *
   * @return the display fields
   */
  public List<PopupField> getDisplayedFields() {
    // Built once; later changes to field visibility are not picked up.
    if (mDisplayFields == null) {
      ArrayList<PopupField> displayFields = new ArrayList<PopupField>();
      for (PopupField popupField : mPopup.getPopupDefinition().getFields()) {
        if (popupField.isVisible()) {
          displayFields.add(popupField);
        }
      }
      mDisplayFields = Collections.unmodifiableList(displayFields);
    }
    return mDisplayFields;
  }

  /**
   * Returns the domain of the PopupField. The domain defined by the current feature type is used if present,
   * otherwise the domain of the field of the layer.
   *
   * @param popupField popup field
   * @return the associated domain if present otherwise null
   */
  public Domain getDomain(PopupField popupField) {
    return getDomainForType(popupField, mFeatureType);
  }

  /**
   * Returns the edit fields info of the feature's table.
   *
   * @return edit info, or null if there is no feature table
   */
  public EditFieldsInfo getEditInfo() {
    return mArcGISFeatureTable != null ? mArcGISFeatureTable.getLayerInfo().getEditFieldsInfo() : null;
  }

  /**
   * Returns a textual summary of a feature's last edit.
   *
   * @return the text
   * @see PopupManager#isShowEditSummary()
   */
  public String getEditSummary() {
    // isShowEditSummary guarantees a table and a non-null edit fields info with an editor field at
    // this point.
    if (!isShowEditSummary()) {
      return null;
    }
    long now = System.currentTimeMillis();
    EditFieldsInfo editFieldsInfo = mArcGISFeatureTable.getLayerInfo().getEditFieldsInfo();

    if (editFieldsInfo == null) {
      return null;
    }

    Object attrVal = getAttribute(findFieldName(editFieldsInfo.getEditorField(), mArcGISFeatureTable.getFields()));
    String name = attrVal instanceof String ? (String) attrVal : null;
    long editTime = getTimeValue(editFieldsInfo.getEditDateField());
    boolean isEdit = true;
    // An editor name or an edit date makes this an edit summary; otherwise it falls back to the
    // creator name and creation date.
    if (StringUtils.isNotEmpty(name) || editTime != 0) {
      isEdit = true;
    } else {
      attrVal = getAttribute(findFieldName(editFieldsInfo.getCreatorField(), mArcGISFeatureTable.getFields()));
      name = attrVal instanceof String ? (String) attrVal : null;
      editTime = getTimeValue(editFieldsInfo.getCreationDateField());
      isEdit = false;
    }

    return buildEditSummaryText(isEdit, name, now, editTime);
  }

  /**
   * Returns fields that are applicable to the current layer and feature, and are set to be editable by the element
   * popup.
   *
   * @return the edit fields
   */
  public List<PopupField> getEditableFields() {
    if (mEditableFields == null) {
      ArrayList<PopupField> editableFields = new ArrayList<PopupField>();

      for (PopupField popupField : mPopup.getPopupDefinition().getFields()) {
        if (!popupField.isEditable()) {
          continue;
        }

        Field field = getField(popupField);

        // A popup field with no matching table field is still kept, unless its name matches the
        // object id field.
        if (field != null) {
          if (!field.isEditable()) {
            continue;
          }
          switch (field.getFieldType()) {
            // doesn't make sense to display fields using these data types
            case BLOB:
            case RASTER:
            case GUID:
            case GEOMETRY:
            case GLOBALID:
            case OID:
            case XML:
              continue;
          }
        }

        // The object id field is excluded by name, case-insensitively, even when its type is not
        // OID.
        if (mArcGISFeatureTable != null) {
          String oidFieldName = mArcGISFeatureTable.getObjectIdField();
          // known field that should not be edited
          if (popupField.getFieldName().equalsIgnoreCase(oidFieldName)) {
            continue;
          }
        }

        editableFields.add(popupField);
      }
      mEditableFields = Collections.unmodifiableList(editableFields);
    }
    return mEditableFields;
  }

  /**
   * Returns the list of the evaluated elements for this popup.
   *
   * @return the popup elements
   */
  public List<PopupElement> getEvaluatedElements() {
    return mPopup.getEvaluatedElements();
  }

  /**
   * Returns the feature types of the feature's table.
   *
   * @return the feature types, or null if there is no feature table
   */
  public List<FeatureType> getFeatureTypes() {
    return mArcGISFeatureTable != null ? mArcGISFeatureTable.getFeatureTypes() : null;
  }

  /**
   * Returns the Field associated with the PopupField.
   *
   * @param popupField popup field
   * @return the field, if there is no field associated to the specified popup field then this method will
   * return null
   */
  public Field getField(PopupField popupField) {
    // Lookups by underlying field name required to deal with feature type field/name overrides
    return popupField == null ? null : mFieldMap.get(popupField.getFieldName());
  }

  public Field getField(String fieldName) {
    return mFieldMap.get(fieldName);
  }

  /**
   * Returns the field's label, or the title of its expression if the label is empty.
   *
   * @param popupField popup field
   * @return the label
   */
  public String getFieldLabel(PopupField popupField) {
    if (popupField != null) {
      return StringUtils.isNotEmpty(popupField.getLabel()) ? popupField.getLabel() : getExpressionTitle(popupField);
    }
    return null;
  }

  /**
   * Returns the field's data type.
   *
   * @param popupField popup field
   * @return the type
   */
  public Field.Type getFieldType(PopupField popupField) {
    Field.Type type = Field.Type.UNKNOWN;
    Field field = getField(popupField);
    if (field != null) {
      type = field.getFieldType();
    }
    return type;
  }

  /**
   * Returns the raw attribute value of the field resolved by evaluating the underlying expression.
   *
   * @param popupField popup field
   * @return the evaluated value
   */
  public Object getFieldValue(PopupField popupField) {
    return popupField != null ? CoreElementMapper
        .toJavaValue(mPopup.getInternal().getFieldValue(popupField.getInternal())) : null;
  }

  /**
   * Returns the raw attribute value of the field specific to this popupElement and resolved by evaluating the
   * underlying expression.
   *
   * @param fieldName the field name
   * @param popupElement popupElement
   * @return the evaluated value
   */
  public Object getFieldValue(String fieldName, PopupElement popupElement) {
    ArgumentChecks.notNull(fieldName, "fieldName");
    ArgumentChecks.notNull(popupElement, "popupElement");
    return CoreElementMapper
        .toJavaValue(mPopup.getInternal().getFieldValueFromString(fieldName, popupElement.getInternal()));
  }

  /**
   * Returns a textual representation of the value of the field specified by the PopupField resolved by evaluating the
   * underlying expression.
   *
   * @param popupField popup field
   * @return a value
   */
  public String getFormattedValue(PopupField popupField) {
    return mPopup.getFormattedValue(popupField);
  }

  /**
   * Get the maximum character length for String types.
   *
   * @param popupField popup
   * @return length
   */
  public int getMaxLength(PopupField popupField) {
    Field field = getField(popupField);
    // -1 means no field is known; a non-positive length also disables the length check in
    // getValidationError.
    return field != null ? field.getLength() : -1;
  }

  /**
   * Returns the Popup managed by this manager.
   */
  public Popup getPopup() {
    return mPopup;
  }

  /**
   * Returns a string describing the range of a range domain.
   *
   * @param popupField popup field
   * @return a value
   */
  public String getRangeDomainValidationText(PopupField popupField) {
    return formatRangeText(popupField, mContext.getString(R.string.arcgisruntime_range_domain_string));
  }

  /**
   * Creates an HTML document (fragment) containing a textual summary of any related features.
   *
   * @return the text
   * @deprecated not implemented
   * @see PopupManager#isShowRelatedRecords(ArcGISMap)
   */
  @Deprecated
  public String getRelatedRecords() {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Returns the symbol of the popup.
   */
  public Symbol getSymbol() {
    return mPopup.getSymbol();
  }

  /**
   * Returns the popup title. This will contain the results of evaluating the underlying fields, if any, as merged into
   * the title.
   *
   * @return the title
   * @see #substitute(String)
   */
  public String getTitle() {
    return substitute(mPopup.getPopupDefinition().getTitle());
  }

  /**
   * Validates the given field of the associated geo-element. The value is checked for null in non-nullable fields,
   * against a range domain, against the field length for text and against the numeric range of the field type. A
   * contingency error of one of the field's field groups takes precedence. The validity listener is notified when the
   * geo-element changes between valid and invalid.
   *
   * @param popupField the popup field to check
   * @return null if the field is valid, or an ArcGISRuntimeException containing the error.
   */
  public ArcGISRuntimeException getValidationError(final PopupField popupField) {
    // Captures validity before this field's result is recorded, so the listener fires only on a
    // transition. That happens when the first error appears or the last one clears.
    boolean isValid = mFieldValidationErrors.isEmpty();
    ArcGISRuntimeException returnError = null;
    final Field field = getField(popupField);
    if (field != null) {
      final Domain domain = getDomain(popupField);
      Object value = getFieldAttributeValue(field);
      // An empty string counts as null, so it fails on a non-nullable field.
      if (value instanceof String && StringUtils.isEmpty((String) value)) {
        value = null;
      }
      if (value == null) {
        if (!field.isNullable()) {
          final String errorMessage = String
              .format(mContext.getString(R.string.arcgisruntime_error_null_value_not_allowed),
                  field.getName());
          returnError = new ArcGISRuntimeException(ErrorCode.NULL_NOT_ALLOWED.getValue(),
              ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
              errorMessage, null, null);
        }
      } else {
        if (domain instanceof RangeDomain) {
          final RangeDomain rangeDomain = (RangeDomain) domain;
          final String errorMessage = formatRangeText(popupField,
              mContext.getString(R.string.arcgisruntime_error_out_of_range));
          if (NumberUtils.isNumeric(value)) {
            double number = NumberUtils.toDouble(value);
            // Bounds come from the range domain itself, while the message comes from
            // formatRangeText.
            if (number < NumberUtils.toDouble(rangeDomain.getMinValue()) ||
                number > NumberUtils.toDouble(rangeDomain.getMaxValue())) {
              returnError = new ArcGISRuntimeException(ErrorCode.VALUE_OUT_OF_RANGE.getValue(),
                  ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
                  errorMessage, null, null);
            }
          } else if (value instanceof java.util.Calendar) {
            // Calendar values are compared inclusively against the domain bounds, which must also
            // be Calendars.
            Calendar calendar = (Calendar) value;
            Calendar rangeMinDate = (Calendar) rangeDomain.getMinValue();
            Calendar rangeMaxDate = (Calendar) rangeDomain.getMaxValue();
            if (calendar.compareTo(rangeMinDate) < 0 || calendar.compareTo(rangeMaxDate) > 0) {
              returnError = new ArcGISRuntimeException(ErrorCode.VALUE_OUT_OF_RANGE.getValue(),
                  ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
                  errorMessage, null, null);
            }
          } else {
            // Any value that is neither numeric nor a Calendar fails a range domain.
            returnError = new ArcGISRuntimeException(ErrorCode.VALUE_OUT_OF_RANGE.getValue(),
                ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
                errorMessage, null, null);
          }
        }
        final Field.Type type = field.getFieldType();
        if (type == Field.Type.TEXT && value instanceof String) {
          final String str = (String) value;
          // Example: length 10 and "hello world!" (12 characters) fails. This error replaces any
          // range error found above.
          if (field.getLength() > 0 && str.length() > field.getLength()) {
            final String errorMessage = String
                .format(mContext.getString(R.string.arcgisruntime_error_max_field_length),
                    field.getLength());
            returnError = new ArcGISRuntimeException(ErrorCode.EXCEEDS_MAX_LENGTH.getValue(),
                ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
                errorMessage, null, null);
          }
        }
        // The type-limit check runs only when nothing else has failed.
        if (returnError == null) {
          returnError = checkNumericRange(type, value);
        }
      }
    }
    ArcGISRuntimeException contingentError = getContingencyError(popupField,
        ContingencyConstraintViolationType.ERROR);
    if (returnError == null) {
      // Only the field-level error is stored. A contingency error is returned in its place but is
      // tracked through the field group maps.
      mFieldValidationErrors.remove(popupField);
    } else {
      mFieldValidationErrors.put(popupField, returnError);
    }
    if (isValid != mFieldValidationErrors.isEmpty() && mValidityChangedListener != null) {
      mValidityChangedListener.geoElementValidityChanged(new GeoElementValidityChangedEvent(this));
    }
    return (contingentError != null) ? contingentError : returnError;
  }

  /**
   * Retrieve a validation warning associated with this field: a value not found in the field's coded value domain, or
   * a contingency warning of one of its field groups.
   *
   * @param popupField popup
   * @return error message or null if the field has no warnings
   */
  public ArcGISRuntimeException getValidationWarning(PopupField popupField) {

    ArcGISRuntimeException arcGISRuntimeException = null;

    Domain domain = getDomain(popupField);
    boolean isCodedValueDomain = domain instanceof CodedValueDomain;
    if (isCodedValueDomain) {
      // The warning map is cleared on each call for a coded-value field, so it holds at most the
      // warning of the field checked last.
      HashMap<String, ArcGISRuntimeException> oldWarnings = new HashMap<>(mGeoElementValidationWarnings);
      mGeoElementValidationWarnings.clear();
      Object value = getAttribute(popupField.getFieldName());
      // A null value never produces a coded-value warning.
      if (value != null) {
        String codedValueName = getCodedValueName(value, (CodedValueDomain) domain);
        if (codedValueName == null) {
          String errorMessage = mContext.getString(R.string.arcgisruntime_error_coded_value_domain_value_not_found);
          arcGISRuntimeException = new ArcGISRuntimeException(ErrorCode.ILLEGAL_DOMAIN_CODE.getValue(),
              ArcGISRuntimeException.ErrorDomain.ARCGIS_RUNTIME,
              errorMessage, null, null);
          // Keyed by the table field's name.
          mGeoElementValidationWarnings.put(getField(popupField).getName(), arcGISRuntimeException);
        }
      }
      notifyGeoElementWarningsChanged(oldWarnings);
    }

    //looks for contingency warnings after coded value domain warnings, possibly replacing with contingency warning
    final ArcGISRuntimeException contingencyError = getContingencyError(popupField,
        ContingencyConstraintViolationType.WARNING);
    if (contingencyError != null) {
      // The returned warning is replaced, but the coded-value entry stays in the warning map.
      arcGISRuntimeException = contingencyError;
    }

    return arcGISRuntimeException;
  }

  /**
   * Indicates if the feature can be deleted.
   *
   * @return true if deleting is allowed
   */
  public boolean isAllowDelete() {
    final boolean allowDelete;

    if (mArcGISFeatureTable != null) {
      // Both the table and the popup definition must allow deletion.
      allowDelete = mArcGISFeatureTable.canDelete(mArcGISFeature);
    } else {
      allowDelete = true;
    }

    return mPopup.getPopupDefinition().isAllowDelete() && allowDelete;
  }

  /**
   * Indicates if the feature can be edited.
   */
  public boolean isAllowEdit() {

    boolean allowEdits = true;

    if (mArcGISFeatureTable != null) {

      //a feature that is not yet in the table can be edited if features can be added
      if (!mArcGISFeature.getInternal().isInTable()) {
        return mArcGISFeatureTable.canAdd();
      }

      allowEdits = mArcGISFeatureTable.canUpdate(mArcGISFeature);
    }

    return mPopup.getPopupDefinition().isAllowEdit() && allowEdits;
  }

  /**
   * Get whether or not a Feature support editing its geometry. If the accompanying FeatureSource does not have rows
   * with geometry, returns false.
   */
  public boolean isAllowEditGeometry() {
    boolean canUpdateTable = true;
    boolean canAddGeometry = true;

    if (mArcGISFeatureTable != null) {
      canUpdateTable = isAllowEdit() && mArcGISFeatureTable.canEditGeometry();
      final Geometry geometry = mPopup.getGeoElement().getGeometry();
      // Adding geometry is possible only while the element has none.
      canAddGeometry = mArcGISFeatureTable.canAdd() && geometry == null;
    }

    // With no feature table both flags stay true, so the result is always true.
    return !hasNoGeometry()
        && ((mPopup.getPopupDefinition().isAllowEditGeometry() && canUpdateTable) || canAddGeometry);
  }

  public boolean isEditing() {
    return mIsEditing;
  }

  /**
   * Determine if the PopupField refers to the field used to set the Feature Type field.
   *
   * @param popupField popup
   * @return true if is feature type field
   */
  public boolean isFeatureType(PopupField popupField) {
    // A null type id field never matches, because equalsIgnoreCase returns false for null.
    return (mArcGISFeature != null && popupField.getFieldName()
        .equalsIgnoreCase(mArcGISFeatureTable.getTypeIdField()));
  }

  /**
   * Check if a field is present in an existing field group.
   *
   * @param popupField popup
   * @return true if a field is present in a field group
   */
  public boolean isFieldInFieldGroup(PopupField popupField) {
    return getFieldGroupsForField(popupField).size() > 0;
  }

  /**
   * Return true if the geo-element associated with this PopupManager is valid. A geo-element is valid if its
   * geometry is valid and there are no field validation errors and no contingency validation errors.
   *
   * @return true if valid
   * @see PopupManager#setGeoElementValidityChangedListener(GeoElementValidityChangedListener)
   * @see PopupManager#setGeoElementWarningsChangedListener(GeoElementWarningsChangedListener)
   */
  public boolean isGeoElementValid() {
    boolean isSketchValid = true;
    Geometry sketch = mPopup.getGeoElement().getGeometry();
    // a null sketch is only valid if the table has no geometry
    if (sketch == null) {
      isSketchValid = hasNoGeometry();
    } else {
      GeometryBuilder builder = GeometryBuilder.create(sketch);
      isSketchValid = builder.isSketchValid();
    }
    // Refreshes the contingency maps first, which may notify contingency listeners. Field-level
    // errors are whatever the last getValidationError calls recorded.
    updateContingencyValidation();
    return isSketchValid && mFieldValidationErrors.isEmpty() && mFieldGroupValidationErrors.isEmpty();
  }

  /**
   * Indicates if the field can be set to null.
   *
   * @param popupField the popup field to check
   * @return true if nullable
   */
  public boolean isNullable(PopupField popupField) {
    final Field field = getField(popupField);
    return field != null && field.isNullable();
  }

  /**
   * Indicates if attachments are allowed on this element.
   *
   * @return true if attachments are allowed
   * @see PopupManager#getAttachmentManager()
   */
  public boolean isShowAttachments() {
    return mArcGISFeatureTable != null && mArcGISFeatureTable.hasAttachments() ?
        mPopup.getPopupDefinition().isShowAttachments() : false;
  }

  /**
   * Indicates if there is custom HTML descriptive text.
   *
   * @return true if there is HTML text
   * @see PopupManager#getCustomHtmlDescription()
   */
  public boolean isShowCustomHtmlDescription() {
    return StringUtils.isNotEmpty(mPopup.getPopupDefinition().getDescription());
  }

  /**
   * Indicates if the popup definition shows an edit summary and the feature table has an editor field in its edit
   * fields info.
   *
   * @return true if there is an edit summary
   * @see PopupManager#getEditSummary()
   */
  public boolean isShowEditSummary() {
    boolean showEditSummary = false;
    if (mPopup.getPopupDefinition().isShowEditSummary() && mArcGISFeatureTable != null) {
      final EditFieldsInfo editFieldsInfo = mArcGISFeatureTable.getLayerInfo().getEditFieldsInfo();
      if (editFieldsInfo != null) {
        showEditSummary = StringUtils.isNotEmpty(editFieldsInfo.getEditorField());
      }
    }
    return showEditSummary;
  }

  /**
   * Indicates if there is any type of media associated with this popup.
   *
   * @return true if some type of media is available
   */
  public boolean isShowMedia() {
    boolean hasMedia = false;
    for (PopupMedia popupMedia : mPopup.getPopupDefinition().getMedia()) {
      if (popupMedia.getType() == PopupMedia.Type.IMAGE) {
        // An image counts as media only with a non-empty source URL; any other media type always
        // counts.
        if (StringUtils.isNotEmpty(popupMedia.getValue().getSourceUrl())) {
          hasMedia = true;
          break;
        }
      } else {
        hasMedia = true;
        break;
      }
    }

    return hasMedia;
  }

  /**
   * Indicates if related records can be shown for the provided ArcGISMap.
   *
   * @param arcGISMap the map
   * @return true if related records can be shown
   * @deprecated not implemented
   */
  @Deprecated
  public boolean isShowRelatedRecords(ArcGISMap arcGISMap) {
    throw new UnsupportedOperationException("Not implemented");
  }

  /**
   * Sets the listener called when the type of a feature has changed.
   *
   * @param listener listener
   * @see PopupManager#updateValue(FeatureTemplate, FeatureTypeChangeMode)
   */
  public void setFeatureTypeChangedListener(FeatureTypeChangedListener listener) {
    this.mFeatureTypeChangedListener = listener;

  }

  /**
   * Sets a listener for changes to the feature's contingency validation status.
   *
   * @param listener listener
   * @see PopupManager#getContingencyValidationErrors()
   */
  public void setGeoElementContingencyValidationErrorsChangedListener(
      GeoElementContingencyValidationErrorsChangedListener listener) {
    mContingencyValidationErrorsChangedListener = listener;
  }

  /**
   * Sets a listener for changes to the feature's contingency validation warnings.
   *
   * @param listener listener
   * @see PopupManager#getContingencyValidationErrors()
   * @see PopupManager#getContingencyValidationWarnings()
   */
  public void setGeoElementContingencyValidationWarningsChangedListener(
      GeoElementContingencyValidationWarningsChangedListener listener) {
    mContingencyValidationWarningsChangedListener = listener;
  }

  /**
   * Sets a listener for GeoElement validity changes.
   *
   * @param listener listener
   * @see PopupManager#isGeoElementValid()
   */
  public void setGeoElementValidityChangedListener(GeoElementValidityChangedListener listener) {
    mValidityChangedListener = listener;
  }

  /**
   * Sets a listener for changes to the feature's validation warnings.
   *
   * @param listener listener
   * @see PopupManager#getValidationWarning(PopupField)
   */
  public void setGeoElementWarningsChangedListener(GeoElementWarningsChangedListener listener) {
    mGeoElementWarningsChangedListener = listener;
  }

  /**
   * Starts an editing session.
   */
  public boolean startEditing() {
    // Returns false without changing state if already editing or if editing is not allowed.
    if (mIsEditing || !isAllowEdit()) {
      return false;
    }
    mOriginalAttributes.clear();
    // Taken before any change, so cancelEditing can restore these values.
    mOriginalAttributes.putAll(mPopup.getGeoElement().getAttributes());
    mGeoElementValidationWarnings.clear();
    mIsEditing = true;
    return true;
  }

  /**
   * Substitutes the field names in curly braces {} in the text with their corresponding values.
   *
   * @param text template text containing curly braces {} surrounding field names
   * @return the text
   */
  public String substitute(String text) {
    return mPopup.evaluateText(text);
  }

  /**
   * Updates the type of a feature from the given template. With
   * {@link com.esri.arcgisruntime.mapping.popup.PopupManager.FeatureTypeChangeMode#RESET_TO_DEFAULTS resetToDefaults},
   * fields are set to the values defined in the template's prototype attributes where those are not null.
   *
   * @param featureTemplate The source to apply.
   * @param featureTypeChangeMode the mode to apply
   * @return an ArcGISRuntimeException that is not null if validation errors were detected
   * @see PopupManager#getFeatureTypes()
   * @see PopupManager#setFeatureTypeChangedListener(FeatureTypeChangedListener)
   * @see PopupManager#getValidationError(PopupField)
   * @see com.esri.arcgisruntime.mapping.popup.PopupManager.FeatureTypeChangeMode
   */
  public ArcGISRuntimeException updateValue(FeatureTemplate featureTemplate,
      FeatureTypeChangeMode featureTypeChangeMode) {
    ArcGISRuntimeException error = null;
    if (mArcGISFeatureTable != null) {
      // Applies the template and validates the type field internally. The steps are repeated here
      // so the returned error reflects the final state.
      applyFeatureTemplate(featureTemplate, featureTypeChangeMode, true);
      updateContingencyValidation();
      PopupField typeField = mPopupFieldMap.get(mArcGISFeatureTable.getTypeIdField());
      error = getValidationError(typeField);
    }
    return error;
  }

  private boolean applyFeatureTemplate(FeatureTemplate featureTemplate, FeatureTypeChangeMode featureTypeChangeMode,
      boolean updateAttribute) {
    boolean isNotificationRequired = false;
    boolean typeIdChanged = false;
    if (mArcGISFeatureTable != null) {
      Map<String, Object> inAttributes = featureTemplate.getPrototypeAttributes();
      FeatureType newType = null;
      // Capture the type value
      PopupField typeField = mPopupFieldMap.get(mArcGISFeatureTable.getTypeIdField());
      Object newTypeIdFieldValue = inAttributes.get(typeField.getFieldName());
      for (FeatureType currentType : mArcGISFeatureTable.getFeatureTypes()) {
        // The first feature type whose templates contain this template becomes the new type. With
        // no match, mFeatureType is left unchanged.
        if (currentType.getTemplates().contains(featureTemplate)) {
          newType = currentType;
          break;
        }
      }
      // Changing mFeatureType also changes which domains getDomain returns from now on.
      if (newType != null && updateAttribute) {
        mFeatureType = newType;
        typeIdChanged = true;
      }

      for (Field field : mArcGISFeatureTable.getFields()) {
        String fieldName = field.getName();
        Object curFieldValue = inAttributes.get(fieldName);
        Object existingValue = getAttribute(fieldName);
        PopupField popupField = mPopupFieldMap.get(fieldName); // valid field not excluded by display rule
        // Fields without a popup field are never touched. The type id field is handled separately
        // after the loop.
        if (popupField != null && !fieldName.equalsIgnoreCase(mArcGISFeatureTable.getTypeIdField())) {
          if (featureTypeChangeMode == FeatureTypeChangeMode.RESET_TO_DEFAULTS) {
            // use the prototype's value where it is not null and differs
            if (curFieldValue != null && !curFieldValue.equals(existingValue)) {
              isNotificationRequired = true;
              if (updateAttribute) {
                mPopup.getGeoElement().getAttributes().put(fieldName, curFieldValue);
              }
            }
          }
        }
      }
      if (updateAttribute) {
        // Written even when the prototype has no type id value, which stores null.
        mPopup.getGeoElement().getAttributes().put(typeField.getFieldName(), newTypeIdFieldValue);
        updateContingencyValidation();
        getValidationError(typeField);
      }
    }

    // Fires only when the type changed and attributes were updated, so a dry run never notifies.
    if (typeIdChanged && mFeatureTypeChangedListener != null) {
      mFeatureTypeChangedListener.featureTypeChanged(new FeatureTypeChangedEvent(this));
    }
    return isNotificationRequired;
  }

  /**
   * Sets or clears the value of a field and returns any validation error for it. An empty string is stored as null.
   *
   * @param newValue the value to check for validation
   * @param popupField the PopupField to update
   * @return an ArcGISRuntimeException that is not null if validation errors were detected
   */
  public ArcGISRuntimeException updateValue(Object newValue, final PopupField popupField) {
    if (newValue instanceof String && StringUtils.isEmpty((String) newValue)) {
      newValue = null;
    }
    // Stored before validating, because validation reads the attribute back from the geo-element.
    mPopup.getGeoElement().getAttributes().put(popupField.getFieldName(), newValue);
    // Contingency state is refreshed first, since getValidationError reads the field group error
    // map.
    updateContingencyValidation();
    return getValidationError(popupField);
  }

  /**
   * Modes for applying the values of a feature template in updateValue.
   */
  public enum FeatureTypeChangeMode {
    /**
     * RESET_TO_DEFAULTS copies non-null prototype values into the popup fields. KEEP_VALUES
     * changes only the type id field.
     */
    RESET_TO_DEFAULTS, KEEP_VALUES,
  }

  /**
   * The ErrorCode enumerations which identifies the specific error condition for the ArcGISRuntimeException which has
   * a domain of {@link com.esri.arcgisruntime.ArcGISRuntimeException.ErrorDomain#ARCGIS_RUNTIME}.
   */
  public enum ErrorCode {

    /**
     * The popup geo-element is not valid, see isGeoElementValid().
     */
    INVALID_GEO_ELEMENT(11000),

    /**
     * Null Value not allowed.
     */
    NULL_NOT_ALLOWED(11001),

    /**
     * The value proposed does not fall within the valid ranges for the given field.
     */
    VALUE_OUT_OF_RANGE(11002),

    /**
     * The length of the given value is longer than that permitted by the underlying field.
     */
    EXCEEDS_MAX_LENGTH(11003),

    /**
     * This value is not listed in the codes for the given domain.
     */
    ILLEGAL_DOMAIN_CODE(11007),

    /**
     * Generic message that describes a validation error for a field group.
     */
    CONTINGENCY_VALIDATION_FAILURE(11008),
    ;

    private final int mValue;

    /**
     * The value passed as the code of ArcGISRuntimeException.
     */
    ErrorCode(int value) {
      mValue = value;
    }

    /**
     * Retrieves the enumeration constant value.
     *
     * @return the constant value
     */
    public int getValue() {
      return mValue;
    }
  }
}
