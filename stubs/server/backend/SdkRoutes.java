// Stand-in backend: the sdk endpoints (see StubServer).
package backend;

final class SdkRoutes {

    private SdkRoutes() {
    }

    static void register(StubServer server) {
    }
}
