/*
 * Delivers one reply, tagged with an int result code, to an address.
 */
package unnamed;

/** Sends a reply with a result code to an address. */
public interface ReplySender {
    void send(int code, Address address, Reply reply);
}
