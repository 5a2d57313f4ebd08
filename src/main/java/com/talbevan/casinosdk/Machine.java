/*
 * Mutable bean of one machine's id, busy flag, name, sub-name and help page. Every setter stores
 * its argument unchecked, and unset fields keep Java's defaults of 0, false and null.
 */
package com.talbevan.casinosdk;

public class Machine {
    private int machineId;
    /**
     * Starts false, so a new machine reads as not busy until setMachineBusy(true).
     */
    private boolean machineBusy;
    private String machineName;
    private String machineSubName;
    /**
     * Stays 0 when never set.
     */
    private int machineHelpPage;

    public int getMachineId() {
        return machineId;
    }

    public void setMachineId(int machineId) {
        this.machineId = machineId;
    }

    public boolean isMachineBusy() {
        return machineBusy;
    }

    public void setMachineBusy(boolean machineBusy) {
        this.machineBusy = machineBusy;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getMachineSubName() {
        return machineSubName;
    }

    public void setMachineSubName(String machineSubName) {
        this.machineSubName = machineSubName;
    }

    public int getMachineHelpPage() {
        return machineHelpPage;
    }

    public void setMachineHelpPage(int machineHelpPage) {
        this.machineHelpPage = machineHelpPage;
    }
}
