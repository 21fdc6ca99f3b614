/*
 * Implements ConfigDao over the remote_config table with plain SQL on the RoomDatabase it is
 * given. insertConfig and truncate each run in a transaction of their own, so a refresh that
 * truncates and then inserts makes two commits unless the caller wraps both in one transaction.
 * The reads run a single query without a transaction. Each of the four methods first checks that
 * no suspending Room transaction is open, so all of them are meant for a thread that may block.
 */
package co.tallato.sdk.remote_config.db;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import co.tallato.sdk.remote_config.RemoteConfigEntity;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ConfigDao_Impl implements ConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RemoteConfigEntity> __insertionAdapterOfRemoteConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public ConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRemoteConfigEntity = new EntityInsertionAdapter<RemoteConfigEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id.
        // Any other id is inserted as given, and with OR ABORT a clash with an existing id fails
        // the statement.
        return "INSERT OR ABORT INTO `remote_config` (`id`,`key`,`value`,`organizationUuid`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RemoteConfigEntity value) {
        // The id is always bound as a number, so only the value 0 gets a fresh row id through
        // nullif.
        stmt.bindLong(1, value.getId());
        // A null key, value or uuid is bound as NULL, which the NOT NULL columns reject, and the
        // insert is aborted.
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getOrganizationUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOrganizationUuid());
        }
      }
    };
    // One prepared delete statement is shared by truncate calls; acquire hands it out and release
    // takes it back.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from remote_config";
        return _query;
      }
    };
  }

  @Override
  public void insertConfig(final List<RemoteConfigEntity> configs) {
    // Throws when the current thread is inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in under one transaction. If any row aborts, endTransaction runs without
      // setTransactionSuccessful and the whole list is rolled back. An empty list inserts nothing.
      __insertionAdapterOfRemoteConfigEntity.insert(configs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void truncate() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTruncate.release(_stmt);
    }
  }

  // Returns the value of the first row matching both key and organization, or null when there is
  // none. If several rows match, the query has no ORDER BY, so which one comes first is not fixed.
  @Override
  public String getConfig(final String name, final String organizationUuid) {
    final String _sql = "Select value from remote_config where `key`=(?) AND organizationUuid=(?)";
    // 2 is the number of ? placeholders. The acquired query is released in finally so it can be
    // reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (organizationUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organizationUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // A NULL value cell and a missing row both give null.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RemoteConfigEntity> getAllConfig() {
    final String _sql = "Select * from remote_config";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once before the loop, so the loop does not depend on column
      // order, and a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfOrganizationUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "organizationUuid");
      // The list is sized up front to the cursor's row count.
      final List<RemoteConfigEntity> _result = new ArrayList<RemoteConfigEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RemoteConfigEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpKey;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
        }
        final String _tmpValue;
        if (_cursor.isNull(_cursorIndexOfValue)) {
          _tmpValue = null;
        } else {
          _tmpValue = _cursor.getString(_cursorIndexOfValue);
        }
        final String _tmpOrganizationUuid;
        if (_cursor.isNull(_cursorIndexOfOrganizationUuid)) {
          _tmpOrganizationUuid = null;
        } else {
          _tmpOrganizationUuid = _cursor.getString(_cursorIndexOfOrganizationUuid);
        }
        _item = new RemoteConfigEntity(_tmpId,_tmpKey,_tmpValue,_tmpOrganizationUuid);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO needs no type converters; RemoteConfigDatabase_Impl reads this list in
  // getRequiredTypeConverters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
