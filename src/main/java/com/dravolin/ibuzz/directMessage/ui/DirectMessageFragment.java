/*
 * Lists the active user's non-deleted Realm Message rows, newest first by the "on" field, and
 * sends a tap either to the compose screen (for a draft) or to the thread view. The fragment owns
 * one Realm instance from onCreateView to onDestroyView, and the adapter's results need it to stay
 * open. onResume starts a sync whose callbacks read no data, so the list sees the synced rows
 * through its live Realm query.
 */
package com.dravolin.ibuzz.directMessage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.adapters.MessagesAdapter;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.databinding.NavFragmentMessagesBinding;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.fragments.NavigationFragment;
import com.dravolin.ibuzz.fragments.NavigationFragmentType;
import com.dravolin.ibuzz.services.SyncService;

import io.realm.Realm;
import io.realm.Sort;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Messages section: the active user's received messages and drafts from Realm, newest first, kept
 * up by a sync each time the section shows. A tap opens a message's thread, or a draft in the
 * compose screen; the compose button starts a new message.
 */
public class DirectMessageFragment extends NavigationFragment {

    private static final String TAG = "DirectMessageFragment";

    private Realm realm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NavFragmentMessagesBinding binding = NavFragmentMessagesBinding.inflate(inflater, container, false);
        // Without an active user no Realm is opened and the list stays empty, but the compose
        // button is still wired.
        final User user = getActiveUser();
        if (user != null) {
            // This is a static field, set before the adapter is built.
            MessagesAdapter.context = getActivity();
            // Kept in a field because the results given to the adapter stay valid only while this
            // instance is open.
            realm = Realm.getDefaultInstance();
            // receiverId limits the list to messages received by this user, and deleted rows are
            // left out.
            final MessagesAdapter adapter = new MessagesAdapter(realm.where(Message.class)
                    .equalTo("receiverId", user.getId())
                    .equalTo("deleted", false)
                    .sort("on", Sort.DESCENDING)
                    .findAll());
            binding.messageList.setAdapter(adapter);
            binding.messageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // user is captured when the view is created, so every tap uses that user's id.
                    open(adapter.getItem(position), user.getId());
                }
            });
        }
        binding.getRoot().findViewById(R.id.compose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored through LocalPreferenceManager, not in the intent, so it must
                // be written before startActivity. False marks a fresh message, while open() and
                // InsideMessageActivity write true.
                LocalPreferenceManager.getInstance().setPreference(ConstantsFile.COMPOSE_MAIL, false);
                startActivity(new Intent(getActivity(), ComposeMailActivity.class));
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a thread or a send. The work runs on a new
        // thread and the callbacks come back on the main thread.
        SyncService.performSync()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SyncApiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged, and the list keeps showing the stored rows.
                        Log.e(TAG, "Sync of the messages failed: " + e.getMessage(), e);
                    }

                    @Override
                    public void onNext(SyncApiResponse syncApiResponse) {
                    }
                });
    }

    /** A draft opens in the compose screen (all its recipients, as reply-all fills them); a message opens its thread. */
    private void open(Message message, String userId) {
        Intent intent;
        if (message.isDraft()) {
            LocalPreferenceManager.getInstance().setPreference(ConstantsFile.COMPOSE_MAIL, true);
            intent = new Intent(getActivity(), ComposeMailActivity.class);
            intent.putExtra(ConstantsFile.SHOW_DATA, ConstantsFile.REPLY_ALL);
            intent.putExtra("msgType", "draft");
            // For a draft the sender id is the current user, who wrote it.
            intent.putExtra(ConstantsFile.SENDER_ID, userId);
        } else {
            intent = new Intent(getActivity(), InsideMessageActivity.class);
            intent.putExtra("msgType", "inbox");
            // A message with no sender object passes null, and InsideMessageActivity then sends
            // null as the inbox lookup value.
            intent.putExtra(ConstantsFile.SENDER_ID, message.getSender() == null ? null : message.getSender().getId());
        }
        // Both branches share the message id and user id extras, which are set after the branch.
        intent.putExtra(ConstantsFile.MESSAGE_ID, message.getId());
        intent.putExtra("userid", userId);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Realm is null when no user was active; resetting it to null stops a later call from
        // closing it twice.
        if (realm != null) {
            realm.close();
            realm = null;
        }
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.DirectMsg;
    }
}
