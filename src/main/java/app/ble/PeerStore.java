/*
 * Saves the paired button addresses as one string set in private shared preferences and loads them
 * again as new Peer objects. Each save replaces the whole stored set.
 */
package app.ble;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The addresses of the paired buttons, kept in shared preferences across starts. */
public final class PeerStore {
    private static final String KEY = "peers";
    public final SharedPreferences preferences;

    public PeerStore(Context context) {
        this.preferences = context.getSharedPreferences("ble_peers", Context.MODE_PRIVATE);
    }

    public ArrayList<Peer> loadPeers(BleManager manager) {
        ArrayList<Peer> peers = new ArrayList<>();
        // With nothing saved, the empty default is used; the order of the set, and so of the
        // loaded peers, is not defined.
        for (String address : preferences.getStringSet(KEY, new HashSet<>())) {
            peers.add(new Peer(manager, address));
        }
        return peers;
    }

    public void savePeers(List<Peer> peers) {
        Set<String> addresses = new HashSet<>();
        for (Peer peer : peers) {
            addresses.add(peer.address);
        }
        // Addresses that appear twice are stored once, and apply writes to disk in the background.
        preferences.edit().putStringSet(KEY, addresses).apply();
    }
}
