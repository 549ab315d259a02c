/*
 * A zero-argument Kotlin function that returns the fragment's ViewModelStore through the owner
 * provider's field. It is passed to createViewModelLazy, so the view model is scoped to that
 * fragment.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ViewModelOwnerProvider ownerProvider;

    public ViewModelStoreProvider(ViewModelOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        return ownerProvider.fragment.getViewModelStore();
    }
}
