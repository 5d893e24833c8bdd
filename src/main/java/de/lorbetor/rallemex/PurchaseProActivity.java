/*
 * Lets the user upgrade the app through in-app billing, with the offer shown only once a Google
 * account ID and a license-server connection are both in place. onCreate hides the SKU list and
 * starts billing setup. Once setup succeeds, the inventory query records any owned upgrade SKU in
 * the shared SKU provider and in preferences, then builds the list of SKUs to offer. onStart
 * separately asks for a Google account and checks the license, and the list appears only after
 * both callbacks have run favourably. Tapping a paid SKU launches the purchase flow with a fresh
 * payload; purchases carrying an unknown payload are consumed and their SKU applied only after the
 * license server confirms that payload.
 */
package de.lorbetor.rallemex;

import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.AccountPicker;

import de.lorbetor.libwgsoftnativemotoscan.NativeLibRalleMex;
import de.lorbetor.rallemex.adapter.SkuListAdapter;

import shared.lib.log.Logger;
import shared.lib.license.LicenseChecker;
import shared.lib.license.MotoScanBmwSkuProvider;
import shared.lib.license.billing.BillingHelper;
import shared.lib.license.billing.BillingResult;
import shared.lib.license.billing.Inventory;
import shared.lib.license.billing.Purchase;
import shared.lib.license.billing.SkuDetails;

import java.io.IOException;
import java.util.ArrayList;

public class PurchaseProActivity extends AppCompatActivity {

    /**
     * Set true only after a purchase passes the payload comparison in purchaseListener.
     */
    boolean purchaseCompleted;
    ProgressDialog progressDialog;
    private boolean connectedToLicenseServer;
    private TextView upgradeTextView;
    private TextView connectionAlertView;
    private ListView skuListView;
    /**
     * Set in onDestroy so showAlert can skip building a dialog for an activity that is already
     * gone.
     */
    private boolean destroyed = false;
    // The helper object
    BillingHelper iabHelper;
    /**
     * Details of the SKUs to offer, filled by the inventory listener; null until the first
     * successful query, which keeps updateSkuList from rebuilding the list.
     */
    private ArrayList<SkuDetails> skuDetails;

    /**
     * Both stay empty until an account ID is delivered, so the length check in the listeners fails
     * until then; they are also sent with every saved purchase.
     */
    private String googleId = "";
    private String googleEmail = "";

    /**
     * SKU IDs from the provider, passed to the inventory query and searched there for an owned
     * upgrade.
     */
    private ArrayList<String> skuIds;
    private ArrayList<String> subscriptionSkuIds;

    private boolean premiumAtStart;
    private SharedPreferences preferences;
    /**
     * Payload of the purchase started in this session; regenerated on every paid-item click and
     * compared against each purchase's developer payload.
     */
    private String payload = "";
    /**
     * SKU waiting for the license server's payload verdict; set by verifyPurchase, then read and
     * cleared by payloadListener.
     */
    private String pendingSku;
    LicenseChecker.GoogleIdListener googleAccountListener = new LicenseChecker.GoogleIdListener() {
        @Override
        public void onGoogleIdReceived(String id, String email) {
            googleId = id;
            googleEmail = email;
            Logger.d("PurchaseProActivity", "GoogleID=" + googleId);
            // Shows the list only when the ID is exactly 21 characters and the license server was
            // reached. licenseListener applies the same test, so whichever callback arrives second
            // reveals the UI. For example, if the license check reports connected while no ID has
            // arrived yet, nothing shows; when a 21-character ID arrives later, the flag is
            // already true and the list appears.
            if (googleId != null && googleId.length() == 21 && connectedToLicenseServer) {
                skuListView.setVisibility(View.VISIBLE);
                upgradeTextView.setVisibility(View.VISIBLE);
                connectionAlertView.setVisibility(View.GONE);
            }
        }


    };
    LicenseChecker.LicenseListener licenseListener = new LicenseChecker.LicenseListener() {
        @Override
        public void onLicenseChecked(boolean connected) {
           connectedToLicenseServer = connected;
            if (googleId != null && googleId.length() == 21 && connectedToLicenseServer) {
                skuListView.setVisibility(View.VISIBLE);
                upgradeTextView.setVisibility(View.VISIBLE);
                connectionAlertView.setVisibility(View.GONE);
            }
            // A failed check puts the no-connection text into the alert view and shows it; it does
            // not hide a list that is already visible.
            if (!connected) {
                Logger.d("PurchaseProActivity", "No connection to lic server");
                connectionAlertView.setText(R.string.tx_connection_no_connection_to_lic_server);
                connectionAlertView.setVisibility(View.VISIBLE);
            }
        }
    };



