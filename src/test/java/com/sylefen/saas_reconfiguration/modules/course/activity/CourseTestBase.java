/*
 * Base class for the course screen tests. Before each test it starts the backend, points
 * ApiUrls.studyBaseUrl at it, takes the Robolectric Application and signs in; after each test it
 * puts the host back and stops the server.
 */
package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import app.api.ApiUrls;
import backend.StubServer;
import core.platform.app.config.store.OrgConfig;
import core.platform.app.config.store.UserSession;
import testsupport.TestBackend;

/** The course screen's tests: the stand-in backend as the study host, user u1 of org o1 signed in. */
public abstract class CourseTestBase {

    protected StubServer server;
    protected Application app;
    private String savedHost;

    @Before
    public void setUp() {
        server = TestBackend.start();
        // The previous host is kept so that tearDown can restore the static URL. Otherwise later
        // test classes would still point at a stopped server.
        savedHost = ApiUrls.studyBaseUrl;
        ApiUrls.studyBaseUrl = server.baseUrl();
        app = RuntimeEnvironment.getApplication();
        UserSession.login("u1", "access", "auth");
        OrgConfig.set("o1", "org", "学习币");
    }

    @After
    public void tearDown() {
        ApiUrls.studyBaseUrl = savedHost;
        server.stop();
    }
}
