/*
 * Splits a command's payload into packets no longer than the negotiated payload size, stores them
 * as the manager's pending queue and starts sending. Only the first packet is written here; each
 * successful write callback in GattManager sends the next one.
 */
package ble.gatt;

import java.util.Arrays;
import java.util.LinkedList;

import app.command.Command;
import logging.Logger;
import packet.Packet;
import kotlin.jvm.internal.Intrinsics;

public final class CommandWriteTask implements Runnable {

    @Override
    public final void run() {
        GattManager manager = this.manager;
        Command command = this.command;
        int chunkSize = manager.mtuNegotiator.mtuSize;
        Intrinsics.checkNotNullParameter(command, "command");
        byte[] bArr = command.payload;

        int length = bArr.length;
        LinkedList<Packet> linkedList = new LinkedList<>();
        // Full-size chunks come first: a 45-byte payload with chunkSize 20 gives i2 = 2 packets of
        // 20 bytes, and the 5 leftover bytes become a third packet below. chunkSize must be above
        // zero or the division throws.
        int i2 = length / chunkSize;
        int i3 = 0;
        for (int i4 = 0; i4 < i2; i4++) {
            int i5 = i3 + chunkSize;
            byte[] copyOfRange = Arrays.copyOfRange(bArr, i3, i5);
            Intrinsics.checkNotNullExpressionValue(copyOfRange, "chunk");
            linkedList.add(new Packet(copyOfRange));
            i3 = i5;
        }
        int length2 = length - i2 * chunkSize;
        if (length2 > 0) {
            byte[] copyOfRange2 = Arrays.copyOfRange(bArr, i3, i3 + length2);
            Intrinsics.checkNotNullExpressionValue(copyOfRange2, "chunk");
            linkedList.add(new Packet(copyOfRange2));
        }
        // Replaces any queue still pending; an empty payload leaves an empty list, which
        // writeNextPacket turns into null without writing.
        manager.pendingPackets = linkedList;

        Logger.verbose(new StringBuilder("\n\n****** Writing Command ******\n\n").append(this.command).append("************************************").toString());

        GattManager.writeNextPacket(this.manager);
    }

    public CommandWriteTask(GattManager manager, Command command) {
        super();
        this.manager = manager;
        this.command = command;
    }

    public final GattManager manager;
    public final Command command;
}
