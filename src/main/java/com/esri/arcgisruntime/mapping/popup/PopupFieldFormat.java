package com.esri.arcgisruntime.mapping.popup;

import com.esri.arcgisruntime.internal.jni.CorePopupFieldFormat;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Wraps a core field format. All getters and setters delegate to it, with no Java-side state.
 */
public final class PopupFieldFormat {
  private final CorePopupFieldFormat mCorePopupFieldFormat;

  /**
   * Constructs PopupFieldFormat.
   */
  public PopupFieldFormat() {
    this(new CorePopupFieldFormat());
  }

  private PopupFieldFormat(CorePopupFieldFormat corePopupFieldFormat) {
    mCorePopupFieldFormat = corePopupFieldFormat;
  }

  /**
   * Null in gives null out, which is what lets PopupField.getFormat return null for a field
   * without a format.
   */
  public static PopupFieldFormat createFromInternal(CorePopupFieldFormat corePopupFieldFormat) {
    return corePopupFieldFormat != null ? new PopupFieldFormat(corePopupFieldFormat) : null;
  }

  /**
   * Gets the DateFormat of a PopupFieldFormat.
   *
   * @return the DateFormat
   */
  public DateFormat getDateFormat() {
    return CoreTypeConverter.toDateFormat(mCorePopupFieldFormat.getDateFormat());
  }

  /**
   * Gets decimal places.
   *
   * @return decimal places
   */
  public long getDecimalPlaces() {
    // Returned as stored in the core object. setDecimalPlaces applies no range check, so negative
    // values pass through unchanged.
    return mCorePopupFieldFormat.getDecimalPlaces();
  }

  public CorePopupFieldFormat getInternal() {
    return mCorePopupFieldFormat;
  }

  /**
   * Gets whether the field should use a thousand separator when appropriate.
   *
   * @return true if the field should use a thousand separator when appropriate, otherwise false
   */
  public boolean isUseThousandsSeparator() {
    return mCorePopupFieldFormat.getUseThousandsSeparator();
  }

  /**
   * Sets the DateFormat of a PopupFieldFormat.
   *
   * @param dateFormat to be used
   */
  public void setDateFormat(DateFormat dateFormat) {
    // Null is rejected before conversion to the core enum.
    ArgumentChecks.checkNotNull(dateFormat, "dateFormat");
    mCorePopupFieldFormat.setDateFormat(CoreTypeConverter.toCoreDateFormat(dateFormat));
  }

  /**
   * Sets decimal places.
   *
   * @param decimalPlaces to be used
   */
  public void setDecimalPlaces(long decimalPlaces) {
    mCorePopupFieldFormat.setDecimalPlaces(decimalPlaces);
  }

  /**
   * Sets whether the field should use a thousand separator when appropriate.
   *
   * @param useThousandsSeparator true if the field should use a thousand separator when appropriate
   */
  public void setUseThousandsSeparator(boolean useThousandsSeparator) {
    mCorePopupFieldFormat.setUseThousandsSeparator(useThousandsSeparator);
  }

  /**
   * An enum of date formats used to format dates in popups.
   */
  public enum DateFormat {
    // Displays as: 15 Aug 1999
    DAY_SHORT_MONTH_YEAR("d MMM yyyy"),

    // Displays as: Sunday, August 15, 1999
    LONG_DATE("EEEE, MMMM d, yyyy"),

    // Displays as: August 15, 1999
    LONG_MONTH_DAY_YEAR("MMMM d, yyyy"),

    // Displays as August 1999
    LONG_MONTH_YEAR("MMMM yyyy"),

    // Displays as 08/15/1999
    SHORT_DATE("MM/dd/yyyy"),

    // Displays as 15/08/1999
    SHORT_DATE_LE("dd/MM/yyyy"),

    // Displays as 15/08/1999 01:20:45 PM
    SHORT_DATE_LE_LONG_TIME("dd/MM/yyyy hh:mm:ss a"),

    // Displays as 15/08/1999 13:20:45
    SHORT_DATE_LE_LONG_TIME_24("dd/MM/yyyy HH:mm:ss"),

