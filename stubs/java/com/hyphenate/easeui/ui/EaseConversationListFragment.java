// Stand-in for the IM SDK's UI kit (EaseUI): the logged-in user's conversation list, views built in
// code. The views carry the app's ids (R.id.title_bar, search_bar_view, fl_error_item, list,
// noMsglayut, noMsg, fragmentContainer), which a subclass looks up.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.pridato.ut.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists every conversation that has a last message and whose id, or the nick from the profile
 * provider, contains the search text, newest first. The list reloads on connection changes (the
 * listener is held from onCreate to onDestroy), on resume and on each search edit. refresh moves
 * to the main thread and waits for the view. showConversations then shows the "no messages" text
 * and the disconnected banner only while the list view is visible. Rows show the nick and the
 * avatar (through Glide, or else the default app icon), the last text with a mention prefix, the
 * time and an unread badge capped at "99+". Taps and long taps go to the listeners the app sets.
 */
public class EaseConversationListFragment extends Fragment {

    private final List<EMConversation> conversationList = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConversationAdapter adapter;
    private ListView conversationListView;
    private EditText searchView;
    private View errorItem;
    private TextView noMsgView;
    private EaseConversationListItemClickListener itemClickListener;
    private EaseConversationListItemLongClickListener itemLongClickListener;

