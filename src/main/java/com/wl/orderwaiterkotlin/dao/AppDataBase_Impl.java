/*
 * Implements the app's Room database over five entity tables: dishes, tastes, hang-up orders keyed
 * by table number, set-meal dishes and return-dish reasons. createOpenHelper wires a
 * RoomOpenHelper delegate that creates, drops and validates those tables and records the schema
 * identity hash, and the factory's helper built from it is how the database is reached. onOpen
 * stores the opened database and starts the invalidation tracker, which watches the same five
 * tables. clearAllTables empties every entity table in one transaction, then checkpoints and
 * vacuums. Each DAO accessor lazily builds one DAO bound to this database and caches it.
 */
package com.wl.orderwaiterkotlin.dao;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete database behind the abstract AppDataBase; its schema strings, validation maps and hash
 * must all change together, or opening an existing install fails validation.
 */
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Each of the five DAO fields is volatile so the unsynchronized fast path in its accessor sees a
   * fully built DAO once another thread has published it inside the lock.
   */
  private volatile FoodBeanDao _foodBeanDao;

  private volatile TasteBeanDao _tasteBeanDao;

  private volatile HangUpOrderDao _hangUpOrderDao;

  private volatile SetupMealBeanDao _setupMealBeanDao;

  private volatile ReturnFoodReasonBeanDao _returnFoodReasonBeanDao;

  /**
   * Builds the open helper that Room uses for every connection; the delegate below holds all
   * schema knowledge, while the configuration's factory decides the concrete SQLite helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 17, and the two hash strings passed after it are what
    // RoomOpenHelper checks the stored identity hash against when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(17) {
      // Runs only on a fresh database; every statement uses IF NOT EXISTS so a rerun leaves
      // existing tables and rows untouched.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Dish table with 26 NOT NULL columns and DishID as primary key, so one row per dish id;
        // DishQuantity and dishNumberUpload are REAL here, allowing fractional quantities such as
        // 0.5.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FoodBeanTable` (`AddPrice` TEXT NOT NULL, `BigImg` TEXT NOT NULL, `CategoryID` TEXT NOT NULL, `CategoryName` TEXT NOT NULL, `ComposeName` TEXT NOT NULL, `ComposeNum` INTEGER NOT NULL, `CookRoomNo` TEXT NOT NULL, `CookRoomNoBack` TEXT NOT NULL, `DishID` TEXT NOT NULL, `DishMark` TEXT NOT NULL, `DishName` TEXT NOT NULL, `DishPrice` TEXT NOT NULL, `DishQuantity` REAL NOT NULL, `DishUnit` TEXT NOT NULL, `DishZJF` TEXT NOT NULL, `GroupDishFlag` TEXT NOT NULL, `GroupDishId` TEXT NOT NULL, `RecommendDish` TEXT NOT NULL, `Remark` TEXT NOT NULL, `SaleOutFlag` TEXT NOT NULL, `SmallImg` TEXT NOT NULL, `SpecialFlag` TEXT NOT NULL, `dishNumberUpload` REAL NOT NULL, `DishRequest` TEXT NOT NULL, `IsComposeDish` INTEGER NOT NULL, `lstDishInfo` TEXT NOT NULL, PRIMARY KEY(`DishID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TASTE_DAO_TABLE` (`tasteContent` TEXT NOT NULL, PRIMARY KEY(`tasteContent`))");
        // One row per table number, with the whole order kept as a single TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HANGUP_TABLE_FOOD_BEAN` (`tableNumberId` TEXT NOT NULL, `orderFoodBeans` TEXT NOT NULL, PRIMARY KEY(`tableNumberId`))");
        // Set-meal table mirrors most dish columns but has 24 of them, and its DishQuantity and
        // uploadDishNumber are INTEGER, unlike the REAL pair in the dish table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SETUP_MEAL_TABLE` (`AddPrice` TEXT NOT NULL, `BigImg` TEXT NOT NULL, `CategoryID` TEXT NOT NULL, `CategoryName` TEXT NOT NULL, `ComposeName` TEXT NOT NULL, `ComposeNum` INTEGER NOT NULL, `CookRoomNo` TEXT NOT NULL, `CookRoomNoBack` TEXT NOT NULL, `DishID` TEXT NOT NULL, `DishMark` TEXT NOT NULL, `DishName` TEXT NOT NULL, `DishPrice` TEXT NOT NULL, `DishQuantity` INTEGER NOT NULL, `DishUnit` TEXT NOT NULL, `DishZJF` TEXT NOT NULL, `GroupDishFlag` TEXT NOT NULL, `GroupDishId` TEXT NOT NULL, `RecommendDish` TEXT NOT NULL, `Remark` TEXT NOT NULL, `SaleOutFlag` TEXT NOT NULL, `SmallImg` TEXT NOT NULL, `SpecialFlag` TEXT NOT NULL, `DishRequest` TEXT NOT NULL, `uploadDishNumber` INTEGER NOT NULL, PRIMARY KEY(`DishID`))");
        // The reason text itself is the primary key, so each distinct reason is stored once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RETURN_FOOD_REASON_TABLE` (`returnFoodReason` TEXT NOT NULL, PRIMARY KEY(`returnFoodReason`))");
        // Bookkeeping table for the schema hash; it is never dropped or cleared by the methods
        // below, so the hash survives clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one row, overwriting any earlier hash;
        // the value must equal the first hash passed to RoomOpenHelper or later opens are
        // rejected.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '41efbc057af13f720f21eddf6525c446')");
      }

      // Used when Room rebuilds the schema destructively; it removes the five entity tables and
      // all their rows, then tells registered callbacks a destructive migration happened.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `FoodBeanTable`");
        _db.execSQL("DROP TABLE IF EXISTS `TASTE_DAO_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `HANGUP_TABLE_FOOD_BEAN`");
        _db.execSQL("DROP TABLE IF EXISTS `SETUP_MEAL_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `RETURN_FOOD_REASON_TABLE`");
        // mCallbacks comes from RoomDatabase and may be null when no callback was registered,
        // hence the guard; callbacks run in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables are created and forwards the new database to each registered
      // callback so they can seed data.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, not just the first.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialized and before callbacks run, so
        // queries issued from a callback already see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes any FTS content-sync triggers before migrations run; none of the five tables is an
      // FTS table, so normally nothing matches.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing to restore after migration because no triggers or views are defined.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares each table on disk against the expected layout, in a fixed order, and returns on
      // the first mismatch with a message naming the table, its entity class and both layouts.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Map capacity equals the column count; each Column lists name, SQLite type, NOT NULL
        // flag, primary-key position (0 for none), no default, and that it was declared by an
        // entity.
        final HashMap<String, TableInfo.Column> _columnsFoodBeanTable = new HashMap<String, TableInfo.Column>(26);
        _columnsFoodBeanTable.put("AddPrice", new TableInfo.Column("AddPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("BigImg", new TableInfo.Column("BigImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("CategoryID", new TableInfo.Column("CategoryID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("ComposeName", new TableInfo.Column("ComposeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("ComposeNum", new TableInfo.Column("ComposeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("CookRoomNo", new TableInfo.Column("CookRoomNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("CookRoomNoBack", new TableInfo.Column("CookRoomNoBack", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 1 marks DishID as the sole primary-key column; a mismatch here, such as a table
        // keyed on another column, fails validation.
        _columnsFoodBeanTable.put("DishID", new TableInfo.Column("DishID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("DishMark", new TableInfo.Column("DishMark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("DishName", new TableInfo.Column("DishName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("DishPrice", new TableInfo.Column("DishPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Declared REAL to match the create statement; if an old file stored this column as
        // INTEGER, the equals check below fails and the open is refused.
        _columnsFoodBeanTable.put("DishQuantity", new TableInfo.Column("DishQuantity", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("DishUnit", new TableInfo.Column("DishUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("DishZJF", new TableInfo.Column("DishZJF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("GroupDishFlag", new TableInfo.Column("GroupDishFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("GroupDishId", new TableInfo.Column("GroupDishId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("RecommendDish", new TableInfo.Column("RecommendDish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("Remark", new TableInfo.Column("Remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("SaleOutFlag", new TableInfo.Column("SaleOutFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("SmallImg", new TableInfo.Column("SmallImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("SpecialFlag", new TableInfo.Column("SpecialFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("dishNumberUpload", new TableInfo.Column("dishNumberUpload", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("DishRequest", new TableInfo.Column("DishRequest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("IsComposeDish", new TableInfo.Column("IsComposeDish", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFoodBeanTable.put("lstDishInfo", new TableInfo.Column("lstDishInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFoodBeanTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFoodBeanTable = new HashSet<TableInfo.Index>(0);
        // No foreign keys or indices are expected, so any index added on disk outside this code
        // also makes the comparison fail.
        final TableInfo _infoFoodBeanTable = new TableInfo("FoodBeanTable", _columnsFoodBeanTable, _foreignKeysFoodBeanTable, _indicesFoodBeanTable);
        // TableInfo.read returns the actual layout from the open database for the named table.
        final TableInfo _existingFoodBeanTable = TableInfo.read(_db, "FoodBeanTable");
        if (! _infoFoodBeanTable.equals(_existingFoodBeanTable)) {
          // Returning false stops the checks here, so later tables are only reported once earlier
          // ones match.
          return new RoomOpenHelper.ValidationResult(false, "FoodBeanTable(com.wl.orderwaiterkotlin.bean.DishBasic).\n"
                  + " Expected:\n" + _infoFoodBeanTable + "\n"
                  + " Found:\n" + _existingFoodBeanTable);
        }
        // Single-column table; the column is both the content and the primary key.
        final HashMap<String, TableInfo.Column> _columnsTASTEDAOTABLE = new HashMap<String, TableInfo.Column>(1);
        _columnsTASTEDAOTABLE.put("tasteContent", new TableInfo.Column("tasteContent", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTASTEDAOTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTASTEDAOTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTASTEDAOTABLE = new TableInfo("TASTE_DAO_TABLE", _columnsTASTEDAOTABLE, _foreignKeysTASTEDAOTABLE, _indicesTASTEDAOTABLE);
        final TableInfo _existingTASTEDAOTABLE = TableInfo.read(_db, "TASTE_DAO_TABLE");
        if (! _infoTASTEDAOTABLE.equals(_existingTASTEDAOTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "TASTE_DAO_TABLE(com.wl.orderwaiterkotlin.bean.TasteDaoBean).\n"
                  + " Expected:\n" + _infoTASTEDAOTABLE + "\n"
                  + " Found:\n" + _existingTASTEDAOTABLE);
        }
        // Key column is tableNumberId at position 1; orderFoodBeans is a plain NOT NULL TEXT
        // column.
        final HashMap<String, TableInfo.Column> _columnsHANGUPTABLEFOODBEAN = new HashMap<String, TableInfo.Column>(2);
        _columnsHANGUPTABLEFOODBEAN.put("tableNumberId", new TableInfo.Column("tableNumberId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHANGUPTABLEFOODBEAN.put("orderFoodBeans", new TableInfo.Column("orderFoodBeans", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHANGUPTABLEFOODBEAN = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHANGUPTABLEFOODBEAN = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHANGUPTABLEFOODBEAN = new TableInfo("HANGUP_TABLE_FOOD_BEAN", _columnsHANGUPTABLEFOODBEAN, _foreignKeysHANGUPTABLEFOODBEAN, _indicesHANGUPTABLEFOODBEAN);
        final TableInfo _existingHANGUPTABLEFOODBEAN = TableInfo.read(_db, "HANGUP_TABLE_FOOD_BEAN");
        if (! _infoHANGUPTABLEFOODBEAN.equals(_existingHANGUPTABLEFOODBEAN)) {
          return new RoomOpenHelper.ValidationResult(false, "HANGUP_TABLE_FOOD_BEAN(com.wl.orderwaiterkotlin.bean.HangUpOrderBean).\n"
                  + " Expected:\n" + _infoHANGUPTABLEFOODBEAN + "\n"
                  + " Found:\n" + _existingHANGUPTABLEFOODBEAN);
        }
        final HashMap<String, TableInfo.Column> _columnsSETUPMEALTABLE = new HashMap<String, TableInfo.Column>(24);
        _columnsSETUPMEALTABLE.put("AddPrice", new TableInfo.Column("AddPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("BigImg", new TableInfo.Column("BigImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("CategoryID", new TableInfo.Column("CategoryID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("ComposeName", new TableInfo.Column("ComposeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("ComposeNum", new TableInfo.Column("ComposeNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("CookRoomNo", new TableInfo.Column("CookRoomNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("CookRoomNoBack", new TableInfo.Column("CookRoomNoBack", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("DishID", new TableInfo.Column("DishID", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("DishMark", new TableInfo.Column("DishMark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("DishName", new TableInfo.Column("DishName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("DishPrice", new TableInfo.Column("DishPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // INTEGER here, whereas the same-named column in the dish table is REAL; each table is
        // checked against its own entity.
        _columnsSETUPMEALTABLE.put("DishQuantity", new TableInfo.Column("DishQuantity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("DishUnit", new TableInfo.Column("DishUnit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("DishZJF", new TableInfo.Column("DishZJF", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("GroupDishFlag", new TableInfo.Column("GroupDishFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("GroupDishId", new TableInfo.Column("GroupDishId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("RecommendDish", new TableInfo.Column("RecommendDish", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("Remark", new TableInfo.Column("Remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("SaleOutFlag", new TableInfo.Column("SaleOutFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("SmallImg", new TableInfo.Column("SmallImg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("SpecialFlag", new TableInfo.Column("SpecialFlag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSETUPMEALTABLE.put("DishRequest", new TableInfo.Column("DishRequest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Last of 24 columns, matching the map's initial capacity.
        _columnsSETUPMEALTABLE.put("uploadDishNumber", new TableInfo.Column("uploadDishNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSETUPMEALTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSETUPMEALTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSETUPMEALTABLE = new TableInfo("SETUP_MEAL_TABLE", _columnsSETUPMEALTABLE, _foreignKeysSETUPMEALTABLE, _indicesSETUPMEALTABLE);
        final TableInfo _existingSETUPMEALTABLE = TableInfo.read(_db, "SETUP_MEAL_TABLE");
        if (! _infoSETUPMEALTABLE.equals(_existingSETUPMEALTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "SETUP_MEAL_TABLE(com.wl.orderwaiterkotlin.bean.GroupComposeDishInfo).\n"
                  + " Expected:\n" + _infoSETUPMEALTABLE + "\n"
                  + " Found:\n" + _existingSETUPMEALTABLE);
        }
        // Same single-key layout as the taste table.
        final HashMap<String, TableInfo.Column> _columnsRETURNFOODREASONTABLE = new HashMap<String, TableInfo.Column>(1);
        _columnsRETURNFOODREASONTABLE.put("returnFoodReason", new TableInfo.Column("returnFoodReason", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRETURNFOODREASONTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRETURNFOODREASONTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRETURNFOODREASONTABLE = new TableInfo("RETURN_FOOD_REASON_TABLE", _columnsRETURNFOODREASONTABLE, _foreignKeysRETURNFOODREASONTABLE, _indicesRETURNFOODREASONTABLE);
        final TableInfo _existingRETURNFOODREASONTABLE = TableInfo.read(_db, "RETURN_FOOD_REASON_TABLE");
        if (! _infoRETURNFOODREASONTABLE.equals(_existingRETURNFOODREASONTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "RETURN_FOOD_REASON_TABLE(com.wl.orderwaiterkotlin.bean.ReturnFoodDaoBean).\n"
                  + " Expected:\n" + _infoRETURNFOODREASONTABLE + "\n"
                  + " Found:\n" + _existingRETURNFOODREASONTABLE);
        }
        // Reached only when all five tables match their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "41efbc057af13f720f21eddf6525c446", "dba18a8dbba882b6d06ac3f26ba38da8");
    // The helper is named after the configured database name and uses the callback built above for
    // create, open and migration events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The configured factory builds the actual SQLite helper, so the storage implementation can be
    // swapped without touching this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No shadow tables or views exist, so both maps are empty and only the five listed tables are
   * observed.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Table names must match the create statements exactly; a table left out would not notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FoodBeanTable","TASTE_DAO_TABLE","HANGUP_TABLE_FOOD_BEAN","SETUP_MEAL_TABLE","RETURN_FOOD_REASON_TABLE");
  }

  /**
   * Deletes all rows from the five entity tables but keeps their structure and the hash table.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, since the deletes and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five deletes share one transaction, so either every table is emptied or, if a delete
      // throws, none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FoodBeanTable`");
      _db.execSQL("DELETE FROM `TASTE_DAO_TABLE`");
      _db.execSQL("DELETE FROM `HANGUP_TABLE_FOOD_BEAN`");
      _db.execSQL("DELETE FROM `SETUP_MEAL_TABLE`");
      _db.execSQL("DELETE FROM `RETURN_FOOD_REASON_TABLE`");
      // Without this call endTransaction rolls back, which is what happens when any delete throws.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on both success and failure, so the transaction is always closed
      // before the cleanup steps.
      super.endTransaction();
      // A full WAL checkpoint writes pending log pages into the main file; the cursor is closed at
      // once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it only runs when no outer transaction is
      // still open, e.g. when clearAllTables was called from inside another transaction it is
      // skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the space freed by the deletes is returned.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked lazy creation: the first caller builds the DAO under the database lock and
   * later callers return the cached instance without locking.
   */
  @Override
  public FoodBeanDao foodBeanDao() {
    if (_foodBeanDao != null) {
      return _foodBeanDao;
    } else {
      // The second null check inside the lock stops two threads that both saw null from each
      // building a DAO.
      synchronized(this) {
        if(_foodBeanDao == null) {
          _foodBeanDao = new FoodBeanDao_Impl(this);
        }
        return _foodBeanDao;
      }
    }
  }

  /**
   * Same lazy, locked single-instance pattern as foodBeanDao, for the taste table.
   */
  @Override
  public TasteBeanDao tasteBeanDao() {
    if (_tasteBeanDao != null) {
      return _tasteBeanDao;
    } else {
      synchronized(this) {
        if(_tasteBeanDao == null) {
          _tasteBeanDao = new TasteBeanDao_Impl(this);
        }
        return _tasteBeanDao;
      }
    }
  }

  /**
   * Same pattern, caching into _hangUpOrderDao for the hang-up order table.
   */
  @Override
  public HangUpOrderDao hangUpBeanDao() {
    if (_hangUpOrderDao != null) {
      return _hangUpOrderDao;
    } else {
      synchronized(this) {
        if(_hangUpOrderDao == null) {
          _hangUpOrderDao = new HangUpOrderDao_Impl(this);
        }
        return _hangUpOrderDao;
      }
    }
  }

  /**
   * Same pattern for the set-meal table.
   */
  @Override
  public SetupMealBeanDao setupMealBeanDao() {
    if (_setupMealBeanDao != null) {
      return _setupMealBeanDao;
    } else {
      synchronized(this) {
        if(_setupMealBeanDao == null) {
          _setupMealBeanDao = new SetupMealBeanDao_Impl(this);
        }
        return _setupMealBeanDao;
      }
    }
  }

  /**
   * Same pattern for the return-dish reason table.
   */
  @Override
  public ReturnFoodReasonBeanDao returnFoodReasonBeanDao() {
    if (_returnFoodReasonBeanDao != null) {
      return _returnFoodReasonBeanDao;
    } else {
      synchronized(this) {
        if(_returnFoodReasonBeanDao == null) {
          _returnFoodReasonBeanDao = new ReturnFoodReasonBeanDao_Impl(this);
        }
        return _returnFoodReasonBeanDao;
      }
    }
  }
}
