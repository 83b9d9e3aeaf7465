package com.example.virus.parkheclasses;

import android.app.Activity;
import android.support.design.widget.FloatingActionButton;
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

import static com.example.virus.parkheclasses.AppHost.idleUntil;
import static com.example.virus.parkheclasses.AppHost.launch;
import static com.example.virus.parkheclasses.AppHost.logIn;
import static com.example.virus.parkheclasses.AppHost.next;
import static com.example.virus.parkheclasses.JobsTest.answer;
import static com.example.virus.parkheclasses.JobsTest.openFirstTest;
import static com.example.virus.parkheclasses.JobsTest.showsQuestion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the jobs rest on: the login's checks, the splash's failure, the test screen. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Rule
    public final ExternalResource service = AppHost.service();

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
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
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
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong Credentials!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void splashShowsTheErrorWhenTheServiceIsDown() {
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
        assertShown(solve, false, true, false, false);
        answer(solve, R.id.radioB, R.id.nextquiz);
        showsQuestion(solve, "What is the acceleration due to gravity near the Earth's surface?");
        assertShown(solve, true, true, false, true);
        assertFalse(((RadioButton) solve.findViewById(R.id.radioA)).isChecked());
        solve.findViewById(R.id.nextquiz).performClick();
        showsQuestion(solve, "Which quantity is a vector?");
        assertShown(solve, true, false, true, false);
        solve.findViewById(R.id.previousquiz).performClick();
        solve.findViewById(R.id.previousquiz).performClick();
        showsQuestion(solve, "What is the SI unit of force?");
        assertTrue(((RadioButton) solve.findViewById(R.id.radioB)).isChecked());
    }

    private static void assertShown(Activity solve, boolean previous, boolean next, boolean submit, boolean note) {
        assertEquals(previous, solve.findViewById(R.id.previousquiz).getVisibility() == View.VISIBLE);
        assertEquals(next, solve.findViewById(R.id.nextquiz).getVisibility() == View.VISIBLE);
        assertEquals(submit, solve.findViewById(R.id.submit).getVisibility() == View.VISIBLE);
        assertEquals(note, ((FloatingActionButton) solve.findViewById(R.id.fab)).isOrWillBeShown());
    }

    @Test
    public void theTimersEndReturnsToTheProfile() {
        Activity solve = openFirstTest(logIn("9000000001", "asha123"));
        showsQuestion(solve, "What is the SI unit of force?");
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertTrue(next(solve) instanceof ProfileActivity);
        assertTrue(solve.isFinishing());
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
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        assertEquals("Test Submitted Successfully!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(solve).getNextStartedActivity());
    }
}
