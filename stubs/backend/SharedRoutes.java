/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): the routes that several parts of the app call (uploads and files, groups, a parent's children).
 * Its seed data is seed.json (tables there add to those of seed.json).
 */
package backend;

final class SharedRoutes {

    private SharedRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
