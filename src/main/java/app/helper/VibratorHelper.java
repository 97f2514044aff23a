package app.helper;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;

/**
 * A class to control the phone's vibration.
 */
public class VibratorHelper {

    private static Vibrator vibrator;

    /**
     * Vibrate a one shot to the phone.
     *
     * @param context the context to use
     * @param time    the duration of the vibration in milliseconds
     */
    public static void vibrateOneShot(final Context context, final long time) {
        vibrateOneShot(context, time, -1);
    }

    /**
     * Vibrate a one shot to the phone.
     *
     * @param context   the context to use
     * @param time      the duration of the vibration in milliseconds
     * @param amplitude strength of the vibration
     */
    public static void vibrateOneShot(final Context context, final long time, final int amplitude) {
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibrationEffect vibrationEffect = VibrationEffect.createOneShot(time, amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude);
                    vibrator.vibrate(vibrationEffect);
                } else {
                    vibrator.vibrate(time);
                }
            }
        } catch (Exception ex) {
            //no-op
        }
    }

    public static void vibratePatternFromJson(final Context context, final String pattern, final int repeat) {
        try {
            JSONObject jsonObject = new JSONObject(pattern);
            JSONArray jsonArray = jsonObject.getJSONArray(StringDecoder.decode(new byte[]{73, 89, 68, 68, 0, 69, 87}, ""));
            long[] pat = new long[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                pat[i] = Long.parseLong(jsonArray.get(i).toString());
            }
            vibratePatternRepeat(context, pat, repeat);
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private static Vibrator getVibrator(Context context) {
        if (vibrator == null) {
            vibrator = (Vibrator) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, ""));
        }

        return vibrator;
    }

    /**
     * Cancel all vibration of the phone.
     *
     * @param context the context to use
     */
    public static void cancelVibration(final Context context) {
        try {
            getVibrator(context).cancel(); //cancel all vibration, has no effect if none exist
        } catch (Exception ex) {
            //no-op
        }
    }

    /**
     * Vibrate a user defined pattern.
     *
     * @param context the context to use
     * @param pattern the timings of the pattern
     */
    public static void vibratePattern(final Context context, final long[] pattern) {
        vibratePatternRepeat(context, pattern, -1);
    }

    public static void vibrateIntPattern(final Context context, final int[] pattern, final int repeat) {
        if (pattern != null && pattern.length > 0) {
            long[] longPattern = new long[pattern.length];
            for (int i = 0; i < pattern.length; i++) {
                longPattern[i] = pattern[i];
            }
            vibratePatternRepeat(context, longPattern, repeat);
        }
    }

    /**
     * Vibrate a user defined pattern.
     *
     * @param context the context to use
     * @param pattern the timings of the pattern
     * @param repeat  the index in the pattern at which to repeat, or -1 for no repeat
     */
    public static void vibratePatternRepeat(final Context context, final long[] pattern, final int repeat) {
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
                } else {
                    vibrator.vibrate(pattern, repeat);
                }
            }
        } catch (Exception ex) {
            //no-op
        }
    }

    public static void vibrateWithAmplitudes(Context context, final long[] pattern, final int[] amplitudes, final int repeat) {
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, repeat == -1 ? -1 : repeat));
                } else {
                    vibrator.vibrate(pattern, repeat);
                }
            }
        } catch (Exception ex) {
            //no-op
        }
    }
}
