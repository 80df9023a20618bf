package com.esri.arcgisruntime.data;

import com.esri.arcgisruntime.internal.jni.CoreDomain;
import com.esri.arcgisruntime.internal.util.ArgumentChecks;
import com.esri.arcgisruntime.internal.util.CoreTypeConverter;
import com.esri.arcgisruntime.internal.util.CoreMapWrapper;
import com.esri.arcgisruntime.io.JsonSerializable;

import java.util.Collections;
import java.util.Map;

/**
 * Base class of the domains of a field, backed by an internal domain and serializable to JSON.
 */
public abstract class Domain implements JsonSerializable {

  private final CoreDomain mCoreDomain;

  // Cached collection of JSON properties which did not have matching property on this class.
  private Map<String, Object> mUnknownJson;

  // Cached map of JSON fields that are not supported by this class or its subclasses.
  private Map<String, Object> mUnsupportedJson;

  /**
   * Creates a Domain based on the provided internal instance.
   *
   * @param coreDomain the internal Domain object
   */
  public Domain(CoreDomain coreDomain) {
    mCoreDomain = coreDomain;
  }

  /**
   * Creates a new {@code Domain} from the given JSON string representation.
   *
   * @param json a JSON string representation of a Domain
   * @return a new Domain instance
   */
  public static Domain fromJson(String json) {
    ArgumentChecks.checkString(json, "json");
    // The parsed internal domain decides which concrete subclass CoreTypeConverter returns. Domain
    // is abstract, so the result is always a subclass instance.
    return CoreTypeConverter.toDomain(CoreDomain.fromJson(json));
  }

  /**
   * Returns the field type for this domain.
   *
   * @return the field type
   */
  public Field.Type getFieldType() {
    return CoreTypeConverter.toFieldType(mCoreDomain.getFieldType());
  }

  /**
   * Returns the internal implementation of this Domain.
   *
   * @return the internal Domain.
   */
  public CoreDomain getInternal() {
    return mCoreDomain;
  }

  /**
   * Returns the name of this domain.
   *
   * @return the domain's name
   */
  public String getName() {
    return mCoreDomain.getName();
  }

  /**
   * Returns an unmodifiable map of JSON values that are not represented by any property of the corresponding class or
   * any of its subclasses. The returned map is immutable.
   *
   * @return an unmodifiable map of JSON values
   */
  @Override
  public Map<String, Object> getUnknownJson() {
    // The map is built on the first call and then kept. Every later call returns the same
    // unmodifiable map instance without asking the internal domain again.
    if (mUnknownJson == null) {
      mUnknownJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreDomain.getUnknownJson()));
    }

    return mUnknownJson;
  }

  /**
   * Returns an unmodifiable map of JSON values that are not represented by any property of the corresponding class or
   * any of its subclasses and whose values cannot be represented by an object. The returned map is immutable.
   *
   * @return an unmodifiable map of JSON values
   */
  @Override
  public Map<String, Object> getUnsupportedJson() {
    // This uses the same lazy caching as getUnknownJson: one wrapped map per Domain, made on the
    // first call.
    if (mUnsupportedJson == null) {
      mUnsupportedJson = Collections.unmodifiableMap(new CoreMapWrapper<>(mCoreDomain.getUnsupportedJson()));
    }

    return mUnsupportedJson;
  }

  /**
   * Returns a JSON string representation of Domain.
   *
   * @return a JSON string representation of Domain
   */
  @Override
  public String toJson() {
    return mCoreDomain.toJson();
  }

}
