/*
 * For non-negative inputs every discount lies between zero and nominal.
 */
package unnamed;

/** How a coupon lowers the price; the order sets the coupon's colour on the purchase screen. */
public enum DiscountType {
    PERCENT, AMOUNT, FIXED_PRICE, FREE;

    /** The discount on nominal (minor units) for a coupon of this type with the given value. */
    public long discount(long nominal, long value) {
        switch (this) {
            case PERCENT:
                // E.g. nominal 1000, value 15 gives 150; value 250 caps at 100%.
                return nominal * Math.min(value, 100) / 100;
            case AMOUNT:
                return Math.min(value, nominal);
            case FIXED_PRICE:
                // Here value is the target price: 1000 with 700 gives 300.
                return Math.max(nominal - value, 0);
            default:
                return nominal;
        }
    }
}
