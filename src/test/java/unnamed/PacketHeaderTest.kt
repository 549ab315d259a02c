/*
 * Checks that PacketHeader keeps type and value bits in place, unshifted: 0x25 gives 0x20 and
 * 0x05.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

class PacketHeaderTest {
    @Test
    fun splitsTypeAndValueBitsKeepingPositions() {
        val header = PacketHeader(0x25)
        assertEquals(0x20.toByte(), header.typeBits)
        assertEquals(0x05.toByte(), header.valueBits)
    }
}
