/*
 * Drives each main job of the app through its real screens, starting from the launcher and using
 * the local institute service, then checks what the screens and the "myfile" preferences end up
 * holding. Tests that need a student log in through AppHost.logIn. The static helpers at the end
 * open a test, pick answers and read back marks, and RulesTest reuses them.
 */
package com.example.virus.parkheclasses;

import android.app.Activity;
import android.widget.ImageView;

import com.example.virus.parkheclasses.API.RetrofitClient;
import com.example.virus.parkheclasses.Activities.LoginActivity;
import com.example.virus.parkheclasses.Activities.ProfileActivity;
import com.example.virus.parkheclasses.Activities.SolveTestActivity;
import com.example.virus.parkheclasses.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.example.virus.parkheclasses.AppHost.idleUntil;
import static com.example.virus.parkheclasses.AppHost.launch;
import static com.example.virus.parkheclasses.AppHost.logIn;
import static com.example.virus.parkheclasses.AppHost.next;
import static com.example.virus.parkheclasses.AppHost.prefs;
import static com.example.virus.parkheclasses.AppHost.row;
import static com.example.virus.parkheclasses.AppHost.rowText;
import static com.example.virus.parkheclasses.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of the app, from the launcher against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * The rule restarts the service from its data before every test and stops it afterwards, so
     * sign-ups and answers sent in one test never reach another.
     */
    @Rule
    public final ExternalResource service = AppHost.service();

    /**
     * The launcher loads the institute before the login screen opens, and the institute's country
     * is expected to be saved in the preferences as "instituteCountry".
     */
    @Test
    public void loadsTheInstituteForTheLoginScreen() {
        Activity login = next(launch());
        assertTrue(login instanceof LoginActivity);
        assertEquals("Bright Future Coaching Classes", text(login, R.id.textViewName));
        assertEquals("020-24440000", text(login, R.id.textViewLandline));
        assertEquals("India", prefs().getString("instituteCountry", null));
    }

    @Test
    public void logsInAndStoresTheStudent() {
        assertTrue(logIn("9000000001", "asha123") instanceof ProfileActivity);
        assertEquals("1", prefs().getString("MyId", null));
        assertEquals("asha.png", prefs().getString("imageName", null));
    }

    /**
     * Signs up through the app's own Retrofit API with a synchronous execute, then logs in as the
     * new student through the screens.
     */
    @Test
    public void signsUpAStudentWhoCanLogIn() throws Exception {
        assertTrue(RetrofitClient.getInstance().getsignUpAPI()
                .createUser("Neha Joshi", "9000000009", "neha@mail.example", "neha123").execute().isSuccessful());
        assertTrue(logIn("9000000009", "neha123") instanceof ProfileActivity);
        assertEquals("Neha Joshi", prefs().getString("MyName", null));
    }

    @Test
    public void homeShowsTheStudentAndTheirPhoto() {
        Activity profile = logIn("9000000001", "asha123");
        assertEquals("Asha Verma", text(profile, R.id.textViewName));
        assertEquals("asha.v", text(profile, R.id.textViewId));
        assertEquals("JEE", text(profile, R.id.textViewselectedExam));
        ImageView photo = profile.findViewById(R.id.imageView);
        // Passes once the image view holds a drawable not made from R.drawable.login, which the
        // student's photo is expected to replace.
        idleUntil(() -> photo.getDrawable() != null && shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.login);
    }

    @Test
    public void listsTheStudentsNotices() {
        Activity profile = logIn("9000000001", "asha123");
        // Reading a text idles the main looper, so the profile's home view is set up before its
        // button is clicked.
        text(profile, R.id.textViewName);
        profile.findViewById(R.id.buttonLogin).performClick();
        Activity notices = next(profile);
        assertTrue(notices instanceof MainActivity);
        assertEquals("Mock test on Sunday", rowText(notices, 0, R.id.textViewName));
        assertEquals("The second instalment is due by the 20th.", rowText(notices, 1, R.id.textViewEmail));
    }

    @Test
    public void startsATestFromTheList() {
        Activity profile = logIn("9000000001", "asha123");
        // Other values are seeded first, so the asserts below prove that opening a test resets
        // reqQ to the first question and ansQ to the no-answer marker.
        prefs().edit().putString("reqQ", "3").putString("ansQ", "Newton").commit();
        Activity solve = openFirstTest(profile);
        assertTrue(solve instanceof SolveTestActivity);
        assertEquals("1", prefs().getString("testId", null));
        assertEquals("1", prefs().getString("reqQ", null));
        assertEquals("selectedAns", prefs().getString("ansQ", null));
    }

    @Test
    public void solvesATestAndSubmitsTheAnswers() throws Exception {
        Activity solve = openFirstTest(logIn("9000000001", "asha123"));
        showsQuestion(solve, "What is the SI unit of force?");
        assertEquals("Newton", text(solve, R.id.radioB));
        // The pattern accepts 00:05:00 or 00:04:ss, which means the first test's timer started at
        // five minutes and has run for less than one.
        assertTrue(text(solve, R.id.countdownTimerText).matches("00:0(5:00|4:[0-5][0-9])"));
        answer(solve, R.id.radioB, R.id.nextquiz);
        showsQuestion(solve, "What is the acceleration due to gravity near the Earth's surface?");
        answer(solve, R.id.radioA, R.id.nextquiz);
        showsQuestion(solve, "Which quantity is a vector?");
        answer(solve, R.id.radioD, R.id.submit);
        assertTrue(next(solve) instanceof ProfileActivity);
        // Three answers are sent and the service is expected to score two of them right; polling
        // gives the submit time to reach the service.
        idleUntil(() -> "2".equals(rightAnswers("1", "1")));
    }

    @Test
    public void historyShowsTheTestsResults() {
        Activity profile = logIn("9000000002", "rahul123");
        profile.findViewById(R.id.menu_settings).performClick();
        assertEquals("Physics Basics", rowText(profile, 0, R.id.textViewName));
        assertEquals("2026-12-01", rowText(profile, 0, R.id.textViewEmail));
        row(profile, 0).performClick();
        // Question 3 was left open, so it shows "Not Answered". Two answers were given and one is
        // right, so the totals read one right and 2 − 1 = 1 wrong.
        assertEquals("Not Answered", rowText(profile, 2, R.id.myanswer));
        assertEquals("Velocity", rowText(profile, 2, R.id.answer));
        assertEquals("8.9 m/s2", rowText(profile, 1, R.id.myanswer));
        assertEquals("Physics Basics", text(profile, R.id.testName));
        assertEquals("3", text(profile, R.id.totalQuestion));
        assertEquals("1", text(profile, R.id.right));
        assertEquals("1", text(profile, R.id.wrong));
    }

    @Test
    public void rankingListsTheTestsStudentsByMarks() {
        Activity profile = logIn("9000000003", "priya123");
        profile.findViewById(R.id.menu_rank).performClick();
        assertEquals("Algebra", rowText(profile, 0, R.id.textViewName));
        row(profile, 0).performClick();
        // The service ranks each student as one plus the number of students with more marks, so
        // the 3-mark student is rank 1.
        assertEquals("Rahul Mehta", rowText(profile, 0, R.id.textViewName));
        assertEquals("3", rowText(profile, 0, R.id.textViewMarks));
        assertEquals("1", rowText(profile, 0, R.id.textViewRank));
        assertEquals("Priya Nair", rowText(profile, 1, R.id.textViewName));
        assertEquals("2", rowText(profile, 1, R.id.textViewRank));
    }

    /**
     * menu_users opens the list of tests for the student's class, and a click on its first row
     * starts the test screen.
     */
    static Activity openFirstTest(Activity profile) {
        profile.findViewById(R.id.menu_users).performClick();
        row(profile, 0).performClick();
        return next(profile);
    }

    /**
     * Questions load asynchronously, so this polls until the text shows instead of reading it
     * once.
     */
    static void showsQuestion(Activity solve, String question) {
        idleUntil(() -> question.equals(text(solve, R.id.quiz_question)));
    }

    /**
     * The option is clicked before the button so that the choice goes out with the move to the
     * next question or with the submit.
     */
    static void answer(Activity solve, int option, int button) {
        solve.findViewById(option).performClick();
        solve.findViewById(button).performClick();
    }

    /**
     * Every history row carries the same rightQ, so row 0 gives the test's count. IOException is
     * wrapped because callers use this inside BooleanSupplier lambdas, which can't throw checked
     * exceptions.
     */
    static String rightAnswers(String studentId, String testId) {
        try {
            return RetrofitClient.getInstance().getTestHistoryDetailsAPI().gettestHistoryDetailsResponse(studentId, testId)
                    .execute().body().getTestHistoryDetailsResponse().get(0).getRightQ();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
