package com.lanlevio.platfrom.net.http.core;

/**
 * A failed request. The type tells where it failed; the message carries the detail.
 */
public class AppException extends Exception {

    /**
     * MANUAL is raised by the SDK's own checks (e.g. a bad URL), TIME_OUT and IO come from the
     * connection, CANCEL from a cancelled request, SERVER from a non-2xx HTTP status and JSON from
     * a reply that does not parse.
     */
    public enum ErrType {
        MANUAL, TIME_OUT, IO, CANCEL, SERVER, JSON
    }

    private final ErrType type;

    public AppException(ErrType type, String message) {
        super(message);
        this.type = type;
    }

    public ErrType getType() {
        return type;
    }

    @Override
    public String toString() {
        return "AppException{" + type + ": " + getMessage() + "}";
    }
}
