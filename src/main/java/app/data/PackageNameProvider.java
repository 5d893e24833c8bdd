/*
 * Supplies a package name String. get() pulls a Context from the injected g4.a_2 source and hands
 * it to providePackageName, which asks PackageNameModule for the name and passes the result to
 * R1.d_2.c with a null-return message.
 */
package app.data;

import android.content.Context;

public final class PackageNameProvider implements R1.b_2 {
    private final g4.a_2 contextProvider;

    public PackageNameProvider(g4.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static PackageNameProvider create(g4.a_2 contextProvider) {
        return new PackageNameProvider(contextProvider);
    }

    public static String providePackageName(Context context) {
        return (String) R1.d_2.c(PackageNameModule.packageName(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return providePackageName((Context) this.contextProvider.get());
    }
}
