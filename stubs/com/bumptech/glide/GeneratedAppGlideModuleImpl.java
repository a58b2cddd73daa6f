// Stand-in for the GeneratedAppGlideModuleImpl that Glide's annotation processor writes into an app
// (the app ships its generated request classes in app.image but not this one): Glide loads it by
// name, and its factory makes Glide.with(...) return the app's ImageRequestManager.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

import app.image.ImageRequestManager;

final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return (glide, lifecycle, treeNode, context) -> new ImageRequestManager(glide, lifecycle, treeNode, context);
    }
}
