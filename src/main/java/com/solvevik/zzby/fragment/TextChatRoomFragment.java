/*
 * Fragment that adds each chat broadcast to a simple list as "name: content" rendered from HTML.
 * The receiver is registered on the activity in initData and unregistered in onDestroyView.
 * Messages are therefore collected only while the view exists, and earlier ones are never shown.
 */
package com.solvevik.zzby.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.solvevik.zzby.R;
import com.solvevik.zzby.base.BaseFragment;
import com.solvevik.zzby.mvp.bean.ChatsBean;

/**
 * 文字直播: the room's text messages as plain lines. It listens to the broadcast of the chat
 * socket that RoomChatFragment binds, from the time the tab is first opened.
 */
public class TextChatRoomFragment extends BaseFragment {

    private ArrayAdapter<CharSequence> adapter;
    /**
     * The receiver writes to adapter, so it must not be registered before initView has created it.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ChatsBean bean = (ChatsBean) intent.getSerializableExtra("ChatsBean");
            // Only chat type 0 is listed; other types, and broadcasts without a ChatsBean extra,
            // are skipped.
            if (bean != null && bean.getChatType() == 0) {
                // Html.fromHtml turns the joined text into styled text, so a name wrapped in bold
                // tags shows in bold.
                adapter.add(Html.fromHtml(bean.getChatMemberName() + ": " + bean.getChatContent()));
            }
        }
    };

    public TextChatRoomFragment() {
        // Required empty public constructor
    }

    public static TextChatRoomFragment newInstance(String param1, String param2) {
        return new TextChatRoomFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_text_chat_room, container, false);
    }

    @Override
    public void initView() {
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ((ListView) contentView.findViewById(R.id.lv_list)).setAdapter(adapter);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        getActivity().registerReceiver(msgReceiver, new IntentFilter(RoomChatFragment.TAG_SOCKET_ACTION));
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super so that no broadcast reaches the adapter of a view that is
        // being torn down.
        getActivity().unregisterReceiver(msgReceiver);
        super.onDestroyView();
    }
}
