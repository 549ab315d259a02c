package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Returns the store the fragment reports at call time. Nothing is cached here.
 */
public final class ViewModelStoreProvider extends LambdaBase implements Function0 {
    public final ViewModelOwnerProvider ownerProvider;

    public ViewModelStoreProvider(ViewModelOwnerProvider ownerProvider) {
        super(0);
        this.ownerProvider = ownerProvider;
    }

    @Override
    public final Object invoke() {
        ModelStore viewModelStore = ownerProvider.fragment.getViewModelStore();
        return viewModelStore;
    }
}
