/*
 * Builds full endpoint addresses for a learning service. Each getter joins a base host, a service
 * prefix and a fixed path. There are four host groups (study, message, streaming, AI), held in
 * public static fields. Nothing is cached, so each getter reads the host fields when it is called.
 * Most getters go through getFrontBaseUrl, which adds /front to the study host; the rest use the
 * message, streaming or AI prefixes, the bare study host, or one fixed outside address. Within
 * this class only switchHosts changes state: URLs built after it use the new hosts, while strings
 * already returned keep the old ones.
 */
package app.api;

/**
 * Has only static members, so callers use the class name directly. An instance made through the
 * implicit public constructor would have no state of its own and would read the same static
 * fields.
 */
public class ApiUrls {
    /**
     * Study host group. studyBaseUrl is the live value, read by getStudyBaseUrl and through it by
     * getFrontBaseUrl and most getters here. The Http and Alt fields are the two values
     * switchHosts moves it between. All three are public and non-final, so outside code can
     * reassign them too, and the next URL built picks up the change.
     */
    public static String studyBaseUrl = "https://study.learning.example";
    /**
     * switchHosts compares against this field by content with equals, so only its text matters.
     * getFrontBaseUrl appends /front directly, so a trailing slash in these host values would put
     * a double slash into every front URL.
     */
    public static String studyBaseUrlHttp = "https://study.learning.example";
    /**
     * switchHosts picks this value only when studyBaseUrl currently equals studyBaseUrlHttp. From
     * any other value, including this one, the toggle goes back to studyBaseUrlHttp.
     */
    public static String studyBaseUrlAlt = "https://study.learning.example";

    /**
     * Message host group, read only through getMessageBaseUrl, which adds /message-front. In this
     * class only the inbox notification, red point and purge badge getters and the android
     * check-in and unbind getters build on it.
     */
    public static String messageBaseUrl = "https://study.learning.example";
    public static String messageBaseUrlHttp = "https://study.learning.example";
    public static String messageBaseUrlAlt = "https://study.learning.example";

    /**
     * Streaming host group, read through getStreamingBaseUrl, which adds /streaming. Only the
     * record change, record reconnect and client connect getters use it, so reassigning these
     * fields moves just those three addresses.
     */
    public static String streamingBaseUrl = "https://study.learning.example";
    public static String streamingBaseUrlHttp = "https://study.learning.example";
    public static String streamingBaseUrlAlt = "https://study.learning.example";

    /**
     * AI host group, read through getAiBaseUrl, which adds /aitraining. Every /aiTrain path in
     * this class is built from it rather than from /front, so switching or reassigning this group
     * moves those endpoints and nothing else.
     */
    public static String aiBaseUrl = "https://ai.learning.example";
    public static String aiBaseUrlHttp = "https://ai.learning.example";
    public static String aiBaseUrlAlt = "https://ai.learning.example";

    /**
     * Shows the common pattern. If studyBaseUrl holds host H, this returns H +
     * /front/register/conf/saveRegister. The host is read on each call, so the result follows the
     * latest switchHosts call or field assignment.
     */
    public static String getRegisterSaveUrl() {
        return getFrontBaseUrl()+"/register/conf/saveRegister";
    }

    /**
     * One of six queryNewThreeRecord getters; they differ only in the prefix (messageClassRecord,
     * messageLiveRecord, messageContactRecord, messageNoticeRecord, messageTaskRecord,
     * messageWorkRecord). Despite the message wording, all six are /front paths on the study host,
     * not paths under getMessageBaseUrl.
     */
    public static String getClassRecordNewThreeUrl() {
        return getFrontBaseUrl()+"/messageClassRecord/queryNewThreeRecord";
    }

    /**
     * The /inspectors paths cover state list, task lists and search, task details and items, user
     * detail, years, classify, stats, student list and relate-task. All of them go through /front
     * on the study host.
     */
    public static String getInspectorStateListUrl() {
        return getFrontBaseUrl()+"/inspectors/stateList";
    }

    /**
     * PK rank lookups come in three paths: /pk/getUserRank here, /pk/getRank in getPkRankUrl, and
     * /aiTrain/getUserRank in getUserRankAiTrainUrl. Only the last uses the AI host, so switching
     * the AI group moves it alone.
     */
    public static String getPkUserRankUrl() {
        return getFrontBaseUrl()+"/pk/getUserRank";
    }

    /**
     * Collecting and its undo, getCancelCollectUrl, share the /studyCommon prefix with
     * getMarkStarUrl. All three move together if the study host changes.
     */
    public static String getStudyCollectUrl() {
        return getFrontBaseUrl()+"/studyCommon/collect";
    }

    /**
     * The V2 score chart path. The older /personalCenter/rankingChart path is built separately by
     * getRankingChartUrl, so changing one leaves the other as it is.
     */
    public static String getRankingChartScoreV2Url() {
        return getFrontBaseUrl()+"/personalCenter/rankingChart4ScoreV2";
    }

    /**
     * Plain subject posts and vote subjects (getPostVoteSubjectUrl) share the /discussGroup
     * prefix. Updating and deleting them use /discussGroup/updateSubject and
     * /discussGroup/deleteSubject.
     */
    public static String getDiscussGroupPostSubjectUrl() {
        return getFrontBaseUrl()+"/discussGroup/postSubject";
    }

    /**
     * Joining and leaving a chat room (getQuitChatRoomUrl) are separate /chatRoom paths. The
     * gag-user add, query and rollback paths sit under the same prefix.
     */
    public static String getJoinChatRoomUrl() {
        return getFrontBaseUrl()+"/chatRoom/joinChatRoom";
    }

    /**
     * The V2 exam info path under /exam. Question fetches, result queries and submission for exams
     * mostly use this prefix, though some submissions go to /cpCpq.
     */
    public static String getExamInfoV2Url() {
        return getFrontBaseUrl()+"/exam/getExamInfoV2";
    }

    /**
     * Reservation and its undo (getCancelReservationUrl) are distinct /liveManager paths;
     * following and cancelling a follow are a separate pair.
     */
    public static String getLiveReservationUrl() {
        return getFrontBaseUrl()+"/liveManager/reservation";
    }

    /**
     * Subject comments are fetched under three prefixes: classQna here, courseitem in
     * getCommentsOfSubjectV2Url, and discussSubject in getCommentsOfSubjectV3Url. The version
     * suffix alone does not tell you which prefix a getter uses.
     */
    public static String getClassQnaCommentsV2Url() {
        return getFrontBaseUrl()+"/classQna/commentsOfSubjectV2";
    }

    /**
     * Per-user detail for an inspector task. Compare getInspectorTaskDetailUrl, which builds
     * /inspectors/getTaskDetail for the task itself.
     */
    public static String getInspectorTaskUserDetailUrl() {
        return getFrontBaseUrl()+"/inspectors/taskUserDetail";
    }

    /**
     * Three section-course paths under /basicCourse: getSectionCourses, getSectionCoursesV2 here,
     * and sectionCourse in getSectionCourseUrl. The names differ by a single letter or suffix, so
     * check the literal path before editing.
     */
    public static String getSectionCoursesV2Url() {
        return getFrontBaseUrl()+"/basicCourse/getSectionCoursesV2";
    }

    /**
     * Likes for discussSubject subjects and, in getPostAwesomeToCommentUrl, their comments. Liking
     * classQna comments uses its own path in getClassQnaPostAwesomeToCommentUrl.
     */
    public static String getPostAwesomeToSubjectUrl() {
        return getFrontBaseUrl()+"/discussSubject/postAwesomeToSubject";
    }

    /**
     * The /celebrity prefix groups material, column, library, share and praise paths. All are
     * /front paths on the study host.
     */
    public static String getMaterialCollectUrl() {
        return getFrontBaseUrl()+"/celebrity/getMaterialCollect";
    }

    /**
     * Vote subjects use a path separate from plain subjects (getDiscussGroupPostSubjectUrl). The
     * classQna equivalent is getClassQnaPostVoteQuestionUrl.
     */
    public static String getPostVoteSubjectUrl() {
        return getFrontBaseUrl()+"/discussGroup/postVoteSubject";
    }

    /**
     * Joining a class under /classDefine. Its counterparts are getQuitClassUrl,
     * getCancelJoinClassUrl and getCheckJoinStateUrl. Joining a training class uses /classes
     * instead, in getJoinTrainingClassesUrl.
     */
    public static String getJoinClassUrl() {
        return getFrontBaseUrl()+"/classDefine/joinClass";
    }

    /**
     * Built from the AI base: aiBaseUrl + /aitraining/aiTrain/submitAiQuestionResult. A change to
     * the study host does not affect it.
     */
    public static String getSubmitAiQuestionResultUrl() {
        return getAiBaseUrl()+"/aiTrain/submitAiQuestionResult";
    }

    /**
     * Returns the same string as getSignInClassByWifiAltUrl. Editing this literal leaves the other
     * getter unchanged.
     */
    public static String getSignInClassByWifiUrl() {
        return getFrontBaseUrl()+"/classSign/signInClassByWifi";
    }

    /**
     * A subject-scoped variant of getRecentMindsUrl. Both use the lower-case courseitem segment,
     * and the path spelling must stay exactly as the literal shows.
     */
    public static String getRecentMindsBySubjectIdUrl() {
        return getFrontBaseUrl()+"/courseitem/classrecendmindsBySubjectId";
    }

    public static String getInspectorTaskItemsV2Url() {
        return getFrontBaseUrl()+"/inspectors/getTaskItems/v2";
    }

    /**
     * The /contentPlate paths list plates and, for a plate, its courses, material columns and
     * topicals. They differ only in the last segment.
     */
    public static String getPlateCourseListUrl() {
        return getFrontBaseUrl()+"/contentPlate/getPlateCourseLs";
    }

    public static String getPostAwesomeToCommentUrl() {
        return getFrontBaseUrl()+"/discussSubject/postAwesomeToComment";
    }

