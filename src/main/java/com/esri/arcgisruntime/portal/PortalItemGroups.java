package com.esri.arcgisruntime.portal;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The groups a portal item is shared with, split by the user's membership: groups the user
 * administers, groups the user is a member of, and other groups.
 */
public final class PortalItemGroups {

  @SerializedName("admin")
  private List<PortalGroup> mAdmins = new ArrayList<>();
  @SerializedName("member")
  private List<PortalGroup> mMembers = new ArrayList<>();
  @SerializedName("other")
  private List<PortalGroup> mOthers = new ArrayList<>();

  private PortalItemGroups() {
  }

  public List<PortalGroup> getAdmins() {
    return mAdmins != null ? Collections.unmodifiableList(mAdmins) : Collections.<PortalGroup>emptyList();
  }

  public List<PortalGroup> getMembers() {
    return mMembers != null ? Collections.unmodifiableList(mMembers) : Collections.<PortalGroup>emptyList();
  }

  public List<PortalGroup> getOthers() {
    return mOthers != null ? Collections.unmodifiableList(mOthers) : Collections.<PortalGroup>emptyList();
  }
}
