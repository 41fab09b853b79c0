/*
 * Runs the app's main screen and picks between an ad-free layout and one with a banner and
 * interstitial ads, based on a stored paid flag that a purchase query refreshes. onCreate reads
 * that flag first, then sets up ads if needed, builds billingClient with this activity as purchase
 * listener, registers the notification channel and prunes old reminders. Purchases reach
 * handlePurchase from queryPurchases, which runs on create and on every resume, and from
 * onPurchasesUpdated after the menu's remove-ads billing flow. A qualifying purchase is either
 * acknowledged or stores the paid flag and restarts the activity. Interstitials are spaced by a
 * timestamp saved in preferences whenever one is shown and checked on resume.
 */
package com.zaltevik.simpletodolist

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import billing.AcknowledgePurchaseParams
import billing.BillingClientImpl
import billing.BillingFlowParams
import billing.BillingResult
import billing.ExtendedBillingClient
import billing.ProductDetails
import billing.ProductDetailsParams
import billing.PurchasesResult
import billing.PurchasesUpdatedListener
import billing.QueryPurchasesCallable
import builders.BillingClientBuilder
import app.callbacks.AdInitListener
import app.callbacks.InterstitialLoadCallback
import app.callbacks.PurchaseResultHandler
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.internal.play_billing.zzbj
import com.google.android.gms.internal.play_billing.zzbw
import com.google.android.gms.internal.play_billing.zzjd
import com.google.firebase.analytics.FirebaseAnalytics
import com.zaltevik.simpletodolist.repository.ReminderRepository
import com.zaltevik.simpletodolist.util.PreferenceService
import com.zaltevik.simpletodolist.widget.WidgetProvider
import dates.UtilDateService
import interfaces.ActivityCallbacks
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import listeners.BillingListener
import params.ProductDetailsParamsBuilder
import pending.PendingPurchasesParams
import subscriptions.SubscriptionUpdateParams
import tasks.TimeoutTask
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

/**
 * Acts as its own PurchasesUpdatedListener, so results of the billing flow launched from the menu
 * come back to onPurchasesUpdated on this instance.
 */
