package unnamed;

/** What is sent back for a request. */
public interface Reply {
}
