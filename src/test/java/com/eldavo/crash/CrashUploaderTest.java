/*
 * Tests that crash logs saved by CrashStore are sent after login and removed once sent, and kept
 * when the request fails. The null Context passed to the uploader matches what the home screen
 * hands in.
 */
package com.eldavo.crash;

import static org.junit.Assert.assertEquals;

import com.eldavo.AppTestBase;
import com.eldavo.ZingGrowApp;
import com.eldavo.volly.VollyApi;

import org.junit.Test;

import java.io.IOException;
import java.net.ServerSocket;

public class CrashUploaderTest extends AppTestBase {

    @Test
    public void crashLogsUploadedAndDeleted() {
        CrashStore store = new CrashStore(ZingGrowApp.getContext());
        store.save("java.lang.RuntimeException: one");
        store.save("java.lang.RuntimeException: two");

        // HomePagerActivity hands in a null Context
        CrashUploader.uploadPendingCrashLogsAfterLogin(null);
        // Polls the looper until the store lists no files, which only happens if each uploaded log
        // is deleted after its answer.
        idleUntil("uploads", () -> store.getCrashFiles().length == 0);
    }

    @Test
    public void crashLogKeptWhenTheUploadFails() throws IOException {
        CrashStore store = new CrashStore(ZingGrowApp.getContext());
        String path = store.save("java.lang.RuntimeException: kept");
        int closedPort;
        // Port 0 asks the system for a free port; closing the socket at once leaves a port that
        // refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Re-initialising VollyApi with this base URL sends the upload that follows to the closed
        // port.
        VollyApi.initVollyApi(ZingGrowApp.getContext(), "http://127.0.0.1:" + closedPort + "/HandleAdmin/");

        CrashUploader.uploadPendingCrashLogsAfterLogin(null);
        // the refused connection answers 1001 at once; give it a second
        long end = System.currentTimeMillis() + 1000;
        idleUntil("a second", () -> System.currentTimeMillis() > end);
        // After the failed upload, the saved file is still the first one listed, at the same path.
        assertEquals(path, store.getCrashFiles()[0].getAbsolutePath());
    }
}
