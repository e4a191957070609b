// Stand-in backend: the course endpoints (see StubServer).
package backend;

final class CourseRoutes {

    private CourseRoutes() {
    }

    static void register(StubServer server) {
    }
}
