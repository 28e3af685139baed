/*
 * Loads one message's thread from the view endpoint, sorts it so the highest message id comes
 * first, and shows it below a header row of reply, reply-all and forward actions. onCreate reads
 * the four intent extras into fields that both loadThread and answer use, so an answer passes on
 * exactly what opened this screen. A successful load refills the thread list, notifies the adapter
 * and then marks the message read in the local Realm store; a failure only logs and shows an
 * alert. ThreadAdapter reads that list directly and shifts positions by one for the header.
 */
package com.dravolin.ibuzz.directMessage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.ConstantsFile;
import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.Utilities.LocalPreferenceManager;
import com.dravolin.ibuzz.activities.StandaloneActivity;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.databinding.ActivityInsideMessageBinding;
import com.dravolin.ibuzz.databinding.InsideMessageHeaderBinding;
import com.dravolin.ibuzz.databinding.RowViewMessageBinding;
import com.dravolin.ibuzz.directMessage.DirectMessageInterface;
import com.dravolin.ibuzz.directMessage.model.RecipientUserModel;
import com.dravolin.ibuzz.directMessage.model.ViewMessageModel;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.services.ServiceGenerator;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.Realm;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A message's thread, newest first, under the reply, reply-all and forward actions. Opened with
 * the extras ComposeMailActivity reads (sender_id, message_id, userid, msgType); loading it marks
 * the message read, on the server and in the local store.
 */
public class InsideMessageActivity extends StandaloneActivity {

    private static final String TAG = "InsideMessageActivity";

