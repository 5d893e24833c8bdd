package loading;

import androidx.fragment.app.Fragment;

/**
 * Makes the loading dialog of a screen, in that screen's context.
 */
public final class LoadingHelperFactory {
    private LoadingHelperFactory() {
    }

    public static LoadingHelper create(Fragment fragment) {
        return new LoadingHelper(fragment.requireContext());
    }
}
