/*
 * Part of the backend stand-in for the app's school server (see BackendStandIn): fees, receipts and payments.
 * Its seed data is seed-fees.json (tables there add to those of seed.json).
 */
package backend;

final class FeeRoutes {

    private FeeRoutes() {
    }

    static void register(BackendStandIn backend) {
    }
}
