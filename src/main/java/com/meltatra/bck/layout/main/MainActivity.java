/*
 * Runs the app's host screen. Creation installs a crash handler, applies edge-to-edge bar styling
 * through a version-specific BarsSetup cached in EdgeToEdgeSupport.impl, and records the launch
 * intent's data URI as a string in intentData. Every later intent overwrites that value, or sets
 * it to null when the intent has no URI. The MainContent composable goes into a ComposeHostView:
 * an existing one in the content frame is reused, otherwise a new one is created, the decor view
 * is tagged with this activity as lifecycle, view-model-store and saved-state owner where none is
 * set, and the view becomes the content view.
 */
package com.meltatra.bck.layout.main;

import android.app.ComponentCaller;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meltatra.bck.R;

import unnamed.BarStyle;
import unnamed.BarsSetup;
import unnamed.BarsSetup28;
import unnamed.BarsSetup29;
import unnamed.BarsSetup30;
import unnamed.BarsSetup35;
import unnamed.BaseActivity;
import unnamed.ComposableBlock;
import unnamed.ComposeHostView;
import unnamed.ContentLayout;
import unnamed.CrashHandler;
import unnamed.EdgeToEdgeSupport;
import unnamed.LifecycleOwners;
import unnamed.MainContent;
import unnamed.MutableValue;
import unnamed.MutableValues;
import unnamed.ResourceFunction;
import unnamed.ResourceLambdas;
import unnamed.SavedStateOwners;
import unnamed.ViewModelStoreOwners;

public final class MainActivity extends BaseActivity {
    public static final int stable;

    /**
     * Observable holder for the current intent's data URI as a string, null when there is none;
     * written in onCreate and in onNewIntent.
     */
    public final MutableValue intentData;

    static {
        stable = 0;
    }

    public MainActivity() {
        MutableValue state = MutableValues.of(null);
        this.intentData = state;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Installed before super.onCreate, so a throw during the rest of setup reaches this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        super.onCreate(savedInstanceState);
        ResourceFunction statusBarCheck = new ResourceLambdas(2);
        BarStyle statusBarStyle = new BarStyle(0, 0, statusBarCheck);
        int lightScrim = EdgeToEdgeSupport.lightScrim;
        int darkScrim = EdgeToEdgeSupport.darkScrim;
        ResourceLambdas navigationBarCheck = new ResourceLambdas(2);
        BarStyle navigationBarStyle = new BarStyle(lightScrim, darkScrim, navigationBarCheck);
        View decorView = getWindow().getDecorView();
        Resources resources = decorView.getResources();
        // The status bar's dark flag comes from running the check on the decor view's resources;
        // the navigation bar gets its own check the same way.
        boolean statusBarDark = (Boolean) statusBarCheck.apply(resources);
        Resources navigationResources = decorView.getResources();
        boolean navigationBarDark = (Boolean) navigationBarCheck.apply(navigationResources);
        // Pick the bar setup for the running API level once and cache it
        BarsSetup barsSetup = EdgeToEdgeSupport.impl;
        // Built only when nothing is cached yet, so every later creation reuses the same
        // implementation.
        if (barsSetup == null) {
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 35) {
                barsSetup = new BarsSetup35();
            } else if (sdk >= 30) {
                barsSetup = new BarsSetup30();
            } else if (sdk >= 29) {
                barsSetup = new BarsSetup29();
            } else if (sdk >= 28) {
                barsSetup = new BarsSetup28();
            } else {
                barsSetup = new BarsSetup();
            }
            EdgeToEdgeSupport.impl = barsSetup;
        }
        Window window = getWindow();
        // The styles must be applied before the cutout mode, which also acts on this activity's
        // window.
        barsSetup.applyStyles(statusBarStyle, navigationBarStyle, window, decorView, statusBarDark, navigationBarDark);
        Window cutoutWindow = getWindow();
        barsSetup.applyCutoutMode(cutoutWindow);
        // Null only on a fresh start; after recreation, such as a rotation, intentData is left
        // alone so the launch URI does not overwrite a newer value set by onNewIntent.
        if (savedInstanceState == null) {
            String origin;
            Uri uri = MainActivity.this.getIntent().getData();
            if (uri != null) {
                origin = uri.toString();
            } else {
                origin = null;
            }
            MainActivity.this.intentData.setValue(origin);
        }
        MainContent contentBlock = new MainContent(this, 0);
        ComposableBlock content = new ComposableBlock(-414635362, true, contentBlock);
        ViewGroup.LayoutParams defaultParams = ContentLayout.defaultParams;
        // Checks the first child of the content frame; only a ComposeHostView there is reused.
        View childAt = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeHostView existing;
        if (childAt instanceof ComposeHostView) {
            existing = (ComposeHostView) childAt;
        } else {
            existing = null;
        }
        // The reuse path swaps in the new content and returns early, skipping the owner tags and
        // setContentView because the view is already attached.
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
            return;
        }
        ComposeHostView hostView = new ComposeHostView(this);
        hostView.setParentCompositionContext(null);
        hostView.setContent(content);
        View rootView = getWindow().getDecorView();
        // Each owner tag is set only when no owner is found on the view tree, so an existing owner
        // is never replaced.
        if (LifecycleOwners.find(rootView) == null) {
            rootView.setTag(R.id.view_tree_lifecycle_owner, this);
        }
        if (ViewModelStoreOwners.find(rootView) == null) {
            rootView.setTag(R.id.view_tree_view_model_store_owner, this);
        }
        if (SavedStateOwners.find(rootView) == null) {
            rootView.setTag(R.id.view_tree_saved_state_registry_owner, this);
        }
        setContentView(hostView, ContentLayout.defaultParams);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        String origin;
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the launch one.
        MainActivity.this.setIntent(intent);
        Uri uri = intent.getData();
        if (uri != null) {
            origin = uri.toString();
        } else {
            origin = null;
        }
        // Overwrites any earlier value; an intent without a URI clears it to null.
        MainActivity.this.intentData.setValue(origin);
    }

    @Override
    public final void onNewIntent(Intent intent, ComponentCaller caller) {
        // Ignores the caller and routes to the one-argument overload, so both entry points update
        // the intent and intentData the same way.
        MainActivity.this.onNewIntent(intent);
    }
}
