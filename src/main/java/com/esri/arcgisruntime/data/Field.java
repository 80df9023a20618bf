package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreField;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.StringUtils;

/**
 * A field of a feature table.
 */
public final class Field {

  /**
   * The type of a field.
   */
  public enum Type {

    /**
     * Indicates that the type is unknown.
     */
    UNKNOWN,

    /**
     * A short integer field.
     */
    SHORT,

    /**
     * An integer field.
     */
    INTEGER,

    /**
     * A globally unique identifier.
     */
    GUID,

    /**
     * A float field.
     */
    FLOAT,

    /**
     * A double field.
     */
    DOUBLE,

    /**
     * A date field.
     */
    DATE,

    /**
     * A string field.
     */
    TEXT,

    /**
     * An object id field.
     */
    OID,

    /**
     * A global identifier.
     */
    GLOBALID,

    /**
     * A blob field.
     */
    BLOB,

    /**
     * A geometry field.
     */
    GEOMETRY,

    /**
     * A raster field.
     */
    RASTER,

    /**
     * A XML field.
     */
    XML
  }

  /**
   * Wraps a core field. Field type and domain are cached after the first read; all other
   * properties come from the core on each call.
   */
  private final CoreField mCoreField;

  private Type mFieldType;
  private Domain mDomain;

  private Field(CoreField coreField) {
    mCoreField = coreField;
  }

  /**
   * Creates a new date field with the given name and alias.
   *
   * @param name  date field name
   * @param alias alias for date field, the name is used if empty
   * @return Field with Date type
   */
  public static Field createDate(String name, String alias) {
    // The name must not be null. An empty alias falls back to the name, so createDate("EDITED",
    // "") gets the alias EDITED. The other create methods follow the same rule.
    ArgumentChecks.checkNotNull(name, "name");
    return createFromInternal(
        CoreField.createDate(name, (StringUtils.isEmpty(alias) ? name : alias))
    );
  }

  /**
   * Creates a new double field with the given name and alias.
   *
   * @param name  double field name
   * @param alias alias for double field, the name is used if empty
   * @return Field with Double type
   */
  public static Field createDouble(String name, String alias) {
    ArgumentChecks.checkNotNull(name, "name");
    return createFromInternal(
        CoreField.createDouble(name, (StringUtils.isEmpty(alias) ? name : alias))
    );
  }

  /**
   * Creates a float field with the given name and alias.
   *
   * @param name  float field name
   * @param alias alias for float field, the name is used if empty
   * @return Field with Float type
   */
  public static Field createFloat(String name, String alias) {
    ArgumentChecks.checkNotNull(name, "name");
    return createFromInternal(
        CoreField.createFloat(name, (StringUtils.isEmpty(alias) ? name : alias))
    );
  }

  /**
   * Null in gives null out, so lookups that find no field can pass their result straight through.
   */
  public static Field createFromInternal(CoreField coreField) {
    if (coreField == null) {
      return null;
    }
    return new Field(coreField);
  }

  /**
   * Creates a new integer field with the given name and alias.
   *
   * @param name  integer field name
   * @param alias alias for integer field, the name is used if empty
   * @return Field with Integer type
   */
  public static Field createInteger(String name, String alias) {
    ArgumentChecks.checkNotNull(name, "name");
    return createFromInternal(
        CoreField.createInteger(name, (StringUtils.isEmpty(alias) ? name : alias))
    );
  }

  /**
   * Creates a new short field with the given name and alias.
   *
   * @param name  short field name
   * @param alias alias for short field, the name is used if empty
   * @return Field with Short type
   */
  public static Field createShort(String name, String alias) {
    ArgumentChecks.checkNotNull(name, "name");
    return createFromInternal(
        CoreField.createShort(name, (StringUtils.isEmpty(alias) ? name : alias))
    );
  }

  /**
   * Creates a new string field with the given name, alias, and length.
   *
   * @param name  String field name
   * @param alias alias for String field, the name is used if empty
   * @param length string length
   * @return Field with String type
   */
  public static Field createString(String name, String alias, int length) {
    // Only the name is checked here; length is passed to the core as given.
    ArgumentChecks.checkNotNull(name, "name");
    return createFromInternal(
        CoreField.createString(name, (StringUtils.isEmpty(alias) ? name : alias), length)
    );
  }

  /**
   * Null JSON is rejected. A null core result gives a null Field.
   */
  public static Field fromJson(String json) {
    ArgumentChecks.checkNotNull(json, "json");
    return createFromInternal(CoreField.fromJson(json));
  }

  /**
   * Gets the alias of this field.
   *
   * @return the alias
   */
  public String getAlias() {
    return mCoreField.getAlias();
  }

  /**
   * Gets the domain associated with the field
   *
   * @return the domain for the field
   */
  public Domain getDomain() {
    // If the conversion gives null, nothing is cached and the core is asked again on every call.
    if (mDomain == null) {
      mDomain = CoreTypeConverter.convert(mCoreField.getDomain());
    }
    return mDomain;
  }

  /**
   * Gets the type for this field.
   *
   * @return the field type
   */
  public Type getFieldType() {
    // Converted once per wrapper; later calls return the cached type.
    if (mFieldType == null) {
      mFieldType = CoreTypeConverter.convert(mCoreField.getFieldType());
    }
    return mFieldType;
  }

  public CoreField getInternal() {
    return mCoreField;
  }

  /**
   * Gets the field's length.
   *
   * @return the length of the field
   */
  public int getLength() {
    return mCoreField.getLength();
  }

  /**
   * Gets the name of this field.
   *
   * @return the field name
   */
  public String getName() {
    return mCoreField.getName();
  }

  /**
   * Whether the field is editable.
   *
   * @return true if the field is editable
   */
  public boolean isEditable() {
    return mCoreField.isEditable();
  }

  /**
   * Indicate if null value is allowable for this field.
   *
   * @return whether the field can be null or not
   */
  public boolean isNullable() {
    return mCoreField.isNullable();
  }

  /**
   * Counterpart of fromJson. The JSON text comes straight from the core field.
   */
  public String toJson() {
    return mCoreField.toJson();
  }
}
