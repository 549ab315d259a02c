/*
 * Receives one untyped holder, whose type caller and receiver agree on.
 */
package unnamed;

/** Called with what holds the means to deliver a result. */
public interface ResultCallback {
    void onResult(Object holder);
}
