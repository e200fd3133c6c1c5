// Stands in for the WMA javax.wireless.messaging.Message.
package javax.wireless.messaging;

/**
 * WMA's getAddress and getTimestamp are not declared.
 */
public interface Message {
    void setAddress(String address);
}
