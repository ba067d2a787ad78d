/*
 * Registers the shop handlers on the stub server; each reads request fields, reads or changes
 * in-memory Store tables and answers through StubServer.ok or StubServer.error. Missing or
 * unparsable fields become "" and 0 through text and number, page returns ten rows per page, and
 * nextId hands out one more than the largest numeric id in a table. cartList prices a member's
 * cart line by line, adds delivery, packaging and GST once per store, and takes a coupon's percent
 * off the cart amount only. order-payment reuses those totals, copies every cart line into an
 * order row under one shared OrderId and then empties the cart, so make-payment can later set
 * PaymentStatus on all rows of that order.
 */
package stubserver.routes;

import stubserver.Store;
import stubserver.StubServer;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stub-server routes of EcommerceInterface (viewModel/ecommerce/interfaces): the centre's shop.
 * Stores, categories, products (one row per variant), delivery slots, coupons and the members'
 * addresses come from seed/shop.json ("shop*" tables); carts, orders, subscriptions and order
 * disputes are kept per member. Totals are computed from the rows. Online payment is not rebuilt:
 * an order to be paid online answers Pg "1" and stays pending (PD) until make-payment reports it
 * paid (PI) or failed (FL). An order's SlotDate is its delivery date; DeliveryDate stays empty until
 * it is delivered.
 */
public final class EcommerceRoutes {

    private static final int PAGE_SIZE = 10;
    private static final String CURRENCY = "\u20b9";

    private EcommerceRoutes() {
    }

    public static void register(final StubServer server) {
        server.route("ecommerce/stores-list/", request -> {
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> store : Store.table("shopStores")) {
                stores.add(pick(store, "StoreId", "StoreName", "StoreLogo", "StoreCoverPic", "TagLine", "City"));
            }
            return StubServer.ok("Stores", server.served(map("StoresList", stores)));
        });

        server.route("ecommerce/store-details/", request -> {
            Map<String, Object> store = Store.first("shopStores", "StoreId", request.field("StoreId"));
            if (store == null) {
                return StubServer.error("Store not found");
            }
            return StubServer.ok("Store details", server.served(pick(store, "StoreLogo", "StoreName", "TagLine", "StoreDescription",
                    "FullAddress", "StoreContactNo", "StoreLandlineNo", "StoreEmail", "SocialLinks")));
        });

