/*
 * Stand-in for the phone client library's call event: the caller ID of a ring or on-phone event.
 */
package org.jivesoftware.phone.client;

public class RingEvent {
    private final String callerID;

    public RingEvent(String callerID) {
        this.callerID = callerID;
    }

    public String getCallerID() {
        return callerID;
    }
}
