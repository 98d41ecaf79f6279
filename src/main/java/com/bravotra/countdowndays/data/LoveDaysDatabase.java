package com.bravotra.countdowndays.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bravotra.countdowndays.domain.Category;
import com.bravotra.countdowndays.domain.LoveDaysSeedData;

/**
 * One database per application. Main-thread queries are allowed, because every screen calls the
 * repository on the main thread.
 */
@Database(
        entities = {CountdownEventEntity.class, CategoryEntity.class, MomentEntity.class},
        version = 1,
        exportSchema = false
)
public abstract class LoveDaysDatabase extends RoomDatabase {
    private static final String DATABASE_NAME = "love_days.db";

    private static LoveDaysDatabase instance;
    private static Context instanceContext;

    public abstract LoveDaysDao loveDaysDao();

    /**
     * Returns the open instance for this application, opening it on first use. A different
     * application object (a new test run) gets its own instance.
     */
    public static synchronized LoveDaysDatabase open(Context context) {
        Context appContext = context.getApplicationContext() == null
                ? context
                : context.getApplicationContext();
        if (instance == null || instanceContext != appContext) {
            if (instance != null) {
                instance.close();
            }
            instance = Room.databaseBuilder(appContext, LoveDaysDatabase.class, DATABASE_NAME)
                    .allowMainThreadQueries()
                    .addCallback(new SeedCallback())
                    .build();
            instanceContext = appContext;
        }
        return instance;
    }

    /**
     * The default categories are written once, when the database file is created. The code relies
     * on the ids "love" and "life".
     */
    private static final class SeedCallback extends Callback {
        @Override
        public void onCreate(@NonNull SupportSQLiteDatabase db) {
            for (Category category : LoveDaysSeedData.defaultCategories()) {
                ContentValues values = new ContentValues();
                values.put("id", category.getId());
                values.put("name", category.getName());
                values.put("iconKey", category.getIconKey());
                values.put("builtInType", category.getBuiltInType());
                values.put("sortOrder", category.getSortOrder());
                values.put("backgroundType", category.getBackgroundType());
                values.put("backgroundValue", category.getBackgroundValue());
                db.insert("categories", SQLiteDatabase.CONFLICT_IGNORE, values);
            }
        }
    }
}
