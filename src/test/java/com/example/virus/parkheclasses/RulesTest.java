/*
 * Checks the conditions the main jobs depend on: the login form's checks, what each screen does
 * when the service answers with an error status or can't be reached, the test screen's buttons,
 * answers and timer, and the lists' empty cases. Failures come either from serviceAnswers, which
 * overrides one call of the running service, or from stopping the service. Timers are driven by
 * idling the main looper over simulated minutes.
 */
package com.example.virus.parkheclasses;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.example.virus.parkheclasses.Activities.ProfileActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static com.example.virus.parkheclasses.AppHost.serviceAnswers;
import static com.example.virus.parkheclasses.AppHost.idleUntil;
import static com.example.virus.parkheclasses.AppHost.launch;
import static com.example.virus.parkheclasses.AppHost.logIn;
import static com.example.virus.parkheclasses.AppHost.next;
import static com.example.virus.parkheclasses.AppHost.row;
import static com.example.virus.parkheclasses.AppHost.settle;
import static com.example.virus.parkheclasses.AppHost.text;
import static com.example.virus.parkheclasses.JobsTest.answer;
import static com.example.virus.parkheclasses.JobsTest.openFirstTest;
import static com.example.virus.parkheclasses.JobsTest.rightAnswers;
import static com.example.virus.parkheclasses.JobsTest.showsQuestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the jobs rest on: the login's checks, the service's failures, the test screen, the lists. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public final ExternalResource service = AppHost.service();

    /**
     * Each click fixes one more field, so the three errors come in the order the login checks
     * them: mobile empty, then password empty, then password under three characters.
     */
    @Test
    public void eachLoginFieldCheckSetsItsErrorAndSendsNothing() throws Exception {
        Activity login = next(launch());
        EditText mobile = login.findViewById(R.id.editTextMobile);
        EditText password = login.findViewById(R.id.editTextPassword);
        assertErrorAfterLogin(login, mobile, "UserName is required");
        mobile.setText("9000000001");
        assertErrorAfterLogin(login, password, "Password required");
        password.setText("ab");
        assertErrorAfterLogin(login, password, "Password should be atleast 3 character long");
        // Gives any call that a click might have sent time to be answered; the absence of both a
        // toast and a started activity shows that nothing was sent.
        settle();
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    private static void assertErrorAfterLogin(Activity login, EditText field, String error) {
        login.findViewById(R.id.buttonLogin).performClick();
        assertEquals(error, field.getError().toString());
    }

    @Test
    public void wrongCredentialsShowTheToastAndStayOnLogin() {
        Activity login = next(launch());
        ((EditText) login.findViewById(R.id.editTextMobile)).setText("9000000001");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("wrong-password");
        login.findViewById(R.id.buttonLogin).performClick();
        // The service answers a wrong password with a bare JSON string instead of a student
        // object, and the app is expected to show its toast and stay on the login screen.
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong Credentials!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void anErrorStatusOnTheSplashOrTheLoginIsToldAndGoesNoFurther() {
        Activity login = next(launch());
        // These are set only after the login screen is up, so the first launch still loaded
        // normally. HttpServer picks the context with the longest matching path prefix, so these
        // override the service's catch-all "/" context.
        serviceAnswers("userLogin.php", 500, "");
        serviceAnswers("instituteLoading.php", 500, "");
        ((EditText) login.findViewById(R.id.editTextMobile)).setText("9000000001");
        ((EditText) login.findViewById(R.id.editTextPassword)).setText("asha123");
        login.findViewById(R.id.buttonLogin).performClick();
        // Even right credentials give the "Wrong Credentials!" toast when the login call ends in
        // an error status.
        idleUntil(() -> "Wrong Credentials!".equals(ShadowToast.getTextOfLatestToast()));
        // A second launch makes the loading call fail, and the expected toast is the reason phrase
        // of status 500.
        Activity splash = launch();
        idleUntil(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void splashShowsTheErrorWhenTheServiceIsDown() {
        // The service is stopped before launch, so the loading call fails to connect and the
        // splash goes no further.
        AppHost.stopService();
        Activity splash = launch();
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void testScreenButtonsNoteAndEarlierAnswerFollowTheQuestion() {
        Activity solve = openFirstTest(logIn("9000000001", "asha123"));
        showsQuestion(solve, "What is the SI unit of force?");
        // The flags are previous, next, submit and note in that order; the first question shows
        // only the next button.
        assertShown(solve, false, true, false, false);
        answer(solve, R.id.radioB, R.id.nextquiz);
        showsQuestion(solve, "What is the acceleration due to gravity near the Earth's surface?");
        // The middle question shows both arrows and the note button, and its options start
        // unchecked.
        assertShown(solve, true, true, false, true);
        assertFalse(((RadioButton) solve.findViewById(R.id.radioA)).isChecked());
        solve.findViewById(R.id.nextquiz).performClick();
        showsQuestion(solve, "Which quantity is a vector?");
        // The last question swaps next for submit and shows no note button.
        assertShown(solve, true, false, true, false);
        solve.findViewById(R.id.previousquiz).performClick();
        solve.findViewById(R.id.previousquiz).performClick();
        showsQuestion(solve, "What is the SI unit of force?");
        // Back on question 1, the answer stored earlier comes back from the service as myAns and
        // is checked again.
        assertTrue(((RadioButton) solve.findViewById(R.id.radioB)).isChecked());
    }

    @Test
    public void backFromTheFirstHomeLeavesTheProfile() {
        Activity profile = logIn("9000000001", "asha123");
        text(profile, R.id.textViewName);
        // text idles the looper so that the first home view is in place; back from there is
        // expected to finish the profile.
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void anErrorStatusLeavesEachListEmpty() {
        Activity profile = logIn("9000000002", "rahul123");
        profile.findViewById(R.id.menu_rank).performClick();
        // The row is taken while the rank call still works, so the failure set next hits only the
        // call that the click makes.
        View taken = row(profile, 0);
        serviceAnswers("testRank.php", 500, "");
        taken.performClick();
        assertListEmptyAfterItsAnswer(profile);
        profile.findViewById(R.id.menu_settings).performClick();
        taken = row(profile, 0);
        serviceAnswers("testHistory.php", 500, "");
        taken.performClick();
        assertListEmptyAfterItsAnswer(profile);
        serviceAnswers("testListStart.php", 500, "");
        serviceAnswers("testListHistory.php", 500, "");
        // Each of these menus loads its list through one of the two list calls, and both of those
        // now fail.
        for (int item : new int[] {R.id.menu_users, R.id.menu_settings, R.id.menu_rank}) {
            profile.findViewById(item).performClick();
            assertListEmptyAfterItsAnswer(profile);
        }
        serviceAnswers("notifications.php", 500, "");
        // menu_home brings back the home view, whose buttonLogin opens the notices screen, where
        // notifications.php now fails.
        profile.findViewById(R.id.menu_home).performClick();
        ShadowLooper.idleMainLooper();
        profile.findViewById(R.id.buttonLogin).performClick();
        assertListEmptyAfterItsAnswer(next(profile));
    }

    /**
     * settle lets the failing answer arrive; a list whose answer had no body is expected to have
     * no adapter at all.
     */
    private static void assertListEmptyAfterItsAnswer(Activity activity) {
        settle();
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
    }

    @Test
    public void aTestWithNoHistoryRowsShowsNoTotals() {
        Activity profile = logIn("9000000002", "rahul123");
        profile.findViewById(R.id.menu_settings).performClick();
        View taken = row(profile, 0);
        // A success with an empty test_list gives no rows to read the totals from.
        serviceAnswers("testHistory.php", 200, "{\"status\":\"success\",\"test_list\":[]}");
        taken.performClick();
        settle();
        assertEquals("Physics Basics", text(profile, R.id.testName));
        // The test name still shows because it comes from the clicked row, while the total, which
        // is read from the rows, stays empty.
        assertEquals("", text(profile, R.id.totalQuestion));
    }

    /**
     * There are no asserts: the test passes when the history answer, arriving after recreate has
     * destroyed the screen, throws no exception.
     */
    @Test
    public void historyDetailsAnsweredAfterTheScreenIsGoneAreDropped() {
        Activity profile = logIn("9000000002", "rahul123");
        profile.findViewById(R.id.menu_settings).performClick();
        row(profile, 0).performClick();
        ShadowLooper.idleMainLooper();
        profile.recreate();
        settle();
    }

    private static void assertShown(Activity solve, boolean previous, boolean next, boolean submit, boolean note) {
        assertEquals(previous, solve.findViewById(R.id.previousquiz).getVisibility() == View.VISIBLE);
        assertEquals(next, solve.findViewById(R.id.nextquiz).getVisibility() == View.VISIBLE);
        assertEquals(submit, solve.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        // isOrWillBeShown also counts a button whose show animation is still running.
        assertEquals(note, ((FloatingActionButton) solve.findViewById(R.id.fab)).isOrWillBeShown());
    }

    @Test
    public void aQuestionThatFailsToLoadIsTold() {
        Activity solve = openFirstTest(logIn("9000000001", "asha123"));
        showsQuestion(solve, "What is the SI unit of force?");
        // The move to question 2 now ends in status 500, whose reason phrase the toast shows. With
        // the service then stopped, the move back fails to connect.
        serviceAnswers("solveTest.php", 500, "");
        solve.findViewById(R.id.nextquiz).performClick();
        idleUntil(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.stopService();
        solve.findViewById(R.id.previousquiz).performClick();
        idleUntil(() -> ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
    }

    @Test
    public void theTimerRunsForTheOpenedTestsTime() {
        Activity profile = logIn("9000000001", "asha123");
        profile.findViewById(R.id.menu_users).performClick();
        // Row 1 is the class's second test, whose timer is expected to start at ten minutes.
        row(profile, 1).performClick();
        Activity solve = next(profile);
        showsQuestion(solve, "Solve 2x + 3 = 11.");
        assertTrue(text(solve, R.id.countdownTimerText).matches("00:(10:00|09:[0-5][0-9])"));
    }

    @Test
    public void theTimersEndSendsTheSelectedAnswerAndReturnsToTheProfile() {
        Activity solve = openFirstTest(logIn("9000000001", "asha123"));
        showsQuestion(solve, "What is the SI unit of force?");
        solve.findViewById(R.id.radioB).performClick();
        // Idling five simulated minutes runs out the five-minute timer, which is expected to send
        // the chosen option and return to the profile.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(next(solve) instanceof ProfileActivity);
        assertTrue(solve.isFinishing());
        // One right answer shows that the timer's ending recorded the option chosen before it.
        idleUntil(() -> "1".equals(rightAnswers("1", "1")));
    }

    @Test
    public void aRecreatedTestScreenRunsOneTimer() {
        Activity solve = openFirstTest(logIn("9000000001", "asha123"));
        showsQuestion(solve, "What is the SI unit of force?");
        // recreate builds a new activity; if the first activity's timer were still running, a
        // second profile would start after the five minutes.
        solve.recreate();
        settle();
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(next(solve) instanceof ProfileActivity);
        // A null here means that only one profile was started.
        assertNull(shadowOf(solve).getNextStartedActivity());
    }

    @Test
    public void aSubmittedTestsTimerNoLongerFires() {
        Activity solve = openFirstTest(logIn("9000000001", "asha123"));
        showsQuestion(solve, "What is the SI unit of force?");
        solve.findViewById(R.id.nextquiz).performClick();
        solve.findViewById(R.id.nextquiz).performClick();
        showsQuestion(solve, "Which quantity is a vector?");
        solve.findViewById(R.id.submit).performClick();
        assertTrue(next(solve) instanceof ProfileActivity);
        // The five minutes pass after the submit with no new toast and no second profile, so the
        // latest toast is still the submit's.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals("Test Submitted Successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(solve).getNextStartedActivity());
    }
}
