/*
 * Shows one folder level of a group's documents. onCreate takes the group's name from the local
 * Realm store, or the raw id when none is stored. It builds a padded page with the group and
 * folder labels and hands the server call and a two-line row adapter to showListOf. Tapping a
 * folder starts another instance of this screen with "is_parent" set to "0" and that folder's id,
 * so each level is its own screen on the back stack. Tapping a file starts a viewer for its
 * address.
 */
package com.dravolin.ibuzz.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravolin.ibuzz.R;
import com.dravolin.ibuzz.adapters.TwoLineAdapter;
import com.dravolin.ibuzz.entities.UserSession;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.landingPage.LandingPageInterface;
import com.dravolin.ibuzz.landingPage.model.DocumentModel;
import com.dravolin.ibuzz.services.ServiceGenerator;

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
        // At the top level ("is_parent" is "1") the folder id sent is empty, whatever "folderId"
        // holds.
        String folderId = "1".equals(getIntent().getStringExtra("is_parent")) ? "" : getIntent().getStringExtra("folderId");
        // Without a group id the store is not queried, and the label then shows an empty name.
        Group group = groupId == null ? null : realm.where(Group.class).equalTo("id", groupId).findFirst();
        // A group that is not stored locally, or has no name, is labelled by its id instead.
        String groupName = group != null && group.getName() != null ? group.getName() : groupId;

        setTitle(R.string.document);
        LinearLayout root = paddedPage();
        TextView name = new TextView(this);
        name.setText(getString(R.string.act2_group, groupName == null ? "" : groupName));
        root.addView(name);
        if (folderTitle != null && !folderTitle.isEmpty()) {
            TextView folder = new TextView(this);
            folder.setText(getString(R.string.act2_folder, folderTitle));
            root.addView(folder);
        }
        showListOf(root, R.string.documents_empty,
                ServiceGenerator.createService(LandingPageInterface.class, UserSession.getInstance().getToken())
                        .getDocuments(groupId, folderId == null ? "" : folderId),
                documents -> new TwoLineAdapter<>(documents, (document, first, second) -> {
                    first.setText(document.name);
                    // Files get an empty second line, so only folders carry the folder label.
                    second.setText(document.isFolder() ? getString(R.string.documents_folder) : "");
                }, document -> open(groupId, document)));
    }

    private void open(String groupId, DocumentModel document) {
        if (document.isFolder()) {
            Intent intent = new Intent(this, DocumentsActivity.class);
            intent.putExtra("group_id", groupId);
            // Marking the child screen as not top level makes it read the folder id set below.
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
