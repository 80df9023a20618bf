package packet;

/** One chunk of a command frame, sized to the BLE link's MTU, as GattManager writes it. */
public final class Packet {
    public final byte[] data;

    public Packet(byte[] data) {
        this.data = data;
    }
}
