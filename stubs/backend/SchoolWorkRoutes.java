/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): school work and assignments.
 * Its seed data is seed-schoolwork.json (tables there add to those of seed.json).
 */
package backend;

final class SchoolWorkRoutes {

    private SchoolWorkRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
