/*
 * Declares a named source of actions that accepts an OnActionListener through setListener.
 */
package unnamed

public interface ActionSource {
    public val name: String

    public fun setListener(listener: OnActionListener)
}
