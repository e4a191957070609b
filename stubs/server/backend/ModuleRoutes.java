// Stand-in backend: the module endpoints (see StubServer).
package backend;

final class ModuleRoutes {

    private ModuleRoutes() {
    }

    static void register(StubServer server) {
    }
}
