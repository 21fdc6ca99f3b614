/*
 * Caches fare media in a SQLCipher database spread over separate tables for the medium row, its
 * fares, stored value, theme, fare category and barcode data, all linked by the fare medium uuid.
 * Reads go through getFareMediums, which loads every cached medium and then fills in its theme,
 * category, barcode data and fares with one query each. Writes go through saveFareMediums, which
 * removes cached media absent from the new list, clears the theme and category tables, saves each
 * medium with its child rows and returns a fresh read. Each method that touches database calls
 * open() first, and onOpenRequested supplies that database opened with the SDK auth token as
 * passphrase. Work is wrapped in Rx Observables, but several helpers block on them with
 * toBlocking(), so chained reads and deletes run synchronously on the subscribing thread.
 */
package co.tallato.data.fare_medium.local

import android.app.Application
import android.content.ContentValues
import android.text.TextUtils

import androidx.core.util.Pair

import co.tallato.data.data_store.local.SQLCipherLocalStore
import co.tallato.domain.interactor.fare_medium.TransferBalanceRequestData
import co.tallato.domain.model.common.BMResponse
import co.tallato.domain.model.common.LoadConfig
import co.tallato.domain.model.common.Response
import co.tallato.domain.model.fare_medium.FareMedium
import co.tallato.domain.model.fare_medium.TransferPassRequestData
import co.tallato.domain.model.fare_medium.fare_contents.FareMediumContents
import co.tallato.domain.model.fare_medium.fares.Fare
import co.tallato.domain.model.manage.FareCategory
import co.tallato.sdk.TallatoSDK
import co.tallato.sdk.Theme
import co.tallato.sdk.model.common.BarcodeValidationV2
import co.tallato.sdk.post_body.PostPassActivation

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

import net.sqlcipher.Cursor
import net.sqlcipher.database.SQLiteDatabase

import okhttp3.ResponseBody

import rx.Observable
import rx.functions.Func1
import rx.functions.Func2

import timber.log.Timber

/**
 * Extends SQLCipherLocalStore, whose open(), database, mapToList and mapToOne the methods here
 * rely on; dbHelper provides the encrypted database in onOpenRequested.
 */
class FareMediumLocalEntityStoreImpl(private val application: Application, private val dbHelper: FareMediumDbHelper) : SQLCipherLocalStore(application), FareMediumLocalEntityStore {

    /**
     * Returns a Response with null first and second arguments and a new Any as payload; the cache
     * is not changed.
     */
    override suspend fun removeFareMedium(fareMediumId: String): Response<Any> {
        return Response(null, null, Any())
    }

    /**
     * Same fixed response as removeFareMedium; no state is written to the cache.
     */
    override suspend fun updateFareMediumState(fareMediumId: String, state: Int): Response<Any> {
        return Response(null, null, Any())
    }

    /**
     * Completes on GlobalScope with an empty BMResponse; no storage work is done.
     */
    override fun transferVirtualCardAsync(fareMediumId: String): Deferred<BMResponse> {
        return GlobalScope.async { BMResponse() }
    }

    override fun getAllVirtualCardsAsync(): Deferred<BMResponse> {
        return GlobalScope.async { BMResponse() }
    }

    /**
     * Returns a default LoadConfig; nothing is read from the cache.
     */
    override suspend fun getAutoLoadConfig(): Response<LoadConfig> {
        return Response(null, null, LoadConfig())
    }

    /**
     * Returns Unit with null first and second arguments and performs no local transfer.
     */
    override suspend fun transferBalance(transferBalanceRequestData: TransferBalanceRequestData): Response<Unit> {
        return Response(null, null, Unit)
    }

    override suspend fun transferPass(fareMediumId: String, transferPassRequestData: TransferPassRequestData): Response<Unit> {
        return Response(null, null, Unit)
    }

    override fun deepLinkPassActivation(passUuid: String, postPassActivation: PostPassActivation): Observable<ResponseBody> {
        TODO("Not yet implemented")
    }

