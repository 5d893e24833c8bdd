package app.model;

/**
 * State of a fault memory entry.
 */
public enum FaultState {
    STORED
}
