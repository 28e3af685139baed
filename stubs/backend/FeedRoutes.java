/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): feeds, groups' posts, bulletin, who read a post, posting.
 * Its seed data is seed-feeds.json (tables there add to those of seed.json).
 */
package backend;

final class FeedRoutes {

    private FeedRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