    private final EMConnectionListener connectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            refresh();
        }

        @Override
        public void onDisconnected(int error) {
            refresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMClient.getInstance().addConnectionListener(connectionListener);
    }

    /**
     * Builds a new view on every call: a vertical LinearLayout with the title bar, the search bar,
     * the error item and, below, the list, the "no messages" layout and an empty, hidden
     * fragmentContainer on top of each other.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        TextView titleBar = new TextView(context);
        titleBar.setId(R.id.title_bar);
        titleBar.setText("消息");
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setTextColor(Color.BLACK);
        titleBar.setPadding(0, dp(12), 0, dp(12));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        searchView = new EditText(context);
        searchView.setId(R.id.search_bar_view);
        searchView.setHint("搜索");
        searchView.setSingleLine(true);
        searchView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refresh();
            }
        });
        LinearLayout.LayoutParams searchParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        searchParams.setMargins(dp(10), 0, dp(10), 0);
        root.addView(searchView, searchParams);

        FrameLayout errorLayout = new FrameLayout(context);
        errorLayout.setId(R.id.fl_error_item);
        errorLayout.setBackgroundColor(0xFFFFE4E1);
        TextView errorText = new TextView(context);
        errorText.setText("聊天服务器未连接");
        errorText.setTextColor(Color.DKGRAY);
        errorText.setPadding(dp(12), dp(8), dp(12), dp(8));
        errorLayout.addView(errorText);
        errorLayout.setVisibility(View.GONE);
        errorItem = errorLayout;
        root.addView(errorLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout body = new FrameLayout(context);
        conversationListView = new ListView(context);
        conversationListView.setId(R.id.list);
        body.addView(conversationListView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout noMsgLayout = new LinearLayout(context);
        noMsgLayout.setId(R.id.noMsglayut);
        noMsgLayout.setGravity(Gravity.CENTER);
        noMsgView = new TextView(context);
        noMsgView.setId(R.id.noMsg);
        noMsgView.setText("暂无消息");
        noMsgView.setTextColor(Color.GRAY);
        noMsgLayout.addView(noMsgView);
        body.addView(noMsgLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout fragmentContainer = new FrameLayout(context);
        fragmentContainer.setId(R.id.fragmentContainer);
        fragmentContainer.setVisibility(View.GONE);
        body.addView(fragmentContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        adapter = new ConversationAdapter();
        conversationListView.setAdapter(adapter);
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onListItemClicked(adapter.getItem(position));
                }
            }
        });
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemLongClickListener == null) {
                    return false;
                }
                itemLongClickListener.onListItemLongClicked(adapter.getItem(position));
                return true;
            }
        });
        showConversations();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        EMClient.getInstance().removeConnectionListener(connectionListener);
        super.onDestroy();
    }

    /**
     * Reloads the list from the chat manager. May be called from any thread, also before the view
     * exists.
     */
    public void refresh() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            });
            return;
        }
        if (conversationListView != null) {
            showConversations();
        }
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setConversationListItemLongClickListener(EaseConversationListItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /**
     * Fills the list with the conversations matching the search text, newest first. The "no
     * messages" text and the error item show only while the list itself is shown.
     */
    private void showConversations() {
        String query = searchView.getText().toString().trim();
        conversationList.clear();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() == null) {
                continue;
            }
            if (query.length() == 0 || conversation.conversationId().contains(query)
                    || EaseUI.getInstance().getUser(conversation.conversationId()).getNick().contains(query)) {
                conversationList.add(conversation);
            }
        }
        Collections.sort(conversationList, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        adapter.notifyDataSetChanged();
        boolean listShown = conversationListView.getVisibility() == View.VISIBLE;
        noMsgView.setVisibility(listShown && conversationList.isEmpty() ? View.VISIBLE : View.GONE);
        errorItem.setVisibility(listShown && !EMClient.getInstance().isConnected() ? View.VISIBLE : View.GONE);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    public interface EaseConversationListItemLongClickListener {
        void onListItemLongClicked(EMConversation conversation);
    }

    private static class ItemViews {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unread;
    }

    private class ConversationAdapter extends BaseAdapter {

        private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = newItemView(parent.getContext());
            }
            ItemViews views = (ItemViews) convertView.getTag();
            EMConversation conversation = getItem(position);
            EMMessage last = conversation.getLastMessage();
            EaseUser user = EaseUI.getInstance().getUser(conversation.conversationId());
            views.name.setText(user.getNick());
            String text = last.getText() == null ? "" : last.getText();
            views.message.setText(EaseAtMessageHelper.get().hasAtMeMsg(conversation.conversationId())
                    ? "[有人@我]" + text : text);
            views.time.setText(timeFormat.format(new Date(last.getMsgTime())));
            int unread = conversation.getUnreadMsgCount();
            views.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
            views.unread.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
            if (TextUtils.isEmpty(user.getAvatar())) {
                views.avatar.setImageResource(android.R.drawable.sym_def_app_icon);
            } else {
                Glide.with(EaseConversationListFragment.this).load(user.getAvatar()).into(views.avatar);
            }
            return convertView;
        }

        private View newItemView(Context context) {
            ItemViews views = new ItemViews();
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(dp(12), dp(10), dp(12), dp(10));

            views.avatar = new ImageView(context);
            views.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(views.avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(10), 0, dp(10), 0);
            views.name = new TextView(context);
            views.name.setTextColor(Color.BLACK);
            views.name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            views.name.setTypeface(Typeface.DEFAULT_BOLD);
            views.name.setSingleLine(true);
            texts.addView(views.name);
            views.message = new TextView(context);
            views.message.setTextColor(Color.GRAY);
            views.message.setSingleLine(true);
            views.message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(views.message);
            item.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            views.time = new TextView(context);
            views.time.setTextColor(Color.GRAY);
            views.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            side.addView(views.time);
            views.unread = new TextView(context);
            views.unread.setTextColor(Color.WHITE);
            views.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            views.unread.setGravity(Gravity.CENTER);
            views.unread.setMinWidth(dp(18));
            views.unread.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(Color.RED);
            badge.setCornerRadius(dp(9));
            views.unread.setBackground(badge);
            LinearLayout.LayoutParams unreadParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            unreadParams.gravity = Gravity.END;
            unreadParams.topMargin = dp(4);
            side.addView(views.unread, unreadParams);
            item.addView(side);

            item.setTag(views);
            return item;
        }
    }
}
