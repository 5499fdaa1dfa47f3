/*
 * Builds its whole layout in code: a title, a ListView over mMessages through a two-line
 * ArrayAdapter, and an input row. One receiver, registered only while the view is attached,
 * listens on the notification_received action and handles at most one extra per intent, checking
 * msg, openChat, removeInsideChatMessage and blockInsideChatUser in that order. mChatId is set by
 * openChat and sent with every send broadcast. LocalBroadcastManager delivers on the main thread,
 * so the list and the views change only there.
 */
package com.zalvomex.insidechat;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.zalvomex.insidechat.model.AccountProfile;
import com.zalvomex.insidechat.model.ChatTimeFormatType;
import com.zalvomex.insidechat.model.Message;
import com.zalvomex.insidechat.model.SNSMessage;
import com.zalvomex.insidechat.model.User;
import com.zalvomex.insidechat.util.BaseUtils;
import com.garrilin.streannott.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The chat of the signed-in user: the messages of this session and an input. Messages are kept in
 * the view only: pushed ones arrive through the app's notification_received broadcast ("msg", the
 * SNS JSON), and sent ones are added here and reported on the inside_chat broadcast ("SendMsg");
 * no chat server is reached. The view also tells the app when it is attached ("attached"), opens a
 * chat on "openChat" (a User as JSON), removes a message on "removeInsideChatMessage" and closes
 * the input on "blockInsideChatUser". An audience member (joinAsAudience) only reads.
 */
@SuppressLint("ViewConstructor")
public class InsideChatView extends LinearLayout {

    private final Gson gson = new Gson();
    private final User mUser;
    /**
     * A null format falls back to 24-hour time.
     */
    private final ChatTimeFormatType mTimeFormat;
    /**
     * ArrayAdapter keeps this list itself, so every add or remove here must be followed by
     * notifyDataSetChanged.
     */
    private final List<Message> mMessages = new ArrayList<>();
    private final ArrayAdapter<Message> mAdapter;
    private final TextView mTitle;
    private final View mInput;
    /**
     * Null until an openChat intent arrives, so messages sent before then are broadcast with a
     * null id.
     */
    private String mChatId;

    /**
     * user carries the name the user chats under (AppController puts the account profile's name
     * in it). resellerId, accountProfile, token, username and password are the chat server's
     * sign-in; with no chat server they are not used.
     */
    public InsideChatView(String resellerId, User user, AccountProfile accountProfile, String token, Context context,
                          String username, String password, boolean joinAsAudience, ChatTimeFormatType timeFormat) {
        super(context);
        mUser = user;
        mTimeFormat = timeFormat != null ? timeFormat : ChatTimeFormatType.TIME_TYPE_24H;
        setOrientation(VERTICAL);

        mTitle = new TextView(context);
        // Shows the user's own name until openChat replaces it with the other user's name.
        mTitle.setText(mUser.getUsername());
        addView(mTitle);

        // The built-in row fills text1 with the message's toString; getView then overwrites both
        // lines with the sender name plus time and the text.
        mAdapter = new ArrayAdapter<Message>(context, android.R.layout.simple_list_item_2, android.R.id.text1, mMessages) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                Message message = getItem(position);
                // If formatTime returns an empty string, only the sender name is shown; otherwise
                // the name, two spaces and the time.
                String time = BaseUtils.formatTime(message.getDate(), mTimeFormat);
                ((TextView) row.findViewById(android.R.id.text1)).setText(
                        TextUtils.isEmpty(time) ? message.getFromName() : message.getFromName() + "  " + time);
                ((TextView) row.findViewById(android.R.id.text2)).setText(message.getText());
                return row;
            }
        };
        ListView list = new ListView(context);
        list.setAdapter(mAdapter);
        // Zero height with weight 1 gives the list all the space left between the title and the
        // input row.
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout input = new LinearLayout(context);
        EditText text = new EditText(context);
        // Zero width with weight 1 lets the text field take the row's width beside the send
        // button.
        input.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageButton send = new ImageButton(context);
        send.setImageResource(android.R.drawable.ic_menu_send);
        send.setOnClickListener(v -> {
            // Trimmed first, so input made only of spaces is ignored and left in the field.
            String message = text.getText().toString().trim();
            if (!message.isEmpty()) {
                send(message);
                text.setText("");
            }
        });
        input.addView(send);
        mInput = input;
        // Hidden from the start for an audience member; blockInsideChatUser can hide it later, and
        // nothing in this class shows it again.
        mInput.setVisibility(joinAsAudience ? GONE : VISIBLE);
        addView(input);
    }

    private void send(String text) {
        // The random UUID is the id that removeInsideChatMessage matches against; the timestamp is
        // the current time in milliseconds.
        addMessage(new Message(UUID.randomUUID().toString(), mUser.getId(), mUser.getUsername(), text, System.currentTimeMillis()));
        // The broadcast carries only the SendMsg flag and the chat id, not the message text.
        Intent sent = new Intent(getContext().getString(R.string.inside_chat));
        sent.putExtra("SendMsg", true);
        sent.putExtra("id", mChatId);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(sent);
    }

    private void addMessage(Message message) {
        mMessages.add(message);
        mAdapter.notifyDataSetChanged();
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The else-if chain means an intent carrying several of these extras is handled only
            // for the first one found.
            if (intent.hasExtra("msg")) {
                SNSMessage sns = gson.fromJson(intent.getStringExtra("msg"), SNSMessage.class);
                // Pushed messages without a sender name or text are dropped.
                if (sns != null && !TextUtils.isEmpty(sns.getFromName()) && !TextUtils.isEmpty(sns.getMessage())) {
                    addMessage(new Message(sns));
                }
            } else if (intent.hasExtra("openChat")) {
                User other = gson.fromJson(intent.getStringExtra("openChat"), User.class);
                // A null result from Gson leaves the current chat and title unchanged.
                if (other != null) {
                    mChatId = other.getId();
                    mTitle.setText(other.getUsername());
                }
            } else if (intent.hasExtra("removeInsideChatMessage")) {
                String id = intent.getStringExtra("removeInsideChatMessage");
                // Walks from the end so removing an element does not skip the one after it; every
                // message with a matching id is removed. A null id removes nothing but still
                // refreshes the list.
                for (int i = mMessages.size() - 1; i >= 0; i--) {
                    if (id != null && id.equals(mMessages.get(i).getId())) {
                        mMessages.remove(i);
                    }
                }
                mAdapter.notifyDataSetChanged();
            } else if (intent.getBooleanExtra("blockInsideChatUser", false)) {
                mInput.setVisibility(GONE);
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every handled extra, openChat and the others included, must come on the
        // notification_received action; messages arriving while the view is detached are not
        // received and are never shown.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver,
                new IntentFilter(getContext().getString(R.string.notification_received)));
        // Sent after registration, so once the app sees attached=true the receiver is already in
        // place.
        setAttached(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the detached broadcast goes out, so nothing more is delivered to
        // this view.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        setAttached(false);
        super.onDetachedFromWindow();
    }

    private void setAttached(boolean attached) {
        Intent intent = new Intent(getContext().getString(R.string.inside_chat));
        intent.putExtra("attached", attached);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Hands over a ready view or an error text.
     */
    public interface GetInsideChatViewCallback {
        void success(InsideChatView insideChatView);

        void error(String message);
    }
}