    /**
     * The Func1 fields wrap the cursor mappers so they can be passed to mapToList and mapToOne;
     * each mapper reads only the cursor's current row and does not move it.
     */
    companion object {

        private val CURSOR_TO_FARE_MEDIUM: Func1<Cursor, FareMedium> = Func1 { cursorToFareMedium(it) }
        private val CURSOR_TO_FARE: Func1<Cursor, Fare> = Func1 { cursorToFare(it) }
        private val CURSOR_TO_FARE_MEDIUM_WITH_VALUE: Func1<Cursor, FareMedium> = Func1 { cursorToFareMediumWithValue(it) }
        private val CURSOR_TO_THEME: Func1<Cursor, Theme> = Func1 { cursorToTheme(it) }
        private val CURSOR_TO_FARE_CATEGORY: Func1<Cursor, FareCategory> = Func1 { cursorToFareCategory(it) }
        private val CURSOR_TO_BARCODE_VALIDATION_V2: Func1<Cursor, BarcodeValidationV2> = Func1 { cursorToBarcodeValidationV2(it) }

        /**
         * Booleans were written by ContentValues as 1 or 0, so is_active_faremedium reads as true
         * only for 1; state is read as a long and narrowed to Int.
         */
        private fun cursorToFareMedium(cursor: Cursor): FareMedium {
            return FareMedium(
                uuid = cursor.getString(cursor.getColumnIndex("fare_medium_uuid")),
                name = cursor.getString(cursor.getColumnIndex("name")),
                nickname = cursor.getString(cursor.getColumnIndex("nickname")),
                category = cursor.getString(cursor.getColumnIndex("category")),
                type = cursor.getInt(cursor.getColumnIndex("type")),
                fareMediumId = cursor.getString(cursor.getColumnIndex("fare_medium_id")),
                printedCardNumber = cursor.getString(cursor.getColumnIndex("printed_card_number")),
                barcodePayload = cursor.getString(cursor.getColumnIndex("barcode_payload")),
                activeFareMedium = cursor.getInt(cursor.getColumnIndex("is_active_faremedium")) == 1,
                lastDownloadTime = cursor.getLong(cursor.getColumnIndex("download_time")),
                state = cursor.getLong(cursor.getColumnIndex("state")).toInt(),
                institutionAccountId = cursor.getString(cursor.getColumnIndex("institution_account_id")),
                imagePath = cursor.getString(cursor.getColumnIndex("image_path")),
                storedValue = cursor.getInt(cursor.getColumnIndex("fare_medium_stored_value")),
                preTaxBalance = cursor.getInt(cursor.getColumnIndex("fare_medium_pre_tax_balance")),
                postTaxBalance = cursor.getInt(cursor.getColumnIndex("fare_medium_post_tax_balance")),
                transferTime = cursor.getString(cursor.getColumnIndex("transfer_time"))
            )
        }

        /**
         * Like cursorToFareMedium, but storedValue comes from the text column stored_value parsed
         * with toInt(), so a null or non-numeric value throws; tax balances and transfer time keep
         * FareMedium's default values.
         */
        private fun cursorToFareMediumWithValue(cursor: Cursor): FareMedium {
            return FareMedium(
                uuid = cursor.getString(cursor.getColumnIndex("fare_medium_uuid")),
                name = cursor.getString(cursor.getColumnIndex("name")),
                nickname = cursor.getString(cursor.getColumnIndex("nickname")),
                category = cursor.getString(cursor.getColumnIndex("category")),
                type = cursor.getInt(cursor.getColumnIndex("type")),
                fareMediumId = cursor.getString(cursor.getColumnIndex("fare_medium_id")),
                printedCardNumber = cursor.getString(cursor.getColumnIndex("printed_card_number")),
                barcodePayload = cursor.getString(cursor.getColumnIndex("barcode_payload")),
                activeFareMedium = cursor.getInt(cursor.getColumnIndex("is_active_faremedium")) == 1,
                lastDownloadTime = cursor.getLong(cursor.getColumnIndex("download_time")),
                state = cursor.getLong(cursor.getColumnIndex("state")).toInt(),
                institutionAccountId = cursor.getString(cursor.getColumnIndex("institution_account_id")),
                storedValue = cursor.getString(cursor.getColumnIndex("stored_value")).toInt(),
                imagePath = cursor.getString(cursor.getColumnIndex("image_path"))
            )
        }

        /**
         * Builds a Theme positionally, so the column order here must follow Theme's constructor
         * order: uuid, accent, background, primary text, secondary text.
         */
        private fun cursorToTheme(cursor: Cursor): Theme {
            return Theme(
                cursor.getString(cursor.getColumnIndex("theme_uuid")),
                cursor.getString(cursor.getColumnIndex("accent_color")),
                cursor.getString(cursor.getColumnIndex("background_color")),
                cursor.getString(cursor.getColumnIndex("primary_text_color")),
                cursor.getString(cursor.getColumnIndex("secondary_text_color"))
            )
        }

        /**
         * Maps one CachedFares row; is_active is true only when stored as 1.
         */
        private fun cursorToFare(cursor: Cursor): Fare {
            return Fare(
                uuid = cursor.getString(cursor.getColumnIndex("uuid")),
                fareMediumUuid = cursor.getString(cursor.getColumnIndex("fare_medium_uuid")),
                name = cursor.getString(cursor.getColumnIndex("name")),
                shortDescription = cursor.getString(cursor.getColumnIndex("short_description")),
                orgId = cursor.getString(cursor.getColumnIndex("org_id")),
                isActive = cursor.getInt(cursor.getColumnIndex("is_active")) == 1,
                expiration = cursor.getString(cursor.getColumnIndex("expiration"))
            )
        }

        /**
         * fare_category_id is placed in fareMediaId; isDefault is true only for 1, and
         * saveFareMediumSync stores a null isDefault as false.
         */
        private fun cursorToFareCategory(cursor: Cursor): FareCategory {
            return FareCategory(
                fareMediaId = cursor.getString(cursor.getColumnIndex("fare_category_id")),
                fareCategoryName = cursor.getString(cursor.getColumnIndex("fare_category_name")),
                isDefault = cursor.getInt(cursor.getColumnIndex("fare_category_is_default")) == 1
            )
        }

        /**
         * Scheme, type and expiration go through the constructor; the other four fields are set as
         * properties after construction.
         */
        private fun cursorToBarcodeValidationV2(cursor: Cursor): BarcodeValidationV2 {
            return BarcodeValidationV2(
                cursor.getString(cursor.getColumnIndex("media_scheme")),
                cursor.getString(cursor.getColumnIndex("media_type")),
                cursor.getLong(cursor.getColumnIndex("barcode_expiration"))
            ).apply {
                barcodeType = cursor.getString(cursor.getColumnIndex("barcode_type"))
                payloadType = cursor.getString(cursor.getColumnIndex("payload_type"))
                payloadData = cursor.getString(cursor.getColumnIndex("payload_data"))
                refreshRate = cursor.getString(cursor.getColumnIndex("refresh_rate"))
            }
        }
    }

