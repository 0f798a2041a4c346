/*
 * Replacement for the phone client library: listens on a logged-in XMPP connection for the phone
 * events that the phone server stand-in sends, and hands each to the added listeners. The message
 * format is this stand-in's own: a "phone-event" element whose children "type" ("ring" or
 * "onphone") and "callerID" hold the event.
 */
package org.jivesoftware.phone.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.filter.PacketExtensionFilter;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Packet;

public class PhoneClient {
    public static final String ELEMENT = "phone-event";
    public static final String NAMESPACE = "urn:xmpp:asteriskcrmim:phone-event";

    private final List<BasePhoneEventListener> listeners = new CopyOnWriteArrayList<BasePhoneEventListener>();

    public PhoneClient(XMPPConnection connection) throws XMPPException {
        if (connection == null || !connection.isAuthenticated()) {
            throw new XMPPException("The phone client needs a connection that is logged in.");
        }
        connection.addPacketListener(new PacketListener() {
            public void processPacket(Packet packet) {
                DefaultPacketExtension event = (DefaultPacketExtension) packet.getExtension(ELEMENT, NAMESPACE);
                RingEvent ringEvent = new RingEvent(event.getValue("callerID"));
                String type = event.getValue("type");
                for (BasePhoneEventListener listener : listeners) {
                    if ("ring".equals(type)) {
                        listener.handleRing(ringEvent);
                    } else if ("onphone".equals(type)) {
                        listener.handleOnPhone(ringEvent);
                    }
                }
            }
        }, new PacketExtensionFilter(ELEMENT, NAMESPACE));
    }

    public void addEventListener(BasePhoneEventListener listener) {
        listeners.add(listener);
    }
}
