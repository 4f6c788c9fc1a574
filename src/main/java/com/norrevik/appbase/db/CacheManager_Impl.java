/*
 * Sets up the SQLite database, through Room, that holds a single Member table, and exposes it
 * through the CacheManager base class. createOpenHelper attaches a RoomOpenHelper delegate that
 * creates, drops and validates the schema at version 7, then builds the helper through the
 * configured factory. The delegate's onOpen stores the open database and starts invalidation
 * tracking, which createInvalidationTracker points at that same table. clearAllTables empties
 * Member inside a transaction, then checkpoints and vacuums the file. The CREATE statement and the
 * validateMigration column map both describe the same 36 columns and must change together with the
 * identity hash.
 */
package com.norrevik.appbase.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The superclass supplies mCallbacks, mDatabase, the transaction methods and getOpenHelper, all
 * used below.
 */
public final class CacheManager_Impl extends CacheManager {
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 7 is the schema version checked against the file on open, and the two hash strings
    // are compared against the value stored in room_master_table, so any schema change needs
    // matching values here.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only id is NOT NULL and the primary key, and every other column accepts null; IF NOT
        // EXISTS keeps a repeated run from failing.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Member` (`id` TEXT NOT NULL, `fullname` TEXT, `phoneNumber` TEXT, `phoneCountryPrefix` TEXT, `phoneNationalNumber` TEXT, `email` TEXT, `description` TEXT, `gender` TEXT, `birthday` INTEGER, `address` TEXT, `active` INTEGER, `facebookId` TEXT, `googleId` TEXT, `companyId` TEXT, `facebookProfileImageUrl` TEXT, `googleProfileImageUrl` TEXT, `roles` TEXT, `token` TEXT, `accessToken` TEXT, `accountKitToken` TEXT, `data` TEXT, `typeLogin` TEXT, `value` INTEGER, `walletId` TEXT, `walletFullname` TEXT, `walletPhone` TEXT, `pointName` TEXT, `deviceType` TEXT, `role` TEXT, `userId` TEXT, `userToken` TEXT, `profileImageUrl` TEXT, `password` TEXT, `confirmPassword` TEXT, `oldPassword` TEXT, `wallet_token` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The single row with id 42 holds the identity hash that later opens compare against;
        // INSERT OR REPLACE keeps exactly one such row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"ba2a316d8ff6306aa914d451c5655420\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only Member is dropped, so room_master_table survives and is rewritten by the next
        // createAllTables call.
        _db.execSQL("DROP TABLE IF EXISTS `Member`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The list is null when no callbacks were registered, hence the guard; each callback is
        // notified only after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised on this connection, and callbacks run
        // last so they see a fully prepared database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The expected layout is built column by column (name, SQL type, not-null flag,
        // primary-key position) and compared with what TableInfo.read finds in the file; for
        // example id is (TEXT, true, 1) while every other column uses false and 0.
        final HashMap<String, TableInfo.Column> _columnsMember = new HashMap<String, TableInfo.Column>(36);
        _columnsMember.put("id", new TableInfo.Column("id", "TEXT", true, 1));
        _columnsMember.put("fullname", new TableInfo.Column("fullname", "TEXT", false, 0));
        _columnsMember.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0));
        _columnsMember.put("phoneCountryPrefix", new TableInfo.Column("phoneCountryPrefix", "TEXT", false, 0));
        _columnsMember.put("phoneNationalNumber", new TableInfo.Column("phoneNationalNumber", "TEXT", false, 0));
        _columnsMember.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsMember.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsMember.put("gender", new TableInfo.Column("gender", "TEXT", false, 0));
        _columnsMember.put("birthday", new TableInfo.Column("birthday", "INTEGER", false, 0));
        _columnsMember.put("address", new TableInfo.Column("address", "TEXT", false, 0));
        _columnsMember.put("active", new TableInfo.Column("active", "INTEGER", false, 0));
        _columnsMember.put("facebookId", new TableInfo.Column("facebookId", "TEXT", false, 0));
        _columnsMember.put("googleId", new TableInfo.Column("googleId", "TEXT", false, 0));
        _columnsMember.put("companyId", new TableInfo.Column("companyId", "TEXT", false, 0));
        _columnsMember.put("facebookProfileImageUrl", new TableInfo.Column("facebookProfileImageUrl", "TEXT", false, 0));
        _columnsMember.put("googleProfileImageUrl", new TableInfo.Column("googleProfileImageUrl", "TEXT", false, 0));
        _columnsMember.put("roles", new TableInfo.Column("roles", "TEXT", false, 0));
        _columnsMember.put("token", new TableInfo.Column("token", "TEXT", false, 0));
        _columnsMember.put("accessToken", new TableInfo.Column("accessToken", "TEXT", false, 0));
        _columnsMember.put("accountKitToken", new TableInfo.Column("accountKitToken", "TEXT", false, 0));
        _columnsMember.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsMember.put("typeLogin", new TableInfo.Column("typeLogin", "TEXT", false, 0));
        _columnsMember.put("value", new TableInfo.Column("value", "INTEGER", false, 0));
        _columnsMember.put("walletId", new TableInfo.Column("walletId", "TEXT", false, 0));
        _columnsMember.put("walletFullname", new TableInfo.Column("walletFullname", "TEXT", false, 0));
        _columnsMember.put("walletPhone", new TableInfo.Column("walletPhone", "TEXT", false, 0));
        _columnsMember.put("pointName", new TableInfo.Column("pointName", "TEXT", false, 0));
        _columnsMember.put("deviceType", new TableInfo.Column("deviceType", "TEXT", false, 0));
        _columnsMember.put("role", new TableInfo.Column("role", "TEXT", false, 0));
        _columnsMember.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsMember.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0));
        _columnsMember.put("profileImageUrl", new TableInfo.Column("profileImageUrl", "TEXT", false, 0));
        _columnsMember.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        _columnsMember.put("confirmPassword", new TableInfo.Column("confirmPassword", "TEXT", false, 0));
        _columnsMember.put("oldPassword", new TableInfo.Column("oldPassword", "TEXT", false, 0));
        _columnsMember.put("wallet_token", new TableInfo.Column("wallet_token", "TEXT", false, 0));
        // No foreign keys or indices are expected, so a migration that adds an index to Member
        // fails the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMember = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMember = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMember = new TableInfo("Member", _columnsMember, _foreignKeysMember, _indicesMember);
        final TableInfo _existingMember = TableInfo.read(_db, "Member");
        // Any difference, such as a missing column or one typed INTEGER instead of TEXT, throws
        // with both layouts in the message and stops the open.
        if (! _infoMember.equals(_existingMember)) {
          throw new IllegalStateException("Migration didn't properly handle Member(com.norrevik.appbase.model.Member).\n"
                  + " Expected:\n" + _infoMember + "\n"
                  + " Found:\n" + _existingMember);
        }
      }
    }, "ba2a316d8ff6306aa914d451c5655420", "fd52cd1a5d74c943a5937dd8152b56d3");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration chooses the concrete helper; it is the one getOpenHelper
    // returns later.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Member is the only table tracked, so observers are told about writes to it alone.
    return new InvalidationTracker(this, "Member");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are refused because the delete, checkpoint and VACUUM all block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete is all-or-nothing: if it throws, setTransactionSuccessful is skipped and
      // endTransaction rolls it back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Member`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends to flush the write-ahead log into the main
      // file; VACUUM cannot run inside a transaction, so it is skipped while an outer one is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
