/*
 * Stand-in for the restaurant's back-office server (its state and rules), which can't be had here.
 * Written from the waiter app's calls: tables, menu, bills, payments, members and food cards live in
 * memory, seeded from backoffice/data.json, and every answer is computed from them.
 */
package backoffice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BackOffice {
    static final String RATE = "1";
    static final String MONEY = "2";
    static final String MEMBER_BALANCE = "会员余额";
    static final String MEMBER_POINTS = "会员积分";
    static final String MEMBER_COUPON = "会员券";
    /** points worth one yuan */
    static final int POINTS_PER_YUAN = 100;

    public final JsonObject data;
    public final Map<String, JsonObject> tables = new LinkedHashMap<>();
    final Map<String, JsonObject> dishes = new LinkedHashMap<>();
    final Map<String, JsonObject> setMeals = new LinkedHashMap<>();
    public final Map<String, JsonObject> users = new LinkedHashMap<>();
    public final Map<String, JsonObject> members = new LinkedHashMap<>();
    public final Map<String, JsonObject> foodCards = new LinkedHashMap<>();
    public final Map<String, Bill> bills = new LinkedHashMap<>();
    /** per device (IMEI): the bill at the cashier and its member */
    public final Map<String, Session> sessions = new HashMap<>();
    public final List<String> printLog = new ArrayList<>();
    private int billCount;

    public static class Line {
        public int sort;
        public String dishId, dishName, unit, request, cookRoomNo, specialFlag, groupDishFlag, operateType;
        public double price, quantity;
        boolean compose, discountable = true;
        JsonArray composeList = new JsonArray();
        Double singlePrice;
        String singleWay = "";
        public int urges;
        public final List<String> returns = new ArrayList<>();
    }

    public static class Bill {
        public String accountNo, tableNo, consumerNum, openTime, opener, status = "open";
        public final List<Line> lines = new ArrayList<>();
        public String wholeType, wholeValue, wholeReason;
        public String lockImei;
        public int urges;
        public final List<String> mobilePayments = new ArrayList<>();
        public final JsonArray payments = new JsonArray();
    }

    public static class Session {
        public String tableNo, accountNo, memberCardNo = "";
        public boolean notDiscount;
    }

    public BackOffice() {
        data = JsonParser.parseReader(new InputStreamReader(
                BackOffice.class.getResourceAsStream("/backoffice/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement floor : data.getAsJsonArray("floors")) {
            for (JsonElement t : floor.getAsJsonObject().getAsJsonArray("tables")) {
                JsonObject table = t.getAsJsonObject();
                table.addProperty("Floor", s(floor, "Floor"));
                table.addProperty("AccountNo", "");
                table.addProperty("Barbecue", "N");
                tables.put(s(table, "TableNo"), table);
            }
        }
        for (JsonElement big : data.getAsJsonArray("menu")) {
            for (JsonElement small : big.getAsJsonObject().getAsJsonArray("small")) {
                for (JsonElement d : small.getAsJsonObject().getAsJsonArray("dishes")) {
                    JsonObject dish = d.getAsJsonObject();
                    dish.addProperty("CategoryID", s(small, "SmallCategoryID"));
                    dish.addProperty("CategoryName", s(small, "SmallCategoryName"));
                    dishes.put(s(dish, "DishID"), dish);
                }
            }
        }
        index("setMeals", "GroupDishId", setMeals);
        index("users", "UserID", users);
        index("members", "MemberCardNo", members);
        index("foodCards", "ID", foodCards);
    }

    private void index(String list, String key, Map<String, JsonObject> into) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            into.put(s(e, key), e.getAsJsonObject());
        }
    }

    public static String s(JsonElement o, String key) {
        JsonElement e = o.getAsJsonObject().get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            if (v instanceof JsonElement) o.add((String) keyValues[i], (JsonElement) v);
            else if (v instanceof Boolean) o.addProperty((String) keyValues[i], (Boolean) v);
            else if (v instanceof Number) o.addProperty((String) keyValues[i], (Number) v);
            else o.addProperty((String) keyValues[i], v == null ? "" : v.toString());
        }
        return o;
    }

    /** ResultBean: {Result, ErrorInfo} */
    static JsonObject errorInfoResult(boolean ok, String info) {
        return obj("Result", ok, "ErrorInfo", info);
    }

    /** ResultBean: {Result, ErrorInfo, Info} */
    static JsonObject resultInfo(boolean ok, String errorInfo, String info) {
        return obj("Result", ok, "ErrorInfo", errorInfo, "Info", info);
    }

    /** {Data, IsResult, Message} */
    static JsonObject dataMessageResult(boolean ok, String message, JsonElement content) {
        return obj("Data", content == null ? new JsonObject() : content, "IsResult", ok, "Message", message);
    }

    /** A user's id and password; null when they match, else the failure text. */
    String checkUser(String userId, String password) {
        JsonObject user = users.get(userId);
        if (user == null) return "用户不存在";
        if (!s(user, "Password").equals(password)) return "密码错误";
        return null;
    }

    public Bill openBill(String tableNo) {
        JsonObject table = tables.get(tableNo);
        return table == null ? null : bills.get(s(table, "AccountNo"));
    }

    JsonObject dishJson(JsonObject dish) {
        return obj("AddPrice", "0", "BigImg", "", "CategoryID", s(dish, "CategoryID"), "CategoryName", s(dish, "CategoryName"),
                "ComposeName", "", "ComposeNum", 0, "CookRoomNo", s(dish, "CookRoomNo"), "CookRoomNoBack", s(dish, "CookRoomNo"),
                "DishID", s(dish, "DishID"), "DishMark", "01", "DishName", s(dish, "DishName"), "DishPrice", s(dish, "DishPrice"),
                "DishQuantity", 0, "DishUnit", s(dish, "DishUnit"), "DishZJF", s(dish, "DishZJF"), "GroupDishFlag", "N",
                "GroupDishId", "", "RecommendDish", "N", "Remark", s(dish, "Remark"),
                "SaleOutFlag", "Y".equals(s(dish, "SaleOutFlag")) ? "Y" : "N", "SmallImg", "", "SpecialFlag", "N");
    }

    // ---- tables and base data ----

    JsonArray tablesInfo() {
        JsonArray floors = new JsonArray();
        for (JsonElement floor : data.getAsJsonArray("floors")) {
            JsonArray list = new JsonArray();
            for (JsonObject t : tables.values()) {
                if (s(t, "Floor").equals(s(floor, "Floor"))) list.add(t.deepCopy());
            }
            floors.add(obj("Floor", s(floor, "Floor"), "Table", list));
        }
        return floors;
    }

    JsonObject downloadInfo() {
        JsonArray requests = new JsonArray();
        int i = 1;
        for (JsonElement taste : data.getAsJsonArray("tastes")) {
            requests.add(obj("WRequestID", String.valueOf(i++), "WRequestName", taste.getAsString()));
        }
        JsonArray reasons = new JsonArray();
        i = 1;
        for (JsonElement reason : data.getAsJsonArray("returnReasons")) {
            reasons.add(obj("WReasonID", String.valueOf(i++), "WReasonName", reason.getAsString()));
        }
        JsonArray tableList = new JsonArray();
        tables.values().forEach(t -> tableList.add(t.deepCopy()));
        return obj("MenuVersion", "1", "WBackReason", reasons, "WFloor", "", "WRequest", requests, "WTable", tableList);
    }

    public JsonArray homeMenu() {
        JsonArray menu = new JsonArray();
        int show = 1;
        for (JsonElement big : data.getAsJsonArray("menu")) {
            JsonArray smalls = new JsonArray();
            for (JsonElement small : big.getAsJsonObject().getAsJsonArray("small")) {
                JsonArray list = new JsonArray();
                for (JsonElement d : small.getAsJsonObject().getAsJsonArray("dishes")) list.add(dishJson(d.getAsJsonObject()));
                smalls.add(obj("SmallCategoryID", s(small, "SmallCategoryID"), "SmallCategoryName", s(small, "SmallCategoryName"),
                        "DishBasicList", list));
            }
            menu.add(obj("Barbecue", "N", "BigCategoryID", s(big, "BigCategoryID"), "BigCategoryName", s(big, "BigCategoryName"),
                    "ShowNo", String.valueOf(show++), "ScDishInfo", smalls));
        }
        return menu;
    }

    JsonArray saleOut() {
        JsonArray list = new JsonArray();
        for (JsonObject dish : dishes.values()) {
            if (!"Y".equals(s(dish, "SaleOutFlag"))) continue;
            list.add(obj("CategoryID", s(dish, "CategoryID"), "CategoryName", s(dish, "CategoryName"), "CookRoomNo", s(dish, "CookRoomNo"),
                    "DishID", s(dish, "DishID"), "DishName", s(dish, "DishName"), "DishPrice", s(dish, "DishPrice"),
                    "DishUnit", s(dish, "DishUnit"), "DishZJF", s(dish, "DishZJF"), "GroupDishFlag", "N", "SaleOutFlag", "Y",
                    "SpecialFlag", "N"));
        }
        return list;
    }

    JsonArray setMealCategories() {
        JsonArray list = new JsonArray();
        for (JsonObject meal : setMeals.values()) {
            list.add(obj("ComposeDishInfo", new JsonArray(), "DishUnit", s(meal, "DishUnit"), "FixedDishInfo", new JsonArray(),
                    "GroupDishFlag", "Y", "GroupDishId", s(meal, "GroupDishId"), "GroupDishName", s(meal, "GroupDishName"),
                    "GroupDishPrice", s(meal, "GroupDishPrice"), "SpecialFlag", "N"));
        }
        return list;
    }

    JsonArray setMealFoods(String groupDishId) {
        JsonArray list = new JsonArray();
        JsonObject meal = setMeals.get(groupDishId);
        if (meal == null) return list;
        JsonArray fixed = new JsonArray();
        for (JsonElement f : meal.getAsJsonArray("fixed")) {
            JsonObject d = dishJson(dishes.get(s(f, "DishID")));
            d.addProperty("DishQuantity", f.getAsJsonObject().get("DishQuantity").getAsInt());
            d.addProperty("GroupDishId", groupDishId);
            d.addProperty("DishRequest", "");
            fixed.add(d);
        }
        JsonArray groups = new JsonArray();
        for (JsonElement g : meal.getAsJsonArray("groups")) {
            JsonArray options = new JsonArray();
            int count = g.getAsJsonObject().get("ComposeNum").getAsInt();
            for (JsonElement o : g.getAsJsonObject().getAsJsonArray("options")) {
                JsonObject d = dishJson(dishes.get(s(o, "DishID")));
                d.addProperty("AddPrice", s(o, "AddPrice"));
                d.addProperty("ComposeName", s(g, "ComposeName"));
                d.addProperty("ComposeNum", count);
                d.addProperty("GroupDishId", groupDishId);
                d.addProperty("DishRequest", "");
                d.addProperty("uploadDishNumber", 0);
                options.add(d);
            }
            groups.add(obj("ComposeId", s(g, "ComposeId"), "ComposeName", s(g, "ComposeName"), "ComposeNum", count,
                    "DishPrice", "0", "DishUnit", s(meal, "DishUnit"), "GroupComposeDishInfo", options, "GroupDishFlag", "N",
                    "GroupDishId", groupDishId, "SpecialFlag", "N"));
        }
        list.add(obj("ComposeDishInfo", groups, "DishUnit", s(meal, "DishUnit"), "FixedDishInfo", fixed, "GroupDishFlag", "Y",
                "GroupDishId", groupDishId, "GroupDishName", s(meal, "GroupDishName"), "GroupDishPrice", s(meal, "GroupDishPrice"),
                "SpecialFlag", "N"));
        return list;
    }

    JsonArray preorders(String phone) {
        JsonArray list = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("preorders")) {
            if (!s(p, "Phone").contains(phone)) continue;
            JsonObject o = p.getAsJsonObject().deepCopy();
            o.addProperty("OperateTime", "");
            list.add(o);
        }
        return list;
    }

    // ---- users ----

    public JsonObject login(String userId, String password) {
        String error = checkUser(userId, password);
        JsonObject user = users.get(userId);
        JsonObject bean = obj("Result", error == null, "Message", error == null ? "登录成功" : error, "SystemTime", now("yyyy-MM-dd HH:mm:ss"),
                "LoginFlag", error == null ? "1" : "0", "MobilePayPower", "Y", "BankBillAuthority", "Y", "OutlayAuthority", "Y",
                "ReturnDishAuthority", "Y", "OtherIncomeAuthority", "Y", "GiftDishAuthority", "Y", "DoShiftAuthority", "Y",
                "RoleDiscount", "100", "MenuVersion", "1", "OrganizationName", s(data.get("shop"), "OrganizationName"),
                "ShopNo", s(data.get("shop"), "ShopNo"), "UserID", userId, "UserName", user == null ? "" : s(user, "UserName"),
                "RoleName", user == null ? "" : s(user, "RoleName"), "UserPass", error == null ? password : "");
        if (error == null) user.addProperty("LoggedIn", true);
        return bean;
    }

    JsonObject logout(String userId) {
        JsonObject user = users.get(userId);
        if (user == null) return obj("Result", false, "Message", "用户不存在");
        user.addProperty("LoggedIn", false);
        return obj("Result", true, "Message", "已退出", "UserID", userId);
    }

    JsonObject changePassword(String userId, String oldPassword, String newPassword) {
        String error = checkUser(userId, oldPassword);
        if (error != null) return errorInfoResult(false, error);
        users.get(userId).addProperty("Password", newPassword);
        return errorInfoResult(true, "密码修改成功");
    }

    // ---- ordering ----

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    /** AddDish: strObject comes with unquoted keys, read leniently */
    public JsonObject addDish(String strObject) {
        JsonReader reader = new JsonReader(new StringReader(strObject));
        reader.setLenient(true);
        JsonObject order = JsonParser.parseReader(reader).getAsJsonObject();
        String error = checkUser(s(order, "UserID"), s(order, "UserPWD"));
        if (error != null) return errorInfoResult(false, error);
        JsonObject table = tables.get(s(order, "TableNo"));
        if (table == null) return errorInfoResult(false, "桌台不存在");
        if ("D".equals(s(table, "TableStatus"))) return errorInfoResult(false, "请先清台");
        List<Line> lines = new ArrayList<>();
        for (JsonElement d : order.getAsJsonArray("Dish")) {
            Line line = new Line();
            line.dishId = s(d, "DishID");
            line.quantity = num(s(d, "DishQuantity"));
            line.request = s(d, "DishRequest");
            line.compose = "true".equals(s(d, "IsComposeDish"));
            if (line.compose) {
                JsonObject meal = setMeals.get(line.dishId);
                if (meal == null) return errorInfoResult(false, "套餐不存在：" + s(d, "DishName"));
                line.dishName = s(meal, "GroupDishName");
                line.unit = s(meal, "DishUnit");
                line.price = num(s(meal, "GroupDishPrice"));
                line.composeList = d.getAsJsonObject().getAsJsonArray("lstDishInfo");
                for (JsonElement part : line.composeList) {
                    JsonObject dish = dishes.get(s(part, "DishID"));
                    if (dish != null && "Y".equals(s(dish, "SaleOutFlag"))) return errorInfoResult(false, s(dish, "DishName") + "已估清");
                    if (part.getAsJsonObject().get("DishQuantity").getAsInt() > 0) line.price += num(s(part, "AddPrice"));
                    if (dish != null && "N".equals(s(dish, "Discountable"))) line.discountable = false;
                }
                line.operateType = "2";
                line.cookRoomNo = "";
                line.groupDishFlag = "Y";
            } else {
                JsonObject dish = dishes.get(line.dishId);
                if (dish == null) return errorInfoResult(false, "菜品不存在：" + s(d, "DishName"));
                if ("Y".equals(s(dish, "SaleOutFlag"))) return errorInfoResult(false, s(dish, "DishName") + "已估清");
                line.dishName = s(dish, "DishName");
                line.unit = s(dish, "DishUnit");
                line.price = num(s(dish, "DishPrice"));
                line.operateType = "1";
                line.cookRoomNo = s(dish, "CookRoomNo");
                line.groupDishFlag = "N";
                line.discountable = !"N".equals(s(dish, "Discountable"));
            }
            line.specialFlag = "N";
            lines.add(line);
        }
        Bill bill = openBill(s(table, "TableNo"));
        if (bill == null) {
            bill = new Bill();
            bill.accountNo = "AC" + now("yyyyMMdd") + String.format(Locale.ROOT, "%04d", ++billCount);
            bill.tableNo = s(table, "TableNo");
            bill.consumerNum = s(order, "ConsumerNum");
            bill.openTime = now("yyyy-MM-dd HH:mm:ss");
            bill.opener = s(order, "UserID");
            bills.put(bill.accountNo, bill);
            table.addProperty("AccountNo", bill.accountNo);
        }
        for (Line line : lines) {
            line.sort = bill.lines.size() + 1;
            bill.lines.add(line);
            if ("true".equals(s(order, "IsPrint"))) printLog.add("厨房单 " + line.cookRoomNo + " " + bill.tableNo + " " + line.dishName + " x" + line.quantity);
        }
        table.addProperty("TableStatus", remaining(bill) > 0 ? "O" : "N");
        return errorInfoResult(true, "下单成功");
    }

    static double remaining(Bill bill) {
        double qty = 0;
        for (Line line : bill.lines) qty += line.quantity;
        return qty;
    }

    JsonObject changeTable(String from, String to, String userId, String password) {
        String error = checkUser(userId, password);
        if (error != null) return errorInfoResult(false, error);
        JsonObject source = tables.get(from);
        JsonObject target = tables.get(to);
        Bill bill = openBill(from);
        if (source == null || target == null || bill == null) return errorInfoResult(false, "原桌台没有账单");
        if (!"V".equals(s(target, "TableStatus"))) return errorInfoResult(false, "目标桌台不是空台");
        bill.tableNo = to;
        target.addProperty("AccountNo", bill.accountNo);
        target.addProperty("TableStatus", s(source, "TableStatus"));
        source.addProperty("AccountNo", "");
        source.addProperty("TableStatus", "V");
        return errorInfoResult(true, "转台成功");
    }

    JsonObject releaseTable(String tableNo, String userId, String password) {
        String error = checkUser(userId, password);
        if (error != null) return errorInfoResult(false, error);
        JsonObject table = tables.get(tableNo);
        if (table == null) return errorInfoResult(false, "桌台不存在");
        String status = s(table, "TableStatus");
        if (!"N".equals(status) && !"D".equals(status)) return errorInfoResult(false, "该桌台不能清台");
        Bill bill = openBill(tableNo);
        if (bill != null) bill.status = "void";
        table.addProperty("AccountNo", "");
        table.addProperty("TableStatus", "V");
        return errorInfoResult(true, "清台成功");
    }

    public JsonObject tableOrder(String tableNo) {
        Bill bill = openBill(tableNo);
        JsonArray rows = new JsonArray();
        if (bill == null) return obj("AccountTableModel", rows, "AllMoney", "0", "Result", false, "StrInfo", "该桌台没有账单");
        for (Line line : bill.lines) {
            if (line.quantity <= 0) continue;
            rows.add(obj("AccountDishID", line.dishId, "AccountDishPrice", money(line.price), "AccountTableName", line.dishName,
                    "AccountTableNum", qty(line.quantity), "AccountTableUnit", line.unit, "ComposeDishLst", line.composeList,
                    "DishMark", "01", "IsComposeDish", String.valueOf(line.compose), "Sort", String.valueOf(line.sort)));
        }
        return obj("AccountTableModel", rows, "AllMoney", money(totals(bill, null).allMoney), "Result", true, "StrInfo", "");
    }

    static String qty(double quantity) {
        return quantity == Math.rint(quantity) ? String.valueOf((long) quantity) : String.valueOf(quantity);
    }

    JsonObject returnTable(String tableNo, String reason, String userId, String password) {
        String error = checkUser(userId, password);
        if (error != null) return errorInfoResult(false, error);
        Bill bill = openBill(tableNo);
        if (bill == null) return errorInfoResult(false, "该桌台没有账单");
        for (Line line : bill.lines) {
            line.returns.add(qty(line.quantity) + " " + reason);
            line.quantity = 0;
        }
        bill.status = "void";
        JsonObject table = tables.get(tableNo);
        table.addProperty("AccountNo", "");
        table.addProperty("TableStatus", "V");
        return errorInfoResult(true, "退台成功");
    }

    JsonObject returnFood(String strObject) {
        JsonObject request = JsonParser.parseString(strObject).getAsJsonObject();
        String error = checkUser(s(request, "UserID"), s(request, "UserPWD"));
        if (error != null) return errorInfoResult(false, error);
        Bill bill = openBill(s(request, "TableNo"));
        if (bill == null) return errorInfoResult(false, "该桌台没有账单");
        for (JsonElement back : request.getAsJsonArray("DishBackLst")) {
            Line line = line(bill, s(back, "Sort"), s(back, "DishID"));
            if (line == null) return errorInfoResult(false, "没有找到菜品：" + s(back, "DishName"));
            double count = Math.min(num(s(back, "DishQuantity")), line.quantity);
            line.quantity -= count;
            line.returns.add(qty(count) + " " + s(request, "TCReason"));
        }
        if (remaining(bill) <= 0) tables.get(bill.tableNo).addProperty("TableStatus", "N");
        return errorInfoResult(true, "退菜成功");
    }

    static Line line(Bill bill, String sort, String dishId) {
        for (Line line : bill.lines) {
            if (String.valueOf(line.sort).equals(sort) && line.dishId.equals(dishId)) return line;
        }
        return null;
    }

    JsonObject urgeFood(String tableNo, String dishInfoes, String userId, String password) {
        String error = checkUser(userId, password);
        if (error != null) return errorInfoResult(false, error);
        Bill bill = openBill(tableNo);
        if (bill == null) return errorInfoResult(false, "该桌台没有账单");
        for (JsonElement dish : JsonParser.parseString(dishInfoes).getAsJsonArray()) {
            Line line = line(bill, s(dish, "Sort"), s(dish, "DishID"));
            if (line == null) return errorInfoResult(false, "没有找到菜品：" + s(dish, "DishName"));
            line.urges++;
            printLog.add("催菜 " + tableNo + " " + line.dishName);
        }
        return errorInfoResult(true, "催菜成功");
    }

    JsonObject urgeTable(String tableNo, String userId, String password) {
        String error = checkUser(userId, password);
        if (error != null) return resultInfo(false, error, "");
        Bill bill = openBill(tableNo);
        if (bill == null) return resultInfo(false, "该桌台没有账单", "");
        bill.urges++;
        printLog.add("催台 " + tableNo);
        return resultInfo(true, "催台成功", String.valueOf(bill.urges));
    }

    JsonObject printOrder(String tableNo) {
        Bill bill = openBill(tableNo);
        if (bill == null) return errorInfoResult(false, "该桌台没有账单");
        printLog.add("预结单 " + tableNo + " " + money(totals(bill, null).allMoney));
        return errorInfoResult(true, "已发送打印");
    }

    // ---- the bill at the cashier ----

    static class Totals {
        double consume, allMoney, quantity, notDiscountable;
        final JsonArray rows = new JsonArray();
    }

    /** the bill's lines and sums, with its discounts: a line's own, else the whole order's, else the member's */
    Totals totals(Bill bill, Session session) {
        Totals t = new Totals();
        for (Line line : bill.lines) {
            t.consume += line.price * line.quantity;
            if (!line.discountable) t.notDiscountable += line.price * line.quantity;
        }
        double factor = 1;
        String way = "";
        if (RATE.equals(bill.wholeType)) {
            factor = num(bill.wholeValue) / 100;
            way = "整单" + bill.wholeValue + "%";
        } else if (MONEY.equals(bill.wholeType)) {
            double discountable = t.consume - t.notDiscountable;
            factor = discountable > 0 ? (num(bill.wholeValue) - t.notDiscountable) / discountable : 1;
            way = "整单定额";
        } else if (session != null && !session.notDiscount && members.containsKey(session.memberCardNo)) {
            String rate = s(members.get(session.memberCardNo), "CardDiscount");
            factor = num(rate) / 100;
            way = "会员" + rate + "%";
        }
        for (Line line : bill.lines) {
            if (line.quantity <= 0) continue;
            double after = line.singlePrice != null ? line.singlePrice : line.discountable ? line.price * factor : line.price;
            String lineWay = line.singlePrice != null ? line.singleWay : line.discountable && factor != 1 ? way : "";
            t.allMoney += after * line.quantity;
            t.quantity += line.quantity;
            t.rows.add(obj("AccountNo", bill.accountNo, "Authorizer", "", "BarCode", "", "ComposeDishLst", line.composeList.toString(),
                    "DiscountFlag", line.discountable ? "Y" : "N", "DishDiscountWay", lineWay, "DishID", line.dishId, "DishMark", "01",
                    "DishMoney", money(after * line.quantity), "DishName", line.dishName, "DishPrice", money(line.price),
                    "DishPriceAfterDiscount", money(after), "DishQuantity", qty(line.quantity), "DishUnit", line.unit,
                    "IsComposeDish", String.valueOf(line.compose), "OpenTime", bill.openTime, "Opener", bill.opener,
                    "OperateType", line.operateType, "Sort", String.valueOf(line.sort), "SpecialFlag", line.specialFlag,
                    "TableNo", bill.tableNo));
        }
        t.allMoney = Math.round(t.allMoney * 100) / 100.0;
        return t;
    }

    JsonObject billBean(Bill bill, Session session) {
        Totals t = totals(bill, session);
        double discount = Math.round((t.consume - t.allMoney) * 100) / 100.0;
        return dataMessageResult(true, "", obj("AccountNo", bill.accountNo, "AccountTableModel", t.rows, "AllConsumeMoney", money(t.consume),
                "AllMoney", money(t.allMoney), "AllTotalNum", qty(t.quantity), "DiscountMoney", money(discount),
                "DiscountPrice", money(discount), "NDiscountMoney", money(t.notDiscountable), "Result", true, "StrInfo", ""));
    }

    Session session(String imei) {
        return sessions.computeIfAbsent(imei, k -> new Session());
    }

    JsonObject orderInfo(String imei, String tableNo, String memberCardNo, String notDiscount) {
        Bill bill = openBill(tableNo);
        if (bill == null || !"O".equals(s(tables.get(tableNo), "TableStatus"))) return dataMessageResult(false, "该桌台没有待结账单", null);
        if (bill.lockImei != null && !bill.lockImei.equals(imei)) return dataMessageResult(false, "该桌台正在其他设备上结账", null);
        if (!memberCardNo.isEmpty() && !members.containsKey(memberCardNo)) return dataMessageResult(false, "会员卡不存在", null);
        bill.lockImei = imei;
        Session session = session(imei);
        session.tableNo = tableNo;
        session.accountNo = bill.accountNo;
        session.memberCardNo = memberCardNo;
        session.notDiscount = "true".equals(notDiscount);
        return billBean(bill, session);
    }

    JsonObject unlock(String imei, String tableNo) {
        Bill bill = openBill(tableNo);
        if (bill != null && imei.equals(bill.lockImei)) bill.lockImei = null;
        return obj("Data", "", "IsResult", true, "Message", "");
    }

    JsonObject foodDiscountable(String operateType, String dishName) {
        for (Bill bill : bills.values()) {
            if (!"open".equals(bill.status)) continue;
            for (Line line : bill.lines) {
                if (line.dishName.equals(dishName) && line.operateType.equals(operateType)) {
                    return line.discountable ? dataMessageResult(true, "", null) : dataMessageResult(false, dishName + "不能打折", null);
                }
            }
        }
        return dataMessageResult(false, "没有找到菜品：" + dishName, null);
    }

    JsonObject discountReasons(String type) {
        JsonArray list = new JsonArray();
        JsonArray names = data.getAsJsonObject("discountReasons").getAsJsonArray(type);
        if (names == null) return dataMessageResult(false, "没有该类优惠原因", list);
        int i = 1;
        for (JsonElement name : names) list.add(obj("ReasonID", type + i++, "ReasonName", name.getAsString(), "ReasonZJF", ""));
        return dataMessageResult(true, "", list);
    }

    JsonObject singleDiscount(String imei, String strDishDiscount, String userId, String password, String accountNo) {
        String error = checkUser(userId, password);
        if (error != null) return dataMessageResult(false, error, null);
        Bill bill = bills.get(accountNo);
        if (bill == null || !"open".equals(bill.status)) return dataMessageResult(false, "账单不存在", null);
        JsonObject row = JsonParser.parseString(strDishDiscount).getAsJsonObject();
        Line line = line(bill, s(row, "Sort"), s(row, "DishID"));
        if (line == null || !line.discountable) return dataMessageResult(false, "该菜品不能打折", null);
        if (RATE.equals(s(row, "DiscountType"))) {
            line.singlePrice = Math.round(line.price * num(s(row, "DiscountRate"))) / 100.0;
            line.singleWay = "单品" + s(row, "DiscountRate") + "%";
        } else {
            line.singlePrice = num(s(row, "DiscountPrice"));
            line.singleWay = "单品定价";
        }
        return billBean(bill, session(imei));
    }

    JsonObject wholeDiscount(String imei, String rate, String price, String type, String reason, String userId, String password,
                             String tableNo, String accountNo) {
        String error = checkUser(userId, password);
        if (error != null) return dataMessageResult(false, error, null);
        Bill bill = bills.get(accountNo);
        if (bill == null || !bill.tableNo.equals(tableNo) || !"open".equals(bill.status)) return dataMessageResult(false, "账单不存在", null);
        bill.wholeType = type;
        bill.wholeValue = RATE.equals(type) ? rate : price;
        bill.wholeReason = reason;
        return billBean(bill, session(imei));
    }

    // ---- members and food cards ----

    JsonObject member(String imei, String cardNo) {
        JsonObject m = members.get(cardNo);
        if (m == null) return dataMessageResult(false, "会员卡不存在", null);
        return dataMessageResult(true, "", obj("MemberCardNo", cardNo, "MemberName", s(m, "MemberName"), "CardStyleName", s(m, "CardStyleName"),
                "CardStyleExplain", s(m, "CardStyleExplain"), "CardDiscount", s(m, "CardDiscount"),
                "MemberNowDiscount", s(m, "CardDiscount"), "MemberBirthday", s(m, "MemberBirthday"),
                "MemberBalance", money(m.get("Balance").getAsDouble()), "MemberIntegral", s(m, "Integral"),
                "MemberStatus", s(m, "MemberStatus"), "OrganizationName", s(data.get("shop"), "OrganizationName")));
    }

    static JsonArray coupons(JsonObject holder) {
        JsonArray list = new JsonArray();
        for (JsonElement c : holder.getAsJsonArray("coupons")) {
            if (num(s(c, "CouponNum")) <= 0) continue;
            JsonObject coupon = c.getAsJsonObject().deepCopy();
            coupon.addProperty("Num", "0");
            list.add(coupon);
        }
        return list;
    }

    JsonObject memberBalance(String imei, String cardNo) {
        JsonObject m = members.get(cardNo);
        if (m == null) return dataMessageResult(false, "会员卡不存在", null);
        session(imei).memberCardNo = cardNo;
        return dataMessageResult(true, "", obj("Balance", m.get("Balance").getAsDouble(), "Integral", m.get("Integral").getAsInt(),
                "MemberCardNo", cardNo, "MemberNo", s(m, "MemberNo"), "listCzCoupon", coupons(m)));
    }

    /** ConfrimUseMember: what the member's balance, points and coupons pay; nothing is taken until checkout */
    JsonObject confirmMember(String imei, String notEndPrice, String balancePay, String integralPay, String couponObj) {
        JsonObject m = members.get(session(imei).memberCardNo);
        if (m == null) return dataMessageResult(false, "请先查询会员信息", new JsonArray());
        double balance = num(balancePay);
        int points = (int) num(integralPay);
        if (balance > m.get("Balance").getAsDouble()) return dataMessageResult(false, "余额不足", new JsonArray());
        if (points > m.get("Integral").getAsInt()) return dataMessageResult(false, "积分不足", new JsonArray());
        double couponMoney = 0;
        if (!couponObj.isEmpty()) {
            for (JsonElement c : JsonParser.parseString(couponObj).getAsJsonArray()) {
                JsonObject own = coupon(m, s(c, "ID"));
                if (own == null || num(s(c, "Num")) > num(s(own, "CouponNum"))) return dataMessageResult(false, "优惠券不足", new JsonArray());
                couponMoney += num(s(own, "CouponMoney")) * num(s(c, "Num"));
            }
        }
        if (balance + (double) points / POINTS_PER_YUAN + couponMoney > num(notEndPrice) + 0.001) {
            return dataMessageResult(false, "支付金额超过未付金额", new JsonArray());
        }
        JsonArray lines = new JsonArray();
        if (balance > 0) lines.add(obj("PayMoney", money(balance), "PayStyleName", MEMBER_BALANCE));
        if (points > 0) lines.add(obj("PayMoney", money((double) points / POINTS_PER_YUAN), "PayStyleName", MEMBER_POINTS));
        if (couponMoney > 0) lines.add(obj("PayMoney", money(couponMoney), "PayStyleName", MEMBER_COUPON));
        return dataMessageResult(true, "", lines);
    }

    static JsonObject coupon(JsonObject holder, String id) {
        for (JsonElement c : holder.getAsJsonArray("coupons")) {
            if (s(c, "ID").equals(id)) return c.getAsJsonObject();
        }
        return null;
    }

    JsonObject foodCard(String ticketNo) {
        JsonObject card = foodCards.get(ticketNo);
        if (card == null) return dataMessageResult(false, "美食卡不存在", null);
        if (!"Y".equals(s(card, "StatusFlag"))) return dataMessageResult(false, "美食卡已停用", null);
        return dataMessageResult(true, "", obj("ID", ticketNo, "OrganizationNo", s(data.get("shop"), "ShopNo"), "PastTime", s(card, "PastTime"),
                "Scope", s(card, "Scope"), "StatusFlag", s(card, "StatusFlag"), "TicketsName", s(card, "TicketsName"),
                "TotalMoney", s(card, "TotalMoney"), "listMSkCoupon", coupons(card)));
    }

    // ---- payment ----

    JsonObject mobilePayMode(String name) {
        JsonElement mode = data.getAsJsonObject("mobilePayModes").get(name);
        if (mode == null) return resultInfo(false, "未知的支付方式", "");
        return resultInfo(true, "", mode.getAsString());
    }

    JsonObject mobilePay(String payNum, String fromPay, String tableNo, String money) {
        Bill bill = openBill(tableNo);
        if (bill == null) return resultInfo(false, "该桌台没有账单", "");
        if (payNum.isEmpty() || num(money) <= 0) return resultInfo(false, "付款码无效", "");
        bill.mobilePayments.add(fromPay + " " + money(num(money)) + " " + payNum);
        return resultInfo(true, fromPay + "支付成功", "");
    }

    /** MobileCashierNew: settles the bill with its pay lines, cards and coupons; the table is left dirty */
    JsonObject checkout(String imei, String userId, String password, String tableNo, String payMethod, String printBill,
                        String memberCardNo, String notIntegral, String mskObj, String czCouponObj) {
        String error = checkUser(userId, password);
        if (error != null) return resultInfo(false, error, "");
        Bill bill = openBill(tableNo);
        if (bill == null) return resultInfo(false, "该桌台没有账单", "");
        Session session = session(imei);
        JsonObject member = members.get(memberCardNo);
        Totals t = totals(bill, bill.accountNo.equals(session.accountNo) ? session : null);
        JsonArray pays = JsonParser.parseString(payMethod).getAsJsonArray();
        double paid = 0, balance = 0, points = 0;
        for (JsonElement p : pays) {
            paid += num(s(p, "PayMoney"));
            if (MEMBER_BALANCE.equals(s(p, "PayStyle"))) balance += num(s(p, "PayMoney"));
            if (MEMBER_POINTS.equals(s(p, "PayStyle"))) points += num(s(p, "PayMoney")) * POINTS_PER_YUAN;
        }
        if (paid + 0.005 < t.allMoney) return resultInfo(false, "支付金额不足", "");
        if ((balance > 0 || points > 0) && member == null) return resultInfo(false, "会员卡不存在", "");
        if (member != null && (balance > member.get("Balance").getAsDouble() + 0.005 || points > member.get("Integral").getAsInt())) {
            return resultInfo(false, "会员余额或积分不足", "");
        }
        JsonArray cards = mskObj.isEmpty() ? new JsonArray() : JsonParser.parseString(mskObj).getAsJsonArray();
        for (JsonElement c : cards) {
            JsonObject card = foodCards.get(s(c, "CardNo"));
            if (card == null || num(s(c, "CardPayMoney")) > num(s(card, "TotalMoney")) + 0.005) {
                return resultInfo(false, "美食卡余额不足", "");
            }
        }
        for (JsonElement c : cards) {
            JsonObject card = foodCards.get(s(c, "CardNo"));
            card.addProperty("TotalMoney", money(num(s(card, "TotalMoney")) - num(s(c, "CardPayMoney"))));
            for (JsonElement used : c.getAsJsonObject().getAsJsonArray("listMskCoupon")) {
                takeCoupon(card, s(used, "CouponID"), s(used, "Num"));
            }
        }
        if (member != null) {
            member.addProperty("Balance", Math.round((member.get("Balance").getAsDouble() - balance) * 100) / 100.0);
            int earned = "true".equals(notIntegral) ? 0 : (int) t.allMoney;
            member.addProperty("Integral", member.get("Integral").getAsInt() - (int) Math.round(points) + earned);
            if (!czCouponObj.isEmpty()) {
                for (JsonElement used : JsonParser.parseString(czCouponObj).getAsJsonArray()) takeCoupon(member, s(used, "ID"), s(used, "Num"));
            }
        }
        bill.payments.addAll(pays);
        bill.status = "paid";
        bill.lockImei = null;
        JsonObject table = tables.get(tableNo);
        table.addProperty("TableStatus", "D");
        table.addProperty("AccountNo", "");
        if ("Y".equals(printBill)) printLog.add("结账单 " + tableNo + " " + money(paid));
        return resultInfo(true, "结账成功", bill.accountNo);
    }

    static void takeCoupon(JsonObject holder, String id, String count) {
        JsonObject coupon = coupon(holder, id);
        if (coupon != null) coupon.addProperty("CouponNum", qty(Math.max(0, num(s(coupon, "CouponNum")) - num(count))));
    }

    JsonObject version(String host) {
        JsonObject v = data.getAsJsonObject("version");
        return obj("Result", true, "AppVersion", s(v, "AppVersion"), "VersionInfo", s(v, "VersionInfo"), "NewInfo", s(v, "NewInfo"),
                "FileUrl", "http://" + host + s(v, "FileUrl"));
    }

    JsonArray otherPayMethods() {
        return data.getAsJsonArray("payMethods").deepCopy();
    }
}
