// Stand-in only: the Google Play store behind the BillingClient stand-in (Google Play Billing is not
// served here). Its products come from catalogue.json beside this file. It holds no purchase and no
// history until a test calls recordPurchase: nothing else, no setting and no default, adds one.
package com.android.billingclient.api;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class FakePlayStore {

    private static final class Record {
        final String productId;
        final String productType;
        final String purchaseToken;
        boolean acknowledged;
        // Set by recordPurchase until a purchase flow for the product hands the purchase over
        boolean awaitingFlow = true;

        Record(String productId, String productType, String purchaseToken) {
            this.productId = productId;
            this.productType = productType;
            this.purchaseToken = purchaseToken;
        }

        Purchase toPurchase() {
            return new Purchase(productId, purchaseToken, acknowledged);
        }
    }

    private static final List<Record> owned = new ArrayList<>();
    private static final List<Record> history = new ArrayList<>();
    private static List<ProductDetails> catalogue;
    private static int tokenCount;

    private FakePlayStore() {
    }

    /**
     * Test hook: records that the user paid for productId (a catalogue product). The next purchase
     * flow for it ends OK with this PURCHASED, unacknowledged purchase, and queries return it (and
     * its history record) from now on, until it is consumed or reset() is called.
     */
    public static synchronized Purchase recordPurchase(String productId) {
        ProductDetails details = find(productId, null);
        if (details == null) {
            throw new IllegalArgumentException("Not in the catalogue: " + productId);
        }
        Record record = new Record(productId, details.productType, "token-" + productId + "-" + (++tokenCount));
        owned.add(record);
        history.add(record);
        return record.toPurchase();
    }

    /** Test hook: forgets every recorded purchase and its history. */
    public static synchronized void reset() {
        owned.clear();
        history.clear();
    }

    static synchronized Purchase deliver(String productId) {
        for (Record record : owned) {
            if (record.productId.equals(productId) && record.awaitingFlow) {
                record.awaitingFlow = false;
                return record.toPurchase();
            }
        }
        return null;
    }

    static synchronized boolean owns(String productId) {
        for (Record record : owned) {
            if (record.productId.equals(productId)) {
                return true;
            }
        }
        return false;
    }

    static synchronized List<Purchase> purchases(String productType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Record record : owned) {
            if (record.productType.equals(productType)) {
                purchases.add(record.toPurchase());
            }
        }
        return purchases;
    }

    static synchronized List<PurchaseHistoryRecord> history(String productType) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        for (Record record : history) {
            if (record.productType.equals(productType)) {
                records.add(new PurchaseHistoryRecord());
            }
        }
        return records;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Record record : owned) {
            if (record.purchaseToken.equals(purchaseToken)) {
                record.acknowledged = true;
                return true;
            }
        }
        return false;
    }

    static synchronized boolean consume(String purchaseToken) {
        return owned.removeIf(record -> record.purchaseToken.equals(purchaseToken));
    }

    static synchronized List<ProductDetails> productDetails(List<QueryProductDetailsParams.Product> products) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : products) {
            ProductDetails details = find(product.productId, product.productType);
            if (details != null) {
                found.add(details);
            }
        }
        return found;
    }

    /** The catalogue product with that id (and type, unless null). */
    private static ProductDetails find(String productId, String productType) {
        if (catalogue == null) {
            try (Reader reader = new InputStreamReader(openCatalogue(), StandardCharsets.UTF_8)) {
                catalogue = new Gson().fromJson(JsonParser.parseReader(reader).getAsJsonObject().get("products"),
                        new TypeToken<List<ProductDetails>>() {}.getType());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ProductDetails details : catalogue) {
            if (details.getProductId().equals(productId) && (productType == null || details.productType.equals(productType))) {
                return details;
            }
        }
        return null;
    }

    // From the class path when the build copies it there, else from the source tree (the working
    // directory of a build is the project's root)
    private static InputStream openCatalogue() throws IOException {
        InputStream in = FakePlayStore.class.getResourceAsStream("catalogue.json");
        return in != null ? in
                : new FileInputStream(new File(System.getProperty("user.dir"), "stubs/com/android/billingclient/api/catalogue.json"));
    }
}
