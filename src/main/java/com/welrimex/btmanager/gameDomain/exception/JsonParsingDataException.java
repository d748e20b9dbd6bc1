/*
 * Signals a JSON parsing failure, using a fixed message with no arguments.
 */
package com.welrimex.btmanager.gameDomain.exception;

public class JsonParsingDataException extends AppDomainException {

    public JsonParsingDataException() {
        super("Error parsing Json");
    }

}
