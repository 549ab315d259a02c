package unnamed;

/** Where a reply goes back to. */
public class Address {
}
