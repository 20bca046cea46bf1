/*
 * Stand-in for the restaurant's back-office HTTP server (ldcy/WaiterOrder/WaiterOrder.asmx/... and
 * the version check at /SelectVersion), which can't be had here. It serves the calls the waiter app
 * makes, with the state kept by BackOffice. Start: java backoffice.BackOfficeServer [port]
 * (loopback only; the app's server address setting is then 127.0.0.1:port).
 */
package backoffice;

import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;

public class BackOfficeServer {
    static final String PREFIX = "/ldcy/WaiterOrder/WaiterOrder.asmx/";
    /** the private half of the key whose public half the app's RSAUtils encrypts with */
    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgTSLkSZTJNjLeHEje3HBQR84Jkn8phkMB1pC7Y+nnln1IMgjmVu5kj+5AMtlV/bgWM/y/DAp6cdahg1o8cxWsgapB8qmhm2STjE+0ivQtHL8sCx4kY/SOTUDBykVu5rawwSRqgE85cvpuXpw5dmerBw2wm1lxjaoNXNN4+o+Bj4Aae/0C0oApVBJXZFeEAVdSD+9icIef/s0tnBDEdTyEz2i4gx1U92XTGQRHN2s4fqmRPAK7TZkp7nZoy0dbotS7cvu39wtdf/RSKvnh7SJG21/HYpjkj3aGOccq8DkV6KN9pXP0V2I7NvX35/JU+pZKr6K/gnxA1HX2/ZRDB644XyqQC86PgI0ISGQMxsEOOEFJwnX1KlRm/brN8Y3jjIGyKMRZW1OnqfhLF7rjhzpSCswixdHjGUK2wBlOomCzoDmP9InNv1Z1BmQw1VLCKsGZVJJBAVXevW5/k8lExzIcWYC8yTEzlLcRCUxwoV/qtpz3QKi0BOuRtYGr5BueGARNPOSZ60y2oMa0RZQs8I5Hx13gPvSkFfQU4uap0i244s9I+v34mkmeb7gsq+D6puy8RaYoCCMiP0Yl1wiISROhoOlvOTwE+kRvgH+Dri7cYO8Wv7EJpAUjRJPjyVh4grQR6I8HwELB5ls0eb7C5i1fwk/u7zD4V3I3aP8g+2t1w3+VF1cOmAQyoFePnNbXcB8McYTJ9+LClLEjLNmjo+NSdJFaWWHu1UNg0XkbePGB9KUHTOpCyFw37hBmgqdOjTMQBHDHvYqdZWhkON5z/NYSMIEKKYqoWnOf7D5G==";

    public final BackOffice backOffice = new BackOffice();
    private final HttpServer server;

    public BackOfficeServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public int start() {
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackOfficeServer s = new BackOfficeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("back-office stand-in on 127.0.0.1:" + s.start());
    }

