/*
 * Singleton that keeps two lists of ad sessions, one of all sessions and one of visible sessions,
 * and hands both out only as read-only views.
 */
package app.ads.viewability;

import com.iab.omid.library.pubnativenet.adsession.a_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class OmidSessionRegistry {

    private static OmidSessionRegistry instance = new OmidSessionRegistry();
    private final ArrayList<a_2> allSessions = new ArrayList<>();
    private final ArrayList<a_2> visibleSessions = new ArrayList<>();

    public static OmidSessionRegistry getInstance() {
        return instance;
    }

    private OmidSessionRegistry() {}

    public Collection<a_2> getAllSessions() {
        return Collections.unmodifiableCollection(this.allSessions);
    }

    public void addSession(a_2 session) {
        // Adding to this list starts no session.
        this.allSessions.add(session);
    }

    public void removeSession(a_2 session) {
        // Stops the manager session only on the change from some visible sessions to none.
        boolean hadVisibleSessions = this.hasVisibleSessions();
        this.allSessions.remove(session);
        // remove drops only the first match, so a session added as visible twice is still visible
        // after one removal.
        this.visibleSessions.remove(session);

        if (hadVisibleSessions && !this.hasVisibleSessions()) {
            OmidManager.getInstance().stopSession();
        }

    }

    public void addVisibleSession(a_2 session) {
        boolean hadVisibleSessions = this.hasVisibleSessions();
        this.visibleSessions.add(session);

        // Starts the manager session only when the first visible session arrives; later additions
        // only join the list.
        if (!hadVisibleSessions) {
            OmidManager.getInstance().startSession();
        }

    }

    public Collection<a_2> getVisibleSessions() {
        return Collections.unmodifiableCollection(this.visibleSessions);
    }

    public boolean hasVisibleSessions() {
        return this.visibleSessions.size() > 0;
    }
}
