package unnamed;

/** A hook that a ReplyDispatcher carries as its payload. */
public interface ReplyHook {
}