    /**
     * Score-based ranking for the current user (V2). getMyRankingUrl builds the plain
     * /personalCenter/myRanking path.
     */
    public static String getMyRankingScoreV2Url() {
        return getFrontBaseUrl()+"/personalCenter/myRanking4ScoreV2";
    }

    /**
     * Comments on basic courses are published here, images are uploaded through
     * getUploadCommentImageUrl, and comments are deleted through getDeleteBasicCommentUrl. All
     * three use the /basicCourse prefix.
     */
    public static String getPublishCommentUrl() {
        return getFrontBaseUrl()+"/basicCourse/publishComment";
    }

    public static String getUploadCommentImageUrl() {
        return getFrontBaseUrl()+"/basicCourse/uploadCommentImage";
    }

    /**
     * Joining a PK season. Season info and the user's current and past season records come from
     * /pk/getSeason, getUserCurrSeasonRecord and getUserHistorySeasonRecord.
     */
    public static String getJoinSeasonUrl() {
        return getFrontBaseUrl()+"/pk/joinSeason";
    }

    /**
     * AI host path for feedback. getOpinionTagUrl builds the matching /aiTrain/getOpinionTag on
     * the same host.
     */
    public static String getSubmitOpinionFeedbackUrl() {
        return getAiBaseUrl()+"/aiTrain/submitOpinionFeedback";
    }

    /**
     * Entering a live room. Playback uses the separate /liveManager/entryPlaybackLive path, and
     * leaving uses /liveManager/quitLive.
     */
    public static String getEntryLiveUrl() {
        return getFrontBaseUrl()+"/liveManager/entryLive";
    }

    public static String getQuestionDetailUrl() {
        return getFrontBaseUrl()+"/classQna/questionDetail";
    }

    /**
     * The inspectors year options. The study score year options use /studyScore/yearOptionList in
     * getStudyScoreYearOptionListUrl.
     */
    public static String getYearOptionListUrl() {
        return getFrontBaseUrl()+"/inspectors/yearOptionList";
    }

    public static String getPlateListUrl() {
        return getFrontBaseUrl()+"/contentPlate/getPlateLs";
    }

    /**
     * The /cpCpq paths cover class, list, detail, results, reports and advice, plus starting and
     * submitting an exam. Submission with the V2 suffix (getSubmitExamWithQuestionsV2Url) goes to
     * /exam rather than /cpCpq.
     */
    public static String getStartNewExamUrl() {
        return getFrontBaseUrl()+"/cpCpq/startNewExam";
    }

    /**
     * Lists the user's groups under /community. Unjoined groups and sort changes use
     * /community/queryMyUnJoinGroups and /community/changeGroupsSort.
     */
    public static String getMyAllGroupsUrl() {
        return getFrontBaseUrl()+"/community/myAllGroups";
    }

