/*
 * Holds a view, its class name, an OMID FriendlyObstructionPurpose and an optional reason, all
 * fixed at construction.
 */
package app.ads.viewability;

import android.view.View;

import androidx.annotation.Nullable;

import com.iab.omid.library.pubnativenet.adsession.FriendlyObstructionPurpose;

import util.ViewReference;

public class FriendlyObstruction {
    private final String className;
    private final ViewReference adapter;
    private final FriendlyObstructionPurpose purpose;
    private final String reason;

    /**
     * view must be non-null, because its class is read here; reason may be null.
     */
    public FriendlyObstruction(View view, FriendlyObstructionPurpose purpose, @Nullable String reason) {
        this.adapter = new ViewReference(view);
        // The class name is read once here; getCanonicalName returns null for anonymous or local
        // classes.
        this.className = view.getClass().getCanonicalName();
        this.purpose = purpose;
        this.reason = reason;
    }

    public String getReason() {
        return this.reason;
    }

    public FriendlyObstructionPurpose getPurpose() {
        return this.purpose;
    }

    public ViewReference getAdapter() {
        return this.adapter;
    }

    public String getClassName() {
        return this.className;
    }
}
