// Stands in for javax.microedition.io.Connector: only "sms://" opens, and there is no SMS service,
// so every send fails with an IOException.
package javax.microedition.io;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public class Connector {
    private Connector() {
    }

    public static Connection open(String name) throws IOException {
        if (name == null || !name.startsWith("sms://")) {
            // MIDP throws ConnectionNotFoundException here; this stub a plain IOException.
            throw new IOException("unsupported connection: " + name);
        }
        return new SmsConnection();
    }

    private static final class SmsConnection implements MessageConnection {
        private boolean closed;

        public Message newMessage(String type) {
            // Rejects "binary" too, unlike the MIDP messaging API.
            if (!"text".equals(type)) {
                throw new IllegalArgumentException(type);
            }
            return new Text();
        }

        public void send(Message message) throws IOException {
            throw new IOException(closed ? "connection closed" : "no SMS service");
        }

        public void close() {
            closed = true;
        }
    }

    private static final class Text implements TextMessage {
        String address, text;

        public void setAddress(String address) {
            this.address = address;
        }

        public void setPayloadText(String text) {
            this.text = text;
        }
    }
}
