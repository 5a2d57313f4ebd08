/*
 * Parses the slot machine data that follows a successful entry reply, in fixed order. It reads
 * money via readInt4, max stake via readInt2, a double-game flag byte, the wheel and item counts,
 * each wheel's symbol ids, each wheel's position, and finally the line count. The results are
 * packed into a SlotEnterData.
 */
package com.talbevan.casinosdk.net.slot;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.games.slot.Wheel;

import java.io.IOException;

public class SlotReader {

    private Connection conn;

    public SlotReader(Connection conn) {
        this.conn = conn;
    }

    public SlotEnterData read() throws IOException {
        // Parses the slot data response
        int money = conn.readInt4();
        int maxStake = conn.readInt2();
        int byte_hostess = conn.read();
        // Only a byte of exactly 1 enables the double game; any other value means none.
        boolean hasDoubleGame = byte_hostess == 1;

        final int wheelsCount = conn.read();
        final int itemsCount = conn.read();

        // All wheels share the single itemsCount read above, so each symbol list has the same
        // length.
        final Wheel[] wheels = new Wheel[wheelsCount];
        final boolean[] bonuses = new boolean[wheelsCount];

        // Read wheel items
        for (int i = 0; i < wheelsCount; i++) {
            final Wheel wheel = new Wheel(itemsCount);
            wheels[i] = wheel;

            for (int j = 0; j < itemsCount; j++) {
                final int id = conn.read();
                wheel.getSymbolIds()[j] = id;
            }
        }

        if ( wheels[0].getSymbolIds()[0] == 0xff ) {
            // Bonus here, don't know what we need bonus here...
        }

        // Read positions of wheels
        for (int i = 0; i < wheelsCount; i++) {
            // Positions arrive in the same wheel order as the symbol lists, one byte per wheel.
            final int position = conn.read();
            wheels[i].setPosition(position);
        }

        // The line count is the last field, so it can only be read after every wheel's symbols and
        // positions have been consumed.
        final int linesCount = conn.read();

        // Wrap in a object
        final SlotEnterData enterData = new SlotEnterData();
        enterData.setWheels(wheels);
        enterData.setMoney(money);
        enterData.setMaxStake(maxStake);
        enterData.setLinesCount(linesCount);
        enterData.setDoubleGame(hasDoubleGame);

        return enterData;
    }

}