class MainActivity :
    AppCompatActivity(),
    ActivityCallbacks,
    PurchasesUpdatedListener {
    lateinit var mAdView: AdView
    lateinit var billingClient: BillingClientImpl
    lateinit var mContext: MainActivity
    lateinit var mAdRequest: AdRequest
    /**
     * Gates queryPurchases and the remove-ads menu action: while false, neither touches
     * billingClient or launches a flow. It starts false and is not set true anywhere in this
     * class.
     */
    @JvmField
    var billingEnabled: Boolean = false
    @JvmField
    var interstitialAd: InterstitialAd? = null
    var optionsMenu: Menu? = null
    lateinit var mReminderRepository: ReminderRepository
    @JvmField
    var productDetails: ProductDetails? = null
    /**
     * Mirrors the stdl_user_has_paid preference. It is reloaded at the start of each
     * queryPurchases call and decides the layout in onCreate and whether the banner is paused,
     * resumed or followed by an interstitial.
     */
    @JvmField
    var userHasPaid: Boolean = false
    val adTimingStore = UtilDateService(5)
    @JvmField
    val logTag = "ExampleStudio-MainActivity"
    @JvmField
    val preferenceService = PreferenceService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mContext = this
        // Obtain the FirebaseAnalytics instance.
        FirebaseAnalytics.getInstance(this)

        mReminderRepository = ReminderRepository(application)

        // runBlocking makes onCreate wait for the query, so userHasPaid is set before the layout
        // is chosen. On this call billingClient is not assigned yet, so the query must stop after
        // reading the stored flag, which it does while billingEnabled is false.
        runBlocking { queryPurchases() }

        // A paid user gets the layout without the ad view, so mAdView stays uninitialized; onPause
        // and onResume check for that before touching it.
        if (userHasPaid) {
            setContentView(R.layout.activity_main)
        } else {
            setContentView(R.layout.activity_main_with_ads)
            mAdView = findViewById(R.id.adView)
            MobileAds.initialize(this, AdInitListener())
            if (!::mAdRequest.isInitialized) {
                mAdRequest = AdRequest.Builder().build()
            }
            mAdView.loadAd(mAdRequest)
            mAdView.visibility = View.VISIBLE
            // Requests an interstitial early; showInterstitialAd only shows one once
            // interstitialAd is non-null.
            loadInterstitialAd()
        }

        // Create a new instance of BillingClient in the activity.
        val builder = BillingClientBuilder(this)
        builder.listener = this
        builder.pendingPurchasesParams = PendingPurchasesParams()
        if (builder.listener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.pendingPurchasesParams == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        // Because listener was set just above, the first branch is the one taken.
        // ExtendedBillingClient is used only when the builder reports usesExtendedClient.
        val client: BillingClientImpl =
            if (builder.listener != null) {
                if (builder.usesExtendedClient()) {
                    ExtendedBillingClient(builder.pendingPurchasesParams, this, builder.listener, builder)
                } else {
                    BillingClientImpl(builder.pendingPurchasesParams, this, builder.listener, builder)
                }
            } else {
                if (builder.usesExtendedClient()) {
                    ExtendedBillingClient(builder.pendingPurchasesParams, this, builder)
                } else {
                    BillingClientImpl(builder.pendingPurchasesParams, this, builder)
                }
            }
        billingClient = client

        // Start the connection to the billing service.
        client.startConnection(BillingListener(this, 26))

        // Notification channels exist only from Android 8.0 (API 26). Creating a channel whose id
        // already exists makes no duplicate, so this can run on every onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.notification_channel_name)
            val descriptionText = getString(R.string.notification_channel_description)
            val channel =
                NotificationChannel(getString(R.string.notification_channel_id), name,
                    NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = descriptionText

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)

        }

        // Delete expired reminders
        val aFewMinutesAgo = Calendar.getInstance()
        // The cutoff is two minutes before now; at 10:00 the repository gets the millisecond time
        // of 9:58.
        aFewMinutesAgo.add(Calendar.MINUTE, -2)
        mReminderRepository.deleteReminderByTime(aFewMinutesAgo.timeInMillis)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        optionsMenu = menu

        // The remove-ads item reflects userHasPaid only when the menu is created. A purchase
        // restarts the activity instead, which builds a new menu.
        val menuItem = menu.findItem(R.id.action_remove_ads)
        menuItem.isVisible = !userHasPaid

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_more_apps -> {
                try {
                    // Opens a store search for the publisher. A device with nothing to handle the
                    // market scheme throws ActivityNotFoundException, which is shown as a toast.
                    val uri = Uri.parse("market://search?q=pub:Example Studio")
                    val goMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(goMarket)
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(mContext, getString(R.string.no_browser_found), Toast.LENGTH_SHORT).show()
                    Log.e(logTag, logTag, e)
                }

                return true
            }
            R.id.action_remove_ads -> {
                // Without billingEnabled or loaded productDetails, the tap is consumed and nothing
                // happens.
                if (billingEnabled) {
                    productDetails?.let { productDetails ->

                        val paramsBuilder = ProductDetailsParamsBuilder(20, false)
                        paramsBuilder.productDetails = productDetails
                        // The offer token is copied only when the product has offer details that
                        // carry a token.
                        if (productDetails.offerDetails != null) {
                            val offerToken = productDetails.offerDetails.offerToken
                            if (offerToken != null) {
                                paramsBuilder.offerToken = offerToken
                            }
                        }
                        zzbj.zzc(
                            paramsBuilder.productDetails,
                            "ProductDetails is required for constructing ProductDetailsParams."
                        )

                        // The list always holds exactly this one entry, so the empty and null
                        // checks below pass.
                        val productDetailsParams = listOf(ProductDetailsParams(paramsBuilder))
                        val productDetailsParamsList = ArrayList(productDetailsParams)
                        val empty = productDetailsParamsList.isEmpty()
                        if (empty) {
                            throw IllegalArgumentException("Details of the products must be provided.")
                        }
                        for (detailsParams in productDetailsParamsList) {
                            if (detailsParams == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }
                        }

                        val billingFlowParams = BillingFlowParams()
                        // hasPackageName is true only when the product's JSON has a non-empty
                        // packageName field.
                        billingFlowParams.hasPackageName = !empty &&
                            !productDetailsParamsList[0].productDetails.json.optString("packageName").isEmpty()
                        // No old purchase and no external transaction id are supplied for this flow
                        val hasOldPurchase = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null)
                        // TextUtils.isEmpty(null) returns true, so hasOldPurchase is false and
                        // noExternalTransactionId is true, and the check below never throws.
                        val noExternalTransactionId = TextUtils.isEmpty(null)
                        if (hasOldPurchase && !noExternalTransactionId) {
                            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                        }
                        billingFlowParams.subscriptionUpdateParams = SubscriptionUpdateParams()
                        billingFlowParams.detailsList = ArrayList()
                        billingFlowParams.productDetailsParamsList = zzbw.zzj(productDetailsParamsList)

                        // Launch the billing flow
                        billingClient.launchBillingFlow(this, billingFlowParams)
                    }
                }
                return true
            }
            R.id.action_recommend -> {
                try {
                    val sendIntent = Intent()
                    sendIntent.action = Intent.ACTION_SEND
                    val message =
                        getString(R.string.invitation_message) + "\n\n" + getString(R.string.invitation_deep_link)
                    sendIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        message
                    )
                    sendIntent.type = "text/plain"
                    val intent = Intent.createChooser(
                        sendIntent,
                        getString(R.string.invitation_title)
                    )

                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Log.e(logTag, logTag, e)
                }

                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        // Update the widget
        val updateWidgetIntent = Intent(mContext, WidgetProvider::class.java)
        // Sent on every pause; the explicit component means only WidgetProvider receives this
        // action.
        updateWidgetIntent.action = "com.zaltevik.simpletodolist.REFRESH_WIDGET"
        mContext.sendBroadcast(updateWidgetIntent)

        // mAdView is only initialized in the layout with ads. Touching it when the activity was
        // created for a paid user would throw for an uninitialized lateinit property.
        if (!userHasPaid && ::mAdView.isInitialized) {
            mAdView.pause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The purchase query runs again on every resume, so userHasPaid may change here before the
        // ad checks; the layout without ads stays until the activity is created again.
        runBlocking { queryPurchases() }
        if (!userHasPaid && ::mAdView.isInitialized) {
            mAdView.resume()

            checkShowAds()
        }
    }

    /**
     * Acts only on purchases whose b() returns 1. A missing acknowledged field counts as
     * acknowledged, because optBoolean defaults to true here. An unacknowledged purchase is
     * acknowledged and nothing else happens in this call. An acknowledged one stores the paid flag
     * and restarts, but only while userHasPaid is still false, so a second matching purchase does
     * not restart again.
     */
    fun handlePurchase(
        purchase: Purchase
    ) {
        if (
            purchase
                .c
                .optBoolean("acknowledged", true).not() &&
            purchase.b() == 1
        ) {
            // The token field is read first; purchaseToken is used only when token is absent.
            val purchaseToken = purchase
                .c
                .optString(
                    "token",
                    purchase.c.optString("purchaseToken")
                )
            if (purchaseToken == null) {
                throw IllegalArgumentException("Purchase token must be set")
            }
            val acknowledgePurchaseParams = AcknowledgePurchaseParams()
            acknowledgePurchaseParams.purchaseToken = purchaseToken
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, PurchaseResultHandler(this))
        } else if (!userHasPaid &&
            purchase.b() == 1
        ) {
            preferenceService.setBooleanPreference(this, "stdl_user_has_paid", true)
            userHasPaid = true
            // Finishing and starting the same intent re-runs onCreate, which now picks the layout
            // without ads and hides the remove-ads item.
            finish()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }

    /**
     * Reads the stored flag first, then awaits a purchases query if billing is enabled. An empty
     * list clears the flag. A non-empty list with no match leaves the flag as read. A match
     * contains stdl_remove_ads in a() and has b() equal to 1.
     */
    suspend fun queryPurchases() {
        userHasPaid = preferenceService.userHasPaid(this, false)

        if (!billingEnabled) {
            return
        }

        val client = billingClient
        val deferred = CompletableDeferred<PurchasesResult>()
        val listener = BillingListener(11)
        listener.deferredResult = deferred
        // When executeAsync returns null, the listener is handed the current connection result
        // with an empty list. The await below relies on the listener completing deferred from such
        // a response.
        if (BillingClientImpl.executeAsync(
                QueryPurchasesCallable(client, listener),
                30000L,
                TimeoutTask(14, client, listener),
                client.uiHandler(),
                client.executor()
            ) == null
        ) {
            // The query could not be started, so report an empty result
            val billingResult = client.currentConnectionResult()
            client.logFailure(9, zzjd.MISSING_RESULT_FROM_EXECUTE_ASYNC, billingResult)
            listener.onQueryPurchasesResponse(billingResult, zzbw.zzk())
        }
        // Inside runBlocking from onCreate or onResume, this wait holds the calling thread until
        // the result arrives.
        val queryPurchases = deferred.await()

        val purchases = queryPurchases.purchasesList

        if (purchases.isNotEmpty()) {
            purchases
                .filter { purchase ->
                    purchase.a().contains("stdl_remove_ads")
                }
                .filter { purchase ->
                    purchase.b() == 1
                }
                .forEach { purchase ->
                    handlePurchase(purchase)
                }
        } else {
            // With no purchases at all, the paid flag is cleared, so ads return the next time the
            // activity is created.
            preferenceService.setBooleanPreference(this, "stdl_user_has_paid", false)
            userHasPaid = false
        }
    }

    /**
     * Each call builds a fresh AdRequest; the load result goes to InterstitialLoadCallback, which
     * receives this activity.
     */
    fun loadInterstitialAd() {
        // Request a new interstitial ad
        val adRequest = AdRequest.Builder().build()
        val adUnit = getString(R.string.ad_interstitial_unit_id)
        InterstitialAd.load(this,
            adUnit,
            adRequest,
            InterstitialLoadCallback(this))
    }

    /**
     * Only response code 0 is handled; any other code, and a null list, are ignored. Purchases
     * pass the same two filters as in queryPurchases.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when (billingResult.responseCode) {
            0 -> {
                // The billing library returns a list of purchases.
                if (purchases != null) {
                    purchases
                        .filter { purchase ->
                            purchase.a().contains("stdl_remove_ads")
                        }
                        .filter { purchase ->
                            purchase.b() == 1
                        }
                        .forEach { purchase ->
                            handlePurchase(purchase)
                        }
                }
            }
        }
    }

    /***
     * Checks if the user has paid, and if enough time has passed then showInterstitialAd() is called
     */
    fun checkShowAds() {
        // A missing preference counts as paid here, unlike the false default in queryPurchases, so
        // no interstitial is shown until the flag has been stored.
        val showAds = !preferenceService.userHasPaid(mContext, true)

        if (showAds) {
            // The empty default means no ad has been recorded yet, which falls through to showing
            // one.
            val lastAdShown = adTimingStore.preferenceService.getStringPreferences(mContext, "last_ad_shown", "")
            if (lastAdShown != null && lastAdShown != "") {
                val diffMinutes: Long
                try {
                    val mSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                    val now = Calendar.getInstance().time
                    val last = mSdf.parse(lastAdShown)
                    // The stored text has no time zone, so it is parsed in the device's current
                    // zone, the same zone showInterstitialAd wrote it in.
                    val diff = now.time - last!!.time
                    // Integer division truncates: 599999 ms gives 9 minutes, which is still under
                    // the 10-minute gap.
                    diffMinutes = diff / 1000 / 60
                    println("Minutes: $diffMinutes")
                } catch (e: ParseException) {
                    // A stored value that fails to parse skips the ad for this resume.
                    Log.e("STD-UtilDateService", "STD-UtilDateService", e)
                    return
                } catch (e: NullPointerException) {
                    Log.e("STD-UtilDateService", "STD-UtilDateService", e)
                    return
                }

                // Under 10 minutes nothing is shown. Ten minutes or more reaches
                // showInterstitialAd, either through the 1440 branch or through the call after
                // this block, so 25 minutes since the last ad shows one.
                if (diffMinutes < 10) {
                    return
                } else if (diffMinutes >= 1440) {
                    showInterstitialAd()
                    return
                }
            }
            showInterstitialAd()
        }
    }

    fun showInterstitialAd() {
        // Does nothing until an ad has been loaded into interstitialAd.
        if (interstitialAd != null) {
            interstitialAd!!.show(this)
            try {
                // Record when the ad was last shown
                val mSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                val sCal = Calendar.getInstance()
                // Stored under last_ad_shown in the same pattern that checkShowAds parses, so the
                // next resume can measure the gap.
                val now = mSdf.format(sCal.time)
                preferenceService.setStringPreferences(mContext, "last_ad_shown", now)
            } catch (e: Exception) {
                Log.e(logTag, logTag, e)
            }

        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
