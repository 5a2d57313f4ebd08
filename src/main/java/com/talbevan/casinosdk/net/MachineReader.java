package com.talbevan.casinosdk.net;

import android.util.Log;

import com.talbevan.casinosdk.Connection;
import com.talbevan.casinosdk.Machine;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * todo refactor it!
 */
public class MachineReader {
    /**
     * Reading Machine list.
     * Read number of machine at first.
     * After each machine contain:
     * int - id of machine
     * byte- busy or not
     * String - name of machine
     * String - subname of machine
     * int - id in help pages
     *
     * @param connection opened connection.
     * @return List of machines.
     * @throws java.io.IOException - if something is going wrong
     */
    public List readMachines(Connection connection) throws IOException {
        Log.i("CSN", "readMachines");
        // The count comes from a single read(). Zero gives an empty list and nothing more is read.
        int machinesCount = connection.read();
        Log.i("CSN", "machinesCount=" + machinesCount);

        List machines = new ArrayList(machinesCount);
        // Fields are read in stream order. The busy flag is true only when its byte is exactly 1.
        for (int i = 0; i < machinesCount; ++i) {
            Machine machine = new Machine();

            machine.setMachineId(connection.readInt2());
            machine.setMachineBusy(connection.read() == 1);
            machine.setMachineName(connection.readString());
            machine.setMachineSubName(connection.readString());
            machine.setMachineHelpPage(connection.readInt2());

            machines.add(machine);
        }

        return machines;
    }

}
