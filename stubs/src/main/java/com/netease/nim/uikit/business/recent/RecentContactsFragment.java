// Stand-in for the IM UI kit's recent contacts list, built in code: one row per conversation of
// the logged-in account (MsgService.queryRecentContacts) with the peer's name, the last message
// and the unread count, pinned (tag > 0) first; a tap opens the P2P session. It refreshes when
// it resumes and whenever the IM stand-in's messages change.
package com.netease.nim.uikit.business.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.zenteto.stub.nim.ImServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentContactsFragment extends Fragment {
    private int containerId;
    private final List<RecentContact> contacts = new ArrayList<>();
    private ContactAdapter adapter;
    private TextView emptyView;
    private final Runnable changeListener = this::refresh;

    /** The id of the view this fragment is placed in. */
    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        ListView list = new ListView(requireContext());
        adapter = new ContactAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener((p, v, position, id) ->
                NimUIKit.startP2PSession(requireActivity(), contacts.get(position).getContactId()));
        root.addView(list);
        emptyView = new TextView(requireContext());
        emptyView.setText("还没有会话");
        emptyView.setGravity(Gravity.CENTER);
        root.addView(emptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        ImServer.addChangeListener(changeListener);
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        ImServer.removeChangeListener(changeListener);
    }

    private void refresh() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> result) {
                if (adapter == null) {
                    return;
                }
                contacts.clear();
                contacts.addAll(result);
                // Any tag above 0 counts as pinned here. Within the pinned and unpinned groups the
                // list keeps the order queryRecentContacts returned, because Collections.sort is
                // stable. The kit's own fragment instead tests only its sticky bit of the tag and
                // then orders by time, newest first.
                Collections.sort(contacts, (a, b) -> (b.getTag() > 0 ? 1 : 0) - (a.getTag() > 0 ? 1 : 0));
                adapter.notifyDataSetChanged();
                emptyView.setVisibility(contacts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
    }

    private class ContactAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public RecentContact getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            if (row == null) {
                row = new LinearLayout(parent.getContext());
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding(pad, pad, pad, pad);
                LinearLayout texts = new LinearLayout(parent.getContext());
                texts.setOrientation(LinearLayout.VERTICAL);
                TextView name = new TextView(parent.getContext());
                name.setTextSize(16);
                name.setTextColor(Color.BLACK);
                texts.addView(name);
                TextView last = new TextView(parent.getContext());
                last.setSingleLine(true);
                texts.addView(last);
                row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
                TextView unread = new TextView(parent.getContext());
                unread.setTextColor(Color.WHITE);
                unread.setBackgroundColor(0xFFE53935);
                unread.setPadding(pad / 2, 0, pad / 2, 0);
                row.addView(unread);
            }
            RecentContact contact = contacts.get(position);
            LinearLayout texts = (LinearLayout) row.getChildAt(0);
            ((TextView) texts.getChildAt(0)).setText((contact.getTag() > 0 ? "[置顶] " : "")
                    + UserInfoHelper.getUserDisplayName(contact.getContactId()));
            String content = contact.getContent();
            ((TextView) texts.getChildAt(1)).setText(content != null ? content : "[" + contact.getMsgType() + "]");
            TextView unread = (TextView) row.getChildAt(1);
            unread.setText(String.valueOf(contact.getUnreadCount()));
            unread.setVisibility(contact.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
            return row;
        }
    }
}
