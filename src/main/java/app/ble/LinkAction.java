package app.ble;

/** What a button session asks of its link (PairingHandler is the link's side). */
public interface LinkAction {
    void bond();

    void onPaired();

    void restart(int delay);

    void write(byte[] data);

    void onUnpaired();
}
