/*
 * The view model fills name with the user's id when the back end has no name.
 */
package unnamed;

import ru.rustore.sdk.pay.model.Url;

/** The signed-in user's row; avatarUrl is null when the user has no avatar. */
public final class UserUiModel {
    public final String name;
    public final Url avatarUrl;

    public UserUiModel(String name, Url avatarUrl) {
        this.name = name;
        this.avatarUrl = avatarUrl;
    }
}
