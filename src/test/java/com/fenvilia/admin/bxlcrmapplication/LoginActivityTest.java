/*
 * Drives the login screen under Robolectric, with each case building a fresh LoginActivity and
 * typing and clicking through signInWith. Results are read from the SharedPrefManager session, the
 * latest toast, the fields' errors and the next started activity. A good login must store the
 * session and open MainActivity, a wrong password must leave the screen open, an empty field must
 * be flagged with nothing stored, and a session already held must skip the screen.
 */
package com.fenvilia.admin.bxlcrmapplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends CrmTestSupport {

    /**
     * setup() takes the activity through create, start and resume, so the views and the button's
     * click listener exist before the fields are filled.
     */
    private LoginActivity signInWith(String loginId, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edt_login_id)).setText(loginId);
        ((EditText) activity.findViewById(R.id.edt_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void seedUserSignsInAndLandsInMainActivity() {
        final LoginActivity activity = signInWith("ravi", "ravi@123");
        waitFor(() -> activity.isFinishing());

        SharedPrefManager session = SharedPrefManager.getInstance(context);
        assertTrue(session.isLoggedIn());
        // These values mirror the fields of the server's login row: USERm_ID is kept as the user
        // id, while login, company and employee are read back under their own row names.
        assertEquals("7", session.getUserId());
        assertEquals("ravi", session.getAddOrSell("USERm_LGN_ID"));
        assertEquals("1", session.getAddOrSell("COMPANY_ID"));
        assertEquals("362", session.getAddOrSell("EMPLYm_ID"));
        assertNotNull(session.getAddOrSell("Login_Date_Time"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysAndKeepsNoSession() {
        LoginActivity activity = signInWith("ravi", "ravi@124");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Invalid Login Id or Password", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(SharedPrefManager.getInstance(context).isLoggedIn());
    }

    @Test
    public void emptyFieldIsMarkedAndNothingIsSent() {
        LoginActivity activity = signInWith("ravi", "");
        EditText password = activity.findViewById(R.id.edt_password);

        // String.valueOf turns a missing error into the text "null", so the check fails cleanly
        // instead of throwing when no error was set.
        assertEquals("Please Enter Password.", String.valueOf(password.getError()));
        assertTrue(password.hasFocus());

        activity = signInWith("", "ravi@123");
        assertEquals("Please Enter Login Id.", String.valueOf(((EditText) activity.findViewById(R.id.edt_login_id)).getError()));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(SharedPrefManager.getInstance(context).isLoggedIn());
    }

    @Test
    public void keptSessionGoesStraightToMainActivity() {
        signIn();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).create().get();

        // Only create() is run, so the held session must finish the activity and start
        // MainActivity from onCreate, before start or resume.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
