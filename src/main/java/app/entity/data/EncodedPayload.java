/*
 * Bundles an encoded string with a map state and optional raw bytes. The one-argument form fills
 * in MapState.Empty.instance and a null array.
 */
package app.entity.data;

import app.mission.MapState;

public final class EncodedPayload {

  public final String encoded;
  public final MapState state;
  public final byte[] bytes;

  public EncodedPayload(String encoded) {
    this(encoded, MapState.Empty.instance, null);
  }

  public EncodedPayload(String encoded, MapState mapState, byte[] bytes) {
    this.encoded = encoded;
    this.state = mapState;
    this.bytes = bytes;
  }
}
