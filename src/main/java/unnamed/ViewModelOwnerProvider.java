/*
 * Supplies the purchase fragment as a zero-argument Kotlin function; ViewModelStoreProvider
 * reaches the fragment through its field to get the ViewModelStore.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    public final PurchaseCreationFragment fragment;

    public ViewModelOwnerProvider(PurchaseCreationFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        return fragment;
    }
}
