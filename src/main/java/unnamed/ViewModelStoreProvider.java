package unnamed;

import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the store the fragment reports at call time. Nothing is cached here.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ViewModelOwnerProvider ownerProvider;

    public ViewModelStoreProvider(ViewModelOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore = ownerProvider.fragment.getViewModelStore();
        return viewModelStore;
    }
}