    /**
     * Under /cpCpq, despite the class wording; the /classDefine and /classes paths are separate
     * groups.
     */
    public static String getQueryCpCpqClassUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqClass";
    }

    /**
     * Streaming host: streamingBaseUrl + /streaming/record/change. It moves together with the
     * reconnect and client connect paths whenever the streaming group changes.
     */
    public static String getRecordChangeUrl() {
        return getStreamingBaseUrl()+"/record/change";
    }

    public static String getSubmitAiTrainResultUrl() {
        return getAiBaseUrl()+"/aiTrain/submitAiTrainResult";
    }

    /**
     * Playback entry for a finished live, separate from the entryLive path in getEntryLiveUrl.
     */
    public static String getEntryPlaybackLiveUrl() {
        return getFrontBaseUrl()+"/liveManager/entryPlaybackLive";
    }

    /**
     * The classQna question list. The discussQuestion list is built by getQuestionListUrl with
     * /discussQuestion/questionLs.
     */
    public static String getQueryQuestionListUrl() {
        return getFrontBaseUrl()+"/classQna/queryQuestionList";
    }

    public static String getLiveCourseListUrl() {
        return getFrontBaseUrl()+"/liveResource/getCourseList";
    }

    public static String getPlateMaterialColumnListUrl() {
        return getFrontBaseUrl()+"/contentPlate/getPlateMaterialColumnLs";
    }

    /**
     * The /cpCpq submission path. The /exam submission path is built by
     * getSubmitExamWithQuestionsV2Url.
     */
    public static String getSubmitExamWithQuestionsUrl() {
        return getFrontBaseUrl()+"/cpCpq/submitExamWithQuestions";
    }

    public static String getMyPersonGroupUrl() {
        return getFrontBaseUrl()+"/personalCenter/getMyPersonGrp";
    }

    public static String getQueryCpCpqComResultUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqComResult";
    }

    /**
     * The /heartBeat paths: live check-in here and course check-in in getReadCourseCheckInUrl.
     */
    public static String getReadLiveCheckInUrl() {
        return getFrontBaseUrl()+"/heartBeat/readLiveCheckIn";
    }

    /**
     * Submission under /exam with a V2 suffix in the last segment. Compare the /cpCpq submission
     * in getSubmitExamWithQuestionsUrl.
     */
    public static String getSubmitExamWithQuestionsV2Url() {
        return getFrontBaseUrl()+"/exam/submitExamWithQuestionsV2";
    }

    public static String getFindTaskItemExamResultsUrl() {
        return getFrontBaseUrl()+"/exam/findTaskItemExamResultVos";
    }

    public static String getClassSignStatisticsUrl() {
        return getFrontBaseUrl()+"/classSign/classSignStatisticsById";
    }

    /**
     * Full live detail. Lighter or per-user variants are built by getLiveSimpleInfoUrl,
     * getLiveUserDetailUrl and getMyLiveUserDetailUrl.
     */
    public static String getLiveDetailUrl() {
        return getFrontBaseUrl()+"/liveManager/getLiveDetail";
    }

    public static String getPlateTopicalListUrl() {
        return getFrontBaseUrl()+"/contentPlate/getPlateTopicalLs";
    }

    public static String getTrainingClassInfoUrl() {
        return getFrontBaseUrl()+"/classes/queryTrainingClassInfo";
    }

    /**
     * Plain ranking path under /personalCenter. The score-based V2 path is getMyRankingScoreV2Url.
     */
    public static String getMyRankingUrl() {
        return getFrontBaseUrl()+"/personalCenter/myRanking";
    }

    public static String getQueryCpCpqDetailUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqDetail";
    }

    public static String getMarkEnterThirdAppUrl() {
        return getFrontBaseUrl()+"/basicCourse/markEnterThirdApp";
    }

    /**
     * The /pk/match paths are submitQuestion here, cancel, getPkInfo, result, result/detail and
     * inqueue. All go through /front on the study host.
     */
    public static String getSubmitPkQuestionUrl() {
        return getFrontBaseUrl()+"/pk/match/submitQuestion";
    }

    public static String getFollowLiveUrl() {
        return getFrontBaseUrl()+"/liveManager/follow";
    }

    public static String getClassSignUserUrl() {
        return getFrontBaseUrl()+"/classSign/classSignUser";
    }

    /**
     * The V2 live list path. The followed, hot and own-live lists use myFollowList, getHotLive,
     * getMyLiveList and getLiveListOfLiveUser under /liveManager.
     */
    public static String getLiveListV2Url() {
        return getFrontBaseUrl()+"/liveManager/getLiveListV2";
    }

    /**
     * The /workbench position list. getPositionListLsUrl builds a different path,
     * /register/conf/positionLs, despite the similar name.
     */
    public static String getPositionListUrl() {
        return getFrontBaseUrl()+"/workbench/getPositionList";
    }

    public static String getExamActivityByIdUrl() {
        return getFrontBaseUrl()+"/exam/findExamActivityById";
    }

    /**
     * Study history ids under /personalCenter. Day-by-day history comes from
     * /personalCenter/myStudyHistoryByDay in getStudyHistoryByDayUrl.
     */
    public static String getMyStudyIdsHistoryUrl() {
        return getFrontBaseUrl()+"/personalCenter/myStudyIdsHistory";
    }

    public static String getQueryCpCpqHistoryReportUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqHistoryReport";
    }

    public static String getMarkShareCourseUrl() {
        return getFrontBaseUrl()+"/basicCourse/markShareCourse";
    }

    /**
     * The workbench mark submit path. Reading the mark info uses /workbench/mark/info in
     * getWorkbenchMarkInfoUrl.
     */
    public static String getSubmitWorkbenchMarkUrl() {
        return getFrontBaseUrl()+"/workbench/mark/submit";
    }

    public static String getIflytekTokenUrl() {
        return getFrontBaseUrl()+"/supplier/getIflytekToken";
    }

    /**
     * The /classes/statistics paths include sign currentUser here, sign userList and sign list,
     * plus stage currentUser/v2 and stage list/v2. Only the stage paths carry a v2 segment.
     */
    public static String getCurrentUserSignStatUrl() {
        return getFrontBaseUrl()+"/classes/statistics/sign/currentUser";
    }

    public static String getLiveMessageBeforeStartUrl() {
        return getFrontBaseUrl()+"/liveManager/getLiveMessageBeforeStart";
    }

    /**
     * The /game paths cover pre-game, quests, results, rounds, games and certificates. Two end in
     * .action (startGame) or contain a %s template (getGameDetail).
     */
    public static String getPreGameUrl() {
        return getFrontBaseUrl()+"/game/getPreGame";
    }

    public static String getJoinTrainingClassesUrl() {
        return getFrontBaseUrl()+"/classes/joinTrainingClasses";
    }

    /**
     * Subject detail under /discussSubject with the newDetail segment. The discussQuestion detail
     * is built by getDiscussQuestionDetailUrl.
     */
    public static String getDiscussSubjectDetailUrl() {
        return getFrontBaseUrl()+"/discussSubject/newDetail";
    }

    public static String getQueryCpCpqUserAllResultUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqUserAllResult";
    }

    /**
     * Editing a discussQuestion question; answers are edited through getUpdateAnswerUrl. Both
     * paths share the /discussQuestion prefix.
     */
    public static String getUpdateQuestionUrl() {
        return getFrontBaseUrl()+"/discussQuestion/updateQuestion";
    }

    public static String getSubmitWorkbenchCommentUrl() {
        return getFrontBaseUrl()+"/workbench/submitComment";
    }

    /**
     * AI host path listing opinion tags, used with the feedback submission built by
     * getSubmitOpinionFeedbackUrl.
     */
    public static String getOpinionTagUrl() {
        return getAiBaseUrl()+"/aiTrain/getOpinionTag";
    }

    public static String getSignUserListUrl() {
        return getFrontBaseUrl()+"/classes/statistics/sign/userList";
    }

    public static String getMessageLiveRecordNewThreeUrl() {
        return getFrontBaseUrl()+"/messageLiveRecord/queryNewThreeRecord";
    }

    /**
     * The /newSvcconf paths are protocols, moduleConfig and firstPage/v2. All three follow the
     * study host.
     */
    public static String getProtocolsUrl() {
        return getFrontBaseUrl()+"/newSvcconf/protocols";
    }

    public static String getClassNoticesUrl() {
        return getFrontBaseUrl()+"/classes/queryNotices";
    }

    public static String getModuleConfigUrl() {
        return getFrontBaseUrl()+"/newSvcconf/moduleConfig";
    }

    public static String getQueryCpCpqUserExamAdviseUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqUserExamAdvise";
    }

    public static String getUpdateAnswerUrl() {
        return getFrontBaseUrl()+"/discussQuestion/updateAnswer";
    }

    public static String getSubmitRefuseUrl() {
        return getFrontBaseUrl()+"/workbench/submitRefuse";
    }

    public static String getAiTrainHistoryUrl() {
        return getAiBaseUrl()+"/aiTrain/getAiTrainHistoryRecord";
    }

    /**
     * Current-user stage statistics with a v2 segment. The stage list counterpart is
     * getStageListV2Url.
     */
    public static String getStageCurrentUserV2Url() {
        return getFrontBaseUrl()+"/classes/statistics/stage/currentUser/v2";
    }

    public static String getListMyResourceUrl() {
        return getFrontBaseUrl()+"/liveResource/listMyResource";
    }

    public static String getReportProblemUrl() {
        return getFrontBaseUrl()+"/report/problem";
    }

    /**
     * Students of a class under /classes. getStudentListUrl builds /inspectors/getStudentList
     * instead.
     */
    public static String getStudentsUrl() {
        return getFrontBaseUrl()+"/classes/getStudents";
    }

    public static String getQueryCpCpqListUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqList";
    }

    public static String getLatestQuestionsByActivityUrl() {
        return getFrontBaseUrl()+"/exam/findLatestQuestionsByActivityId";
    }

    /**
     * Class comments of the current user. Course and subject comments use myComment/courseComments
     * and myComment/subjectComments/v2.
     */
    public static String getMyClassCommentsUrl() {
        return getFrontBaseUrl()+"/personalCenter/myComment/classComments";
    }

    public static String getReplyCommentUrl() {
        return getFrontBaseUrl()+"/workbench/replyComment";
    }

    public static String getAiTrainDetailUrl() {
        return getAiBaseUrl()+"/aiTrain/getAiTrainDetail";
    }

    public static String getStageListV2Url() {
        return getFrontBaseUrl()+"/classes/statistics/stage/list/v2";
    }

    public static String getLiveSimpleInfoUrl() {
        return getFrontBaseUrl()+"/liveManager/getLiveSimpleInfo";
    }

    public static String getAnswerDetailUrl() {
        return getFrontBaseUrl()+"/discussQuestion/answerDetail";
    }

    /**
     * Writes course history under /classes, a prefix separate from the /userHistory screen-capture
     * path.
     */
    public static String getWriteUserCourseHistoryUrl() {
        return getFrontBaseUrl()+"/classes/writeUserCourseHistory";
    }

    public static String getQueryCpCpqUserAdviseUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqUserAdvise";
    }

    public static String getMyUser3rdInfoUrl() {
        return getFrontBaseUrl()+"/personalCenter/myUser3rdInfo";
    }

    public static String getMyCourseCommentsUrl() {
        return getFrontBaseUrl()+"/personalCenter/myComment/courseComments";
    }

    /**
     * Workbench scoring. Lists and ranks of scored users come from /workbench/getScoreUserList and
     * /workbench/getSubmitUserRank.
     */
    public static String getSubmitScoreUrl() {
        return getFrontBaseUrl()+"/workbench/submitScore";
    }

    public static String getSearchAiTrainUrl() {
        return getAiBaseUrl()+"/aiTrain/searchAiTrain";
    }

    public static String getEventResListUrl() {
        return getFrontBaseUrl()+"/classLesson/eventResList";
    }

    public static String getLiveTaskListUrl() {
        return getFrontBaseUrl()+"/liveManager/liveTaskLs";
    }

    /**
     * The /lotteryManage paths cover award history, login and object awards, results, result
     * checks and starting an award.
     */
    public static String getAwardHistoryUrl() {
        return getFrontBaseUrl()+"/lotteryManage/getAwardHistory";
    }

    public static String getNewsUrl() {
        return getFrontBaseUrl()+"/information/getNews";
    }

    public static String getQueryCpCpqUserReportUrl() {
        return getFrontBaseUrl()+"/cpCpq/queryCpCpqUserReport";
    }

    public static String getSignedHistoryUrl() {
        return getFrontBaseUrl()+"/classes/querySignedHistory";
    }

    public static String getIntegralLastDayUrl() {
        return getFrontBaseUrl()+"/personalCenter/myIntegralLastDay";
    }

    public static String getSubmitAppsInfoUrl() {
        return getFrontBaseUrl()+"/workbench/submitAppsInfo";
    }

    public static String getAiQuestionUrl() {
        return getAiBaseUrl()+"/aiTrain/getAiQuestion";
    }

    /**
     * Class members under /classDefine. Compare getStudentsUrl (/classes) and getStudentListUrl
     * (/inspectors).
     */
    public static String getClassUserListUrl() {
        return getFrontBaseUrl()+"/classDefine/classUserList";
    }

    /**
     * The only /liveVisitor path in this class; the other live paths use /liveManager or
     * /liveResource.
     */
    public static String getCheckAndGetLiveUrl() {
        return getFrontBaseUrl()+"/liveVisitor/checkAndGetLive";
    }

    public static String getReadUserListUrl() {
        return getFrontBaseUrl()+"/workbench/getReadUserList";
    }

    public static String getTasksV2Url() {
        // The tasks, not their items: the getTaskItems path is built by getTaskItemsV2ListUrl.
        return getFrontBaseUrl()+"/task/getTasks/v2";
    }

    public static String getQuestContentV2Url() {
        return getFrontBaseUrl()+"/game/getQuestContentNewV2";
    }

    public static String getTaskItemLatestQuestionsUrl() {
        return getFrontBaseUrl()+"/exam/findTaskItemLatestQuestionsByActivityId";
    }

    public static String getMyJoinClassListUrl() {
        return getFrontBaseUrl()+"/personalCenter/myJoinClassLs";
    }

    public static String getSubmitSwitchScreenInfoUrl() {
        return getFrontBaseUrl()+"/exam/submitSwitchScreenInfo";
    }

    public static String getQuestionResultDetailUrl() {
        return getAiBaseUrl()+"/aiTrain/getQuestionResultDetail";
    }

    public static String getCheckRoleUrl() {
        return getFrontBaseUrl()+"/classDefine/checkRole";
    }

    /**
     * Despite the message segment, this is a /front path on the study host, not a
     * getMessageBaseUrl path. The similarly named getSpAccessTokenUrl uses /user instead.
     */
    public static String getMpAccessTokenUrl() {
        return getFrontBaseUrl()+"/message/schoMPAccessToken";
    }

    public static String getRecentContactUrl() {
        return getFrontBaseUrl()+"/workbench/getRecentContact";
    }

    public static String getQuestionsByActivityUrl() {
        return getFrontBaseUrl()+"/exam/findQuestionsByActivityId";
    }

    public static String getFirstedPageInfoNewUrl() {
        return getFrontBaseUrl()+"/game/getQuestFirstedPageInfoNew";
    }

    public static String getMyInfoUrl() {
        return getFrontBaseUrl()+"/personalCenter/myInfo";
    }

    public static String getSubjectCommentsV2Url() {
        return getFrontBaseUrl()+"/personalCenter/myComment/subjectComments/v2";
    }

    // Toggles each base host between its http variant and its alternate variant.
    public static void switchHosts() {
        // Each group is decided from its own current value with String.equals. The current field
        // must not be null, or equals throws NullPointerException. A value matching neither
        // variant is sent to the Http variant. When the variants differ, current = Http becomes
        // Alt, and the next call sees Alt (not equal to Http) and returns it to Http, so two calls
        // restore the start.
        studyBaseUrl = studyBaseUrl.equals(studyBaseUrlHttp) ? studyBaseUrlAlt : studyBaseUrlHttp;
        // The message group is toggled independently of the study group. The four assignments are
        // separate steps, so code reading between them can see some groups switched and others
        // not.
        messageBaseUrl = messageBaseUrl.equals(messageBaseUrlHttp) ? messageBaseUrlAlt : messageBaseUrlHttp;
        // URLs already built from the old streaming host keep it. Only getters called after this
        // line see the new value.
        streamingBaseUrl = streamingBaseUrl.equals(streamingBaseUrlHttp) ? streamingBaseUrlAlt : streamingBaseUrlHttp;
        // With the initial values, all three AI fields hold the same text, so this assigns
        // aiBaseUrlAlt and AI URLs read the same afterwards. Output changes only when the two
        // variants differ.
        aiBaseUrl = aiBaseUrl.equals(aiBaseUrlHttp) ? aiBaseUrlAlt : aiBaseUrlHttp;
    }

    /**
     * AI host ranking path. It is separate from the PK rank paths under /pk on the study host.
     */
    public static String getAiTrainRankUrl() {
        return getAiBaseUrl()+"/aiTrain/getAiTrainRank";
    }

    public static String getColleagueListByPageUrl() {
        return getFrontBaseUrl()+"/discussSubject/getColleagueListInGroupByPage";
    }

    public static String getContactRecordNewThreeUrl() {
        return getFrontBaseUrl()+"/messageContactRecord/queryNewThreeRecord";
    }

    /**
     * Recommended courses under /basicCourse. getCheckRecommendUrl builds the related
     * /basicCourse/checkRecommend path.
     */
    public static String getRecommendCourseListUrl() {
        return getFrontBaseUrl()+"/basicCourse/getRecommendCourseList";
    }

    /**
     * Returns the same string as getUserAppraiseUrl. The .action suffix is part of the literal
     * path, not something added by a helper.
     */
    public static String getUserAppraiseActionUrl() {
        return getFrontBaseUrl()+"/basicCourse/userAppraise.action";
    }

    public static String getRankingChartUrl() {
        return getFrontBaseUrl()+"/personalCenter/rankingChart";
    }

    /**
     * Saves a quest result. Reading results uses getQuestResultNew and getTaskItemQuestResultNew,
     * both under /game.
     */
    public static String getSaveQuestResultUrl() {
        return getFrontBaseUrl()+"/game/saveQuestResult";
    }

    public static String getPauseLiveUrl() {
        return getFrontBaseUrl()+"/liveManager/pauseLive";
    }

    /**
     * The /teacher paths cover teaching records, list, detail, topical and course lists, and
     * messages (listV2, postComment, deleteComment).
     */
    public static String getEarliestTeachingRecordUrl() {
        return getFrontBaseUrl()+"/teacher/teachingRecord/getEarliestRecord";
    }

    public static String getAiTrainResultUrl() {
        return getAiBaseUrl()+"/aiTrain/getAiTrainResult";
    }

    public static String getComyAndColumnCourseInfoUrl() {
        return getFrontBaseUrl()+"/search/getComyAndColumnCourseInfo";
    }

    /**
     * Returns messageBaseUrl + /message-front with no trailing slash. Each path appended here
     * therefore starts with /, as the five /v1 getters do.
     */
    public static String getMessageBaseUrl() {
        return messageBaseUrl+"/message-front";
    }

    public static String getRedirectUrl() {
        return getFrontBaseUrl()+"/supplier/getRedirectUrl";
    }

    public static String getNextQuestUrl() {
        return getFrontBaseUrl()+"/game/getNextQuest";
    }

    public static String getExamResultVosUrl() {
        return getFrontBaseUrl()+"/exam/findExamResultVos";
    }

    public static String getFinishTaskItemUrl() {
        return getFrontBaseUrl()+"/task/finishTaskItem";
    }

    /**
     * Message host path: messageBaseUrl +
     * /message-front/v1/messageInbox/pickUpNotificationOfTarget. The red point and purge badge
     * getters share the same inbox prefix.
     */
    public static String getPickUpNotificationUrl() {
        return getMessageBaseUrl()+"/v1/messageInbox/pickUpNotificationOfTarget";
    }

    public static String getTeachingRecordListUrl() {
        return getFrontBaseUrl()+"/teacher/teachingRecord/list";
    }

    /**
     * Classes the user may join, under /classDefine. Search uses /classDefine/searchClassList.
     */
    public static String getAllowJoinClassListUrl() {
        return getFrontBaseUrl()+"/classDefine/allowJoinClassList";
    }

    public static String getCcUserListUrl() {
        return getFrontBaseUrl()+"/workbench/getCcUserList";
    }

    public static String getNoticeRecordNewThreeUrl() {
        return getFrontBaseUrl()+"/messageNoticeRecord/queryNewThreeRecord";
    }

    /**
     * The /register/conf paths are registerItem here, saveRegister, positionLs and educationLs.
     * Check-number sending sits one level up, at /register.
     */
    public static String getRegisterItemUrl() {
        return getFrontBaseUrl()+"/register/conf/registerItem";
    }

    /**
     * The /appShare paths: a general share URL here and a cp result share URL in
     * getGenerateShareUrlOfCpResultUrl.
     */
    public static String getGenerateShareUrl() {
        return getFrontBaseUrl()+"/appShare/generateShareUrl";
    }

    public static String getSearchCourseListUrl() {
        return getFrontBaseUrl()+"/search/searchCourseLs";
    }

    /**
     * Task item forms are saved here and read through getTaskItemFormUrl. Both paths share the
     * /task prefix.
     */
    public static String getSaveTaskItemFormUrl() {
        return getFrontBaseUrl()+"/task/saveTaskItemForm";
    }

    public static String getPickUpRedPointUrl() {
        return getMessageBaseUrl()+"/v1/messageInbox/pickUpRedPointOfTarget";
    }

    public static String getSectionCourseUrl() {
        return getFrontBaseUrl()+"/basicCourse/sectionCourse";
    }

    public static String getLiveUserDetailUrl() {
        return getFrontBaseUrl()+"/liveManager/getLiveUserDetail";
    }

    public static String getResourceFileListUrl() {
        return getFrontBaseUrl()+"/basicCourse/resourceFileLs";
    }

    public static String getMyLiveUserDetailUrl() {
        return getFrontBaseUrl()+"/liveManager/getMyLiveUserDetail";
    }

    public static String getRelateTaskUrl() {
        return getFrontBaseUrl()+"/inspectors/getRelateTask";
    }

    /**
     * The .action suffix belongs to this path literal, as it does for getCourseLs,
     * getCourseDetail, htmlCourseShow and userAppraise under /basicCourse.
     */
    public static String getActivityListUrl() {
        return getFrontBaseUrl()+"/basicCourse/getActivityLs.action";
    }

    public static String getSearchMorestAppraiseUrl() {
        return getFrontBaseUrl()+"/search/searchMorestAppraise";
    }

    public static String getGenerateShareUrlOfCpResultUrl() {
        return getFrontBaseUrl()+"/appShare/generateShareUrlOfCpResult";
    }

    public static String getMarkOffLineCourseReadTimeUrl() {
        return getFrontBaseUrl()+"/basicCourse/markOffLineCourseReadTime";
    }

    public static String getCancelReservationUrl() {
        return getFrontBaseUrl()+"/liveManager/cancelReservation";
    }

    public static String getLiveListOfLiveUserUrl() {
        return getFrontBaseUrl()+"/liveManager/getLiveListOfLiveUser";
    }

    /**
     * A short two-segment path, /front/crt/t, on the study host.
     */
    public static String getCrtUrl() {
        return getFrontBaseUrl()+"/crt/t";
    }

    /**
     * Certificate list under /personalCenter. A single certificate uses /certificate/getDetail,
     * and a game certificate uses /game/getCertificate.
     */
    public static String getMyCertificateUrl() {
        return getFrontBaseUrl()+"/personalCenter/myCertificate";
    }

    public static String getClassLessonResourceDetailUrl() {
        return getFrontBaseUrl()+"/classLesson/resourceDetail";
    }

    public static String getQueryLibraryBySearchUrl() {
        return getFrontBaseUrl()+"/celebrity/queryLibraryBySearch";
    }

    public static String getSearchMorestCommentNumUrl() {
        return getFrontBaseUrl()+"/search/searchMorestCommentNum";
    }

    /**
     * Starting a game is the one /game path with an .action suffix. The other /game paths end
     * without it.
     */
    public static String getStartGameUrl() {
        return getFrontBaseUrl()+"/game/startGame.action";
    }

    public static String getPostQuestionUrl() {
        return getFrontBaseUrl()+"/discussQuestion/postQuestion";
    }

    public static String getUpdateRelateTaskUserUrl() {
        return getFrontBaseUrl()+"/inspectors/updateRelateTaskUser";
    }

    /**
     * The only /annual path in this class, built on /front like the rest.
     */
    public static String getAnnualReportQueryUrl() {
        return getFrontBaseUrl()+"/annual/report/query";
    }

    public static String getColumnClassifyListUrl() {
        return getFrontBaseUrl()+"/celebrity/columnClassifyLs";
    }

    public static String getMyClassListV2Url() {
        return getFrontBaseUrl()+"/classDefine/myClassListV2";
    }

    public static String getCheckExamResultAllowedUrl() {
        return getFrontBaseUrl()+"/exam/checkExamIsAllowShowResult";
    }

    public static String getMyAvailableValueUrl() {
        return getFrontBaseUrl()+"/virtualCoin/getMyAvailableValue";
    }

    public static String getSearchMorestFavoriteNumUrl() {
        return getFrontBaseUrl()+"/search/searchMorestFavoriteNum";
    }

    /**
     * Lower-case courseitem segment, the same as in the recent-minds paths. The classQna and
     * discussQuestion question posts use separate getters.
     */
    public static String getCreateClassQuestionUrl() {
        return getFrontBaseUrl()+"/courseitem/createclassquestion";
    }

    public static String getClassQnaPostQuestionUrl() {
        return getFrontBaseUrl()+"/classQna/postQuestion";
    }

    public static String getRankUrl() {
        return getFrontBaseUrl()+"/workbench/getRank";
    }

    public static String getColumnDetailVoUrl() {
        return getFrontBaseUrl()+"/celebrity/columnDetailVo";
    }

    public static String getFavoritedQuestionUrl() {
        return getFrontBaseUrl()+"/personalCenter/myFavoritedQuestion";
    }

    /**
     * Two reset paths live under /resPwd: resetPassword here and resetPwdonn in getResetPwdUrl.
     * They differ in the final segment only.
     */
    public static String getResetPasswordUrl() {
        return getFrontBaseUrl()+"/resPwd/resetPassword";
    }

    public static String getCommentsOfSubjectV3Url() {
        return getFrontBaseUrl()+"/discussSubject/commentsOfSubjectV3";
    }

    public static String getSearchTopicalListUrl() {
        return getFrontBaseUrl()+"/newTopical/searchTopicalLs.action";
    }

    public static String getPostCommentToSubjectUrl() {
        return getFrontBaseUrl()+"/courseitem/postCommentToSubject";
    }

    public static String getClassQnaPostCommentUrl() {
        return getFrontBaseUrl()+"/classQna/postComment";
    }

    public static String getMySubmitResultUrl() {
        return getFrontBaseUrl()+"/workbench/getMySubmitResult";
    }

    public static String getColumnListUrl() {
        return getFrontBaseUrl()+"/celebrity/columnLs";
    }

    /**
     * The /studyScore paths are summary, detailStats, detailList, queryFilter and yearOptionList.
     */
    public static String getStudyScoreSummaryUrl() {
        return getFrontBaseUrl()+"/studyScore/summary";
    }

    public static String getResitExamUrl() {
        return getFrontBaseUrl()+"/exam/getResitExam";
    }

    /**
     * The /newTopical paths cover topical detail, stage info, series, suggestions, newest columns,
     * courses with stage and search. searchTopicalLs ends in .action.
     */
    public static String getClassOrSeriesListUrl() {
        return getFrontBaseUrl()+"/newTopical/getClassOrSeriesLs";
    }

    public static String getSectionCoursesUrl() {
        return getFrontBaseUrl()+"/basicCourse/getSectionCourses";
    }

    public static String getDiscussSubjectPostCommentUrl() {
        return getFrontBaseUrl()+"/discussSubject/postComment";
    }

    public static String getClassQnaPostAwesomeToCommentUrl() {
        return getFrontBaseUrl()+"/classQna/postAwesomeToComment";
    }

    /**
     * The /ossAuth paths: this one and the temp assume-role path in getTempAssumeRoleUrl.
     */
    public static String getAssumeRoleAuthorizationUrl() {
        return getFrontBaseUrl()+"/ossAuth/getAssumeRoleAuthorization";
    }

    public static String getColumnCourseListUrl() {
        return getFrontBaseUrl()+"/celebrity/columnCourseLs";
    }

    public static String getStudyScoreDetailStatsUrl() {
        return getFrontBaseUrl()+"/studyScore/detailStats";
    }

    public static String getRongCloudTokenUrl() {
        return getFrontBaseUrl()+"/user/rongCloudToken";
    }

    public static String getCommentsOfSubjectV2Url() {
        return getFrontBaseUrl()+"/courseitem/getCommentsOfSubjectV2";
    }

    public static String getSeriesListWithTopicalPageUrl() {
        return getFrontBaseUrl()+"/newTopical/getSeriesLsWithTopicalPage";
    }

    /**
     * A single task item by id. Finishing and posting task items use /task/finishTaskItem and
     * /task/postTaskItem.
     */
    public static String getTaskItemByIdUrl() {
        return getFrontBaseUrl()+"/task/getTaskItemById";
    }

    public static String getResFinishUrl() {
        return getFrontBaseUrl()+"/classLesson/resFinish";
    }

    public static String getAwardOfLoginUrl() {
        return getFrontBaseUrl()+"/lotteryManage/getAwardOfLogin";
    }

    public static String getColumnStageListUrl() {
        return getFrontBaseUrl()+"/celebrity/columnStageLs";
    }

    public static String getStudyScoreQueryFilterUrl() {
        return getFrontBaseUrl()+"/studyScore/queryFilter";
    }

    /**
     * Built under /user, while the similarly named getMpAccessTokenUrl is under /message. Both go
     * through /front on the study host.
     */
    public static String getSpAccessTokenUrl() {
        return getFrontBaseUrl()+"/user/schoSPAccessToken";
    }

    public static String getRecentMindsUrl() {
        return getFrontBaseUrl()+"/courseitem/classrecendminds";
    }

    public static String getQueryCelebrityUrl() {
        return getFrontBaseUrl()+"/celebrity/queryCelebrity";
    }

    public static String getTaskItemFormUrl() {
        return getFrontBaseUrl()+"/task/getTaskItemForm";
    }

    public static String getClassQnaPostVoteQuestionUrl() {
        return getFrontBaseUrl()+"/classQna/postVoteQuestion";
    }

    public static String getAwardOfObjectUrl() {
        return getFrontBaseUrl()+"/lotteryManage/getAwardOfObject";
    }

    public static String getTopColumnListUrl() {
        return getFrontBaseUrl()+"/celebrity/topColumnLs";
    }

    public static String getStudyScoreDetailListUrl() {
        return getFrontBaseUrl()+"/studyScore/detailList";
    }

    public static String getScoreUserListUrl() {
        return getFrontBaseUrl()+"/workbench/getScoreUserList";
    }

    public static String getClassifyUrl() {
        return getFrontBaseUrl()+"/celebrity/getClassify";
    }

    public static String getMyStudyStatisticsUrl() {
        return getFrontBaseUrl()+"/personalCenter/myStudyStatistics";
    }

    public static String getAwesomeUserOfSubjectUrl() {
        return getFrontBaseUrl()+"/discussSubject/awesomeUserOfSubject";
    }

    /**
     * The only /userprofile path in this class; other profile updates go through
     * /personalCenter/updateMyInfo.
     */
    public static String getUpdateCertifyPhotoUrl() {
        return getFrontBaseUrl()+"/userprofile/updateCertifyPhoto";
    }

    public static String getAwardResultUrl() {
        return getFrontBaseUrl()+"/lotteryManage/getAwardResult";
    }

    public static String getDepartmentListV2Url() {
        return getFrontBaseUrl()+"/personalCenter/departmentListV2";
    }

    public static String getStudyScoreYearOptionListUrl() {
        return getFrontBaseUrl()+"/studyScore/yearOptionList";
    }

    public static String getSearchKeyListUrl() {
        return getFrontBaseUrl()+"/search/searchKeyLs";
    }

    /**
     * The course list with an .action suffix under /basicCourse. The /newBasicCourse column paths
     * follow the same suffix rule.
     */
    public static String getCourseListActionUrl() {
        return getFrontBaseUrl()+"/basicCourse/getCourseLs.action";
    }

    public static String getTeacherMessageListV2Url() {
        return getFrontBaseUrl()+"/teacher/message/listV2";
    }

    public static String getTopicalDetailUrl() {
        return getFrontBaseUrl()+"/newTopical/getTopicalDetail";
    }

    public static String getPostAnswerUrl() {
        return getFrontBaseUrl()+"/discussQuestion/postAnswer";
    }

    public static String getAddGagUserUrl() {
        return getFrontBaseUrl()+"/chatRoom/addGagUser";
    }

    public static String getOfferCoinUserListUrl() {
        return getFrontBaseUrl()+"/virtualCoin/offerCoinUserLs";
    }

    public static String getDepartmentInfoUrl() {
        return getFrontBaseUrl()+"/workbench/getDepartmentInfo";
    }

    public static String getMyFollowListUrl() {
        return getFrontBaseUrl()+"/liveManager/myFollowList";
    }

    public static String getTaskListSearchUrl() {
        return getFrontBaseUrl()+"/inspectors/taskList/search";
    }

    public static String getCourseDetailActionUrl() {
        return getFrontBaseUrl()+"/basicCourse/getCourseDetail.action";
    }

    public static String getSendCheckNumUrl() {
        return getFrontBaseUrl()+"/register/sendCheckNum";
    }

    public static String getTopicalStageInfoUrl() {
        return getFrontBaseUrl()+"/newTopical/getTopicalStageInfo";
    }

    /**
     * The id is spliced into the path by plain concatenation with no encoding, so it must form a
     * single path segment. courseId "42" gives front + /basicCourse/42/markCourseReadTime. A null
     * id gives .../basicCourse/null/markCourseReadTime, because Java string concatenation writes
     * null as the text null.
     */
    public static String getCourseReadTimeUrl(String courseId) {
        return getFrontBaseUrl()+"/basicCourse/"+courseId+"/markCourseReadTime";
    }

    public static String getAdoptAnswerUrl() {
        return getFrontBaseUrl()+"/discussQuestion/adoptAnswer";
    }

    /**
     * Most getters build on this method. It reads the host through getStudyBaseUrl rather than the
     * field directly, so logic placed there applies to every /front address as well.
     */
    public static String getFrontBaseUrl() {
        return getStudyBaseUrl()+"/front";
    }

    public static String getPositionListLsUrl() {
        return getFrontBaseUrl()+"/register/conf/positionLs";
    }

    public static String getIntegralBriefInfoUrl() {
        return getFrontBaseUrl()+"/personalCenter/myIntegralBriefInfo";
    }

    public static String getMySearchListUrl() {
        return getFrontBaseUrl()+"/workbench/getMySearchList";
    }

    public static String getCourseSectionInfoUrl() {
        return getFrontBaseUrl()+"/basicCourse/getCourseSectionInfo";
    }

    public static String getJoinDiscussGroupUrl() {
        return getFrontBaseUrl()+"/discussGroup/join";
    }

    public static String getUpdateMyInfoUrl() {
        return getFrontBaseUrl()+"/personalCenter/updateMyInfo";
    }

    /**
     * The android segment is fixed in the literal. The result is messageBaseUrl +
     * /message-front/v1/appCheckIn/android, paired with the unbind path in getAppUnBoundUrl.
     */
    public static String getAppCheckInUrl() {
        return getMessageBaseUrl()+"/v1/appCheckIn/android";
    }

    public static String getCancelJoinClassUrl() {
        return getFrontBaseUrl()+"/classDefine/cancelJoinClass";
    }

    public static String getBestExamResultUrl() {
        return getFrontBaseUrl()+"/exam/bestExamResult";
    }

    /**
     * Returns the raw field with no suffix. It is used by getFrontBaseUrl and directly by
     * getMemberCurrencyUrl.
     */
    public static String getStudyBaseUrl() {
        return studyBaseUrl;
    }

    public static String getIntegralRanksUrl() {
        return getFrontBaseUrl()+"/personalCenter/integralRanks";
    }

    public static String getSelectedUsersUrl() {
        return getFrontBaseUrl()+"/workbench/getSelectedUsers";
    }

    public static String getDetailLibraryVoUrl() {
        return getFrontBaseUrl()+"/celebrity/getDetailLibraryVo";
    }

    public static String getJudgeCompanyAuthUrl() {
        return getFrontBaseUrl()+"/search/judgeUserCompcyAuth";
    }

    public static String getUpdateSubjectUrl() {
        return getFrontBaseUrl()+"/discussGroup/updateSubject";
    }

    /**
     * Message host unbind path, the counterpart of getAppCheckInUrl. It also has a fixed android
     * segment.
     */
    public static String getAppUnBoundUrl() {
        return getMessageBaseUrl()+"/v1/appUnBound/android";
    }

    public static String getCancelFollowUrl() {
        return getFrontBaseUrl()+"/liveManager/cancelFollow";
    }

    public static String getBindMobileUrl() {
        return getFrontBaseUrl()+"/personalCenter/bindMobile";
    }

    /**
     * Returns aiBaseUrl + /aitraining without a trailing slash. Each /aiTrain getter appends a
     * path starting with /.
     */
    public static String getAiBaseUrl() {
        return aiBaseUrl+"/aitraining";
    }

    public static String getIntegralRewardsUrl() {
        return getFrontBaseUrl()+"/personalCenter/integralRewards";
    }

    public static String getDynamicQRCodeUrl() {
        return getFrontBaseUrl()+"/classSign/createDynamicQRCodeUrl";
    }

    public static String getDeleteSubjectUrl() {
        return getFrontBaseUrl()+"/discussGroup/deleteSubject";
    }

    public static String getJudgeCompanyCourseAuthUrl() {
        return getFrontBaseUrl()+"/search/judgeUserCompcyCourseAuth";
    }

    public static String getUserAppraiseUrl() {
        return getFrontBaseUrl()+"/basicCourse/userAppraise.action";
    }

    public static String getQueryGagUserUrl() {
        return getFrontBaseUrl()+"/chatRoom/queryGagUser";
    }

    public static String getCancelMatchUrl() {
        return getFrontBaseUrl()+"/pk/match/cancel";
    }

    public static String getSearchMorestReadNumUrl() {
        return getFrontBaseUrl()+"/search/searchMorestReadNum";
    }

    /**
     * Returns streamingBaseUrl + /streaming. The record change, record reconnect and client
     * connect paths are the only ones appended to it here.
     */
    public static String getStreamingBaseUrl() {
        return streamingBaseUrl+"/streaming";
    }

    public static String getIntegralRulesUrl() {
        return getFrontBaseUrl()+"/personalCenter/integralRules";
    }

    public static String getClassDetailUrl() {
        return getFrontBaseUrl()+"/classDefine/classDetail";
    }

    public static String getDeptHierarchyListUrl() {
        return getFrontBaseUrl()+"/personalCenter/deptHierarchyLs";
    }

    /**
     * Built on the bare study host, not /front: the result is studyBaseUrl +
     * /wx/member-currency.html. It still follows switchHosts through getStudyBaseUrl.
     */
    public static String getMemberCurrencyUrl() {
        return getStudyBaseUrl()+"/wx/member-currency.html";
    }

    public static String getUserRankAiTrainUrl() {
        return getAiBaseUrl()+"/aiTrain/getUserRank";
    }

    public static String getQueryUserByUuidUrl() {
        return getFrontBaseUrl()+"/chatRoom/queryUserByUuid";
    }

    public static String getChangeGroupsSortUrl() {
        return getFrontBaseUrl()+"/community/changeGroupsSort";
    }

    public static String getCertificateDetailUrl() {
        return getFrontBaseUrl()+"/certificate/getDetail";
    }

    public static String getEducationListUrl() {
        return getFrontBaseUrl()+"/register/conf/educationLs";
    }

    public static String getIntegralAccountingDetailV2Url() {
        return getFrontBaseUrl()+"/personalCenter/myIntegralAccountingDetail/v2";
    }

    /**
     * A fixed absolute address on an outside host. It ignores all four host groups, so neither
     * switchHosts nor field assignments change it.
     */
    public static String getSobotChatUrl() {
        return "https://www.sobot.com/chat/h5/index.html";
    }

    public static String getActivityDetailUrl() {
        return getFrontBaseUrl()+"/activityManage/getActivityDetail";
    }

    /**
     * The /login paths are mnc here, quick/mnc and unp. They differ only in their last segments.
     */
    public static String getLoginMncUrl() {
        return getFrontBaseUrl()+"/login/mnc";
    }

    public static String getTaskItemBestExamResultUrl() {
        return getFrontBaseUrl()+"/exam/taskItemBestExamResult";
    }

    public static String getQuitChatRoomUrl() {
        return getFrontBaseUrl()+"/chatRoom/quitChatRoom";
    }

    public static String getChangeResourceUrl() {
        return getFrontBaseUrl()+"/liveResource/changeResource";
    }

    public static String getCheckCheckNumUrl() {
        return getFrontBaseUrl()+"/resPwd/checkCheckNum";
    }

    public static String getAllClassListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/allClassLs";
    }

    public static String getMonthlyAccountingUrl() {
        return getFrontBaseUrl()+"/personalCenter/myIntegralAccountingMonthly";
    }

    public static String getStructureUsersUrl() {
        return getFrontBaseUrl()+"/workbench/getStructureUsers";
    }

    public static String getActivityOfObjectUrl() {
        return getFrontBaseUrl()+"/activityManage/getActivityOfObject";
    }

    /**
     * The quick variant adds a quick segment before mnc. Otherwise it matches getLoginMncUrl.
     */
    public static String getQuickLoginMncUrl() {
        return getFrontBaseUrl()+"/login/quick/mnc";
    }

    public static String getExamStatResultOfTaskItemUrl() {
        return getFrontBaseUrl()+"/exam/findExamStatResultOfTaskItem";
    }

    public static String getQuitLiveUrl() {
        return getFrontBaseUrl()+"/liveManager/quitLive";
    }

    public static String getCheckAwardResultUrl() {
        return getFrontBaseUrl()+"/lotteryManage/checkAwardResult";
    }

    /**
     * The /resPwd steps are checkMobileAndGetCheckNum here, checkCheckNum, and then one of the two
     * reset paths.
     */
    public static String getCheckMobileAndGetCheckNumUrl() {
        return getFrontBaseUrl()+"/resPwd/checkMobileAndGetCheckNum";
    }

    public static String getExamStatResultUrl() {
        return getFrontBaseUrl()+"/exam/findExamStatResult";
    }

    public static String getMyLiveListUrl() {
        return getFrontBaseUrl()+"/liveManager/getMyLiveList";
    }

    public static String getStructureV2Url() {
        return getFrontBaseUrl()+"/workbench/getStructure/v2";
    }

    public static String getUserActivityPassedUrl() {
        return getFrontBaseUrl()+"/activityManage/getUserActivityWhetherPassed";
    }

    public static String getLoginUnpUrl() {
        return getFrontBaseUrl()+"/login/unp";
    }

    public static String getQueryTaskItemExamResultUrl() {
        return getFrontBaseUrl()+"/exam/queryTaskItemExamResult";
    }

    public static String getQuitClassUrl() {
        return getFrontBaseUrl()+"/classDefine/quitClass";
    }

    public static String getCheckExamAuthUrl() {
        return getFrontBaseUrl()+"/exam/checkExamAuth";
    }

    /**
     * Version query with V2 in the last segment, under /version.
     */
    public static String getVersionUrl() {
        return getFrontBaseUrl()+"/version/queryVersionV2";
    }

    public static String getExamLibraryListUrl() {
        return getFrontBaseUrl()+"/exam/queryExamLibraryList";
    }

    public static String getUnJoinGroupsUrl() {
        return getFrontBaseUrl()+"/community/queryMyUnJoinGroups";
    }

    public static String getUser3rdStudyStatisticsUrl() {
        return getFrontBaseUrl()+"/personalCenter/user3rdStudyStatistics";
    }

    public static String getAllActivityUrl() {
        return getFrontBaseUrl()+"/activityManage/getAllActivity";
    }

    /**
     * Returns a template, not a finished URL: the %s is the segment after /basicCourse. For
     * example, String.format(getMarkCourseReadedActionUrl(), "42") gives front +
     * /basicCourse/42/markCourseReaded.action. getCourseReadTimeUrl instead takes that value as an
     * argument.
     */
    public static String getMarkCourseReadedActionUrl() {
        return getFrontBaseUrl()+"/basicCourse/%s/markCourseReaded.action";
    }

    public static String getTaskItemQuestResultUrl() {
        return getFrontBaseUrl()+"/game/getTaskItemQuestResultNew";
    }

    public static String getReadCourseCheckInUrl() {
        return getFrontBaseUrl()+"/heartBeat/readCourseCheckIn";
    }

    public static String getCheckJoinStateUrl() {
        return getFrontBaseUrl()+"/classDefine/checkJoinState";
    }

    public static String getTopClassListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/topClassLs";
    }

    public static String getQueryExamResultUrl() {
        return getFrontBaseUrl()+"/exam/queryExamResult";
    }

    public static String getSummaryNoticeListUrl() {
        return getFrontBaseUrl()+"/workbench/getSummaryNoticeList";
    }

    public static String getAppsInfoUrl() {
        return getFrontBaseUrl()+"/workbench/getAppsInfo";
    }

    /**
     * The /newBasicCourse paths (getColumnCourseLs and getColumnLs with .action, and getCommentLs
     * without it) are separate from /basicCourse.
     */
    public static String getColumnCourseLsActionUrl() {
        return getFrontBaseUrl()+"/newBasicCourse/getColumnCourseLs.action";
    }

    public static String getMarkLibraryReadedUrl() {
        return getFrontBaseUrl()+"/celebrity/markLibraryReaded";
    }

    public static String getAppsInfoOfOtherUrl() {
        return getFrontBaseUrl()+"/workbench/getAppsInfoOfOther";
    }

    public static String getRecallAppsInfoUrl() {
        return getFrontBaseUrl()+"/workbench/recallAppsInfo";
    }

    public static String getCheckLiveStateUrl() {
        return getFrontBaseUrl()+"/liveManager/checkLiveState";
    }

    public static String getMyAnswerListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/myAnswerLs";
    }

    public static String getExamResultVoByIdUrl() {
        return getFrontBaseUrl()+"/exam/findExamResultVoById";
    }

    public static String getMyReceiveListUrl() {
        return getFrontBaseUrl()+"/workbench/getMyReceiveList";
    }

    public static String getStudentListUrl() {
        return getFrontBaseUrl()+"/inspectors/getStudentList";
    }

    public static String getColumnLsActionUrl() {
        return getFrontBaseUrl()+"/newBasicCourse/getColumnLs.action";
    }

    public static String getMarkOffLineLibraryReadedUrl() {
        return getFrontBaseUrl()+"/celebrity/markOffLineLibraryReaded";
    }

    public static String getTaskItemAppsInfoUrl() {
        return getFrontBaseUrl()+"/workbench/getTaskItemAppsInfo";
    }

    /**
     * Streaming host: streamingBaseUrl + /streaming/record/reconnect. It moves together with
     * record change when the streaming group is switched.
     */
    public static String getRecordReconnectUrl() {
        return getStreamingBaseUrl()+"/record/reconnect";
    }

    public static String getCheckPkAuthUrl() {
        return getFrontBaseUrl()+"/pk/checkAuth";
    }

    public static String getMyCommentListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/myCommentLs";
    }

    public static String getMySubmitRecordUrl() {
        return getFrontBaseUrl()+"/exam/mySubmitRecord";
    }

    public static String getSubmitUserRankUrl() {
        return getFrontBaseUrl()+"/workbench/getSubmitUserRank";
    }

    public static String getTaskClassifyUrl() {
        return getFrontBaseUrl()+"/task/getTaskClassify";
    }

    public static String getCommentListUrl() {
        return getFrontBaseUrl()+"/newBasicCourse/getCommentLs";
    }

    public static String getMyFavoritedCoursesUrl() {
        return getFrontBaseUrl()+"/personalCenter/myFavoritedCourses";
    }

    public static String getSendCheckNumForEmailUrl() {
        return getFrontBaseUrl()+"/register/sendCheckNumForEmail";
    }

    /**
     * The second /resPwd reset path. Its literal resetPwdonn differs from resetPassword in
     * getResetPasswordUrl.
     */
    public static String getResetPwdUrl() {
        return getFrontBaseUrl()+"/resPwd/resetPwdonn";
    }

    public static String getPwdToUrl() {
        return getFrontBaseUrl()+"/user/pwdto";
    }

    public static String getMySubjectListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/mySubjectLs";
    }

    public static String getPaperClassifyListUrl() {
        return getFrontBaseUrl()+"/exam/paperClassifyLs";
    }

    public static String getMySubmitListUrl() {
        return getFrontBaseUrl()+"/workbench/getMySubmitList";
    }

    public static String getTaskDetailUrl() {
        return getFrontBaseUrl()+"/task/getTaskDetail";
    }

    public static String getCompetencyClassListUrl() {
        return getFrontBaseUrl()+"/search/getCompetencyClassLs";
    }

    public static String getQuestResultNewUrl() {
        return getFrontBaseUrl()+"/game/getQuestResultNew";
    }

    public static String getWatchCountUrl() {
        return getFrontBaseUrl()+"/liveManager/getWatchCount";
    }

    public static String getRollbackGagUserUrl() {
        return getFrontBaseUrl()+"/chatRoom/rollbackGagUser";
    }

    /**
     * Under /basicCourse, next to getRecommendCourseList. Both follow the study host.
     */
    public static String getCheckRecommendUrl() {
        return getFrontBaseUrl()+"/basicCourse/checkRecommend";
    }

    public static String getQuestionListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/questionLs";
    }

    /**
     * The first-page path carries a v2 segment under /newSvcconf.
     */
    public static String getFirstPageV2Url() {
        return getFrontBaseUrl()+"/newSvcconf/firstPage/v2";
    }

    public static String getStudyHistoryByDayUrl() {
        return getFrontBaseUrl()+"/personalCenter/myStudyHistoryByDay";
    }

    public static String getTaskItemsV2ListUrl() {
        // Resolves to /task/getTaskItems/v2 under /front. Compare getTasksV2Url, which builds
        // /task/getTasks/v2, and getInspectorTaskItemsV2Url, which uses the inspectors prefix.
        return getFrontBaseUrl()+"/task/getTaskItems/v2";
    }

    public static String getCompetencyListByClassIdUrl() {
        return getFrontBaseUrl()+"/search/getCompetencyLsByCompyClassId";
    }

    public static String getQuitDiscussGroupUrl() {
        return getFrontBaseUrl()+"/discussGroup/quit";
    }

    /**
     * A static page path under /front rather than an API action. It still follows the study host.
     */
    public static String getMobileIndexUrl() {
        return getFrontBaseUrl()+"/mobile/index.html";
    }

    public static String getMarkScreenCaptureUrl() {
        return getFrontBaseUrl()+"/userHistory/markScreenCapture";
    }

    public static String getSignInTrainingClassUrl() {
        return getFrontBaseUrl()+"/classes/signInTrainingClass";
    }

    public static String getAnswerListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/answerLs";
    }

    public static String getBigQuestUrl() {
        return getFrontBaseUrl()+"/game/getBigQuest";
    }

    public static String getFavoritedSubjectV2Url() {
        return getFrontBaseUrl()+"/personalCenter/myFavoritedSubject/v2";
    }

    public static String getMessageTaskRecordNewThreeUrl() {
        return getFrontBaseUrl()+"/messageTaskRecord/queryNewThreeRecord";
    }

    public static String getTeacherListUrl() {
        return getFrontBaseUrl()+"/teacher/list";
    }

    public static String getMarkStarUrl() {
        return getFrontBaseUrl()+"/studyCommon/markStar";
    }

    public static String getQueryDeptUrl() {
        return getFrontBaseUrl()+"/workbench/queryDept";
    }

    public static String getSearchClassListUrl() {
        return getFrontBaseUrl()+"/classDefine/searchClassList";
    }

    /**
     * Message host inbox path for clearing the badge, next to the notification and red point
     * paths.
     */
    public static String getPurgeBadgeUrl() {
        return getMessageBaseUrl()+"/v1/messageInbox/purgeBadge";
    }

    public static String getDiscussQuestionDetailUrl() {
        return getFrontBaseUrl()+"/discussQuestion/questionDetail";
    }

    public static String getMyGamesByIdUrl() {
        return getFrontBaseUrl()+"/game/getMyGamesById";
    }

    public static String getNewsClassListUrl() {
        return getFrontBaseUrl()+"/information/getNewsClassLs";
    }

    public static String getInspectorTaskStatsListUrl() {
        return getFrontBaseUrl()+"/inspectors/taskStatsList";
    }

    public static String getTeacherDetailUrl() {
        return getFrontBaseUrl()+"/teacher/detail";
    }

    public static String getCreateLibraryUrl() {
        return getFrontBaseUrl()+"/celebrity/createLibrary";
    }

    public static String getRecentDeptUrl() {
        return getFrontBaseUrl()+"/workbench/getRecentDept";
    }

    public static String getGallerySearchCourseListUrl() {
        return getFrontBaseUrl()+"/gallery/searchCourseList";
    }

    public static String getFinishLiveUrl() {
        return getFrontBaseUrl()+"/liveManager/finishLive";
    }

    public static String getHotListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/hotLs";
    }

    public static String getCertificateGameUrl() {
        return getFrontBaseUrl()+"/game/getCertificate";
    }

    public static String getPkInfoUrl() {
        return getFrontBaseUrl()+"/pk/match/getPkInfo";
    }

    public static String getInspectorSummaryStatsListUrl() {
        return getFrontBaseUrl()+"/inspectors/taskSummaryStatsList";
    }

    public static String getTeacherTopicalListUrl() {
        return getFrontBaseUrl()+"/teacher/topical/list";
    }

    public static String getCancelShareUrl() {
        return getFrontBaseUrl()+"/celebrity/cancelShare";
    }

    public static String getWorkbenchMarkInfoUrl() {
        return getFrontBaseUrl()+"/workbench/mark/info";
    }

    public static String getSearchUserUrl() {
        return getFrontBaseUrl()+"/workbench/searchUser";
    }

    /**
     * Streaming host: streamingBaseUrl + /streaming/client/connect. It sits under /client, unlike
     * the two /record paths.
     */
    public static String getClientConnectUrl() {
        return getStreamingBaseUrl()+"/client/connect";
    }

    public static String getSubjectListUrl() {
        return getFrontBaseUrl()+"/discussQuestion/subjectLs";
    }

    public static String getQuestContentForDownloadUrl() {
        return getFrontBaseUrl()+"/game/getQuestContentForDownload";
    }

    public static String getPkRankUrl() {
        return getFrontBaseUrl()+"/pk/getRank";
    }

    public static String getTempAssumeRoleUrl() {
        return getFrontBaseUrl()+"/ossAuth/getTempAssumeRole";
    }

    public static String getMoreSuggestTopicalListUrl() {
        return getFrontBaseUrl()+"/newTopical/getMoreSuggestTopicalLs";
    }

    public static String getShareUrl() {
        return getFrontBaseUrl()+"/celebrity/share";
    }

    public static String getCommentListWorkbenchUrl() {
        return getFrontBaseUrl()+"/workbench/getCommentList";
    }

    public static String getSearchWifiSignUrl() {
        return getFrontBaseUrl()+"/classSign/searchWifiSign";
    }

    public static String getDeleteCommentUrl() {
        return getFrontBaseUrl()+"/discussSubject/deleteComment";
    }

    public static String getClassActiveDateUrl() {
        return getFrontBaseUrl()+"/classDefine/classActiveDate";
    }

    public static String getMyGamesV2Url() {
        return getFrontBaseUrl()+"/game/getMyGamesV2";
    }

    public static String getPkMatchResultUrl() {
        return getFrontBaseUrl()+"/pk/match/result";
    }

    public static String getCoursesWithStageUrl() {
        return getFrontBaseUrl()+"/newTopical/getCoursesWithStage";
    }

    public static String getMyAttendActivityUrl() {
        return getFrontBaseUrl()+"/activityManage/getMyAttendActivity";
    }

    public static String getPraiseUrl() {
        return getFrontBaseUrl()+"/celebrity/praise";
    }

    public static String getAppsFormUrl() {
        return getFrontBaseUrl()+"/workbench/getAppsForm";
    }

    public static String getSummaryNoticeSearchUrl() {
        return getFrontBaseUrl()+"/workbench/getSummaryNoticeSearch";
    }

    public static String getDeleteQuestionUrl() {
        return getFrontBaseUrl()+"/discussQuestion/deleteQuestion";
    }

    public static String getClassCourseUrl() {
        return getFrontBaseUrl()+"/classDefine/getClassCourse";
    }

    public static String getRoundVoByIdUrl() {
        return getFrontBaseUrl()+"/game/getRoundVoById";
    }

    public static String getPkMatchResultDetailUrl() {
        return getFrontBaseUrl()+"/pk/match/result/detail";
    }

    public static String getMarkOffLineCourseReadedUrl() {
        return getFrontBaseUrl()+"/basicCourse/markOffLineCourseReaded";
    }

    public static String getNewestColumnsUrl() {
        return getFrontBaseUrl()+"/newTopical/getNewestColumns";
    }

    public static String getDeleteLibraryUrl() {
        return getFrontBaseUrl()+"/celebrity/deleteLibrary";
    }

    public static String getAppsListUrl() {
        return getFrontBaseUrl()+"/workbench/getAppsList";
    }

    /**
     * The only /sensitive path, built on /front like most getters.
     */
    public static String getSensitiveCheckUrl() {
        return getFrontBaseUrl()+"/sensitive/check";
    }

    public static String getClassQnaDeleteQuestionUrl() {
        return getFrontBaseUrl()+"/classQna/deleteQuestion";
    }

    public static String getClassCourseListUrl() {
        return getFrontBaseUrl()+"/classDefine/classCourseList";
    }

    public static String getQuestInstVoUrl() {
        return getFrontBaseUrl()+"/game/getQuestInstVo";
    }

    public static String getSeasonUrl() {
        return getFrontBaseUrl()+"/pk/getSeason";
    }

    public static String getUploadAudioUrl() {
        return getFrontBaseUrl()+"/discussGroup/uploadAudio";
    }

    public static String getSeriesTopicalListUrl() {
        return getFrontBaseUrl()+"/newTopical/getSeriesTopicalLs";
    }

    public static String getAdvPageUrl() {
        return getFrontBaseUrl()+"/activityManage/getAdvPage";
    }

    public static String getMyReceiveTypeDataUrl() {
        return getFrontBaseUrl()+"/workbench/getMyReceiveTypeData";
    }

    public static String getSignInClassUrl() {
        return getFrontBaseUrl()+"/classSign/signInClass";
    }

    public static String getDeleteBasicCommentUrl() {
        return getFrontBaseUrl()+"/basicCourse/deleteComment";
    }

    public static String getCourseExamUrl() {
        return getFrontBaseUrl()+"/basicCourse/getCourseExam";
    }

    public static String getUserScoreUrl() {
        return getFrontBaseUrl()+"/personalCenter/getUserScore";
    }

    public static String getPkShareInfoUrl() {
        return getFrontBaseUrl()+"/pk/shareInfo";
    }

    public static String getAboutUsUrl() {
        return getFrontBaseUrl()+"/personalCenter/aboutUsV2";
    }

    public static String getSuggestTopicalListUrl() {
        return getFrontBaseUrl()+"/newTopical/getSuggestTopicalLs";
    }

    public static String getFinishActivityUrl() {
        return getFrontBaseUrl()+"/activityManage/finishActivity";
    }

    public static String getMyReceiveTypeListUrl() {
        return getFrontBaseUrl()+"/workbench/getMyReceiveTypeList";
    }

    /**
     * Returns the same string as getSignInClassByWifiUrl. If the path moves, both literals need
     * the same edit.
     */
    public static String getSignInClassByWifiAltUrl() {
        return getFrontBaseUrl()+"/classSign/signInClassByWifi";
    }

    public static String getDeleteCourseitemCommentUrl() {
        return getFrontBaseUrl()+"/courseitem/deleteComment";
    }

    public static String getEventFinishStatisticsUrl() {
        return getFrontBaseUrl()+"/classLesson/eventFinishStatistics";
    }

    public static String getHotLiveUrl() {
        return getFrontBaseUrl()+"/liveManager/getHotLive";
    }

    public static String getUserCurrSeasonRecordUrl() {
        return getFrontBaseUrl()+"/pk/getUserCurrSeasonRecord";
    }

    public static String getCancelCollectUrl() {
        return getFrontBaseUrl()+"/studyCommon/cancelCollect";
    }

    public static String getTeacherCourseListUrl() {
        return getFrontBaseUrl()+"/teacher/course/list";
    }

    public static String getPostTeacherCommentUrl() {
        return getFrontBaseUrl()+"/teacher/message/postComment";
    }

    public static String getMessageWorkRecordNewThreeUrl() {
        return getFrontBaseUrl()+"/messageWorkRecord/queryNewThreeRecord";
    }

    public static String getStartAiTrainUrl() {
        return getAiBaseUrl()+"/aiTrain/getStartAiTrain";
    }

    public static String getDeleteAnswerUrl() {
        return getFrontBaseUrl()+"/discussQuestion/deleteAnswer";
    }

    public static String getEventFinishUserListUrl() {
        return getFrontBaseUrl()+"/classLesson/eventFinishUserLs";
    }

    public static String getInspectorClassifyListUrl() {
        return getFrontBaseUrl()+"/inspectors/classifyList";
    }

    public static String getUserDeptUrl() {
        return getFrontBaseUrl()+"/pk/getUserDept";
    }

    public static String getHasPurviewUrl() {
        return getFrontBaseUrl()+"/basicCourse/hasPurview";
    }

    public static String getSearchMorestStarUrl() {
        return getFrontBaseUrl()+"/search/searchMorestStar";
    }

    /**
     * The /virtualCoin paths are spend and offer for an object, the offer user list, and the
     * available value.
     */
    public static String getSpendCoin4ObjectUrl() {
        return getFrontBaseUrl()+"/virtualCoin/spendCoin4Object";
    }

    public static String getZhiNiaoTokenUrl() {
        return getFrontBaseUrl()+"/supplier/getZhiNiaoToken";
    }

    public static String getStartAwardUrl() {
        return getFrontBaseUrl()+"/lotteryManage/startAward";
    }

    public static String getDeleteClassQnaCommentUrl() {
        return getFrontBaseUrl()+"/classQna/deleteComment";
    }

    public static String getClassEventListV2Url() {
        return getFrontBaseUrl()+"/classDefine/classEventListV2";
    }

    public static String getInspectorTaskDetailUrl() {
        return getFrontBaseUrl()+"/inspectors/getTaskDetail";
    }

    public static String getUserHistorySeasonRecordUrl() {
        return getFrontBaseUrl()+"/pk/getUserHistorySeasonRecord";
    }

    public static String getTrainingClassDescUrl() {
        return getFrontBaseUrl()+"/classes/queryTrainingClasseDesc";
    }

    public static String getHtmlCourseShowUrl() {
        return getFrontBaseUrl()+"/basicCourse/htmlCourseShow.action";
    }

    public static String getOfferCoin4ObjectUrl() {
        return getFrontBaseUrl()+"/virtualCoin/offerCoin4Object";
    }

    public static String getHasBindMobileUrl() {
        return getFrontBaseUrl()+"/user/hasBindMobile";
    }

    public static String getStartLiveAfterCheckUrl() {
        return getFrontBaseUrl()+"/liveManager/startLiveAfterCheck";
    }

    public static String getDeleteTeacherCommentUrl() {
        return getFrontBaseUrl()+"/teacher/message/deleteComment";
    }

    public static String getQueryNoticeUrl() {
        return getFrontBaseUrl()+"/classNotice/queryNotice";
    }

    public static String getInspectorTaskListUrl() {
        return getFrontBaseUrl()+"/inspectors/taskList";
    }

    public static String getUserInfoPkUrl() {
        return getFrontBaseUrl()+"/pk/getUserInfo";
    }

    public static String getSignListUrl() {
        return getFrontBaseUrl()+"/classes/statistics/sign/list";
    }

    /**
     * Template with a %s between /game and /getGameDetail. The caller must substitute it, for
     * example with String.format, before the string is a usable address. The two template getters
     * and getCourseReadTimeUrl are the only members whose path is not fixed.
     */
    public static String getGameDetailUrl() {
        return getFrontBaseUrl()+"/game/%s/getGameDetail";
    }

    public static String getPostTaskItemUrl() {
        return getFrontBaseUrl()+"/task/postTaskItem";
    }

    public static String getImageSearchUrl() {
        return getFrontBaseUrl()+"/gallery/imageSearch";
    }

    /**
     * The last of the /pk/match paths. Like the others it goes through /front, so it follows
     * studyBaseUrl.
     */
    public static String getPkInQueueUrl() {
        return getFrontBaseUrl()+"/pk/match/inqueue";
    }
}
