/*
 * Runs the HTTP model's request methods against the `server` inherited from `AppTest`, with no
 * screen involved. Each result is read through `call`, whose `Reply` exposes the request code, the
 * body as JSON, or an error. Most tests chain several requests, so later calls check state that
 * earlier calls left on the server: SMS codes, cart lines, addresses, orders and uploaded files.
 * The last test stops the server to reach the failure path.
 */
package cn.com.ralbevex.takeout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.com.ralbevex.takeout.bean.User;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** The calls with no screen, and the transport under every screen: HttpModel → TaskUtil → the server stand-in. */
public class HttpModelTest extends AppTest {

    /**
     * Reads a URL's whole response into bytes so that an uploaded image, fetched back by the URL
     * the upload reply gave, can be compared byte for byte with the local file.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void passwordLoginAcceptsTheRightPasswordOnly() {
        // The request code given to the call (7) comes back unchanged on the `Reply`, alongside
        // the user record in `data`.
        Reply ok = call(http -> http.passLoading("13800000000", "123456", 7));
        assertEquals(7, ok.requestCode);
        assertEquals("小明", ok.json().getJSONObject("data").getString("userName"));
        // A wrong password still produces a normal reply, not an error; failure shows as code "0"
        // with a message in the body.
        JSONObject wrong = call(http -> http.passLoading("13800000000", "654321", 7)).json();
        assertEquals("0", wrong.getString("code"));
        assertEquals("密码错误", wrong.getString("msg"));
    }

    @Test
    public void smsSignInCreatesTheUserAndTheCodeIsPrinted() {
        // `System.out` is swapped for a buffer so the printed SMS code can be captured. The
        // finally block restores the console even if the call throws; without it, later output
        // would keep going into this buffer.
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            call(http -> http.getSMS("13700000001", 1));
        } finally {
            System.setOut(console);
        }
        // The issued code is read from the server directly; the printed text is only checked to
        // contain both the number and that code.
        String code = server.smsCode("13700000001");
        assertTrue(printed.toString().contains("13700000001") && printed.toString().contains(code));
        // Picks a value that cannot match the issued code: 111111 if the code happens to be
        // 000000, otherwise 000000. This way the wrong-code branch is always hit.
        assertEquals("验证码错误", call(http -> http.register("13700000001", "000000".equals(code) ? "111111" : "000000", 2)).json().getString("msg"));
        // The same number with the right code creates the account, and the reply carries the new
        // user with a generated id.
        JSONObject user = call(http -> http.register("13700000001", code, 2)).json().getJSONObject("data");
        assertEquals("13700000001", user.getString("userMobile"));
        assertNotNull(user.getString("id"));
    }

    @Test
    public void cartAddChangeAndClearKeepTheTotals() {
        signIn();
        // Each `addCar` reply carries the whole cart, so the second call's reply is enough to
        // check both lines.
        call(http -> http.addCar("101", "2", 1));
        JSONObject cart = call(http -> http.addCar("201", "1", 1)).json().getJSONObject("data");
        JSONArray lines = cart.getJSONArray("list");
        assertEquals(2, lines.size());
        // Rebuilds the totals from the lines. The sum of `discountPrice` × `projectNum` must equal
        // `preferentialTotalPrice`, and `productPrice` × `projectNum` must equal `totalPrice`. A
        // 0.001 tolerance absorbs double rounding.
        double discount = 0, list = 0;
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            discount += line.getDouble("discountPrice") * line.getIntValue("projectNum");
            list += line.getDouble("productPrice") * line.getIntValue("projectNum");
        }
        assertEquals(discount, cart.getDouble("preferentialTotalPrice"), 0.001);
        assertEquals(list, cart.getDouble("totalPrice"), 0.001);
        // Setting product 101's count to "0" removes its line, leaving only 201.
        cart = call(http -> http.addCar("101", "0", 1)).json().getJSONObject("data");
        assertEquals(1, cart.getJSONArray("list").size());
        // `deleteCar` empties the cart, and the total drops to 0.
        cart = call(http -> http.deleteCar(1)).json().getJSONObject("data");
        assertEquals(0, cart.getJSONArray("list").size());
        assertEquals(0, cart.getDouble("totalPrice"), 0.001);
    }

    @Test
    public void submittedOrderIsListedAsAwaitingDelivery() {
        signIn();
        call(http -> http.addCar("101", "2", 1));
        String address = "{\"province\":\"广东省\",\"city\":\"广州市\",\"area\":\"天河区\",\"address\":\"体育西路1号\"}";
        call(http -> http.setAddress(address, "13900000000", "1", "1", "张三", 1));
        // The new address id is taken from the first entry of the address list, not from the
        // `setAddress` reply.
        String addressId = call(http -> http.getAddressList(1)).json().getJSONArray("data").getJSONObject(0).getString("addressId");
        String lines = "[{\"productId\":\"101\",\"productNum\":\"2\"}]";
        // The fourth argument (46.0) comes back as the order's `orderPrice`, and the note comes
        // back as `node`.
        JSONObject submitted = call(http -> http.submitOrder(addressId, "50.0", "", "46.0", "少放辣", "2", lines, 1)).json();
        assertEquals("1", submitted.getString("code"));
        // `getOrder`'s first argument filters by status: the new order is listed under "2" and not
        // under "3".
        JSONArray rows = call(http -> http.getOrder("2", "1", 1)).json().getJSONObject("data").getJSONArray("rows");
        assertEquals(1, rows.size());
        assertEquals("46.0", rows.getJSONObject(0).getString("orderPrice"));
        assertEquals("少放辣", rows.getJSONObject(0).getString("node"));
        assertEquals(0, call(http -> http.getOrder("3", "1", 1)).json().getJSONObject("data").getJSONArray("rows").size());
        // Submitting an order also empties the cart on the server.
        assertEquals(0, call(http -> http.getCar(1)).json().getJSONObject("data").getJSONArray("list").size());
    }

    @Test
    public void uploadedImagesAreServedBack() throws Exception {
        File one = File.createTempFile("head", ".png");
        File two = File.createTempFile("dish", ".jpg");
        Files.write(one.toPath(), new byte[]{1, 2, 3, 13, 10, 45, 45});
        Files.write(two.toPath(), "second".getBytes());
        // `imgFile` takes either one path or a list of files. Both reply with a `data` array of
        // URLs, and the second URL here maps to the second file.
        JSONArray single = call(http -> http.imgFile(one.getPath(), 1)).json().getJSONArray("data");
        assertEquals(1, single.size());
        assertArrayEquals(Files.readAllBytes(one.toPath()), fetch(single.getString(0)));
        JSONArray both = call(http -> http.imgFile(Arrays.asList(one, two), 1)).json().getJSONArray("data");
        assertEquals(2, both.size());
        assertArrayEquals(Files.readAllBytes(two.toPath()), fetch(both.getString(1)));
    }

    @Test
    public void passwordChangeAndRealNameNeedTheRightData() {
        // `signIn` returns the signed-in `User`, whose id and mobile the later requests use.
        User user = signIn();
        call(http -> http.getSMS(user.getUserMobile(), 1));
        String code = server.smsCode(user.getUserMobile());
        // With a valid SMS code, an empty old password is accepted; the follow-up login proves the
        // new password took effect.
        assertEquals("1", call(http -> http.updatePass(user.getId(), "", "abc123", code, 1)).json().getString("code"));
        assertEquals("1", call(http -> http.passLoading(user.getUserMobile(), "abc123", 1)).json().getString("code"));
        // A wrong, non-empty old password is rejected even when the SMS code is valid.
        assertEquals("原密码错误", call(http -> http.updatePass(user.getId(), "nope", "x", code, 1)).json().getString("msg"));
        // An 18-character ID number passes; "123" fails the format check.
        assertEquals("1", call(http -> http.realname(user.getId(), "110101199003077777", "张三", 1)).json().getString("code"));
        assertEquals("身份证号格式错误", call(http -> http.realname(user.getId(), "123", "张三", 1)).json().getString("msg"));
    }

    @Test
    public void stoppedServerReachesOnErr() {
        // Once the server is stopped, the request yields no body and a non-null error, so failure
        // is reported through the error path rather than as a reply.
        server.stop();
        Reply reply = call(http -> http.getHomeType(1));
        assertNull(reply.body);
        assertNotNull(reply.err);
    }
}