    // Displays as 15/08/1999 01:20 PM
    SHORT_DATE_LE_SHORT_TIME("dd/MM/yyyy hh:mm a"),

    // Displays as 15/08/1999 13:20
    SHORT_DATE_LE_SHORT_TIME_24("dd/MM/yyyy HH:mm"),

    // Displays as 08/15/1999 01:20:45 PM
    SHORT_DATE_LONG_TIME("MM/dd/yyyy hh:mm:ss a"),

    // Displays as 08/15/1999 13:20:45
    SHORT_DATE_LONG_TIME_24("MM/dd/yyyy HH:mm:ss"),

    // Displays as 08/15/1999 01:20 PM
    SHORT_DATE_SHORT_TIME("MM/dd/yyyy hh:mm a"),

    // Displays as 08/15/1999 13:20
    SHORT_DATE_SHORT_TIME_24("MM/dd/yyyy HH:mm"),

    // Displays as Aug 1999
    SHORT_MONTH_YEAR("MMM yyyy"),

    // Displays as 1999
    YEAR("yyyy"),

    // Format is unknown, use the default pattern
    UNKNOWN(null);

    /**
     * SimpleDateFormat pattern. It is null only for UNKNOWN.
     */
    private final String mPattern;

    DateFormat(String pattern) {
      mPattern = pattern;
    }

    /**
     * Only reached with a non-null pattern. For the US default locale, the exact pattern is used
     * with US symbols. For any other locale, date and date-time constants switch to locale styles.
     * As a result, MM/dd and dd/MM variants, and 12-hour and 24-hour variants, produce the same
     * output there.
     */
    private java.text.DateFormat createLocalizedFormat() {
      // Locale.equals needs language and country to match, so plain English or en_GB takes the
      // localized branch.
      if (Locale.getDefault().equals(Locale.US))
        return new SimpleDateFormat(mPattern, Locale.US);

      switch (this) {
        case SHORT_DATE:
        case SHORT_DATE_LE:
          return java.text.DateFormat.getDateInstance(SimpleDateFormat.SHORT,
              Locale.getDefault());
        case SHORT_DATE_SHORT_TIME:
        case SHORT_DATE_LE_SHORT_TIME:
        case SHORT_DATE_SHORT_TIME_24:
        case SHORT_DATE_LE_SHORT_TIME_24:
          return java.text.DateFormat
              .getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.SHORT, Locale.getDefault());
        case SHORT_DATE_LONG_TIME:
        case SHORT_DATE_LE_LONG_TIME:
          return java.text.DateFormat
              .getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.LONG, Locale.getDefault());
        // The 24-hour long-time variants use MEDIUM time style, while the 12-hour ones use LONG.
        case SHORT_DATE_LONG_TIME_24:
        case SHORT_DATE_LE_LONG_TIME_24:
          return java.text.DateFormat
              .getDateTimeInstance(SimpleDateFormat.SHORT, SimpleDateFormat.MEDIUM, Locale.getDefault());
        case LONG_MONTH_DAY_YEAR:
          return java.text.DateFormat.getDateInstance(SimpleDateFormat.LONG, Locale.getDefault());
        case LONG_DATE:
          return java.text.DateFormat.getDateInstance(SimpleDateFormat.FULL, Locale.getDefault());
        // DAY_SHORT_MONTH_YEAR, LONG_MONTH_YEAR, SHORT_MONTH_YEAR and YEAR keep their fixed
        // pattern but take month names from the default locale.
        default:
          return new SimpleDateFormat(mPattern, Locale.getDefault());
      }
    }

    /**
     * Constructs a date formatter for this date format.
     *
     * @return a date formatter
     */
    public java.text.DateFormat getFormatter() {

      // Construct a format for the default locale.
      if(mPattern != null) {
        // Each call builds a new formatter. java.text.DateFormat instances are not synchronized,
        // so sharing one across threads needs outside locking.
        return createLocalizedFormat();
      }

      // Construct a format using the default pattern settings for the default locale.
      return new SimpleDateFormat();
    }
  }
}
