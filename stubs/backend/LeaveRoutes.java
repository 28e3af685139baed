/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): leave, documents, virtual class, transport.
 * Its seed data is seed-leave.json (tables there add to those of seed.json).
 */
package backend;

final class LeaveRoutes {

    private LeaveRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
