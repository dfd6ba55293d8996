package com.sylatia.revenue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.sylatia.HaoConnect.HaoConfig;
import com.sylatia.HaoConnect.HaoConnect;
import com.sylatia.HaoConnect.HaoResult;
import com.sylatia.HaoConnect.ReqCallBack;
import com.sylatia.revenue.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** The HaoConnect rules the jobs rest on: answer paths, success, and answers that fail. */
public class NetRulesTest extends AppTest {
    @Test
    public void pathsReadResultsAndExtraInfo() {
        HaoResult r = HaoResult.instanceModel(JsonParser.parseString("{\"a\":{\"b\":\"x\"},\"n\":null}"), 0, "",
                JsonParser.parseString("{\"subversionMax\":100012,\"authInfo\":{\"Userid\":\"7\"}}"));
        assertTrue(r.isResultsOK());
        assertEquals("x", r.find("a>b"));
        assertEquals("x", r.findAsString("results>a>b"));
        assertEquals(100012, r.findAsInt("extraInfo>subversionMax"));
        assertTrue(r.find("extraInfo>authInfo") instanceof JsonObject);
        assertNull(r.find("a>c"));
        assertEquals("", r.findAsString("n"));
        assertEquals(0, r.findAsInt("a>b"));
        HaoResult rows = HaoResult.instanceModel(JsonParser.parseString("[{\"modelType\":\"Contract\",\"uuid\":\"u1\"}]"), 0, "", null);
        assertEquals("u1", ((HaoResult) rows.findAsList("results>").get(0)).find("uuid"));
        assertEquals(0, r.findAsList("results>").size());
        assertFalse(HaoResult.instanceModel(null, 1501, "免费版最多同步30份应收合同", null).isResultsOK());
    }

    @Test
    public void failedAnswersReachTheCallersErrorPath() throws Exception {
        Map<String, String> answers = new HashMap<>();
        answers.put("/odd", "{\"results\":[]}");
        answers.put("/no", "{\"errorCode\":1,\"errorStr\":\"手机号或密码错误\",\"results\":null,\"extraInfo\":null}");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String body = answers.get(ex.getRequestURI().getPath());
            byte[] data = (body == null ? "down" : body).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(body == null ? 500 : 200, data.length);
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
            Ui.clickText(login, "确认");
            Ui.waitUntil("the error", () -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));

            HaoResult[] got = new HaoResult[2];
            String[] said = new String[2];
            for (int i = 0; i < 2; i++) {
                int at = i;
                HaoConnect.request(i == 0 ? "odd" : "no", new HashMap<>(), "get", new ReqCallBack<HaoResult>() {
                    @Override
                    public void onReqSuccess(HaoResult result) {
                        got[at] = result;
                    }

                    @Override
                    public void onReqFailed(HaoResult result, String message) {
                        got[at] = result;
                        said[at] = message;
                    }
                }, login);
            }
            Ui.waitUntil("both answers", () -> got[0] != null && got[1] != null);
            assertEquals(-1, got[0].errorCode);
            assertFalse(got[0].isResultsOK());
            assertEquals(1, got[1].errorCode);
            assertEquals("手机号或密码错误", said[1]);
        } finally {
            server.stop(0);
        }
    }
}
