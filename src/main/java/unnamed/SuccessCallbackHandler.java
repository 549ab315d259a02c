/*
 * Proxy handler that stores the first argument of an onSuccess call, or null when there are no
 * arguments, in a one-slot array and then counts down the latch. This lets a waiting thread read
 * the result. Calls to other methods are ignored, and each call returns null.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

    public final class SuccessCallbackHandler implements InvocationHandler {

    public final CountDownLatch latch;
    public final Object[] resultHolder;

    public SuccessCallbackHandler(Object[] resultHolder, CountDownLatch latch) {
        this.resultHolder = resultHolder;
        this.latch = latch;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        if ("onSuccess".equals(method.getName())) {
            Object result = args != null ? args[0] : null;
            resultHolder[0] = result;
            latch.countDown();
        }
        return null;
    }

}