    /**
     * Runs on subscription: reads every CachedFareMedium row, then for each medium runs three
     * single-row lookups and one blocking fares query, so each medium costs four extra queries.
     * The emitted list holds the same objects, mutated in place.
     */
    override fun getFareMediums(queryParameters: Map<String, String>): Observable<List<FareMedium>> {

        return Observable.fromCallable {

                open()

                // The projection comes from FareMediumTable.fareMediumColumns, and
                // cursorToFareMedium looks up columns by name within it.
                val fareMediumQuery = String.format("SELECT %s FROM %s", TextUtils.join(",", FareMediumDbHelper.FareMediumTable.fareMediumColumns), "CachedFareMedium")
                val fareMediumCursor = database.rawQuery(fareMediumQuery, null)
                val fareMediumList = mapToList(fareMediumCursor, CURSOR_TO_FARE_MEDIUM)
                (fareMediumList as List<FareMedium>).forEach { fareMedium ->
                    fareMedium.theme = this.getCachedFareMediumTheme(fareMedium.uuid)
                    fareMedium.fareCategory = this.getCachedFareMediumCategory(fareMedium.uuid)
                    fareMedium.barcodePayloadV2 = this.getCachedBarcodeValidationV2(fareMedium.uuid)
                    // toBlocking().first() runs getFares on this thread and waits for its single
                    // list, which is copied into a MutableList.
                    fareMedium.fares = getFares(fareMedium.uuid).toBlocking().first().toMutableList()
                }
                fareMediumList

        }
    }

