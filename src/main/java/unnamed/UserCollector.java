/*
 * Unwraps each Optional from the view model's user flow and hands the fragment the user, or null
 * when no user is signed in.
 */
package unnamed;

import java.util.Optional;

import io.reactivex.functions.Consumer;

/** Binds the view model's user, or its absence, into the fragment's user row. */
public final class UserCollector implements Consumer<Optional<UserUiModel>> {
    private final PurchaseCreationFragment fragment;

    public UserCollector(PurchaseCreationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Optional<UserUiModel> user) {
        fragment.bindUser(user.orElse(null));
    }
}
