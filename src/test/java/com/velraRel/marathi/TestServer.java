/*
 * Runs StubServer inside the test JVM on a free port and points HistoryClientBuilder.baseUrl at
 * it. start() tees System.out into a buffer so codeFor() can read the sign-in codes the server
 * prints. signIn() requests a code and types it into OTPActivity. waitFor() idles the main looper
 * until a condition holds, because server answers are delivered there.
 */
package com.velraRel.marathi;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import app.ui.HistoryClientBuilder;
import app.ui.PreferenceStore;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServer;

/**
 * Test helper: the stand-in server of stubs/server, started in-process on a free port of this
 * machine, with the app's server_url setting pointed at it; and the sign-in through the app's own
 * screens (OTPActivity) with the code the server prints.
 */
public final class TestServer {
    private static HttpServer server;
    /**
     * Everything printed since the first start(); codeFor searches it.
     */
    private static final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    private TestServer() {
    }

    /** Starts the server once per test JVM; points the app's client at it. */
    public static synchronized void start() throws Exception {
        AppStart.idle();
        if (server == null) {
            PrintStream out = System.out;
            // The tee is installed before the server starts, so the codes it prints are caught;
            // output still reaches the old stream.
            System.setOut(new PrintStream(new TeeStream(out), true, "UTF-8"));
            // Port 0 lets the system pick a free port, which is read back below.
            server = StubServer.start(0);
        }
        HistoryClientBuilder.baseUrl = "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** The last sign-in code the server printed for this email. */
    public static String codeFor(String email) throws Exception {
        // The last match wins: if the email received codes 111 and then 222, the result is 222.
        // With no match, the result is null.
        Matcher m = Pattern.compile("sign-in code for " + Pattern.quote(email) + ": (\\d+)").matcher(printed.toString("UTF-8"));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Signs in as the app does: login, then the code typed into OTPActivity; returns the stored token. */
    public static String signIn(String email) throws Exception {
        start();
        new HistoryClientBuilder().build().create().login(email).execute();
        File image = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OTPActivity.class)
                .putExtra("email", email).putExtra("image", image.getPath());
        Activity otp = AppStart.start(intent);
        // The token is noted before submitting. Waiting for a different, non-empty token keeps one
        // left by an earlier sign-in from satisfying the wait.
        String before = PreferenceStore.getToken(otp);
        ((EditText) otp.findViewById(R.id.codeConfirmOtp)).setText(codeFor(email));
        otp.findViewById(R.id.submitCodeBtn).performClick();
        waitFor(() -> !PreferenceStore.getToken(otp).isEmpty() && !PreferenceStore.getToken(otp).equals(before));
        return PreferenceStore.getToken(otp);
    }

    /** Runs the main looper until the condition holds (server answers arrive there), 10 s at most. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 10000 ms deadline. Each pass sleeps 20 ms, then idles the main looper so posted answers
        // run before the condition is checked again.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the server's answer");
            }
            Thread.sleep(20);
            AppStart.idle();
        }
    }

    private static final class TeeStream extends java.io.OutputStream {
        private final PrintStream out;

        TeeStream(PrintStream out) {
            this.out = out;
        }

        @Override
        public void write(int b) {
            // Each byte goes to the original stream and to printed, the latter under printed's
            // lock.
            out.write(b);
            synchronized (printed) {
                printed.write(b);
            }
        }
    }
}
