/*
 * Splits one header byte into its top three bits, left unshifted, and its low five bits.
 */
package unnamed;

    public final class PacketHeader {

    public final byte typeBits;
    public final byte valueBits;

    public PacketHeader(int headerByte){
        // For an input of 0xFF this keeps 0xE0, which is stored as the negative byte -32.
        this.typeBits = (byte) (headerByte & 0b11100000);
        this.valueBits = (byte) (headerByte & 0b00011111);
    }
}
