/*
 * Serves as the base for the Robolectric tests. Before each test it clears the two app singletons
 * and starts a local CRM server on the port taken from server_url, and after each test it stops
 * the server. Helpers sign in by writing a session directly, pick spinner items, and fill the
 * meeting form in the order its lists load. waitFor pumps the main looper until server replies
 * have been handled.
 */
package com.fenvilia.admin.bxlcrmapplication;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import crmserver.CrmServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the CRM stand-in server for each test, on the port of the app's server setting. */
public abstract class CrmTestSupport {
    protected CrmServer server;
    protected Context context;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Both singletons cache state across tests, including the queue and the context it was
        // built from. Clearing mInstance by reflection makes each test build fresh ones.
        for (Class<?> singleton : new Class<?>[]{MySingleton.class, SharedPrefManager.class}) {
            Field instance = singleton.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Only the port comes from server_url. MySingleton's rewrite sends every request to
        // server_url, which is where this server is started.
        server = new CrmServer(Paths.get("stubs/crmserver/seed.json"), Uri.parse(context.getString(R.string.server_url)).getPort());
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Signs in as the seed file's user, as a successful login leaves the session. */
    protected void signIn() {
        // The user id alone is enough to make isLoggedIn true. The other values fill the keys a
        // login would store.
        SharedPrefManager.getInstance(context).userLogin("7", "ravi", "1", "362", "16/Dec/2026 09:00:00");
    }

    /** Picks a spinner's item the way a user's pick does. */
    protected static void select(View spinner, int position) {
        ((Spinner) spinner).setSelection(position, false);
        // A selection's listener call is posted to the main looper, so idling the looper runs it
        // the way a user's pick would.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Makes the meeting form's choices by position (0 leaves a prompt), once the prompt's own lead
     * stages (none) have come, as they do before a user picks.
     */
    protected static void chooseMeeting(View form, BooleanSupplier promptStagesLoaded, int purpose, int leadStage, int status, int type) {
        Spinner purposes = form.findViewById(R.id.searchable_meet_purpose);
        Spinner stages = form.findViewById(R.id.searchable_lead_conversion_percentage);
        Spinner statuses = form.findViewById(R.id.searchable_meeting_conclusion_status);
        // Eight purposes and four statuses, prompts included, mean both lists have arrived. The
        // stages list is awaited only after a purpose is picked, because picking one loads it.
        waitFor(() -> purposes.getCount() == 8 && statuses.getCount() == 4 && promptStagesLoaded.getAsBoolean());
        select(purposes, purpose);
        waitFor(() -> stages.getCount() > 1);
        select(stages, leadStage);
        select(statuses, status);
        select(form.findViewById(R.id.searchable_meeting_type), type);
    }

    /** Runs the main looper until the condition holds, as replies from the server arrive. */
    protected static void waitFor(BooleanSupplier condition) {
        // A ten-second limit. The 20 ms sleep lets the server thread and the Volley workers
        // deliver between looper runs.
        long deadline = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for the app; last toast: " + ShadowToast.getTextOfLatestToast());
    }
}