    private Inventory inventory;
    // Listener that's called when we finish querying the items and subscriptions we own
    BillingHelper.QueryInventoryListener inventoryListener = new BillingHelper.QueryInventoryListener() {
        @Override
        public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
            Log.d("PurchaseProActivity", "Query inventory finished.");
            Logger.d("PurchaseProActivity", "Query inventory finished.");

            // Stored before the disposal and failure checks, so the field is updated even when the
            // rest of the handler returns early.
            PurchaseProActivity.this.inventory = inventory;
            // Have we been disposed of in the meantime? If so, quit.
            if (iabHelper == null) {
                dismissProgress();
                return;
            }
            // Is it a failure?
            if (result.isFailure()) {
                dismissProgress();
                // Separates a missing network from other failures, so the user gets the localized
                // connectivity hint instead of the raw billing result.
                if (!MotoScanBmwSkuProvider.getInstance().isConnected(PurchaseProActivity.this)) {
                    showError(getString(R.string.tx_purchase_check_internet_connection));
                } else {
                    showError("Failed to query inventory: " + result);
                }
                return;
            }

            Log.d("PurchaseProActivity", "Query inventory was successful.");
            Logger.d("PurchaseProActivity", "Query inventory was successful.");
            boolean isPremium = premiumAtStart;


            // check for pro upgrade
            String purchasedSku = MotoScanBmwSkuProvider.getInstance().findPurchasedSku(inventory, skuIds);
            // Only a purchase that verifyPurchase accepts at once is applied here; any other
            // payload is handed to the license server and applied later by payloadListener.
            Purchase purchase = inventory.getPurchase(purchasedSku);
            if (purchase != null && verifyPurchase(purchase)) {
                MotoScanBmwSkuProvider.getInstance().setCurrentSku(purchasedSku);
                saveCurrentSku();
            }
            // The SKUs offered depend on the current SKU, so this runs after any owned SKU has
            // been applied, and only SKUs with details in the inventory are listed. Example: three
            // SKUs returned with details for two gives the Lite row plus two rows.
            ArrayList<String> skus = MotoScanBmwSkuProvider.getInstance().getSkus(MotoScanBmwSkuProvider.getInstance().getCurrentSku());
            skuDetails = new ArrayList<SkuDetails>();
            for (String sku : skus) {
                if (inventory.hasDetails(sku)) {
                    SkuDetails skuJson = inventory.getSkuDetails(sku);

                    if (skuJson != null) {
                        skuDetails.add(skuJson);
                        Log.d("PurchaseProActivity", "SKU Json: " + skuJson.toString());
                        Logger.d("PurchaseProActivity", "SKU Json: " + skuJson.toString());
                    }
                }
            }

            Log.d("PurchaseProActivity", "Current SKU: " + MotoScanBmwSkuProvider.getInstance().getCurrentSku());
            Logger.d("PurchaseProActivity", "Current SKU: " + MotoScanBmwSkuProvider.getInstance().getCurrentSku());
            updateSkuList();

            // The dialog is dismissed on every exit path of this listener, including both early
            // returns.
            dismissProgress();

            Log.d("PurchaseProActivity", "Initial inventory query finished; enabling main UI.");
            Logger.d("PurchaseProActivity", "Initial inventory query finished; enabling main UI.");

        }
    };

    /**
     * Sends the raw purchase data with the account ID and email to the license server;
     * saveResultListener only logs the result code it gets back.
     */
    private void savePurchase(Purchase purchase) {
        LicenseChecker checker = new LicenseChecker(this);
        checker.savePurchase(googleId, googleEmail, purchase.getPurchaseData(), saveResultListener);
    }


    LicenseChecker.PayloadCheckListener payloadListener = new LicenseChecker.PayloadCheckListener() {
        @Override
        public void onPayloadChecked(boolean valid) {
            Logger.d("PurchaseProActivity", "Payload check result: " + valid);
            // The pending SKU is cleared before use so a later callback cannot apply it a second
            // time; the list is rebuilt whether the payload was valid or not.
            String sku = pendingSku;
            pendingSku = null;
            if (valid && sku != null) {
                MotoScanBmwSkuProvider.getInstance().setCurrentSku(sku);
                saveCurrentSku();
            }
            updateSkuList();
        }
    };
    private void pickGoogleAccount() {
        try {
            // Request code 1 routes the chosen account to the branch in onActivityResult that
            // fetches its ID. If no picker exists, the ID stays unset and the SKU list stays
            // hidden.
            Intent intent = AccountPicker.newChooseAccountIntent(null, null, new String[] { "com.google" }, false, null, null, null, null);
            this.startActivityForResult(intent, 1);
        } catch (ActivityNotFoundException e) {
            // no account picker available, continue without a Google account
        }
    }
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Persists the provider's current SKU under the key "sku" in the default preferences; apply
     * writes in the background.
     */
    private void saveCurrentSku() {
        SharedPreferences.Editor ed = preferences.edit();
        ed.putString("sku", MotoScanBmwSkuProvider.getInstance().getCurrentSku());
        ed.apply();
    }

    /**
     * Billing setup and the inventory query are both asynchronous: setup's callback starts the
     * query, and the inventory listener later dismisses the progress dialog shown here.
     */
    private void setupBilling() {
        showProgress();
        // Create the helper
        String base64 = NativeLibRalleMex.a();
        Log.d("PurchaseProActivity", "Creating IAB helper.");
        Logger.d("PurchaseProActivity", "Creating IAB helper.");
        this.iabHelper = new BillingHelper(this, base64);

        // debug logging stays disabled
        this.iabHelper.enableDebugLogging(false);

        // Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d("PurchaseProActivity", "Starting setup.");
        Logger.d("PurchaseProActivity", "Starting setup.");
        this.iabHelper.startSetup(new BillingHelper.SetupFinishedListener() {
            @Override
            public void onIabSetupFinished(BillingResult result) {
                Log.d("PurchaseProActivity", "Setup finished.");
                Logger.d("PurchaseProActivity", "Setup finished.");

                if (!result.isSuccess()) {
                    showError("Problem setting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (iabHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d("PurchaseProActivity", "Setup successful. Querying inventory.");
                Logger.d("PurchaseProActivity", "Setup successful. Querying inventory.");
                try {
                    iabHelper.queryInventoryAsync(true, skuIds, subscriptionSkuIds, inventoryListener);
                } catch (BillingHelper.BillingException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates a new dialog on each call and replaces the field; it is cancelable, so the user can
     * close it while billing work is still pending.
     */
    private void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getText(R.string.bb_str_gen_Please_wait));
        progressDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    void showAlert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        Log.d("PurchaseProActivity", "Showing alert dialog: " + message);
        Logger.d("PurchaseProActivity", "Showing alert dialog: " + message);
        if (!destroyed)
            bld.create().show();
    }

    /**
     * Returns true only when the purchase carries this session's payload. Any other non-null
     * payload consumes the purchase, records its SKU as pending and asks the license server to
     * verify it, then returns false; payloadListener applies the SKU later. A null payload returns
     * false and does nothing else.
     */
    boolean verifyPurchase(Purchase purchase) {
        String payload = purchase.getDeveloperPayload();

        if (payload != null) {
            // payload of the purchase started in this session, nothing to check
            if (this.payload.equals(payload)) return true;

            String sku = purchase.getSku();

            purchase.consume();

            // let the license server check the payload; the SKU is applied once it is confirmed
            pendingSku = sku;
            LicenseChecker checker;
            checker = new LicenseChecker(this);
            checker.verifyPayload(sku, payload, payloadListener);
        }

        return false;
    }


    /**
     * Always refreshes the current-version text. The list itself is rebuilt with a fresh adapter
     * only once skuDetails exists, so a call from payloadListener before the inventory arrives
     * changes just the text.
     */
    public void updateSkuList() {
        TextView currentVersionText = (TextView) findViewById(R.id.textViewCurrentVersion);
        currentVersionText.setText(String.format(getString(R.string.tx_purchase_Current_version), MotoScanBmwSkuProvider.getInstance().getVersionName()));

        // fill the list of available versions
        if (this.skuDetails != null) {
            SkuListAdapter adapter = new SkuListAdapter(this);
            adapter.clear();
            // The free Lite entry is always first. Its fixed SKU "rallemex.lite" is also the one
            // the click handler refuses to buy.
            adapter.add(
                    "RalleMex Lite",
                    MotoScanBmwSkuProvider.getInstance().getPrice(this, "rallemex.lite"),
                    getText(R.string.tx_purchase_price) + ": " + getText(R.string.tx_purchase_price_free),
                    "rallemex.lite"

            );

            // Title and store price come from the inventory details, while the second value comes
            // from the provider's own price lookup for that SKU.
            for (SkuDetails skuInventoryItem : this.skuDetails) {
                adapter.add(
                        skuInventoryItem.getTitle(),
                        MotoScanBmwSkuProvider.getInstance().getPrice(this, skuInventoryItem.getSku()),
                        getText(R.string.tx_purchase_price) + ": " + skuInventoryItem.getPrice(),
                        skuInventoryItem.getSku()
                );


            }

            this.skuListView.setAdapter(adapter);
        }
    }

    // Called when an in-app purchase is finished
    BillingHelper.PurchaseFinishedListener purchaseListener = new BillingHelper.PurchaseFinishedListener() {
        @Override
        public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
            Log.d("PurchaseProActivity", "Purchase finished: " + result + ", purchase: " + purchase);
            Logger.d("PurchaseProActivity", "Purchase finished: " + result + ", purchase: " + purchase);
            // if we were disposed of in the meantime, quit.
            if (iabHelper == null) return;

            if (result.isFailure()) {
                showError("Error purchasing: " + result);
                dismissProgress();
                return;
            }
            // The return value is ignored. For this session's payload the call does nothing
            // further; for any other payload it starts the server check, and the comparison below
            // then shows the error.
            verifyPurchase(purchase);
            if (!payload.equals(purchase.getDeveloperPayload())) {
                showError("Error purchasing. Authenticity verification failed.");
                dismissProgress();
                return;
            }

            Log.d("PurchaseProActivity", "Purchase successful.");
            Logger.d("PurchaseProActivity", "Purchase successful.");
            // Reached only with this session's payload; the purchase goes to the license server,
            // but this listener does not change the current SKU.
            savePurchase(purchase);
            Log.d("PurchaseProActivity", "Purchase is premium upgrade: " + MotoScanBmwSkuProvider.getInstance().getCurrentSku());
            Logger.d("PurchaseProActivity", "Purchase is premium upgrade: " + MotoScanBmwSkuProvider.getInstance().getCurrentSku());
            showAlert(getString(R.string.tx_purchase_msg_Thank_you_for_purchase));
            purchaseCompleted = true;

            dismissProgress();
        }
    };

    LicenseChecker.SavePurchaseListener saveResultListener = new LicenseChecker.SavePurchaseListener() {
        @Override
        public void onSaved(int result) {
            Logger.d("PurchaseProActivity", "Save purchasing result: " + Integer.toString(result));
        }
    };

    /**
     * Logs at error level and prefixes the alert text; showAlert drops the dialog if the activity
     * has been destroyed.
     */
    void showError(String message) {
        Log.e("PurchaseProActivity", "**** ScanMaster Error: " + message);
        showAlert("Error: " + message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1001 makes LicenseChecker request the Google ID; the account picker in this
        // class uses code 1, which is handled further below.
        if (requestCode == 1001) {
            LicenseChecker checker = new LicenseChecker(this);
            checker.requestGoogleId(googleAccountListener);
        }
        // Pass on the activity result to the helper for handling
        if (requestCode == 10001) {
            // 10001 matches the code given to launchPurchaseFlow, and the helper turns the result
            // into a purchaseListener call. Only this code can reach super.onActivityResult.
            if (!this.iabHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled by the billing helper
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("PurchaseProActivity", "onActivityResult handled by IABUtil.");
            }
        }
        // A cancelled picker or any other non-OK result leaves the ID unset, which keeps the list
        // hidden.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            final String authAccount = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
            // getAccountId blocks, so it runs on a background thread, and onPostExecute delivers
            // the result on the main thread where the listener changes views. On failure the token
            // stays null and the length check rejects it.
            new AsyncTask<Void, Void, String>() {
                String token = null;
                @Override
                protected String doInBackground(Void... params) {
                    try {
                        token = GoogleAuthUtil.getAccountId(PurchaseProActivity.this, authAccount);
                    } catch (GoogleAuthException | IOException e) {
                        e.printStackTrace();
                    }
                    return token;
                }

                @Override
                protected void onPostExecute(String s) {
                    googleAccountListener.onGoogleIdReceived(token, authAccount);
                }
            }.execute();
        }

    }


    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with an empty intent, whether or not a purchase finished; the
        // toolbar's Up button also ends up here.
        Intent returnIntent = new Intent();
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase_pro);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        skuListView = (ListView) findViewById(R.id.listViewSkuItems);

        skuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int pos, long defValueINTEGER) {
                SkuListAdapter.SkuItem item = (SkuListAdapter.SkuItem) skuListView.getAdapter().getItem(pos);
                // The free Lite row starts no purchase. Every other row stores a new payload in
                // the field before launching, and purchaseListener and verifyPurchase compare
                // against it.
                if (!item.sku.equals("rallemex.lite")) {
                    payload = LicenseChecker.generatePayload();
                    Logger.d("PurchaseProActivity", "ID: " + googleId + "\nEmail: " + googleEmail + "\nPL: " + payload);
                    try {
                        iabHelper.launchPurchaseFlow(PurchaseProActivity.this, item.sku, 10001, purchaseListener, payload);
                    } catch (BillingHelper.BillingException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("Hello!", "Purchase Pos: " + item.sku);
                Logger.d("PurchaseProActivity", "Purchase Pos: " + item.sku);
            }
        });
        // The list and upgrade text stay hidden until the account and license listeners have both
        // succeeded.
        skuListView.setVisibility(View.GONE);
        upgradeTextView = (TextView) findViewById(R.id.textViewUpgrade);
        upgradeTextView.setVisibility(View.GONE);
        connectionAlertView = (TextView) findViewById(R.id.textViewConnectionAlert);
        connectionAlertView.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // skuIds must be set before setupBilling, since the setup callback passes them to the
        // inventory query.
        this.skuIds = MotoScanBmwSkuProvider.getInstance().getSkuIds();
        this.setupBilling();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LicenseChecker licenseChecker = new LicenseChecker(this);
        // Runs on every start, so returning to the activity shows the account picker and checks
        // the license again; the two finish independently and both feed the visibility check.
        pickGoogleAccount();
        licenseChecker.checkLicense("RalleMex", licenseListener);

    }

}
