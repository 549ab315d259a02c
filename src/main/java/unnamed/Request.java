/*
 * Carries only the address that its reply is sent to.
 */
package unnamed;

/** A request, answered at its address. */
public class Request {
    public final Address address;

    public Request(Address address) {
        this.address = address;
    }
}
