/*
 * Checks that ApiUrls builds its addresses from its mutable static base fields at call time, and
 * that switchHosts moves each host group between its Http and Alt bases. Each test writes those
 * statics directly. The fields are saved when the test object is built and put back after every
 * test, so later tests see the original hosts.
 */
package app.api;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class ApiUrlsTest {

    /**
     * Captured in a field initializer; JUnit creates a new instance for each test method, so this
     * runs before each test changes anything.
     */
    private final String[] saved = {ApiUrls.studyBaseUrl, ApiUrls.messageBaseUrl, ApiUrls.streamingBaseUrl, ApiUrls.aiBaseUrl,
            ApiUrls.studyBaseUrlAlt, ApiUrls.messageBaseUrlAlt, ApiUrls.streamingBaseUrlAlt, ApiUrls.aiBaseUrlAlt};

    @After
    public void restore() {
        ApiUrls.studyBaseUrl = saved[0];
        ApiUrls.messageBaseUrl = saved[1];
        ApiUrls.streamingBaseUrl = saved[2];
        ApiUrls.aiBaseUrl = saved[3];
        ApiUrls.studyBaseUrlAlt = saved[4];
        ApiUrls.messageBaseUrlAlt = saved[5];
        ApiUrls.streamingBaseUrlAlt = saved[6];
        ApiUrls.aiBaseUrlAlt = saved[7];
    }

    @Test
    public void gettersFollowHostChangedAtRunTime() {
        ApiUrls.studyBaseUrl = "http://127.0.0.1:1";
        ApiUrls.aiBaseUrl = "http://127.0.0.1:2";
        // The getters concatenate at call time, so the replaced base shows up: the study base plus
        // /front/personalCenter/myInfo.
        assertEquals("http://127.0.0.1:1/front/personalCenter/myInfo", ApiUrls.getMyInfoUrl());
        assertEquals("http://127.0.0.1:2/aitraining/aiTrain/getAiTrainDetail", ApiUrls.getAiTrainDetailUrl());
        assertEquals("http://127.0.0.1:1/front/basicCourse/7/markCourseReadTime", ApiUrls.getCourseReadTimeUrl("7"));
    }

    @Test
    public void switchHostsMovesEachGroupBetweenHttpAndAlt() {
        // Sets up one group in each starting state: study and streaming on their Http base, ai on
        // its Alt base, and message on neither.
        ApiUrls.studyBaseUrlAlt = "http://study-alt";
        ApiUrls.messageBaseUrlAlt = "http://message-alt";
        ApiUrls.streamingBaseUrlAlt = "http://streaming-alt";
        ApiUrls.aiBaseUrlAlt = "http://ai-alt";
        ApiUrls.studyBaseUrl = ApiUrls.studyBaseUrlHttp;
        ApiUrls.messageBaseUrl = "http://elsewhere";
        ApiUrls.streamingBaseUrl = ApiUrls.streamingBaseUrlHttp;
        ApiUrls.aiBaseUrl = ApiUrls.aiBaseUrlAlt;

        ApiUrls.switchHosts();

        assertEquals("http://study-alt", ApiUrls.studyBaseUrl);
        // A base that is neither Http nor Alt is moved to Http.
        assertEquals(ApiUrls.messageBaseUrlHttp, ApiUrls.messageBaseUrl);
        // getStreamingBaseUrl appends /streaming to whatever the current streaming base is.
        assertEquals("http://streaming-alt/streaming", ApiUrls.getStreamingBaseUrl());
        assertEquals(ApiUrls.aiBaseUrlHttp, ApiUrls.aiBaseUrl);
        // A second switch moves study back from Alt to Http, which getFrontBaseUrl shows by
        // appending /front.
        ApiUrls.switchHosts();
        assertEquals(ApiUrls.studyBaseUrlHttp + "/front", ApiUrls.getFrontBaseUrl());
    }
}
