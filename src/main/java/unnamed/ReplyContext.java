package unnamed;

/** The context that a ReplyDispatcher carries as its target. */
public interface ReplyContext {
}
