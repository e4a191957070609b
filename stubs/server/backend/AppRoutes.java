// Stand-in backend: the app endpoints (see StubServer).
package backend;

final class AppRoutes {

    private AppRoutes() {
    }

    static void register(StubServer server) {
    }
}