    /**
     * These are set once in onCreate and are null when an extra is missing; a null msgType takes
     * the non-inbox branch in loadThread.
     */
    private String senderId, msgId, userId, msgType;
    /**
     * Read directly by ThreadAdapter. It is cleared and refilled on each load rather than
     * replaced, so the adapter always sees the same list object.
     */
    private final ArrayList<ViewMessageModel> thread = new ArrayList<>();
    private ThreadAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityInsideMessageBinding binding = ActivityInsideMessageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        senderId = getIntent().getStringExtra(ConstantsFile.SENDER_ID);
        msgId = getIntent().getStringExtra(ConstantsFile.MESSAGE_ID);
        userId = getIntent().getStringExtra("userid");
        msgType = getIntent().getStringExtra("msgType");
        // The adapter must exist before loadThread, whose callback notifies it.
        adapter = new ThreadAdapter();
        binding.rvInbox.setLayoutManager(new LinearLayoutManager(this));
        binding.rvInbox.setAdapter(adapter);
        loadThread();
    }

    /** The first path argument is the sender's id for inbox messages and the user's own id otherwise. */
    private void loadThread() {
        // The comparison ignores case, so "INBOX" also sends senderId, while "draft" or null sends
        // userId. The value goes out as the type query parameter.
        String type = "inbox".equalsIgnoreCase(msgType) ? senderId : userId;
        // Hidden again in onCompleted or onError, whichever ends the stream.
        showPd(true);
        // A new service is built for each load, carrying the session token.
        ServiceGenerator.createService(DirectMessageInterface.class, UserSession.getInstance().getToken())
                .viewMsg(type, msgId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<ArrayList<ViewMessageModel>>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "Message " + msgId + " could not be loaded: " + e.getMessage(), e);
                        showPd(false);
                        Alert.show(InsideMessageActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<ArrayList<ViewMessageModel>> response) {
                        // Clearing first means a repeated onNext shows only the latest response,
                        // never a mix.
                        thread.clear();
                        thread.addAll(response.getData());
                        // reverseOrder flips compareTo, so ids "7", "12" and "9" come out as 12,
                        // 9, 7, newest first.
                        Collections.sort(thread, Collections.reverseOrder());
                        adapter.notifyDataSetChanged();
                        // Runs on the main thread after the list is shown, so the Realm write
                        // happens there too.
                        markRead();
                    }
                });
    }

    private void markRead() {
        // Opens its own instance for this write; the finally block closes it even when the query
        // or the transaction throws.
        Realm store = Realm.getDefaultInstance();
        try {
            // Looks up the local row by the intent's message id. If no row exists there is nothing
            // to mark, and no error is raised.
            final Message message = store.where(Message.class).equalTo("id", msgId).findFirst();
            if (message != null) {
                store.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // message is a managed object from this same store, so the change is made
                        // inside the transaction; insertOrUpdate then writes the same row again.
                        message.setStatus("read");
                        realm.insertOrUpdate(message);
                    }
                });
            }
        } finally {
            store.close();
        }
    }

    /** Opens ComposeMailActivity on this message, as reply, reply_all or forward. */
    private void answer(String showData) {
        // Written as true because every answer works on an existing message; DirectMessageFragment
        // writes false for a new one.
        LocalPreferenceManager.getInstance().setPreference(ConstantsFile.COMPOSE_MAIL, true);
        Intent intent = new Intent(this, ComposeMailActivity.class);
        intent.putExtra(ConstantsFile.SHOW_DATA, showData);
        // All four values are passed on unchanged from this screen's own intent.
        intent.putExtra(ConstantsFile.SENDER_ID, senderId);
        intent.putExtra(ConstantsFile.MESSAGE_ID, msgId);
        intent.putExtra("userid", userId);
        intent.putExtra("msgType", msgType);
        startActivity(intent);
    }

    /**
     * Joins the user names with ", ". For example, users A and B give "A, B", and an empty list
     * gives an empty string.
     */
    private static String names(List<RecipientUserModel> users) {
        List<String> names = new ArrayList<>();
        for (RecipientUserModel user : users) {
            names.add(user.getUserName());
        }
        return TextUtils.join(", ", names);
    }

    /** Row 0 is the actions header; the rest are the thread's messages. */
    private class ThreadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Only position 0 is the header, so even an empty thread shows one row with the
            // actions.
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                InsideMessageHeaderBinding header = InsideMessageHeaderBinding.inflate(inflater, parent, false);
                // Listeners are attached once, when the header is created; the header needs no
                // binding because it shows no message data.
                header.tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer(ConstantsFile.REPLY);
                    }
                });
                header.tvReplyAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer(ConstantsFile.REPLY_ALL);
                    }
                });
                header.tvForward.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        answer(ConstantsFile.FORWARD);
                    }
                });
                // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
                return new RecyclerView.ViewHolder(header.getRoot()) { };
            }
            final RowViewMessageBinding row = RowViewMessageBinding.inflate(inflater, parent, false);
            RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row.getRoot()) { };
            // The binding is kept as the root's tag so onBindViewHolder can get it back from
            // holder.itemView without a custom holder class.
            row.getRoot().setTag(row);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                // The header has nothing to bind.
                return;
            }
            RowViewMessageBinding row = (RowViewMessageBinding) holder.itemView.getTag();
            // Subtracting one skips the header, so row 1 shows thread index 0, the newest message.
            ViewMessageModel message = thread.get(position - 1);
            row.tvSenderName.setText(message.getSenderUsername());
            row.tvSubject.setText(message.getSubject());
            // The Cc line is added only when there are Cc users; Bcc recipients are not shown in
            // any row.
            String to = getString(R.string.label_message_to, names(message.getRecipientUser()));
            if (!message.getRecipientCcUser().isEmpty()) {
                to += "\n" + getString(R.string.label_message_cc, names(message.getRecipientCcUser()));
            }
            row.tvToId.setText(to);
            // Html.fromHtml reduces the HTML body to plain text and drops the markup; trim removes
            // the blank lines that block tags leave at either end.
            row.tvMailBody.setText(Html.fromHtml(message.getBody() == null ? "" : message.getBody()).toString().trim());
            List<String> files = new ArrayList<>();
            for (JsonElement attachment : message.getAttachments()) {
                // Each attachment must be a JSON object with a string "name". If the key is
                // missing, get returns null and the getAsString call throws.
                files.add(attachment.getAsJsonObject().get("name").getAsString());
            }
            // The text is set even when the view is hidden; visibility alone decides whether the
            // names appear.
            row.tvApplied.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
            row.tvApplied.setText(getString(R.string.label_message_attachments, TextUtils.join(", ", files)));
            // tvTime and the view named body are hidden on every bind.
            row.tvTime.setVisibility(View.GONE);
            row.body.setVisibility(View.GONE);
        }

        @Override
        public int getItemCount() {
            // One row more than the thread holds, for the header.
            return thread.size() + 1;
        }
    }
}
