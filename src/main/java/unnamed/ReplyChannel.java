package unnamed;

/** A channel that a ReplyDispatcher carries as its payload. */
public interface ReplyChannel {
}
