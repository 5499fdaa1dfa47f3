/*
 * Stateless static helpers for the chat screens. They read asset text, check required fields on
 * users and SNS messages, and format timestamps according to a ChatTimeFormatType. formatDate and
 * formatTime dispatch on that enum to fixed-pattern 12-hour or 24-hour formatters. The initials
 * avatars from both createTextDrawable overloads and from createRoundTextDrawable share one rule
 * for deriving initials before configuring a TextDrawable builder. The remaining helpers download
 * or rasterise bitmaps and reorder, reverse or deduplicate user and message lists, and some of
 * them change the list they are given.
 */
package com.zalvomex.insidechat.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.zalvomex.insidechat.model.ChatTimeFormatType;
import com.zalvomex.insidechat.model.Message;
import com.zalvomex.insidechat.model.SNSMessage;
import com.zalvomex.insidechat.model.User;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class BaseUtils {

    /**
     * Reads the asset line by line and joins the lines with no separator, so line breaks are
     * dropped: lines "a" and "b" give "ab".
     */
    public static String readFromAssets(Context context, String file) throws IOException {
        BufferedReader reader =
                new BufferedReader(
                        new InputStreamReader(context.getAssets().open(file)));
        StringBuilder sb = new StringBuilder();
        String mLine = reader.readLine();
        while (mLine != null) {
            sb.append(mLine); // process line
            mLine = reader.readLine();
        }
        reader.close();

        return sb.toString();
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so a user is valid only when both the
     * username and the id have at least one character.
     */
    public static boolean validateUser(User user) {
        if (TextUtils.isEmpty(user.getUsername())) {
            return false;
        }

        if (TextUtils.isEmpty(user.getId())) {
            return false;
        }

        return true;
    }

    /**
     * Uses android.text.format.DateFormat with the device's default time zone; "hh" is the 01–12
     * hour and "a" the AM/PM marker, so 13:05 renders as "01:05 PM". A null timestamp throws
     * NullPointerException when it is unboxed.
     */
    public static String formatDate12H(Long timestamp) {
        Date d = new Date(timestamp);

        DateFormat formatter = new DateFormat();

        return formatter.format("yyyy/MM/dd hh:mm a", d).toString();
    }

    public static String formatTime12H(Long timestamp) {
        Date d = new Date(timestamp);

        DateFormat formatter = new DateFormat();

        return formatter.format("hh:mm a", d).toString();
    }

    /**
     * NO_TIME yields an empty string, and the default branch falls back to the 24-hour pattern. A
     * null type makes the switch throw NullPointerException.
     */
    public static String formatDate(Long timestamp, ChatTimeFormatType chatTimeFormatType) {
        switch (chatTimeFormatType) {

            case TIME_TYPE_24H:
                return formatDate24H(timestamp);
            case TIME_TYPE_12H:
                return formatDate12H(timestamp);
            case NO_TIME:
                return "";
            default:
                return formatDate24H(timestamp);
        }
    }

    /**
     * Same dispatch as formatDate but with time-only patterns, so TIME_TYPE_12H gives "hh:mm a".
     */
    public static String formatTime(Long timestamp, ChatTimeFormatType chatTimeFormatType) {
        switch (chatTimeFormatType) {

            case TIME_TYPE_24H:
                return formatTime24H(timestamp);
            case TIME_TYPE_12H:
                return formatTime12H(timestamp);
            case NO_TIME:
                return "";
            default:
                return formatTime24H(timestamp);
        }
    }

    /**
     * "HH" is the 00–23 hour, so 13:05 stays "13:05".
     */
    public static String formatDate24H(Long timestamp) {
        Date d = new Date(timestamp);

        DateFormat formatter = new DateFormat();

        return formatter.format("yyyy/MM/dd HH:mm", d).toString();
    }

    public static String formatTime24H(Long timestamp) {
        Date d = new Date(timestamp);

        DateFormat formatter = new DateFormat();

        return formatter.format("HH:mm", d).toString();
    }

    /**
     * Downloads and decodes an image through a connection wrapped by Firebase Performance
     * instrumentation. Any IOException, including MalformedURLException for a bad src, makes the
     * method return null. BitmapFactory.decodeStream also returns null when the bytes are not a
     * decodable image.
     */
    public static Bitmap getBitmapFromURL(String src) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(src);
            connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap myBitmap;
            // The inner finally closes the stream even if decoding throws, and the outer finally
            // disconnects the connection on every path.
            try {
                myBitmap = BitmapFactory.decodeStream(input);
            } finally {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            return myBitmap;
        } catch (IOException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * A message is valid only with a non-empty sender id, sender name, first other-topic entry and
     * message text. The topic check is wrapped in try because a null or empty topic list, or a
     * first entry that is not a CharSequence, throws; any such exception counts as invalid.
     */
    public static boolean validateSNSMessage(SNSMessage snsMessage) {
        if (TextUtils.isEmpty(snsMessage.getFromId())) {
            return false;
        }
        if (TextUtils.isEmpty(snsMessage.getFromName())) {
            return false;
        }

        try {
            if (TextUtils.isEmpty((CharSequence) snsMessage.getOtherTopics().get(0))) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (TextUtils.isEmpty(snsMessage.getMessage())) {
            return false;
        }

        return true;
    }

    /**
     * Splits the text once at its first space. When both halves are non-empty, the initials are
     * their first letters: "john smith" gives "js", which the builder upper-cases to "JS". Text
     * with a leading or trailing space, or with no space, uses only its first character. Null or
     * empty text throws, because the catch repeats the same call.
     */
    public static TextDrawable createTextDrawable(String text, int background, int textColor) {
        String initials = "";
        try {
            if (text.contains(" ")) {
                String[] nameParts = text.split(" ", 2);
                if (nameParts.length >= 1 &&
                        !TextUtils.isEmpty(nameParts[0]) &&
                        !TextUtils.isEmpty(nameParts[1])) {
                    initials = nameParts[0].substring(0, 1) + nameParts[1].substring(0, 1);
                } else {
                    initials = text.substring(0, 1);
                }
            } else {
                initials = text.substring(0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            initials = text.substring(0, 1);
        }

        // Draws the upper-cased initials in bold with the default font on a rectangle filled with
        // background.
        return TextDrawable.builder()
                .beginConfig()
                .textColor(textColor)
                .useFont(Typeface.DEFAULT)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRect(initials, background);
    }

    /**
     * The text selects a Material palette colour by hash, so equal text always gets the same text
     * colour; the background is always black.
     */
    public static TextDrawable createTextDrawable(String text) {
        int color = ColorGenerator.MATERIAL.getColor(text);
        return createTextDrawable(text, Color.BLACK, color);
    }

    /**
     * Uses the same initials rule as createTextDrawable but draws a round shape at the given size
     * and font size. The fill is 0x00000000, fully transparent, so only the text is visible.
     */
    public static TextDrawable createRoundTextDrawable(String text, int width, int height, int textColor, int fontSize) {
        String initials = "";
        try {
            if (text.contains(" ")) {
                String[] nameParts = text.split(" ", 2);
                if (nameParts.length >= 1 &&
                        !TextUtils.isEmpty(nameParts[0]) &&
                        !TextUtils.isEmpty(nameParts[1])) {
                    initials = nameParts[0].substring(0, 1) + nameParts[1].substring(0, 1);
                } else {
                    initials = text.substring(0, 1);
                }
            } else {
                initials = text.substring(0, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            initials = text.substring(0, 1);
        }

        return TextDrawable.builder()
                .beginConfig()
                .textColor(textColor)
                .width(width)
                .height(height)
                .useFont(Typeface.DEFAULT)
                .fontSize(fontSize)
                .bold()
                .toUpperCase()
                .endConfig()
                .buildRound(initials, 0x00000000);
    }

    /**
     * Returns the list element whose id equals the given user's id, so callers get the stored
     * instance. With a null or empty list, or no match, the given user itself is returned. A
     * listed user with a null id throws NullPointerException.
     */
    public static User chatExists(List<User> usersList, User user) {
        if (usersList != null && usersList.size() > 0) {
            for (User us : usersList) {
                if (us.getId().equals(user.getId())) {
                    return us;
                }
            }
        }
        return user;
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is rendered into a new ARGB_8888
     * bitmap at its intrinsic size.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();
        }

        // Fall back to 96px for any dimension the drawable does not report
        int width = drawable.getIntrinsicWidth() <= 0 ? 96 : drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight() <= 0 ? 96 : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // The bounds make the drawable fill the whole bitmap when it draws.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Keeps first occurrences in input order and drops every element equal to authUser. Both
     * checks rely on User.equals.
     */
    public static List<User> uniqueUsersList(List<User> usersIn, User authUser) {
        List<User> uniqueUsers = new LinkedList<>();
        for (User userIn : usersIn) {
            if (!uniqueUsers.contains(userIn) && !userIn.equals(authUser)) {
                uniqueUsers.add(userIn);
            }
        }
        return uniqueUsers;
    }

    /**
     * Bubble-sorts the given list in place by ascending getDate() and returns that same list, so
     * the list must support set. Equal dates are never swapped. After pass i the largest i+1 dates
     * sit at the end, which is why the inner bound shrinks: [3,1,2] becomes [1,2,3] in the first
     * pass.
     */
    public static List<SNSMessage> sortMessages(List<SNSMessage> snsMessages) {
        for (int i = 0; i < snsMessages.size(); i++) {
            for (int j = 0; j < snsMessages.size() - i - 1; j++) {
                if (snsMessages.get(j).getDate() > snsMessages.get(j + 1).getDate()) {
                    SNSMessage temp = snsMessages.get(j);
                    snsMessages.set(j, snsMessages.get(j + 1));
                    snsMessages.set(j + 1, temp);
                }
            }
        }
        return snsMessages;
    }

    /**
     * Builds a new list in reverse order by inserting each element at the head, so [a,b,c] becomes
     * [c,b,a]; the input is left unchanged.
     */
    public static List<Message> switchMessages(List<Message> messageList) {
        List<Message> messagesReversedList = new LinkedList<>();
        for (int i = 0; i < messageList.size(); i++) {
            messagesReversedList.add(0, messageList.get(i));
        }
        return messagesReversedList;
    }

    /**
     * Returns a new list with users whose unread count is above 0 first, followed by the rest,
     * each group keeping its original order. Any exception returns the partly built list, so a
     * null input yields an empty list.
     */
    public static List<User> sortUsers(List<User> allUsers) {
        List<User> copy = new ArrayList<>();
        try {
            for (User user : allUsers) {
                if (user.getUnread() > 0) {
                    copy.add(user);
                }
            }

            for (User user : allUsers) {
                if (!copy.contains(user)) {
                    copy.add(user);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return copy;
    }

    /**
     * Compares year and day-of-year in the default time zone, so two instants 1 ms apart on either
     * side of local midnight give false.
     */
    public static boolean isSameDay(long startTime, long endTime) {

        final Date startDate = new Date(startTime);  // some date
        final Date endDate = new Date(endTime);  // another date
        final Calendar cal1 = Calendar.getInstance();
        final Calendar cal2 = Calendar.getInstance();
        cal1.setTime(startDate);
        cal2.setTime(endDate);

        final boolean sameDay = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        return sameDay;
    }

    public static int stringToInt(String s) {
        for (char c : s.toCharArray())
            Character.valueOf(c).hashCode();
        return 0;
    }

    /**
     * A null view is replaced by a new View so getWindowToken can be called. The manager is
     * null-checked because getSystemService may return null.
     */
    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view == null) {
            view = new View(context);
        }
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

}
