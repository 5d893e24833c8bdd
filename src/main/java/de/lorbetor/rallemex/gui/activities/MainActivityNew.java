/*
 * Inflates the main layout through view binding and sets it as the content view. It then builds an
 * app bar configuration with home, dashboard and notifications as top-level destinations and a
 * fallback navigate-up listener backed by AlwaysFalse.
 */
package de.lorbetor.rallemex.gui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.ui.AppBarConfiguration;

import de.lorbetor.rallemex.R;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import databinding.ActivityMainBinding;

import navigation.FallbackNavigateUpListener;

public final class MainActivityNew extends AppCompatActivity {

    private ActivityMainBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        // binding was assigned a value that passed the non-null check above, so this
        // lateinit-style branch cannot run.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.getRoot());

        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        Set<Integer> array = SetsKt.setOf(
                R.id.navigation_home,
                R.id.navigation_dashboard,
                R.id.navigation_notifications
        );

        AppBarConfiguration appBarConfiguration = new AppBarConfiguration.Builder(array)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(new FallbackNavigateUpListener(AlwaysFalse.INSTANCE))
                .build();
        Intrinsics.checkExpressionValueIsNotNull(appBarConfiguration,
                "AppBarConfiguration.Buil\u2026eUpListener)\n    .build()");
    }


}
