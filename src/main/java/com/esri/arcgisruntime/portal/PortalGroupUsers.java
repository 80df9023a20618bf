package com.esri.arcgisruntime.portal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The user names of a group's members: its owner, its administrators and its other users.
 */
public final class PortalGroupUsers {

  private String mOwner;
  private List<String> mAdmins = new ArrayList<>();
  private List<String> mUsers = new ArrayList<>();

  private PortalGroupUsers() {
  }

  public String getOwner() {
    return mOwner;
  }

  public List<String> getAdmins() {
    return mAdmins != null ? Collections.unmodifiableList(mAdmins) : Collections.<String>emptyList();
  }

  public List<String> getUsers() {
    return mUsers != null ? Collections.unmodifiableList(mUsers) : Collections.<String>emptyList();
  }
}
