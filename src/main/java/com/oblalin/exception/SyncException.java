package com.oblalin.exception;

/**
 * Checked exception that carries an optional message and no cause.
 */
public final class SyncException extends Exception {

    /**
     * Default constructor
     */
    public SyncException() {
        super();
    }


    /**
     * Convenience constructor
     *
     * @param msg Error message
     */
    public SyncException(final String msg) {
        super(msg);
    }
}
