/*
 * Immutable once built: CouponAdapter keys rows by id and redraws on label or selected changes,
 * while type is carried but not compared.
 */
package unnamed;

/** A coupon as the list and the selected-coupon cell show it. */
public final class CouponNominal {
    public final String id;
    public final String label;
    public final DiscountType type;
    public final boolean selected;

    public CouponNominal(String id, String label, DiscountType type, boolean selected) {
        this.id = id;
        this.label = label;
        this.type = type;
        this.selected = selected;
    }
}
