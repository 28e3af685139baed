/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): settings, avatar, support, passwords, dashboard, ticketing.
 * Its seed data is seed-settings.json (tables there add to those of seed.json).
 */
package backend;

final class SettingsRoutes {

    private SettingsRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
