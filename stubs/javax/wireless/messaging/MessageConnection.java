// Stands in for the WMA javax.wireless.messaging.MessageConnection.
package javax.wireless.messaging;

import java.io.IOException;

import javax.microedition.io.Connection;

/**
 * WMA's receive, message listener and type constants are not declared.
 */
public interface MessageConnection extends Connection {
    Message newMessage(String type);

    void send(Message message) throws IOException;
}
