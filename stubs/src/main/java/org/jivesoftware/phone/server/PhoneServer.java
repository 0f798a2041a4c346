/*
 * Phone server stand-in: logs in as its own account, sends one phone event in the format that
 * PhoneClient reads, and exits.
 */
package org.jivesoftware.phone.server;

import org.jivesoftware.Spark;
import org.jivesoftware.phone.client.PhoneClient;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.DefaultPacketExtension;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.StringUtils;

public class PhoneServer {

    /**
     * Usage: PhoneServer USER PASSWORD SERVER TO ring|onphone CALLERID
     */
    public static void main(String[] args) throws XMPPException {
        if (args.length != 6) {
            System.err.println("Usage: PhoneServer USER PASSWORD SERVER TO ring|onphone CALLERID");
            System.exit(2);
        }
        XMPPConnection connection = Spark.login(args[0], args[1], args[2]);
        send(connection, args[3], args[4], args[5]);
        connection.disconnect();
    }

    /**
     * Sends the user TO an event of TYPE, "ring" for an incoming call or "onphone" for a call the
     * user placed, with the caller ID.
     */
    public static void send(XMPPConnection connection, String to, String type, String callerID) {
        DefaultPacketExtension event = new DefaultPacketExtension(PhoneClient.ELEMENT, PhoneClient.NAMESPACE);
        event.setValue("type", type);
        event.setValue("callerID", StringUtils.escapeForXML(callerID));
        Message message = new Message(to, Message.Type.headline);
        message.addExtension(event);
        connection.sendPacket(message);
    }
}