    /**
     * Zips two lazy queries and emits one FareMediumContents once both have emitted; transferTime
     * is always null here because it is not read from the cache.
     */
    override fun getFareMediumContents(fareMediumUuid: String): Observable<FareMediumContents> {
        return Observable.zip(
            getFares(fareMediumUuid),
            getStoredValue(fareMediumUuid),
            Func2 { fares: List<Fare>, storedValue: String? -> FareMediumContents(storedValue, fares, null) }
        )
    }

    /**
     * Example: cached {A, B}, new {B, C}. A is not in the new list, so A and its fares and stored
     * value are deleted; B and C are then written with replace-on-conflict, and the emitted list
     * is read back from the database, giving B and C.
     */
    override fun saveFareMediums(newFareMediumList: List<FareMedium>): Observable<List<FareMedium>> {
        return Observable.fromCallable {
                // The new list is paired with a snapshot of the cache taken at subscription,
                // before any deletion.
                Pair(newFareMediumList, getFareMediumsSync())
            }.map { fareMediumPair: Pair<List<FareMedium>, List<FareMedium>> ->

                val latestData = fareMediumPair.first
                val staleData = fareMediumPair.second
                // Remove cached fare media that are missing from the new list
                staleData?.forEach {
                    // Membership is decided by contains, that is by FareMedium's equals.
                    if(latestData?.contains(it)==false) {
                        val id = it.uuid
                        // Blocks until the medium row and its fares and stored-value rows are
                        // deleted; the result is true only if every delete reports true.
                        val result = deleteFareMediumSync(id)
                        Timber.d("Deleted Fare Medium id :%s : result : %b",id,result)
                    }
                }
                latestData?.let {
                    // Theme and category tables are rebuilt from the new list
                    deleteFareMediumThemeData()
                    deleteFareCategoryTable()
                    // CachedBarcodeValidationV2 and CachedFares are not cleared here, unlike the
                    // theme and category tables; their rows for kept media are written again with
                    // replace-on-conflict.
                    it.forEach { saveFareMediumSync(it) }
                }
                // Re-reads the cache so the emitted list reflects what was stored, including the
                // download_time set while saving.
                getFareMediumsSync()
            }
    }

    /**
     * saveFares writes its rows as soon as this method is called, while saveStoredValue writes
     * only on subscription; without a stored value a null is zipped in so zip still emits. The
     * result keeps the caller's transferTime.
     */
    override fun saveFareMediumContents(fareMediumUuid: String, fareMediumContents: FareMediumContents): Observable<FareMediumContents> {

        return Observable.zip(
            saveFares(fareMediumUuid, fareMediumContents.fares),
            fareMediumContents.storedValue?.let { saveStoredValue(fareMediumUuid, it) } ?: Observable.just<String?>(null),
            Func2 { fares: List<Fare>?, storedValue: String? -> FareMediumContents(storedValue, fares!!, fareMediumContents.transferTime) }
        )
    }

    /**
     * Opens the writable database with the SDK auth token as the SQLCipher passphrase and stores
     * it in database for the other methods.
     */
    override fun onOpenRequested() {
        var db: SQLiteDatabase
        try {
            db = dbHelper.getWritableDatabase(TallatoSDK.SDKUtility.getAuthToken())
        }catch (ex:Exception){
            // The database could not be opened, so it is deleted and created again
            Timber.d("Db corrupted, deleted %b and recreating",application.deleteDatabase(".i"))
            // A second failure is not caught and propagates out of onOpenRequested.
            db = dbHelper.getWritableDatabase(TallatoSDK.SDKUtility.getAuthToken())
        }
        this.database = db
    }

