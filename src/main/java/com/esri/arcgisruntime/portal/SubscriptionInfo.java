package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * Only built by deserialization, since the constructor is private. Fields keep their defaults when
 * the JSON omits them: expiry Long.MIN_VALUE and state UNKNOWN.
 */
public final class SubscriptionInfo {

  /**
   * Date when the Portal subscription expires (epoch time).
   */
  private long mExpDate = Long.MIN_VALUE;

  /**
   * State of the Portal subscription.
   */
  private State mState = State.UNKNOWN;

  /**
   * Options available for the state of the Portal subscription.
   */
  public enum State {
    /** The subscription is active. */
    @SerializedName("active") ACTIVE("active"),
    /** The subscription has been cancelled. */
    @SerializedName("cancelled") CANCELED("cancelled"),
    /** The subscription has been deleted. */
    @SerializedName("deleted") DELETED("deleted"),
    /** The subscription has expired. */
    @SerializedName("expired") EXPIRED("expired"),
    /** The subscription is restricted. */
    @SerializedName("restricted") RESTRICTED("restricted"),
    /** The subscription has been suspended. */
    @SerializedName("suspended") SUSPENDED("suspended"),
    /** The state of the subscription is unknown. */
    @SerializedName("unknown") UNKNOWN("unknown");


    private final String mStringValue;

    State(String value) {
      mStringValue = value;
    }

    @Override
    public String toString() {
      return mStringValue;
    }
  }

  private SubscriptionInfo() {
  }

  /**
   * Returns the expiration date of the Portal subscription.
   *
   * @return the  expiration date of the Portal subscription.
   *
   */
  public Calendar getExpiryDate() {
    return PortalUtils.toCalendar(mExpDate);
  }

  /**
   * Returns the state of the Portal subscription.
   *
   * @return the state of the Portal subscription.
   *
   */
  public State getSubscriptionState() {
    return mState;
  }

}
