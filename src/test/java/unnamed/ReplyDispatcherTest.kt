/*
 * Checks that ReplyDispatcher, built from a request and a reply, makes onResult call the sender
 * exactly once, with code 0, the request's own Address and the same reply.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class ReplyDispatcherTest {
    @Test
    fun sendsThePayloadToTheRequestAddressWithCodeZero() {
        val address = Address()
        val reply = object : Reply {}
        val sent = mutableListOf<Triple<Int, Address, Reply>>()
        val sender = ReplySender { code, to, what -> sent += Triple(code, to, what) }

        ReplyDispatcher(Request(address), reply).onResult(sender)

        assertEquals(listOf(Triple(0, address, reply)), sent)
    }
}
