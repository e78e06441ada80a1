// Stand-in for the IM SDK's UI kit (EaseUI): one-to-one chat screen, views built in code. The
// arguments name the peer: "userId" (chat user name) and, optionally, "userName" (title).
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.model.EaseAtMessageHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Shows one conversation from the chat manager while resumed. onResume registers the fragment as
 * message listener and reloads; onPause unregisters it. Each refresh reloads all the
 * conversation's messages, marks them read and clears its mention flag. Listener callbacks may
 * come off the main thread, so refresh reposts itself through the main handler, and it does
 * nothing before the view exists. Sending posts a text message to the peer: success clears the
 * input, and failure shows a toast. Only text messages in one-to-one chats are sent and shown,
 * whereas the EaseUI chat fragment also handles group chats and media messages.
 */
public class EaseChatFragment extends Fragment implements EMMessageListener {

    private final List<EMMessage> messageList = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String toChatUsername;
    private MessageAdapter adapter;
    private ListView messageListView;
    private EditText inputView;

    /**
     * A vertical LinearLayout: the title, the messages (oldest first) and the input row.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        toChatUsername = args == null ? null : args.getString("userId");
        String title = args == null ? null : args.getString("userName");
        Context context = inflater.getContext();

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        TextView titleView = new TextView(context);
        titleView.setText(!TextUtils.isEmpty(title) ? title
                : toChatUsername == null ? "" : EaseUI.getInstance().getUser(toChatUsername).getNick());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setBackgroundColor(Color.WHITE);
        titleView.setPadding(0, dp(12), 0, dp(12));
        root.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageListView = new ListView(context);
        messageListView.setDivider(null);
        messageListView.setStackFromBottom(true);
        messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        adapter = new MessageAdapter();
        messageListView.setAdapter(adapter);
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputRow = new LinearLayout(context);
        inputRow.setOrientation(LinearLayout.HORIZONTAL);
        inputRow.setGravity(Gravity.CENTER_VERTICAL);
        inputRow.setBackgroundColor(Color.WHITE);
        inputRow.setPadding(dp(8), dp(4), dp(8), dp(4));
        inputView = new EditText(context);
        inputView.setHint("输入消息");
        inputView.setMaxLines(4);
        inputRow.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendButton = new Button(context);
        sendButton.setText("发送");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendTextMessage(inputView.getText().toString());
            }
        });
        inputRow.addView(sendButton);
        root.addView(inputRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(this);
        refresh();
    }

    @Override
    public void onPause() {
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onPause();
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if (message.getFrom() != null && message.getFrom().equals(toChatUsername)) {
                refresh();
                return;
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
        // Command messages are not shown.
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        refresh();
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
        refresh();
    }

    private void sendTextMessage(String text) {
        if (text.trim().length() == 0) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(text, toChatUsername);
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        inputView.setText("");
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "发送失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * Shows the conversation's messages and marks them read. May be called from any thread.
     */
    private void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }
        if (messageListView == null) {
            return;
        }
        messageList.clear();
        EMConversation conversation = toChatUsername == null ? null
                : EMClient.getInstance().chatManager().getConversation(toChatUsername);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            EaseAtMessageHelper.get().removeAtMeGroup(toChatUsername);
            messageList.addAll(conversation.getAllMessages());
        }
        adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class MessageAdapter extends BaseAdapter {

        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return messageList.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * A row: the time above a bubble; own messages on the right, the peer's on the left.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            if (convertView == null) {
                LinearLayout row = new LinearLayout(context);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setPadding(dp(10), dp(6), dp(10), dp(6));
                TextView time = new TextView(context);
                time.setTextColor(Color.GRAY);
                time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                row.addView(time);
                TextView bubble = new TextView(context);
                bubble.setTextColor(Color.BLACK);
                bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                bubble.setPadding(dp(10), dp(6), dp(10), dp(6));
                row.addView(bubble, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                convertView = row;
            }
            LinearLayout row = (LinearLayout) convertView;
            TextView time = (TextView) row.getChildAt(0);
            TextView bubble = (TextView) row.getChildAt(1);
            EMMessage message = getItem(position);
            boolean mine = !message.getFrom().equals(toChatUsername);
            time.setText(timeFormat.format(new Date(message.getMsgTime())));
            bubble.setText(message.getText());
            GradientDrawable background = new GradientDrawable();
            background.setColor(mine ? 0xFFA0E75A : Color.WHITE);
            background.setCornerRadius(dp(6));
            bubble.setBackground(background);
            row.setGravity(mine ? Gravity.END : Gravity.START);
            return convertView;
        }
    }
}
