// Stand-in for androidx.emoji:emoji-bundled, not the real one: no registry here serves it.
// A config for the EmojiCompat stand-in; it bundles no font.
package androidx.emoji.bundled;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.emoji.text.EmojiCompat;

public class BundledEmojiCompatConfig extends EmojiCompat.Config {
    public BundledEmojiCompatConfig(@NonNull Context context) {
    }
}
