// Stand-in for OMID's TreeWalker, which walks the view tree to measure ad views: here it only keeps whether
// it would be walking (started, paused or stopped); no view is measured.
package com.iab.omid.library.pubnativenet.walking;

public class TreeWalker {
    private static final TreeWalker instance = new TreeWalker();
    private boolean walking;

    public static TreeWalker getInstance() {
        return instance;
    }

    // start or resume
    public void h() {
        walking = true;
    }

    // pause
    public void g() {
        walking = false;
    }

    // stop
    public void j() {
        walking = false;
    }

    public boolean isWalking() {
        return walking;
    }
}
