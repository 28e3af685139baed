/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): visitor management and escort cards.
 * Its seed data is seed-visitors.json (tables there add to those of seed.json).
 */
package backend;

final class VisitorRoutes {

    private VisitorRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
