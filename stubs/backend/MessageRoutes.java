/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): direct messages, calendar events.
 * Its seed data is seed-messages.json (tables there add to those of seed.json).
 */
package backend;

final class MessageRoutes {

    private MessageRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
