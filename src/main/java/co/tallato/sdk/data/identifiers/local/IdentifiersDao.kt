/*
 * Looks up one identifier by key, possibly null, and inserts rows into a named table.
 */
package co.tallato.sdk.data.identifiers.local

import android.content.ContentValues
import co.tallato.sdk.data.data_store.local.Dao

interface IdentifiersDao : Dao<String> {
    fun getAttribute(attributeKey: String): String?
    fun insert(table: String, nullColumnHack: String?, values: ContentValues?): Boolean
}
