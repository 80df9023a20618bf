package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.internal.portal.PortalUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;

/**
 * A folder of a portal user's content: its ID, title, owner and creation date.
 */
public final class PortalFolder {

  @SerializedName("id")
  private String mFolderId;
  private String mTitle;
  private String mUsername;
  private long mCreated = Long.MIN_VALUE;

  private PortalFolder() {
  }

  public String getFolderId() {
    return mFolderId;
  }

  public String getTitle() {
    return mTitle;
  }

  public String getUsername() {
    return mUsername;
  }

  public Calendar getCreated() {
    return PortalUtils.toCalendar(mCreated);
  }
}
