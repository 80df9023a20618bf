package com.esri.arcgisruntime.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.esri.arcgisruntime.loadable.LoadStatus;
import com.esri.arcgisruntime.security.UserCredential;

import loopback.LoopbackServer;
import loopback.LoopbackStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Signing in to the portal (the loopback stand-in of the portal server): the portal finds that it
 * uses tokens, gets one for the user's name and password, and loads its description and the user;
 * a wrong password fails the load.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalLoadTest {

  private LoopbackServer mServer;

  @Before
  public void start() {
    mServer = new LoopbackServer(LoopbackStore.Companion.sample(), 30_000L).start(0);
  }

  @After
  public void stop() {
    mServer.shutdown();
  }

  private static void awaitLoad(Portal portal) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      LoadStatus status = portal.getLoadStatus();
      if (status == LoadStatus.LOADED || status == LoadStatus.FAILED_TO_LOAD) {
        return;
      }
      // The load's done listener was added on this (the main) thread, so it runs there.
      Shadows.shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  @Test
  public void signedInPortalLoadsItsInfoAndUser() throws Exception {
    Portal portal = new Portal(mServer.getPortalUrl(), true);
    portal.setCredential(new UserCredential("responder1", "responder1"));

    portal.loadAsync();
    awaitLoad(portal);

    assertNull(portal.getLoadError());
    assertEquals(LoadStatus.LOADED, portal.getLoadStatus());
    assertEquals("responder1", portal.getUser().getUsername());
    assertEquals("Field Responder", portal.getUser().getFullName());
    assertNotNull(portal.getPortalInfo().getOrganizationId());
  }

  @Test
  public void wrongPasswordFailsTheLoad() throws Exception {
    Portal portal = new Portal(mServer.getPortalUrl(), true);
    portal.setCredential(new UserCredential("responder1", "wrong"));

    portal.loadAsync();
    awaitLoad(portal);

    assertEquals(LoadStatus.FAILED_TO_LOAD, portal.getLoadStatus());
    assertNotNull(portal.getLoadError());
  }
}