    static String decrypt(String base64) {
        if (base64.isEmpty()) return "";
        try {
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("not encrypted with the server's key");
        }
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if ("POST".equals(exchange.getRequestMethod())) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            query = body.toString(StandardCharsets.UTF_8);
        }
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** the pair every call carries: strVerify "T"+n with n in 94..193, strVerifyPass "D"+(n*n-8801) */
    static boolean verified(Map<String, String> p) {
        String verify = p.getOrDefault("strVerify", "");
        if (!verify.startsWith("T")) return false;
        int n;
        try {
            n = Integer.parseInt(verify.substring(1));
        } catch (NumberFormatException e) {
            return false;
        }
        return n >= 94 && n <= 193 && ("D" + (n * n - 8801)).equals(p.get("strVerifyPass")) && p.containsKey("IMEI");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> p = params(exchange);
        int status = 200;
        String body;
        try {
            JsonElement answer = null;
            // Any path under /ldcy/app/ gets a short plain-text line naming the version and skips
            // the strVerify check, whereas the real back office serves the actual update package
            // there.
            if (path.startsWith("/ldcy/app/")) {
                // the new version's package, as the version check names it
                body = "stand-in package of version " + BackOffice.s(backOffice.data.get("version"), "AppVersion");
            } else if (!verified(p)) {
                status = 403;
                body = "verification failed";
            } else {
                synchronized (backOffice) {
                    answer = answer(path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path.substring(1), p,
                            exchange.getRequestHeaders().getFirst("Host"));
                }
                if (answer == null) status = 404;
                body = answer == null ? "no such call: " + path : answer.toString();
            }
        } catch (RuntimeException e) {
            status = 400;
            body = "bad request: " + e.getMessage();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String method, Map<String, String> p, String host) {
        BackOffice b = backOffice;
        String imei = p.get("IMEI");
        switch (method) {
            case "GetTablesInfo": return b.tablesInfo();
            case "NoPayUnlock": return b.unlock(imei, p.get("strTableNo"));
            case "SelectAccountTable": return b.tableOrder(p.get("strTableNo"));
            case "DownLoadDataInfo": return b.downloadInfo();
            case "SelectDishInfo": return b.homeMenu();
            case "AddDish": return b.addDish(p.get("strObject"));
            case "MobilePaymentForAliAndWx":
                if (!"7520".equals(decrypt(p.get("VerificationCode")))) return BackOffice.resultInfo(false, "校验失败", "");
                return b.mobilePay(decrypt(p.get("PayNum")), p.get("FromPay"), p.get("TableNo"), decrypt(p.get("Moeny")));
            case "UserLogin": return b.login(p.get("strUser"), p.get("strPassword"));
            case "HT": return b.changeTable(p.get("strBefTableNo"), p.get("strAftTableNo"), p.get("strUserID"), p.get("strUserPWD"));
            case "SelectVersion": return b.version(host);
            case "BeforeDiscout": return b.foodDiscountable(p.get("strOperateType"), p.get("strDishName"));
            case "DiscountConfirm":
                return b.singleDiscount(imei, p.get("strDishDiscount"), p.get("strUserID"), decrypt(p.get("strPassword")), p.get("strAccountNo"));
            case "AllDiscount":
                return b.wholeDiscount(imei, p.get("strDiscountRate"), p.get("strAfterDiscountPrice"), p.get("strDiscountType"),
                        p.get("strAllDisCountReason"), p.get("strUserID"), decrypt(p.get("strPassword")), p.get("strTableNo"), p.get("strAccountNo"));
            case "ConfrimUseMember":
                return b.confirmMember(imei, decrypt(p.get("strNotEndPrice")), decrypt(p.get("strBalancePay")), p.get("IntegralPay"),
                        p.get("strCouponObj"));
            case "MobileCashierNew":
                return b.checkout(imei, p.get("strUser"), decrypt(p.get("strPassword")), p.get("tableNo"), p.get("payMethod"),
                        p.get("strPrintPayBill"), decrypt(p.get("strMemberCardNo")), p.get("bNotIntegralFlag"), p.get("strMskObj"),
                        p.get("strMemberCzCouponObj"));
            case "ZZTC": return b.returnTable(p.get("strTableNo"), p.get("strReason"), p.get("strUserID"), p.get("strUserPWD"));
            case "MultipleTC": return b.returnFood(p.get("strObject"));
            case "UrgeDish": return b.urgeFood(p.get("strTableNo"), p.get("strDishInfoes"), p.get("strUserID"), p.get("strUserPWD"));
            case "UrgeTable": return b.urgeTable(p.get("strTableNo"), p.get("strUserID"), p.get("strUserPWD"));
            case "SelectMemberByCardNo": return b.member(imei, p.get("strMemberCardNo"));
            case "GetMemberBalanceCoupon": return b.memberBalance(imei, p.get("strMemberCardNo"));
            case "SelectSaleOutDish": return b.saleOut();
            case "SelectMskTicketsInfo": return b.foodCard(p.get("strTicketNo"));
            case "GetDiscountReason": return b.discountReasons(p.get("ReasonType"));
            case "SelectGroupDishComposeInfoById": return b.setMealFoods(p.get("groupDishID"));
            case "GetGroupDishComposeData": return b.setMealCategories();
            case "ChangePassword": return b.changePassword(p.get("strUserID"), p.get("strOldPWD"), p.get("strNewPWD"));
            case "GetMobilePaymentMode": return b.mobilePayMode(p.get("MobilePayName"));
            case "GetPayMethod": return b.otherPayMethods();
            case "SelectAccountTableNew":
                return b.orderInfo(imei, p.get("strTableNo"), p.get("strMemberCardNo"), p.get("bNotDiscountFlag"));
            case "SelectPreserve": return b.preorders(p.get("strMobile"));
            case "CT": return b.releaseTable(p.get("strTableNo"), p.get("strUserID"), p.get("strUserPWD"));
            case "UserLogout": return b.logout(p.get("strUserID"));
            case "PrintAccount": return b.printOrder(p.get("strTableNo"));
            default: return null;
        }
    }
}