    /**
     * Clears four cache tables, then deletes the database ".i" and closes. Any exception is
     * printed and ignored, so the steps after a failing one are skipped.
     */
    override fun deleteAll() {
        try {
            open()
            database.delete("CachedFareMedium", null, null)
            database.delete("CachedFares", null, null)
            database.delete("CachedStoredValue", null, null)
            database.delete("CachedThemeTable", null, null)
            application.deleteDatabase(".i")
            close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * open() runs when this method is called, but both deletes run only when the zipped Observable
     * is subscribed; the combined flag is true only if both sides report true.
     */
    fun deleteFareMedia(fareMediumUuid: String): Observable<Boolean> {
        open()
        val idToDelete = arrayOf(fareMediumUuid)
        return Observable.zip(Observable.fromCallable {
            database.delete("CachedFareMedium", "fare_medium_uuid LIKE ?", idToDelete) != -1
        }, deleteFareMediumContents(fareMediumUuid), { fareMediaDeleted, fareContentsDeleted ->
            Timber.d("fareMedia delete - %s : %b", fareMediumUuid, fareMediaDeleted)
            Timber.d("fareContents delete - %s : %b", fareMediumUuid, fareContentsDeleted)
            return@zip (fareMediaDeleted && fareContentsDeleted)
        })
    }

    /**
     * Deletes the fares and stored-value rows for the uuid in two separate callables and reports
     * true only if both report true.
     */
    fun deleteFareMediumContents(fareMediumUuid: String): Observable<Boolean> {
        open()
        val idToDelete = arrayOf(fareMediumUuid)
        return Observable.zip(Observable.fromCallable {
            database.delete("CachedFares", "fare_medium_uuid LIKE ?", idToDelete) != -1
        }, Observable.fromCallable {
            database.delete("CachedStoredValue", "fare_medium_uuid LIKE ?", idToDelete) != -1
        }, { faresDeleted, storedValueDeleted ->
            return@zip faresDeleted && storedValueDeleted
        })
    }
    /**
     * Blocks the calling thread until deleteFareMedia emits its combined flag.
     */
    private fun deleteFareMediumSync(id:String):Boolean{
        return deleteFareMedia(id).toBlocking().first()
    }

    /**
     * Blocking read of the full cache, with each medium's theme, category, barcode data and fares
     * filled in.
     */
    private fun getFareMediumsSync(): List<FareMedium> {
        return getFareMediums().toBlocking().first()
    }

    /**
     * Returns the first matching category row, or null when there is none; the cursor is closed
     * here only on the empty path, otherwise it is handed to mapToOne.
     */
    private fun getCachedFareMediumCategory(fareMediumUuid:String):FareCategory?{
        open()
        val cursor = database. rawQuery("SELECT \n" +
                "fare_category_id,\n" +
                "fare_category_name,\n" +
                "fare_category_is_default\n" +
                " FROM\n CachedFareCategoryTable" +
                " \n where fare_medium_uuid =?", arrayOf(fareMediumUuid))
        if(cursor.count>0){
            return SQLCipherLocalStore.mapToOne(cursor,CURSOR_TO_FARE_CATEGORY)
        }
        else cursor.close()
        return null
    }

    /**
     * Same lookup pattern for the theme of one medium; null when it has none.
     */
    private fun getCachedFareMediumTheme(fareMediumUuid:String):Theme?{
        open()
        val cursor = database. rawQuery("SELECT \n" +
                "fare_medium_uuid,\n" +
                "theme_uuid,\n" +
                "accent_color,\n" +
                "background_color,\n" +
                "primary_text_color,\n" +
                "secondary_text_color\n" +
                " FROM\n CachedThemeTable" +
                " \n where fare_medium_uuid =?", arrayOf(fareMediumUuid))
        if(cursor.count>0){
            return SQLCipherLocalStore.mapToOne(cursor,CURSOR_TO_THEME)
        }
        else cursor.close()
        return null
    }

    /**
     * The barcode table is keyed by the column fare_uuid, which saveFareMediumSync fills with the
     * fare medium uuid, so a lookup by medium uuid matches.
     */
    private fun getCachedBarcodeValidationV2(fareMediumUuid: String):BarcodeValidationV2?{
        open()
        val cursor = database. rawQuery("SELECT \n" +
                "fare_uuid,\n" +
                "barcode_type,\n" +
                "payload_type,\n" +
                "refresh_rate,\n" +
                "payload_data,\n" +
                "media_scheme,\n" +
                "media_type,\n" +
                "barcode_expiration\n" +
                " FROM\n CachedBarcodeValidationV2" +
                " \n where fare_uuid =?",
            arrayOf(fareMediumUuid))
        if(cursor.count>0){
            return SQLCipherLocalStore.mapToOne(cursor,CURSOR_TO_BARCODE_VALIDATION_V2)
        }
        else cursor.close()
        return null
    }


    /**
     * Lazy: the query runs on subscription and maps every CachedFares row for the medium into a
     * list.
     */
    private fun getFares(fareMediumUuid: String): Observable<List<Fare>> {
        return Observable.fromCallable {
            open()
            val cursor = database.rawQuery("SELECT * FROM CachedFares WHERE fare_medium_uuid=?", arrayOf(fareMediumUuid))
            mapToList(cursor, CURSOR_TO_FARE)
        }
    }

    /**
     * The query string is built when the method is called, but the read runs on subscription; the
     * lambda reads stored_value as text from the cursor's current row.
     */
    private fun getStoredValue(fareMediumUuid: String): Observable<String> {
        val query = String.format("SELECT %s FROM %s WHERE %s LIKE ?",
            TextUtils.join(",", FareMediumDbHelper.StoredValueTable.storedValueColumns),
            "CachedStoredValue",
            "fare_medium_uuid")

        return Observable.fromCallable {
            open()
            val cursor = database.rawQuery(query, arrayOf<String>(fareMediumUuid))
            mapToOne(cursor) { cursor.getString(cursor.getColumnIndex("stored_value")) }
        }
    }

    /**
     * Writes the medium row with replace-on-conflict, then any theme, category and barcode rows,
     * then its fares; a null child object leaves existing rows for it untouched.
     */
    private fun saveFareMediumSync(fareMedium: FareMedium) {
        open()
        var cv = ContentValues()
        cv.put("fare_medium_uuid", fareMedium.uuid)
        cv.put("name", fareMedium.name)
        cv.put("nickname", fareMedium.nickname)
        cv.put("category", fareMedium.category)
        cv.put("type", fareMedium.type)
        cv.put("fare_medium_id", fareMedium.fareMediumId)
        cv.put("printed_card_number", fareMedium.printedCardNumber)
        cv.put("barcode_payload", fareMedium.barcodePayload)
        // ContentValues stores the Boolean as 1 or 0, matching the == 1 check when reading.
        cv.put("is_active_faremedium", fareMedium.activeFareMedium)
        // download_time records when the row was saved, not fareMedium.lastDownloadTime.
        cv.put("download_time", System.currentTimeMillis())
        cv.put("state", fareMedium.state)
        cv.put("institution_account_id", fareMedium.institutionAccountId)
        cv.put("image_path", fareMedium.imagePath)
        cv.put("fare_medium_stored_value", fareMedium.storedValue)
        cv.put("fare_medium_pre_tax_balance", fareMedium.preTaxBalance)
        cv.put("fare_medium_post_tax_balance", fareMedium.postTaxBalance)
        cv.put("transfer_time", fareMedium.transferTime)
        database.insertWithOnConflict("CachedFareMedium", null, cv, SQLiteDatabase.CONFLICT_REPLACE)

        var theme = fareMedium.theme
        if(theme!=null){
            cv = ContentValues()
            cv.put("fare_medium_uuid",fareMedium.uuid)
            cv.put("theme_uuid",theme.uuid)
            cv.put("accent_color",theme.accentColor)
            cv.put("background_color",theme.backgroundColor)
            cv.put("primary_text_color",theme.primaryTextColor)
            cv.put("secondary_text_color",theme.secondaryTextColor)
            database.insertWithOnConflict("CachedThemeTable",null,cv,SQLiteDatabase.CONFLICT_REPLACE)
        }
        val fareCategory = fareMedium.fareCategory
        if(fareCategory!=null){
            // Mutates the caller's FareCategory so a null flag is stored, and later read, as
            // false.
            if(fareCategory.isDefault==null)
                fareCategory.isDefault = false
            cv = ContentValues()
            cv.put("fare_medium_uuid",fareMedium.uuid)
            cv.put("fare_category_id",fareCategory.fareMediaId)
            cv.put("fare_category_name",fareCategory.fareCategoryName)
            cv.put("fare_category_is_default",fareCategory.isDefault)
            database.insertWithOnConflict("CachedFareCategoryTable", null, cv, SQLiteDatabase.CONFLICT_REPLACE)

        }
        val barcodeValidationV2 = fareMedium.barcodePayloadV2
        if(barcodeValidationV2!=null){
            cv = ContentValues()
            cv.put("fare_uuid",fareMedium.uuid)
            cv.put("barcode_type",barcodeValidationV2.barcodeType)
            cv.put("payload_type",barcodeValidationV2.payloadType)
            cv.put("payload_data",barcodeValidationV2.payloadData)
            cv.put("refresh_rate",barcodeValidationV2.refreshRate)
            cv.put("media_scheme", barcodeValidationV2.mediaScheme)
            cv.put("media_type", barcodeValidationV2.mediaType)
            cv.put("barcode_expiration",barcodeValidationV2.barcodeExpiration)
            database.insertWithOnConflict("CachedBarcodeValidationV2", null, cv, SQLiteDatabase.CONFLICT_REPLACE)

        }
        // saveFares writes its rows during the call, so the fares are stored even though its
        // Observable is not subscribed.
        fareMedium.fares?.let { saveFares(fareMedium.uuid, it) }
    }


    /**
     * Writes each fare at call time, before any subscription, then emits the same list unchanged;
     * an empty list writes nothing.
     */
    private fun saveFares(fareMediumUuid: String, fares: List<Fare>): Observable<List<Fare>> {

        open()
        var cv:ContentValues
        for (fare in fares) {
            cv = ContentValues()
            cv.put("uuid", fare.uuid)
            cv.put("fare_medium_uuid", fareMediumUuid)
            cv.put("name", fare.name)
            cv.put("short_description", fare.shortDescription)
            cv.put("org_id", fare.orgId)
            cv.put("is_active", fare.isActive)
            cv.put("expiration", fare.expiration)
            database.insertWithOnConflict("CachedFares", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
        }

        return Observable.just(fares)
    }

    /**
     * Lazy: nothing is written until subscribed; it then emits the stored string back.
     */
    private fun saveStoredValue(fareMediumUuid: String, storedValue: String): Observable<String> {
        return Observable.fromCallable {
            val cv = ContentValues()
            cv.put("fare_medium_uuid", fareMediumUuid)
            cv.put("stored_value", storedValue)
            open()
            database.insertWithOnConflict("CachedStoredValue", null, cv, SQLiteDatabase.CONFLICT_REPLACE)
            storedValue
        }
    }

    /**
     * Errors are printed and swallowed, so saveFareMediums goes on to save the new list.
     */
    private fun deleteFareCategoryTable(){
        try {
            open()
            database.delete("CachedFareCategoryTable",null,null)
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Errors are printed and swallowed, so the save in saveFareMediums still runs.
     */
    private fun deleteFareMediumThemeData(){
        try {
            open()
            database.delete("CachedThemeTable",null,null)
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }
}
