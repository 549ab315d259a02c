/*
 * When a result arrives, casts it to a sender and sends the stored reply payload to the address of
 * the stored request.
 */
package unnamed;

    public class ReplyDispatcher implements ResultCallback {

    public Object target;
    public final Object payload;

    public ReplyDispatcher(Object target, Object payload) {
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onResult(Object holder) {
        Address address = ((Request) target).address;
        ((ReplySender) holder).send(0, address, (Reply) payload);
    }

    /**
     * Leaves target null and sets only the payload.
     */
    public ReplyDispatcher(ReplyHook hook){
        this.payload = hook;
    }

    public ReplyDispatcher(ReplyChannel channel, ReplyContext context)
    {
        this.payload = channel;
        this.target = context;
    }

}
