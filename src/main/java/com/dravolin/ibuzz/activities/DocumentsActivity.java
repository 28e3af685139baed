package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.TwoLineAdapter;
import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.helpers.Alert;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.landingPage.model.DocumentModel;
import com.dravolin.ibuzz.services.ServiceGenerator;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The documents of a group, opened from the documents section with extras "group_id",
 * "is_parent" ("1" at the group's top level), "folderId", "folderUserId" and "title" (empty at the
 * top level). It lists the folder's folders and files from the server: a folder opens in another
 * DocumentsActivity, a file opens its address.
 */
public class DocumentsActivity extends StandaloneActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String groupId = getIntent().getStringExtra("group_id");
        String folderTitle = getIntent().getStringExtra("title");
        String folderId = "1".equals(getIntent().getStringExtra("is_parent")) ? "" : getIntent().getStringExtra("folderId");
        Group group = groupId == null ? null : realm.where(Group.class).equalTo("id", groupId).findFirst();
        String groupName = group != null && group.getName() != null ? group.getName() : groupId;

        setTitle(R.string.document);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView name = new TextView(this);
        name.setText(getString(R.string.act2_group, groupName == null ? "" : groupName));
        root.addView(name);
        if (folderTitle != null && !folderTitle.isEmpty()) {
            TextView folder = new TextView(this);
            folder.setText(getString(R.string.act2_folder, folderTitle));
            root.addView(folder);
        }
        final TextView empty = new TextView(this);
        empty.setText(R.string.documents_empty);
        empty.setVisibility(View.GONE);
        root.addView(empty);
        final RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        setContentView(root);

        showPd(true);
        ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken())
                .getDocuments(groupId, folderId == null ? "" : folderId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<APIResponse<List<DocumentModel>>>() {
                    @Override
                    public void onCompleted() {
                        showPd(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        showPd(false);
                        Alert.show(DocumentsActivity.this, getString(R.string.error), e.getMessage());
                    }

                    @Override
                    public void onNext(APIResponse<List<DocumentModel>> response) {
                        List<DocumentModel> documents = response.getData() == null ? new ArrayList<>() : response.getData();
                        empty.setVisibility(documents.isEmpty() ? View.VISIBLE : View.GONE);
                        list.setAdapter(new TwoLineAdapter<>(documents, (document, first, second) -> {
                            first.setText(document.name);
                            second.setText(document.isFolder() ? getString(R.string.documents_folder) : "");
                        }, document -> open(groupId, document)));
                    }
                });
    }

    private void open(String groupId, DocumentModel document) {
        if (document.isFolder()) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("group_id", groupId);
            intent.putExtra("is_parent", "0");
            intent.putExtra("folderId", document.id);
            intent.putExtra("folderUserId", document.user_id);
            intent.putExtra("title", document.name);
            startActivity(intent);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(document.url)));
        }
    }
}
