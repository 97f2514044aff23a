// Stand-in for Glide's GlideBuilder: builds the Glide instance, with the factory of its RequestManagers.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideBuilder {

    RequestManagerFactory requestManagerFactory;

    Glide build(Context context) {
        return new Glide(context, requestManagerFactory != null ? requestManagerFactory : RequestManager::new);
    }

    /** Makes the RequestManager of a context. */
    public interface RequestManagerFactory {
        RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context);
    }
}
