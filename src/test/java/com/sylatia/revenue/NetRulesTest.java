/*
 * Points the API host at a local HTTP server that answers every request with status 500, then logs
 * in and checks that the login screen reports a server error in a toast.
 */
package com.sylatia.revenue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.revenue.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A failing server reaches the login screen's error path. */
public class NetRulesTest extends AppTest {
    @Test
    public void failedAnswersReachTheCallersErrorPath() throws Exception {
        // Port 0 lets the system pick a free port, read back below for the host setting.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            byte[] data = "down".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(500, data.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        });
        server.start();
        HaoConfig.setApiHost("127.0.0.1:" + server.getAddress().getPort());
        try {
            Activity login = Ui.start(LoginActivity.class, null);
            Ui.type(login, R.id.et_phone, "13970009999");
            Ui.type(login, R.id.et_pwd, "secret1");
            Ui.click(login, R.id.btn_login);
            // The login asks for confirmation first; the request is sent only after it.
            Ui.clickText(login, "确认");
            Ui.waitUntil("the error", () -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The server is stopped even when a step fails.
            server.stop(0);
        }
    }
}
