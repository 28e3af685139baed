package com.dravolin.ibuzz.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravolin.ibuzz.adapters.GroupPostAdapter;
import com.dravolin.ibuzz.apis.interfaces.sync.SyncApiResponse;
import com.dravolin.ibuzz.databinding.NavFragmentCatchUpBinding;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.entities.dravolin.User;
import com.dravolin.ibuzz.groupAttachmentPreview.model.ReadPersonModel;
import com.dravolin.ibuzz.services.SyncService;

import java.util.ArrayList;

import io.realm.Realm;
import io.realm.Sort;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Catch-up section: the active user's unread posts from Realm (the same query as the drawer's
 * catch-up badge), or a message when there are none. Pull to refresh syncs with the server, then
 * reads them again.
 */
public class CatchUpNavigationFragment extends NavigationFragment implements GroupPostAdapter.OnClick {

    private NavFragmentCatchUpBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NavFragmentCatchUpBinding.inflate(inflater, container, false);
        binding.pullToRefresh.setOnRefreshListener(this::refresh);
        showPosts();
        return binding.getRoot();
    }

    private void refresh() {
        SyncService.performSync()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SyncApiResponse>() {
                    @Override
                    public void onCompleted() {
                        done();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("CatchUp", "Sync failed: " + e.getMessage(), e);
                        done();
                    }

                    @Override
                    public void onNext(SyncApiResponse response) {
                    }
                });
    }

    private void done() {
        if (binding != null && isAdded()) {
            showPosts();
            binding.pullToRefresh.setRefreshing(false);
        }
    }

    private void showPosts() {
        User user = getActiveUser();
        ArrayList<Post> posts = new ArrayList<>();
        if (user != null) {
            posts.addAll(Realm.getDefaultInstance().where(Post.class)
                    .equalTo("read", false)
                    .equalTo("againstUserId", user.getId())
                    .sort("on", Sort.DESCENDING)
                    .findAll());
        }
        binding.noCatchupMessage.setVisibility(posts.isEmpty() ? View.VISIBLE : View.GONE);
        binding.postList.setAdapter(new GroupPostAdapter(getActivity(), posts, true, this,
                user == null ? "" : user.getId(), new ArrayList<ReadPersonModel>(), String.valueOf(posts.size()),
                user != null && user.isParent()));
    }

    @Override
    public void onclick(String activity_id, String user_id, int position) {
        // Rows open nothing more here.
    }

    @Override
    public NavigationFragmentType getFragmentType() {
        return NavigationFragmentType.CatchUp;
    }
}
