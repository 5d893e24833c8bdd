package app.cu;

import app.elm327.CustomInterface;
import de.lorbetor.libwgsoftdiag.controlunit.Cu;

/**
 * Detects one kind of control unit at its diagnostic address: a subclass reads the unit's
 * identification over the adapter and maps the code it finds to the Cu class that handles it.
 * The code list a subclass gives names the codes it expects; the mapping alone decides.
 */
public abstract class CuBase {
    private String name = "";
    private int ecuAddress;
    private int[] addresses = new int[0];
    private CustomInterface adapter;
    private boolean connected;

    /** Reads the unit through the adapter; null when no known unit answers. */
    public abstract Cu createControlUnit(CustomInterface adapter);

    /** The Cu for an identification code, null for an unknown code. */
    public Cu createUnit(int code) {
        return null;
    }

    /** The Cu for an identifier read by data identifier, null for an unknown one. */
    public Cu createUnitForId(int id) {
        return null;
    }

    /** The Cu for a code read by the subclass, through createUnit or else createUnitForId. */
    public Cu createCu(int code) {
        Cu cu = createUnit(code);
        return cu != null ? cu : createUnitForId(code);
    }

    /** Connects through the adapter and returns the unit found, or null. */
    public Cu attach(CustomInterface adapter) {
        setAdapter(adapter);
        return createControlUnit(adapter);
    }

    public void setName(String name) {
        this.name = name;
    }

    /** Sets the diagnostic address of the unit. */
    public void setGroup(int address) {
        this.ecuAddress = address;
    }

    public void setAddress(int address) {
        this.ecuAddress = address;
    }

    public int getEcuAddress() {
        return ecuAddress;
    }

    public int getAddress() {
        return ecuAddress;
    }

    /** Sets the identification codes this reader expects. */
    public void setAddresses(int[] codes) {
        this.addresses = codes;
    }

    public void setIdentifiers(int[] codes) {
        this.addresses = codes;
    }

    public void setAdapter(CustomInterface adapter) {
        this.adapter = adapter;
    }

    /** The adapter the found unit talks through. */
    public CustomInterface getConfig() {
        return adapter;
    }

    public CustomInterface getSettings() {
        return adapter;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}
