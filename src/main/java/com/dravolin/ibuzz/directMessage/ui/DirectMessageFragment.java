package com.dravolin.ibuzz.directMessage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravolin.ibuzz.adapters.MessagesAdapter;
import com.dravolin.ibuzz.databinding.NavFragmentMessagesBinding;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;

import io.realm.Realm;

/**
 * Messages section: the active user's received messages from Realm.
 */
public class DirectMessageFragment extends NavigationFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavFragmentMessagesBinding binding = NavFragmentMessagesBinding.inflate(inflater, container, false);
        User user = getActiveUser();
        if (user != null) {
            MessagesAdapter.context = getActivity();
            binding.messageList.setAdapter(new MessagesAdapter(Realm.getDefaultInstance().where(Message.class)
                    .equalTo("receiverId", user.getId())
                    .findAll()));
        }
        return binding.getRoot();
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.DirectMsg;
    }
}
