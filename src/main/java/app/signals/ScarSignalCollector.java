/*
 * Starts one asynchronous query-info generation per placement id and counts the answers in a
 * shared SignalsResult, where the last answer decides what the listener gets. Each success is also
 * stored by placement id, replacing any earlier one, for getQueryInfoHolder.
 */
package app.signals;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import scarquery.QueryInfoHolder;

/**
 * Collects the SCAR signals: one GMA query info per placement, interstitial for the first list and rewarded for
 * the second. The signals go to the listener as one JSON object (placement id to query); the query infos are kept
 * for loading the ads of those placements.
 */
public class ScarSignalCollector implements SignalCollector {
    private static final ScarSignalCollector INSTANCE = new ScarSignalCollector();

    private final Map<String, QueryInfoHolder> queryInfos = new HashMap<>();

    private ScarSignalCollector() {
    }

    public static ScarSignalCollector getInstance() {
        return INSTANCE;
    }

    /**
     * Null for a placement whose generation has not succeeded.
     */
    public QueryInfoHolder getQueryInfoHolder(String placementId) {
        return queryInfos.get(placementId);
    }

    @Override
    public void collectSignals(Context context, String[] interstitialPlacements, String[] rewardedPlacements, SignalCollectionListener signalCollectionListener) {
        // Duplicate ids each count toward pending; the later success overwrites the same key.
        SignalsResult result = new SignalsResult(interstitialPlacements.length + rewardedPlacements.length, signalCollectionListener);
        // With no placements no answer would ever come, so an empty object "{}" is reported at
        // once.
        if (result.pending == 0) {
            signalCollectionListener.onSignalsCollected(new JSONObject().toString());
            return;
        }
        for (String placementId : interstitialPlacements) {
            generate(context, placementId, AdFormat.INTERSTITIAL, result);
        }
        for (String placementId : rewardedPlacements) {
            generate(context, placementId, AdFormat.REWARDED, result);
        }
    }

    private void generate(Context context, final String placementId, AdFormat format, final SignalsResult result) {
        QueryInfo.generate(context, format, new AdRequest.Builder().build(), new QueryInfoGenerationCallback() {
            @Override
            public void onSuccess(QueryInfo queryInfo) {
                queryInfos.put(placementId, new QueryInfoHolder(queryInfo));
                result.add(placementId, queryInfo.getQuery(), null);
            }

            @Override
            public void onFailure(String error) {
                result.add(placementId, null, error);
            }
        });
    }

    // the signals of one collection, handed on when the last placement has answered
    private static class SignalsResult {
        /**
         * Placements still unanswered; the answer that brings it to zero reports.
         */
        int pending;
        final SignalCollectionListener listener;
        final JSONObject signals = new JSONObject();
        /**
         * Last failure message, reported only when no placement succeeded.
         */
        String error;

        SignalsResult(int pending, SignalCollectionListener listener) {
            this.pending = pending;
            this.listener = listener;
        }

        /**
         * Synchronized so answers arriving together cannot lose a decrement or report twice.
         * Example: two interstitial and one rewarded placement give pending 3; if two succeed and
         * one fails, the listener gets an object with two entries and the failure goes unreported.
         */
        synchronized void add(String placementId, String query, String failure) {
            try {
                if (query != null) {
                    signals.put(placementId, query);
                } else {
                    error = failure;
                }
            } catch (Exception e) {
                error = e.getMessage();
            }
            pending--;
            if (pending > 0) {
                return;
            }
            if (signals.length() > 0) {
                listener.onSignalsCollected(signals.toString());
            } else {
                listener.onSignalsCollectionFailed(error);
            }
        }
    }
}
