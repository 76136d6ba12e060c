package com.oblalin.exception;

/**
 * Checked exception that carries an optional message and no cause.
 */
public final class StorageException extends Exception {

    /**
     * Default constructor
     */
    public StorageException() {
        super();
    }


    /**
     * Constructor with error information
     *
     * @param msg The error message
     */
    public StorageException(final String msg) {
        super(msg);
    }
}
