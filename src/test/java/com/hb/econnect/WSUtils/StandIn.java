/*
 * Wraps a server class that is loaded by name and called through reflection. The constructor
 * starts it on port 0, port and url report where it listens, query calls any of its
 * String-argument methods, and close stops it. run and storeSeedUser are static helpers for the
 * web-call tests. run drives an AsyncTask to completion, including its main-thread callback.
 * storeSeedUser inserts a fixed user account into the database.
 */
package com.hb.econnect.WSUtils;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;

import com.hb.econnect.database.DataBaseHelper;
import com.hb.econnect.database.UserList;

import java.util.List;
import java.util.Map;

/** The stand-in server (stubs/server) on a free loopback port, for the web-call tests. */
public final class StandIn implements AutoCloseable {

    // StandInServer runs as a single-file program, so it sits in the default package, which a
    // named package can't import: it is reached by name.
    private final Object server;

    public StandIn() throws Exception {
        // Port 0 lets the server pick a free port; port() then asks which one it chose.
        server = Class.forName("StandInServer").getMethod("start", int.class).invoke(null, 0);
    }

    public int port() throws Exception {
        return (int) server.getClass().getMethod("port").invoke(server);
    }

    public String url(String path) throws Exception {
        return "http://127.0.0.1:" + port() + "/" + path;
    }

    @Override
    public void close() throws Exception {
        server.getClass().getMethod("stop").invoke(server);
    }

    /** execute() as the app calls it, then, once the background work is done, onPostExecute. */
    public static void run(AsyncTask<String, Void, String> task, String url) throws Exception {
        // get() blocks until doInBackground is done. onPostExecute is posted to the main looper,
        // which the idle then runs, so the listener has fired before run returns.
        task.execute(url).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Calls one of the server's methods for tests, e.g. query("account", "default", "mario"). */
    public Object query(String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        // Every parameter is declared as String, so a method is found only if its parameter count
        // matches args and all of its parameters are Strings.
        java.util.Arrays.fill(types, String.class);
        return server.getClass().getMethod(method, types).invoke(server, (Object[]) args);
    }

    /** Stores the seed's user account mario (domain default), as adding an account does; gives its id. */
    public static int storeSeedUser(DataBaseHelper db) {
        UserList user = new UserList();
        user.setUsername("mario");
        user.setPassword("Mario-2024");
        user.setDomain("default");
        user.setUserType("user");
        // The row id from createUser, narrowed to int.
        return (int) db.createUser(user);
    }
}
