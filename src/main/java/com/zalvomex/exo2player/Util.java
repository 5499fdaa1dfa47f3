/*
 * Helpers for the player: map a DRM scheme name or UUID string to a DRM UUID, build a readable
 * track label from an ExoPlayer Format, and hash or hex-encode strings. buildTrackName joins
 * optional parts with joinWithSeparator, and each part builder returns an empty string when its
 * Format fields are unset, so that part drops out of the label.
 */
package com.zalvomex.exo2player;

import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.util.MimeTypes;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

public class Util {

    /**
     * Returns a {@link UUID} corresponding to a given string.
     *
     * @throws UnsupportedDrmException If the string is not a {@link UUID}, and not a well known type.
     */
    public static UUID getDrmUuid(String drmScheme) throws UnsupportedDrmException {
        // Known names match in any case; anything else must parse as a UUID string. A null scheme
        // throws NullPointerException here, before the switch.
        switch (drmScheme.toLowerCase()) {
            case "widevine":
                return C.WIDEVINE_UUID;
            case "playready":
                return C.PLAYREADY_UUID;
            case "clearkey":
                return C.CLEARKEY_UUID;
            default:
                try {
                    return UUID.fromString(drmScheme);
                } catch (RuntimeException e) {
                    throw new UnsupportedDrmException(UnsupportedDrmException.REASON_UNSUPPORTED_SCHEME);
                }
        }
    }

    /**
     * Util private constructor.
     */
    private Util() {
    }

    /**
     * Returns a track name for display.
     *
     * @param format The track's format.
     */
    public static String buildTrackName(Format format) {
        String trackName;
        // Video labels read like "1920x1080, 2.50Mbit"; the track id and MIME type builders return
        // empty strings, so they add nothing.
        if (MimeTypes.isVideo(format.sampleMimeType)) {
            trackName = joinWithSeparator(buildResolutionString(format), buildBitrateString
                    (format));
            trackName = joinWithSeparator(trackName,
                    buildTrackIdString(format));
            trackName = joinWithSeparator(trackName,
                    buildSampleMimeTypeString(format));
        } else if (MimeTypes.isAudio(format.sampleMimeType)) {
            // Audio labels start with the language, then channels and sample rate, then bitrate,
            // for example "English, 2ch, 48000Hz, 0.13Mbit".
            trackName = joinWithSeparator(buildLanguageString(format),
                    buildAudioPropertyString(format));
            trackName = joinWithSeparator(trackName, buildBitrateString(format));
            trackName = joinWithSeparator(trackName, buildTrackIdString(format));
            trackName = joinWithSeparator(trackName,
                    buildSampleMimeTypeString(format));
        } else {
            trackName = buildLanguageString(format);
        }
        // If every part was empty, for instance a text track with no language, the label is
        // "Default".
        return trackName.length() == 0 ? "Default" : trackName;
    }

    private static String buildResolutionString(Format format) {
        return format.width == Format.NO_VALUE || format.height == Format.NO_VALUE
                ? ""
                : format.width + "x" + format.height;
    }

    private static String buildAudioPropertyString(Format format) {
        return format.channelCount == Format.NO_VALUE || format.sampleRate == Format.NO_VALUE
                ? ""
                : format.channelCount + "ch, " + format.sampleRate + "Hz";
    }

    private static String buildLanguageString(Format format) {
        // "und", the code for an undetermined language, is treated like a missing language.
        return (TextUtils.isEmpty(format.language) || "und".equals(format.language)) ? ""
                : getFullLanguageNameFromStringCode(format.language);
    }

    private static String getFullLanguageNameFromStringCode(String language) {
        // The language name is rendered in that language itself, so "fr" gives "français" before
        // capitalising.
        Locale locale = new Locale(language);
        String fullLangName = locale.getDisplayLanguage(locale);
        String res = fullLangName;
        try {
            // Capitalises the first letter. An empty display name makes substring throw, which is
            // caught, so the uncapitalised name is returned.
            res = fullLangName.substring(0, 1).toUpperCase() + fullLangName.substring(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res == null ? "" : res;
    }

    private static String buildBitrateString(Format format) {
        // Bits per second are divided by one million and printed with two decimals in the US
        // locale, so the separator is always a dot; 2500000 becomes "2.50Mbit".
        return format.bitrate == Format.NO_VALUE ? ""
                : String.format(Locale.US, "%.2fMbit", format.bitrate / 1000000f);
    }

    private static String joinWithSeparator(String first, String second) {
        // Empty parts are skipped, so no leading, trailing or doubled ", " appears.
        return first.length() == 0 ? second : (second.length() == 0 ? first : first + ", " + second);
    }

    private static String buildSampleMimeTypeString(Format format) {
        return "";
    }

    private static String buildTrackIdString(Format format) {
        return "";
    }

    public static String convertToMd5(String s) {
        try {
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            StringBuffer hexString = new StringBuffer();
            // Each digest byte is masked to the range 0 to 255 and written as two lowercase hex
            // digits, giving 32 characters. getBytes uses the platform default charset.
            for (int i = 0; i < messageDigest.length; i++)
                hexString.append(String.format("%02x", 0xFF & messageDigest[i]));

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable, in which case an empty string is returned.
        return "";
    }

    public static String toHex(String arg) {
        // The bytes are read as a positive big-endian number and printed in lowercase hex,
        // zero-padded to at least 40 digits. Longer input gives longer output, and "A" (0x41)
        // becomes 38 zeros followed by 41.
        return String.format("%040x", new BigInteger(1, arg.getBytes()));
    }

}