        server.route("ecommerce/store-category/", request -> {
            String search = request.field("SearchTerm").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> category : Store.where("shopCategories", "StoreId", request.field("StoreId"))) {
                if (text(category, "CategoryName").toLowerCase(Locale.ROOT).contains(search)) {
                    found.add(pick(category, "CategoryId", "CategoryName", "CategoryImage"));
                }
            }
            Map<String, Object> data = map("TotalCount", String.valueOf(found.size()));
            data.put("CategoryList", page(found, request.field("PageNo")));
            return StubServer.ok("Categories", server.served(data));
        });

        server.route("ecommerce/product-list/", request -> {
            List<Map<String, Object>> found = new ArrayList<>();
            String search = request.field("ProductSearch").toLowerCase(Locale.ROOT);
            List<String> sizes = ids(request.field("SizeId"));
            List<String> colors = ids(request.field("ColorId"));
            for (Map<String, Object> product : Store.table("shopProducts")) {
                double price = number(text(product, "Discount"));
                if (matches(product, "StoreId", request.field("StoreId"))
                        && matches(product, "CategoryId", request.field("ProductCategoryId"))
                        && text(product, "ProductName").toLowerCase(Locale.ROOT).contains(search)
                        && (sizes.isEmpty() || sizes.contains(text(product, "SizeId")))
                        && (colors.isEmpty() || colors.contains(text(product, "ColorId")))
                        && (request.field("MinPrice").isEmpty() || price >= number(request.field("MinPrice")))
                        && (request.field("MaxPrice").isEmpty() || price <= number(request.field("MaxPrice")))) {
                    found.add(productRow(product, request.field("CustomerUserId")));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> category = Store.first("shopCategories", "CategoryId", request.field("ProductCategoryId"));
            data.put("CategoryName", category == null ? "" : category.get("CategoryName"));
            data.put("TotalCartCount", String.valueOf(cart(request.field("CustomerUserId")).size()));
            data.put("TotalCount", String.valueOf(found.size()));
            data.put("Products", page(found, request.field("PageNo")));
            return StubServer.ok("Products", server.served(data));
        });

        server.route("ecommerce/filter-products/", request -> {
            double min = Double.MAX_VALUE;
            double max = 0;
            List<Map<String, Object>> stores = new ArrayList<>();
            for (Map<String, Object> store : Store.table("shopStores")) {
                if (!matches(store, "StoreId", request.field("StoreId"))) {
                    continue;
                }
                List<Map<String, Object>> categories = new ArrayList<>();
                for (Map<String, Object> category : Store.where("shopCategories", "StoreId", text(store, "StoreId"))) {
                    Map<String, Map<String, Object>> sizes = new LinkedHashMap<>();
                    Map<String, Map<String, Object>> colors = new LinkedHashMap<>();
                    for (Map<String, Object> product : Store.where("shopProducts", "CategoryId", text(category, "CategoryId"))) {
                        double price = number(text(product, "Discount"));
                        min = Math.min(min, price);
                        max = Math.max(max, price);
                        if (!text(product, "SizeId").isEmpty()) {
                            sizes.put(text(product, "SizeId"), map2("SizeId", product.get("SizeId"), "SizeName", product.get("Size")));
                        }
                        if (!text(product, "ColorId").isEmpty()) {
                            colors.put(text(product, "ColorId"), map2("ColorId", product.get("ColorId"), "ColorName", product.get("Color")));
                        }
                    }
                    Map<String, Object> row = pick(category, "CategoryId", "CategoryName");
                    row.put("CategorySizeVariant", new ArrayList<>(sizes.values()));
                    row.put("CategoryColorVariant", new ArrayList<>(colors.values()));
                    categories.add(row);
                }
                Map<String, Object> row = pick(store, "StoreId", "StoreName");
                row.put("StoreCategories", categories);
                stores.add(row);
            }
            Map<String, Object> data = map("MinPrice", amount(min == Double.MAX_VALUE ? 0 : min));
            data.put("MaxPrice", amount(max));
            data.put("FilterList", stores);
            return StubServer.ok("Filters", data);
        });

        server.route("ecommerce/product-details/", request -> {
            Map<String, Object> product = variant(request.field("ProductId"), request.field("ProductVarientId"));
            if (product == null) {
                return StubServer.error("Product not found");
            }
            Map<String, Object> data = pick(product, "ProductName", "ProductType", "Price", "Color", "Size", "ShowVariant", "StoreId",
                    "ShortDescription", "LongDescription", "Protein", "Calories", "Fats", "Fiber", "Carbs", "BCAA", "EAA", "KCL", "GlutamicAcid");
            Map<String, Object> store = Store.first("shopStores", "StoreId", text(product, "StoreId"));
            Map<String, Object> category = Store.first("shopCategories", "CategoryId", text(product, "CategoryId"));
            data.put("CategoryName", category == null ? "" : category.get("CategoryName"));
            data.put("StoreName", store == null ? "" : store.get("StoreName"));
            data.put("CurrencyUnicode", CURRENCY);
            data.put("DiscountedPrice", product.get("Discount"));
            data.put("StoreQuantity", product.get("StockQuantity"));
            data.put("IsProductVerified", deliverable(product, request.field("PinCode")) ? "1" : "0");
            data.put("TotalCartCount", String.valueOf(cart(request.field("CustomerUserId")).size()));
            data.put("ProductMedia", Arrays.asList(map2("ProductImg", product.get("ProductImage"), "ProductVideo", "")));
            List<Map<String, Object>> colors = new ArrayList<>();
            List<Map<String, Object>> sizes = new ArrayList<>();
            for (Map<String, Object> other : Store.where("shopProducts", "ProductId", text(product, "ProductId"))) {
                if (!text(other, "Color").isEmpty()) {
                    colors.add(map2("Color", other.get("Color"), "VarientId", other.get("ProductVarientId")));
                }
                if (!text(other, "Size").isEmpty()) {
                    sizes.add(map2("Size", other.get("Size"), "VarientId", other.get("ProductVarientId")));
                }
            }
            data.put("ColorVarients", colors);
            data.put("SizeVarients", sizes);
            return StubServer.ok("Product details", server.served(data));
        });

        server.route("ecommerce/product-pincode-verification/", request -> {
            Map<String, Object> product = variant(request.field("ProductId"), request.field("ProductVariantId"));
            if (product == null) {
                return StubServer.error("Product not found");
            }
            return StubServer.ok("Pincode verification",
                    map("ProductVerificationStatus", deliverable(product, request.field("PinCode")) ? "1" : "0"));
        });

        server.route("ecommerce/add-cart/", request -> {
            String member = request.field("CustomerUserId");
            Map<String, Object> product = variant(request.field("ProductId"), request.field("ProductVariantId"));
            int quantity = (int) number(request.field("Quantity"));
            if (product == null || quantity < 1) {
                return StubServer.error("Product not available");
            }
            if (quantity > number(text(product, "StockQuantity"))) {
                return StubServer.error("Only " + text(product, "StockQuantity") + " in stock");
            }
            Map<String, Object> row = Store.first("shopCarts", "CartId", request.field("CartId"));
            if (row == null) {
                for (Map<String, Object> item : cart(member)) {
                    if (text(item, "ProductVariantId").equals(text(product, "ProductVarientId"))) {
                        row = item;
                    }
                }
            }
            if (row == null) {
                row = Store.insert("shopCarts", map("CartId", String.valueOf(nextId("shopCarts", "CartId"))));
                row.put("CustomerUserId", member);
                row.put("ProductId", product.get("ProductId"));
                row.put("ProductVariantId", product.get("ProductVarientId"));
            }
            row.put("Quantity", String.valueOf(quantity));
            return StubServer.ok("Cart updated", map("TotalCartCount", String.valueOf(cart(member).size())));
        });

        server.route("ecommerce/delete-cart/", request -> {
            boolean removed = Store.table("shopCarts").removeIf(row -> text(row, "CartId").equals(request.field("CartId"))
                    && text(row, "CustomerUserId").equals(request.field("CustomerUserId")));
            return removed ? StubServer.ok("Product removed from cart", null) : StubServer.error("Cart item not found");
        });

        server.route("ecommerce/clear-cart/", request -> {
            Store.table("shopCarts").removeIf(row -> text(row, "CustomerUserId").equals(request.field("CustomerUserId")));
            return StubServer.ok("Cart cleared", null);
        });

        server.route("ecommerce/cart-list/", request -> {
            Map<String, Object> cart = cartList(request.field("CustomerUserId"), request.field("CouponCode"));
            server.served(cart);
            return cart;
        });

        server.route("ecommerce/address-list/", request -> {
            List<Map<String, Object>> addresses = new ArrayList<>();
            for (Map<String, Object> address : Store.where("shopAddresses", "CustomerUserId", request.field("CustomerUserId"))) {
                Map<String, Object> row = Store.without(address, "CustomerUserId");
                row.put("FullAddress", text(address, "BuildingName") + ", " + text(address, "RoadName") + ", " + text(address, "Locality")
                        + ", " + text(address, "City") + " " + text(address, "Pincode") + ", " + text(address, "State"));
                addresses.add(row);
            }
            return StubServer.ok("Addresses", map("Address", addresses));
        });

        server.route("ecommerce/add-address/", request -> {
            for (String required : new String[]{"BuildingName", "City", "Pincode", "ContactName", "ContactMobileNo"}) {
                if (request.field(required).trim().isEmpty()) {
                    return StubServer.error(required + " is required");
                }
            }
            Map<String, Object> address = Store.first("shopAddresses", "AddressId", request.field("AddressId"));
            if (address == null) {
                address = Store.insert("shopAddresses", map("AddressId", String.valueOf(nextId("shopAddresses", "AddressId"))));
            }
            for (String field : new String[]{"CustomerUserId", "AddressType", "BuildingName", "RoadName", "Locality", "City", "Pincode",
                    "State", "Country", "ContactName", "ContactMobileNo"}) {
                address.put(field, request.field(field));
            }
            return StubServer.ok("Address saved", map("AddressId", address.get("AddressId")));
        });

        server.route("ecommerce/delete-address/", request -> {
            boolean removed = Store.table("shopAddresses").removeIf(row -> text(row, "AddressId").equals(request.field("AddressId")));
            return removed ? StubServer.ok("Address deleted", null) : StubServer.error("Address not found");
        });

        server.route("ecommerce/order-payment/", request -> {
            String member = request.field("CustomerUserId");
            if (cart(member).isEmpty()) {
                return StubServer.error("Your cart is empty");
            }
            if (Store.first("shopAddresses", "AddressId", request.field("AddressId")) == null) {
                return StubServer.error("Select a delivery address");
            }
            Map<String, Object> totals = cartList(member, request.field("CouponCode"));
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) totals.get("data");
            String orderId = String.valueOf(nextId("shopOrders", "OrderId"));
            boolean online = request.field("PaymentType").equalsIgnoreCase("ONLINE");
            List<String> slotStores = ids(request.field("StoreId"));
            List<String> slotDates = ids(request.field("SlotDate"));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) data.get("CartList");
            for (Map<String, Object> item : items) {
                Map<String, Object> order = new LinkedHashMap<>(item);
                order.put("OrderId", orderId);
                order.put("CustomerUserId", member);
                order.put("AddressId", request.field("AddressId"));
                order.put("PaymentStatus", "PD");
                order.put("DeliveryStatus", "Pending");
                order.put("OrderDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)));
                order.put("OrderDay", LocalDate.now().toString());
                int at = slotStores.indexOf(text(item, "ProductStoreId"));
                String date = at >= 0 && at < slotDates.size() ? slotDates.get(at) : LocalDate.now().plusDays(1).toString();
                order.put("DeliveryDate", "");
                order.put("SlotDate", date);
                order.put("CartNote", request.field("CartNote"));
                Store.insert("shopOrders", order);
            }
            Store.table("shopCarts").removeIf(row -> text(row, "CustomerUserId").equals(member));
            return StubServer.ok("Order placed", payment(online, orderId, text(data, "TotalPrice"), false));
        });

        // The app reports "1" for a payment the gateway confirmed (PI, paid); anything else failed.
        server.route("ecommerce/make-payment/", request -> {
            String status = request.field("PaymentStatus").equals("1") ? "PI" : "FL";
            for (Map<String, Object> order : Store.where("shopOrders", "OrderId", request.field("OrderId"))) {
                order.put("PaymentStatus", status);
                order.put("TransactionId", request.field("TransactionId"));
            }
            return StubServer.ok("Payment status saved", map("PaymentStatus", status));
        });

        server.route("ecommerce/order-history-list/", request -> {
            String search = request.field("ProductSearch").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            LinkedHashSet<String> statuses = new LinkedHashSet<>();
            for (Map<String, Object> order : Store.where("shopOrders", "CustomerUserId", request.field("CustomerUserId"))) {
                statuses.add(text(order, "DeliveryStatus"));
                if (text(order, "ProductName").toLowerCase(Locale.ROOT).contains(search)
                        && matches(order, "DeliveryStatus", request.field("DeliveryStatus"))
                        && matches(order, "OrderDay", request.field("OrderDate"))
                        && matches(order, "SlotDate", request.field("SlotDate"))
                        && matches(order, "ProductStoreId", request.field("StoreId"))) {
                    found.add(Store.without(order, "OrderDay", "CustomerUserId"));
                }
            }
            Map<String, Object> data = map("TotalCount", String.valueOf(found.size()));
            data.put("DeliveryStatus", new ArrayList<>(statuses));
            data.put("OrderHistory", page(found, request.field("PageNo")));
            return StubServer.ok("Orders", server.served(data));
        });

        server.route("ecommerce/reschedule-delivery-dates/", request -> {
            LocalDate start;
            LocalDate end;
            try {
                start = LocalDate.parse(request.field("SkipStartDate"));
                end = LocalDate.parse(request.field("SkipEndDate"));
            } catch (RuntimeException e) {
                return StubServer.error("Select the dates to pause");
            }
            int days = (int) number(request.field("SkipDays"));
            int moved = 0;
            for (Map<String, Object> order : Store.where("shopOrders", "CustomerUserId", request.field("CustomerUserId"))) {
                LocalDate date = LocalDate.parse(text(order, "SlotDate"));
                if (!date.isBefore(start) && text(order, "DeliveryDate").isEmpty()) {
                    order.put("SlotDate", date.plusDays(days).toString());
                    moved++;
                }
            }
            return StubServer.ok(moved + " deliveries moved after " + end, null);
        });

        server.route("ecommerce/raise-order-dispute/", request -> {
            List<Map<String, Object>> orders = Store.where("shopOrders", "OrderId", request.field("OrderId"));
            if (orders.isEmpty()) {
                return StubServer.error("Order not found");
            }
            Map<String, Object> dispute = new LinkedHashMap<>(request.fields);
            Store.insert("shopDisputes", dispute);
            if (request.field("DisputeType").equalsIgnoreCase("SKIP")) {
                for (Map<String, Object> order : orders) {
                    if (matches(order, "ProductId", request.field("ProductId"))) {
                        order.put("DeliveryStatus", "Skipped");
                    }
                }
            }
            return StubServer.ok("Your request has been sent", null);
        });

        server.route("ecommerce/subscription-delivery-slot/", request -> {
            List<Map<String, Object>> days = new ArrayList<>();
            for (String day : new String[]{"MONDAY", "TUESDAY", "WEDNESDAY", "THURSDAY", "FRIDAY", "SATURDAY", "SUNDAY"}) {
                List<Map<String, Object>> slots = new ArrayList<>();
                for (Map<String, Object> slot : Store.where("shopSlots", "StoreId", request.field("StoreId"))) {
                    slots.add(pick(slot, "SlotId", "SlotStartTime", "SlotEndTime"));
                }
                Map<String, Object> row = map("SlotDay", day);
                row.put("Slots", slots);
                days.add(row);
            }
            Map<String, Object> data = map("DeliverySlot", days);
            data.put("TotalSlotSelect", "1");
            return StubServer.ok("Subscription slots", data);
        });

        server.route("ecommerce/get-multiple-subscription-discount-price-with-coupon/", request -> {
            Map<String, Object> coupon = Store.first("shopCoupons", "CouponCode", request.field("CouponCode"));
            List<String> productIds = ids(request.field("ProductId"));
            List<String> variantIds = ids(request.field("ProductVarientId"));
            List<Map<String, Object>> products = new ArrayList<>();
            for (int i = 0; i < variantIds.size(); i++) {
                Map<String, Object> product = variant(i < productIds.size() ? productIds.get(i) : "", variantIds.get(i));
                if (product == null) {
                    continue;
                }
                Map<String, Object> row = productRow(product, request.field("CustomerUserId"));
                if (coupon != null) {
                    row.put("Discount", amount(number(text(product, "Discount")) * (100 - number(text(coupon, "Percent"))) / 100));
                }
                row.put("CouponCodeApplied", coupon == null ? "0" : "1");
                row.put("CouponText", coupon == null ? "Invalid coupon code" : text(coupon, "Percent") + "% off applied");
                products.add(row);
            }
            Map<String, Object> data = map("Products", products);
            data.put("TotalCount", String.valueOf(products.size()));
            return StubServer.ok("Subscription prices", server.served(data));
        });

        StubServer.Handler subscribe = request -> {
            if (Store.first("shopAddresses", "AddressId", request.field("AddressId")) == null) {
                return StubServer.error("Select a delivery address");
            }
            if (request.field("SlotId").isEmpty() || request.field("StartDate").isEmpty()) {
                return StubServer.error("Select a delivery slot and a start date");
            }
            String orderId = String.valueOf(nextId("shopSubscriptions", "OrderId"));
            Map<String, Object> subscription = new LinkedHashMap<>(request.fields);
            subscription.put("OrderId", orderId);
            boolean online = request.field("PaymentType").equalsIgnoreCase("ONLINE");
            subscription.put("PaymentStatus", "PD");
            Store.insert("shopSubscriptions", subscription);
            return StubServer.ok("Subscription created", payment(online, orderId, request.field("TotalPrice"), true));
        };
        server.route("ecommerce/subscription-order-payment/", subscribe);
        server.route("ecommerce/multiple-subscription-order-payment/", subscribe);
        server.route("ecommerce/ps-multiple-subscription-order-payment/", subscribe);

        server.route("ecommerce/subscription-make-payment/", request -> {
            Map<String, Object> subscription = Store.first("shopSubscriptions", "OrderId", request.field("OrderId"));
            if (subscription == null) {
                return StubServer.error("Subscription not found");
            }
            String status = request.field("PaymentStatus").equals("1") ? "PI" : "FL";
            subscription.put("PaymentStatus", status);
            return StubServer.ok("Payment status saved", map("PaymentStatus", status));
        });
    }

    /** The member's cart with its charges and totals, as the cart-list envelope. */
    private static Map<String, Object> cartList(String member, String couponCode) {
        List<Map<String, Object>> items = new ArrayList<>();
        LinkedHashSet<String> storeIds = new LinkedHashSet<>();
        double amount = 0;
        for (Map<String, Object> row : cart(member)) {
            Map<String, Object> product = variant(text(row, "ProductId"), text(row, "ProductVariantId"));
            if (product == null) {
                continue;
            }
            int quantity = (int) number(text(row, "Quantity"));
            double total = quantity * number(text(product, "Discount"));
            amount += total;
            storeIds.add(text(product, "StoreId"));
            Map<String, Object> store = Store.first("shopStores", "StoreId", text(product, "StoreId"));
            Map<String, Object> category = Store.first("shopCategories", "CategoryId", text(product, "CategoryId"));
            Map<String, Object> item = pick(row, "CartId", "ProductId", "ProductVariantId", "Quantity");
            item.put("ProductStoreId", product.get("StoreId"));
            item.put("ProductStoreName", store == null ? "" : store.get("StoreName"));
            item.put("ProductName", product.get("ProductName"));
            item.put("ProductVariantImg", product.get("ProductImage"));
            item.put("ProductCategoryName", category == null ? "" : category.get("CategoryName"));
            item.put("ProductVariantSizeName", product.get("Size"));
            item.put("ProductVariantColorName", product.get("Color"));
            item.put("CurrencyUnicode", CURRENCY);
            item.put("TotalPrice", amount(total));
            item.put("StockQuantity", product.get("StockQuantity"));
            items.add(item);
        }
        double delivery = 0;
        double packaging = 0;
        double gst = 0;
        List<Map<String, Object>> deliverySlots = new ArrayList<>();
        for (String storeId : storeIds) {
            Map<String, Object> store = Store.first("shopStores", "StoreId", storeId);
            double storeAmount = 0;
            for (Map<String, Object> item : items) {
                if (text(item, "ProductStoreId").equals(storeId)) {
                    storeAmount += number(text(item, "TotalPrice"));
                }
            }
            delivery += number(text(store, "DeliveryCharges"));
            packaging += number(text(store, "PackagingCharges"));
            gst += storeAmount * number(text(store, "GstPercent")) / 100;
            List<Map<String, Object>> slots = new ArrayList<>();
            for (int day = 1; day <= 2; day++) {
                LocalDate date = LocalDate.now().plusDays(day);
                for (Map<String, Object> slot : Store.where("shopSlots", "StoreId", storeId)) {
                    Map<String, Object> row = pick(slot, "SlotId", "SlotName", "SlotStartTime", "SlotEndTime");
                    row.put("SlotDate", date.toString());
                    row.put("SlotDay", date.getDayOfWeek().toString());
                    slots.add(row);
                }
            }
            Map<String, Object> slotRow = map("StoreId", storeId);
            slotRow.put("StoreName", store.get("StoreName"));
            slotRow.put("Slots", slots);
            deliverySlots.add(slotRow);
        }
        Map<String, Object> coupon = couponCode.isEmpty() ? null : Store.first("shopCoupons", "CouponCode", couponCode);
        double discount = coupon == null ? 0 : amount * number(text(coupon, "Percent")) / 100;
        Map<String, Object> data = map("CartList", items);
        data.put("CurrencyUnicode", CURRENCY);
        data.put("TotalCartCount", String.valueOf(items.size()));
        data.put("ExtraCharges", "0");
        data.put("PackagingCharges", amount(packaging));
        data.put("DeliveryCharges", amount(delivery));
        data.put("GstAmount", amount(gst));
        data.put("GstLabel", "GST");
        data.put("IsCouponValid", coupon == null ? "0" : "1");
        data.put("CouponCode", couponCode);
        data.put("CouponCodeId", coupon == null ? "" : coupon.get("CouponCodeId"));
        data.put("CartAmount", amount(amount));
        data.put("DiscountedAmount", amount(discount));
        data.put("TotalPrice", amount(amount - discount + delivery + packaging + gst));
        data.put("DeliverySlot", deliverySlots);
        return StubServer.ok("Cart", data);
    }

    /** The answer to an order or subscription: Pg "1" asks the app to pay online. */
    private static Map<String, Object> payment(boolean online, String orderId, String total, boolean subscription) {
        Map<String, Object> data = map("Pg", online ? "1" : "0");
        data.put("GatewayName", online ? "RAZORPAY" : "");
        data.put("GatewayKey", online ? "rzp_stand_in" : "");
        data.put("TransactionId", online ? "txn_" + orderId : "");
        data.put("TransactionNo", online ? "T" + orderId : "");
        data.put("TotalPrice", total);
        data.put("OrderId", orderId);
        data.put("CurrencyName", "INR");
        if (subscription) {
            data.put("CurrencyUnicode", CURRENCY);
        }
        return data;
    }

    private static Map<String, Object> productRow(Map<String, Object> product, String member) {
        Map<String, Object> row = pick(product, "ProductId", "ProductVarientId", "StoreId", "ProductImage", "ProductType", "ProductName",
                "Size", "Color", "ShowVariant", "Discount", "Price");
        Map<String, Object> category = Store.first("shopCategories", "CategoryId", text(product, "CategoryId"));
        row.put("ProductCategoryName", category == null ? "" : category.get("CategoryName"));
        row.put("CurrencyUnicode", CURRENCY);
        String cartId = "";
        String quantity = "0";
        for (Map<String, Object> item : cart(member)) {
            if (text(item, "ProductVariantId").equals(text(product, "ProductVarientId"))) {
                cartId = text(item, "CartId");
                quantity = text(item, "Quantity");
            }
        }
        row.put("CartId", cartId);
        row.put("ProductQuantity", quantity);
        row.put("CouponCodeApplied", "0");
        row.put("CouponText", "");
        return row;
    }

    private static List<Map<String, Object>> cart(String member) {
        return Store.where("shopCarts", "CustomerUserId", member);
    }

    private static Map<String, Object> variant(String productId, String variantId) {
        for (Map<String, Object> product : Store.where("shopProducts", "ProductVarientId", variantId)) {
            if (productId.isEmpty() || text(product, "ProductId").equals(productId)) {
                return product;
            }
        }
        return variantId.isEmpty() ? Store.first("shopProducts", "ProductId", productId) : null;
    }

    /** A product reaches a pincode its store delivers to; an empty pincode is not checked. */
    private static boolean deliverable(Map<String, Object> product, String pincode) {
        Map<String, Object> store = Store.first("shopStores", "StoreId", text(product, "StoreId"));
        return pincode.isEmpty() || (store != null && ids(text(store, "Pincodes")).contains(pincode));
    }

    /** An empty filter matches every row. */
    private static boolean matches(Map<String, Object> row, String field, String wanted) {
        return wanted.isEmpty() || wanted.equals(text(row, field));
    }

    private static List<Map<String, Object>> page(List<Map<String, Object>> rows, String pageNo) {
        int page = Math.max(1, (int) number(pageNo));
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static int nextId(String table, String field) {
        int max = 0;
        for (Map<String, Object> row : Store.table(table)) {
            max = Math.max(max, (int) number(text(row, field)));
        }
        return max + 1;
    }

    private static List<String> ids(String commaSeparated) {
        List<String> ids = new ArrayList<>();
        for (String id : commaSeparated.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String text(Map<String, Object> row, String field) {
        String value = row == null ? null : Store.text(row.get(field));
        return value == null ? "" : value;
    }

    private static double number(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String amount(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.format(Locale.ROOT, "%.2f", value);
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> picked = new LinkedHashMap<>();
        for (String field : fields) {
            picked.put(field, row.get(field));
        }
        return picked;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> map2(String key1, Object value1, String key2, Object value2) {
        Map<String, Object> map = map(key1, value1);
        map.put(key2, value2);
        return map;
    }
}
