package com.dravolin.ibuzz.apis.interfaces.sync;

import com.dravolin.ibuzz.apis.interfaces.APIResponse;
import com.dravolin.ibuzz.entities.dravolin.Group;
import com.dravolin.ibuzz.entities.dravolin.Message;
import com.dravolin.ibuzz.entities.dravolin.Post;
import com.dravolin.ibuzz.entities.dravolin.User;

import java.util.List;

/**
 * Reply of a sync: the signed-in user (with its sync timestamp), and the groups, posts and
 * messages that changed since the timestamp the device sent.
 */
public class SyncApiResponse extends APIResponse<SyncApiResponse.SyncPackage> {

    public static class SyncPackage {
        public User user;
        public List<Group> groups;
        public List<Post> posts;
        public List<Message> messages;
    }
}
