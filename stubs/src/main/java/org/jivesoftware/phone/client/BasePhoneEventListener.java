/*
 * Stand-in for the phone client library's listener base: each event does nothing until a
 * subclass overrides it.
 */
package org.jivesoftware.phone.client;

public class BasePhoneEventListener {

    /** The phone rings: an incoming call. */
    public void handleRing(RingEvent event) {
    }

    /** The user is on the phone: a call the user placed. */
    public void handleOnPhone(RingEvent event) {
    }
}
