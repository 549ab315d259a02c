/*
 * Holds the formatted price texts that the view model builds for one invoice. discount and
 * bonusesDiscount already carry a leading minus.
 */
package unnamed;

/**
 * Price texts of a one-time purchase. title is the nominal price; discount and bonusesDiscount are
 * null when that kind of discount does not apply.
 */
public final class PurchaseUiModel {
    public final String title;
    public final boolean showPriceDetails;
    public final String discount;
    /**
     * What is left to pay, e.g. 500.00 nominal less 50.00 coupon and 300.00 bonuses gives 150.00.
     */
    public final String total;
    public final String bonusesDiscount;

    public PurchaseUiModel(String title, boolean showPriceDetails, String discount, String total, String bonusesDiscount) {
        this.title = title;
        this.showPriceDetails = showPriceDetails;
        this.discount = discount;
        this.total = total;
        this.bonusesDiscount = bonusesDiscount;
    }
}
