/*
 * Hidden and Loading are shared instances reached through INSTANCE; NotSelected and Selected hold
 * the expanded flag and the coupon list. Selected adds the chosen coupon, and nothing here
 * requires it to be in its list or to have selected set.
 */
package unnamed;

import java.util.ArrayList;

/** The coupons cell: hidden with no coupons, loading, or the coupons with or without a selection. */
public abstract class CouponsUiState {
    public static final class Hidden extends CouponsUiState {
        public static final Hidden INSTANCE = new Hidden();
    }

    public static final class Loading extends CouponsUiState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class NotSelected extends CouponsUiState {
        public final boolean expanded;
        /**
         * The ArrayList is held by reference, so changing it after construction changes this state
         * too.
         */
        public final ArrayList<CouponNominal> coupons;

        public NotSelected(boolean expanded, ArrayList<CouponNominal> coupons) {
            this.expanded = expanded;
            this.coupons = coupons;
        }
    }

    public static final class Selected extends CouponsUiState {
        public final boolean expanded;
        public final CouponNominal selectedCoupon;
        public final ArrayList<CouponNominal> coupons;

        public Selected(boolean expanded, CouponNominal selectedCoupon, ArrayList<CouponNominal> coupons) {
            this.expanded = expanded;
            this.selectedCoupon = selectedCoupon;
            this.coupons = coupons;
        }
    }
}
