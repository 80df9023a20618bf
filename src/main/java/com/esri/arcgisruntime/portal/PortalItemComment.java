package com.esri.arcgisruntime.portal;

import com.esri.arcgisruntime.internal.portal.PortalUtils;

import java.util.Calendar;

/**
 * A comment on a portal item: its ID, text, author and creation date.
 */
public final class PortalItemComment {

  private String mId;
  private String mComment;
  private String mOwner;
  private long mCreated = Long.MIN_VALUE;

  private PortalItemComment() {
  }

  public String getCommentId() {
    return mId;
  }

  public String getComment() {
    return mComment;
  }

  public String getOwner() {
    return mOwner;
  }

  public Calendar getCreated() {
    return PortalUtils.toCalendar(mCreated);
  }
}
