/*
 * Runs the test server as a Node child process on port 3000, copies its standard output into a
 * shared log, and lets tests poll that log, read texted codes from it and send it JSON POSTs.
 * start() ends any earlier server, clears the log, launches the process and blocks until a
 * "listening" line appears. stop() shuts down what the app left running and then calls kill(). A
 * daemon thread fills the log while tests read it, so it is a copy-on-write list. The static
 * initializer runs once, when the class is first used, before a test touches the app.
 */
package com.obnovan.bar.driver;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

/** Starts the backend stand-in of stubs/server on the port that server_url names, fresh for each test. */
public final class Backend {
    /**
     * post() builds every URL from this port, and start() passes it to server.js as its only
     * argument.
     */
    public static final int PORT = 3000;
    private static Process process;

    static { // the device's part for Retrofit: it hands its replies to the main thread only where java.vm.name is Dalvik
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Class.forName initializes the class while the property still reads Dalvik. A class
            // is initialized only once per loader, so this is the value its static code sees. A
            // missing class stops the run at once.
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
    /**
     * Holds every stdout line of the current server, oldest first. The reader thread appends while
     * waitFor scans, and the copy-on-write list allows both at once.
     */
    private static final List<String> log = new CopyOnWriteArrayList<>();

    public static synchronized void start() throws Exception {
        // Ending the old server and dropping its lines stops waitFor from matching a stale
        // "listening" or sms line.
        kill();
        log.clear();
        File dir = new File(System.getProperty("user.dir"), "stubs/server");
        // Standard error goes straight to the test console; only standard output reaches the log.
        process = new ProcessBuilder("node", "server.js", String.valueOf(PORT)).directory(dir)
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // This local copy keeps the reader and the shutdown hook tied to this process even after
        // kill() clears the field.
        Process p = process;
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
        Thread reader = new Thread(() -> {
            try {
                for (String line; (line = out.readLine()) != null; ) log.add(line);
            } catch (Exception ignored) {
            }
        });
        // As a daemon, a reader blocked in readLine never keeps the JVM alive. Its loop ends when
        // the process's output closes.
        reader.setDaemon(true);
        reader.start();
        // Waits for the server to report it is listening. The 15 s given here becomes a 45 s limit
        // inside waitFor.
        waitFor("listening", 15000);
        // Ends the child if the JVM exits without stop() having run.
        Runtime.getRuntime().addShutdownHook(new Thread(p::destroy));
    }

    /**
     * The end of a test, as the end of the app's process: its connections close (they would reconnect to the next
     * test's server), its timers stop (list adapters' timers would post into the next test's start), Material's
     * snackbar queue is emptied, and the server stops.
     */
    @SuppressWarnings("removal")
    public static synchronized void stop() throws Exception {
        ShadowSocket.closeAll();
        // java.util.Timer threads are named Timer-0, Timer-1 and so on, so this prefix catches
        // every Timer thread in the JVM.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (t.getName().startsWith("Timer-")) t.stop();
        Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        // Setting the static field to null drops the manager object that held the snackbar queue.
        snackbars.set(null, null);
        kill();
    }

    /** Stops the server alone, as a lost server would. */
    public static synchronized void kill() throws InterruptedException {
        if (process != null) {
            process.destroy();
            // Waiting for the exit means the old server has let go of the port before the next
            // start() binds it.
            process.waitFor();
            process = null;
        }
    }

    /** The last log line that starts with the given prefix, waited for. */
    public static String waitFor(String prefix, long timeoutMs) throws InterruptedException {
        // For example, a timeoutMs of 15000 gives a 45 s deadline.
        long end = System.currentTimeMillis() + 3 * timeoutMs; // for a slow or busy machine, as Host.await
        while (System.currentTimeMillis() < end) {
            // Scans from the newest line backwards, so if two sms lines exist for one number, the
            // later code wins.
            for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).startsWith(prefix)) return log.get(i);
            Thread.sleep(20);
        }
        throw new AssertionError("no log line " + prefix + " in " + log);
    }

    /** The code that the server "texted" to a mobile number. */
    public static String smsCode(String mobile) throws InterruptedException {
        // The trailing space in the prefix keeps 0912111111 from matching 09121111111. A line "sms
        // 09121111111 1234" splits into [sms, 09121111111, 1234], and index 2 is the code.
        String[] parts = waitFor("sms " + mobile + " ", 15000).split(" ");
        return parts[2];
    }

    /** POSTs a JSON body to an admin or app path and returns the reply. */
    public static String post(String path, String json) throws Exception {
        // The path comes without a leading slash, for example "admin/drivers".
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + PORT + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream o = c.getOutputStream()) {
            o.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // The \A delimiter makes the whole body a single token, and an empty body returns "". A
        // 4xx or 5xx reply makes getInputStream throw, which fails the test.
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return s.hasNext() ? s.next() : "";
        }
    }

    private Backend() {
    }
}
