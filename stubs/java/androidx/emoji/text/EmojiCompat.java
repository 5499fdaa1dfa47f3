// Stand-in for androidx.emoji (EmojiCompat 1.x), not the real one: no registry here serves it.
// init() makes the single instance; no emoji font is loaded and text is left as it is.
package androidx.emoji.text;

import androidx.annotation.NonNull;

public class EmojiCompat {
    private static volatile EmojiCompat sInstance;

    private EmojiCompat() {
    }

    @NonNull
    public static synchronized EmojiCompat init(@NonNull Config config) {
        if (sInstance == null) sInstance = new EmojiCompat();
        return sInstance;
    }

    public abstract static class Config {
    }
}
